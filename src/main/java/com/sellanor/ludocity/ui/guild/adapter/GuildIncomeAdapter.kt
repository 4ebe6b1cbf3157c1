/*
 * Lists guild members' income for one period, with each row showing diamonds, effective mic days
 * and mic time. The fixed type picks the title for every row: 0 day, 1 week, 2 month. setNewData
 * swaps in a new list and redraws. Tapping a row opens MemberIncomeDetailActivity for that
 * member's uid.
 */
package com.sellanor.ludocity.ui.guild.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.guild.GuildIncomeBean
import com.sellanor.ludocity.databinding.ItemFamilyIncomeBinding
import com.sellanor.ludocity.ui.guild.MemberIncomeDetailActivity
import com.sellanor.ludocity.utils.DateFormatUtil

class GuildIncomeAdapter(private val context: Context, private val type: Int, private var mlist:ArrayList<GuildIncomeBean.GuildIncomeMember>)
    :RecyclerView.Adapter<GuildIncomeAdapter.ViewHolder>() {


    inner class ViewHolder(val binding: ItemFamilyIncomeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding= ItemFamilyIncomeBinding.inflate(LayoutInflater.from(context),null,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    fun setNewData(newlist:ArrayList<GuildIncomeBean.GuildIncomeMember>){
        // The passed list is stored by reference, so later changes the caller makes to it show up
        // here after the next redraw.
        mlist=newlist
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       // Any type other than 0, 1 or 2 sets no title, so the title text stays as the layout or a
       // recycled row left it.
       if(type==0){
           holder.binding.diamondTitle.text = context.resources.getString(R.string.day_diamonds)
       }else    if(type==1){
           holder.binding.diamondTitle.text = context.resources.getString(R.string.week_diamonds)
       }else if(type==2){
           holder.binding.diamondTitle.text = context.resources.getString(R.string.month_diamonds)
       }

        try {
            // The placeholder is shown while loading, and exceptions are ignored so binding
            // continues.
            Glide.with(context).load(mlist[position].avatar)
                .placeholder(R.mipmap.icon_default_img).into(holder.binding.avatar)
        }catch (e:Exception){

        }



        holder.binding.nick.setText(mlist[position].nickname)
        holder.binding.userId.setText( "ID:${mlist[position].username}")
        holder.binding.nowDiamond.setText(mlist[position].current_diamonds.toString())
        holder.binding.vaildDays.setText(mlist[position].micro_effect.toString())
        // micro_duration is taken as seconds and turned into display text by
        // DateFormatUtil.formatSeconds.
        holder.binding.hours.setText(DateFormatUtil().formatSeconds(mlist[position].micro_duration))
        holder.binding.diamondNum.setText(mlist[position].diamonds_income.toString())
        holder.binding.root.setOnClickListener {
            val intent=Intent(context,MemberIncomeDetailActivity::class.java)
            // The detail screen receives the member under the extra key "uid".
            intent.putExtra("uid",mlist[position].uid)
            context.startActivity(intent)

        }
    }
}
