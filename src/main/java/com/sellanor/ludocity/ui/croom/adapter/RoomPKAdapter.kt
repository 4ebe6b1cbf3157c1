/*
 * Shows a ranked list of users where list order is the ranking: the first three rows get medal
 * images and later rows their 1-based number. Each row loads the avatar and nickname and shows a
 * score shortened with K or M, labelled with the diamond or coin string chosen by type. Tapping
 * the avatar opens that user's profile.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ItemRoomPkRankBinding
import com.sellanor.ludocity.ui.user.UserInfoActivity
import java.util.Locale

/**
 * type 0 shows scores as diamonds, any other type as coins.
 */
class RoomPKAdapter(val context: Context , val mlist: ArrayList<UserInfo> , val type : Int)  :  RecyclerView.Adapter<RoomPKAdapter.ViewHolder>()  {

    inner class ViewHolder(val binding : ItemRoomPkRankBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomPKAdapter.ViewHolder {
        val binding = ItemRoomPkRankBinding.inflate(LayoutInflater.from(context) , null , false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions 0 to 2 show the icon_winner images with empty text, and later positions clear
        // the background; e.g. position 4 shows "5". Both fields are set in every branch because
        // rows are recycled.
        when(position){
            0 ->{
                holder.binding.rank.setBackgroundResource(R.mipmap.icon_winner_gold)
                holder.binding.rank.text = ""
            }
            1 ->{
                holder.binding.rank.setBackgroundResource(R.mipmap.icon_winner_silver)
                holder.binding.rank.text = ""
            }
            2 ->{
                holder.binding.rank.setBackgroundResource(R.mipmap.icon_winner_bronze)
                holder.binding.rank.text = ""
            }
            else -> {
                holder.binding.rank.setBackgroundResource(0)
                holder.binding.rank.text = "${position+1}"
            }
        }

        try{
            // The image is requested at 100 by 100 pixels, and an exception while starting the
            // load is swallowed.
            Glide.with(context).load(mlist[position].avatar).override(100,100).into(holder.binding.avatar)
        }
        catch (e: Exception){}
        holder.binding.nick.text = mlist[position].nickname

        if(type == 0){
            // Above 1,000,000 shows millions and above 1000 thousands, both with two decimals;
            // e.g. 2,345,678 gives "2.35M", 1500 gives "1.50K", and exactly 1000 stays "1000".
            // Locale.ENGLISH keeps the decimal point a dot.
            if(mlist[position].score > 1000000){
                holder.binding.value.text = String.format(context.resources.getString(R.string._diamond) , String.format(Locale.ENGLISH , "%.2fM" , mlist[position].score.toDouble() / 1000000   ))
            }
            else if(mlist[position].score > 1000){
                holder.binding.value.text = String.format(context.resources.getString(R.string._diamond) , String.format(Locale.ENGLISH , "%.2fK" , mlist[position].score.toDouble() / 1000  ))
            }
            else{
                holder.binding.value.text = String.format(context.resources.getString(R.string._diamond) , mlist[position].score.toString() )
            }
        }
        else{
            // Only this branch sets the icon; with type 0 the icon stays as inflated.
            holder.binding.icon.setImageResource(R.mipmap.icon_coin_min)
            // Same thresholds and formatting as the diamond branch; only the label string differs.
            if(mlist[position].score > 1000000){
                holder.binding.value.text = String.format(context.resources.getString(R.string._coins) , String.format(Locale.ENGLISH , "%.2fM" , mlist[position].score.toDouble() / 1000000   ))
            }
            else if(mlist[position].score > 1000){
                holder.binding.value.text = String.format(context.resources.getString(R.string._coins) , String.format(Locale.ENGLISH , "%.2fK" , mlist[position].score.toDouble() / 1000  ))
            }
            else{
                holder.binding.value.text = String.format(context.resources.getString(R.string._coins) , mlist[position].score.toString() )
            }
        }

        holder.binding.avatar.setOnClickListener {
            val uid = mlist[position].uid
            UserInfoActivity.start(context , uid )
        }
    }
}
