package com.sellanor.ludocity.ui.croom

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.R
import com.sellanor.ludocity.netease.NeteaseUserCore

/**
 * RoomMusicDialog reports 1 when a song starts or resumes and 0 when it pauses. The room's music
 * icon spins while a song plays, as onResume shows it.
 */
class MusicDialogCallback(private val activity: BaseRoomActivity) : NeteaseUserCore.ObjectCallback<Int> {
    override fun onBack(objects: Int) {
        ThreadUtils.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed) {
                return@runOnUiThread
            }
            activity.binding.musicIcon.clearAnimation()
            if (objects == 1) {
                val animation: Animation = AnimationUtils.loadAnimation(activity, R.anim.loading_anim)
                animation.interpolator = LinearInterpolator()
                activity.binding.musicIcon.startAnimation(animation)
            }
        }
    }
}
