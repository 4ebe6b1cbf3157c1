/*
 * When the report option is chosen, opens a web page titled Report on the UI thread, ignoring the
 * Int it receives.
 */
package com.sellanor.ludocity.ui.user

import androidx.annotation.NonNull
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.UriProvider
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.web.WebViewActivity

class ReportDialogCallback(@NonNull val activity: UserInfoActivity) : NeteaseUserCore.ObjectCallback<Int> {
    override fun onBack(objects: Int) {
        ThreadUtils.runOnUiThread(Runnable {
            // The query sets catlog=user, takes ReportUid from the activity's uid and uid from the
            // stored login result, with values concatenated unencoded.
            WebViewActivity.start(activity, (UriProvider.roomReportUrl + "?catlog=user&ReportUid=" + activity.uid + "&uid=" + SharePreStore.getLoginResult().uid), "Report")
        })
    }
}
