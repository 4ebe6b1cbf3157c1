package com.sellanor.ludocity.utils

import android.content.Context
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sellanor.ludocity.R
import java.net.URL

/**
 * Loads SVGA animations (from a URL or from assets) into an SVGAImageView and plays them, and
 * loads avatars with the default avatar as placeholder. Failures are logged and leave the view as
 * it was.
 */
object SvgaPlayUtil {
    private const val TAG = "SvgaPlayUtil"

    @JvmStatic
    fun LoadSvgaInf(view: SVGAImageView?, context: Context?, url: URL?) {
        if (view == null || context == null || url == null) return
        try {
            SVGAParser(context).decodeFromURL(url, completion(view, url.toString()))
        } catch (e: Exception) {
            Log.e(TAG, "load svga fail: $url", e)
        }
    }

    @JvmStatic
    fun LoadLoacalSvga(view: SVGAImageView?, assetName: String) {
        if (view == null) return
        try {
            SVGAParser(view.context).decodeFromAssets(assetName, completion(view, assetName))
        } catch (e: Exception) {
            Log.e(TAG, "load svga fail: $assetName", e)
        }
    }

    @JvmStatic
    fun loadAvatar(context: Context?, avatarUrl: String?, view: ImageView?) {
        if (context == null || view == null) return
        try {
            Glide.with(context)
                .load(avatarUrl)
                .placeholder(R.mipmap.icon_default_avatar)
                .error(R.mipmap.icon_default_avatar)
                .into(view)
        } catch (e: Exception) {
            // Glide refuses a destroyed activity; the view keeps its current image.
            Log.e(TAG, "load avatar fail: $avatarUrl", e)
        }
    }

    private fun completion(view: SVGAImageView, name: String) = object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            view.setImageDrawable(SVGADrawable(videoItem))
            view.startAnimation()
        }

        override fun onError() {
            Log.e(TAG, "parse svga fail: $name")
        }
    }
}
