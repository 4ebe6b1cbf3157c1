/*
 * Shows a list of strings in a RecyclerView, one text row per string, each with the fixed height
 * given to the constructor. Tapping a row passes that row's position to the callback. Rows read
 * the list passed in at bind time.
 */
package com.sellanor.ludocity.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.sellanor.ludocity.databinding.ItemSimpleTextBinding
import com.sellanor.ludocity.netease.NeteaseUserCore

class SimpleTextAdapter(
    val context: Context, val mlist: ArrayList<String>,
    val height: Int,
    val clickBack: NeteaseUserCore.ObjectCallback<Int>
) :
    RecyclerView.Adapter<SimpleTextAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated with no parent, so its XML layout params are not applied here;
        // onBindViewHolder sets them instead.
        return ViewHolder(ItemSimpleTextBinding.inflate(LayoutInflater.from(context), null, false))
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    inner class ViewHolder(val binding: ItemSimpleTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.text.text = mlist[position]
        holder.binding.text.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        /**
         * The callback gets the position captured at bind time, for example 2 for the third
         * string.
         */
        holder.binding.text.setOnClickListener { clickBack.onBack(position) }
    }

}
