/*
 * Lists chat room members with avatar, nickname and a remove button. Pressing remove calls
 * Room.setAdmin for that member's account in roomId. The role sent is "admin_cancel" when isAdmin
 * is true and "normal" otherwise. On a successful response it shows a toast, deletes the member
 * from mlist and rebinds the whole list on the UI thread. Failed requests change nothing on
 * screen.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.ItemBlacklistBinding
import com.sellanor.ludocity.http.Room

class BlackListAdapter(
  private val context: Context,
  private val roomId: String,
  var mlist: java.util.ArrayList<ChatRoomMember>,
  val isAdmin:Boolean
) : RecyclerView.Adapter<BlackListAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    var binding = ItemBlacklistBinding.inflate(LayoutInflater.from(context), null, false)

    return ViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return mlist.size
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    try {
      Glide.with(context)
        .load(mlist[position].avatar)
        .placeholder(R.mipmap.icon_default_img).into(holder.binding.avatar)
    } catch (ignore: java.lang.Exception) {
    }
    holder.binding.nick.text = mlist[position].nick
    // The role depends only on isAdmin, so every row in one adapter sends the same role.
    var setRole="normal"
    if (isAdmin){
      setRole="admin_cancel"
    }
    holder.binding.remove.setOnClickListener {
      // The member is read at click time using the position captured at bind, then removed by
      // object rather than by index.
      val member = mlist[position]
      Room.setAdmin(roomId,member.account,setRole,object :ApiCallback<Any>{
        // A failed request leaves the list and the screen as they were.
        override fun onFailure(request: Request?, e: java.lang.Exception?) {
        }
        override fun onResponse(response: ApiResponse<Any>?) {
          if (response != null && response.isSuccess){
            ThreadUtils.runOnUiThread {
              ToastUtils.showShort(context.resources.getString(R.string.success))
              mlist.remove(member)
              // A full refresh rebinds every row, so the positions captured in the click listeners
              // match the shorter list again.
              notifyDataSetChanged()
            }
          }
        }
      })
    }
  }

  inner class ViewHolder(val binding: ItemBlacklistBinding) : RecyclerView.ViewHolder(binding.root)
}
