/*
 * Lists the members of the chat room roomId in a full-screen dialog and hands back the account of
 * the member the user taps. Building the dialog inflates the layout and calls getData right away,
 * which asks NeteaseUserCore for the member list. When the list arrives, it is applied on the UI
 * thread: an empty list shows the nodata view, and a non-empty one is bound to a
 * RoomOnlineAdapter. The adapter reports a tapped position, which is mapped to that member's
 * account and passed to callback, and then the dialog is dismissed.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogRoomOnlineBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.adapter.RoomOnlineAdapter

import java.util.ArrayList

class RoomOnlineDialog(private val context: Context,val roomId:String,val callback: NeteaseUserCore.ObjectCallback<String>) : Dialog(context, R.style.progress_dialog) {
  private val binding: DialogRoomOnlineBinding

  init {
    val inflater = LayoutInflater.from(context)
    binding = DialogRoomOnlineBinding.inflate(inflater, null, false)
    setContentView(binding.root)
    initWindow()
    binding.back.setOnClickListener { dismiss() }
    getData()
  }

  private fun getData() {
    NeteaseUserCore().getChatRoomUserList(roomId,object : NeteaseUserCore.ObjectCallback<ArrayList<ChatRoomMember>> {
      override fun onBack(objects: ArrayList<ChatRoomMember>) {
        // The view updates go through ThreadUtils.runOnUiThread, so they run on the UI thread
        // whichever thread delivers the list.
        ThreadUtils.runOnUiThread {
          binding.apply {
            if (objects.size==0){
              nodata.visibility=View.VISIBLE
            }else{
              rvList.layoutManager=LinearLayoutManager(context)
              val cAdapter=RoomOnlineAdapter(context,objects,object : NeteaseUserCore.ObjectCallback<Int> {
                override fun onBack(obj: Int) {
                  // obj is used as a position in objects. The callback receives that member's
                  // account before dismissal is posted to the UI thread.
                  callback.onBack(objects[obj].account)
                  ThreadUtils.runOnUiThread {
                    dismiss()
                  }
                }
              })
              rvList.adapter=cAdapter
            }
          }
        }
      }
    })
  }

  /**
   * Uses the same full-screen, centered and cancelable setup as the music dialog, but leaves the
   * dim amount at the theme's value.
   */
  private fun initWindow() {
    val window = window
    window?.decorView?.setPadding(0, 0, 0, 0)
    val attributes = window?.attributes
    attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
    attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
    window?.attributes = attributes
    window?.setGravity(Gravity.CENTER)
    setCancelable(true)
  }
}
