/*
 * Binds a list of UserInfo records into ItemUserinfoBinding rows that show an avatar, a nickname
 * and an ID line. RecyclerView calls onCreateViewHolder to inflate a row, then onBindViewHolder to
 * fill it from mlist at the given position. getItemCount reports mlist's current size.
 */
package com.sellanor.ludocity.ui.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ItemUserinfoBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.utils.DimensionConvert

class UserInfoAdapter(private val context: Context, val mlist: ArrayList<UserInfo>, val callback: NeteaseUserCore.ObjectCallback<Int>) : RecyclerView.Adapter<UserInfoAdapter.ViewHolder>() {

     inner class ViewHolder(val binding: ItemUserinfoBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding: ItemUserinfoBinding = ItemUserinfoBinding.inflate(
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
            // Glide shows icon_default_img until the avatar loads, and any exception thrown while
            // starting the load is ignored, so the text fields below still get bound.
            Glide.with(context).load(mlist[position].avatar).placeholder(R.mipmap.icon_default_img)
                .into(holder.binding.avatar)
        } catch (e: Exception) {
        }
        holder.binding.nick.text = mlist[position].nickname
        // When is_pretty is 1, the ID line shows the current room's room_code from
        // BaseRoomActivity.roomVM instead of the username, which is null if roomInfo is null. It
        // also gets a 32dp left padding (converted to pixels), 20px right padding and the pretty
        // background.
        if (mlist[position].is_pretty == 1) {
            holder.binding.idText.text = BaseRoomActivity.roomVM.roomInfo?.room_code
            holder.binding.idText.setPadding(DimensionConvert.dip2px(context, 32f), 0, 20, 0)
            holder.binding.idText.setBackgroundResource(R.drawable.bg_pretty_min)
        } else {
            // All other users show "ID:" followed by their username, for example "ID:10086".
            holder.binding.idText.text = "ID:" + mlist[position].username
        }
    }
}
