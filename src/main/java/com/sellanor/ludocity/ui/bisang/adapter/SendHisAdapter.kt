/*
 * Lists coin transfers from RoomRankBean records, with avatar, nickname, UID, amount sent and
 * time. setNewData replaces the whole list and redraws every row. The resend button on each row
 * opens SendGoldActivity filled in with that row's uid, nickname, avatar and username.
 */
package com.sellanor.ludocity.ui.bisang.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.roomlist.RoomRankListBean
import com.sellanor.ludocity.databinding.ItemSendGoldBinding
import com.sellanor.ludocity.ui.bisang.SendGoldActivity
import com.sellanor.ludocity.utils.DateFormatUtil
import java.util.Locale

class SendHisAdapter(val context: Context, var mlist:ArrayList<RoomRankListBean.RoomRankBean>):RecyclerView.Adapter<SendHisAdapter.ViewHolder>() {
    inner class ViewHolder(val binding:ItemSendGoldBinding):RecyclerView.ViewHolder(binding.root){

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSendGoldBinding.inflate(LayoutInflater.from(context),null,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    /**
     * Replaces the list reference without copying it. notifyDataSetChanged then rebinds every
     * visible row, with no per-item change animation.
     */
    fun setNewData(newList:ArrayList<RoomRankListBean.RoomRankBean>){
        mlist = newList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // As in GiftHisAdapter, image errors are swallowed so the text fields are still bound.
            Glide.with(context).load(mlist[position].avatar).placeholder(R.mipmap.icon_default_img)
                .into(holder.binding.avatar)
        }catch (e:Exception){

        }
        holder.binding.nickname.text = mlist[position].nickname
        holder.binding.idText.text = "UID:"+mlist[position].uid
        // Locale.ENGLISH keeps the formatting the same whatever the device locale is; the gold
        // amount is passed in as a string.
        holder.binding.sendGold.text = String.format(Locale.ENGLISH,context.resources.getString(R.string.sent__coins), mlist[position].gold.toString())
        // ctime is numeric here and is scaled from seconds to milliseconds, for example 1700000000
        // becomes 1700000000000. The pattern puts the day first, unlike GiftHisAdapter.
        holder.binding.date.text = DateFormatUtil().getDateFormat("dd/MM/yyyy   HH:mm:ss", (mlist[position].ctime * 1000))
        holder.binding.resend.setOnClickListener {
            // Reads mlist when the button is clicked, using the position captured at bind time.
            SendGoldActivity.start(context,mlist[position].uid,mlist[position].nickname,mlist[position].avatar,mlist[position].username)
        }
    }
}
