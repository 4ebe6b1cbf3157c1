/*
 * Shows a list of UserInfo rows, each with an avatar, the nickname, the username prefixed with
 * "ID:", and a button whose label is the same btnStr on every row. Tapping anywhere on a row
 * passes that row's UserInfo to callback. The adapter never changes mlist itself, so whoever owns
 * the list must notify the adapter after changing it.
 */
package com.sellanor.ludocity.ui.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.AdapterFindUserBtnBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import java.util.ArrayList

class FindUserBtnAdapter(val context: Context, val mlist: ArrayList<UserInfo>,
                         val btnStr: String,
                         val callback: NeteaseUserCore.ObjectCallback<UserInfo>) : RecyclerView.Adapter<FindUserBtnAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterFindUserBtnBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Exceptions thrown while starting the avatar load are swallowed, so the text fields
            // below are still bound.
            Glide.with(context)
                    .load(mlist[position].avatar)
                    .into(holder.binding.avatar)
        } catch (_: Exception) {
        }
        holder.binding.nick.text = mlist[position].nickname
        holder.binding.uid.text = "ID:"+mlist[position].username
        holder.binding.customBtn.text=btnStr
        // The listener is on the row's root view, not on customBtn, so a tap anywhere on the row
        // triggers the callback.
        holder.binding.root.setOnClickListener {
            callback.onBack(mlist[position])
        }
    }

    inner class ViewHolder(val binding: AdapterFindUserBtnBinding) : RecyclerView.ViewHolder(binding.root)
}
