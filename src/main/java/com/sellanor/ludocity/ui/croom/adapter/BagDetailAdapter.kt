/*
 * Shows a list of UserInfo records, one row per entry, with nickname, username and gold amount.
 * Rows have no click handling, and the adapter reads mlist directly. Callers that change the list
 * must notify the adapter themselves.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ItemBagDetailBinding

class BagDetailAdapter(
  val context: Context,
  val mlist: java.util.ArrayList<UserInfo>
) : RecyclerView.Adapter<BagDetailAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BagDetailAdapter.ViewHolder {
    var binding = ItemBagDetailBinding.inflate(LayoutInflater.from(context), null, false)

    return ViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return mlist.size
  }

  override fun onBindViewHolder(holder: BagDetailAdapter.ViewHolder, position: Int) {
    holder.binding.nick.text = mlist[position].nickname
    holder.binding.uid.text = mlist[position].username
    // Gold is shown as its raw toString value with no formatting.
    holder.binding.coins.text = mlist[position].gold.toString()
  }

  inner class ViewHolder(val binding: ItemBagDetailBinding) : RecyclerView.ViewHolder(binding.root)

}
