/*
 * Shows UserInfo rows with avatar, nickname and ID, and wires each row's controls to open the
 * user's profile, a private chat, or the room the user is currently in. onBindViewHolder fills the
 * row from mlist at the given position and sets click listeners that read mlist[position] again
 * when tapped. The follow button appears only when the user has an active_room with a room_id.
 * Tapping it picks one of three entry paths, depending on whether that room matches the room
 * stored in SharePreStore's user info and whether it has a password. Each successful entry calls
 * BaseRoomActivity.checkShouldEnterViewRoom before starting BaseRoomActivity.
 */
package com.sellanor.ludocity.ui.user.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ItemUserListBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.chat.PrivateChatActivity
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.croom.dialog.InputDialog
import com.sellanor.ludocity.ui.user.UserInfoActivity

/**
 * mlist is a var, so a caller can replace the whole list, and getItemCount and every bind read
 * whichever reference is current.
 */
class UserListAdapter(val context: Context, var mlist: ArrayList<UserInfo>) : RecyclerView.Adapter<UserListAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemUserListBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding: ItemUserListBinding = ItemUserListBinding.inflate(
            LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        try {
            // The avatar is loaded at 100x100 pixels, skipping Glide's memory cache, with
            // icon_default_img as placeholder. Exceptions from starting the load are ignored so
            // the rest of the row still binds.
            Glide.with(context).load(mlist[position].avatar).override(100,100).skipMemoryCache(true).placeholder(R.mipmap.icon_default_img).into(holder.binding.avatar)
        } catch (e: Exception) {
        }
        holder.binding.nick.text = mlist[position].nickname
        holder.binding.idText.text = "ID:" + mlist[position].username
        // Tapping the avatar opens UserInfoActivity with the user's uid under the "uid" extra.
        holder.binding.avatar.setOnClickListener { v: View ->
            context.startActivity(
                Intent(
                    context,
                    UserInfoActivity::class.java
                ).putExtra("uid", mlist[position].uid)
            )
        }
        // The button opens a private chat, passing uid, nick and avatar extras, when NIM's
        // FriendService reports this uid as a friend. Otherwise it opens the profile page through
        // UserInfoActivity.start.
        holder.binding.btn.setOnClickListener { v: View? ->
            if (NIMClient.getService(FriendService::class.java).isMyFriend(mlist[position].uid)) {
                context.startActivity(
                    Intent(
                        context,
                        PrivateChatActivity::class.java
                    ).putExtra("uid", mlist[position].uid)
                        .putExtra("nick", mlist[position].nickname)
                        .putExtra(
                            "avatar",
                            mlist[position].avatar
                        )
                )
            } else {
                UserInfoActivity.start(context,  mlist[position].uid)
            }
        }
        // Both active_room and its room_id must be non-null for the follow button to show. If
        // either is null the button is set to GONE, which also hides it on a reused row.
        if (mlist[position].active_room != null){
            if (mlist[position].active_room.room_id != null){
                holder.binding.follow.visibility = View.VISIBLE
                holder.binding.follow.setOnClickListener {
                    // If the user's active room equals the room saved in the stored user info, it
                    // is reopened with Room.OpenRoom. When no room is stored, room is null and the
                    // tap goes to the enter paths instead.
                    val room = SharePreStore.getUserInfo().room
                    if (room != null && mlist[position].active_room.room_id == room.room_id){
                        // On a successful reopen, BaseRoomActivity starts with owner=false but,
                        // unlike the enter paths, without the rtr extra. A failure or an
                        // unsuccessful response does nothing.
                        Room.OpenRoom(object : ApiCallback<Any?> {
                            override fun onResponse(response: ApiResponse<Any?>?) {
                                if (response?.isSuccess() == true){
                                    BaseRoomActivity.checkShouldEnterViewRoom(mlist[position].active_room.room_id)
                                    // startActivity is posted through ThreadUtils.runOnUiThread so
                                    // that it runs on the UI thread, whichever thread delivers the
                                    // response.
                                    ThreadUtils.runOnUiThread {
                                        context.startActivity(Intent(context,  BaseRoomActivity::class.java).putExtra("room_id", mlist[position].active_room.room_id).putExtra("owner", false))
                                    }
                                }
                            }

                            override fun onFailure(request: Request?, exception: Exception?) {
                            }

                        })
                    }else{
                        // For password-protected rooms, InputDialog collects a string first, and
                        // that string is sent as the password to Room.EnterRoom.
                        if (mlist[position].active_room.isHas_pwd){
                            InputDialog(context, "Enter Room Password", object : NeteaseUserCore.ObjectCallback<String>{
                                override fun onBack(objects: String) {
                                    Room.EnterRoom(mlist[position].active_room.room_id, objects, object : ApiCallback<Any?> {
                                        override fun onResponse(response: ApiResponse<Any?>?) {
                                            if (response?.isSuccess() == true){
                                                BaseRoomActivity.checkShouldEnterViewRoom(mlist[position].active_room.room_id)
                                                ThreadUtils.runOnUiThread {
                                                    context.startActivity(Intent(context,  BaseRoomActivity::class.java).putExtra("room_id", mlist[position].active_room.room_id).putExtra("owner", false).putExtra("rtr", true))
                                                }
                                            } else {
                                                // Only the password path shows the server's msg as a
                                                // toast when the response is not a success.
                                                ThreadUtils.runOnUiThread {
                                                    ToastUtils.showShort(response?.msg)
                                                }
                                            }
                                        }

                                        override fun onFailure(request: Request?, exception: Exception?) {
                                        }
                                    })
                                }
                            }).show()
                        }else{
                            // Rooms without a password are entered with an empty password string.
                            // Unsuccessful and failed responses are ignored here.
                            Room.EnterRoom(mlist[position].active_room.room_id, "", object : ApiCallback<Any?> {
                                override fun onResponse(response: ApiResponse<Any?>?) {
                                    if (response?.isSuccess() == true){
                                        BaseRoomActivity.checkShouldEnterViewRoom(mlist[position].active_room.room_id)
                                        ThreadUtils.runOnUiThread {
                                            context.startActivity(Intent(context,  BaseRoomActivity::class.java).putExtra("room_id", mlist[position].active_room.room_id).putExtra("owner", false).putExtra("rtr", true))
                                        }
                                    }
                                }

                                override fun onFailure(request: Request?, exception: Exception?) {
                                }
                            })
                        }
                    }
                }
            }else{
                holder.binding.follow.visibility = View.GONE
            }
        }else{
            holder.binding.follow.visibility = View.GONE
        }
    }
}
