/*
 * String codes naming six shop item types; compare them with equals, because distinct String
 * objects with the same text are not ==.
 */
package com.sellanor.ludocity.constant;

public class ShopTypeCode {
    //气泡
    public static final String SHOP_BUBBLE = "chat_bubble";
    //头像框
    public static final String SHOP_FRAME = "frame";
    //用户名
    public static final String SHOP_NAME = "nameplate";
    //用户进场
    public static final String SHOP_ENTER = "enter";
    //驾驶员
    public static final String SHOP_DRIVE = "driver";
    //用户资料卡
    public static final String SHOP_CARD = "user_card";

}
