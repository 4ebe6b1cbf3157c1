/*
 * Binds reward items to grid cells: each cell loads the item's image with Glide, shows its title
 * and shows a day label only when the day count is positive.
 */
package com.sellanor.ludocity.ui.rank.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.bean.cp.CPRewardBean
import com.sellanor.ludocity.databinding.ItemCpRewardBinding

class CPRewardAdapter(val context: Context, val mlist:ArrayList<CPRewardBean.CPRankRewardItem>) : RecyclerView.Adapter<CPRewardAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemCpRewardBinding):RecyclerView.ViewHolder(binding.root){

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemCpRewardBinding.inflate(LayoutInflater.from(context)))
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            Glide.with(context).load(mlist[position].img).into(holder.binding.icon)
        }catch (e:Exception){

        }
        holder.binding.title.text = mlist[position].title
        // A day count of 0 or less hides the label. For example, day 7 shows "7D", while day 0 is
        // hidden even though its text is still set to "0D".
        if (mlist[position].day>0){
            holder.binding.days.visibility = View.VISIBLE
        } else {
            holder.binding.days.visibility = View.GONE
        }
        holder.binding.days.text = "${mlist[position].day}"+"D"
    }
}
