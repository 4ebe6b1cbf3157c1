package com.sellanor.ludocity.ui.croom

import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.R
import com.sellanor.ludocity.netease.NeteaseUserCore

/**
 * Called by BagFinishDialog after its "follow" button followed the room successfully (it only
 * ever reports true). The room is then shown as followed, as FollowRoomCallback does.
 */
class LuckyBagWinCallback(private val activity: BaseRoomActivity) : NeteaseUserCore.BoolCallback {
    override fun Result(result: Boolean) {
        if (!result) {
            return
        }
        ThreadUtils.runOnUiThread {
            BaseRoomActivity.roomVM.follow = true
            BaseRoomActivity.roomVM.roomInfo?.setIs_follow(true)
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.binding.followRoom.setBackgroundResource(R.drawable.bg_gray_radius25)
            }
        }
    }
}
