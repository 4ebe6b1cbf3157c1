/*
 * Holds the backend endpoint addresses as string constants, one per server action, each made by
 * appending a relative path to one shared base address. The paths are grouped by service prefix:
 * oauth2 for login and account actions; ptu-api for rooms, gifts, users, the purse, families and
 * guilds; ptu-act for timed room activities; pay for orders and goods; dev for remote
 * configuration; media for uploads; log for client logs; and gamecenter for the game's settings
 * and ranking. There is no logic here, and callers read the constants directly.
 */
package com.sellanor.ludocity.http;

/**
 * Interface fields are implicitly public, static and final, so each entry can be read as
 * UrlRoute.NAME or inherited by implementing the interface. Every value is a constant expression
 * built only from string literals, so concatenation is resolved at compile time and no URL is
 * rebuilt per request. The compiler also copies the finished string into each class that uses it,
 * so changing a path or the base address means recompiling those classes as well.
 */
public interface UrlRoute {
    /**
     * Base address shared by every endpoint below. It ends in a slash and the relative paths start
     * without one, so LOGIN_VERIFY becomes this base followed directly by oauth2/oauth/token.
     * Giving a path a leading slash, or dropping this trailing one, would produce a doubled or a
     * missing separator in the final address. Pointing the app at another server means changing
     * only this value.
     */
    String HOST_URL = "https://api.app.example/api/";
    /* LOGIN */
    // 登录
    String LOGIN_VERIFY = HOST_URL + "oauth2/oauth/token";
    // 获取验证码
    String GET_SMS_CODE = HOST_URL + "oauth2/sms/get_code";
    // 设置密码
    String SET_LOGIN_PASSWORD = HOST_URL + "oauth2/oauth/reset_pwd";
    // 绑定手机号
    String BIND_PHONE = HOST_URL + "oauth2/oauth/bind_phone";
    // 注销
    String DELETE_ACCOUNT = HOST_URL + "oauth2/oauth/delete";
    /*房间*/
    // 开房
    String OPEN_ROOM = HOST_URL + "ptu-api/room/open";
    // 加入房间
    String JOIN_ROOM = HOST_URL + "ptu-api/room/in";
    // 更新房间信息
    String UPDATE_ROOM_INFO = HOST_URL + "ptu-api/room/update_info";
    // 关闭房间
    String CLOSE_ROOM = HOST_URL + "ptu-api/room/close";
    // 房间成员列表
    String ROOM_MEMBER_LIST = HOST_URL + "ptu-api/room/member_list";
    // 关注房间
    String FOLLOW_ROOM = HOST_URL + "ptu-api/room/follow";
    // 取消关注
    String UNFOLLOW_ROOM = HOST_URL + "ptu-api/room/unfollow";
    // 设置管理
    String SET_ROOM_ADMIN = HOST_URL + "ptu-api/room/set_role";
    // 麦序进度
    String ROOM_TIME_COUNT = HOST_URL + "ptu-api/room/mic_progress";
    // 上麦
    String ROOM_UP_MIC = HOST_URL + "ptu-api/room/mic_up";
    // 下麦
    String ROOM_DOWM_MIC = HOST_URL + "ptu-api/room/mic_down";
    // 锁麦
    String ROOM_MIC_LOCK = HOST_URL + "ptu-api/room/mic_lock";
    // 解麦
    String ROOM_MIC_UNLOCK = HOST_URL + "ptu-api/room/mic_unlock";
    // 设置麦位权限
    String ROOM_DISABLE_MIC = HOST_URL + "ptu-api/room/mic_setrole";
    // 离开房间
    String EXIT_ROOM = HOST_URL + "ptu-api/room/out";
    // 房间列表
    String ROOM_LIST = HOST_URL + "ptu-api/room/list";
    // PK开局
    String ROOM_PK_START = HOST_URL + "ptu-act/act/room_pk/start";
    // PK结束
    String ROOM_PK_END = HOST_URL + "ptu-act/act/room_pk/stop";

