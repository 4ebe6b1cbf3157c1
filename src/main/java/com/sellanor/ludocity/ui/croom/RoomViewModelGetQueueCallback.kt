/*
 * Callback for an SDK request that returns a list of string key/value Entry pairs. The success,
 * failure-code and exception paths all return without acting on their argument.
 */
package com.sellanor.ludocity.ui.croom

import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.util.Entry

class RoomViewModelGetQueueCallback : RequestCallback<List<Entry<String, String>>> {
    override fun onSuccess(param: List<Entry<String, String>>?) {

    }

    override fun onFailed(code: Int) {

    }

    override fun onException(exception: Throwable) {

    }

}
