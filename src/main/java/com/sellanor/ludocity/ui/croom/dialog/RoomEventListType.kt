/*
 * Gson type token that parses a JSON array into ArrayList<RoomEvent> while keeping the element
 * type.
 */
package com.sellanor.ludocity.ui.croom.dialog

import com.google.gson.reflect.TypeToken
import com.sellanor.ludocity.bean.room.event.RoomEvent

internal class RoomEventListType : TypeToken<ArrayList<RoomEvent>>()
