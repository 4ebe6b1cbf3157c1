package com.sellanor.ludocity.ui.croom

import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import com.sellanor.ludocity.ui.croom.view.RoomFlagVIew

/**
 * Drives one big-win flag bar in flagView: when its slide-in animation ends the bar stays for
 * 2000 ms and is then removed, the same hold the floating gift banner uses.
 */
class BigWinFlagAnimationListener(
    private val flagView: RoomFlagVIew,
    private val animation: Animation,
    private val activity: BaseRoomActivity
) : Animation.AnimationListener {
    override fun onAnimationStart(p0: Animation?) {
    }

    override fun onAnimationEnd(p0: Animation?) {
        Handler(Looper.getMainLooper()).postDelayed({
            animation.setAnimationListener(null)
            flagView.clearAnimation()
            if (!activity.isDestroyed) {
                activity.binding.flagView.removeView(flagView)
            }
        }, 2000)
    }

    override fun onAnimationRepeat(p0: Animation?) {
    }
}
