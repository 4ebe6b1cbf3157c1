/*
 * Shows a guild's income for four periods (day, week, half month, month) as four fragment pages in
 * a ViewPager, with four text tabs above it. The "is_live" extra picks LiveIncomeFragment or
 * GuildIncomeFragment pages, and the "guild_id" extra is passed to every page. The position field
 * is shared by the tab click handlers and the page-change listener. Tapping a tab or swiping both
 * leave one tab white and the other three gray.
 */
package com.sellanor.ludocity.ui.guild

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivityFamilyIncomeBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.guild.fragment.GuildIncomeFragment
import com.sellanor.ludocity.ui.guild.fragment.LiveIncomeFragment
import com.sellanor.ludocity.utils.DateFormatUtil

class GuildIncomeActivity : BaseActivity() {
    private var guildId: String? = null
    private lateinit var binding: ActivityFamilyIncomeBinding
    /**
     * Index of the selected page: 0 day, 1 week, 2 half month, 3 month. It must match the order of
     * the fragment list built in initView.
     */
    private var position: Int = 0
    private var isLive: Boolean = false
    companion object {
        /**
         * Opens the live variant, reading the guild id from stored user info. Any other caller
         * must put "guild_id" itself, because initView asserts it is non-null.
         */
        fun toLiveCome(context: Context) {
            val intent = Intent(context, GuildIncomeActivity::class.java)
            intent.putExtra("guild_id", SharePreStore.getUserInfo().guild_info.guild_id)
            intent.putExtra("is_live", true)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        binding = ActivityFamilyIncomeBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Null when the extra is missing, in which case the !! calls below throw while the pages
        // are built.
        guildId = intent.getStringExtra("guild_id")
        isLive = intent.getBooleanExtra("is_live", false)
        // Fills the now_time_ format string with the current time as "HH:mm" from DateFormatUtil's
        // GMT+3 formatter, followed by the literal "(GMT+3)".
        binding.updateTime.text = String.format(
            resources.getString(R.string.now_time_),
            DateFormatUtil().getGMT3DateFormat(
                "HH:mm",
                System.currentTimeMillis()
            ) + "(GMT+3)"
        )
        binding.back.setOnClickListener {
            finish()
        }
        binding.day.setOnClickListener {
            // Tapping the tab that is already selected returns here, skipping the recolor and page
            // change.
            if (position == 0) return@setOnClickListener
            position = 0
            binding.day.setTextColor(resources.getColor(R.color.white))
            binding.week.setTextColor(resources.getColor(R.color.gray_CBCACA))
            binding.month.setTextColor(resources.getColor(R.color.gray_CBCACA))
            binding.halfMonth.setTextColor(resources.getColor(R.color.gray_CBCACA))
            // The smooth scroll triggers onPageSelected, which sets position and the colors again
            // to the same values, so both paths agree.
            binding.vpIncome.setCurrentItem(0, true)
        }
        binding.week.setOnClickListener {
            if (position == 1) return@setOnClickListener
            position = 1
            binding.week.setTextColor(resources.getColor(R.color.white))
            binding.day.setTextColor(resources.getColor(R.color.gray_CBCACA))
            binding.month.setTextColor(resources.getColor(R.color.gray_CBCACA))
            binding.halfMonth.setTextColor(resources.getColor(R.color.gray_CBCACA))
            binding.vpIncome.setCurrentItem(1, true)
        }
        // Half month is page 2 and month is page 3, matching the order in which the fragments are
        // added below.
        binding.halfMonth.setOnClickListener {
            if (position == 2) return@setOnClickListener
            position = 2
            binding.halfMonth.setTextColor(resources.getColor(R.color.white))
            binding.month.setTextColor(resources.getColor(R.color.gray_CBCACA))
            binding.day.setTextColor(resources.getColor(R.color.gray_CBCACA))
            binding.week.setTextColor(resources.getColor(R.color.gray_CBCACA))
            binding.vpIncome.setCurrentItem(2, true)
        }
        binding.month.setOnClickListener {
            if (position == 3) return@setOnClickListener
            position = 3
            binding.month.setTextColor(resources.getColor(R.color.white))
            binding.day.setTextColor(resources.getColor(R.color.gray_CBCACA))
            binding.week.setTextColor(resources.getColor(R.color.gray_CBCACA))
            binding.halfMonth.setTextColor(resources.getColor(R.color.gray_CBCACA))
            binding.vpIncome.setCurrentItem(3, true)
        }

        // The list order fixes the tab indices 0 to 3, and each string is the period key handed to
        // the fragment.
        val list: ArrayList<Fragment> = ArrayList()
        if (isLive){
            list.add(LiveIncomeFragment.newInstance("Today",guildId!!))
            list.add(LiveIncomeFragment.newInstance("Week",guildId!!))
            list.add(LiveIncomeFragment.newInstance("halfMonth",guildId!!))
            list.add(LiveIncomeFragment.newInstance("Month",guildId!!))
        }else{
            list.add(GuildIncomeFragment.newInstance("Today",guildId!!))
            list.add(GuildIncomeFragment.newInstance("Week",guildId!!))
            list.add(GuildIncomeFragment.newInstance("halfMonth",guildId!!))
            list.add(GuildIncomeFragment.newInstance("Month",guildId!!))
        }
        val adapter = TabHostFragmentPagerAdapter(supportFragmentManager, 0, list)
        binding.vpIncome.adapter = adapter
        binding.vpIncome.clipChildren = false
        // With four pages, a limit of 4 keeps every fragment attached, so switching periods does
        // not tear any page down.
        binding.vpIncome.offscreenPageLimit = list.size
        binding.vpIncome.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Handles swipes, and also clicks via setCurrentItem. It records pos so that a later
            // tap on the same tab returns early.
            override fun onPageSelected(pos: Int) {
                position = pos
                when (pos) {
                    0 -> {
                        binding.day.setTextColor(resources.getColor(R.color.white))
                        binding.week.setTextColor(resources.getColor(R.color.gray_CBCACA))
                        binding.month.setTextColor(resources.getColor(R.color.gray_CBCACA))
                        binding.halfMonth.setTextColor(resources.getColor(R.color.gray_CBCACA))
                    }
                    1 -> {
                        binding.week.setTextColor(resources.getColor(R.color.white))
                        binding.day.setTextColor(resources.getColor(R.color.gray_CBCACA))
                        binding.month.setTextColor(resources.getColor(R.color.gray_CBCACA))
                        binding.halfMonth.setTextColor(resources.getColor(R.color.gray_CBCACA))
                    }
                    2 -> {
                        binding.halfMonth.setTextColor(resources.getColor(R.color.white))
                        binding.month.setTextColor(resources.getColor(R.color.gray_CBCACA))
                        binding.day.setTextColor(resources.getColor(R.color.gray_CBCACA))
                        binding.week.setTextColor(resources.getColor(R.color.gray_CBCACA))
                    }
                    3 -> {
                        binding.month.setTextColor(resources.getColor(R.color.white))
                        binding.day.setTextColor(resources.getColor(R.color.gray_CBCACA))
                        binding.week.setTextColor(resources.getColor(R.color.gray_CBCACA))
                        binding.halfMonth.setTextColor(resources.getColor(R.color.gray_CBCACA))
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * The behavior argument is not forwarded; the superclass always receives
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
     */
    class TabHostFragmentPagerAdapter(
        fm: FragmentManager,
        behavior: Int,
        fms: ArrayList<Fragment>
    ) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val fmsArr: java.util.ArrayList<Fragment> = fms
        override fun getCount(): Int = fmsArr.size
        /**
         * Returns the prebuilt instance. FragmentPagerAdapter calls this only when the manager has
         * no fragment tagged for the position, so after recreation the restored fragments are
         * shown instead of these.
         */
        override fun getItem(i: Int): Fragment = fmsArr[i]

        /**
         * Only delegates; the superclass reattaches an existing tagged fragment or adds the one
         * from getItem.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, position)
        }
    }
}
