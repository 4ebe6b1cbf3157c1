/*
 * Wraps the NIM client SDK for the app: setup, login and relogin, profile sync, one-to-one
 * messaging, recent contacts and history, and chat room entry, exit, sending and member lists.
 * Most methods get a service from NIMClient on each call and turn its asynchronous RequestCallback
 * results or Observer events into the nested ObjectCallback, BoolCallback or PosObjCallback
 * interfaces, or into RxBus events. Account data is read from SharePreStore rather than passed in,
 * so the stored LoginResult and UserInfo must be filled before relogin, room entry or room sends.
 * Observers that can be removed later are kept in fields, so the matching unregister call hands
 * the SDK the same instance. initNetease sets up NIMClient, and the other methods assume that has
 * already happened.
 */
package com.sellanor.ludocity.netease

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.BroadcastMessage
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.sellanor.ludocity.UriProvider
import com.sellanor.ludocity.bean.im.CustomMsg
import com.sellanor.ludocity.bean.room.customMsg.noti.NotiBean
import com.sellanor.ludocity.bean.room.customMsg.noti.NotificationAttachment
import com.sellanor.ludocity.bean.user.LoginResult
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.constant.CustomMsgType
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.login.LoginActivity
import com.sellanor.ludocity.utils.DressUtil
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.RxBus
import java.util.HashMap

/**
 * Its only state is TAG and the stored observer fields, so an observer registered through one
 * instance can only be removed through that same instance.
 */
class NeteaseUserCore {
    //0 初始化
    fun initNetease(context: Context) {
        // The app key comes from UriProvider; the two flags are SDK startup options that are set
        // on every init.
        var option: SDKOptions = SDKOptions()
        option.asyncInitSDK = true
        option.disableAwake = true
        option.appKey = UriProvider.NeteaseAppKeey
        // Passing null as the login info means the SDK does not log in by itself at startup, so a
        // session only begins through login or tryRelogin.
        NIMClient.init(context, null, option)
    }

    //1.登录
    fun login(context: Context,account: String, token: String, callback: BoolCallback) {
        val loginInfo = LoginInfo(account, token)
        // The callback gets true only from onSuccess; every failure code and every exception gives
        // false, so callers cannot tell the cases apart.
        NIMClient.getService(AuthService::class.java).login(loginInfo)
                .setCallback(object : RequestCallback<LoginInfo> {
                    override fun onSuccess(param: LoginInfo?) {
                        Log.e(TAG, "login success")
                        callback.Result(true)
                    }

                    override fun onFailed(code: Int) {
                        callback.Result(false)
                        // Code 302 only picks a different log line; the caller already got false
                        // above.
                        if (code == 302) {
                            Log.i(TAG, "账号密码错误")

                        } else {
                            Log.i(TAG, "登陆失败 " + code)

                        }
                    }

                    override fun onException(exception: Throwable?) {
                        callback.Result(false)
                    }

                })

    }

    //2.重新登录
    fun tryRelogin(callback: ObjectCallback<Int>) {
        // Credentials are the stored uid and netease_token, so this only works after a LoginResult
        // has been saved.
        var loginInfo = LoginInfo(SharePreStore.getLoginResult().uid, SharePreStore.getLoginResult().netease_token)
        NIMClient.getService(AuthService::class.java).login(loginInfo)
                .setCallback(object : RequestCallback<LoginInfo> {
                    override fun onSuccess(param: LoginInfo?) {
                        Log.i(TAG, "relogin success")
                        callback.onBack(1)
                    }

                    // Only success (1) and failure code 422 reach the callback; any other code,
                    // such as 408, is only logged, and exceptions are ignored, so the caller may
                    // never get an answer.
                    override fun onFailed(code: Int) {
                        Log.i(TAG, "relogin fail:" + code)
                        if (code == 422) {
                            callback.onBack(422)

                        }
                    }

                    override fun onException(exception: Throwable?) {

                    }

                })

    }

