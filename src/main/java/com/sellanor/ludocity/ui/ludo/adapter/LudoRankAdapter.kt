/*
 * Binds room rank entries to rows that show a rank number, a nickname, a formatted amount and an
 * avatar that opens the user's profile. The list and the type string are fixed at construction.
 * onCreateViewHolder inflates the row binding, and onBindViewHolder reads the entry at the bound
 * position from mlist to fill that row. The type decides whether the amount is labelled as
 * diamonds or as coins.
 */
package com.sellanor.ludocity.ui.ludo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.roomlist.RoomRankListBean
import com.sellanor.ludocity.databinding.ItemLudoRankBinding
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.utils.SvgaPlayUtil
import com.sellanor.ludocity.utils.ValueChangeUtil
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale

/**
 * type is compared only against "user_gift_recv"; every other value gets the coins label.
 */
class LudoRankAdapter(
    private val context: Context,
    private val mlist: ArrayList<RoomRankListBean.RoomRankBean>,
    private val type: String
) : RecyclerView.Adapter<LudoRankAdapter.ViewHolder>() {

    //ViewHolder缓存
    inner class ViewHolder(val binding: ItemLudoRankBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LudoRankAdapter.ViewHolder {
        val binding = ItemLudoRankBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: LudoRankAdapter.ViewHolder, position: Int) {
        // Displayed ranks start at 4, so position 0 shows "4" and position 2 shows "6".
        holder.binding.tvRankIndex.text = (position + 4).toString()
        holder.binding.tvLudoNick.text = mlist[position].nickname
        if (type == "user_gift_recv") {
            holder.binding.tvLudoCoins.text = String.format(
                Locale.ENGLISH,
                context.resources.getString(R.string._diamond),
                ValueChangeUtil.setShortStr(mlist[position].gold)
            )
        } else {
            holder.binding.tvLudoCoins.text = String.format(
                Locale.ENGLISH,
                context.resources.getString(R.string._coins),
                ValueChangeUtil.setShortStr(mlist[position].gold)
            )
        }
        // A new avatar view is created on each bind, sized to fill the ivRankAvatar container and
        // cropped to its bounds before the image is loaded into it.
        val avatar = CircleImageView(context)
        avatar.layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        avatar.scaleType = ImageView.ScaleType.CENTER_CROP
        holder.binding.ivRankAvatar.addView(avatar)
        SvgaPlayUtil.loadAvatar(context, mlist[position].avatar, avatar)

        holder.binding.ivRankAvatar.setOnClickListener {
            // Falls back to owner_uid when the entry has no uid.
            UserInfoActivity.start(context, mlist[position].uid ?: mlist[position].owner_uid)
        }

    }

}
