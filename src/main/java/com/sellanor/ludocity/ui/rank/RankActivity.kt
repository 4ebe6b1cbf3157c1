/*
 * Shows three rank pages in a swipeable pager with tabs: room gifts, gifts sent and gifts
 * received. Each page is a RankFragment built from a type string. The activity opens on the page
 * given by the "index" extra. Selecting a tab changes the indicator colour. The help button shows
 * a dialog whose title and text depend on the page currently shown.
 */
package com.sellanor.ludocity.ui.rank

import android.graphics.Color
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivityRankBinding
import com.sellanor.ludocity.ui.rank.dialog.NotifyDialog
import com.sellanor.ludocity.ui.rank.fragment.RankFragment
import com.sellanor.ludocity.ui.vip.VIPActivity

class RankActivity : BaseActivity() {
    private lateinit var binding: ActivityRankBinding


    /**
     * Makes the status bar transparent with light icons, and lets content draw beneath it.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor("#00000000")
            .statusBarDarkFont(false)
            .init()

    }

    override fun initView() {
        binding= ActivityRankBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        binding.back.setOnClickListener {
            finish()
        }

        // Defaults to the first page when the extra is absent.
        val index = intent.getIntExtra("index",0)
        val list = ArrayList<RankFragment>()

        // Titles must stay in the same order as the fragments added below, since the mediator
        // looks them up by page position.
        val title = arrayOf(resources.getString(R.string.room_gifts),resources.getString(R.string.gift_send),
            resources.getString(R.string.gift_recive))

        list.add(RankFragment.newInstance("room_gift"))
        list.add(RankFragment.newInstance("user_gift_give"))
        list.add(RankFragment.newInstance("user_gift_recv"))

        binding.tab.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or a position above 2 leaves the indicator colour unchanged.
                if(tab?.position == 0){
                    binding.tab.setSelectedTabIndicatorColor(Color.parseColor("#059AF9"))
                }else if(tab?.position == 1){
                    binding.tab.setSelectedTabIndicatorColor(Color.parseColor("#F4BA2D"))
                }else if(tab?.position == 2){
                    binding.tab.setSelectedTabIndicatorColor(Color.parseColor("#E532ED"))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })



        // The adapter must be set before TabLayoutMediator.attach, which requires the pager to
        // already have one.
        binding.pager.adapter = VIPActivity.TabHostFragmentPagerAdapter(supportFragmentManager,lifecycle,list)

        TabLayoutMediator(binding.tab, binding.pager) { tab, position ->
            tab.text = title[position]
        }.attach()


         binding.pager.setCurrentItem(index)

        // With three pages, a limit of 3 keeps every page alive once it has been created.
        binding.pager.offscreenPageLimit = 3

        binding.what.setOnClickListener {
            var title = ""
            var tip = ""
            // Pages 0 and 1 get their own texts, and any other page gets the third set.
            if(binding.pager.currentItem == 0){
                title = resources.getString(R.string.rank_tip_title1)
                tip = resources.getString(R.string.rank_tip_context1)
            }else if (binding.pager.currentItem == 1){
                title = resources.getString(R.string.rank_tip_title2)
                tip = resources.getString(R.string.rank_tip_context2)
            }else{
                title = resources.getString(R.string.rank_tip_title3)
                tip = resources.getString(R.string.rank_tip_context3)
            }


            NotifyDialog(this,title,tip).show()
        }

    }
}
