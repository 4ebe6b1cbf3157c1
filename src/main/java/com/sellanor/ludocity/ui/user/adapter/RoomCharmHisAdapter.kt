/*
 * Lists past room charm rounds, one row per RoomCharm, with a winner name, an end time and a
 * duration. Tapping a row opens RoomCharmHisDetailDialog for that entry.
 */
package com.sellanor.ludocity.ui.user.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.roomlist.RoomCharmBean
import com.sellanor.ludocity.databinding.ItemRoomCharmHisBinding
import com.sellanor.ludocity.ui.croom.dialog.RoomCharmHisDetailDialog
import com.sellanor.ludocity.utils.DateFormatUtil

class RoomCharmHisAdapter(
    val context: Context,
    val mlist:ArrayList<RoomCharmBean.RoomCharm>
):RecyclerView.Adapter<RoomCharmHisAdapter.ViewHolder>() {
    inner class ViewHolder(val binding:ItemRoomCharmHisBinding):RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemRoomCharmHisBinding.inflate(LayoutInflater.from(context),null,false))
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        // The first element of items is treated as the winner. An empty list shows fixed English
        // text instead of a string resource.
        if (mlist[position].items.size>0){
            holder.binding.winner.text = String.format(context.resources.getString(R.string.winner_),mlist[position].items[0].nickname)
        }else{
            holder.binding.winner.text = "No Winner"
        }
        // end_time is multiplied by 1000 before formatting, so a value of 60 is passed on as
        // 60000.
        holder.binding.date.text = String.format(context.resources.getString(R.string.time_),DateFormatUtil().getDateFormat("dd/MM/yyyy HH:mm:ss",mlist[position].end_time.toLong()*1000))
        // The raw duration goes to formatSeconds unchanged.
        holder.binding.duration.text = String.format(context.resources.getString(R.string.duration_),DateFormatUtil().formatSeconds(mlist[position].duration))

        // The click listener reads mlist at the position captured when the row was bound.
        holder.binding.root.setOnClickListener {
            RoomCharmHisDetailDialog(context, mlist[position]).show()
        }

    }
}
