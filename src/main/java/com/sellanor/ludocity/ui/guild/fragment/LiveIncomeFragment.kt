/*
 * Shows a guild's income member list for one period (a day, a week, a half month or a month),
 * chosen by the index argument, together with its diamond total. The period is kept as two
 * yyyy-MM-dd strings, startTS and endTS. onCreateView, the picker callback, getWeek and
 * getHalfMonth all write them, and startFit reads them when it sends the request, so they must be
 * set before each startFit call. A successful response replaces the adapter rows, and its members'
 * diamonds_income values are summed into tvValue using the string for the period. Tapping the
 * filter row opens a DatePickerView that sets a new period and fetches again.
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
import com.sellanor.ludocity.ui.guild.adapter.SelfIncomeAdapter
import com.sellanor.ludocity.utils.DateFormatUtil
import com.sellanor.ludocity.view.DatePickerView
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.Locale

class LiveIncomeFragment  : Fragment(){

    companion object {
        /**
         * Stores index and guild_id in the arguments bundle, which onCreateView reads back. The
         * fragment only branches on the index values Today, halfMonth, Week and Month.
         */
        fun newInstance(
            index: String,guildId:String
        ): LiveIncomeFragment {
            val fragment = LiveIncomeFragment()
            val bundle = Bundle()
            bundle.putString("index", index)
            bundle.putString("guild_id", guildId)
            fragment.arguments = bundle
            return fragment
        }
    }
    private var guildId :String ?=null
    private var picker: DatePickerView? = null
    private var index: String = "Today"
    /**
     * Each successful response replaces this list rather than appending to it, and the list is
     * handed to the adapter.
     */
    private var mlist=ArrayList<GuildIncomeBean.GuildIncomeMember>()
    private var adapter: SelfIncomeAdapter?=null
    lateinit var binding: FragmentFamilyIncomeBinding
    /**
     * Both bounds start empty and hold yyyy-MM-dd text; startFit sends them as the request range.
     */
    var startTS=""
    var endTS=""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding= FragmentFamilyIncomeBinding.inflate(layoutInflater, null, false);
        // A missing index argument becomes the text null, which matches no branch below. No label
        // or range is set, startTS and endTS stay empty, and the adapter gets mode 2.
        index=arguments?.getString("index").toString()
        guildId=arguments?.getString("guild_id")
        if (index=="Today"){
            binding.tvFilter.text=DateFormatUtil().getDateFormat("yyyy\nMM/dd", System.currentTimeMillis())
        }else if(index=="halfMonth"){
            // getHalfMonth already stores startTS and endTS, so the lines below compute the same
            // range a second time.
            binding.tvFilter.text= getHalfMonth(System.currentTimeMillis())
            binding.tvValue.text=context?.resources?.getString(R.string.month_total_diamond)?.format(Locale.ENGLISH,0)
            val date=DateFormatUtil().timestampToDate(System.currentTimeMillis())
            // Day 16 onward selects the second half, from the 16th to the month's last day; days 1
            // to 15 select the first half.
            if (date.dayOfMonth>15){
                startTS=DateFormatUtil().getDateFormat("yyyy-MM-16", System.currentTimeMillis())
                endTS=DateFormatUtil().getDateFormat("yyyy-MM-"+DateFormatUtil().getDaysOfMonth(date.monthValue), System.currentTimeMillis())
            }else{
                startTS=DateFormatUtil().getDateFormat("yyyy-MM-01", System.currentTimeMillis())
                endTS= DateFormatUtil().getDateFormat("yyyy-MM-15", System.currentTimeMillis())

            }
        }else if (index=="Week"){
            // getWeek stores the Monday to Sunday range as a side effect; nothing else sets a
            // range for Week here.
            binding.tvFilter.text=getWeek(System.currentTimeMillis())
            binding.tvValue.text=context?.resources?.getString(R.string.week_total_diamond)?.format(Locale.ENGLISH,0)
        }else if (index=="Month"){
            binding.tvFilter.text=DateFormatUtil().getDateFormat("yyyy\nMM", System.currentTimeMillis())
            binding.tvValue.text=context?.resources?.getString(R.string.month_total_diamond)?.format(Locale.ENGLISH,0)
            // Current month, from the first to the last day
            startTS=DateFormatUtil().getDateFormat("yyyy-MM-01", System.currentTimeMillis())
            endTS=DateFormatUtil().getDateFormat("yyyy-MM-"+LocalDate.now().lengthOfMonth(), System.currentTimeMillis())
        }
        binding.rvIncome.layoutManager=LinearLayoutManager(context)
        // This second branch picks the adapter mode: 0 for Today, 1 for Week and 2 for halfMonth,
        // Month or any other value. Today's range is set only here, from today to the date 24
        // hours after now.
        if (index=="Today"){
            adapter= context?.let { SelfIncomeAdapter(it,0,mlist) }
            startTS=DateFormatUtil().getDateFormat("yyyy-MM-dd", System.currentTimeMillis())
            endTS= DateFormatUtil().getDateFormat("yyyy-MM-dd", System.currentTimeMillis()+1000L*3600*24)
        }else if(index=="Week"){
            adapter= context?.let { SelfIncomeAdapter(it,1,mlist) }
        }else{
            adapter= context?.let { SelfIncomeAdapter(it,2,mlist) }
        }
        binding.rvIncome.adapter=adapter
        // Runs after the adapter and range are in place, so the first request uses this period.
        getData()
        binding.rlFilter.setOnClickListener {
           openPicker(index)
        }
        return binding.root
    }

    private fun getData(){
        startFit()

    }
    /**
     * The callback rewrites the label and range for the picked timestamp, then fetches again. Week
     * and halfMonth get their range from getWeek and getHalfMonth.
     */
    private fun openPicker(type:String) {
            picker = DatePickerView(context, object : DatePickerView.Callback {
                override fun onTimeSelected(timestamp: Long) {
                    if (type == "Today") {
                        binding.tvFilter.text= DateFormatUtil().getDateFormat("yyyy\nMM/dd", timestamp)
                        startTS= DateFormatUtil().getDateFormat("yyyy-MM-dd", timestamp)
                        // A picked day sends equal start and end, whereas the initial Today range
                        // runs to the next day.
                        endTS=startTS
                    } else if (type == "Week") {
                        binding.tvFilter.text=getWeek(timestamp)
                    } else if (type == "halfMonth") {
                        binding.tvFilter.text= getHalfMonth(timestamp)
                    } else if (type == "Month") {
                        binding.tvFilter.text= DateFormatUtil().getDateFormat("yyyy\nMM", timestamp)
                        startTS= DateFormatUtil().getDateFormat("yyyy-MM-01", timestamp)
                        // Months 1, 3, 5, 7, 8, 10 and 12 end on the 31st. February ends on the
                        // 28th or 29th, by year. All other months end on the 30th.
                        if(DateFormatUtil().getDateFormat("MM", timestamp).toInt()==1||DateFormatUtil().getDateFormat("MM", timestamp).toInt()==3||DateFormatUtil().getDateFormat("MM", timestamp).toInt()==5||DateFormatUtil().getDateFormat("MM", timestamp).toInt()==7||DateFormatUtil().getDateFormat("MM", timestamp).toInt()==8||DateFormatUtil().getDateFormat("MM", timestamp).toInt()==10||DateFormatUtil().getDateFormat("MM", timestamp).toInt()==12){
                            endTS= DateFormatUtil().getDateFormat("yyyy-MM-31", timestamp)
                        }else if(DateFormatUtil().getDateFormat("MM", timestamp).toInt()==2){
                            // February's length is taken from the picked date in the system zone,
                            // so a leap year gives 29.
                            endTS= DateFormatUtil().getDateFormat("yyyy-MM-"+Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault()).toLocalDate().lengthOfMonth(), timestamp)
                        }else{
                            endTS= DateFormatUtil().getDateFormat("yyyy-MM-30", timestamp)
                        }
                    }
                    startFit()
                }
            },
                0, System.currentTimeMillis(),System.currentTimeMillis()
            )
            picker?.setCancelable(true)
            picker?.setCanShowPreciseTime(false)
            picker?.setScrollLoop(false)
            // Month mode hides the day column; only the year and month of the pick are used.
            if (type=="Month"){
                picker?.setHideDay()
            }
            picker?.show(System.currentTimeMillis())


    }
    fun startFit() {
         Guild.getSelfIncome(guildId,"",startTS,endTS,object :
            ApiCallback<GuildIncomeBean> {

            override fun onResponse(response: ApiResponse<GuildIncomeBean>?) {
                // The response is dropped when the fragment is not attached; otherwise the screen
                // updates run through ThreadUtils.runOnUiThread.
                if(isAdded){
                    ThreadUtils.runOnUiThread(
                        Runnable {
                            // Running sum of member income. For example, members with 120 and 30
                            // diamonds give 150, which fills the period's total string.
                            var temp :Int=0
                            if (response != null && response.isSuccess) {
                                binding.nodata.visibility=View.GONE
                                // An empty member list clears the earlier rows in the adapter. The
                                // total then shows 0.
                                mlist=response.data.members
                                adapter?.setNewData(mlist)
                                if (response.data.members.size>0){
                                    for (info in mlist){
                                        temp+=info.diamonds_income.toInt()
                                    }
                                }
                                // halfMonth and Month share the month total string; an index that
                                // matches none of these leaves tvValue unchanged.
                                if (index=="Today"){
                                    binding.tvValue.text=context?.resources?.getString(R.string.today_total_diadmond)?.format(Locale.ENGLISH,temp)
                                }else if (index=="Week"){
                                    binding.tvValue.text=context?.resources?.getString(R.string.week_total_diamond)?.format(Locale.ENGLISH,temp)
                                }else if (index=="halfMonth"){
                                    binding.tvValue.text=context?.resources?.getString(R.string.month_total_diamond)?.format(Locale.ENGLISH,temp)
                                }else if (index=="Month"){
                                    binding.tvValue.text=context?.resources?.getString(R.string.month_total_diamond)?.format(Locale.ENGLISH,temp)
                                }
                            } else {
                                // nodata is only ever made visible here. A later successful
                                // response hides it.
                                binding.nodata.visibility=View.VISIBLE
                            }

                        })
                }
            }
            // A failed request changes nothing on screen: the rows, the total and nodata stay as
            // they were.
            override fun onFailure(request: Request?, exception: Exception?) {
            }
        })
    }

    // Sets startTS/endTS to the Monday..Sunday week containing tsp and returns the filter label
    fun getWeek(tsp:Long):String{
        // The date is read in the system zone, so the week bounds follow the device's local day.
        val inputDate = Instant.ofEpochMilli(tsp)
            .atZone(ZoneId.systemDefault()).toLocalDate()

        // For example, a Wednesday gives the Monday two days before and the Sunday four days
        // after; a Monday or a Sunday is its own bound.
        val startDate: LocalDate = inputDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val endDate: LocalDate = inputDate.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
        // The result of getTimeStampWithDate is multiplied by 1000 before formatting, matching the
        // millisecond timestamps passed elsewhere.
        startTS=DateFormatUtil().getDateFormat("yyyy-MM-dd", DateFormatUtil().getTimeStampWithDate(startDate.year,startDate.monthValue,startDate.dayOfMonth)*1000)
        endTS=DateFormatUtil().getDateFormat("yyyy-MM-dd", DateFormatUtil().getTimeStampWithDate(endDate.year,endDate.monthValue,endDate.dayOfMonth)*1000+8640000)
        // Month and day are plain integers, so single-digit values show without a leading zero.
        // The year sits on its own line above the range.
        return  startDate.year.toString()+"\n"+startDate.monthValue.toString()+"/"+startDate.dayOfMonth.toString()+"-"+endDate.monthValue.toString()+"/"+endDate.dayOfMonth.toString()
    }

    /**
     * Stores the half-month range in startTS and endTS and returns its label; the fixed day in
     * each pattern sets the bound. For example, day 20, when getDaysOfMonth returns 30, gives 16
     * to 30 and the label MM/16-MM/30, while day 15 gives 01 to 15.
     */
    fun getHalfMonth(tsp:Long):String{

        val date=DateFormatUtil().timestampToDate(tsp)
        if (date.dayOfMonth>15){
            startTS=DateFormatUtil().getDateFormat("yyyy-MM-16", tsp)
            // The last day comes from getDaysOfMonth, given only the month number, so the year
            // plays no part in it here.
            endTS=DateFormatUtil().getDateFormat("yyyy-MM-"+DateFormatUtil().getDaysOfMonth(date.monthValue), tsp)
            return DateFormatUtil().getDateFormat("MM/16", tsp)+"-"+DateFormatUtil().getDateFormat("MM/"+DateFormatUtil().getDaysOfMonth(date.monthValue), tsp)
        }else{
            startTS=DateFormatUtil().getDateFormat("yyyy-MM-01", tsp)
            endTS= DateFormatUtil().getDateFormat("yyyy-MM-15", tsp)
            return DateFormatUtil().getDateFormat("MM/01", tsp)+"-"+DateFormatUtil().getDateFormat("MM/15", tsp)
        }

    }
}