    //3.更新用户信息 (云信用户信息)
    fun updateNeteaseInfo() {
        // The capacity of 1 is only a sizing hint; two fields are stored, and the map grows as
        // needed.
        val fields = HashMap<UserInfoFieldEnum, Any>(1)
        // Every "%" is removed from the stored nickname before upload, so "Ann%50" becomes
        // "Ann50".
        val nickname = SharePreStore.getUserInfo().nickname.replace("%", "", false)
        fields[UserInfoFieldEnum.Name] = nickname
        fields[UserInfoFieldEnum.AVATAR] = SharePreStore.getUserInfo().avatar

        // The outcome is only logged; callers get no signal whether the profile was saved.
        NIMClient.getService(UserService::class.java).updateUserInfo(fields)
                .setCallback(object : RequestCallback<Void> {
                    override fun onSuccess(param: Void?) {
                        Log.e(TAG, "更新云信用户信息成功")

                    }

                    override fun onFailed(code: Int) {
                        Log.e(TAG, "更新云信用户信息失败")
                    }

                    override fun onException(exception: Throwable?) {

                    }

                })
    }


    /**
     * Synchronous lookup through UserService. Because the return type is non-null, a null from the
     * SDK makes Kotlin throw a NullPointerException here instead of passing null on.
     */
    fun getInfoById(uid: String): NimUserInfo {
        return NIMClient.getService(UserService::class.java).getUserInfo(uid)

    }