    /*赠送红包*/
    // 发红包
    String START_ROOM_BAG = HOST_URL + "ptu-act/act/lucky_bag/start";
    // 红包详情
    String ROOM_BAG_DETAIL = HOST_URL + "ptu-act/act/lucky_bag/bag_detail";
    // 查看红包领取记录
    String ROOM_BAG_HIS = HOST_URL + "ptu-act/act/lucky_bag/history";
    /*礼物*/
    // 送礼
    String SEND_GIFT = HOST_URL + "ptu-api/gift/give";
    // 群送礼
    String SEND_ALL_GIFT = HOST_URL + "ptu-api/gift/give_mul";
    // 房间贡献榜
    String GET_ROOM_RANK = HOST_URL + "ptu-api/statics/rank";
    // 启动房间魅力值
    String START_ROOM_CHARM = HOST_URL + "ptu-act/act/gift_race/start";
    // 停止房间魅力值
    String STOP_ROOM_CHARM = HOST_URL + "ptu-act/act/gift_race/stop";
    // 赠送记录
    String GET_SEND_LIST = HOST_URL + "ptu-api/purse/transfer_list";
    // 获取房间魅力值结果
    String GET_CHARM_RESULT = HOST_URL + "ptu-act/act/gift_race/history";
    // 获取礼物列表
    String GET_GIFT_LIST = HOST_URL + "ptu-api/gift/list";
    // 获取装饰商店列表
    String GET_DECORATE_LIST = HOST_URL + "ptu-api/dress/shop_list";
    // 购买装饰
    String BUY_DECORATE = HOST_URL + "ptu-api/dress/buy";
    // 赠送装饰
    String GIVE_DECORATE = HOST_URL + "ptu-api/dress/give";
    // 穿戴装饰
    String USE_DRESS = HOST_URL + "ptu-api/dress/use";
    /* 用户中心*/

    // 获取用户信息
    String GET_USER_INFO = HOST_URL + "ptu-api/user/info";
    // 获取装饰
    String GET_USER_DRESS = HOST_URL + "ptu-api/dress/list";
    // 获取用户礼物墙
    String GET_USER_GIFT = HOST_URL + "ptu-api/gift/history";
    // 我的礼物
    String MY_GIFT = HOST_URL + "ptu-api/gift/my_gift";
    // 获取用户照片墙
    String GET_USER_PHOTOS = HOST_URL + "ptu-api/resource/list";
    // 删除用户照片墙
    String DELETE_USER_PHOTOS = HOST_URL + "ptu-api/resource/delete";
    // 替换用户照片墙
    String REPLACE_USER_PHOTOS = HOST_URL + "ptu-api/resource/replace";
    // 添加用户照片墙
    String UPLOAD_USER_PHOTOS = HOST_URL + "ptu-api/resource/add";
    // 上传图片
    String UPLOAD_PHOTO = HOST_URL + "media/upload/upload";
    //关注
    String USER_FOLLOW = HOST_URL + "ptu-api/user/follow";
    //关注列表
    String USER_FOLLOW_LIST = HOST_URL + "ptu-api/user/follow_list";
    //搜索用户
    String SEARCH_USER = HOST_URL + "ptu-api/search/list";
    //家族信息
    String FAMILY_INFO = HOST_URL + "ptu-api/family/info";
    //家族申请
    String FAMILY_APPLY = HOST_URL + "ptu-api/family/apply";
    //创建家族
    String CREATE_FAMILY = HOST_URL + "ptu-api/family/create";
    // 获取游戏相关配置
    String LUDO_CONFIG = HOST_URL + "gamecenter/game/ludo/get_config";
    // 获取游戏排行榜
    String LUDO_RANK = HOST_URL + "gamecenter/game/ludo/rank";

