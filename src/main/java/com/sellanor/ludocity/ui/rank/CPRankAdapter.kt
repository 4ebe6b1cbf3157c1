/*
 * Shows couple-rank entries from the fourth onward, one row per pair of users, with both avatars,
 * both nicknames, a formatted score and a rank number. The list is held by reference and read at
 * bind and click time. getItemCount and onBindViewHolder both skip the first three entries, so
 * changing the offset means changing both. Tapping either avatar opens that user's profile.
 */
package com.sellanor.ludocity.ui.rank

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.bean.cp.CPRankBean
import com.sellanor.ludocity.databinding.ItemCpRankBinding
import com.sellanor.ludocity.ui.user.UserInfoActivity

class CPRankAdapter(val context: Context, val mlist: ArrayList<CPRankBean.UserRank>) :
    RecyclerView.Adapter<CPRankAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // No parent is passed, so the row root's layout params are not generated from the
        // RecyclerView.
        return ViewHolder(ItemCpRankBinding.inflate(LayoutInflater.from(context), null, false))
    }

    // The first three entries are not part of this list
    override fun getItemCount(): Int {
        // For example, 10 entries give 7 rows, and a list of 3 or fewer gives none.
        return if (mlist.size > 3) {
            mlist.size - 3
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Row 0 reads mlist[3] and shows rank 4 (position + 4).
        val i = position + 3
        if (i <= mlist.size - 1) {
            // Any exception while loading images or setting text is caught and ignored, so the
            // click listeners below are still set.
            try {
                Glide.with(context).load(mlist[i].avatar).override(100, 100)
                    .into(holder.binding.avatar)
                Glide.with(context).load(mlist[i].cp_avatar).override(100, 100)
                    .into(holder.binding.cpAvatar)
                holder.binding.nickname.text = mlist[i].nickname
                holder.binding.cpNickname.text = mlist[i].cp_nickname
                holder.binding.selfValue.text = mlist[i].score_format
                holder.binding.rank.text = (position + 4).toString()

            } catch (e: Exception) {

            }
            holder.binding.avatar.setOnClickListener {
                // The index is computed again from the captured position and read from the list as
                // it is when tapped.
                val uid = mlist[position + 3].uid
                UserInfoActivity.start(context, uid)
            }
            holder.binding.cpAvatar.setOnClickListener {
                val cp_uid = mlist[position + 3].cp_uid
                UserInfoActivity.start(context, cp_uid)

            }
        }
    }

    inner class ViewHolder(val binding: ItemCpRankBinding) : RecyclerView.ViewHolder(binding.root) {


    }

}
