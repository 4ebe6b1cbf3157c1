/*
 * Lists gold records, one row per EventRecordBean, with a layout chosen by the type passed to the
 * constructor. For "exchange" each row shows the diamond amount and hides the event name; for any
 * other type it shows the event name and hides the diamond field.
 */
package com.sellanor.ludocity.ui.charge.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellanor.ludocity.bean.charge.EventRecordBean
import com.sellanor.ludocity.databinding.ItemEventRecordBinding
import com.sellanor.ludocity.utils.DateFormatUtil

class EventRecordAdapter(
    val context: Context,
    val mlist: ArrayList<EventRecordBean>,
    val type: String
) : RecyclerView.Adapter<EventRecordAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemEventRecordBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // ctime is in seconds and is multiplied by 1000 to give the milliseconds the formatter
        // takes, so 60 becomes 60000.
        holder.binding.date.text =
            DateFormatUtil().getDateFormat("dd/MM/yyyy   HH:mm:ss", mlist[position].ctime * 1000L)
        // Gold always gets a plus sign, so 25 shows as "+25".
        holder.binding.coin.text = "+" + mlist[position].gold

        if(type.equals("exchange")){
            holder.binding.type.visibility=View.GONE
            holder.binding.diamond.text=mlist[position].diamond.toString()
        }else{
            holder.binding.type.visibility=View.VISIBLE
            holder.binding.type.text = mlist[position].event_name
            holder.binding.diamond.visibility=View.GONE
        }

    }

    inner class ViewHolder(val binding: ItemEventRecordBinding) :
        RecyclerView.ViewHolder(binding.root)
}
