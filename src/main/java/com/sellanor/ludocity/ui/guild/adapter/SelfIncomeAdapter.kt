/*
 * Binds per-member income rows by reusing the family income item layout. On each bind it sets
 * fixed English column titles, hides the header and current-diamond blocks, and then fills in
 * micro effect, micro duration and gift diamond income from that row's item. setNewData swaps in a
 * new list by reference and redraws every row.
 */
package com.sellanor.ludocity.ui.guild.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellanor.ludocity.bean.guild.GuildIncomeBean
import com.sellanor.ludocity.databinding.ItemFamilyIncomeBinding
import com.sellanor.ludocity.utils.DateFormatUtil

class SelfIncomeAdapter(
    private val context: Context,
    private val type : Int,
    private var mlist: ArrayList<GuildIncomeBean.GuildIncomeMember>,
    ):RecyclerView.Adapter<SelfIncomeAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFamilyIncomeBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    fun setNewData(newlist: ArrayList<GuildIncomeBean.GuildIncomeMember>){
        mlist = newlist
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The titles and hidden blocks are set again on every bind, so recycled rows always show
        // this layout.
        holder.binding.diamondTitle.text = "Gift income"
        holder.binding.title2.text = "Micro Duration"
        holder.binding.title3.text = "Micro Effect"
        holder.binding.rlHead.visibility = View.GONE
        holder.binding.llNowDiamond.visibility = View.GONE
        // The view named vaildDays holds the micro effect value here.
        holder.binding.vaildDays.text = mlist[position].micro_effect.toString()
        // micro_duration is passed to DateFormatUtil.formatSeconds, and a new formatter is created
        // for each bind.
        holder.binding.hours.text = DateFormatUtil().formatSeconds(mlist[position].micro_duration)
        holder.binding.diamondNum.text = mlist[position].diamonds_income.toString()
    }
    inner class ViewHolder(val binding: ItemFamilyIncomeBinding):RecyclerView.ViewHolder(binding.root)
}
