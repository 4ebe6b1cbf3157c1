/*
 * Shows one CP ranking page, chosen by an index argument. Index 0 loads the ranking with an empty
 * type and hides the reward tab, 1 loads the weekly ranking with a live countdown, and 2 loads
 * last week's ranking. On resume the page either reposts its cached ranking on RxBus or, when
 * visible, requests the ranking and, for indexes other than 0, the rewards. Callbacks cache and
 * post the result, then fill the lists on the UI thread.
 */
package com.sellanor.ludocity.ui.rank.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.bean.cp.CPRankBean
import com.sellanor.ludocity.bean.cp.CPRewardBean
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.FragmentCPRankBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.ui.rank.CPRankAdapter
import com.sellanor.ludocity.ui.rank.adapter.CPRewardAdapter
import com.sellanor.ludocity.utils.DateFormatUtil
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.RxBus
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

class CPRankFragment : Fragment() {

    companion object{
        /**
         * The index is stored in the arguments, which the framework keeps across fragment
         * recreation, and onCreateView reads it back.
         */
        fun newInstance(index:Int) : CPRankFragment{
            val bundle = Bundle()
            bundle.putInt("index",index)
            val f = CPRankFragment()
            f.arguments = bundle
            return f
        }
    }
    private lateinit var binding : FragmentCPRankBinding
    private var index = 0
    private var data : CPRankBean? = null
    private var timer: Timer? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the timer thread, so it no longer schedules countdown updates after the
        // fragment is destroyed.
        if (timer != null){
            timer!!.cancel()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentCPRankBinding.inflate(getLayoutInflater())
        // A new view has no adapters yet, so the next resume loads the data again.
        data = null
        arguments?.let {
            index = it.getInt("index")
        }
        // btn1 and btn2 act as two tabs. Each click shows its own panel (ranking list or reward
        // panel), hides the other and swaps the selected states; the ranking tab is selected at
        // start.
        binding.btn1.isSelected = true
        binding.btn1.setOnClickListener {
            binding.rvRank.visibility = View.VISIBLE
            binding.rlReward.visibility = View.GONE
            binding.btn1.isSelected = true
            binding.btn2.isSelected = false
        }

        binding.btn2.setOnClickListener {
            binding.rvRank.visibility = View.GONE
            binding.rlReward.visibility = View.VISIBLE
            binding.btn1.isSelected = false
            binding.btn2.isSelected = true
        }

        binding.rl1.layoutManager = GridLayoutManager(context, 3)
        binding.rl2.layoutManager = GridLayoutManager(context, 3)
        binding.rl3.layoutManager = GridLayoutManager(context, 3)
        // getData never requests rewards for page 0, so its reward tab is hidden.
        if (index == 0){
            binding.btn2.visibility = View.GONE
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A cached result is reposted instead of fetched again, so bus listeners get this page's
        // ranking each time it resumes.
        if (data != null){
            RxBus.getDefault().post(MessageEvent(BusCode.CHANGE_CP_RANK,data))
        }
        else if (userVisibleHint){
            getData()
        }
    }

    private fun getData() {
        var type = ""

        if (index == 1) {
            type = "weekly"
        } else if (index == 2) {
            type = "last_weekly"
        }
        User.cpRank(type, object : ApiCallback<CPRankBean> {
            override fun onResponse(response: ApiResponse<CPRankBean>?) {
                // The bus post runs on the callback's thread before the UI work. A null or failed
                // response changes nothing.
                if (response != null && response.isSuccess()) {
                    data = response.getData()
                    RxBus.getDefault().post(MessageEvent(BusCode.CHANGE_CP_RANK,data))
                    ThreadUtils.runOnUiThread {
                        // The list is shown only when it has more than three items. With exactly 3
                        // items, the no-data view appears and no adapter is set.
                        if (response.getData().items.size>3){
                            binding.nodata.visibility = View.GONE
                            binding.rvRank.layoutManager = LinearLayoutManager(context)
                            var adapter : CPRankAdapter? = null
                            // The fragment may be detached when the response arrives. In that case
                            // the list gets a null adapter.
                            if (context!=null){
                                adapter = CPRankAdapter(context!!, response.getData().items)
                            }
                            binding.rvRank.adapter = adapter
                        }else{
                            binding.nodata.visibility = View.VISIBLE
                        }
                        if (index == 1) {
                            binding.rlTime.visibility = View.VISIBLE
                            // Only the weekly page gets a countdown. Each successful response
                            // calls startCount again, which replaces the previous timer.
                            startCount()
                        }else{
                            binding.rlTime.visibility = View.GONE
                        }
                    }
                }
            }
            override fun onFailure(request: Request?, e: Exception?) {

            }
        })

        if (index!=0){
            User.getCPReward(type, object : ApiCallback<CPRewardBean> {
                override fun onResponse(response: ApiResponse<CPRewardBean>?) {
                    if (response != null && response.isSuccess() && response.getData().rank_reward.size>0) {
                        ThreadUtils.runOnUiThread {
                            // All three empty markers are shown first, so a tier with no entry, or
                            // an entry with no items, stays marked empty.
                            binding.r1Nodata.visibility = View.VISIBLE
                            binding.r2Nodata.visibility = View.VISIBLE
                            binding.r3Nodata.visibility = View.VISIBLE
                            // Entry 0 fills rl1 and entry 1 fills rl2. Every index from 2 up takes
                            // the last branch, which binds rank_reward[2] to rl3.
                            for (i in 0 until response.getData().rank_reward.size){
                                if (i == 0){
                                    if(response.getData().rank_reward[0].reward_items.size>0){
                                        binding.r1Nodata.visibility = View.GONE
                                    }
                                    binding.rl1.adapter = context?.let { CPRewardAdapter(it,response.getData().rank_reward[0].reward_items) }
                                }else if (i == 1){
                                    if(response.getData().rank_reward[1].reward_items.size>0){
                                        binding.r2Nodata.visibility = View.GONE
                                    }
                                    binding.rl2.adapter = context?.let { CPRewardAdapter(it,response.getData().rank_reward[1].reward_items) }
                                }else{
                                    if(response.getData().rank_reward[2].reward_items.size>0){
                                        binding.r3Nodata.visibility = View.GONE
                                    }
                                    binding.rl3.adapter = context?.let { CPRewardAdapter(it,response.getData().rank_reward[2].reward_items) }
                                }
                            }
                        }
                    }
                }

                override fun onFailure(request: Request?, e: Exception?) {

                }

            })
        }
    }

    private fun startCount() {
        timer?.cancel()
        timer = Timer()
        try {
            // A delay of 0 and a period of 1000 ms give an immediate first update, then one update
            // per second on the Timer's background thread.
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    // A detached fragment skips the update. The text is set through runOnUiThread
                    // because views must not be touched from the timer thread.
                    if (context!=null){
                        ThreadUtils.runOnUiThread {
                            val time = getLastDay()
                            binding.lastTime.text = time
                        }
                    }
                }
            }, 0, 1000)
        } catch (e: Exception) {
        }
    }

    // Countdown text in GMT+3: days left in the week, then the time left until 23:59:59 today.
    private fun getLastDay(): String {
        val timeZone = TimeZone.getTimeZone("GMT+3")
        // The day of the week is read in the same GMT+3 zone as the calendar, so both parts of the
        // text agree on the current date.
        val time = LocalDateTime.now(ZoneId.of("GMT+3"))
        val calendar = Calendar.getInstance(timeZone)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 0)
        val millis = calendar.timeInMillis
        // dayOfWeek runs from Monday = 1 to Sunday = 7, so Monday gives "06", Thursday "03" and
        // Sunday "00". The day part is joined to the remaining time with a colon.
        return String.format("%02d",7-time.dayOfWeek.value) +":"+ DateFormatUtil().getLastHours(millis)
    }
}
