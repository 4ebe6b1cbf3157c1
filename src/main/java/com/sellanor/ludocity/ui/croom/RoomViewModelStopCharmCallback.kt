/*
 * Callback for a request with an ApiResponse<Any> result. onResponse checks isSuccess null-safely,
 * so a missing response counts as failed, and neither outcome triggers any action.
 */
package com.sellanor.ludocity.ui.croom

import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse

class RoomViewModelStopCharmCallback : ApiCallback<Any> {
    override fun onResponse(response: ApiResponse<Any>?) {
        if (response?.isSuccess == true) {

        }
    }

    override fun onFailure(request: Request?, e: Exception?) {

    }

}
