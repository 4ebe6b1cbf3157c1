/*
 * Binds a ranked list of users, each row showing an avatar, a nickname and a diamond score, with
 * medal icons in place of rank numbers for the top three. When removeOne is true, the first user
 * in mlist is left out: the row count drops by one and each row reads the next entry, so ranks and
 * medals still follow list order. For example, row 0 shows entry 1 with the silver medal, and row
 * 2 shows entry 3 with rank 4. Tapping an avatar opens that user's profile.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ItemRoomCharmBinding
import com.sellanor.ludocity.ui.user.UserInfoActivity
import com.sellanor.ludocity.utils.SvgaPlayUtil
import java.util.Locale

class RoomCharmAdapter(val context: Context, val mlist: ArrayList<UserInfo>,
                       val removeOne:Boolean): RecyclerView.Adapter<RoomCharmAdapter.ViewHolder>() {

    inner class ViewHolder(val binding : ItemRoomCharmBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Gold, silver and bronze icons, indexed by the list position of the user being shown.
     */
    val medalList = arrayListOf(R.mipmap.icon_winner_gold, R.mipmap.icon_winner_silver, R.mipmap.icon_winner_bronze)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemRoomCharmBinding.inflate(LayoutInflater.from(context), null, false))
    }

    override fun getItemCount(): Int {
        if(removeOne){return mlist.size-1}else{
            return mlist.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // s is the index into mlist for this row. Rank and medal visibility are reset first
        // because a recycled view keeps the previous row's settings.
        var s = position
        holder.binding.rank.visibility = View.VISIBLE
        holder.binding.medal.visibility = View.GONE

        // With removeOne the first entry is skipped, so each row shows the next list item
        if(removeOne){
            s = position +1
            if(position<2){
                holder.binding.rank.visibility = View.GONE
                holder.binding.medal.visibility = View.VISIBLE
                holder.binding.medal.setImageResource(medalList[s])
            }
        }else{
            if(position<3){
                holder.binding.rank.visibility = View.GONE
                holder.binding.medal.visibility = View.VISIBLE
                holder.binding.medal.setImageResource(medalList[position])
            }
        }

        holder.binding.rank.text = (s+1).toString()

        if(mlist[s]!=null){
            if(mlist[s].avatar != null){
                val avatar = mlist[s].avatar!!
                SvgaPlayUtil.loadAvatar(context,avatar, holder.binding.avatar)
            }else{
                holder.binding.avatar.setImageDrawable(null)
            }

                holder.binding.nick.text = mlist[s].nickname

                // Scores above 1,000,000 show in millions and scores above 1,000 show in
                // thousands, both with two decimals; for example, 2,345,678 becomes 2.35M and 1500
                // becomes 1.50K. The result fills the _diamond format string.
                if(mlist[s].score > 1000000){
                    val value = String.format(Locale.ENGLISH, "%.2fM", mlist[s].score/1000000.0)
                    holder.binding.score.text = String.format(context.resources.getString(R.string._diamond), value)
                }else if(mlist[s].score > 1000){
                    val value = String.format(Locale.ENGLISH, "%.2fK", mlist[s].score/1000.0)
                    holder.binding.score.text = String.format(context.resources.getString(R.string._diamond), value)
                }else{
                    holder.binding.score.text = String.format(context.resources.getString(R.string._diamond), mlist[s].score.toString())
                }


                // The listener captures s, so it opens the profile of the user shown in this row.
                holder.binding.avatar.setOnClickListener {
                    val uid = mlist[s].uid!!
                    UserInfoActivity.start(context, uid)

                }

        }

    }

}
