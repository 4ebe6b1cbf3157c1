/*
 * Shows face images, given as drawable resource IDs in mlist, with titles taken from FaceUtil's
 * faceTitleList at the same index. A tap passes the row position to the callback supplied at
 * construction.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellanor.ludocity.databinding.ItemFaceBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.utils.FaceUtil

class FaceAdapter(
  private val context: Context,
  val mlist: ArrayList<Int>,
  val callback: NeteaseUserCore.ObjectCallback<Int>
) : RecyclerView.Adapter<FaceAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = ItemFaceBinding.inflate(LayoutInflater.from(context), null, false)

    return ViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return mlist.size
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Each entry in mlist is used directly as a drawable resource ID.
    holder.binding.face.setImageResource(mlist[position])
    holder.binding.title.text =
      context.resources.getString(FaceUtil().getInstance().faceTitleList[position])
    // The callback receives the row index, not the resource ID stored at that index.
    holder.binding.root.setOnClickListener { callback.onBack(position) }
  }

  inner class ViewHolder(val binding: ItemFaceBinding) : RecyclerView.ViewHolder(binding.root)
}
