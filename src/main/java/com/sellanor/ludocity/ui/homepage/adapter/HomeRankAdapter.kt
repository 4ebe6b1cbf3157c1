/*
 * Shows a fixed pair of ranking entries whose background animation depends on row position, and
 * reports each tap by its index to one optional listener set through setCallbackListener.
 */
package com.sellanor.ludocity.ui.homepage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sellanor.ludocity.databinding.ItemHomeRankBinding
import com.sellanor.ludocity.netease.NeteaseUserCore

class HomeRankAdapter (
    private val context: Context,
): RecyclerView.Adapter<HomeRankAdapter.ViewHolder>() {

    /**
     * Stays null until setCallbackListener is called, so taps before that do nothing; a later call
     * replaces the earlier listener.
     */
    private var listener: NeteaseUserCore.ObjectCallback<Int>? = null
    inner class ViewHolder(val binding: ItemHomeRankBinding): RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHomeRankBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    fun setCallbackListener(mlistener: NeteaseUserCore.ObjectCallback<Int>){
        listener = mlistener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Row 0 gets room_rank.json and row 1 gets gift_rank.json, and the click callback receives
        // that same index, 0 or 1.
        if (position == 0){
            holder.binding.rlBg.setAnimation("room_rank.json")
        }else{
            holder.binding.rlBg.setAnimation("gift_rank.json")
        }

        holder.binding.root.setOnClickListener {
            listener?.onBack(position)
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}
