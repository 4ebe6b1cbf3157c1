package com.sellanor.ludocity.ui.croom

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.qgame.animplayer.AnimView
import java.io.File

/**
 * Receives the gift effect file (.mp4) Glide downloaded for AnimView.loadAnim and plays it in the
 * room's VAP view, unless the room screen is already gone.
 */
class AnimFileTarget(private val animView: AnimView, private val activity: BaseRoomActivity) : CustomTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        if (activity.isFinishing || activity.isDestroyed || BaseRoomActivity.noSvgaMode) {
            return
        }
        try {
            animView.startPlay(resource)
        } catch (e: Exception) {
            Log.e("ytm", "play anim fail: " + e.message)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        Log.e("ytm", "load anim fail")
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
