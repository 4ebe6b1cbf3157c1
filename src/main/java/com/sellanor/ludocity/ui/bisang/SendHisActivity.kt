/*
 * Shows the records of gold given, in pages fetched with User.getGiveList. getData loads the first
 * page with an empty cursor, and the cursor the server returns marks where the next page starts;
 * an empty cursor means there are no more pages. When the list is scrolled to its end, freshData
 * fetches the next page with that cursor and appends it. The loading flag keeps only one such
 * request in flight.
 */
package com.sellanor.ludocity.ui.bisang

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.BaseListBean
import com.sellanor.ludocity.bean.room.roomlist.RoomRankListBean.RoomRankBean
import com.sellanor.ludocity.databinding.ActivitySendHisBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.ui.bisang.adapter.SendHisAdapter

class SendHisActivity :BaseActivity() {
    private lateinit var binding: ActivitySendHisBinding
    private var adapter:SendHisAdapter?=null
    /**
     * Holds every loaded record; getData replaces it with the first page's list, and freshData
     * appends to it.
     */
    private var mlist=ArrayList<RoomRankBean>()
    private  var cursor=""
    private var loading=false
    override fun initView() {
        binding=ActivitySendHisBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        binding.rvHis.layoutManager=LinearLayoutManager(this)
        adapter= SendHisAdapter(this,mlist)
        binding.rvHis.adapter=adapter
        getData()
        binding.rvHis.setOnScrollChangeListener(object :View.OnScrollChangeListener{
            override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                //到底了
                if(!binding.rvHis.canScrollVertically(1)&&cursor.length>0){
                freshData()
            }
            }
        })

    }
    private fun getData(){
        // A failed first load is ignored, leaving the list empty without showing the nodata view.
        User.getGiveList("",object : ApiCallback<BaseListBean<RoomRankBean>> {
            override fun onFailure(request: Request?, e: java.lang.Exception?) {

            }

            override fun onResponse(response: ApiResponse<BaseListBean<RoomRankBean>>?) {
                ThreadUtils.runOnUiThread {
                    if(response!=null&&response!!.isSuccess){
                      cursor=response!!.data.cursor
                        if(response!!.data.items.size>0){
                        // Swaps the list reference, so later appends by freshData go into this
                        // returned list.
                        mlist=response!!.data.items
                        adapter?.setNewData(mlist)
                        }
                        else{
                        binding.nodata.visibility=View.VISIBLE
                        }
                    }
                    else{
                    binding.nodata.visibility=View.VISIBLE
                    }
                }


            }

        })
    }
    private fun freshData(){
        if(cursor.length>0&&!loading){
        // Set before the request and reset on the UI thread in both callbacks, so a failure still
        // allows a retry on the next scroll.
        loading=true
        User.getGiveList(cursor,object : ApiCallback<BaseListBean<RoomRankBean>> {
            override fun onFailure(request: Request?, e: java.lang.Exception?) {
                ThreadUtils.runOnUiThread { loading=false }
            }

            override fun onResponse(response: ApiResponse<BaseListBean<RoomRankBean>>?) {
                ThreadUtils.runOnUiThread {
                    loading=false
                    if(response!=null&&response!!.isSuccess){
                        cursor=response!!.data.cursor
                        if(response!!.data.items.size>0){
                        // An empty page keeps the old items but still takes the new cursor.
                        mlist.addAll(response!!.data.items)
                        adapter?.setNewData(mlist)
                        }
                    }
                }


            }

        })
    }}
}
