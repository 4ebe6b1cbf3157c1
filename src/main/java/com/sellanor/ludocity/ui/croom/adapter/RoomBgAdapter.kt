/*
 * Shows background images loaded from URL strings and marks as checked the row whose URL equals
 * nowPick. Tapping another row stores its URL as nowPick, redraws every row so only the new choice
 * is checked, and reports the tapped position through callback.onBack.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.ItemRoomBgBinding
import com.sellanor.ludocity.netease.NeteaseUserCore

/**
 * nowPick is matched against list entries by string equality, so two identical URLs would both
 * show as checked.
 */
class RoomBgAdapter(private val context: Context, val mlist: ArrayList<String>,
                    var nowPick: String,
                    val callback: NeteaseUserCore.ObjectCallback<Int> ): RecyclerView.Adapter<RoomBgAdapter.ViewHolder>() {

    inner class ViewHolder(val binding : ItemRoomBgBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemRoomBgBinding.inflate(LayoutInflater.from(context), null, false))
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            Glide.with(context)
                .load(mlist[position])
                .placeholder(R.mipmap.icon_default_img)
                .into(holder.binding.url)
        }catch (e:Exception){}

        if(nowPick==mlist[position]){
            holder.binding.check.isChecked = true
        }else{
            holder.binding.check.isChecked = false
        }

        holder.binding.root.setOnClickListener {
            // Tapping the row that is already selected returns at once, so the callback fires only
            // when the selection actually changes.
            if(nowPick==mlist[position]){ return@setOnClickListener }
            nowPick = mlist[position]
            notifyDataSetChanged()
            callback.onBack(position)
        }

    }

}