    //4. 监听登录状态
    fun checkLoginStatus(activity: Context) {
        // The observer is created inline and not stored, so it cannot be removed, and each call
        // adds one more observer.
        NIMClient.getService(AuthServiceObserver::class.java)
                .observeOnlineStatus(object : Observer<StatusCode> {
                    override fun onEvent(status: StatusCode) {
                        status.desc

                        // When the SDK will not log in again by itself, the stored user and login
                        // result are replaced with empty objects, the logout is reported through
                        // User.logRemote, and LoginActivity is started. CLEAR_TOP with SINGLE_TOP
                        // reuses a LoginActivity already in the stack and finishes the activities
                        // above it.
                        if (status.wontAutoLogin()) {
                            User.logRemote("logout", "NIM_WontAutoLogin_" + status.desc)

                            SharePreStore.saveUserInfo(UserInfo())
                            SharePreStore.saveLoginResult(LoginResult())
                            var intent = Intent(activity, LoginActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            activity.startActivity(intent)

                        } else {
                            // For statuses that need a relogin, login is repeated with the stored
                            // credentials, and its result is ignored.
                            if (status.shouldReLogin()) {
                                Log.e("ytm", "should relogin")
                                if (SharePreStore.getLoginResult()!=null&&SharePreStore.getLoginResult().uid != null) {
                                    login(activity,
                                            SharePreStore.getLoginResult().uid,
                                            SharePreStore.getLoginResult().netease_token, object : BoolCallback {
                                        override fun Result(result: Boolean) {

                                        }

                                    })
                                }

                            }
                        }
                    }

                }, true)
    }

    //5. 接受消息
    fun registRevMessage(callback: ObjectCallback<List<IMMessage>>) {
        // The observer is kept in incomingMessageObserver so unRecMessage can remove the same
        // instance; each batch is passed on unchanged.
        incomingMessageObserver = object : Observer<List<IMMessage>> {
            override fun onEvent(messages: List<IMMessage>) {
                callback.onBack(messages)

            }
        }
        NIMClient.getService(MsgServiceObserve::class.java)
                .observeReceiveMessage(incomingMessageObserver, true)
    }
    /**
     * Removes whatever observer registRevMessage stored last.
     */
    fun unRecMessage() {
        NIMClient.getService(MsgServiceObserve::class.java)
                .observeReceiveMessage(incomingMessageObserver, false)
    }
    //6. 发送消息
    fun sendP2PTextMessage(mAccount: String,msg:String,successBack:ObjectCallback<Int>) {
        // Builds a text message for the given account in a one-to-one session.
        val textMessage = MessageBuilder.createTextMessage(
                mAccount, // 聊天对象账号
                SessionTypeEnum.P2P, // 聊天类型，单聊或群组
                msg// 文本内容
        )
        // The false flag sends it as a new message, not a resend. successBack gets 1 only on
        // success; a failure is only logged, so callers must not wait for a failure callback.
        NIMClient.getService(MsgService::class.java).sendMessage(textMessage, false)
                .setCallback(object : RequestCallback<Void> {
                    override fun onSuccess(param: Void?) {
                        successBack.onBack(1)
                        Log.e("ytm","sendMsg Success")
                    }

                    override fun onFailed(code: Int) {
                        Log.e("ytm","sendMsg Fail")
                    }

                    override fun onException(exception: Throwable) {

                    }

                })
    }
    fun sendCustomMessage(customMsg:IMMessage) {
        // The message is sent as built by the caller; every outcome is only logged.
        NIMClient.getService(MsgService::class.java).sendMessage(customMsg, false)
                .setCallback(object : RequestCallback<Void> {
                    override fun onSuccess(param: Void?) {
                        Log.e("ytm","sendCustomMsg Success")

                    }

                    override fun onFailed(code: Int) {
                        Log.e("ytm","sendCustomMsg Fail "+code)

                    }

                    override fun onException(exception: Throwable) {
                        Log.e("ytm","sendCustomMsg error "+exception.message)

                    }

                })
    }
    //7. 注册发送的消息状态
    fun registerP2PMsgStatus(objectCallback: ObjectCallback<IMMessage>) {
        // Both branches pass the message on, and the fail branch also logs it as JSON, so the
        // caller must check message.status itself to find failures.
        statusObserver = object : Observer<IMMessage> {
            override fun onEvent(message: IMMessage) {
                if (message.status == MsgStatusEnum.fail) {
                    Log.e("ytm", "send fail: " + Gson().toJson(message))
                    objectCallback.onBack(message)
                } else {
                    objectCallback.onBack(message)
                }


            }
        }
        // The observer is stored in statusObserver so unRegisterP2PMsgStatus can pass the same
        // instance when it removes it.
        NIMClient.getService(MsgServiceObserve::class.java)
                .observeMsgStatus(statusObserver, true)
    }

    fun unRegisterP2PMsgStatus() {
        NIMClient.getService(MsgServiceObserve::class.java)
                .observeMsgStatus(statusObserver, false)

    }

    //8. 查询最近消息列表
    fun checkRecentList(callback: ObjectCallback<List<RecentContact>>) {
        // Failures and exceptions are ignored, and a null list is dropped, so the callback only
        // fires with a non-null list.
        NIMClient.getService(MsgService::class.java).queryRecentContacts()
                .setCallback(object : RequestCallback<List<RecentContact>> {
                    override fun onSuccess(param: List<RecentContact>?) {
                        if(param!=null) {
                            callback.onBack(param)
                        }
                    }

                    override fun onException(exception: Throwable?) {

                    }

                    override fun onFailed(code: Int) {

                    }

                })
    }

    //9. 删除聊天列表某个联系人
    fun deleteContact(contact: RecentContact) {
        // Removes the contact from the recent list only; no callback reports the result.
        NIMClient.getService(MsgService::class.java).deleteRecentContact(contact)
    }

    //10. 接受系统通知
    fun registBoardcast(callback: ObjectCallback<BroadcastMessage>) {
        // Not stored in a field, so this broadcast observer cannot be removed, and repeated calls
        // stack observers.
        NIMClient.getService(MsgServiceObserve::class.java).observeBroadcastMessage(object : Observer<BroadcastMessage> {
            override fun onEvent(broadcastMessage: BroadcastMessage) {
                callback.onBack(broadcastMessage)
            }
        }, true)
    }

    //11. 查询历史消息
    fun checkP2PHisory(uid: String, timestamp:Long, callback: ObjectCallback<List<IMMessage>>) {
        // An empty message stamped with the given time is the anchor. The query returns up to 30
        // messages older than it, sorted ascending, so passing the time of the oldest message
        // shown pages back one screen.
        var message = MessageBuilder.createEmptyMessage(uid,SessionTypeEnum.P2P,timestamp)
        NIMClient.getService(MsgService::class.java).queryMessageListEx(message,QueryDirectionEnum.QUERY_OLD, 30,true)
                .setCallback(object : RequestCallback<List<IMMessage>> {
                    override fun onSuccess(param: List<IMMessage>?) {
                        if(param!=null) {
                            callback.onBack(param)
                        }
                    }

                    override fun onException(exception: Throwable?) {

                    }

                    override fun onFailed(code: Int) {

                    }

                })

    }

    //ChatRoom
    //1.监听房间是否活跃
    fun registerChatRoomStatus() {
        // Every status change of a chat room is posted on RxBus as ROOM_ENTER_STATUS with the raw
        // SDK data; this observer is not stored either.
        var observer = object : Observer<ChatRoomStatusChangeData> {
            override fun onEvent(chatRoomStatusChangeData: ChatRoomStatusChangeData) {
                RxBus.getDefault().post(MessageEvent(BusCode.ROOM_ENTER_STATUS, chatRoomStatusChangeData))
            }
        }
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeOnlineStatus(observer, true)
    }

    /**
     * Holds the room message observer between registerRoomMsgListener and unregisterRecRoomMsg;
     * null means none is registered through this instance.
     */
    var RoomreceiveMsgObserver: Observer<List<ChatRoomMessage>>? = null
    val TAG: String = "ytm"
    fun registerRoomMsgListener(callback: ObjectCallback<ChatRoomMessage>) {
        // Each batch is unpacked, and the callback runs once per message in list order; null or
        // empty batches are ignored.
        RoomreceiveMsgObserver = object : Observer<List<ChatRoomMessage>> {
            override fun onEvent(messages: List<ChatRoomMessage>?) {
                if (messages != null && !messages.isEmpty()) {
                    for (message in messages) {
                        callback.onBack(message)
                        Log.e(TAG, String.format("ChatRoomMessage notifyTargetTags: %s", message.notifyTargetTags))

                    }
                }
            }
        }
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(RoomreceiveMsgObserver, true)
    }

    fun unregisterRecRoomMsg() {
        // The field is cleared after removal, so a second call does nothing.
        if (RoomreceiveMsgObserver != null) {
            NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(RoomreceiveMsgObserver, false)
            RoomreceiveMsgObserver = null
        }

    }

    /**
     * The entry extension is keyed by the user's own uid. For example, uid "1001", ownerId "2002"
     * and type "3" give {"1001": {fromType: "3", owner: "2002", ownerId: "2002"}}; owner and
     * ownerId always hold the same value.
     */
    fun enterChatRoom(roomId: String, ownerId: String, type: String) {
        val data = EnterChatRoomData(roomId)
        val extension: MutableMap<String, Any> = HashMap<String, Any>()
        val map: MutableMap<String, String> = HashMap<String, String>()
        map["fromType"] = type
        map["owner"] = ownerId
        map["ownerId"] = ownerId
        extension[SharePreStore.getLoginResult().uid] = map
        data.extension = extension
        // 进入聊天室
        NIMClient.getService(ChatRoomService::class.java).enterChatRoomEx(data, 1)
                .setCallback(object : RequestCallback<EnterChatRoomResultData?> {
                    override fun onSuccess(param: EnterChatRoomResultData?) {
                        // Success and failure are only logged, so callers learn about entry
                        // through registerChatRoomStatus and its RxBus events.
                        Log.e("ytm", "success:" + param?.status?.name)
                    }

                    override fun onException(exception: Throwable?) {

                    }

                    override fun onFailed(code: Int) {
                        Log.e("ytm", "fail:$code")
                    }

                })
    }

    /**
     * Exits the room with no callback; register and unregister the room observers separately.
     */
    fun quitChatRoom(roomId: String) {

        // 退出聊天室
        NIMClient.getService(ChatRoomService::class.java).exitChatRoom(roomId)
    }

    /**
     * Holds the observer that sendRoomMsgListener registers, so unregisterSendMsgListener can
     * remove the same instance.
     */
    var RoomMsgStatusObserver: Observer<ChatRoomMessage>? = null
    fun sendRoomMsgListener(callback: ObjectCallback<ChatRoomMessage>) {
        RoomMsgStatusObserver = object : Observer<ChatRoomMessage> {
            override fun onEvent(messages: ChatRoomMessage) {
                callback.onBack(messages)
            }
        }
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeMsgStatus(RoomMsgStatusObserver, true)

    }

    fun unregisterSendMsgListener() {
        if (RoomMsgStatusObserver != null) {
            NIMClient.getService(ChatRoomServiceObserver::class.java).observeMsgStatus(RoomMsgStatusObserver, false)
            RoomMsgStatusObserver = null
        }

    }

    fun SendChatRoomMsg(str: String, roomId: String) {
        // remote collects display data from the stored UserInfo: bubble, wealth, charm, and
        // badge1, badge2 and so on.
        val remote: MutableMap<String,Any?> = HashMap<String,Any?>()
        val msg = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId,
                str)
        if(SharePreStore.getUserInfo().dress!=null&&SharePreStore.getUserInfo().dress.items !=null) {
            // A bubble is used only when findBubble returns a non-empty string. The text message
            // then also gets a NotificationAttachment holding a USER_USE_BUBBLE CustomMsg.
            if (DressUtil().findBubble(SharePreStore.getUserInfo().dress.items).length>0 ) {
                var customMsg = CustomMsg(CustomMsgType.USER_USE_BUBBLE, DressUtil().findBubble(SharePreStore.getUserInfo().dress.items))
              msg.attachment = NotificationAttachment(Gson().toJson(customMsg))
                remote["bubble"]=DressUtil().findBubble(SharePreStore.getUserInfo().dress.items)
            }
        }
        // wealth and charm need all three objects to be non-null, so both keys are set or neither
        // is.
        if(SharePreStore.getUserInfo().level!=null&&SharePreStore.getUserInfo().level.wealth!=null&&SharePreStore.getUserInfo().level.charm!=null) {
            remote["wealth"] = SharePreStore.getUserInfo().level.wealth.lev
            remote["charm"] = SharePreStore.getUserInfo().level.charm.lev

        }
        if(SharePreStore.getUserInfo().badge_list!=null&&SharePreStore.getUserInfo().badge_list.size>0) {
            // Badge keys start at 1: two badges give badge1 and badge2, holding the icons in list
            // order.
            for (i in 0..SharePreStore.getUserInfo().badge_list.size - 1) {
                remote["badge" + (i + 1)] = SharePreStore.getUserInfo().badge_list[i].icon
            }

        }
        msg.remoteExtension =remote
        // The message is sent as new, and no callback is attached.
        NIMClient.getService(ChatRoomService::class.java).sendMessage(msg, false)
    }

