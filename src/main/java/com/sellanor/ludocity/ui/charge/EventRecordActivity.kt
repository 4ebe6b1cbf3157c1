/*
 * Shows a list of event records of one type (recharge by default, or exchange) for a date range,
 * loading it from the server page by page. The first page is fetched in initView with a start of 0
 * and an end of the current time in seconds, and picking a range or tapping "all" fetches the
 * first page again. Scrolling to the bottom asks for the next page with the saved cursor. The
 * cursor, both timestamps, the list and the adapter are shared between the first-page fetch and
 * the next-page fetch.
 */
package com.sellanor.ludocity.ui.charge

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.BaseListBean
import com.sellanor.ludocity.bean.charge.EventRecordBean
import com.sellanor.ludocity.databinding.ActivityEventRecordBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.ui.charge.adapter.EventRecordAdapter
import com.sellanor.ludocity.utils.DateFormatUtil
import com.sellanor.ludocity.view.DefaultRangeHeaderView

class EventRecordActivity:BaseActivity() {
    /**
     * Paging token from the last response; while it is empty, scrolling to the bottom does not
     * request another page.
     */
    private var cursor="";
    /**
     * Set while a next-page request is pending, so repeated scroll events at the bottom send only
     * one request.
     */
    private var isLoadingMore = false

    companion object{
        /**
         * Passes the record type as the "type" extra, which initView reads back.
         */
        fun start(context: Context,type:String){
            val intent= Intent(context,EventRecordActivity::class.java)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }

    private lateinit var  binding:ActivityEventRecordBinding
    private var adapter:EventRecordAdapter?=null
    private var mlist = ArrayList<EventRecordBean>()
    /**
     * Range bounds in seconds since the epoch, not milliseconds; a start of 0 places no lower
     * bound on the range.
     */
    private var startTs:Long = 0
    private var endTs:Long = 0
    private var type = "recharge"

    override fun initView() {
        binding = ActivityEventRecordBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)

        // A missing extra becomes the text "null" through toString, not the default "recharge".
        type = intent.getStringExtra("type").toString()
        binding.back.setOnClickListener {
            finish()
        }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        if (type=="exchange"){
            binding.title.text = this.resources.getString(R.string.record_exchange)
        }

        showProgressDialog()


        // Dividing by 1000 turns milliseconds into the seconds the request uses.
        endTs = System.currentTimeMillis()/1000
        getData()

        // Load the next page once the list can no longer scroll down
        binding.rvList.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (!binding.rvList.canScrollVertically(1) && cursor.isNotEmpty() && !isLoadingMore) {
                freshData(startTs,endTs)
            }
        }

        binding.all.setOnClickListener {
            // Resets to the widest range: from 0 up to the current time.
            startTs = 0
            endTs = System.currentTimeMillis()/1000
            // The labels show the first day of the current month through today.
            binding.startTs.text = DateFormatUtil().getDateFormat("01/MM/yyyy",System.currentTimeMillis())?:""
            binding.endTs.text = DateFormatUtil().getDateFormat("dd/MM/yyyy",System.currentTimeMillis())?:""
            getData()
        }

        binding.startTs.text = DateFormatUtil().getDateFormat("01/MM/yyyy",System.currentTimeMillis())?:""
        binding.endTs.text = DateFormatUtil().getDateFormat("dd/MM/yyyy",System.currentTimeMillis())?:""

        binding.rlDate.setOnClickListener {
            binding.rlPicker.visibility = View.VISIBLE
        }
        binding.rlPicker.setOnClickListener {
            binding.rlPicker.visibility = View.GONE
        }
        // An empty listener makes the picker take its own taps, so a tap inside it does not reach
        // rlPicker and close the overlay.
        binding.picker.setOnClickListener {  }
        binding.picker.setHeaderView(DefaultRangeHeaderView(this))

        binding.picker.setOnDateRangeSelectedListener { view, selectedDate, startDate, endDate ->
            ThreadUtils.runOnUiThread {
                binding.rlPicker.visibility = View.GONE
                binding.startTs.text = DateFormatUtil().getDateFormat("dd/MM/yyyy",startDate.timeInMillis())?:""
                binding.endTs.text = DateFormatUtil().getDateFormat("dd/MM/yyyy",endDate.timeInMillis())?:""
                // The picked dates are turned into seconds so they match endTs from initView.
                startTs = startDate.timeInMillis()/1000
                endTs = endDate.timeInMillis()/1000
                getData()
            }
        }

    }


    private fun getData(){
        // Clearing the cursor makes the request start from the first page; a cursor is saved again
        // only when the response has items.
        cursor = ""
        showProgressDialog()
        User.getEventRecord(cursor,startTs,endTs,type,object : ApiCallback<BaseListBean<EventRecordBean>> {
            override fun onResponse(response: ApiResponse<BaseListBean<EventRecordBean>>?) {
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                    if (response?.isSuccess == true) {
                        if (response.data.items != null) {
                            mlist = response.data.items
                        }
                        // A new adapter replaces the old one on every first-page load, so earlier
                        // rows are dropped.
                        adapter = EventRecordAdapter(this@EventRecordActivity, mlist, type)
                        binding.rvList.adapter = adapter

                        // An empty or missing item list shows the no-data view and leaves the
                        // cursor empty, which stops further paging.
                        if ((response.data?.items?.size ?: 0) < 1){
                            binding.nodata.visibility = View.VISIBLE
                        } else {
                            binding.nodata.visibility = View.GONE
                            if (response.data.cursor != null) {
                                cursor = response.data.cursor
                            }
                        }
                    }
                }
            }

            override fun onFailure(request: Request?, exception: Exception?) {
                ThreadUtils.runOnUiThread {
                    dissmissProgressDialog()
                }
            }

        })
    }

    private fun freshData(startTs:Long,endTs:Long){
        // The flag is cleared in both callbacks, so a failed request does not block the next
        // scroll.
        isLoadingMore = true
        User.getEventRecord(cursor,startTs,endTs,type,object : ApiCallback<BaseListBean<EventRecordBean>> {
            override fun onResponse(response: ApiResponse<BaseListBean<EventRecordBean>>?) {
                ThreadUtils.runOnUiThread {
                    isLoadingMore = false
                    val lastSize = response?.data?.items?.size?:0
                    if (response?.isSuccess == true){
                        cursor = response.data.cursor
                        mlist.addAll(response.data.items)
                        // The new rows go at the end of the list; for example, with 20 rows and 10
                        // new ones the list grows to 30 and rows 20 to 29 are inserted.
                        adapter?.notifyItemRangeInserted(mlist.size-response.data.items.size,response.data.items.size)
                        if (lastSize>0){
                            binding.nodata.visibility = View.GONE
                            if (response.data.cursor != null) {
                                cursor = response.data.cursor
                            }
                        }
                    }
                }
            }

            override fun onFailure(request: Request?, exception: Exception?) {
                ThreadUtils.runOnUiThread {
                    isLoadingMore = false
                    dissmissProgressDialog()
                }
            }

        })
    }


}
