/*
 * Renders the gift list and keeps the current selection in RoomGiftDialog.pickGift and
 * pickGiftItem, so the dialog and every rebind read the same choice. A tap posts the gift on RxBus
 * under PICK_LUCKY_GIFT, stores it as picked, then redraws all rows so the highlight moves to it.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.gift.GiftItem
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.ItemGiftDialogBinding
import com.sellanor.ludocity.ui.croom.dialog.RoomGiftDialog
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.RxBus
import java.util.ArrayList

class GiftItemAdapter(private val context:Context,private val mlist: ArrayList<GiftItem>): RecyclerView.Adapter<GiftItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder=ViewHolder(ItemGiftDialogBinding.inflate(LayoutInflater.from(context),null,false))

    override fun getItemCount(): Int=mlist.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Selection is matched by gift_id. Holders are recycled, so every row that is not picked
        // must hide the background and clear any shake left from an earlier bind.
        if (mlist.get(position).gift_id.equals(RoomGiftDialog.pickGift)){
            holder.binding.pickBg.visibility=View.VISIBLE
            val shake = AnimationUtils.loadAnimation(context, R.anim.gift_anim)
            holder.binding.url.startAnimation(shake)
        }else{
            holder.binding.pickBg.visibility=View.GONE
            holder.binding.url.clearAnimation()
        }

        try {
            Glide.with(context).load(mlist.get(position).icon).placeholder(R.mipmap.icon_default_img).into(holder.binding.url)
        } catch (e: Exception) {

        }
        holder.binding.title.text=mlist.get(position).title
        holder.binding.price.text=mlist.get(position).gold.toString()
        holder.binding.root.setOnClickListener {
            // The whole GiftItem is posted, so subscribers get price and icon as well as the id.
            RxBus.getDefault().post(MessageEvent(BusCode.PICK_LUCKY_GIFT,mlist.get(position)))
            RoomGiftDialog.pickGift=mlist.get(position).gift_id
            RoomGiftDialog.pickGiftItem=mlist.get(position)
            // A full refresh is needed because the row that was picked before must lose its
            // highlight too.
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(val binding:ItemGiftDialogBinding):RecyclerView.ViewHolder(binding.root)
}
