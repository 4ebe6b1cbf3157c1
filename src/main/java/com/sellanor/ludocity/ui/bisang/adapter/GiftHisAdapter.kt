/*
 * Shows gift-history records from a caller-owned list of GiftIncomeItem as ItemSendGoldBinding
 * rows with avatar, gift icon, time, nickname and UID. The type argument picks the sentence:
 * "give" uses send_, and any other value uses send_toyou. The adapter has no update method and
 * holds the list by reference, so the caller must notify it when the list changes.
 */
package com.sellanor.ludocity.ui.bisang.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.gift.GiftIncomeBean
import com.sellanor.ludocity.databinding.ItemSendGoldBinding
import com.sellanor.ludocity.utils.DateFormatUtil

class GiftHisAdapter(val context: Context, val mlist:ArrayList<GiftIncomeBean.GiftIncomeItem>,
val type:String):RecyclerView.Adapter<GiftHisAdapter.ViewHolder>() {
    inner class ViewHolder(val binding:ItemSendGoldBinding):RecyclerView.ViewHolder(binding.root){

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without a parent, so the root's layout_ attributes are dropped and
        // RecyclerView supplies default layout params.
        val binding = ItemSendGoldBinding.inflate(LayoutInflater.from(context),null,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Image-loading errors are caught and ignored so that the text fields below still get
        // bound.
        try {
            Glide.with(context).load(mlist[position].avatar).placeholder(R.mipmap.icon_default_img)
                .into(holder.binding.avatar)
            Glide.with(context).load(mlist[position].icon)
                .into(holder.binding.giftIcon)
        }catch (e:Exception){

        }
        // ctime must be a numeric string in seconds; it is scaled to milliseconds, so "1700000000"
        // becomes 1700000000000 before formatting. This conversion sits outside the try block.
        holder.binding.date.text = DateFormatUtil().getDateFormat("yyyy-MM-dd HH:mm", (mlist[position].ctime.toLong() * 1000))
        holder.binding.nickname.text = mlist[position].nickname
        holder.binding.idText.text = "UID:"+mlist[position].uid
        if (type == "give"){
            // send_ takes a single argument made of the title, " x" and the count; for example
            // title "Rose" with num 3 gives "Rose x3".
            holder.binding.sendGold.text = java.lang.String.format(context.resources.getString(R.string.send_), mlist[position].title+" x"+mlist[position].num)
        }else{
            // The nickname, with every '%' removed, fills the first slot of send_toyou, and "title
            // xnum" fills the second.
            holder.binding.sendGold.text = java.lang.String.format(context.resources.getString(R.string.send_toyou), mlist[position].nickname.replace("%","") , mlist[position].title+" x"+mlist[position].num)
        }
        // Each row hides the resend button, whereas SendHisAdapter wires it up.
        holder.binding.resend.visibility = View.GONE
    }
}
