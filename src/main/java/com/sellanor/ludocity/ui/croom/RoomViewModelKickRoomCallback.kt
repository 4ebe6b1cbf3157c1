/*
 * Callback for an SDK request with no result value. Its success, failure-code and exception
 * handlers take no action.
 */
package com.sellanor.ludocity.ui.croom

import com.netease.nimlib.sdk.RequestCallback

class RoomViewModelKickRoomCallback : RequestCallback<Void> {
    override fun onSuccess(param: Void?) {

    }

    override fun onFailed(code: Int) {

    }

    override fun onException(exception: Throwable?) {

    }

}
