/*
 * Builds the page for one VIP level. It shows that level's SVGA badge and a title counting the
 * level's privileges against all of them. It marks the page when it is the user's own level, and
 * shows a three-column grid of every privilege through VipItemAdapter. All data comes from the
 * shared VIPActivity.vipbean, which must be loaded first; the level comes from the argument
 * newInstance stores.
 */
package com.sellanor.ludocity.ui.vip.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.FragmentVIPBinding
import com.sellanor.ludocity.ui.vip.VIPActivity
import com.sellanor.ludocity.ui.vip.adapter.VipItemAdapter
import com.sellanor.ludocity.utils.SvgaPlayUtil
import java.net.URL
import java.util.Locale

class VIPFragment : Fragment() {
    private lateinit var binding: FragmentVIPBinding
    private var index = 0
    private var isloadSvga = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVIPBinding.inflate(layoutInflater, null, false)
        isloadSvga = false
        index = arguments?.getInt("index")!!
        if (VIPActivity.vipbean!!.my_vip!=null){
            // Pages are zero-based and lev is one-based, so page 0 carries the mark for lev 1;
            // with no my_vip the mark keeps its layout visibility.
            if (VIPActivity.vipbean?.my_vip?.lev==index+1){
                binding.hasVip.visibility=View.VISIBLE
            }else{
                binding.hasVip.visibility=View.INVISIBLE
            }
        }
        if (!isloadSvga) {
            isloadSvga = true
            context?.let {
                binding.apply {
                    SvgaPlayUtil.LoadSvgaInf(svgaIcon,it, URL(VIPActivity.vipbean!!.vip_list[index].icon))
                }
            }
        }
        // For example, a level with 5 privileges out of 9 in auth_desc fills the string with 5 and
        // 9.
        binding.title.text=String.format(Locale.ENGLISH, resources.getString(R.string.privage_),
            VIPActivity.vipbean!!.vip_list[index].auth_list.size,VIPActivity.vipbean?.auth_desc?.size)
        binding.rvItem.layoutManager = GridLayoutManager(context, 3)
        binding.rvItem.adapter = context?.let { VipItemAdapter(it, VIPActivity.vipbean!!.auth_desc,index) }

        return binding.root
    }
    companion object {
        /**
         * Stores index under the key onCreateView reads; a fragment built without these arguments
         * fails there.
         */
        fun newInstance(index: Int): VIPFragment {
            val fragment = VIPFragment()
            val args = Bundle()
            args.putInt("index", index)
            fragment.setArguments(args)
            return fragment
        }
    }
}
