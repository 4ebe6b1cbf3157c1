/*
 * Callback that receives either an ApiResponse<Any> or a request failure. Neither handler reads
 * what it is given or changes any state.
 */
package com.sellanor.ludocity.ui.croom

import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse

class RoomViewModelQuitRoomCallback : ApiCallback<Any> {
    override fun onResponse(response: ApiResponse<Any>?) {

    }

    override fun onFailure(request: Request?, e: Exception?) {

    }

}