    /**
     * Builds the same bubble, level and badge extension as SendChatRoomMsg but adds no attachment.
     * It replaces any remoteExtension the caller set on msg.
     */
    fun SendRoomCustomMsg(msg:ChatRoomMessage) {
        val remote: MutableMap<String,Any?> = HashMap<String,Any?>()
        if(SharePreStore.getUserInfo().dress!=null&&SharePreStore.getUserInfo().dress.items !=null) {
            if (DressUtil().findBubble(SharePreStore.getUserInfo().dress.items).length>0 ) {
                remote["bubble"]=DressUtil().findBubble(SharePreStore.getUserInfo().dress.items)
            }
        }
        if(SharePreStore.getUserInfo().level!=null&&SharePreStore.getUserInfo().level.wealth!=null&&SharePreStore.getUserInfo().level.charm!=null) {
            remote["wealth"] = SharePreStore.getUserInfo().level.wealth.lev
            remote["charm"] = SharePreStore.getUserInfo().level.charm.lev

        }
        if(SharePreStore.getUserInfo().badge_list!=null&&SharePreStore.getUserInfo().badge_list.size>0) {
            for (i in 0..SharePreStore.getUserInfo().badge_list.size - 1) {
                remote["badge" + (i + 1)] = SharePreStore.getUserInfo().badge_list[i].icon
            }

        }
        msg.remoteExtension =remote
        NIMClient.getService(ChatRoomService::class.java).sendMessage(msg, false)
    }

