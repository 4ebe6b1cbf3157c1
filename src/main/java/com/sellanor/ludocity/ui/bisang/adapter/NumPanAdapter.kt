/*
 * Builds a fixed twelve-cell number pad. Digit cells report their value as an Int through
 * callback.onBack. Blank cells get a gray_fa background and no click listener.
 */
package com.sellanor.ludocity.ui.bisang.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.ItemNumPanBinding
import com.sellanor.ludocity.netease.NeteaseUserCore

class NumPanAdapter(private val context: Context,val callback: NeteaseUserCore.ObjectCallback<Int>) : RecyclerView.Adapter<NumPanAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: ItemNumPanBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNumPanBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    // Keypad grid: positions 0..8 are digits 1..9, position 10 is 0, positions 9 and 11 are blank
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position <= 8){
            // Shows position+1; position 4, for example, shows and emits 5.
            holder.binding.number.text = (position+1).toString()
            holder.binding.root.setOnClickListener {
                // Each listener captures the value for its bound position, so a tap reports the
                // digit shown in that cell.
                callback.onBack(position+1)
            }

        }else if (position == 10){
            holder.binding.number.text = 0.toString()
            holder.binding.root.setOnClickListener {
                callback.onBack(0)
            }
        }else{
            // Positions 9 and 11 end up here and get no listener, so taps on them do nothing.
            holder.binding.number.text = ""
            holder.binding.root.setBackgroundResource(R.color.gray_fa)
        }
    }

    override fun getItemCount(): Int {
        // The count is a constant and does not depend on any data. Changing it means changing the
        // position-to-digit branches above.
        return 12
    }
}
