/*
 * Shows a strip of member avatars with nicknames for one family. Every cell, whichever user it
 * holds, opens FamilyMemberActivity for the same familyId, so the strip works as a single entry
 * point to the full member list.
 */
package com.sellanor.ludocity.ui.family.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ItemUserAvatarBinding
import com.sellanor.ludocity.ui.family.FamilyMemberActivity

/**
 * familyId is non-null here, so FamilyMemberActivity always receives a "family_id" extra from this
 * path.
 */
class UserAvatarAdapter(private val context: Context, val mlist: ArrayList<UserInfo>,val familyId:String) : RecyclerView.Adapter<UserAvatarAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemUserAvatarBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Exceptions while starting the avatar load are ignored; the nickname is still set below.
        try {
            Glide.with(context)
                .load(mlist[position].avatar)
                .placeholder(R.mipmap.icon_default_img)
                .into(holder.binding.avatar)
        }catch (_:Exception){

        }
        holder.binding.nick.text = mlist[position].nickname
        // The tapped user is not passed on; only the family id reaches the member list.
        holder.binding.root.setOnClickListener {
            FamilyMemberActivity.start(context,familyId)
        }
    }

    inner class ViewHolder(val binding: ItemUserAvatarBinding) : RecyclerView.ViewHolder(binding.root)

}
