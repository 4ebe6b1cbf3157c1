/*
 * Builds a search screen with two tabs, room and user, each a SearchUserFragment created with its
 * type string. The query text reaches the fragments only through RxBus START_SEARCH events, never
 * by direct calls. An event is posted when the search button is tapped with non-empty text and
 * again on every page selection.
 */
package com.sellanor.ludocity.ui.user

import android.content.Context
import android.view.inputmethod.InputMethodManager

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.ActivitySearchBinding
import com.sellanor.ludocity.ui.user.fragment.SearchUserFragment
import com.sellanor.ludocity.ui.vip.VIPActivity
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.RxBus

import java.util.ArrayList

class SearchActivity : BaseActivity() {
    private lateinit var binding: ActivitySearchBinding
    override fun initView() {
        binding = ActivitySearchBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        binding.back.setOnClickListener {
            finish()
        }

        binding.search.setOnClickListener {
            if (binding.etSearch.text.toString().isNotEmpty()) {
                // The raw text is broadcast on the bus; the activity holds no reference to
                // whichever fragment reacts to it.
                RxBus.getDefault().post(MessageEvent(BusCode.START_SEARCH, binding.etSearch.text.toString()))
                hideSoft()
            }
        }

        // Tab titles must stay in the same order as mFragments, since the mediator maps position 0
        // to room and 1 to user.
        val tabs = arrayOf(resources.getString(R.string.room), resources.getString(R.string.user))
        val mFragments = ArrayList<SearchUserFragment>()
        mFragments.add(SearchUserFragment.newInstance("room"))
        mFragments.add(SearchUserFragment.newInstance("user"))

        //初始化ViewPager
        val adapter = VIPActivity.TabHostFragmentPagerAdapter(
            supportFragmentManager, lifecycle, mFragments
        )
        binding.pager.adapter = adapter

        TabLayoutMediator(binding.tab, binding.pager) { tab, position ->
            tab.text = tabs[position]
        }.attach()
        // Opens the user tab (index 1) without animation after the mediator is attached.
        binding.pager.setCurrentItem(1, false)

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Unlike the search button, this posts even when the text is empty, so switching
                // tabs re-sends whatever is typed.
                RxBus.getDefault().post(MessageEvent(BusCode.START_SEARCH, binding.etSearch.text.toString()))
            }
        })
    }

    /**
     * 隐藏键盘
     */
    private fun hideSoft() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is cleared before hiding the keyboard, which is dismissed using the field's window
        // token with no flags.
        binding.etSearch.clearFocus()
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

}
