/*
 * Handles the server's answer to an unfollow-room request for the room screen, posting all work to
 * the UI thread. On success it clears the follow state in the shared room view model, both the
 * flag and the cached room info, and then repaints the follow button. Every outcome ends in a
 * toast; on errors the server message or exception text fills the fail_ format.
 */
package com.sellanor.ludocity.ui.croom

import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R

/**
 * Result of the unfollow-room request. A success clears the follow flag and puts back the green
 * "follow" background that getRoomInfo shows for a room not followed.
 */
class UnfollowRoomCallback(private val activity: BaseRoomActivity) : ApiCallback<Any> {
    override fun onResponse(response: ApiResponse<Any>?) {
        ThreadUtils.runOnUiThread {
            if (response != null && response.isSuccess) {
                BaseRoomActivity.roomVM.follow = false
                BaseRoomActivity.roomVM.roomInfo?.setIs_follow(false)
                // The view model is updated even when the screen is closing; only the write to the
                // view is skipped, because a finishing or destroyed activity no longer shows its
                // binding.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.binding.followRoom.setBackgroundResource(R.drawable.bg_green_gradient_radius13)
                }
                ToastUtils.showShort(activity.resources.getString(R.string.success))
            } else {
                ToastUtils.showShort(String.format(activity.resources.getString(R.string.fail_), response?.msg))
            }
        }
    }

    override fun onFailure(request: Request?, e: Exception?) {
        ThreadUtils.runOnUiThread {
            ToastUtils.showShort(String.format(activity.resources.getString(R.string.fail_), e?.message))
        }
    }
}
