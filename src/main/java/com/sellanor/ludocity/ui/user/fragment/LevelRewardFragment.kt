/*
 * Shows a three-column grid of level badge icons, taken from the wealth list or the charm list
 * depending on the type argument. newInstance stores type and index in the arguments. onCreateView
 * reads them and, only when userVisibleHint is true, hands the chosen drawable list to
 * LevelIconAdapter together with type and index.
 */
package com.sellanor.ludocity.ui.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.FragmentLevelRewardBinding
import com.sellanor.ludocity.ui.user.adapter.LevelIconAdapter

class LevelRewardFragment : Fragment() {
    private lateinit var binding: FragmentLevelRewardBinding
    private var index: Int = 0
    private var type = 0 //0:财富值   1:魅力值

    companion object {
        fun newInstance(type: Int, index: Int): LevelRewardFragment {
            val fragment = LevelRewardFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Eleven wealth badges, ordered from level 1 to level 11; the adapter receives the list in
     * this order.
     */
    var wealthlist = arrayListOf(
        R.drawable.icon_wealth_level1,
        R.drawable.icon_wealth_level2,
        R.drawable.icon_wealth_level3,
        R.drawable.icon_wealth_level4,
        R.drawable.icon_wealth_level5,
        R.drawable.icon_wealth_level6,
        R.drawable.icon_wealth_level7,
        R.drawable.icon_wealth_level8,
        R.drawable.icon_wealth_level9,
        R.drawable.icon_wealth_level10,
        R.drawable.icon_wealth_level11

    )

    /**
     * Ten charm badges, ordered from level 1 to level 10.
     */
    var charmlist = arrayListOf(
        R.drawable.icon_charm_level1,
        R.drawable.icon_charm_level2,
        R.drawable.icon_charm_level3,
        R.drawable.icon_charm_level4,
        R.drawable.icon_charm_level5,
        R.drawable.icon_charm_level6,
        R.drawable.icon_charm_level7,
        R.drawable.icon_charm_level8,
        R.drawable.icon_charm_level9,
        R.drawable.icon_charm_level10

    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLevelRewardBinding.inflate(layoutInflater, null, false)
        // Expects arguments set by newInstance; a fragment created without them throws here.
        index = arguments!!.getInt("index")
        type = arguments!!.getInt("type")
        binding.rvMedal.layoutManager = GridLayoutManager(context,3)
        // When the hint is false, no adapter is set and the grid stays empty, since nothing else
        // in this class sets one later.
        if(userVisibleHint){
            // Any type other than 0 falls through to the charm badges.
            if(type == 0){
                binding.rvMedal.adapter =  context?.let { LevelIconAdapter(it, wealthlist,type,index) }
            }else{
                binding.rvMedal.adapter =  context?.let { LevelIconAdapter(it, charmlist,type,index) }
            }
            // Renders the grid on a software layer instead of a hardware layer.
            binding.rvMedal.setLayerType(View.LAYER_TYPE_SOFTWARE,null)
        }

        return binding.root
    }



}
