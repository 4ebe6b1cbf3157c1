package com.sellanor.ludocity.ui.croom

import android.util.Log
import com.sellanor.ludocity.bean.room.RoomInfo
import com.sellanor.ludocity.netease.NeteaseUserCore

/**
 * Result of the IM login made after entering the chat room failed with a code other than closed
 * (13002) or banned (13003). A successful login enters the same chat room again, as long as it is
 * still the room on screen. The retries are capped so a room that keeps refusing does not loop.
 */
class JoinRoomFailCallback(private val roomInfo: RoomInfo) : NeteaseUserCore.BoolCallback {
    companion object {
        private const val MAX_RETRY = 3
        private var retryRoomId: String? = null
        private var retryCount = 0
    }

    override fun Result(result: Boolean) {
        val roomId = roomInfo.room_id ?: return
        if (!result) {
            Log.e("ytm", "IM login fail, room $roomId not entered")
            return
        }
        if (BaseRoomActivity.roomVM.roomInfo?.room_id != roomId) {
            return
        }
        if (retryRoomId != roomId) {
            retryRoomId = roomId
            retryCount = 0
        }
        if (retryCount >= MAX_RETRY) {
            return
        }
        retryCount++
        BaseRoomActivity.roomVM.joinRoom(roomId, "", "")
    }
}