    /**
     * The two fetches are chained: up to 100 guests, then up to 100 online members, each starting
     * from time 0. The callback gets guests followed by online members, at most 200 entries. If
     * either request fails, the callback is never called.
     */
    fun getChatRoomUserList(roomId: String, callback: ObjectCallback<ArrayList<ChatRoomMember>>) {
        var onlinelist:ArrayList<ChatRoomMember> = ArrayList<ChatRoomMember>()
        // 先拉取游客列表，再拉取在线固定成员列表
        NIMClient.getService(ChatRoomService::class.java)
                .fetchRoomMembers(roomId, MemberQueryType.GUEST_ASC, 0L, 100)
                .setCallback(object : RequestCallback<List<ChatRoomMember>> {
                    override fun onSuccess(members: List<ChatRoomMember>?) {
                        if(members!=null) {
                            onlinelist.addAll(members)
                        }
                        NIMClient.getService(ChatRoomService::class.java)
                                .fetchRoomMembers(roomId, MemberQueryType.ONLINE_NORMAL, 0L, 100)
                                .setCallback(object : RequestCallback<List<ChatRoomMember>> {
                                    override fun onSuccess(onlineMembers: List<ChatRoomMember>?) {
                                        if(onlineMembers!=null) {
                                            onlinelist.addAll(onlineMembers)
                                        }
                                        callback.onBack(onlinelist)
                                    }

                                    override fun onException(exception: Throwable?) {

                                    }

                                    override fun onFailed(code: Int) {

                                    }

                                })
                    }

                    override fun onException(exception: Throwable?) {

                    }

                    override fun onFailed(code: Int) {

                    }

                })
    }

