package com.sellanor.ludocity.ui.home.Hfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.sellanor.ludocity.databinding.FragmentMsgBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.chat.adapter.ContactListAdapter
import com.sellanor.ludocity.ui.home.HomeTabActivity
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus

class MsgFragment : Fragment() {
    private var mlist = ArrayList<RecentContact>()
    private var adapter: ContactListAdapter? = null
    private lateinit var binding: FragmentMsgBinding
    private var subscriptions: Observer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMsgBinding.inflate(layoutInflater, null, false)
        binding.clearUnread.setOnClickListener {
            HomeTabActivity.redPointView?.setRedPoint(false, 0)
            NIMClient.getService(MsgService::class.java).clearAllUnreadCount()
            getData()
        }
        binding.rvMsg.layoutManager = LinearLayoutManager(context)
        adapter = activity?.let { ContactListAdapter(it, mlist, 0) }
        adapter?.setHasStableIds(true)
        binding.rvMsg.adapter = adapter
        subscriptions = RxBus.getDefault().subscribe(object : ISubcribe<Any?> {
            override fun onEvent(event: MessageEvent<Any?>) {
                getData()
            }
        })
        return binding.root
    }
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            getData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions?.release()
    }

    private fun getData() {
        NeteaseUserCore().checkRecentList(object : NeteaseUserCore.ObjectCallback<List<RecentContact>> {
            override fun onBack(objects: List<RecentContact>) {
                mlist.clear()
                mlist = objects as ArrayList<RecentContact>
                ThreadUtils.runOnUiThread {
                    adapter?.setNewData(mlist)
                    val size = mlist.size
                    if (size < 1) {
                        binding.nodata.visibility = View.VISIBLE
                    } else {
                        binding.nodata.visibility = View.GONE
                    }
                }
            }
        })
    }
}
