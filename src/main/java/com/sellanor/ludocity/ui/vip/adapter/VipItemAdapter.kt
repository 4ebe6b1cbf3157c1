/*
 * Fills a grid with every privilege, shown dimmed unless its auth_id appears in the privilege list
 * of the VIP level at index within VIPActivity.vipbean. Each bind first resets a row to dimmed and
 * unclickable. A matching row is then raised to full opacity and given a click that opens
 * VIPDetailDialog for that item and level. The shared vipbean must be loaded before any row binds.
 */
package com.sellanor.ludocity.ui.vip.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.vip.VipItemDesc
import com.sellanor.ludocity.databinding.ItemVipItemBinding
import com.sellanor.ludocity.ui.vip.VIPActivity
import com.sellanor.ludocity.ui.vip.dialog.VIPDetailDialog

class VipItemAdapter(
    private val context: Context,
    var mlist: ArrayList<VipItemDesc.VipItemDetail>,
    val index:Int,
) : RecyclerView.Adapter<VipItemAdapter.ViewHolder>() {
    private var iconList = arrayListOf(
        R.mipmap.vip_privilege_frame,
        R.mipmap.vip_privilege_enter_effect, R.mipmap.vip_privilege_nameplate,
        R.mipmap.vip_privilege_profile_card,
        R.mipmap.vip_privilege_vip_gift, R.mipmap.vip_privilege_chat_bubble,
        R.mipmap.vip_privilege_driver, R.mipmap.vip_privilege_nickname_color,
        R.mipmap.vip_privilege_no_kick_out,
    )

    inner class ViewHolder(val binding: ItemVipItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemVipItemBinding.inflate(LayoutInflater.from(context), null, false))
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            title.text = mlist[position].auth_name
            // Rows are recycled, so the dimmed look and null listener are set first; otherwise a
            // row once bound to an included privilege would keep its opacity and click.
            icon.alpha=0.3f
            title.alpha=0.3f
            root.setOnClickListener(null)
            // Highlight and enable privileges included in this VIP level
            for (i in 0..VIPActivity.vipbean!!.vip_list[index].auth_list.size-1){
                // For example, with auth_list [1, 4], an item whose auth_id is 4 matches on the
                // second pass; an empty auth_list gives the empty range 0..-1, so the row stays
                // dimmed.
                if (mlist[position].auth_id==VIPActivity.vipbean!!.vip_list[index].auth_list[i]){
                    icon.alpha=1f
                    title.alpha=1f
                    root.setOnClickListener {
                        VIPDetailDialog(context,mlist[position],index).show()
                    }
                }
            }
                try {
                    Glide.with(context).load(mlist[position].auth_icon).placeholder(R.mipmap.icon_default_avatar).into(icon)
                }catch (e:Exception){}
        }
    }
}
