/*
 * Supplies five icon-and-title cells for a privilege grid, where index picks the member-limit and
 * admin-limit tier shown in the last two cells. Positions 0 to 2 use fixed titles from string
 * resources; positions 3 and 4 read numList and adminList at index, which binding appends to
 * titleList. Icons come from iconList by position through Glide.
 */
package com.sellanor.ludocity.ui.family.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.ItemVipItemBinding

class FamilyItemAdapter(private val context: Context, val index:Int) : RecyclerView.Adapter<FamilyItemAdapter.ViewHolder>() {
    /**
     * Five icons, one per position, matching getItemCount.
     */
    private var iconList = arrayListOf<Int>(R.mipmap.vip_privilege_badge,R.mipmap.family_privilege_nameplate,R.mipmap.vip_privilege_frame,R.mipmap.privilege_members,R.mipmap.privilege_admins)
    private var titleList = arrayListOf<String>(context.resources.getString(R.string.badge),context.resources.getString(R.string.tab_nameplate),context.resources.getString(R.string.tab_frame))
    /**
     * Six tiers here and in adminList, so index must be 0 to 5; index 2 puts "Family Members\n200
     * Max" at position 3 and "Family Admins\n10 Max" at position 4.
     */
    private var numList = arrayListOf<String>("Family Members\n50 Max","Family Members\n100 Max","Family Members\n200 Max","Family Members\n500 Max","Family Members\n800 Max","Family Members\n1200 Max")
    private var adminList = arrayListOf<String>("Family Admins\n3 Max","Family Admins\n6 Max","Family Admins\n10 Max","Family Admins\n20 Max","Family Admins\n30 Max","Family Admins\n40 Max")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVipItemBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The first bind places these two entries at positions 3 and 4, which is where those cells
        // read them.
        titleList.add(numList[index])
        titleList.add(adminList[index])
        holder.binding.title.text = titleList[position]
        // Title is forced to white whatever the layout sets.
        holder.binding.title.setTextColor(Color.parseColor("#ffffff"))
        // Any exception from starting the Glide load is ignored, so the title still shows.
        try {
            Glide.with(context).load(iconList[position])
                .placeholder(R.mipmap.icon_default_avatar)
                .into(holder.binding.icon)
        }catch (_:Exception){

        }
    }
    inner class ViewHolder(val binding: ItemVipItemBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * Fixed at five, matching the iconList entries and titleList positions 0 to 4.
     */
    override fun getItemCount(): Int {
        return 5
    }
}
