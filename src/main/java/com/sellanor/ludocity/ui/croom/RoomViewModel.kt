/*
 * Keeps the client-side state of one voice chat room and joins the chat-room messaging service,
 * the HTTP room API and the voice engine into one set of callbacks on a NeteaseListener. The
 * caller sets roomInfo and the listener, then calls EnterChatRoom. That call subscribes to two
 * RxBus streams, one for entry status and one for room messages, and then joins the room. Incoming
 * events update the shared fields: the message list, the seat position, the PK and charm flags,
 * and the online and admin lists. They also often trigger a server refresh that replaces roomInfo
 * wholesale. Seat actions go through Room HTTP calls, and a one-second Timer reports time on the
 * mic while the user is seated. quitRoom takes the user off the mic, leaves the room and releases
 * both subscriptions.
 */
package com.sellanor.ludocity.ui.croom

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.constant.MemberType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.util.Entry
import com.sellanor.ludocity.bean.BaseListBean
import com.sellanor.ludocity.bean.im.CustomMsg
import com.sellanor.ludocity.bean.room.RoomInfo
import com.sellanor.ludocity.bean.room.customMsg.UserAtBean
import com.sellanor.ludocity.bean.room.customMsg.UserFaceBean
import com.sellanor.ludocity.bean.room.customMsg.UserFlagBean
import com.sellanor.ludocity.bean.room.customMsg.noti.NotificationAttachment
import com.sellanor.ludocity.bean.room.gift.AllGiftBean
import com.sellanor.ludocity.bean.room.gift.LuckyBag
import com.sellanor.ludocity.bean.room.gift.SendGiftBean
import com.sellanor.ludocity.bean.room.pk.RoomPKBean
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.constant.CustomMsgType
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.utils.AgoraUtil
import com.sellanor.ludocity.utils.DressUtil
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus
import io.agora.rtc2.IRtcEngineEventHandler
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlin.random.Random

/**
 * The fields below are read and written from SDK callbacks, HTTP callbacks, RxBus handlers and the
 * Timer thread, and none of the shown code synchronises them, so keep that in mind when adding new
 * shared state.
 */
class RoomViewModel {
    /**
     * Replaced by a new object on every freshRoomUI, freshRoomInfo or freshRoomCharmScore
     * response. Several methods dereference it with !!, so it must be set before EnterChatRoom,
     * needUpmic or findPosition run.
     */
    private var roominfo: RoomInfo? = null
    private var neteaseListener: NeteaseListener? = null
    /**
     * Counts Timer ticks in startCount and goes back to 0 each time it reaches 15.
     */
    private var count: Int = 0
    /**
     * Stops UpMic from starting a second Timer while one is running. It is cleared by DownMic and
     * by the Timer when it stops itself.
     */
    private var startingTimer: Boolean = false
    val TAG = "ytm"
    /**
     * Index into micro_queue of the user's own seat as computed by needUpmic, or the pos passed to
     * UpMic. The value 0 is both the first seat and the reset value, which is why selfDownMic also
     * checks findPosition.
     */
    private var nowMicPos: Int = 0
    /**
     * True while the user holds a seat whose role is not "slient" (per needUpmic), or after a
     * successful UpMic with banMic set. The Timer reads it to decide whether to keep reporting.
     */
    var isUpMic: Boolean = false
        private set
    /**
     * Decides whether a room_pk_update posts ROOM_UPDATE_PK or ROOM_START_PK. room_pk_stop and
     * setPkMode clear it.
     */
    private var isPKMode: Boolean = false
    /**
     * When true, every sent or received gift triggers freshRoomCharmScore.
     */
    private var isCharmMode: Boolean = false
    /**
     * Holds the start_ts value from the latest gift_race_start, set either by the live queue
     * notification or by getBagList.
     */
    var charmCount: Long = 0
        private set
    /**
     * Both observers are released only in quitRoom. Each EnterChatRoom call overwrites them with
     * new ones.
     */
    private var subscribiton: Observer? = null
    private var statusObserver: Observer? = null
    /**
     * The same list instance is handed to every FreshMsgList call, so the listener sees later
     * additions and clears made here without being passed a new list.
     */
    private val roomMsgList = arrayListOf<ChatRoomMessage>()
    var onlineList: ArrayList<ChatRoomMember> = arrayListOf()
        private set
    /**
     * Filled only by getAdminList and read only by isAdmin. It stays empty until the first fetch
     * returns.
     */
    private var adminList: ArrayList<ChatRoomMember> = arrayListOf()
    private var isFollow: Boolean = false
    var isOwner: Boolean = false
    private var timer: Timer? = null

    /**
     * Every call on this interface goes through the nullable neteaseListener, so events that
     * arrive before setNeteaseListener are dropped rather than queued.
     */
    interface NeteaseListener {
        fun isTalking(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>)
        fun joinRoomSuccess()
        fun joinRoomFail(code: Int)
        fun joinRoomStatus(status: StatusCode)
        fun SendMsgStatus(chatRoomMessage: ChatRoomMessage)
        fun FreshMsgList(mlist: ArrayList<ChatRoomMessage>)
        fun RoomQueueChange()
        fun luckyBagChange(mlist: ArrayList<LuckyBag>)
        fun newBag(bean: LuckyBag)
        fun luckyBagWin(value: Double, sender: String)
        fun freshRoomScore()
        fun updateRoomUI()
        fun showUserFlag(flagBean: UserFlagBean)
        fun showBigWinFlag(giftBean: SendGiftBean)
        fun showSvga(url: String)
        fun freshOnline()
        /**
         * pos is 99 for a lucky gift sent to "all", otherwise the recipient's findPosition minus
         * one.
         */
        fun showLucky(pos: Int, url: String, num: Int, sender: String)
        /**
         * result is 0 except for face index 5, where sendFace draws it from 1 to 6.
         */
        fun showFace(pos: Int, index: Int, result: Int)
        fun showAllGift(bean: AllGiftBean)
        fun showInviteDialog(nickname: String, pos: Int)
    }

