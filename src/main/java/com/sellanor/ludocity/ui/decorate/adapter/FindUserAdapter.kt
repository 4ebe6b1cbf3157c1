/*
 * Lists guild members as search results using the family-member row layout. Each row shows the
 * avatar, nickname and username and hides that layout's tag and management controls. Tapping a row
 * turns the member into a UserInfo and passes it to the callback, so the caller receives a user
 * object rather than a guild member.
 */
package com.sellanor.ludocity.ui.decorate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.bean.guild.GuildMember
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ItemFamilyMmberBinding
import com.sellanor.ludocity.netease.NeteaseUserCore

class FindUserAdapter(private val context: Context, private val mlist:  ArrayList<GuildMember>, val callback: NeteaseUserCore.ObjectCallback<UserInfo>) : RecyclerView.Adapter<FindUserAdapter.ViewHolder>(){

    inner class ViewHolder(val binding: ItemFamilyMmberBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding= ItemFamilyMmberBinding.inflate(LayoutInflater.from(context),null,false)
        return  ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        try {
            Glide
                .with(context)
                .load(mlist[position].avatar)
                .into(holder.binding.avatar)

        }catch (e:Exception){

        }

        holder.binding.nick.text=mlist[position].nickname
        holder.binding.uid.text="ID:"+mlist[position].username
        // These three views serve guild management in the shared row layout. They are hidden on
        // every bind, so recycled rows never show them.
        holder.binding.tag.visibility=View.GONE
        holder.binding.inviteRemove.visibility=View.GONE
        holder.binding.removeAdmin.visibility=View.GONE

        holder.binding.root.setOnClickListener {
            // The UserInfo is built from uid, nickname, avatar and username, in that argument
            // order.
            callback.onBack(UserInfo(mlist[position].uid,mlist[position].nickname,mlist[position].avatar,mlist[position].username))
        }
    }

}
