/*
 * Keeps the generic type BaseListBean<LuckyBag> at runtime, so Gson can deserialize a list
 * response into it.
 */
package com.sellanor.ludocity.ui.croom

import com.google.gson.reflect.TypeToken
import com.sellanor.ludocity.bean.BaseListBean
import com.sellanor.ludocity.bean.room.gift.LuckyBag

class RoomViewModelBagListLuckyBagToken : TypeToken<BaseListBean<LuckyBag>>() {
}
