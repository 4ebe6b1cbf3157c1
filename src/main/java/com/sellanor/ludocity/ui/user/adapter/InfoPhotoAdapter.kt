/*
 * Shows a grid of at most nine user photo slots. While there are fewer than nine photos, position
 * 0 is the add slot and photo i appears at position i + 1. At nine photos the add slot disappears
 * and positions match list indexes. Tapping the add slot sends 0 to clickBack, and the modify
 * button sends the photo's rid as an Int. The delete button sends the rid to deleteback only after
 * the user confirms in SingleChoseDialog. New data goes in through setNewData, which redraws every
 * row.
 */
package com.sellanor.ludocity.ui.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.user.PhotosBean
import com.sellanor.ludocity.databinding.ItemInfoPhotoBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog
import java.util.ArrayList

class InfoPhotoAdapter(private val context: Context, var mlist: java.util.ArrayList<PhotosBean.UserPhotoItem>,
                       private val clickBack: NeteaseUserCore.ObjectCallback<Int>,
                       val deleteback: NeteaseUserCore.ObjectCallback<Int>) : RecyclerView.Adapter<InfoPhotoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemInfoPhotoBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    // Below nine photos, position 0 is an extra "add photo" slot
    override fun getItemCount(): Int {
        // For example, ten photos give 9 items, and three photos give 4 items: the add slot plus
        // three photos.
        if (mlist.size>=9){
            return 9
        }else{
            return mlist.size+1
        }
    }

    /**
     * The adapter keeps the list it is given rather than copying it, and notifyDataSetChanged
     * rebinds every visible row.
     */
    fun setNewData(list: ArrayList<PhotosBean.UserPhotoItem>){
        mlist=list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Exactly nine photos leave no add slot, so each position reads mlist[position] directly.
        if (mlist.size==9){
            try {
                Glide.with(context)
                        .load(mlist[position].rurl)
                        .placeholder(R.mipmap.icon_default_img)
                        .into(holder.binding.photo)
            } catch (_: Exception) {
            }
            holder.binding.rlHasPic.visibility= View.VISIBLE
        }else{
            // An empty list yields only the add slot. Its image is cleared and its buttons hidden.
            if (mlist.size>0){
                if (position>0){
                    try {
                        // The list is shifted by one because of the add slot. For example, with
                        // three photos, position 2 shows mlist[1].
                        Glide.with(context)
                                .load(mlist[position-1].rurl)
                                .placeholder(R.mipmap.icon_default_img)
                                .into(holder.binding.photo)
                    } catch (_: Exception) {
                    }
                    holder.binding.rlHasPic.visibility= View.VISIBLE
                }else{
                    // Clearing the image stops a recycled holder from still showing a photo from
                    // an earlier bind.
                    holder.binding.photo.setImageResource(0)
                    holder.binding.rlHasPic.visibility= View.GONE
                }
            }else{
                holder.binding.photo.setImageResource(0)
                holder.binding.rlHasPic.visibility= View.GONE
            }
        }

        // Listeners are set again on every bind, so a recycled holder uses the position from its
        // latest bind.
        holder.binding.delete.setOnClickListener {
            var title=context.resources.getString(R.string.remove_photo)
            var content=context.resources.getString(R.string.remove_photo_content)
            val callback = object : NeteaseUserCore.ObjectCallback<Int> {
                // This runs only when the dialog reports a confirm, and the dialog's value p0 is
                // ignored.
                override fun onBack(p0: Int) {
                    // With nine photos there is no add slot, so positions map directly
                    val index = if (mlist.size==9) position else position-1
                    deleteback.onBack(mlist[index].rid.toInt())
                }
            }
            SingleChoseDialog(context, title, content, callback).show()
        }
        holder.binding.modify.setOnClickListener {
            val index = if (mlist.size==9) position else position-1
            clickBack.onBack(mlist[index].rid.toInt())
        }
        // A tap on the row only does something on the add slot. When all nine slots hold photos,
        // the tap is ignored.
        holder.binding.root.setOnClickListener {
            if (mlist.size==9){
                return@setOnClickListener
            }
            if (position==0){
                clickBack.onBack(0)
            }
        }
    }

    inner class ViewHolder(val binding: ItemInfoPhotoBinding) : RecyclerView.ViewHolder(binding.root)

}
