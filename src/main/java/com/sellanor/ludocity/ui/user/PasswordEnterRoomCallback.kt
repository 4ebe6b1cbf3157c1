/*
 * Handles the reply to a password-protected room entry. On success it launches the room screen for
 * the profile's active room; otherwise it shows the server's message as a toast.
 */
package com.sellanor.ludocity.ui.user

import android.content.Intent
import androidx.annotation.NonNull
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.ui.croom.BaseRoomActivity

class PasswordEnterRoomCallback(@NonNull val response: ApiResponse<UserInfo>, @NonNull val activity: UserInfoActivity) : ApiCallback<Any> {
    override fun onResponse(result: ApiResponse<Any>?) {
        if (result != null && result.isSuccess) {
            val room = BaseRoomActivity
            // Same steps as EnterRoomResponseCallback: the check runs on the response thread, then
            // the intent is built and started on the UI thread.
            room.checkShouldEnterViewRoom(response.data!!.active_room.room_id)
            ThreadUtils.runOnUiThread(Runnable {
                val toLaunch = Intent(activity, BaseRoomActivity::class.java)
                toLaunch.putExtra("room_id", response.data!!.active_room.room_id)
                toLaunch.putExtra("owner", false)
                toLaunch.putExtra("rtr", true)
                activity.startActivity(toLaunch)
            })
        } else {
            ThreadUtils.runOnUiThread(Runnable {
                ToastUtils.showShort(result?.msg)
            })
        }
    }

    /**
     * Transport failures are not reported to the user.
     */
    override fun onFailure(request: Request?, exception: Exception?) {
    }
}
