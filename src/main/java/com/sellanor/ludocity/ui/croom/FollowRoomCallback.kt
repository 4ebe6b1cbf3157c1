package com.sellanor.ludocity.ui.croom

import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R

/**
 * Result of the follow-room request sent from the followRoom button. A success marks the room as
 * followed and gives the button the grey "followed" background, the same state getRoomInfo shows
 * for a room already followed.
 */
class FollowRoomCallback(private val activity: BaseRoomActivity) : ApiCallback<Any> {
    override fun onResponse(response: ApiResponse<Any>?) {
        ThreadUtils.runOnUiThread {
            if (response != null && response.isSuccess) {
                BaseRoomActivity.roomVM.follow = true
                BaseRoomActivity.roomVM.roomInfo?.setIs_follow(true)
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.binding.followRoom.setBackgroundResource(R.drawable.bg_gray_radius25)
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