    /*币值相关*/
    // 获取个人币值
    String GET_WALLET = HOST_URL + "ptu-api/purse/info";
    // 赠送金币
    String GIVE_GOLD = HOST_URL + "ptu-api/purse/transfer";
    // 币值交换
    String EXCHANGE_GOLD = HOST_URL + "ptu-api/purse/change";
    // 创建充值订单
    String CREATE_ORDER = HOST_URL + "pay/order/new";
    // 拉取商品表单
    String GET_GOOD_LIST = HOST_URL + "pay/goods/list";
    // 购买VIP
    String BUY_VIP = HOST_URL + "ptu-api/vip/purchase";
    // VIP页面信息
    String GET_VIP_INFO = HOST_URL + "ptu-api/vip/page_info";
    /*黑名单*/
    //黑名单列表
    String BLOCK_LIST = HOST_URL + "ptu-api/user/relation_list";
    //拉黑
    String BLOCK_USER = HOST_URL + "ptu-api/user/relation_set";
    /*房间*/
    // 设置房间黑名单
    String ADD_USER_BLACKLIST = HOST_URL + "ptu-api/room/set_blacklist";
    /*其他*/
    // 获取配置
    String GET_CONFIG = HOST_URL + "dev/config/get";
    // 获取开屏广告
    String GET_SPLASH = HOST_URL + "dev/splash/get";
    // 获取Banner
    String GET_BANNER = HOST_URL + "dev/banner/get";
    // 日志上传
    String REMOTE_LOG = HOST_URL + "log/logs/write/client/json";
    // 游戏列表
    String GET_BS_LIST = HOST_URL + "ptu-api/game/list";
    // 验证订单
    String VERIFY_ORDER = HOST_URL + "pay/order/client_callback";
    // 币值流水记录
    String GET_EVENT_RECORD = HOST_URL + "ptu-api/purse/event_record";

    /* CP接口 */
    //CP信息
    String CP_INFO = HOST_URL + "ptu-api/cp/info";
    //CP奖励
    String CP_REWARD = HOST_URL + "ptu-api/cp/rank_config";
    //CP榜单
    String CP_RANK = HOST_URL + "ptu-api/cp/rank";
    //邀请列表
    String INVITE_LIST = HOST_URL + "ptu-api/invite/history";
    //CP申请
    String BIND_CP_APPLY = HOST_URL + "ptu-api/cp/apply";
    //CP申请记录
    String CP_RECORD = HOST_URL + "ptu-api/cp/apply_record";
    //CP申请处理
    String CP_APPLY_RESULT = HOST_URL + "ptu-api/cp/apply_result";

    /*家族*/
    //修改家族信息
    String FAMILY_UPDATE = HOST_URL + "ptu-api/family/update";
    //成员列表
    String FAMILY_MEMBER_LIST = HOST_URL + "ptu-api/family/member_list";
    //申请处理
    String FAMILY_APPLY_CONFIRM = HOST_URL + "ptu-api/family/apply_result";
    //离开家族
    String FAMILY_QUIT = HOST_URL + "ptu-api/family/quit";
    //踢出家族
    String FAMILY_KICK = HOST_URL + "ptu-api/family/kick";
    //解散家族
    String FAMILY_DISBAND = HOST_URL + "ptu-api/family/disband";
    //邀请用户加入
    String FAMILY_INVITE = HOST_URL + "ptu-api/family/invite_join";
    //邀请回复处理
    String FAMILY_INVITE_CONFIRM = HOST_URL + "ptu-api/family/invite_result";
    // 设置家族管理员
    String FAMILY_SET_ADMIN = HOST_URL + "ptu-api/family/set_role";

    /*家族公会*/
    //创建公会
    String GUILD_CREATE = HOST_URL + "ptu-api/guild/create";
    //发起申请
    String GUILD_APPLY = HOST_URL + "ptu-api/guild/apply";
    //公会信息
    String GUILD_INFO = HOST_URL + "ptu-api/guild/info";
    //修改公会信息
    String GUILD_UPDATE = HOST_URL + "ptu-api/guild/update";
    //成员信息
    String GUILD_MEMBER_LIST = HOST_URL + "ptu-api/guild/member_list";
    //申请处理
    String GUILD_APPLY_CONFIRM = HOST_URL + "ptu-api/guild/apply_result";
    //邀请家族
    String GUILD_INVITE = HOST_URL + "ptu-api/guild/invite_join";
    //家族邀请回复
    String GUILD_DO_INVITE = HOST_URL + "ptu-api/guild/invite_result";
    //退出公会
    String GUILD_QUIT = HOST_URL + "ptu-api/guild/quit";
    //解散公会
    String GUILLD_CLOSE = HOST_URL + "ptu-api/guild/disband";
    //设置公会角色
    String GUILD_SET_ROLE = HOST_URL + "ptu-api/guild/set_role";
    //公会成员收益统计
    String GUILD_MEMBER_INCOME = HOST_URL + "ptu-api/guild/statics";

    /* 活动 */
    //周星榜单
    String GET_EVENT_RANK = HOST_URL + "ptu-act/act/week_star/rank";
    //周星活动信息
    String GET_GUILD_STAR = HOST_URL + "ptu-act/act/week_star/info";
}