    /**
     * Tells the server the user entered the room. The second argument is an empty string, and both
     * the response and the failure are ignored.
     */
    fun OwnerIn() {
        Room.EnterRoom(roominfo?.getRoom_id(), "", object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
            }

            override fun onFailure(request: Request?, exception: Exception?) {
            }
        })
    }

    /**
     * Passes the seat index and a string flag to Room.disableMic. Nothing local changes on success
     * or failure.
     */
    fun disMic(pos: Int, boolean: String) {
        Room.disableMic(roominfo?.getRoom_id(), pos, boolean, object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
            }

            override fun onFailure(request: Request?, exception: Exception?) {
            }
        })
    }

    /**
     * On a successful take-seat request, this starts the mic-time Timer once, refreshes the room
     * when the seat is 0, marks the user up only when banMic is true, and records the seat.
     * freshRoomInfo is asynchronous, so nowMicPos is set here first and may later be overwritten
     * by needUpmic from the server's seat list.
     */
    fun UpMic(pos: Int, banMic: Boolean) {
        Room.UpMic(roominfo?.getRoom_id(), pos, object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
                if (response != null && response.isSuccess()) {
                    if (!startingTimer) {
                        startingTimer = true
                        startCount()
                    }
                    // Seat 0 triggers a full room refresh, which runs needUpmic and recomputes
                    // isUpMic and nowMicPos from server data.
                    if (pos == 0) {
                        freshRoomInfo()
                    }
                    // With banMic false, isUpMic stays as it was, and the Timer will stop itself
                    // at its next 15-tick check unless needUpmic sets it.
                    if (banMic){
                        isUpMic=true
                    }
                    nowMicPos = pos
                }
            }

            override fun onFailure(request: Request?, exception: Exception?) {
            }

        })
    }

    /**
     * The uid defaults to the logged-in user, and kickRoom passes another user's uid. Local seat
     * state is reset only when pos equals nowMicPos. For example, kicking someone from seat 4
     * while sitting at seat 2 leaves the caller's own state alone.
     */
    fun DownMic(pos: Int, uid: String? = SharePreStore.getLoginResult().getUid()) {
        Room.DownMic(roominfo?.getRoom_id(), pos, uid, object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
                if (response != null && response.isSuccess() && nowMicPos == pos) {
                    startingTimer = false
                    // Stops the mic-time reporting and tells the voice engine the user is no
                    // longer on the mic.
                    timer?.cancel()
                    AgoraUtil().getInstance().setUpMic(false)
                    isUpMic = false
                    nowMicPos = 0
                }
            }

            override fun onFailure(request: Request?, exception: Exception?) {

            }

        })
    }

    /**
     * Must be called after roomInfo is set. Without it no join happens, and a status event would
     * throw on roominfo!!. Each call registers a fresh voice-engine listener and two new RxBus
     * subscriptions, and quitRoom can release only the latest pair.
     */
    fun EnterChatRoom() {
        // Forwards the voice engine's speaker volume arrays straight to isTalking. isLive is
        // ignored.
        AgoraUtil().getInstance().setLiveListener(object : AgoraUtil.AgoraUtilListener {
            override fun isTalk(speaker: Array<out IRtcEngineEventHandler.AudioVolumeInfo>) {
                neteaseListener?.isTalking(speaker)
            }

            override fun isLive(bool: Boolean) {


            }

        })
        statusObserver = RxBus.getDefault().subscribe(object : ISubcribe<ChatRoomStatusChangeData> {
            override fun onEvent(event: MessageEvent<ChatRoomStatusChangeData>) {
                if (event.eventCode == BusCode.ROOM_ENTER_STATUS) {
                    // Status events for any other room id are ignored.
                    if (!event.data.roomId.equals(roominfo?.getRoom_id())) {
                        return
                    }
                    val status = event.data.status
                    // Logs the status name. The Chinese text reads "entering room:".
                    Log.e(TAG, "进入房间：" + status.name)


                    // Only a status whose value equals 6 builds the local welcome entries and
                    // sends the entry effects. Every status of this room still reaches
                    // joinRoomStatus below.
                    if (status.value==6){
                        // The welcome notice is built as a chat-room message but never sent. It
                        // lives only in the local list so the listener can render it.
                        val welcome = CustomMsg(CustomMsgType.ENTER_ROOM_NOTICE,"")
                        val gson = Gson()
                        val json = gson.toJson(welcome)
                        val attachment = NotificationAttachment(json)
                        val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roominfo?.getRoom_id(), attachment)
                        roomMsgList.add(message)
                        // A non-empty announcement adds a second local-only entry of type
                        // ENTER_ROOM_ANNO.
                        if (roominfo!!.getAnnouncement().length>0) {
                            val announcementJson = gson.toJson(CustomMsg(CustomMsgType.ENTER_ROOM_ANNO, roominfo!!.getAnnouncement()))
                            val attachment = NotificationAttachment(announcementJson) //通知附件
                            val announcementMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roominfo?.getRoom_id(), attachment)
                            roomMsgList.add(announcementMessage)
                        }
                        // Any exception while reading the user's profile skips the driver and flag
                        // effects silently. The FreshMsgList call after the try still runs.
                        try {
                            if (SharePreStore.getUserInfo().dress != null  && SharePreStore.getUserInfo().dress.getItems() != null) {
                                // A non-empty string from findDriver is sent to the room as
                                // USER_DRIVE_ENTER and also played locally through showSvga.
                                if (DressUtil().findDriver(SharePreStore.getUserInfo().dress.getItems()).length>0) {
                                val svgaurl = DressUtil().findDriver(SharePreStore.getUserInfo().getDress().getItems())
                                val driverJson = gson.toJson(CustomMsg(CustomMsgType.USER_DRIVE_ENTER,svgaurl))
                                val attachment = NotificationAttachment(driverJson)
                                val createChatRoomCustomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roominfo?.room_id, attachment)
                                NeteaseUserCore().SendRoomCustomMsg(createChatRoomCustomMessage)
                                neteaseListener?.showSvga(DressUtil().findDriver(SharePreStore.getUserInfo().getDress().getItems()))
                            }
                                // A non-empty findEnter result builds a UserFlagBean. Wealth level
                                // defaults to 1 and the partner avatar to "" when the profile
                                // lacks them.
                                if (DressUtil().findEnter(SharePreStore.getUserInfo().getDress().getItems()).length>0) {
                                    var lev: Long = 1
                                    var cp = ""
                                    if (SharePreStore.getUserInfo()?.level?.wealth != null) {
                                        lev = SharePreStore.getUserInfo().level.wealth.lev.toLong()
                                    }
                                    if (SharePreStore.getUserInfo().cp != null && SharePreStore.getUserInfo().cp.getAvatar() != null) {
                                        cp = SharePreStore.getUserInfo().cp.getAvatar()
                                    }
                                    val nowFlag =    UserFlagBean(true,DressUtil().findEnter(SharePreStore.getUserInfo().getDress().getItems()),SharePreStore.getUserInfo().nickname,lev,SharePreStore.getUserInfo().avatar,cp)
                                    val flagcustomMsg = gson.toJson(CustomMsg(CustomMsgType.USER_FLAG_ENTER,nowFlag))
                                    val attachment = NotificationAttachment(flagcustomMsg)
                                    val flagsendMsg = ChatRoomMessageBuilder.createChatRoomCustomMessage(roominfo?.room_id, attachment)
                                    // The flag is shown locally before the message is sent to the
                                    // rest of the room.
                                    neteaseListener?.showUserFlag(nowFlag)
                                    NeteaseUserCore().SendRoomCustomMsg(flagsendMsg)
                                }
                            }
                        }catch (e:Exception){

                        }
                        neteaseListener?.FreshMsgList(roomMsgList)
                    }


                    neteaseListener?.joinRoomStatus(status)
                }
            }
        })

        // Receives every chat-room message event and branches on eventCode. REC_ROOM_MSG carries
        // incoming messages, SEND_ROOM_MSG_STATUS and SEND_GIFT carry the user's own sends, and
        // LUCKY_GIFT_WIN adds a win entry.
        subscribiton = RxBus.getDefault().subscribe(object : ISubcribe<ChatRoomMessage> {
            override fun onEvent(event: MessageEvent<ChatRoomMessage>) {
                if (event.eventCode == BusCode.REC_ROOM_MSG) {
                    val message = event.data
                    // Incoming text is appended to the list as is.
                    if (message.msgType == MsgTypeEnum.text) {
                        roomMsgList.add(message)
                        neteaseListener?.FreshMsgList(roomMsgList)

                    } else if (message.msgType == MsgTypeEnum.notification) {
                        // Notifications are dispatched on their NotificationType. Queue changes
                        // carry a key/content pair that selects a handler.
                        val notice = message.attachment as com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
                        if (notice.type == NotificationType.ChatRoomQueueChange) {

                            // A queue change with a null key is ignored. Each recognised key
                            // returns after handling, so at most one branch runs.
                            if ((message.attachment as ChatRoomQueueChangeAttachment).key != null) {
                                if ((message.attachment as ChatRoomQueueChangeAttachment).key.equals("room_floating_gift")) {
                                    Log.e("ytm", "room_float_gift")
                                    val gson = Gson()
                                    // The queue content is JSON for a floating gift and is passed
                                    // straight to showAllGift.
                                    val bean = gson.fromJson((message.attachment as ChatRoomQueueChangeAttachment).content, AllGiftBean::class.java)
                                    neteaseListener?.showAllGift(bean)
                                    return
                                }

                                if ((message.attachment as ChatRoomQueueChangeAttachment).key.equals("lucky_bag_start")) {
                                    val gson = Gson()
                                    // The content describes a new lucky bag, which is handed to
                                    // newBag.
                                    val bean = gson.fromJson((message.attachment as ChatRoomQueueChangeAttachment).content, LuckyBag::class.java)
                                    neteaseListener?.newBag(bean)
                                    Log.e("ytm", "lucky_bag_start")
                                    return
                                }

                                // The content is a JSON map. Its "result" entry is turned back
                                // into a string and parsed again as a map keyed by uid. If the
                                // user's own uid maps to 2.5, luckyBagWin(2.5, nickname) is
                                // called. A missing uid or a null value gives 0.0, and the
                                // nickname falls back to "".
                                if ((message.attachment as ChatRoomQueueChangeAttachment).key.equals("lucky_bag_end")) {
                                    val gson = Gson()
                                    val type = object : TypeToken<java.util.HashMap<String, Any>>() {}.type
                                    val bean = gson.fromJson<java.util.HashMap<String, Any>>((message.attachment as ChatRoomQueueChangeAttachment).content, type)
                                    val resultType = object : TypeToken<java.util.HashMap<String, Any>>() {}.type
                                    var name = ""
                                    val result = gson.fromJson<java.util.HashMap<String, Any>>(bean["result"].toString(), resultType)
                                    if (bean.get("nickname") != null) {
                                        name = bean.get("nickname").toString()
                                    }
                                    if (result.containsKey(SharePreStore.getLoginResult().getUid())) {
                                        if (result.get(SharePreStore.getLoginResult().getUid()) != null) {
                                            neteaseListener?.luckyBagWin(result.get(SharePreStore.getLoginResult().getUid()).toString().toDouble(), name)
                                        } else {
                                            neteaseListener?.luckyBagWin(0.0, name)
                                        }
                                    } else {
                                        neteaseListener?.luckyBagWin(0.0, name)
                                    }
                                    Log.e("ytm", "lucky_bag_end")
                                    return
                                }

                                if ((message.attachment as ChatRoomQueueChangeAttachment).key.equals("lucky_bag_list")) {
                                    val gson = Gson()
                                    // The full lucky bag list replaces whatever the listener
                                    // shows, through luckyBagChange.
                                    val type = object : TypeToken<BaseListBean<LuckyBag>>() {}.type
                                    val bean = gson.fromJson<BaseListBean<LuckyBag>>((message.attachment as ChatRoomQueueChangeAttachment).content, type)
                                    neteaseListener?.luckyBagChange(bean.getItems())
                                    return
                                }

                                // Gson reads JSON numbers in an untyped map as Double, so start_ts
                                // goes through its string form: 1500 becomes 1500.0, then
                                // "1500.0", then 1500L. The room is then refreshed.
                                if ((message.attachment as ChatRoomQueueChangeAttachment).key.equals("gift_race_start")) {
                                    val gson = Gson()
                                    val type = object : TypeToken<java.util.HashMap<String, Any>>() {}.type
                                    val bean = gson.fromJson<java.util.HashMap<String, Any>>((message.attachment as ChatRoomQueueChangeAttachment).content, type)
                                    if (bean.get("start_ts") != null) {
                                        charmCount = bean.get("start_ts").toString().toDouble().toLong()
                                    }
                                    freshRoomInfo()
                                    return
                                }

                                if ((message.attachment as ChatRoomQueueChangeAttachment).key.equals("gift_race_end")) {
                                    freshRoomInfo()
                                    return
                                }
                                // The content is the full seat list. It replaces micro_queue on
                                // the current RoomInfo, and needUpmic recomputes the user's own
                                // seat. If roominfo is null, setMicro_queue is skipped and
                                // needUpmic throws on roominfo!!.
                                if ((message.attachment as ChatRoomQueueChangeAttachment).key.equals("micro_queue")) {
                                    val gson = Gson()
                                    val type = object : TypeToken<ArrayList<RoomInfo.MicQueue>>() {}.type
                                    val bean = gson.fromJson<ArrayList<RoomInfo.MicQueue>>((message.attachment as ChatRoomQueueChangeAttachment).content, type)
                                    roominfo?.setMicro_queue(bean)
                                    needUpmic()
                                    return
                                }

                                // The PK data is stored on the room's activity. The first update
                                // after PK mode was off posts ROOM_START_PK and refreshes the
                                // room, and later updates post ROOM_UPDATE_PK.
                                if ((message.attachment as ChatRoomQueueChangeAttachment).key.equals("room_pk_update")) {
                                    val gson = Gson()
                                    val bean = gson.fromJson((message.attachment as ChatRoomQueueChangeAttachment).content, RoomPKBean::class.java)
                                    roominfo?.getActivity()?.setRoom_pk(bean)
                                    if (isPKMode) { //如果数据发生变动，就刷新数据
                                        RxBus.getDefault().post(MessageEvent(BusCode.ROOM_UPDATE_PK, bean))
                                    } else {  //如果房间没有pk模式，则开启pk模式
                                        isPKMode = true
                                        RxBus.getDefault().post(MessageEvent(BusCode.ROOM_START_PK, bean))
                                        freshRoomInfo()
                                    }

                                    return
                                }

                                // Turns PK mode off before posting ROOM_END_PK with the final PK
                                // data.
                                if ((message.attachment as ChatRoomQueueChangeAttachment).key.equals("room_pk_stop")) {
                                    isPKMode = false
                                    val gson = Gson()
                                    val bean = gson.fromJson((message.attachment as ChatRoomQueueChangeAttachment).content, RoomPKBean::class.java)
                                    RxBus.getDefault().post(MessageEvent(BusCode.ROOM_END_PK, bean))
                                    return
                                }
                            }
                        } else if (notice.type == NotificationType.ChatRoomQueueBatchChange) {

                        } else if (notice.type == NotificationType.ChatRoomInfoUpdated) {
                            // Logs that the room info was updated, then reloads the room and tells
                            // the listener to redraw.
                            Log.e("ytm", "房间info更新")
                            freshRoomUI()
                        } else if (notice.type == NotificationType.ChatRoomMemberIn) {
                            // An entry by the room owner is not added to the chat list. The online
                            // list is refreshed for every entry.
                            if (!roominfo?.getOwner()?.getUid().equals(event.data.fromAccount)) {
                                roomMsgList.add(message)
                                neteaseListener?.FreshMsgList(roomMsgList)
                            }
                            freshOnlineList()
                        } else if (notice.type == NotificationType.ChatRoomMemberExit) {
                            freshOnlineList()
                        } else if (notice.type == NotificationType.ChatRoomMemberKicked) {
                            freshOnlineList()
                        } else if (notice.type == NotificationType.ChatRoomRoomMuted || notice.type == NotificationType.ChatRoomRoomDeMuted) {

                        } else if (notice.type == NotificationType.ChatRoomManagerAdd) {
                            getAdminList()
                        } else if (notice.type == NotificationType.ChatRoomManagerRemove) {
                            getAdminList()
                        }

                    } else if (message.msgType == MsgTypeEnum.custom) {
                        // Custom messages carry a CustomMsg JSON in attachStr, and its type
                        // selects the branch below.
                        val customMsg = Gson().fromJson(message.attachStr, CustomMsg::class.java)
                        if (customMsg.type == CustomMsgType.CHANGE_QUEUE) {
                            freshRoomUI()
                        } else if (customMsg.type == CustomMsgType.ROOM_SEND_GIFT) { //礼物
                            roomMsgList.add(message)
                            neteaseListener?.FreshMsgList(roomMsgList)
                            // customMsg.data has no fixed type, so it is written back to JSON and
                            // read again as a typed SendGiftBean.
                            val giftBean = Gson().fromJson(Gson().toJson(customMsg.getData()), SendGiftBean::class.java)
                            // Exceptions from missing gift fields are swallowed, so a malformed
                            // gift still appears in the list but plays no effect.
                            try {
                                if (giftBean.gift.gift_type != null) {
                                    if (giftBean.gift.gift_type.equals("lucky")) {
                                        if (giftBean.uid.equals("all")) {
                                            giftBean.gift.effect_icon?.let { neteaseListener?.showLucky(99,it,giftBean.num,message.fromAccount)  }
                                        } else {
                                            if (roominfo?.getMicro_queue() != null) {
                                                for (item in roominfo!!.getMicro_queue()) {
                                                    if (item.status == 1 && giftBean.getmPeerUid().contains(item.user.getUid()) && !item.user.getUid().equals(message.fromAccount)) {
                                                        if(findPosition(item.user.getUid())>0) {
                                                            giftBean.gift.effect_icon?.let { neteaseListener?.showLucky(findPosition(item.user.getUid())-1, it,giftBean.num,message.fromAccount) }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        giftBean.gift.effect_icon?.let { neteaseListener?.showSvga(it) }
                                    }
                                }
                            }catch (e:Exception){

                            }
                            // In charm mode each gift reloads the room so the score display can
                            // update.
                            if (isCharmMode) {
                                freshRoomCharmScore()
                            }
                        } else if (customMsg.type == CustomMsgType.USER_DRIVE_ENTER) { //揽车svga
                            // The data is the animation URL sent by EnterChatRoom's driver branch.
                            neteaseListener?.showSvga(customMsg.data.toString())
                        } else if (customMsg.type == CustomMsgType.USER_FLAG_ENTER) {
                            val flagBean = Gson().fromJson(Gson().toJson(customMsg.getData()), UserFlagBean::class.java)
                            neteaseListener?.showUserFlag(flagBean)
                        } else if (customMsg.type == CustomMsgType.USER_SHOW_FACE) { //发送表情
                            // Every face is shown on its sender's seat. Only index 5 also adds a
                            // chat entry, matching sendFace.
                            val userfaceBean = Gson().fromJson(Gson().toJson(customMsg.getData()), UserFaceBean::class.java)
                            neteaseListener?.showFace(userfaceBean.pos, userfaceBean.index, userfaceBean.result)
                            if (userfaceBean.index == 5) {
                                roomMsgList.add(message)
                                neteaseListener?.FreshMsgList(roomMsgList)
                            }
                        } else if (customMsg.type == CustomMsgType.LUCKY_GIFT_WIN) { //大奖信息
                            // A big win is listed first and then shown as a flag. A payload that
                            // does not parse as SendGiftBean shows only the list entry.
                            roomMsgList.add(message)
                            neteaseListener?.FreshMsgList(roomMsgList)

                            try {
                                val giftBean = Gson().fromJson(Gson().toJson(customMsg.getData()), SendGiftBean::class.java)
                                neteaseListener?.showBigWinFlag(giftBean)
                            }catch (e:Exception){

                            }

                        } else if (customMsg.type == CustomMsgType.INVITE_UP_MIC) { //Invite
                            // The invite is shown only when the message carries an extension with
                            // a sender nickname.
                            if(message.chatRoomMessageExtension!=null) {
                                if (message.chatRoomMessageExtension.senderNick != null) {
                                    // Gson parses numbers as Double
                                    neteaseListener?.showInviteDialog(message.chatRoomMessageExtension.senderNick,(customMsg.getData() as Double).toInt())
                                }
                            }

                        } else if (customMsg.type==CustomMsgType.USER_AT_MESSAGE){
                            // Mention messages are listed as they are. The UI reads their
                            // UserAtBean payload.
                            roomMsgList.add(message)
                            neteaseListener?.FreshMsgList(roomMsgList)

                        } else if (customMsg.type == CustomMsgType.CLEAR_ROOM_MSG) {//清屏
                            // A remote clear empties the list and adds one local notice, the same
                            // way clearMsg does, but does not send anything back.
                            roomMsgList.clear()
                            val welcome = CustomMsg(CustomMsgType.ENTER_ROOM_ANNO, "The owner has clean the chat")
                            val gson = Gson()
                            val json = gson.toJson(welcome)
                            val attachment = NotificationAttachment(json)
                            val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roominfo?.getRoom_id(), attachment)
                            roomMsgList.add(message)
                            neteaseListener?.FreshMsgList(roomMsgList)
                        } else if (customMsg.type == CustomMsgType.ROOM_PK_READY) {
                            // The ready data is passed on as a string on the bus for whoever
                            // handles PK preparation.
                            RxBus.getDefault().post(MessageEvent(BusCode.ROOM_PREPARE_PK, customMsg.getData().toString()))
                        } else if (customMsg.type == CustomMsgType.ROOM_BE_DOWN_MIC) { //叫下麦
                            // Shows a short toast that puts the sender's data in front of a fixed
                            // English phrase.
                            ToastUtils.showShort(customMsg.getData().toString() + " put you down mic")
                        }

                    }
                } else if (event.eventCode == BusCode.SEND_ROOM_MSG_STATUS) {
                    // Reports the result of the user's own send. Only text is appended here,
                    // because custom messages such as mentions and faces are appended by the
                    // methods that send them.
                    val message = event.data
                    Log.e(TAG, "发送消息: " + message.status)
                    if (message.msgType.value == MsgTypeEnum.text.value) {
                        roomMsgList.add(message)
                        neteaseListener?.FreshMsgList(roomMsgList)
                    }
                    neteaseListener?.SendMsgStatus(message)
                } else if (event.eventCode == BusCode.SEND_GIFT) {
                    // The user's own gift follows the received-gift path. The differences are that
                    // the sender is the logged-in uid, seats held by that uid are skipped, and a
                    // null gift is checked instead of caught.
                    roomMsgList.add(event.data)
                    neteaseListener?.FreshMsgList(roomMsgList)

                    val customMsg = Gson().fromJson(event.data.attachStr, CustomMsg::class.java)
                    val giftBean = Gson().fromJson(Gson().toJson(customMsg.getData()), SendGiftBean::class.java)
                    if (giftBean.gift != null && giftBean.gift.gift_type != null) {
                        if (giftBean.gift.gift_type.equals("lucky")) {
                            if (giftBean.uid.equals("all")) {
                                giftBean.gift.effect_icon?.let { neteaseListener?.showLucky(99,it,giftBean.num,SharePreStore.getLoginResult().getUid()) }
                            } else {
                                if (roominfo?.getMicro_queue() != null) {
                                    for (item in roominfo!!.getMicro_queue()) {
                                        if (item.status == 1 && giftBean.getmPeerUid().contains(item.user.getUid()) && !item.user.getUid().equals(SharePreStore.getLoginResult().getUid())) {
                                            if(findPosition(item.user.getUid())>0) {
                                                giftBean.gift.effect_icon?.let { neteaseListener?.showLucky(findPosition(item.user.getUid())-1,it,giftBean.num,SharePreStore.getLoginResult().getUid()) }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            giftBean.gift.effect_icon?.let { neteaseListener?.showSvga(it) }
                        }
                    }
                    if (isCharmMode) {
                        freshRoomCharmScore()
                    }
                } else if (event.eventCode == BusCode.LUCKY_GIFT_WIN) {
                    // The bus event already carries a ready chat-room message, which is appended
                    // as is.
                    roomMsgList.add(event.data)
                    neteaseListener?.FreshMsgList(roomMsgList)
                }

            }
        })


        // Joins only when a room id is known, passing an empty owner id and an empty type.
        if (roominfo!=null && roominfo?.getRoom_id() != null) {
            roominfo?.getRoom_id()?.let { joinRoom(it, "", "") }
        }
    }

    /**
     * The entry extension is a map keyed by the user's uid, holding fromType, owner and ownerId,
     * next to the nickname and avatar from the stored profile. Success, a failure code, or an
     * exception mapped to RES_EXCEPTION is each passed to the listener.
     */
    fun joinRoom(roomId: String, ownerId: String, type: String) {
        val data = EnterChatRoomData(roomId)
        val userExtension = HashMap<String, Any>()
        val extension = HashMap<String, Any>()
        userExtension["fromType"] = type
        userExtension["owner"] = ownerId
        userExtension["ownerId"] = ownerId
        extension[SharePreStore.getLoginResult().getUid()] = userExtension
        data.setExtension(extension)
        data.nick = SharePreStore.getUserInfo().nickname
        data.setAvatar(SharePreStore.getUserInfo().getAvatar())
        NIMClient.getService(ChatRoomService::class.java).enterChatRoomEx(data, 1).setCallback(object : RequestCallback<EnterChatRoomResultData> {
            override fun onSuccess(p0: EnterChatRoomResultData?) {
                Log.e("ytm", "success:" + p0?.status?.name)
                neteaseListener?.joinRoomSuccess()

            }

            override fun onFailed(p0: Int) {
                Log.e("ytm", "fail:$p0")
                neteaseListener?.joinRoomFail(p0)
            }

            override fun onException(p0: Throwable?) {
                neteaseListener?.joinRoomFail(ResponseCode.RES_EXCEPTION.toInt())
            }
        })
    }

    /**
     * Loads the current room queue once and replays two keys the same way the live handler does:
     * lucky_bag_list updates the bag list, and gift_race_start sets charmCount. Unlike the live
     * handler, it then calls RoomQueueChange directly instead of refreshing the room. Failures are
     * ignored.
     */
    fun getBagList() {
        NIMClient.getService(ChatRoomService::class.java).fetchQueue(roominfo?.getRoom_id()).setCallback(object : RequestCallback<List<Entry<String, String>>> {
            override fun onSuccess(p0: List<Entry<String, String>>?) {
                p0?.let {
                    for (i in it) {
                        if (i?.key.equals("lucky_bag_list")) {
                            val gson = Gson()
                            val type = object : TypeToken<BaseListBean<LuckyBag>>() {}.type
                            val bean = gson.fromJson<BaseListBean<LuckyBag>>(i?.value, type)
                            neteaseListener?.luckyBagChange(bean.getItems())
                        }

                        if (i?.key.equals("gift_race_start")) {
                            val gson = Gson()
                            val type = object : TypeToken<HashMap<String, Any>>() {}.type
                            val bean = gson.fromJson<HashMap<String, Any>>(i?.value, type)
                            if (bean.get("start_ts") != null) {
                                charmCount = bean.get("start_ts").toString().toDouble().toLong()
                            }
                            neteaseListener?.RoomQueueChange()
                        }
                    }
                }
            }

            override fun onFailed(p0: Int) {
            }

            override fun onException(p0: Throwable?) {
            }
        })
    }
    /**
     * Nothing is appended here. Sent text reaches the list through the SEND_ROOM_MSG_STATUS
     * handler.
     */
    fun sendRoomMsg(str:String){
        roominfo?.getRoom_id()?.let { NeteaseUserCore().SendChatRoomMsg(str, it) }
    }
    /**
     * The mention is sent as a custom message and appended locally right away, because the status
     * handler appends only text.
     */
    fun sendRoomAtMsg(str:String,uid:String,nickname:String,reply:String){
        val atBean = UserAtBean(uid,str,nickname,reply)
        val customMsg = CustomMsg(CustomMsgType.USER_AT_MESSAGE,atBean)
        val gson = Gson()
        val json = gson.toJson(customMsg)
        val attachment = NotificationAttachment(json) //通知附件
        val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roominfo?.getRoom_id(), attachment)
        val neteaseCore = NeteaseUserCore()
        neteaseCore.SendRoomCustomMsg(message)
        roomMsgList.add(message)
        neteaseListener?.FreshMsgList(roomMsgList)

    }
    /**
     * Frees the target's seat and removes them from the chat room. Both calls are asynchronous,
     * and their results are not waited for or checked. The extension map key is spelled "resaon".
     */
    fun kickRoom(pos: Int, uid: String) {
        DownMic(pos, uid)
        NIMClient.getService(ChatRoomService::class.java).kickMember(roominfo?.getRoom_id(), uid, mapOf("resaon" to "kick")).setCallback(object : RequestCallback<Void> {
            override fun onSuccess(p0: Void?) {
            }

            override fun onFailed(p0: Int) {
            }

            override fun onException(p0: Throwable?) {
            }
        })
    }

    /**
     * Stops the mic Timer, takes the user off the mic if seated, leaves the chat room and notifies
     * the server. Any exception in leaving is swallowed, so the two subscriptions are still
     * released at the end.
     */
    fun quitRoom() {
        timer?.cancel()
        selfDownMic()
        try {
            roominfo?.let {
                roominfo?.getRoom_id()?.let { it1 -> NeteaseUserCore().quitChatRoom(it1) }
            }
            Room.ExitRoom(SharePreStore.getLoginResult().getUid(), roominfo?.getRoom_id(), object : ApiCallback<Any> {
                override fun onResponse(response: ApiResponse<Any>?) {
                }

                override fun onFailure(request: Request?, exception: Exception?) {
                }
            })
        }catch (e:Exception){

        }
        subscribiton?.release()
        statusObserver?.release()
    }

    /**
     * Acts when either nowMicPos is non-zero or the seat list still holds the user. For example,
     * with the user at seat index 0, nowMicPos is 0 but findPosition returns 1, so DownMic(0) is
     * still sent.
     */
    fun selfDownMic() {
        if (nowMicPos != 0 || (roominfo?.getMicro_queue() != null && findPosition(SharePreStore.getLoginResult().getUid()) > 0)) {
            DownMic(nowMicPos)
        }
    }

    /**
     * Fetches the room queue, but the result is discarded on success and on failure.
     */
    fun getQueue() {
        NIMClient.getService(ChatRoomService::class.java).fetchQueue(roominfo?.getRoom_id()).setCallback(object : RequestCallback<List<Entry<String, String>>> {
            override fun onSuccess(p0: List<Entry<String, String>>?) {
            }

            override fun onFailed(p0: Int) {
            }

            override fun onException(p0: Throwable?) {
            }
        })
    }

    /**
     * Resets the local list to a single notice, then broadcasts CLEAR_ROOM_MSG so other clients
     * run the same reset in their message handler.
     */
    fun clearMsg() {
        roomMsgList.clear()
        val welcome = CustomMsg(CustomMsgType.ENTER_ROOM_ANNO, "The owner has clean the chat")
        val gson = Gson()
        val json = gson.toJson(welcome)
        val attachment = NotificationAttachment(json)
        val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roominfo?.getRoom_id(), attachment)
        roomMsgList.add(message)
        neteaseListener?.FreshMsgList(roomMsgList)

        val clear = CustomMsg(CustomMsgType.CLEAR_ROOM_MSG, "")
        val clearJson = gson.toJson(clear)
        val clearAttachment = NotificationAttachment(clearJson) //通知附件
        val clearMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roominfo?.getRoom_id(), clearAttachment)
        val sendMsgCore = NeteaseUserCore()
        sendMsgCore.SendRoomCustomMsg(clearMessage)
    }


    /**
     * Like freshRoomInfo and freshRoomCharmScore, this replaces roominfo with a fresh server copy,
     * so local changes such as setMicro_queue or setRoom_pk are overwritten. This variant then
     * asks the listener to redraw.
     */
    fun freshRoomUI() {
        if (roominfo == null || roominfo?.getRoom_id() == null)
            return
        Room.getRoomInfo(roominfo?.getRoom_id(), object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
                if (response == null || !response.isSuccess() || response.getData() == null) return
                val gson = Gson()
                // The response data is untyped, so it is written to JSON and read back as a
                // RoomInfo.
                val json = gson.toJson(response?.getData())!!
                roominfo = gson.fromJson(json, RoomInfo::class.java)
                neteaseListener?.updateRoomUI()

            }

            override fun onFailure(request: Request?, exception: Exception?) {

            }

        })


    }

    /**
     * After replacing roominfo, this recomputes the user's own seat through needUpmic, which also
     * fires RoomQueueChange.
     */
    fun freshRoomInfo() {
        if (roominfo == null || roominfo?.getRoom_id() == null)
            return
        Room.getRoomInfo(roominfo?.getRoom_id(), object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
                if (response == null || !response.isSuccess() || response.getData() == null) return
                val gson = Gson()
                val json = gson.toJson(response?.getData())!!
                roominfo = gson.fromJson(json, RoomInfo::class.java)
                needUpmic()

            }

            override fun onFailure(request: Request?, exception: Exception?) {

            }

        })


    }

    /**
     * After replacing roominfo, this notifies freshRoomScore so the charm or gift-race score can
     * update.
     */
    fun freshRoomCharmScore() {
        if (roominfo == null || roominfo?.getRoom_id() == null)
            return
        Room.getRoomInfo(roominfo?.getRoom_id(), object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
                if (response == null || !response.isSuccess() || response.getData() == null) return
                val gson = Gson()
                val json = gson.toJson(response?.getData())!!
                roominfo = gson.fromJson(json, RoomInfo::class.java)
                neteaseListener?.freshRoomScore()

            }

            override fun onFailure(request: Request?, exception: Exception?) {

            }

        })
    }

    /**
     * Resets seat state and then scans every seat for the user's uid. A match records its index,
     * and a role other than "slient" also sets isUpMic and tells the voice engine the user is up.
     * For example, finding the user at index 3 with role "slient" leaves nowMicPos 3 and isUpMic
     * false. When no seat matches, the voice engine is not told the user is down here.
     */
    private fun needUpmic() {
        isUpMic = false
        nowMicPos = 0
        for (i in 0..roominfo!!.getMicro_queue().size - 1) {
            if (roominfo!!.getMicro_queue()[i].user != null) {
                // An exception on one seat is swallowed, and the scan moves on to the next seat.
                try {
                    if (roominfo!!.getMicro_queue()[i].user.getUid().equals(SharePreStore.getLoginResult().getUid())) {
                        if (!roominfo!!.getMicro_queue()[i].role.equals("slient")) {
                            isUpMic = true
                            nowMicPos = i
                            AgoraUtil().getInstance().setUpMic(true);
                        }
                    }

                    if (roominfo!!.getMicro_queue()[i].user.getUid().equals(SharePreStore.getLoginResult().getUid())) {
                        if (roominfo!!.getMicro_queue()[i].role.equals("slient")) {
                            nowMicPos = i
                        }
                    }
                }catch (e:Exception){

                }
            }
        }
        // Fires after every scan, even when nothing changed.
        neteaseListener?.RoomQueueChange()
    }

    /**
     * Returns the live list itself, not a copy, so changes made here show through it.
     */
    val msgList: ArrayList<ChatRoomMessage>
        get() = roomMsgList

    /**
     * Fetches up to 100 members of query type NORMAL, starting at 0, and keeps the ADMIN-type
     * ones. A null result leaves adminList unchanged, and the code and exception are ignored.
     */
    fun getAdminList() {
        NIMClient.getService(ChatRoomService::class.java).fetchRoomMembers(roominfo?.getRoom_id(), MemberQueryType.NORMAL, 0, 100).setCallback(object : RequestCallbackWrapper<List<ChatRoomMember>>() {
            override fun onResult(code: Int, result: List<ChatRoomMember>?, exception: Throwable?) {
                val list = mutableListOf<ChatRoomMember>()
                result?.let {
                    for(i in it){
                        if(i.memberType.equals(MemberType.ADMIN)){
                            list.add(i)
                        }
                    }
                    adminList = list as ArrayList<ChatRoomMember>
                }
            }

        })
    }

    /**
     * Scans the cached admin list by account. The answer is only as fresh as the last getAdminList
     * response.
     */
    fun isAdmin(uid: String): Boolean {
        for(i in adminList){
            if(i.account.equals(uid)){
                return true
            }
        }
        return false
    }

    /**
     * Replaces onlineList with the list that getChatRoomUserList delivers, then notifies
     * freshOnline. Nothing happens without a room id.
     */
    fun freshOnlineList() {
        roominfo?.getRoom_id()?.let {
            NeteaseUserCore().getChatRoomUserList(it, object : NeteaseUserCore.ObjectCallback<java.util.ArrayList<ChatRoomMember>> {
                override fun onBack(objects: java.util.ArrayList<ChatRoomMember>) {
                    onlineList = objects!!
                    neteaseListener?.freshOnline()

                }
            })
        }

    }

    /**
     * Asks the server to lock a seat. Local state only changes when a later queue or room-info
     * update arrives.
     */
    fun LockRoom(pos: Int) {
        Room.LockMic(roominfo?.getRoom_id(), pos, object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
            }

            override fun onFailure(request: Request?, exception: Exception?) {
            }
        })
    }

    /**
     * Asks the server to unlock a seat. Local state only changes when a later queue or room-info
     * update arrives.
     */
    fun UnLockRoom(pos: Int) {
        Room.UnlockMic(roominfo?.getRoom_id(), pos, object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
            }

            override fun onFailure(request: Request?, exception: Exception?) {
            }
        })
    }

    /**
     * Requests the end of charm mode. isCharmMode is not changed here.
     */
    fun stopCharm() {
        Room.stopCharmMode(roominfo?.getRoom_id(), object : ApiCallback<Any> {
            override fun onResponse(response: ApiResponse<Any>?) {
            }

            override fun onFailure(request: Request?, exception: Exception?) {
            }
        })
    }

    /**
     * Face index 5 gets a random result from 1 to 6, since nextInt(6) gives 0 to 5 and then 1 is
     * added. Every other index sends 0. The face is shown locally first, tagged with nowMicPos,
     * and then broadcast. Index 5 is also listed, matching the receiver side.
     */
    fun sendFace(index:Int){
        val num = if(index==5){
            Random.nextInt(6)+1
        }else{
            0
        }
        val bean = UserFaceBean(nowMicPos,index,num)
        val faceMsg = CustomMsg(CustomMsgType.USER_SHOW_FACE,bean)
        val gson = Gson()
        val json = gson.toJson(faceMsg)
        val attachment = NotificationAttachment(json) //通知附件
        val message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roominfo?.getRoom_id(), attachment)
        neteaseListener?.showFace(bean.pos,bean.index,bean.result)
        val sendMsgCore = NeteaseUserCore()
        sendMsgCore.SendRoomCustomMsg(message)
        if(index==5){
            roomMsgList.add(message)
            neteaseListener?.FreshMsgList(roomMsgList)

        }
    }

    /**
     * Returns the matching seat's position field plus one, so 0 means not seated and position 0
     * gives 1. Callers subtract one to get the position back. Requires roominfo and its seat list
     * to be non-null.
     */
    fun findPosition(uid:String):Int{
        for(i in roominfo!!.getMicro_queue()){
            if(i.user!=null && i.user.getUid()!=null) {
                if (i.user.getUid().equals(uid)) {
                    return i.position+1
                }
            }
        }
        return 0
    }

    /**
     * Timer.schedule with delay 0 and period 1000 runs the first tick at once, so count reaches 15
     * on the tick at 14000 ms. Each time count reaches 15 while isUpMic is set, 15 is reported for
     * nowMicPos and count restarts. Otherwise the Timer clears startingTimer and cancels itself.
     * The ticks run on the Timer's own thread.
     */
    private fun startCount(){
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                count++
                if (count == 15){
                    if(isUpMic){
                        count=0
                        try {
                            Room.RoomCount(roominfo?.getRoom_id(),
                                    nowMicPos, 15, object : ApiCallback<Any> {
                                override fun onResponse(response: ApiResponse<Any>?) {
                                }

                                override fun onFailure(request: Request?, exception: Exception?) {
                                }
                            })
                        }catch (e:Exception){

                        }

                    }else{
                        count=0
                        startingTimer=false
                        timer?.cancel()
                    }

                }
            }
        }, 0, 1000)
    }

    /**
     * Must be set before EnterChatRoom. Later server refreshes replace the object read back here.
     */
    var roomInfo: RoomInfo?
        get() = roominfo
        set(roominfo1) {
            roominfo = roominfo1
        }

    /**
     * Events arriving before this call are dropped.
     */
    fun setNeteaseListener(listener: NeteaseListener) {
        neteaseListener = listener
    }

    val micPos: Int
        get() = nowMicPos

    /**
     * Stored for callers only; no other code here reads it.
     */
    var follow: Boolean
        get() = isFollow
        set(follow) {
            isFollow = follow
        }

    /**
     * Turns on or off the room reload that follows every gift in the message handler.
     */
    var charmMode: Boolean
        get() = isCharmMode
        set(isCharmMode) {
            this.isCharmMode = isCharmMode
        }

    /**
     * Lets the caller set the PK flag, for example from initial room data, so the next
     * room_pk_update is treated as an update and not as a start.
     */
    fun setPkMode(isPKMode: Boolean) {
        this.isPKMode = isPKMode
    }
}
