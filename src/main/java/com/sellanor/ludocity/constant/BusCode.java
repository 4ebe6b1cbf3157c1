/*
 * Defines int codes from 1 through 25, each value appearing once and assigned in order, so code
 * comparing against them can tell every constant apart. A new code should take 26 so that no two
 * constants share a value. The pk group, 19 to 22, sits between the room codes and the last three.
 */
package com.sellanor.ludocity.constant;

public class BusCode {

    //收到im消息
    public static final int REC_NIM_MSG = 1;
    //选择国家区号
    public static final int CHOOSE_AREA_CODE = 2;
    //发送礼物结果
    public static final int SEND_GIFT = 3;
    //充值后刷新钱包数据
    public static final int RECHARGE_RESULT = 4;
    //发送礼物后刷新钱包数据
    public static final int NEED_FRESH_WALLET = 5;
    //roomlist横向滚动
    public static final int SCROLL_RANK  = 6;
    //开始搜索
    public static final int START_SEARCH = 7;
    //选取lucky-gift
    public static final int PICK_LUCKY_GIFT = 8;
    //设置播放音乐序号
    public static final int ROOM_MUSIC_SET_CHANGE = 9;
    //设置房间进出状态
    public static final int ROOM_ENTER_STATUS= 10;
    //接收房间消息
    public static final int REC_ROOM_MSG= 11;
    //直播间消息发送状态
    public static final int SEND_ROOM_MSG_STATUS = 12;
    //lucky-gift中奖消息
    public static final int LUCKY_GIFT_WIN = 13;
    //用户长按房间用户列表
    public static final int LONG_CLICK_ROOM_USER = 14;
    //用户撤回消息发送广播
    public static final int REC_REINVOKE_MSG = 15;
    //刷新个人数据
    public static final int FRESH_SELF_INFO= 16;
    //封面图用户打赏
    public static final int  REC_BAG_BROADCAST = 17;
    //开启或关闭音效
    public static final int ROOM_EFFECT_SWITCH = 18;

    /**
     * pk 回调
     */
    //开始pk
    public static final int ROOM_START_PK = 19;
    //pk结束
    public static final int ROOM_END_PK = 20;
    //更新pk数据
    public static final int ROOM_UPDATE_PK = 21;
    //准备pk
    public static final int ROOM_PREPARE_PK = 22;

    /**
     * Continues the sequence with 23 after the pk group; like every value here, it must stay
     * unique within this class.
     */
    public static final int P2P_SEND_GIFT = 23;

    public static final int PICK_PHOTO= 24;

    public static final int CHANGE_CP_RANK= 25;
}
