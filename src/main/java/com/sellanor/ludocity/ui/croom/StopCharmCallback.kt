package com.sellanor.ludocity.ui.croom

import com.sellanor.ludocity.netease.NeteaseUserCore

/**
 * Confirm button of the "stop charm mode" dialog the owner opens from the charm countdown.
 */
class StopCharmCallback : NeteaseUserCore.ObjectCallback<Int> {
    override fun onBack(objects: Int) {
        BaseRoomActivity.roomVM.stopCharm()
    }
}
