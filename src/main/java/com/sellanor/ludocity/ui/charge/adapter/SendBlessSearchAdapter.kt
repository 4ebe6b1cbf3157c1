/*
 * Binds player search results to rows that show avatar, nickname, username and a gender badge. A
 * tap on the avatar opens that player's profile, and the send button opens SendGoldActivity with
 * the player's uid, nickname, avatar and username.
 */
package com.sellanor.ludocity.ui.charge.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.guild.GuildMember
import com.sellanor.ludocity.databinding.ItemSendBlessSearchBinding
import com.sellanor.ludocity.ui.bisang.SendGoldActivity
import com.sellanor.ludocity.ui.user.UserInfoActivity

class SendBlessSearchAdapter(val context: Context, var mlist: ArrayList<GuildMember>) :
    RecyclerView.Adapter<SendBlessSearchAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSendBlessSearchBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception thrown while starting the Glide load is caught and ignored, so the row
        // still binds its text; the image is loaded at 100 by 100 pixels, kept out of the memory
        // cache, and shows the placeholder until it arrives.
        try {
            Glide.with(context)
                .load(mlist[position].avatar)
                .override(100, 100)
                .skipMemoryCache(true)
                .placeholder(R.mipmap.icon_default_img)
                .into(holder.binding.avatar)
        } catch (e: Exception) {
        }
        holder.binding.nick.text = mlist[position].nickname
        holder.binding.idText.text = mlist[position].username
        // Only "2" selects the second badge; any other value falls back to "1", and a null gender
        // throws at the !!.
        if (mlist[position].gender!!.equals("2")) {
            holder.binding.gender.setGender("2")
        } else {
            holder.binding.gender.setGender("1")

        }
        holder.binding.avatar.setOnClickListener {
            UserInfoActivity.start(context, mlist[position].uid!!)
        }

        holder.binding.send.setOnClickListener {
            // All four values use !!, so a result that lacks any of them throws when send is
            // tapped.
            SendGoldActivity.start(
                context,
                mlist[position].uid!!,
                mlist[position].nickname!!,
                mlist[position].avatar!!,
                mlist[position].username!!
            )
        }
    }

    inner class ViewHolder(val binding: ItemSendBlessSearchBinding) :
        RecyclerView.ViewHolder(binding.root)
}
