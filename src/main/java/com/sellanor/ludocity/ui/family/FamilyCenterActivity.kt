/*
 * Shows a family centre screen with six tabs, one per family rank, and, when a family id is passed
 * in, loads that family's level and experience into a header. The tab pager, the create button and
 * the header are all set up in initView. The header is filled only by getFamilyInfo, whose
 * callback writes to the views on the UI thread. The create button is hidden for users whose
 * stored profile already has a non-empty family id.
 */
package com.sellanor.ludocity.ui.family

import android.content.Context
import android.content.Intent
import android.view.View
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.family.FamilyInfoBean
import com.sellanor.ludocity.databinding.ActivityFamilyCenterBinding
import com.sellanor.ludocity.http.Family
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.family.fragment.FamilyCenterFragment
import com.sellanor.ludocity.ui.rank.dialog.NotifyDialog
import com.sellanor.ludocity.ui.vip.VIPActivity

class FamilyCenterActivity : BaseActivity() {

    private lateinit var binding: ActivityFamilyCenterBinding
    private var familyId: String? = null
    /**
     * Background drawables for each level, indexed by level minus one. Level 6 and above all use
     * the last entry.
     */
    private val bgList: ArrayList<Int> = arrayListOf(R.drawable.family_lv1_palate,R.drawable.family_lv2_palate,R.drawable.family_lv3_palate
        ,R.drawable.family_lv4_palate,R.drawable.family_lv5_palate,R.drawable.family_lv6_palate)

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).fitsSystemWindows(false)
            .statusBarColor(R.color.translucent).statusBarDarkFont(false).init()
    }

    override fun initView() {
        binding = ActivityFamilyCenterBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Set only through start; when it is null, the experience header stays in its default
        // state and no request is made.
        familyId = intent.getStringExtra("family_id")
        binding.back.setOnClickListener { finish() }
        binding.what.setOnClickListener {
            val title = resources.getString(R.string.family_what_title)
            val content = resources.getString(R.string.family_what_content)
            NotifyDialog(this, title, content).show()
        }
        // Users who already belong to a family cannot create another one
        if (SharePreStore.getUserInfo().family_info != null && SharePreStore.getUserInfo().family_info.id != null && SharePreStore.getUserInfo().family_info.id.length > 0) {
            binding.create.visibility = View.GONE
        }
        binding.create.setOnClickListener {
            startActivity(Intent(this, CreateFamilyActivity::class.java))
            // Closes this screen so returning from the create screen does not land back here.
            finish()
        }
        binding.rank.setOnClickListener {
        }
        // Tab labels; they must keep the same order and count as myFragments, because the mediator
        // looks them up by pager position.
        val ss = arrayOf<String>(resources.getString(R.string.group),resources.getString(R.string.clan),resources.getString(R.string.tribe),resources.getString(R.string.alliance),resources.getString(R.string.kingdom),resources.getString(R.string.dynasty))
        val myFragments = java.util.ArrayList<FamilyCenterFragment>()
        // Each fragment gets its rank index, 0 to 5, matching the labels above.
        myFragments.add(FamilyCenterFragment.newInstance(0))
        myFragments.add(FamilyCenterFragment.newInstance(1))
        myFragments.add(FamilyCenterFragment.newInstance(2))
        myFragments.add(FamilyCenterFragment.newInstance(3))
        myFragments.add(FamilyCenterFragment.newInstance(4))
        myFragments.add(FamilyCenterFragment.newInstance(5))
        binding.pager.adapter = VIPActivity.TabHostFragmentPagerAdapter(supportFragmentManager, lifecycle, myFragments)

        TabLayoutMediator(binding.tab, binding.pager) { tab, position ->
            tab.text = ss[position]
        }.attach()
        // Covers every other page of the six, so each fragment is created once and kept alive
        // while the user switches tabs.
        binding.pager.offscreenPageLimit = 6


        if (familyId != null) {
            binding.llExp.visibility = View.VISIBLE
            getFamilyInfo()
        }
    }


    private fun getFamilyInfo() {
        Family.getFamilyInfo(familyId, object : ApiCallback<FamilyInfoBean> {
            override fun onResponse(response: ApiResponse<FamilyInfoBean>?) {
                if (response != null && response.isSuccess()) {
                    // The callback may come from a worker thread, so all view updates are posted
                    // to the UI thread.
                    ThreadUtils.runOnUiThread {
                        binding.levelText.text = "Lv." + response.data?.family?.lev.toString()
                        binding.nowExp.text = response.data.family.lev_value
                        binding.nowLevel.text = "Lv."+response.data.family.lev+"(" + response.data.family.lev_value+")"
                        binding.nextLevel.text = "Lv."+response.data.lev_info.next_lev.lev +"("+ response.data.lev_info.next_lev.min_value+")"

                        binding.levelBg.text = "Lv." + response.data?.family?.lev.toString()
                        // Scale large values down so they fit the progress bar's int range
                        if (response.data.lev_info.max_value > 100000000) {
                            response.data.lev_info.max_value = response.data.lev_info.max_value / 100000
                            // lev_value is text, so it is parsed, divided and turned back into
                            // text. The labels above were set before this step and keep the
                            // unscaled number.
                            response.data.family.lev_value = (response.data.family.lev_value.toLong() / 100000).toString()
                        }
                        binding.progressbar.max = response.data.lev_info.max_value.toInt()
                        binding.progressbar.progress = response.data.family.lev_value.toInt()
                        // For example, level 3 uses index 2 (family_lv3_palate), and level 8 falls
                        // to the else branch and uses index 5.
                        if (response.data.family.lev.toInt() < 6){
                            binding.levelBg.setBackgroundResource(bgList[response.data.family.lev.toInt() - 1])
                        }else{
                            binding.levelBg.setBackgroundResource(bgList[5])
                        }
                    }
                }
            }

            override fun onFailure(request: Request?, exception: java.lang.Exception?) {}
        })
    }

    companion object {
        /**
         * Puts the id under the same "family_id" key that initView reads, which turns on the
         * header and the info request.
         */
        fun start(context: Context, familyId: String) {
            val intent = Intent(context, FamilyCenterActivity::class.java)
            intent.putExtra("family_id", familyId)
            context.startActivity(intent)
        }
    }
}
