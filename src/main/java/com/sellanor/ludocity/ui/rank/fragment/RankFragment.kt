/*
 * Builds a ranking screen whose background image and child pages depend on the "index" string
 * passed through newInstance. onCreateView picks the background, then creates daily, weekly and
 * monthly RankListFragment pages that all share that index. It hands them to the pager adapter
 * declared in VIPActivity, and TabLayoutMediator labels each tab from the titles array.
 */
package com.sellanor.ludocity.ui.rank.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.FragmentRankBinding
import com.sellanor.ludocity.ui.vip.VIPActivity

class RankFragment : Fragment() {

    private lateinit var binding: FragmentRankBinding
    private var index: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentRankBinding.inflate(layoutInflater, null, false)
        // If arguments or the key is missing, calling toString on null yields "null", so index
        // falls to the final else branch and the charm background.
        index = arguments?.getString("index").toString()
        if (index == "room_gift") {
            binding.imgBg.setImageResource(R.mipmap.img_wealth_rank)
        } else if (index == "user_gift_give") {
            binding.imgBg.setImageResource(R.mipmap.img_rank)
        } else {
            binding.imgBg.setImageResource(R.mipmap.img_rank_charm)
        }

        // Titles must stay in the same order as the fragments list, because the mediator labels
        // each tab by position.
        val titles = arrayOf(
            resources.getString(R.string.daily),
            resources.getString(R.string.weekly),
            resources.getString(R.string.monthly)
        )
        val fragments = ArrayList<Fragment>()
        fragments.add(RankListFragment.newInstance(index, "daily"))
        fragments.add(RankListFragment.newInstance(index, "weekly"))
        fragments.add(RankListFragment.newInstance(index, "monthly"))

        binding.pager.adapter =
            VIPActivity.TabHostFragmentPagerAdapter(childFragmentManager, lifecycle, fragments)
        TabLayoutMediator(
            binding.tab, binding.pager
        ) { t, position -> t.text = titles[position] }.attach()


        return binding.root
    }

    companion object {
        /**
         * The index is stored in the arguments bundle and read back in onCreateView.
         */
        fun newInstance(index: String) = RankFragment().apply {
            arguments = Bundle().apply {
                putString("index", index)
            }
        }
    }
}
