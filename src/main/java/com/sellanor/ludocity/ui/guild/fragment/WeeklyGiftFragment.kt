/*
 * Shows received or sent gifts for the value of "index", split into this-week and last-week tabs.
 * Each tab holds a WeeklyGiftDetailFragment with page 0 or 1 and the same index. TabLayoutMediator
 * links the TabLayout to the ViewPager2 and labels each tab from the tabs array by position.
 */
package com.sellanor.ludocity.ui.guild.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.FragmentWeeklyGiftBinding
import com.sellanor.ludocity.ui.vip.VIPActivity

class WeeklyGiftFragment : Fragment() {

    private lateinit var binding:FragmentWeeklyGiftBinding
    /**
     * This value is passed unchanged to both detail pages, and it stays 0 when no arguments are
     * set.
     */
    private var index = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWeeklyGiftBinding.inflate( layoutInflater,null, false )

        // The array has two slots, one for each pager page, and a label stays null if the fragment
        // has no context.
        val tabs: Array<String?> = arrayOfNulls(2)
        tabs[0] = context?.resources?.getString(R.string.this_week)
        tabs[1] = context?.resources?.getString(R.string.last_week)
        // 父容器的传参
        arguments?.let {
            index = it.getInt("index", 0)
        }


        val fragmentList: MutableList<Fragment> = mutableListOf()
        // Page 0 selects now_week and page 1 selects last_week in the detail fragment.
        fragmentList.add(WeeklyGiftDetailFragment.newInstance(index,0))
        fragmentList.add(WeeklyGiftDetailFragment.newInstance(index,1))

        binding.pager.adapter = VIPActivity.TabHostFragmentPagerAdapter(
            childFragmentManager,
            lifecycle,
            fragmentList
        )

        // The adapter is set first because TabLayoutMediator.attach needs the pager to have one.
        TabLayoutMediator(binding.tab, binding.pager, TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
            tab.text = tabs[position]

        }).attach()

        return binding.root
    }

    companion object {

        /**
         * Only the "index" key is stored, which is the one onCreateView reads.
         */
        fun newInstance(index: Int): WeeklyGiftFragment {

            val bundle = Bundle()
            bundle.putInt("index", index)

            val fragment = WeeklyGiftFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
