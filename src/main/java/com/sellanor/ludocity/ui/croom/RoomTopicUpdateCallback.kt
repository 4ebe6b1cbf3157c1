/*
 * Closes the topic screen once the update request returns, switching to the UI thread to touch the
 * activity. Success dismisses the progress dialog and finishes. Failure also finishes, then shows
 * a short toast made by formatting the fail_ string with the exception message.
 */
package com.sellanor.ludocity.ui.croom

import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R

class RoomTopicUpdateCallback(private val activity: RoomTopicActivity) : ApiCallback<Any> {

    override fun onResponse(response: ApiResponse<Any>?) {
        ThreadUtils.runOnUiThread {
            activity.dissmissProgressDialog()
            activity.finish()
        }
    }

    override fun onFailure(request: Request?, e: Exception?) {
        ThreadUtils.runOnUiThread {
            activity.finish()
            activity.dissmissProgressDialog()
            ToastUtils.showShort(String.format(activity.resources.getString(R.string.fail_),e?.message))
        }
    }
}
