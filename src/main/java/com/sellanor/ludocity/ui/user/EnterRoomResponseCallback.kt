/*
 * After a room-entry request succeeds, launches the room screen for the active room in the viewed
 * user's profile data.
 */
package com.sellanor.ludocity.ui.user

import android.content.Intent
import androidx.annotation.NonNull
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.ui.croom.BaseRoomActivity

class EnterRoomResponseCallback(@NonNull val response: ApiResponse<UserInfo>, @NonNull val activity: UserInfoActivity) : ApiCallback<Any> {
    override fun onResponse(result: ApiResponse<Any>?) {
        // Only a non-null, successful result acts; a failed or null result is ignored without
        // feedback, like onFailure.
        if (result != null) {
            if (result.isSuccess) {
                val room = BaseRoomActivity
                // This check runs on the thread that delivers the response, before the launch is
                // posted to the UI thread.
                room.checkShouldEnterViewRoom(response.data!!.active_room.room_id)
                ThreadUtils.runOnUiThread(Runnable {
                    val toLaunch = Intent(activity, BaseRoomActivity::class.java)
                    toLaunch.putExtra("room_id", response.data!!.active_room.room_id)
                    toLaunch.putExtra("owner", false)
                    toLaunch.putExtra("rtr", true)
                    activity.startActivity(toLaunch)
                })
            }
        }
    }

    override fun onFailure(request: Request?, exception: Exception?) {

    }
}
