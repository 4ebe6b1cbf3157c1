/*
 * Shows a list of image URL strings as thumbnails and reports which position was tapped, through a
 * callback registered with setListener. A URL ending in .svga is shown through the .png at the
 * same path.
 */
package com.sellanor.ludocity.ui.user.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.ItemSimplePicBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.utils.DimensionConvert

class SimpleImgAdapter(context: Context, val mlist: ArrayList<String>) :
    RecyclerView.Adapter<SimpleImgAdapter.ViewHolder>() {

    /**
     * This is null until setListener is called, so taps before that do nothing.
     */
    private var clickListener: NeteaseUserCore.ObjectCallback<Int>? = null
    private val context: Context = context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSimplePicBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }


    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        var avatarurl = mlist[position]
        // SVGA animations are previewed through their PNG counterpart
        if (avatarurl.endsWith(".svga")) {
            // replace swaps every ".svga" in the string, not just the suffix: "a.svga/b.svga"
            // becomes "a.png/b.png".
            avatarurl = avatarurl.replace(".svga", ".png")
        }
        try {
            // Each side is sized to DimensionConvert.dip2px of 60, and the image is kept out of
            // Glide's memory cache; load exceptions are swallowed.
            Glide.with(context).load(avatarurl)
                .override(
                    DimensionConvert.dip2px(context, 60f),
                    DimensionConvert.dip2px(context, 60f)
                )
                .skipMemoryCache(true)
                .placeholder(R.mipmap.icon_default_img)
                .into(holder.binding.pic)
        } catch (e: Exception) {
        }
        // The listener receives the position captured at bind time.
        holder.binding.pic.setOnClickListener { clickListener?.onBack(position) }
    }

    inner class ViewHolder(val binding: ItemSimplePicBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setListener(mlistener: NeteaseUserCore.ObjectCallback<Int>) {
        clickListener = mlistener
    }


}
