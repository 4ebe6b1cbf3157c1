/*
 * Keeps ArrayList<RoomInfo.MicQueue> at runtime, so Gson can parse a JSON array of mic-queue
 * entries.
 */
package com.sellanor.ludocity.ui.croom

import com.google.gson.reflect.TypeToken
import com.sellanor.ludocity.bean.room.RoomInfo

class RoomViewModelEnterChatQueueToken : TypeToken<ArrayList<RoomInfo.MicQueue>>() {
}
