/*
 * Shows two level rankings as pages of a ViewPager with two header tabs, wealth and charm. The
 * index field tracks the current page. Tab clicks and page-selected events both update it and swap
 * the tab text colours between white and gray, so either path keeps tab and page in sync.
 */
package com.sellanor.ludocity.ui.user

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivityUserLevelBinding
import com.sellanor.ludocity.ui.user.fragment.UserLevelFragment

class UserLevelActivity : BaseActivity() {
    private lateinit var binding: ActivityUserLevelBinding
    //0 财富榜，1 魅力榜
    private var index = 0

    override fun initView() {
        binding = ActivityUserLevelBinding.inflate(layoutInflater, null, false)
        setContentView(binding!!.getRoot())

        binding!!.back.setOnClickListener { finish() }

        val intent = getIntent()
        // The starting page comes from the index extra, which defaults to 0.
        index = intent.getIntExtra("index", 0)
        val fms = ArrayList<Fragment>()
        fms.add(UserLevelFragment.newInstance(0))
        fms.add(UserLevelFragment.newInstance(1))
        // The 0 passed as behavior is ignored by the adapter's constructor.
        binding!!.viewpager.setAdapter(TabHostFragmentPagerAdapter(getSupportFragmentManager(), 0, fms))
        // This jump happens before the page listener is registered below, so it does not trigger
        // onPageSelected or recolour the tabs.
        binding!!.viewpager.setCurrentItem(index, false)

        binding!!.wealth.setOnClickListener {
            // Clicking the tab that is already showing does nothing.
            if (index == 0) {
                return@setOnClickListener
            }
            index = 0
            binding!!.wealth.setTextColor(resources.getColor(R.color.white))
            binding!!.charm.setTextColor(resources.getColor(R.color.gray_CBCACA))
            // The animated scroll then fires onPageSelected, which sets the same index and colours
            // again.
            binding!!.viewpager.setCurrentItem(0, true)
        }

        binding!!.charm.setOnClickListener {
            if (index == 1) {
                return@setOnClickListener
            }
            index = 1
            binding!!.wealth.setTextColor(resources.getColor(R.color.gray_CBCACA))
            binding!!.charm.setTextColor(resources.getColor(R.color.white))
            binding!!.viewpager.setCurrentItem(1, true)
        }

        binding!!.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // keep the tab state in sync when the page is swiped
                index = position
                // Any position other than 0 is treated as the charm tab.
                if (position == 0) {
                    binding!!.wealth.setTextColor(resources.getColor(R.color.white))
                    binding!!.charm.setTextColor(resources.getColor(R.color.gray_CBCACA))
                } else {
                    binding!!.wealth.setTextColor(resources.getColor(R.color.gray_CBCACA))
                    binding!!.charm.setTextColor(resources.getColor(R.color.white))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /**
     * Serves a fixed list of already-created fragments. FragmentPagerAdapter calls getItem only
     * when the FragmentManager holds no fragment for that position.
     */
    internal class TabHostFragmentPagerAdapter : FragmentPagerAdapter {
        private val fmsArr: List<Fragment>

        /**
         * Always uses BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's fragment
         * reaches the resumed state.
         */
        constructor(fm: FragmentManager, behavior: Int, fms: ArrayList<Fragment>) : super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            fmsArr = fms
        }


        override fun getCount(): Int {
            return fmsArr.size
        }

        override fun getItem(position: Int): Fragment {
            return fmsArr[position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, position)
        }
    }
}