    /**
     * Sends a custom message whose attachment is the JSON of NotiBean(1). Unlike the other sends
     * here, the flag is true, so it is sent as a resend.
     */
    fun NotifyQueueChange(roomId:String) {
        val msg: ChatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId,
                NotificationAttachment(Gson().toJson(NotiBean(1))))
        NIMClient.getService(ChatRoomService::class.java)
                .sendMessage(msg,true)

    }

    fun msgRevokeListener(callback: PosObjCallback<IMMessage>) {
         revokeMessageObserver= object :Observer<RevokeMsgNotification>{
            override fun onEvent(revokeMsgNotification: RevokeMsgNotification?) {
                 // A notification is forwarded only if it, its account and its message are all
                 // non-null.
                 if (revokeMsgNotification != null&&revokeMsgNotification.revokeAccount != null&&revokeMsgNotification.message != null) {
                     // 只处理能转成整数的短账号
                     if(revokeMsgNotification.revokeAccount.length<10) {
                         callback.onBack(revokeMsgNotification.revokeAccount.toInt(),revokeMsgNotification.message)
                     }
                 }
            }
         }
        NIMClient.getService(MsgServiceObserve::class.java)
                 .observeRevokeMessage(revokeMessageObserver, true);

}

    /**
     * The three observer fields hold the last observer registered by msgRevokeListener,
     * registRevMessage and registerP2PMsgStatus; calling a register method again replaces the
     * stored one.
     */
    var revokeMessageObserver: Observer<RevokeMsgNotification>? = null
    var incomingMessageObserver: Observer<List<IMMessage>>? = null
    var statusObserver:Observer<IMMessage>?=null
    /**
     * As a fun interface, ObjectCallback can be given as a lambda, while PosObjCallback and
     * BoolCallback need object expressions.
     */
    fun interface ObjectCallback<T> {
        fun onBack(objects: T)
    }

    interface PosObjCallback<T> {
        fun onBack(pos:Int,obj: T)
    }

    interface BoolCallback {
        fun Result(result: Boolean)
    }
}
