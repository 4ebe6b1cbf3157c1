/*
 * Keeps HashMap<String, Any> at runtime, so Gson can deserialize a JSON object as a map.
 */
package com.sellanor.ludocity.ui.croom

import com.google.gson.reflect.TypeToken

class RoomViewModelEnterChatBeanMapToken : TypeToken<HashMap<String, Any>>() {

}
