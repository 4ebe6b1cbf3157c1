package com.sellanor.ludocity.ui.croom

import android.util.Log
import com.sellanor.ludocity.netease.NeteaseUserCore

/**
 * Result of the IM re-login made when the chat room reports status 1 (not logged in). Once the
 * login is back (1) the current room's chat room is entered again; 422 (account refused) is only
 * logged, the room then stays without chat.
 */
class JoinRoomStatusCallback : NeteaseUserCore.ObjectCallback<Int> {
    override fun onBack(objects: Int) {
        if (objects == 1) {
            BaseRoomActivity.roomVM.roomInfo?.room_id?.let { BaseRoomActivity.roomVM.joinRoom(it, "", "") }
        } else {
            Log.e("ytm", "relogin fail: $objects")
        }
    }
}
