/*
 * Opens the badge detail screen for the badge the user tapped. The tapped index picks an entry
 * from the loaded profile's badge list, and that entry's title, description and effect icon URL
 * are passed as intent extras.
 */
package com.sellanor.ludocity.ui.user

import android.content.Intent
import androidx.annotation.NonNull
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.netease.NeteaseUserCore

class BadgeClickCallback(@NonNull val activity: UserInfoActivity, @NonNull val response: ApiResponse<UserInfo>) : NeteaseUserCore.ObjectCallback<Int> {
    override fun onBack(index: Int) {
        ThreadUtils.runOnUiThread(Runnable {
            val toLaunch = Intent(activity, BadgeViewActivity::class.java)
            // The index must lie within badge_list and data must be non-null. The title falls back
            // to the badge code when it is null, and desc is only put when it is non-null.
            if (response.data!!.badge_list[index].title != null) {
                toLaunch.putExtra("title", response.data.badge_list[index].title)
            } else {
                toLaunch.putExtra("title", response.data.badge_list[index].code)
            }
            if (response.data.badge_list[index].desc != null) {
                toLaunch.putExtra("desc", response.data.badge_list[index].desc)
            }

            toLaunch.putExtra("url", response.data.badge_list[index].effect_icon)
            activity.startActivity(toLaunch)
        })
    }
}
