/*
 * Binds family member rows from a list the adapter keeps by reference, showing avatar, nickname,
 * gender, ID and contribution value. Row taps go to callback with the tapped UserInfo;
 * FamilyMemberActivity uses this to open that member's profile.
 */
package com.sellanor.ludocity.ui.family.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ItemFamilyMemberBinding
import com.sellanor.ludocity.netease.NeteaseUserCore

/**
 * mlist is the caller's list itself, and getItemCount reads its size each time it is asked.
 */
class FamilyMemberAdapter(private val context: Context, val mlist: ArrayList<UserInfo>, val callback:NeteaseUserCore.ObjectCallback<UserInfo>) : RecyclerView.Adapter<FamilyMemberAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFamilyMemberBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener reads the list at the position given when the row was bound.
        holder.binding.root.setOnClickListener {
            callback.onBack(mlist[position])
        }
        // Numeric contribution value shown as plain text.
        holder.binding.gongxian.text = mlist[position].contribution_value.toString()
        try {
            // Glide exceptions are ignored; icon_default_img stands in until the avatar loads.
            Glide.with(context)
                .load(mlist[position].avatar)
                .placeholder(R.mipmap.icon_default_img)
                .into(holder.binding.avatar)
        }catch (_:Exception){

        }
        holder.binding.nickname.text = mlist[position].nickname
        holder.binding.gender.setGender(mlist[position].gender)
        // Shows the username, not the uid, after the "ID:" prefix.
        holder.binding.idText.text = "ID:"+mlist[position].username
    }
    inner class ViewHolder(val binding: ItemFamilyMemberBinding) : RecyclerView.ViewHolder(binding.root)
}
