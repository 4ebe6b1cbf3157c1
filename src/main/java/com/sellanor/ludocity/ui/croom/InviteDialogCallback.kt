package com.sellanor.ludocity.ui.croom

import com.sellanor.ludocity.netease.NeteaseUserCore

/**
 * Confirm button of the "X invites you up mic" dialog: takes the seat the invite carries. A muted
 * seat ("slient") keeps the mic closed, as a tap on that seat does in RoomSeatAdapter.
 */
class InviteDialogCallback(private val pos: Int) : NeteaseUserCore.ObjectCallback<Int> {
    override fun onBack(objects: Int) {
        val vm = BaseRoomActivity.roomVM
        if (vm.roomInfo?.micro_queue?.getOrNull(pos)?.role == "slient") {
            vm.UpMic(pos, false)
        } else {
            vm.UpMic(pos, true)
        }
    }
}
