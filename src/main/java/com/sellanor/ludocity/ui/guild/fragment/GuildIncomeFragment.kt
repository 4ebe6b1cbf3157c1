/*
 * Shows a guild's per-member diamond income for one period (a day, a Monday-to-Sunday week, a half
 * month or a month) and lets the user pick another period. The period kind comes from the "index"
 * argument set by newInstance. onCreateView turns it into a header label plus the startTS and
 * endTS strings, then startFit sends those strings to Guild.getFamilyIncome. The response replaces
 * mlist, goes into the adapter and is summed into the total label. Picking a date recomputes the
 * label and range and fetches again, so startTS and endTS must be set before every startFit call.
 */
package com.sellanor.ludocity.ui.guild.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.guild.GuildIncomeBean
import com.sellanor.ludocity.databinding.FragmentFamilyIncomeBinding
import com.sellanor.ludocity.http.Guild
import com.sellanor.ludocity.ui.guild.adapter.GuildIncomeAdapter
import com.sellanor.ludocity.utils.DateFormatUtil
import com.sellanor.ludocity.view.DatePickerView
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.Locale

class GuildIncomeFragment : Fragment() {
    internal lateinit var binding: FragmentFamilyIncomeBinding
    /**
     * Period kind, matched case-sensitively against "Today", "Week", "halfMonth" and "Month". This
     * default is always overwritten in onCreateView.
     */
    private var index = "Today"
    private var picker: DatePickerView? = null
    private var guildId: String? = null
    private var adapter: GuildIncomeAdapter? = null
    /**
     * startTS and endTS are "yyyy-MM-dd" strings, not epoch numbers. startFit reads both when it
     * is called, and getWeek and getHalfMonth overwrite them as a side effect.
     */
    internal var startTS: String = ""
    internal var endTS: String = ""
    /**
     * The list the adapter shows; startFit replaces it and hands the new list over with
     * setNewData.
     */
    private var mlist: ArrayList<GuildIncomeBean.GuildIncomeMember> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFamilyIncomeBinding.inflate(layoutInflater, null, false)
        // A missing argument gives the string "null" through toString(), so no branch below
        // matches and the adapter is built with mode 2.
        index = arguments?.getString("index").toString()
        guildId = arguments?.getString("guild_id")
        if (index == "Today") {
            binding.tvFilter.text = DateFormatUtil().getDateFormat("yyyy\nMM/dd",System.currentTimeMillis())
        } else if (index == "Week") {
            binding.tvFilter.text = getWeek(System.currentTimeMillis())
            // The total starts at zero here; startFit replaces it once the request finishes.
            binding.tvValue.text = context?.resources?.getString(R.string.week_total_diamond)?.let {
                String.format(Locale.ENGLISH,
                    it,0)
            }
        } else if (index == "halfMonth"){
            // getHalfMonth already sets startTS and endTS; the lines below compute the same range
            // again from the current time.
            binding.tvFilter.text = getHalfMonth(System.currentTimeMillis())
            binding.tvValue.text = context?.resources?.getString(R.string.month_total_diamond)?.let {
                String.format(Locale.ENGLISH,
                    it,0)
            }
            val today = DateFormatUtil().timestampToDate(System.currentTimeMillis())
            if (today.dayOfMonth>15){
                // The fixed day digits in the pattern pick the edge of the range, while yyyy and
                // MM come from the timestamp. For example, the 20th of a month gives the 16th
                // through the day from getDaysOfMonth.
                startTS = DateFormatUtil().getDateFormat("yyyy-MM-16",System.currentTimeMillis())
                endTS = DateFormatUtil().getDateFormat("yyyy-MM-${DateFormatUtil().getDaysOfMonth(
                    today.monthValue)}",System.currentTimeMillis())
            }else{
                startTS = DateFormatUtil().getDateFormat("yyyy-MM-01",System.currentTimeMillis())
                endTS = DateFormatUtil().getDateFormat("yyyy-MM-15",System.currentTimeMillis())
            }
        } else if (index == "Month") {
            binding.tvFilter.text = DateFormatUtil().getDateFormat("yyyy\nMM",System.currentTimeMillis())
            binding.tvValue.text = context?.resources?.getString(R.string.month_total_diamond)?.let {
                String.format(Locale.ENGLISH,
                    it,0)
            }
            startTS = DateFormatUtil().getDateFormat("yyyy-MM-01",System.currentTimeMillis())
            // The Month range runs from the 1st of the current month up to today, not to the end
            // of the month.
            endTS = DateFormatUtil().getDateFormat("yyyy-MM-dd",System.currentTimeMillis())
        }
        binding.rvIncome.layoutManager = LinearLayoutManager(context)
        // Only the Today range is set here, and it must be set before getData below. The Week
        // range was already filled in by getWeek above.
        if (index == "Today") {
            adapter = context?.let { GuildIncomeAdapter(it, 0,mlist) }
            startTS = DateFormatUtil().getDateFormat("yyyy-MM-dd",System.currentTimeMillis())
            endTS = DateFormatUtil().getDateFormat("yyyy-MM-dd",System.currentTimeMillis())
        } else if (index == "Week") {
            adapter = context?.let { GuildIncomeAdapter(it, 1,mlist) }
        } else  {
            adapter = context?.let { GuildIncomeAdapter(it, 2,mlist) }
        }
        binding.rvIncome.adapter = adapter
        // Runs the first request with the range just computed; later requests come only from the
        // picker callback.
        getData()
        binding.rlFilter.setOnClickListener { openPicker(index) }
        return binding.root
    }


    private fun getData() {
        startFit()
    }

    private fun openPicker(type: String) {
        picker = DatePickerView(context, object : DatePickerView.Callback {
            // Each branch refreshes the label and range for the chosen timestamp before startFit
            // fetches again. The Week and halfMonth branches get their range from the side effects
            // of getWeek and getHalfMonth.
            override fun onTimeSelected(timestamp: Long) {
                if (type == "Today") {
                    binding.tvFilter.text = DateFormatUtil().getDateFormat("yyyy\nMM/dd",timestamp)
                    startTS = DateFormatUtil().getDateFormat("yyyy-MM-dd",timestamp)
                    endTS = startTS
                } else if (type == "Week") {
                    binding.tvFilter.text = getWeek(timestamp)
                } else if (type == "halfMonth") {
                    binding.tvFilter.text = getHalfMonth(timestamp)
                } else if (type == "Month") {
                    binding.tvFilter.text = DateFormatUtil().getDateFormat("yyyy\nMM",timestamp)
                    startTS = DateFormatUtil().getDateFormat("yyyy-MM-01",timestamp)
                    // Picks the last day of the chosen month: 31 or 30 from the month number, and
                    // February from lengthOfMonth. For example, April gives "yyyy-04-30", and
                    // February of a leap year gives day 29.
                    when (DateFormatUtil().getDateFormat("MM",timestamp).toInt()) {
                        1,3,5,7,8,10,12 ->{
                            endTS = DateFormatUtil().getDateFormat("yyyy-MM-31",timestamp)
                        }
                        2 -> {
                            endTS = DateFormatUtil().getDateFormat("yyyy-MM-${Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault()).toLocalDate().lengthOfMonth()}",timestamp)
                        }else -> {
                            endTS = DateFormatUtil().getDateFormat("yyyy-MM-30",timestamp)
                        }
                    }
                }
                startFit()
            }
        }, 0, System.currentTimeMillis(), System.currentTimeMillis())
        picker?.setCancelable(true)
        picker?.setCanShowPreciseTime(false)
        picker?.setScrollLoop(false)
        if (type == "Month"){
            // For months the day column is hidden, since only year and month feed the range.
            picker?.setHideDay()
        }
        picker?.show(System.currentTimeMillis())
    }

    internal fun startFit() {
        Guild.getFamilyIncome(guildId,"",startTS,endTS,object : ApiCallback<GuildIncomeBean> {
            override fun onFailure(request: Request?, exception: Exception?) {
                // The callback can arrive after the fragment is detached; binding and context are
                // only touched while isAdded is true.
                if (isAdded){
                    ThreadUtils.runOnUiThread {
                        // Rows from a previous range are cleared so they are not shown under the new label.
                        mlist = ArrayList<GuildIncomeBean.GuildIncomeMember>()
                        adapter?.setNewData(mlist)
                    }
                }
                // Forwarding null makes onResponse write a zero total, so a failed request shows 0
                // under the current label.
                onResponse(null)
            }

            override fun onResponse(response: ApiResponse<GuildIncomeBean>?) {
                if (isAdded){
                    ThreadUtils.runOnUiThread {
                        var totalDiamond = 0
                        // A null or empty member list leaves totalDiamond at 0 and shows an empty
                        // list. Otherwise each member's diamonds_income goes through toInt() and
                        // is added up; members with 120 and 30 give 150.
                        if (response?.data?.members != null){
                            if (response.data.members.size>0){
                                mlist = response.data.members
                                adapter?.setNewData(mlist)
                                for (i in mlist){
                                    totalDiamond +=i.diamonds_income.toInt()
                                }
                            }else{
                                mlist = ArrayList<GuildIncomeBean.GuildIncomeMember>()
                                adapter?.setNewData(mlist)
                            }

                        }
                        if (index == "Today") {
                            binding.tvValue.text = context?.resources?.getString(R.string.today_total_diadmond)?.let { it1 ->
                                String.format(Locale.ENGLISH, it1, totalDiamond)
                            }
                        }else if(index == "Week"){
                            binding.tvValue.text = context?.resources?.getString(R.string.week_total_diamond)?.let {it1->
                                String.format(Locale.ENGLISH, it1, totalDiamond)
                            }
                        } else if (index == "halfMonth"){
                            // The halfMonth and Month totals share the same month string resource.
                            binding.tvValue.text = context?.resources?.getString(R.string.month_total_diamond)?.let {it1->
                                String.format(Locale.ENGLISH, it1, totalDiamond)
                            }
                        }else if (index=="Month"){
                            binding.tvValue.text = context?.resources?.getString(R.string.month_total_diamond)?.let {
                                String.format(Locale.ENGLISH, it, totalDiamond)
                            }
                        }
                    }
                }

            }

        })
    }

    /**
     * Returns the label and also sets startTS and endTS to the Monday on or before tsp and the
     * Sunday on or after it. For example, a Wednesday the 10th gives Monday the 8th to Sunday the
     * 14th, labelled "yyyy\nM/8-M/14" without zero padding.
     */
    internal fun getWeek(tsp: Long) : String{
        var today = Instant.ofEpochMilli(tsp).atZone(ZoneId.systemDefault()).toLocalDate()
        val firstOfWeek = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val endOfWeek = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
        // getTimeStampWithDate's result is multiplied by 1000 before it goes to getDateFormat,
        // which elsewhere receives millisecond values.
        startTS = DateFormatUtil().getDateFormat(
            "yyyy-MM-dd",
            DateFormatUtil().getTimeStampWithDate(
                firstOfWeek.year,
                firstOfWeek.monthValue,
                firstOfWeek.dayOfMonth
            ) * 1000
        )
        endTS = DateFormatUtil().getDateFormat(
            "yyyy-MM-dd",
            DateFormatUtil().getTimeStampWithDate(
                endOfWeek.year,
                endOfWeek.monthValue,
                endOfWeek.dayOfMonth
            ) * 1000 + 24*3600*100
        )
        return "${firstOfWeek.year}\n${firstOfWeek.monthValue}/${firstOfWeek.dayOfMonth}-${endOfWeek.monthValue}/${endOfWeek.dayOfMonth}"
    }



    /**
     * Splits the month at the 15th: days 1 to 15 map to the 1st through the 15th, and later days
     * map to the 16th through the day from getDaysOfMonth. It sets startTS and endTS and returns
     * them joined by "-" as the label.
     */
    internal fun getHalfMonth(tsp: Long) : String{
        val today = DateFormatUtil().timestampToDate(tsp)
        if (today.dayOfMonth>15){
            startTS = DateFormatUtil().getDateFormat("yyyy-MM-16",tsp)
            endTS = DateFormatUtil().getDateFormat("yyyy-MM-${DateFormatUtil().getDaysOfMonth(
                today.monthValue)}",tsp)
        }else{
            startTS = DateFormatUtil().getDateFormat("yyyy-MM-01",tsp)
            endTS = DateFormatUtil().getDateFormat("yyyy-MM-15",tsp)
        }
        return "${startTS}-${endTS}"
    }

    companion object{
        /**
         * The bundle keys "index" and "guild_id" must match the ones onCreateView reads, and index
         * should be one of the four period names.
         */
        fun newInstance(index : String, guildId: String): GuildIncomeFragment {
            var fragment =  GuildIncomeFragment()
            val bundle =  Bundle()
            bundle.putString("index",index)
            bundle.putString("guild_id",guildId)
            fragment.arguments = bundle
            return fragment
        }
    }
    
}
