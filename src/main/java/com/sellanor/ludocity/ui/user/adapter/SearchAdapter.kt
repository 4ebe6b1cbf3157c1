/*
 * Binds search results into rows that show either users or rooms, chosen by the type string:
 * "user" gives user rows, and any other value gives room rows, whose room fields are first copied
 * into the user display fields of the same GuildMember. For a user row, tapping the button opens a
 * private chat if the NIM friend service reports a friend, and the user's profile otherwise.
 * Tapping the avatar also opens the profile. For a room row, the button first calls the Room API:
 * OpenRoom, or EnterRoom with or without a password from InputDialog. Only a successful response
 * starts BaseRoomActivity, posted to the UI thread. setNewData swaps the whole list.
 */
package com.sellanor.ludocity.ui.user.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.blankj.utilcode.util.ToastUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.guild.GuildMember
import com.sellanor.ludocity.databinding.ItemSearchBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.chat.PrivateChatActivity
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.croom.dialog.InputDialog
import com.sellanor.ludocity.ui.user.UserInfoActivity

class SearchAdapter(
    val context: Context,
    var mlist: ArrayList<GuildMember>,
    val type: String
) : RecyclerView.Adapter<SearchAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSearchBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Room rows: the copy writes into the list items themselves, so after the first bind the
        // nickname, avatar, uid and username fields hold the room's title, thumbnail, room_id and
        // room_code.
        if (type != "user") {
            // Room results reuse the user display fields
            mlist[position].nickname = mlist[position].title
            mlist[position].avatar = mlist[position].thumbnail
            mlist[position].uid = mlist[position].room_id
            mlist[position].username = mlist[position].room_code
            // The button label becomes the room's online count, e.g. online_count 12 shows "12";
            // user rows never set the label here.
            holder.binding.btn.text = mlist[position].online_count.toString()
            holder.binding.gender.visibility = View.GONE
        } else {
            holder.binding.gender.setGender(mlist[position].gender)
        }
        try {
            // Loads at 100 by 100 pixels and skips Glide's memory cache, so each bind fetches
            // again from disk or network; any exception from the load is swallowed and the row
            // still gets its text.
            Glide.with(context).load(mlist[position].avatar)
                .override(100, 100)
                .skipMemoryCache(true)
                .placeholder(R.mipmap.icon_default_img)
                .into(holder.binding.avatar)
        } catch (e: Exception) {
        }
        holder.binding.nick.text = mlist[position].nickname
        // For a room the ID line shows its room_code, e.g. room_code 8801 gives "ID:8801".
        holder.binding.idText.text = "ID:" + mlist[position].username
        if (type == "user") {
            holder.binding.avatar.setOnClickListener {
                val intent = Intent(context, UserInfoActivity::class.java)
                intent.putExtra("uid", mlist[position].uid)
                context.startActivity(intent)
            }
        }
        holder.binding.btn.setOnClickListener {
            if (type == "user") {
                // Friendship is checked at click time, not bind time; a friend gets
                // PrivateChatActivity with uid, nick and avatar extras, and anyone else gets the
                // profile via UserInfoActivity.start.
                if (NIMClient.getService(FriendService::class.java).isMyFriend(mlist[position].uid)) {
                    val intent = Intent(context, PrivateChatActivity::class.java)
                    intent.putExtra("uid", mlist[position].uid)
                    intent.putExtra("nick", mlist[position].nickname)
                    intent.putExtra("avatar", mlist[position].avatar)
                    context.startActivity(intent)
                } else {
                    UserInfoActivity.start(context, mlist[position].uid)
                }
            } else {
                // checkShouldEnterViewRoom is called with the target room id before any request
                // and again after each successful response.
                BaseRoomActivity.checkShouldEnterViewRoom(mlist[position].room_id)
                // When the room id equals the room in the stored user info, OpenRoom is used
                // instead of EnterRoom and no password is asked for; the early return stops the
                // password and plain-entry paths below from also running.
                if (SharePreStore.getUserInfo().room != null && mlist[position].room_id == SharePreStore.getUserInfo().room?.room_id) {
                    Room.OpenRoom(object : ApiCallback<Any> {
                        override fun onResponse(response: ApiResponse<Any>?) {
                            if (response != null && response.isSuccess) {
                                BaseRoomActivity.checkShouldEnterViewRoom(mlist[position].room_id)
                                // The activity start is posted to the UI thread because the
                                // callback's thread is not assumed; an unsuccessful response or
                                // onFailure leaves the user on the search list with no message.
                                ThreadUtils.runOnUiThread {
                                    val intent = Intent(context, BaseRoomActivity::class.java)
                                    intent.putExtra("room_id", mlist[position].room_id)
                                    intent.putExtra("owner", false)
                                    context.startActivity(intent)
                                }
                            }
                        }

                        override fun onFailure(request: Request?, e: Exception?) {

                        }

                    })
                    return@setOnClickListener
                }
                // A room flagged with a password opens InputDialog, and the text it returns
                // through onBack is sent as the password to EnterRoom.
                if (mlist[position].isHas_pwd) {
                    val dialog = InputDialog(context, "Enter Room Password",
                        object : NeteaseUserCore.ObjectCallback<String> {
                            override fun onBack(objects: String) {
                                Room.EnterRoom(mlist[position].room_id, objects, object :
                                    ApiCallback<Any> {
                                    override fun onResponse(response: ApiResponse<Any>?) {
                                        if (response != null && response.isSuccess) {
                                            BaseRoomActivity.checkShouldEnterViewRoom(mlist[position].room_id)
                                            ThreadUtils.runOnUiThread {
                                                val intent =
                                                    Intent(context, BaseRoomActivity::class.java)
                                                intent.putExtra("room_id", mlist[position].room_id)
                                                intent.putExtra("owner", false)
                                                context.startActivity(intent)
                                            }
                                        } else {
                                            // A rejected password or other unsuccessful response
                                            // shows the fail_ string formatted with the response's
                                            // msg.
                                            ThreadUtils.runOnUiThread {
                                                val s =
                                                    String.format(
                                                        context.resources.getString(R.string.fail_),
                                                        response?.msg
                                                    )
                                                ToastUtils.showShort(s)
                                            }
                                        }
                                    }

                                    override fun onFailure(request: Request?, e: Exception?) {

                                    }

                                })
                            }

                        })
                    dialog.show()
                } else {
                    // A room without the password flag calls EnterRoom directly with an empty
                    // password argument and, as in the other branches, opens BaseRoomActivity with
                    // owner false only on success.
                    Room.EnterRoom(mlist[position].room_id, "", object : ApiCallback<Any> {
                        override fun onResponse(response: ApiResponse<Any>?) {
                            if (response != null && response.isSuccess) {
                                BaseRoomActivity.checkShouldEnterViewRoom(mlist[position].room_id)
                                ThreadUtils.runOnUiThread {
                                    val intent = Intent(context, BaseRoomActivity::class.java)
                                    intent.putExtra("room_id", mlist[position].room_id)
                                    intent.putExtra("owner", false)
                                    context.startActivity(intent)
                                }
                            }
                        }

                        override fun onFailure(request: Request?, e: Exception?) {

                        }

                    })
                }
            }
        }
    }

    inner class ViewHolder(val binding: ItemSearchBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces the list reference rather than copying into it, then redraws every row, since no
     * diff is computed.
     */
    fun setNewData(newlist: ArrayList<GuildMember>) {
        mlist = newlist
        notifyDataSetChanged()
    }
}
