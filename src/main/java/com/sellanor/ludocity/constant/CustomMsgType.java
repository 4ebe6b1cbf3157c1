package com.sellanor.ludocity.constant;

/**
 * Message types 1 to 16 are a separate number space from BusCode. LUCKY_GIFT_WIN is 10 here and 13
 * there, so the two must not be mixed.
 */
public class CustomMsgType {

    //切换麦序
    public static final int CHANGE_QUEUE = 1;
    //进房间提示
    public static final int ENTER_ROOM_NOTICE = 2;
    //进房间宣告
    public static final int ENTER_ROOM_ANNO= 3;
    //公会通知
    public static final int FAMILY_REQUEST = 4;
    //房间送礼物
    public static final int ROOM_SEND_GIFT = 5;
    //驾驶员入场
    public static final int USER_DRIVE_ENTER = 6;
    //使用气泡
    public static final int USER_USE_BUBBLE= 7;
    //使用会员进场
    public static final int USER_FLAG_ENTER = 8;
    //展示表情
    public static final int USER_SHOW_FACE = 9;
    //lucky-gift
    public static final int LUCKY_GIFT_WIN= 10;
    //邀请上麦
    public static final int INVITE_UP_MIC= 11;
    //有用户@我
    public static final int USER_AT_MESSAGE= 12;
    //lucky bag 打赏
    public static final int LUCKY_BAG_WIN= 13;
    //清空房间消息
    public static final int CLEAR_ROOM_MSG= 14;
    //pk 通知房间
    public static final int ROOM_PK_READY= 15;
    //下麦通知本地
    public static final int ROOM_BE_DOWN_MIC= 16;

}
