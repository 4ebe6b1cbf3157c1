/*
 * Shows a selectable strip of mic-queue members with an extra "all" cell at position 0, so each
 * member's list index is its adapter position minus one. Picks live in each MicQueue's isPick flag
 * plus the adapter's pickAll flag. Every tap rewrites those flags, reports the chosen uids and
 * nicknames as comma-joined strings through uidBack and nickBack, and then redraws all rows. The
 * member whose uid equals owner shows the tag badge.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.RoomInfo
import com.sellanor.ludocity.databinding.AdapterGiftMemberBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import java.util.ArrayList

class GiftMemberAdapter(private val context:Context,private var mlist:ArrayList<RoomInfo.MicQueue>,private val owner:String,private val uidBack: NeteaseUserCore.ObjectCallback<String>,private val nickBack: NeteaseUserCore.ObjectCallback<String>): RecyclerView.Adapter<GiftMemberAdapter.ViewHolder>() {

    /**
     * Set only by tapping the all cell. Deselecting any single member clears it, but picking
     * members one by one never sets it.
     */
    private var pickAll=false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder=ViewHolder(AdapterGiftMemberBinding.inflate(
        LayoutInflater.from(context),null,false))

    /**
     * The extra item is the all cell. With an empty list the count is 1 and that cell hides its
     * root.
     */
    override fun getItemCount(): Int=mlist.size+1

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Reset on every bind because holders are recycled; only a non-empty all cell turns it
        // back on.
        holder.binding.all.visibility=View.GONE
        if (position==0){
            holder.binding.tag.visibility=View.GONE
            if (mlist.size == 0) {
                holder.binding.root.visibility = View.GONE
            }else{
                holder.binding.all.visibility=View.VISIBLE
            }
            holder.binding.avatar.setImageResource(R.color.white)
            if (pickAll){
                holder.binding.pickBg.visibility=View.VISIBLE
            }else{
                holder.binding.pickBg.visibility=View.GONE
            }
        }else{
            if (owner.equals(mlist.get(position-1).user.uid)){
                holder.binding.tag.visibility=View.VISIBLE
            }else{
                holder.binding.tag.visibility=View.GONE
            }

            if (mlist.get(position-1).isPick){
                holder.binding.pickBg.visibility=View.VISIBLE
            }else{
                holder.binding.pickBg.visibility=View.GONE
            }

            try {
                Glide.with(context).load(mlist.get(position-1).user.avatar).placeholder(R.mipmap.icon_default_avatar).into(holder.binding.avatar)
            } catch (e: Exception) {

            }
        }

        holder.binding.avatar.setOnClickListener {
            if (position==0) {
                if (pickAll){
                    pickAll=false
                    for (i in 0..mlist.size-1){
                        mlist.get(i).isPick=false
                    }
                    // Empty strings tell both callbacks that nothing is selected.
                    uidBack.onBack("")
                    nickBack.onBack("")
                }else{
                    pickAll=true
                    for (i in 0..mlist.size-1){
                        mlist.get(i).isPick=true
                    }
                    // For example, uids a and b give "a,b", while the nickname callback gets the
                    // literal "all" instead of names.
                    uidBack.onBack(mlist.map{it.user.uid}.joinToString(","))
                    nickBack.onBack("all")
                }
            }else{
                if (mlist.get(position-1).isPick){
                    mlist.get(position-1).isPick=false
                    // Once any member is deselected, not everyone is picked, so the all cell loses
                    // its highlight.
                    pickAll=false
                }else{
                    mlist.get(position-1).isPick=true
                }
                // Both strings are rebuilt from the flags in list order. For example, picking
                // index 2 and then index 0 yields "uid0,uid2".
                val pickList=mlist.filter { it.isPick }
                uidBack.onBack(pickList.map{it.user.uid}.joinToString(","))
                nickBack.onBack(pickList.map{it.user.nickname}.joinToString(","))
            }
            notifyDataSetChanged()
        }

    }

    inner class ViewHolder(val binding: AdapterGiftMemberBinding) : RecyclerView.ViewHolder(binding.root)
}
