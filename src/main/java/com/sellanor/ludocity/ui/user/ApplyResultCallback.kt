/*
 * Reports the result of an apply request on the user info screen. Both the server-response path
 * and the transport-failure path switch to the UI thread before touching the activity. Each then
 * dismisses the activity's progress dialog and shows a short toast with either a fixed success
 * string or the server or exception message.
 */
package com.sellanor.ludocity.ui.user

import androidx.annotation.NonNull
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R

class ApplyResultCallback(@NonNull val activity: UserInfoActivity) : ApiCallback<Any> {
    override fun onResponse(result: ApiResponse<Any>?) {
        ThreadUtils.runOnUiThread(Runnable {
            showApplyResult(result, activity)
        })
    }

    private fun showApplyResult(response: ApiResponse<Any>?, activity: UserInfoActivity) {
        // Success needs a non-null response whose isSuccess is true, so a null response falls to
        // the else branch.
        if (response != null
                && response.isSuccess
        ) {
            activity.dissmissProgressDialog()
            ToastUtils.showShort(activity.resources.getString(R.string.apply_success))
        } else {
            // The progress dialog is dismissed on every outcome. Kotlin's nullable toString turns a
            // missing message into the text "null".
            activity.dissmissProgressDialog()
            ToastUtils.showShort(response?.msg.toString())
        }
    }

    override fun onFailure(request: Request?, exception: Exception?) {
        ThreadUtils.runOnUiThread(Runnable {
            activity.dissmissProgressDialog()
            ToastUtils.showShort(exception?.message.toString())
        })
    }
}
