/*
 * Shows users as rows of avatar and nickname and reports the tapped row's position through the
 * callback, so the caller looks up the UserInfo and acts on the choice.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ItemVipItemBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import java.util.ArrayList

class GameDialogAdapter(private val context:Context,val mlist:ArrayList<UserInfo>,val callback: NeteaseUserCore.ObjectCallback<Int>) : RecyclerView.Adapter<GameDialogAdapter.ViweHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViweHolder {
        // Inflating with a null parent means the row's root layout params come from RecyclerView
        // defaults, not from the parent.
        return ViweHolder(ItemVipItemBinding.inflate(LayoutInflater.from(context),null,false))
    }

    override fun getItemCount(): Int=mlist.size

    override fun onBindViewHolder(holder: ViweHolder, position: Int) {
            holder.binding.title.setTextColor(Color.parseColor("#ffffff"))
            holder.binding.root.setOnClickListener {
                // Only the adapter position is passed back, so the caller must index mlist itself.
                callback.onBack(position)
            }
        // Any exception from Glide is ignored so the nickname below is still set.
        try {
            Glide.with(context).load(mlist.get(position).avatar).into(holder.binding.icon)
        } catch (e: Exception) {

        }
        holder.binding.title.text=mlist.get(position).nickname

    }

    inner class ViweHolder(val binding: ItemVipItemBinding) : RecyclerView.ViewHolder(binding.root)
}
