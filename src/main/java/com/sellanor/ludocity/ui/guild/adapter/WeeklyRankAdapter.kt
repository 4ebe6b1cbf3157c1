/*
 * Shows a weekly ranking list in which each row displays the avatar, nickname and count of the
 * `GuildStarRank` entry at that position. The first three positions show a gold, silver or bronze
 * medal image, and all later positions show a 1-based rank number. The rank comes only from list
 * order, so `mlist` must already be sorted. Tapping an avatar opens the user info screen for that
 * row's `uid`.
 */
package com.sellanor.ludocity.ui.guild.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.guild.GuildStarBean
import com.sellanor.ludocity.databinding.AdapterWeeklyRankBinding
import com.sellanor.ludocity.ui.user.UserInfoActivity

class WeeklyRankAdapter(
    val context: Context, val mlist: ArrayList<GuildStarBean.GuildStarRank>
) : RecyclerView.Adapter<WeeklyRankAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With a null parent, the layout params declared on the row's root in XML are not applied.
        val dataBinding: AdapterWeeklyRankBinding = AdapterWeeklyRankBinding.inflate(
            LayoutInflater.from(context), null, false
        )
        return ViewHolder(dataBinding)

    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // The avatar is requested at 100x100 with a placeholder while it loads, and any
            // exception thrown while setting up the load is swallowed so the text fields still
            // bind.
            Glide.with(context).load(mlist[position].avatar)
                .override(100, 100).placeholder(R.mipmap.icon_default_img).into(holder.binding.avatar)
        } catch (_: Exception) {
        }
        holder.binding.nick.text = mlist[position].nickname
        holder.binding.num.text = "${mlist[position].num}"
        // Each branch sets the visibility of both the medal and the rank, because holders are
        // recycled; a holder reused from position 0 at position 4 would otherwise keep its medal.
        // For example, position 3 hides the medal and shows "4".
        when(position){
            0 ->{
                holder.binding.medal.visibility = View.VISIBLE
                holder.binding.rank.visibility = View.GONE
                holder.binding.medal.setImageResource(R.mipmap.icon_winner_gold)
            }
            1 ->{
                holder.binding.medal.visibility = View.VISIBLE
                holder.binding.rank.visibility = View.GONE
                holder.binding.medal.setImageResource(R.mipmap.icon_winner_silver)
            }
            2 ->{
                holder.binding.medal.visibility = View.VISIBLE
                holder.binding.rank.visibility = View.GONE
                holder.binding.medal.setImageResource(R.mipmap.icon_winner_bronze)
            }
            else ->{
                holder.binding.medal.visibility = View.GONE
                holder.binding.rank.visibility = View.VISIBLE
                holder.binding.rank.text = "${position + 1}"
            }
        }
        holder.binding.avatar.setOnClickListener {
            // The `uid` is read at tap time, using the position captured when the row was bound.
            val uid = mlist[position].uid
            UserInfoActivity.start(context, uid)
        }
    }

    inner class ViewHolder(val binding: AdapterWeeklyRankBinding) : RecyclerView.ViewHolder(binding.root)

}
