/*
 * Shows a list of image URLs (mlist) as rows, loading each image with Glide, with optional titles
 * from nlist at the same position. When scale is true, each image is fetched as a bitmap into a
 * custom target that fits it centered, hides the title and fills the row background with a color
 * taken from the bitmap by Palette. Otherwise Glide loads straight into the icon with a
 * placeholder. Row taps report the position through the callback set by setCallbackListener, and
 * each holder's boundUrl stops late image or palette results from landing on a recycled row.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.ItemBsBinding
import com.sellanor.ludocity.netease.NeteaseUserCore

class BSAdapter(
  private val context: Context,
  val mlist: ArrayList<String>,
  val nlist: ArrayList<String>,
  val scale: Boolean
) :

  RecyclerView.Adapter<BSAdapter.ViewHolder>() {
  /**
   * Stays null until setCallbackListener is called, so taps made before then are dropped by the
   * safe call.
   */
  private var listener: NeteaseUserCore.ObjectCallback<Int>? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = ItemBsBinding.inflate(LayoutInflater.from(context), parent, false)
    return ViewHolder(binding)
  }

  override fun getItemCount(): Int {
    // Only mlist sets the row count; a non-empty nlist is read at the same position, so it must be
    // at least as long as mlist.
    return mlist.size
  }

  fun setCallbackListener(mlistener: NeteaseUserCore.ObjectCallback<Int>) {
    listener = mlistener
  }

  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int
  ) {
    if (scale) {
      holder.binding.icon.scaleType = ImageView.ScaleType.FIT_CENTER
      holder.binding.title.visibility = View.GONE
      val url = mlist[position]
      // Recorded before the asynchronous load starts; both the bitmap callback and the palette
      // callback compare against it and return early if the holder has since been bound to another
      // URL.
      holder.boundUrl = url
      try {
        Glide.with(context)
          .asBitmap()
          .load(mlist[position])
          .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
              resource: Bitmap,
              transition: Transition<in Bitmap>?
            ) {
              if (holder.boundUrl != url) return
              holder.binding.icon.setImageBitmap(resource)
              val builder = Palette.from(resource)
              // Fill the item background with the image's dominant color
              builder.generate { palette ->
                if (holder.boundUrl != url) return@generate
                // The background is set only when both a vibrant and a dominant swatch exist;
                // otherwise the row keeps whatever background it already had.
                val vibrantSwatch: Palette.Swatch? = palette!!.vibrantSwatch
                val dominantSwatch: Palette.Swatch? = palette.dominantSwatch
                if ((vibrantSwatch != null) && (dominantSwatch != null)) {
                  val gradientDrawable = GradientDrawable()
                  val vibrant = vibrantSwatch.rgb
                  val vibrantColor = String.format(
                    "#%06X",
                    0xFFFFFF and vibrant
                  )
                  val dominant = dominantSwatch.rgb
                  // Masking drops the alpha byte before formatting as six hex digits, so
                  // 0x80FF8800 becomes "#FF8800" and parseColor returns opaque 0xFFFF8800.
                  val dominantColor = String.format("#%06X", 0xFFFFFF and dominant)
                  // Both gradient stops use the same color, so the drawable is a solid fill.
                  gradientDrawable.colors = intArrayOf(
                    Color.parseColor(dominantColor),
                    Color.parseColor(dominantColor)
                  )
                  gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                  gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                  holder.binding.root.background = gradientDrawable
                }
              }
            }

            // Runs when Glide releases the target, for example when the load is cleared, and puts
            // the default banner back in the icon.
            override fun onLoadCleared(placeholder: Drawable?) {
              holder.binding.icon.setImageResource(R.mipmap.default_banner)
            }
          })
      } catch (ignore: Exception) {
      }
    } else {
      try {
        Glide.with(context)
          .load(mlist[position])
          .placeholder(R.mipmap.icon_default_img).into(holder.binding.icon)
      } catch (ignore: Exception) {
      }
    }
    // An empty nlist means there are no titles at all, so every row hides its title view.
    if (nlist.isNotEmpty()) {
      holder.binding.title.text = nlist[position]
    } else {
      holder.binding.title.visibility = View.GONE
    }
    // The position is captured at bind time and is passed unchanged to the listener.
    holder.binding.root.setOnClickListener { listener?.onBack(position) }
  }

  inner class ViewHolder(val binding: ItemBsBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Stays null for rows bound while scale is false, since only the scale branch sets it.
     */
    var boundUrl: String? = null
  }
}
