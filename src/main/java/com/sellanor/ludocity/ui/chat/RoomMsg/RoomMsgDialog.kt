/*
 * Shows the recent-contact list in a full-screen dialog over the given activity. Construction sets
 * up the layout, window and adapter, subscribes to the default RxBus, and loads the list once.
 * Each later bus event triggers another load, and the subscription is released when the dialog
 * leaves the window. Loads go through NeteaseUserCore and return to the UI thread, where the list
 * is swapped and the empty-state view is toggled.
 */
package com.sellanor.ludocity.ui.chat.RoomMsg

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogRoomMsgListBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.chat.adapter.ContactListAdapter
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus

class RoomMsgDialog(context: Activity) : Dialog(context, R.style.progress_dialog) {
    private val activity = context
    private val binding = DialogRoomMsgListBinding.inflate(LayoutInflater.from(context), null, false)

    private var mlist = ArrayList<RecentContact>()
    private var adapter: ContactListAdapter? = null
    private var subscriptions: Observer? = null
    init {
        setContentView(binding.root)
        initWindow()
        binding.disView.setOnClickListener { dismiss() }

        binding.rvMsg.layoutManager = LinearLayoutManager(context)
        adapter = ContactListAdapter(context,mlist,1)
        binding.rvMsg.adapter = adapter
        // The handler ignores the event's content, so any message delivered to this subscription
        // refreshes the list.
        subscriptions = RxBus.getDefault()
            .subscribe(object : ISubcribe<Any?> {
                override fun onEvent(event: MessageEvent<Any?>) {
                 getData()
                }

            })
        getData()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscriptions?.release()
    }
    private fun getData() {
        NeteaseUserCore().checkRecentList(object : NeteaseUserCore.ObjectCallback<List<RecentContact>> {
            override fun onBack(objects: List<RecentContact>) {
                // Adapter and view changes are posted to the UI thread, so the callback may arrive
                // on any thread.
                ThreadUtils.runOnUiThread {
                    // The cast requires the returned list to be an ArrayList. mlist is replaced,
                    // not filled, and then handed to the adapter as its new data.
                    mlist = objects as ArrayList<RecentContact>
                    adapter?.setNewData(mlist)
                    if (mlist.size < 1) {
                        binding.nodata.visibility = View.VISIBLE
                    } else {
                        binding.nodata.visibility = View.GONE
                    }
                }

            }

        })
    }
    private fun initWindow() {
        // Clearing the decor padding and setting MATCH_PARENT for both width and height makes the
        // dialog cover the whole window.
        val window = window!!
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
      window.setGravity(Gravity.CENTER)
        setCancelable(true)
    }
}
