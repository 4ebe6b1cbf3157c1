package com.sellanor.ludocity.utils

import com.sellanor.ludocity.bean.decorate.MyDressBean
import com.sellanor.ludocity.constant.ShopTypeCode

/**
 * Picks the worn item of one dress type from a user's dress list and gives its resource URL (the
 * effect file when there is one, else the icon), or "" when none of that type is worn.
 */
class DressUtil {

    fun findBubble(items: List<MyDressBean.MyDress?>?): String = findUsed(items, ShopTypeCode.SHOP_BUBBLE)

    fun findCard(items: List<MyDressBean.MyDress?>?): String = findUsed(items, ShopTypeCode.SHOP_CARD)

    fun findDriver(items: List<MyDressBean.MyDress?>?): String = findUsed(items, ShopTypeCode.SHOP_DRIVE)

    fun findEnter(items: List<MyDressBean.MyDress?>?): String = findUsed(items, ShopTypeCode.SHOP_ENTER)

    fun findHeadwear(items: List<MyDressBean.MyDress?>?): String = findUsed(items, ShopTypeCode.SHOP_FRAME)

    fun findNameplate(items: List<MyDressBean.MyDress?>?): String = findUsed(items, ShopTypeCode.SHOP_NAME)

    private fun findUsed(items: List<MyDressBean.MyDress?>?, type: String): String {
        if (items == null) return ""
        for (item in items) {
            if (item != null && item.used == 1 && type == item.dress_type) {
                val effect = item.effect_icon
                if (!effect.isNullOrEmpty()) return effect
                return item.icon ?: ""
            }
        }
        return ""
    }
}
