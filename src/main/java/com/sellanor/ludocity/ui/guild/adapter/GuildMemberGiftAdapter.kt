/*
 * Shows a fixed list of gift income items, each as a gift icon with its count written as "x" plus
 * the number. The list is given once at construction, and no method here replaces it.
 */
package com.sellanor.ludocity.ui.guild.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.gift.GiftIncomeBean
import com.sellanor.ludocity.databinding.ItemMemberGiftBinding
import com.sellanor.ludocity.utils.DimensionConvert

class GuildMemberGiftAdapter (
    private val context: Context,
    private val mlist: ArrayList<GiftIncomeBean.GiftIncomeItem>
    ): RecyclerView.Adapter<GuildMemberGiftAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMemberGiftBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // The icon is sized to 60dp converted to pixels and shows a default image while
            // loading. The memory cache is skipped, and errors are ignored so the count is still
            // set.
            Glide.with(context)
                .load(mlist[position].icon)
                .override(DimensionConvert.dip2px(context,60f), DimensionConvert.dip2px(context,60f))
                .skipMemoryCache(true)
                .placeholder(R.mipmap.icon_default_img)
                .into(holder.binding.image)
        }catch (e:Exception){}
        // For example, a num of 3 shows "x3".
        holder.binding.num.text = "x"+ mlist[position].num
    }

    inner class ViewHolder(val binding: ItemMemberGiftBinding):RecyclerView.ViewHolder(binding.root)
}
