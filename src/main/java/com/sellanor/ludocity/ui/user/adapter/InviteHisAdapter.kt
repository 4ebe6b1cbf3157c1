/*
 * Lists invited users using the send-gold row layout, with the labels changed to an invite-success
 * message and a chat button. Tapping the button asks NIM's FriendService whether the row's uid is
 * a friend. If it is, PrivateChatActivity opens with the uid, nick and avatar extras. If not, the
 * user's profile opens through UserInfoActivity.start. A date is written only when the row's time
 * is positive.
 */
package com.sellanor.ludocity.ui.user.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.roomlist.RoomRankListBean
import com.sellanor.ludocity.databinding.ItemSendGoldBinding
import com.sellanor.ludocity.ui.chat.PrivateChatActivity
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.utils.DateFormatUtil
import java.util.ArrayList

class InviteHisAdapter(val context: Context, val mlist: ArrayList<RoomRankListBean.RoomRankBean>) : RecyclerView.Adapter<InviteHisAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSendGoldBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            Glide.with(context)
                    .load(mlist[position].avatar)
                    .placeholder(R.mipmap.icon_default_img)
                    .into(holder.binding.avatar)
        } catch (_: Exception) {
        }
        holder.binding.nickname.text = mlist[position].nickname
        holder.binding.idText.text = "ID:" + mlist[position].username
        // The sendGold and resend views from the shared layout are relabelled here for invite
        // history.
        holder.binding.sendGold.text = context.resources.getString(R.string.text_success_invite)
        holder.binding.resend.text=context.resources.getString(R.string.chat)
        holder.binding.resend.setOnClickListener {
            // Friendship is checked when the button is tapped, not when the row is bound, so it
            // reflects the current friend list.
            if (NIMClient.getService(FriendService::class.java).isMyFriend(mlist[position].uid)){
                var intent = Intent(context, PrivateChatActivity::class.java)
                intent.putExtra("uid", mlist[position].uid)
                intent.putExtra("nick", mlist[position].nickname)
                intent.putExtra("avatar", mlist[position].avatar)
                context.startActivity(intent)
            }else{
                UserInfoActivity.start(context,mlist[position].uid)
            }
        }
        mlist[position].time
        // time is in seconds and is multiplied by 1000 to get milliseconds, so 1 becomes 1000.
        // When time is zero or negative, this bind does not set the date text at all.
        if (mlist[position].time>0){
            holder.binding.date.text = DateFormatUtil().getDateFormat("yyyy-MM-dd HH:mm:ss", mlist[position].time * 1000)
        }
    }

    inner class ViewHolder(val binding: ItemSendGoldBinding) : RecyclerView.ViewHolder(binding.root)
}
