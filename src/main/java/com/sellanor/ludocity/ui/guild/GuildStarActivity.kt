/*
 * Shows the guild star screen. On start it inflates the layout and wires the back and rule
 * buttons, then requests the guild star totals behind a progress dialog. The result is stored in
 * the companion field guildstarToatl. Only after a successful response does initTab build two
 * two-page pagers: one of WeeklyPrizeFragment pages and one of WeeklyGiftFragment pages. Each
 * pager has a pair of buttons, where a click scrolls the pager and the pager's page callback sets
 * which button is selected, so the selection follows the page however it was changed.
 */
package com.sellanor.ludocity.ui.guild

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.guild.GuildStarTotal
import com.sellanor.ludocity.databinding.ActivityGuildStarBinding
import com.sellanor.ludocity.http.Guild
import com.sellanor.ludocity.ui.guild.fragment.WeeklyGiftFragment
import com.sellanor.ludocity.ui.guild.fragment.WeeklyPrizeFragment
import com.sellanor.ludocity.ui.rank.dialog.NotifyDialog
import com.sellanor.ludocity.ui.vip.VIPActivity

class GuildStarActivity:BaseActivity() {
    private lateinit var binding:ActivityGuildStarBinding

    companion object{
        /**
         * Lives in the companion object, so it is shared by every instance of this activity and
         * keeps the last successful response after the activity finishes. It is assigned before
         * initTab creates the fragments.
         */
        var guildstarToatl:GuildStarTotal?=null
    }

    override fun initView() {
        binding = ActivityGuildStarBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener {
            finish()
        }
        binding.what.setOnClickListener {
            val notifyDialog = NotifyDialog(this, this.resources.getString(R.string.rule),
                this.resources.getString(R.string.guild_activity_tip)
            )
            notifyDialog.show()
        }

        getData()
    }

    private fun getData(){
        showProgressDialog()
        // The callbacks are handled off the UI path, so every view change below is posted with
        // runOnUiThread. The progress dialog is dismissed on each exit: failure, a null response,
        // an unsuccessful response, and success.
        Guild.getGuildStar("", object : ApiCallback<GuildStarTotal> {
            override fun onFailure(p0: Request?, p1: Exception?) {
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                }
            }

            override fun onResponse(p0: ApiResponse<GuildStarTotal>?) {
                if (p0 != null) {
                    if (p0.isSuccess){
                        guildstarToatl = p0.data
                        ThreadUtils.runOnUiThread {
                            dissmissProgressDialog()
                            initTab()
                        }
                        // Returning here keeps the success path from falling through to the second
                        // dismiss below.
                        return
                    }
                }
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                }
            }

        })
    }

    private fun initTab() {
        // The initial selection matches page 0, where a freshly adapted ViewPager2 starts. The
        // page callbacks registered below keep it in step after that.
        binding.prizeBtn1.isSelected = true
        binding.prizeBtn2.isSelected = false
        binding.prizeBtn1.setOnClickListener {
            binding.prizePager.setCurrentItem(0, true)
        }
        binding.prizeBtn2.setOnClickListener {
            binding.prizePager.setCurrentItem(1, true)
        }
        binding.giftBtn1.isSelected = true
        binding.giftBtn2.isSelected = false
        binding.giftBtn1.setOnClickListener {
            binding.giftPager.setCurrentItem(0, true)
        }
        binding.giftBtn2.setOnClickListener {
            binding.giftPager.setCurrentItem(1, true)
        }

        val prizeFragments = ArrayList<Fragment>()
        prizeFragments.add(WeeklyPrizeFragment.newInstance(0))
        prizeFragments.add(WeeklyPrizeFragment.newInstance(1))
        // Both pagers use the activity's fragment manager and lifecycle, with the adapter class
        // taken from VIPActivity.
        binding.prizePager.adapter = VIPActivity.TabHostFragmentPagerAdapter(
            supportFragmentManager, lifecycle, prizeFragments
        )

        binding.prizePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Any position other than 0 selects the second button, which with two pages means
                // position 1.
                if (position == 0) {
                    binding.prizeBtn1.isSelected = true
                    binding.prizeBtn2.isSelected = false
                } else {
                    binding.prizeBtn1.isSelected = false
                    binding.prizeBtn2.isSelected = true
                }
            }
        })

        val giftFragments = ArrayList<Fragment>()
        giftFragments.add(WeeklyGiftFragment.newInstance(0))
        giftFragments.add(WeeklyGiftFragment.newInstance(1))
        binding.giftPager.adapter = VIPActivity.TabHostFragmentPagerAdapter(
            supportFragmentManager, lifecycle, giftFragments
        )

        binding.giftPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Mirrors the prize pager's callback for the gift buttons.
                if (position == 0) {
                    binding.giftBtn1.isSelected = true
                    binding.giftBtn2.isSelected = false
                } else {
                    binding.giftBtn1.isSelected = false
                    binding.giftBtn2.isSelected = true
                }
            }
        })
    }

}
