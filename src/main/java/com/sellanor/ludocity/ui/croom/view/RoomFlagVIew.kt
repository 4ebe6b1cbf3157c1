/*
 * Builds a banner for a lucky gift win. It shows the sender's avatar, the gift icon, a heading
 * naming the sender and receiver, and a message picked by the count num.
 */
package com.sellanor.ludocity.ui.croom.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.ViewRoomFlagBinding

class RoomFlagVIew(
    context: Context,
    avatar: String,
    sender: String,
    recvier: String,
    icon: String,
    num: Int
) : RelativeLayout(context) {

    val binding = ViewRoomFlagBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        try {
            Glide.with(context).load(avatar).placeholder(R.mipmap.icon_default_img)
                .into(binding.avatar)
            Glide.with(context).load(icon).into(binding.icon)
        } catch (e: java.lang.Exception) {
        }
        // Percent signs are stripped from both names so they cannot act as format specifiers in
        // the String.format template.
        binding.senderNick.text = String.format(
            context.resources.getString(R.string.flag_lucky_head_),
            sender.replace("%", ""), recvier.replace("%", "")
        )
        // A num of 10 or more uses the big-win text: 10 gives flag_win_big, while 9 gives
        // flag_win_normal.
        if (num >= 10)
            binding.content.text =
                String.format(context.resources.getString(R.string.flag_win_big), num.toString())
        else
            binding.content.text =
                String.format(context.resources.getString(R.string.flag_win_normal), num.toString())
        binding.num.text = "x$num"
    }
}
