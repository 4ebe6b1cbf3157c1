/*
 * Shows a chat room's members as rows, one per mlist entry, filled in two stages: the bind sets
 * what the member object holds (avatar, nick, account), then User.getUserInfo fetches level,
 * dress, VIP and couple data, which is applied on the UI thread. The row's tag carries the account
 * between the stages, so replies for rows that have since been rebound are dropped. Row taps go to
 * the callback and the blacklist button calls Room.setAdmin.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.netease.nimlib.sdk.chatroom.constant.MemberType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ItemRoomOnlineBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.utils.DressUtil

class RoomOnlineAdapter(private val context: Context , val mlist: ArrayList<ChatRoomMember> , val callback: NeteaseUserCore.ObjectCallback<Int>) : RecyclerView.Adapter<RoomOnlineAdapter.ViewHolder>() {
    /**
     * Keeps the nick's inflated colors so each bind can undo a highlight left by a previous member
     * on this recycled row.
     */
    inner class ViewHolder(val binding: ItemRoomOnlineBinding) : RecyclerView.ViewHolder(binding.root) {
        val defaultNickColors = binding.nick.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomOnlineAdapter.ViewHolder {
        val binding = ItemRoomOnlineBinding.inflate(LayoutInflater.from(context),null, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: RoomOnlineAdapter.ViewHolder, position: Int) {
        try {
            // Any exception while starting these loads is swallowed so the rest of the bind still
            // runs.
            Glide.with(context).load(mlist[position].avatar).placeholder(R.mipmap.icon_default_img).into(holder.binding.avatar)
            // Clearing removes a previous member's nameplate from the recycled row; it is set
            // again only if this member's reply has one.
            Glide.with(context).clear(holder.binding.nameSpace)
        }
        catch (e : Exception){}
        holder.binding.nick.text = mlist[position].nick
        // Needed because the VIP branch below only sets the highlight and never clears it.
        holder.binding.nick.setTextColor(holder.defaultNickColors)
        val account = mlist[position].account
        holder.binding.root.tag = account

        // On failure nothing is updated, so the row keeps only avatar, nick and default color.
        User.getUserInfo(mlist[position].account , 0 , 20 , 0,0,0,0,0,0, 1 , object : ApiCallback<UserInfo> {
            override fun onResponse(response: ApiResponse<UserInfo>?) {
                ThreadUtils.runOnUiThread {
                    // Example: a row bound for account A is rebound to B before A's reply arrives;
                    // the tag is now B, so A's data is discarded.
                    if(holder.binding.root.tag != account) return@runOnUiThread
                    val data = response?.data
                    // Both levels must be present; if either is missing, neither badge is updated.
                    if(data?.level?.wealth != null && data.level?.charm != null){
                        holder.binding.wealth.setData(0 , data.level.wealth.lev ,27)
                        holder.binding.charm.setData(1 , data.level.charm.lev ,27)
                    }

                    if(data?.dress?.items != null){
                        // An empty result means no nameplate, and the view stays cleared.
                        if(DressUtil().findNameplate(data.dress.items).length > 0){
                            try {
                                Glide.with(this@RoomOnlineAdapter.context).load(DressUtil().findNameplate(data.dress.items)).into(holder.binding.nameSpace)
                            }
                            catch (e: java.lang.Exception){}
                        }
                    }

                    if(data?.vip_info != null){
                        // VIP level 7 and above get a fixed nick color; lower levels keep the
                        // restored default.
                        if(data.vip_info.lev >= 7){
                            holder.binding.nick.setTextColor(Color.parseColor("#F9C246"))
                        }
                    }

                    // The badge shows only when cp and its lev_info both exist; every other case
                    // hides it, so recycled rows never keep an old badge.
                    data?.cp?.let {
                        if(it.lev_info != null){
                            holder.binding.cp.visibility = View.VISIBLE
                            holder.binding.cp.setData(2 , it.lev_info.lev.toInt() ,27)
                        }
                        else{
                            holder.binding.cp.visibility = View.GONE
                        }
                    } ?: run {
                        holder.binding.cp.visibility = View.GONE
                    }
                }
            }

            override fun onFailure(request: Request?, exception: Exception?) {

            }

        })

        holder.binding.root.setOnClickListener {
            // Tapping one's own row does nothing.
            if(mlist[position].account != SharePreStore.getLoginResult().uid){
                callback.onBack(position)
            }
        }

        holder.binding.addBlack.setOnClickListener {
            // Sends the member's account with the "blacklist" action for the current room; only a
            // successful response shows a toast.
            Room.setAdmin(BaseRoomActivity.roomVM.roomInfo?.room_id , mlist[position].account , "blacklist" , object : ApiCallback<Any> {
                override fun onResponse(response: ApiResponse<Any>?) {
                    if(response != null && response.isSuccess){
                        ThreadUtils.runOnUiThread {
                            ToastUtils.showShort(context.resources.getString(R.string.success))
                        }
                    }
                }

                override fun onFailure(request: Request?, exception: Exception?) {

                }

            })
        }

        // Visible only when the logged-in user is an admin or roomVM reports isOwner, and the
        // member is a guest or normal member.
        if((BaseRoomActivity.roomVM.isAdmin(SharePreStore.getLoginResult().uid) || BaseRoomActivity.roomVM.isOwner)
            && (mlist[position].memberType == MemberType.GUEST || mlist[position].memberType == MemberType.NORMAL)
            ){
            holder.binding.addBlack.visibility = View.VISIBLE
        }
        else{
            holder.binding.addBlack.visibility = View.GONE
        }

    }
}
