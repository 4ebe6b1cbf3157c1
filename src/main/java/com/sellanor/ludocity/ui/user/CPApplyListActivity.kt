/*
 * Hosts two record pages in a swipeable pager with tabs. Each page is a CPRecordFragment, created
 * with argument 0 or 1, and reuses VIPActivity's pager adapter. TabLayoutMediator labels each tab
 * by position from titles, so fragmentList and titles must keep the same order and length.
 */
package com.sellanor.ludocity.ui.user

import com.google.android.material.tabs.TabLayoutMediator
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivityCpapplyListBinding
import com.sellanor.ludocity.ui.user.fragment.CPRecordFragment
import com.sellanor.ludocity.ui.vip.VIPActivity

class CPApplyListActivity : BaseActivity() {
    private lateinit var binding: ActivityCpapplyListBinding

    override fun initView() {
        binding = ActivityCpapplyListBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }

        var fragmentList =
            arrayListOf(CPRecordFragment.newInstance(0), CPRecordFragment.newInstance(1))
        var titles = arrayOf(
            resources.getString(R.string.invite_record),
            resources.getString(R.string.invited_record)
        )
        binding.pager.adapter =
            VIPActivity.TabHostFragmentPagerAdapter(supportFragmentManager, lifecycle, fragmentList)
        TabLayoutMediator(binding.tab, binding.pager) { tab, i ->
            tab.text = titles.get(i)
        }.attach()
        // A limit of 2 keeps both pages attached, so switching tabs never recreates either
        // fragment.
        binding.pager.offscreenPageLimit = 2
    }
}
