/*
 * Runs a live voice room screen. initView decides between a fresh entry and a return to a
 * minimised room, and getRoomInfo then loads the room through Room.getRoomInfo into the shared
 * companion roomVM, joins audio and chat, and on the UI thread calls infoUpdate and then
 * setBaseFunc. setBaseFunc builds the seat grid, message list, bottom menu and event banners, and
 * subscribes to bus events for messages, @-mentions, lucky bags and PK rounds. Other room classes
 * call setLucky, setShowFace, showGiftFloat, showSvga and loadAnim to draw effects over the seats.
 * seatAdapter, msgAdapter and menuView stay null until setBaseFunc has run, and the companion
 * state outlives the activity so a minimised room keeps its session.
 */
package com.sellanor.ludocity.ui.croom

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ImageSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.JsonUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sellanor.ludocity.constant.BusCode
import com.tencent.qgame.animplayer.AnimView
import com.yalantis.ucrop.UCrop
import com.sellanor.ludocity.MainActivity
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.room.RoomInfo
import com.sellanor.ludocity.bean.room.event.RoomEvent
import com.sellanor.ludocity.bean.room.gift.AllGiftBean
import com.sellanor.ludocity.bean.room.gift.GiftBean
import com.sellanor.ludocity.bean.room.gift.LuckyBag
import com.sellanor.ludocity.bean.room.pk.RoomPKBean
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.databinding.ActivityBaseRoomBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.charge.PTUChargeActivity
import com.sellanor.ludocity.ui.chat.RoomMsg.RoomMsgDialog
import com.sellanor.ludocity.ui.croom.adapter.LuckyBagAdapter
import com.sellanor.ludocity.ui.croom.adapter.RoomMsgAdapter
import com.sellanor.ludocity.ui.croom.adapter.RoomSeatAdapter
import com.sellanor.ludocity.ui.croom.dialog.GameDialog
import com.sellanor.ludocity.ui.croom.dialog.PKResultDialog
import com.sellanor.ludocity.ui.croom.dialog.RoomCloseDialog
import com.sellanor.ludocity.ui.croom.dialog.RoomEventListType
import com.sellanor.ludocity.ui.croom.dialog.RoomFaceDialog
import com.sellanor.ludocity.ui.croom.dialog.RoomGiftDialog
import com.sellanor.ludocity.ui.croom.dialog.RoomMusicDialog
import com.sellanor.ludocity.ui.croom.dialog.RoomTopicDialog
import com.sellanor.ludocity.ui.croom.view.AllGiftView
import com.sellanor.ludocity.ui.croom.view.RoomBottomView
import com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog
import com.sellanor.ludocity.ui.rank.RoomRankActivity
import com.sellanor.ludocity.ui.web.FullScreenWebActivity
import com.sellanor.ludocity.utils.AgoraUtil
import com.sellanor.ludocity.utils.AppsFlyerEventUtil
import com.sellanor.ludocity.utils.DateFormatUtil
import com.sellanor.ludocity.utils.DimensionConvert
import com.sellanor.ludocity.utils.FaceUtil
import com.sellanor.ludocity.utils.LanguageUtil
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus
import com.sellanor.ludocity.view.LuckyBagBoardView

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Activity for one room at a time. Room state is kept in the companion roomVM rather than in the
 * instance, so a later instance opened with isBack can pick up the same session.
 */
class BaseRoomActivity : BaseActivity() {

    /**
     * True only while the reply strip is shown after a long-press on a user whose avatar field is
     * non-empty. The send button then passes replyContent's text as the reply argument of
     * sendRoomAtMsg. hidSoft, clickEditText and the reply close button reset it.
     */
    private var replyMode = false
    lateinit var binding: ActivityBaseRoomBinding
    /**
     * Process-wide fields shared with other room classes. They live on after this activity
     * finishes, which is what lets a minimised room be re-entered.
     */
    companion object {
        /**
         * Assigned the long-pressed user's nickname in the bus handler. A non-empty value together
         * with a message that starts with "@" routes the send button to sendRoomAtMsg, and both
         * send paths reset it to empty.
         */
        var cacheAtUid = ""
        /**
         * Set only when the close dialog returns 2, the minimise choice. quit clears it, and
         * checkShouldEnterViewRoom compares its room_id against the room being opened.
         */
        var cacheRoomInfo: RoomInfo? = null
        var cacheGiftList: GiftBean? = null
        /**
         * Replaced with a new instance on every fresh entry in initView and in quit. Any reference
         * to the old instance held elsewhere keeps pointing at the previous room's state.
         */
        var roomVM = RoomViewModel()
        /**
         * Reset to false by each initView and flipped by every ROOM_EFFECT_SWITCH bus event that
         * carries non-null data.
         */
        var noSvgaMode = false

        /**
         * Quits the cached room only when one is cached and its id differs from roomId. Opening
         * the same room again, or having nothing cached, leaves the session running. It neither
         * clears cacheRoomInfo nor replaces roomVM.
         */
        fun checkShouldEnterViewRoom(roomId: String) {
            if (cacheRoomInfo?.room_id != null) {
                if (cacheRoomInfo?.room_id != roomId) {
                    roomVM.quitRoom()
                }
            }
        }
    }

    /**
     * Draws content under the status bar (fitsSystemWindows false) with a translucent bar and
     * light icons, so the room background fills the whole screen.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.translucent)
            .statusBarDarkFont(false).init()
    }


    /**
     * Matches the music icon to AgoraUtil.isPlayingMusic each time the screen comes back to the
     * front. The animation is cleared before it is reloaded so it always restarts from its first
     * frame.
     */
    override fun onResume() {
        super.onResume()
        if (AgoraUtil.isPlayingMusic) {
            binding.musicIcon.clearAnimation()
            val animation: Animation =
                AnimationUtils.loadAnimation(this, R.anim.loading_anim)
            animation.interpolator = LinearInterpolator()
            binding.musicIcon.startAnimation(animation)
        } else {
            binding.musicIcon.clearAnimation()
        }
    }

    /**
     * True when the intent reopens a minimised room. In that case initView skips leaving the
     * channel and replacing roomVM, and getRoomInfo skips joining audio and entering the chat room
     * again. onNewIntent resets it to false when it switches rooms.
     */
    private var isBack = false
    /**
     * Set to true at the end of setBaseFunc, once the seat grid, adapters and bus subscription
     * exist.
     */
    var seatSetupFinish = false

    /**
     * The entry point for the screen's content. It inflates the binding, keeps the screen on while
     * the room is open, sets the volume, and then starts getRoomInfo; every further UI setup waits
     * for that response.
     */
    override fun initView() {
        binding = ActivityBaseRoomBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val mAudioManager: AudioManager = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Sets the media stream to half of its maximum with flags 0, so no volume UI is shown.
        // Integer division rounds down, so a maximum of 15 gives 7.
        mAudioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2,
            0
        )
        noSvgaMode = false
        // Decides the entry mode; a missing extra counts as a fresh entry.
        isBack = this.intent.getBooleanExtra("isBack", false)
        if (!isBack) {
            // Leaves any channel left over from an earlier room before getRoomInfo joins the new
            // one. On a return (isBack) the existing channel is kept.
            AgoraUtil().getInstance().leaveChannel()
            AppsFlyerEventUtil.writeCustomEvent(this, "enter_voice_room", emptyMap())
            // A fresh entry starts with an empty view model so no seat, message or mic state
            // carries over from another room.
            roomVM = RoomViewModel()
            val roomId = intent.getStringExtra("room_id")
            if (roomId != null) {
                getRoomInfo(roomId)
            }
        } else {
            // On a return the room is fetched again but roomVM is kept, so mic position, isUpMic
            // and the message list carry over.
            val roomId = intent.getStringExtra("room_id")
            if (roomId != null) {
                getRoomInfo(roomId)
            }
            // Puts the user back on the mic at once. The owner is always forced onto seat 0. Other
            // users are restored only if they held a seat above 0, with their previous isUpMic
            // flag. Any exception here is swallowed so entry carries on.
            try {
                if (roomVM.roomInfo?.owner?.uid == SharePreStore.getLoginResult().uid) {
                    roomVM.UpMic(0, true)
                } else if (roomVM.micPos > 0) {
                    roomVM.UpMic(roomVM.micPos, roomVM.isUpMic)
                }
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Seat count, 8 until a response sets it to the size of micro_queue.
     */
    var seatnum = 8
    /**
     * The charm countdown timer. At most one exists at a time; startCharmModeCount creates it, and
     * it is cancelled when the charm time ends or in onDestroy.
     */
    var timer: Timer? = null
    @SuppressLint("SetTextI18n")
    private fun getRoomInfo(roomId: String) {
        Room.getRoomInfo(roomId, object : ApiCallback<Any?> {
            override fun onResponse(response: ApiResponse<Any?>?) {
                ThreadUtils.runOnUiThread { dissmissProgressDialog() }
                // Serialises the generic response data back to JSON so Gson can map it onto
                // RoomInfo. If Gson yields null, for example when data is null and the JSON is
                // "null", the activity finishes and nothing else runs.
                val roomInfo: RoomInfo = Gson().fromJson(Gson().toJson(response?.data), RoomInfo::class.java)
                    ?: run {
                        ThreadUtils.runOnUiThread { finish() }
                        return
                    }
                roomVM.roomInfo = roomInfo
                // Owner status comes from comparing the owner uid with the logged-in uid.
                roomVM.isOwner = roomInfo.owner.uid.equals(SharePreStore.getLoginResult().uid)
                roomVM.getAdminList()
                roomVM.charmMode = false
                // Keeps seatnum in step with the room's actual seat count, such as 10 for a
                // ten-seat room.
                seatnum = roomInfo.micro_queue.size
                if (roomInfo.owner.uid.equals(SharePreStore.getLoginResult().uid)) {
                    roomVM.OwnerIn()
                }
                // Reads seat 0, so micro_queue must have at least one entry. When that seat's
                // status is 0 and the user is the owner, UpMic(0, false) is called.
                if (roomInfo.micro_queue[0].status == 0) {
                    if (roomInfo.owner.uid.equals(SharePreStore.getLoginResult().uid)) {
                        roomVM.UpMic(0, false)
                    }
                }
                // Audio is joined only for rooms that are not closed and only on a fresh entry.
                // Both agora_token and room_id must be present, otherwise audio is not joined.
                if (!roomInfo.status.equals("closed") && !isBack) {
                    AgoraUtil().getInstance().checkAgoraPermissions(this@BaseRoomActivity)
                    if (roomVM.roomInfo?.agora_token != null && roomVM.roomInfo?.room_id != null) {
                        AgoraUtil().getInstance().AgoraInitAndJoin(
                            roomVM.roomInfo?.agora_token!!,
                            roomVM.roomInfo?.room_id!!
                        )
                    }
                }
                // Registers a new chat listener bound to this activity and this RoomInfo, so room
                // events from now on reach this instance.
                roomVM.setNeteaseListener(NeteaseRoomListener(this@BaseRoomActivity, roomInfo))
                roomVM.freshOnlineList()
                roomVM.getBagList()
                // The chat room is entered only on a fresh entry. On a return, an owner who is not
                // on the mic reclaims seat 0 instead.
                if (!isBack) {
                    roomVM.EnterChatRoom()
                } else {
                    if (roomVM.isOwner && !roomVM.isUpMic) {
                        roomVM.UpMic(0, true);
                    }
                }
                ThreadUtils.runOnUiThread {
                    // A closed room quits, finishes and shows a toast. The rest of this block
                    // still runs against the finishing activity.
                    if (roomInfo.status.equals("closed")) {
                        quit()
                        finish()
                        ToastUtils.showShort(resources.getString(R.string.room_close))
                    }
                    if (roomInfo.bg_url != null && roomInfo.bg_url.length > 0) {
                        try {
                            Glide.with(this@BaseRoomActivity).load(roomInfo.bg_url)
                                .into(binding.roomBg)
                        } catch (e: java.lang.Exception) {
                        }
                    }
                    infoUpdate()
                    // Sets isOwner to true again for the owner and hides the follow button, since
                    // owners cannot follow their own room.
                    if (roomVM.roomInfo?.owner?.uid == SharePreStore.getLoginResult().uid) {
                        roomVM.isOwner = true
                        binding.followRoom.visibility = View.INVISIBLE
                    } else {
                        binding.followRoom.visibility = View.VISIBLE
                    }
                    // A null isIs_follow counts as not followed. The button background shows the
                    // current state, which the follow click handler reads through roomVM.follow.
                    if (roomVM.roomInfo?.isIs_follow == true) {
                        roomVM.follow = true
                        binding.followRoom.setBackgroundResource(R.drawable.bg_gray_radius25)
                    } else {
                        roomVM.follow = false
                        binding.followRoom.setBackgroundResource(R.drawable.bg_green_gradient_radius13)
                    }
                    // Compact gift total. 2,340,000 gives "2.34M" and 12,340 gives "12.34K". The
                    // comparisons are strict, so 1000 prints as "1000" and exactly 1,000,000
                    // prints as "1000.00K". Locale.ENGLISH keeps the decimal point a dot.
                    if (roomInfo.total_gift_gold > 1000000) {
                        binding.roomRank.text = String.format(Locale.ENGLISH,"%.2f" + "M" ,roomInfo.total_gift_gold / 1000000.0)
                    } else if (roomInfo.total_gift_gold > 1000) {
                        binding.roomRank.text = String.format(Locale.ENGLISH,"%.2f" + "K" ,roomInfo.total_gift_gold / 1000.0)
                    } else {
                        binding.roomRank.text = roomInfo.total_gift_gold.toString()
                    }
                    // Runs last so it sees the filled roomVM and the header already set by
                    // infoUpdate.
                    setBaseFunc()
                }
            }

            // Any request failure closes the screen, because the room cannot be shown without its
            // info.
            override fun onFailure(request: Request?, exception: Exception?) {
                finish()
            }
        })
    }

    /**
     * Leaves the audio channel, quits the room, and replaces the shared roomVM so the next entry
     * does not reuse this room's state; the home bar no longer offers it (cacheRoomInfo).
     */
    public fun quit() {
        AgoraUtil().getInstance().leaveChannel()
        roomVM.quitRoom()
        roomVM = RoomViewModel()
        cacheRoomInfo = null
    }

    /**
     * True from the start of a floating gift banner until its view is removed.
     */
    var isShowingFlag = false
    /**
     * Queue of pending gift banners. showGiftFloat treats the bean it shows as the first entry and
     * removes index 0 when that banner ends, so the bean being shown must already be at the head.
     */
    var cacheFlagList: ArrayList<AllGiftBean> = ArrayList<AllGiftBean>()
    /**
     * Shows one full-width, 100dp-high gift banner with margins of 40dp at the sides and 59dp at
     * the top. No view is built when roomVM has no room id.
     */
    fun showGiftFloat(bean: AllGiftBean) {
        isShowingFlag = true
        val allGiftView: AllGiftView? =
            roomVM.roomInfo?.room_id?.let {
                AllGiftView(this, bean,
                    it
                )
            }
        val viewLp :LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            DimensionConvert.dip2px(this, 100f)
        )
        viewLp.setMargins(DimensionConvert.dip2px(this ,40f) ,DimensionConvert.dip2px(this ,59f) ,DimensionConvert.dip2px(this ,40f),0)
        allGiftView?.layoutParams = viewLp
        allGiftView?.let {
            binding.root.addView(it)
            val ani = AnimationUtils.loadAnimation(this, R.anim.all_gift)
            ani.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {

                }

                // Two seconds after the animation ends, the banner is removed on the UI thread,
                // the head of the queue is dropped, and the next queued banner starts. Banners
                // therefore play one after another, each taking its animation time plus 2000 ms.
                override fun onAnimationEnd(p0: Animation?) {
                    try {
                        val handler = Handler()
                        handler.postDelayed(Runnable {
                            ThreadUtils.runOnUiThread(Runnable {
                                isShowingFlag = false
                                it.clearAnimation()
                                cacheFlagList.removeAt(0)
                                binding.root.removeView(it)
                                if (cacheFlagList.size > 0) {
                                    showGiftFloat(cacheFlagList.get(0 ))
                                }
                            })
                        }, 2000)
                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun onAnimationRepeat(p0: Animation?) {

                }

            })
            it.startAnimation(ani)

        }
    }

    @SuppressLint("SetTextI18n")
    public fun infoUpdate() {
        binding.tvRoomTitle.text = roomVM.roomInfo?.title
        binding.tvRoomTitle.isSelected = true
        try {
            freshSeat()
            roomVM.roomInfo?.micro_queue?.let { binding.seatShaderView.initSeat(it) }
            Glide.with(this).load(roomVM.roomInfo?.thumbnail).into(binding.ivRoomAvatar)
            if (roomVM.roomInfo?.bg_url != null) {
                Glide.with(this).load(roomVM.roomInfo?.bg_url).into(binding.roomBg)
            }
        }catch (e : Exception){

        }
        // An empty micro_mode turns PK display off and hides the overlay. A null micro_mode does
        // not equal "" and so leaves the PK state as it is.
        if(roomVM.roomInfo?.micro_mode == ""){
            seatAdapter?.setPkMode(false)
            binding.seatShaderView.visibility = View.GONE
        }
    }

    /**
     * Null until setBaseFunc runs, which is why infoUpdate and the PK handlers call it with ?.
     */
    var seatAdapter: RoomSeatAdapter? = null


    /**
     * Wires every control, builds the seat, message and menu views, and subscribes to the bus. It
     * runs after each successful getRoomInfo, so a room switch through onNewIntent runs it again.
     * The old subscription is released first and the old menu views are removed by onNewIntent.
     */
    private fun setBaseFunc() {
        binding.btnRoomQuit.setOnClickListener {
            RoomCloseDialog(this@BaseRoomActivity, object : NeteaseUserCore.ObjectCallback<Int> {
                override fun onBack(objects: Int) {
                    // Minimise (ROOM_CLOSE_MIN) keeps the room running and shows it in the home bar.
                    if (objects == 2) cacheRoomInfo = roomVM.roomInfo else quit()
                    finish()
                }
            }).show()
        }
        // Sends nothing when the input is empty. A message that starts with "@" while cacheAtUid
        // is set goes out as an @-message, with the reply text attached only in replyMode. Every
        // other message is sent as plain text and clears cacheAtUid. Both paths close the input
        // row through hidSoft.
        binding.btnSendMsg.setOnClickListener {
            if (binding.etMessage.getText().toString().length > 0) {
                if(binding.etMessage.getText().toString().startsWith("@") && cacheAtUid.length > 0){
                    if(replyMode && binding.replyContent.text.toString().length >0){
                        roomVM.sendRoomAtMsg(binding.etMessage.getText().toString(),cacheAtUid,cacheAtUid,binding.replyContent.text.toString())
                    }else{
                        roomVM.sendRoomAtMsg(binding.etMessage.getText().toString(),cacheAtUid,cacheAtUid,"")
                    }
                    cacheAtUid = ""
                    binding.etMessage.setText("")
                }else{
                    cacheAtUid = ""
                    roomVM.sendRoomMsg(binding.etMessage.getText().toString())
                }
                hidSoft()
            } else {
                ToastUtils.showShort(resources.getString(R.string.toast_no_msg))
            }
        }
        val info = SharePreStore.getUserInfo()
        // The first-recharge entry is shown only to users whose is_recharged is 0.
        if (info.is_recharged != 0) {
            binding.llShouchong.setVisibility(View.GONE)
        } else {
            binding.llShouchong.setVisibility(View.VISIBLE)
        }
        // Opening the message dialog resets the icon that REC_NIM_MSG switches to its dotted
        // version.
        binding.roomMsg.setOnClickListener(View.OnClickListener {
            binding.roomMsg.setImageResource(R.mipmap.icon_room_message)
            RoomMsgDialog(this@BaseRoomActivity).show()
        })
        binding.llShouchong.setOnClickListener {
            AppsFlyerEventUtil.writeCustomEvent(this@BaseRoomActivity,"clickShouChong",
                mapOf("uid" to SharePreStore.getLoginResult().uid));
            startActivity(Intent(this@BaseRoomActivity, PTUChargeActivity::class.java))
        }
        // Chooses unfollow or follow from roomVM.follow. The callback objects receive this
        // activity.
        binding.followRoom.setOnClickListener {
            if(roomVM.follow){
                Room.UnfollowRoom(roomVM.roomInfo?.room_id,UnfollowRoomCallback(this@BaseRoomActivity))
            }else{
                Room.followRoom(roomVM.roomInfo?.room_id,FollowRoomCallback(this@BaseRoomActivity))
            }
        }
        binding.llMsg.setOnClickListener{
            hidSoft()
        }
        binding.btnRoomGonggao.setOnClickListener {
            // Shows the topic dialog only when the room has an announcement; with none, the tap
            // does nothing.
            roomVM.roomInfo?.announcement?.let { RoomTopicDialog(this@BaseRoomActivity, it) }?.show()
        }
        binding.llOnline.setOnClickListener {
            val intent = Intent(this ,RoomOnlineActivity::class.java);
            intent.putExtra("room_id" ,roomVM.roomInfo?.room_id)
            this.startActivity(intent)
        }
        binding.roomRank.setOnClickListener {
            val intent = Intent(this ,RoomRankActivity::class.java);
            intent.putExtra("room_id" ,roomVM.roomInfo?.room_id)
            this.startActivity(intent)
        }
        binding.tvRoomTitle.text = roomVM.roomInfo?.title

        // Rooms with is_pretty 1 show the bare room_code on a special background, padded 25dp on
        // the left and 1, 20 and 0 px on the other sides. All other rooms show the code with a
        // prefix, for example "ID:12345".
        if(roomVM.roomInfo != null && roomVM.roomInfo!!.is_pretty == 1){
            binding.tvRoomId.text = roomVM.roomInfo?.room_code
            binding.tvRoomId.setPadding(DimensionConvert.dip2px(this ,25f) ,1 ,20,0)
            binding.tvRoomId.setBackgroundResource(R.drawable.bg_room_pretty_min)
        }else{
            binding.tvRoomId.text =   "ID:${roomVM.roomInfo?.room_code}"
        }

        binding.replyClose.setOnClickListener {
            replyMode = false
            binding.replyView.visibility = View.GONE
            binding.replyNick.text = ""
            binding.replyContent.text = ""
        }

        try {
            Glide.with(this).load(roomVM.roomInfo?.thumbnail).into(binding.ivRoomAvatar);
        } catch (e: java.lang.Exception) {

        }
        // Captured once here for clickEditText. The bus handler looks up its own instance.
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The bottom menu is built only when the room id is known. It receives isOwner as it
        // stands at this point.
        val menuView: RoomBottomView? =
            roomVM.roomInfo?.room_id?.let {
                RoomBottomView(
                    this,
                    it,
                    roomVM.isOwner,object : RoomBottomView.MenuViewListener{
                        override fun clickSendGift() {
                            if (roomVM.roomInfo != null) {
                                ThreadUtils.runOnUiThread(Runnable {
                                    RoomGiftDialog(
                                        this@BaseRoomActivity as FragmentActivity,
                                        roomVM.roomInfo!!
                                    ).show()
                                })
                            }
                        }

                        override fun clickEmoji() {
                            ThreadUtils.runOnUiThread(Runnable {
                                RoomFaceDialog(this@BaseRoomActivity,object :
                                    NeteaseUserCore.ObjectCallback<Int> {
                                    override fun onBack(objects: Int) {
                                       // Turns the chosen face index into an Int by way of its
                                       // string form before sending it to the room.
                                       val index = Integer.parseInt(objects!!.toString())
                                        roomVM.sendFace(index);
                                    }
                                }
                                ).show()
                            })
                        }

                        override fun clickEditText() {
                            binding.llMsg.setVisibility(View.VISIBLE)
                            replyMode = false
                            binding.etMessage.requestFocus()
                            imm.showSoftInput(binding.etMessage, InputMethodManager.SHOW_IMPLICIT)
                        }

                        override fun clickMessage() {
                            ThreadUtils.runOnUiThread{
                                RoomMsgDialog(this@BaseRoomActivity).show()
                            }
                        }

                        override fun clickMore() {
                            ToastUtils.showShort("Coming soon")
                        }

                        override fun clickGame() {
                            ThreadUtils.runOnUiThread{
                                GameDialog(this@BaseRoomActivity).show()
                            }
                        }

                    }
                )
            }
        // Kept in a field so other code can reach the menu after setup. It stays null when there
        // was no room id.
        this.menuView = menuView;
        menuView?.let {
            binding.containerMenu.addView(it)
        }
        // On a return to a room where the user was already on the mic, the menu is switched into
        // its on-mic state.
        if(isBack){
            if(roomVM.isUpMic){
                menuView?.upMic()
            }
        }
        // Built only when both room_id and owner are present; otherwise the list gets a null
        // adapter. It is given roomVM.msgList, the list that newMsg's scroll target also indexes.
        val msgAdapter: RoomMsgAdapter? =
            roomVM.roomInfo?.room_id?.let {
                roomVM.roomInfo?.owner?.let { owner ->
                    RoomMsgAdapter(
                        this@BaseRoomActivity, it,roomVM.msgList,
                        owner
                    )
                }
            }
        this.msgAdapter = msgAdapter

        val layoutManager = LinearLayoutManager(this)
        binding.rvMsg.layoutManager = layoutManager
        binding.rvMsg.adapter = msgAdapter
        binding.rvMsg.overScrollMode = View.OVER_SCROLL_NEVER
        // Hides the "new message" hint once the list can no longer scroll down, that is, once the
        // newest message is in view.
        val rvMsgScrollListener = object : View.OnScrollChangeListener {
            override fun onScrollChange(p0: View?, p1: Int, p2: Int, p3: Int, p4: Int) {
                if (!binding.rvMsg.canScrollVertically(1)) {
                    binding.newMsg.visibility = View.GONE
                }
            }
        }
        binding.rvMsg.setOnScrollChangeListener(rvMsgScrollListener)
        binding.newMsg.setOnClickListener {
            binding.rvMsg.smoothScrollToPosition(roomVM.msgList.size - 1)
            binding.newMsg.visibility = View.GONE
        }
        // Turning off change animations stops the cross-fade on every notifyItemChanged, which
        // frequent seat updates would otherwise trigger.
        val adapter = RoomSeatAdapter(this, roomVM)
        seatAdapter = adapter
        binding.rvSeat.adapter = adapter
        (binding.rvSeat.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val bagLayoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        binding.rvLuckyBag.layoutManager = bagLayoutManager
        // Order matters here: the seat overlay and grid are set up before the music button and
        // banners, and seatSetupFinish is set only after all of them.
        roomVM.roomInfo?.micro_queue?.let { binding.seatShaderView.initSeat(it) }
        freshSeat()
        initRoomMusic()
        getBS()
        getweb()
        seatSetupFinish = true
        // Releasing the previous subscription before subscribing again means a second setBaseFunc
        // call leaves only one handler for each event.
        msgSubscribiton?.release()
        msgSubscribiton = RxBus.getDefault().subscribe(object : ISubcribe<Any> {
            // Events with null data are ignored completely. A ROOM_EFFECT_SWITCH posted with null
            // data, for example, does not toggle noSvgaMode.
            override fun onEvent(event: MessageEvent<Any>) {
                if (event.data != null) {
                    if (event.getEventCode() == BusCode.REC_NIM_MSG) {
                        ThreadUtils.runOnUiThread {
                            binding.roomMsg.setImageResource(R.mipmap.icon_room_message_dot)
                        }
                    } else if (event.getEventCode() == BusCode.LONG_CLICK_ROOM_USER) {
                        // A long-press on a user starts an @-message. It empties the input, opens
                        // the input row and keyboard, and inserts "@nickname " as an image span.
                        val info = event.data as UserInfo
                        val imm = this@BaseRoomActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        cacheAtUid = info.nickname
                        ThreadUtils.runOnUiThread {
                            binding.etMessage.setText("");
                            binding.llMsg.visibility = View.VISIBLE;
                            binding.etMessage.requestFocus();
                            imm.showSoftInput(binding.etMessage, InputMethodManager.SHOW_IMPLICIT)
                            val span = SpannableString("@" + info.nickname + " ")
                            try {
                                val imageSpan = ImageSpan(
                                    this@BaseRoomActivity,
                                    changeStr2Bitmap("@${info.nickname} ")
                                )
                                // The span ends one character before the end. For "@Ann " it
                                // covers "@Ann" and leaves the trailing space as plain text, even
                                // though the bitmap includes the space. If building the bitmap
                                // throws, the mention is inserted as plain text.
                                span.setSpan(imageSpan, 0, span.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }catch (e : java.lang.Exception){

                            }
                            binding.etMessage.getText().insert(0, span)
                            binding.etMessage.setSelection(span.length)

                            // A non-empty avatar field switches on reply mode. That field is shown
                            // in replyContent and later sent as the reply text.
                            if(info.avatar != null && info.avatar.length > 0){
                                replyMode  = true
                                binding.replyView.visibility = View.VISIBLE
                                binding.replyNick.setText(info.nickname)
                                binding.replyContent.setText(info.avatar)
                            }
                        }
                    } else if (event.getEventCode() == BusCode.REC_BAG_BROADCAST) {
                        val bag = event.data as LuckyBag
                        // Lucky bag broadcasts from the current room are skipped. Bags from other
                        // rooms get a 50dp banner that is removed 3.5 s after its animation ends.
                        if (!bag.room_id.equals(roomVM.roomInfo?.room_id)) {
                            ThreadUtils.runOnUiThread {
                                val luckyBagBoardView = LuckyBagBoardView(this@BaseRoomActivity, bag)
                                val lp = RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    DimensionConvert.dip2px(this@BaseRoomActivity, 50f)
                                )
                                luckyBagBoardView.layoutParams = lp
                                binding.main.addView(luckyBagBoardView);
                                val ani = AnimationUtils.loadAnimation(this@BaseRoomActivity, R.anim.boardcast_anim)
                                ani.setAnimationListener(object : Animation.AnimationListener {
                                    override fun onAnimationStart(p0: Animation?) {

                                    }

                                    override fun onAnimationEnd(p0: Animation?) {
                                        try {
                                            val handler = Handler()
                                            handler.postDelayed(Runnable {
                                                binding.main.removeView(luckyBagBoardView)
                                            }, 3500)
                                        } catch (e: java.lang.Exception) {
                                        }
                                    }

                                    override fun onAnimationRepeat(p0: Animation?) {

                                    }
                                })
                                luckyBagBoardView.startAnimation(ani)
                            }
                        }
                    } else if (event.getEventCode() == BusCode.ROOM_EFFECT_SWITCH) {
                        noSvgaMode = !noSvgaMode
                    } else if (event.getEventCode() == BusCode.ROOM_START_PK) {
                        ThreadUtils.runOnUiThread {
                            seatAdapter?.setPkMode(true)
                            binding.seatShaderView.visibility = View.VISIBLE
                            roomVM.roomInfo?.micro_queue?.let { binding.seatShaderView.setData(it) }
                            binding.seatShaderView.startPKMode((event.data as RoomPKBean).timeout_ts)
                        }

                    } else if (event.getEventCode() == BusCode.ROOM_PREPARE_PK) {
                        ThreadUtils.runOnUiThread {
                            PkModeReady(event.data as String)
                        }
                    } else if (event.getEventCode() == BusCode.ROOM_UPDATE_PK) {
                        ThreadUtils.runOnUiThread {
                            binding.seatShaderView.updatePKValue(event.data as RoomPKBean)
                        }

                    } else if (event.getEventCode() == BusCode.ROOM_END_PK) {
                        // Ends PK display. The result dialog is shown only when pk_id is set and
                        // the activity is still alive. checkPKMode then fetches the room again so
                        // a following PK round can be prepared.
                        val bean = event.data as RoomPKBean
                        ThreadUtils.runOnUiThread {
                            seatAdapter?.setPkMode(false)
                            binding.seatShaderView.visibility = View.GONE
                            binding.seatShaderView.endPKMode()
                            if (bean.pk_id != null) {
                                if (!isFinishing && !isDestroyed) {
                                    PKResultDialog(this@BaseRoomActivity, bean).show()
                                }
                            }
                        }
                        checkPKMode()
                    }
                }
            }
        })


        // Restores PK state on entry. A micro_mode containing "pk" prepares a round. A room_pk
        // counts as running while timeout_ts, in seconds, times 1000 is later than the current
        // time in ms. A null timeout_ts falls back to 1000, which gives 1,000,000 ms, a time
        // already past, so nothing is shown.
        if (roomVM.roomInfo?.micro_mode?.contains("pk") == true) {
            ThreadUtils.runOnUiThread { PkModeReady(roomVM.roomInfo?.micro_mode!!) }
        }
        if (roomVM.roomInfo?.activity?.room_pk != null) {
            if ((roomVM.roomInfo?.activity?.room_pk?.timeout_ts ?: 1000L ) * 1000 > System.currentTimeMillis()) {
                roomVM.setPkMode(true)
                ThreadUtils.runOnUiThread {
                            seatAdapter?.setPkMode(true)
                            binding.seatShaderView.visibility = View.VISIBLE
                    roomVM.roomInfo?.micro_queue?.let { binding.seatShaderView.setData(it) }
                    roomVM.roomInfo?.activity?.room_pk?.let {
                        binding.seatShaderView.startPKMode(it.timeout_ts)
                    }
                            roomVM.roomInfo?.activity?.room_pk?.let {
                                binding.seatShaderView.updatePKValue(it)
                            }
                        }
            }

        }

    }

    /**
     * Stops only this screen's timer and bus subscription. roomVM and the audio channel are left
     * untouched, so a minimised room keeps running after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        msgSubscribiton?.release()
    }

    /**
     * Picks the seat grid column count: 10 or 15 seats use 5 columns, 2 seats use 2, and every
     * other count, including 8 or 9, uses 4.
     */
    private fun freshSeat() {
        var spanCount = 4
        if (roomVM.roomInfo?.micro_queue?.size == 10 || roomVM.roomInfo?.micro_queue?.size == 15) {
            spanCount = 5
        }
        if (roomVM.roomInfo?.micro_queue?.size == 2) {
            spanCount = 2
        }
        val seatLayoutManager = GridLayoutManager(
            this,
            spanCount
        )
        seatLayoutManager.spanSizeLookup = SeatSpanSizeLookup(spanCount)
        GridLayoutManager(
            this,
            spanCount
        ).spanSizeLookup = SingleColumnSpanSizeLookup(spanCount)

        binding.rvSeat.layoutManager = seatLayoutManager
        binding.rvSeat.overScrollMode = View.OVER_SCROLL_NEVER
    }


    /**
     * Builds the bottom event strip from config "room.event_bottom". The config value is converted
     * through Gson into a RoomEvent list and split into parallel url, title and image lists. The
     * loop stops at the first null entry, so later entries are dropped and list indexes line up
     * with mlist up to that point. Any exception leaves the strip unset.
     */
    private fun getBS() {
        if (MainActivity.config?.get("room.event_bottom") == null) {
            return
        }
        try {
            val urlList = ArrayList<String>()
            val titlelist = ArrayList<String>();
            val imgList = ArrayList<String>();
            try {
                val gson = Gson()
                val mlist: ArrayList<RoomEvent?>? = JsonUtils.fromJson(
                    gson.toJson(
                        MainActivity.config?.get("room.event_bottom")
                    ), RoomEventListType().getType()
                )
                if (mlist != null) {
                    for (m in mlist) {
                        if (m == null) {
                            break
                        }
                        urlList.add(m.url);
                        titlelist.add(m.title);
                        imgList.add(m.img);
                    }
                }
                binding.rvBs.setData(this, imgList, titlelist, 0, false, false,
                    object : NeteaseUserCore.ObjectCallback<Int> {
                        override fun onBack(objects: Int) {
                            // Maps the app language to the tag appended to the event page url. For
                            // example "in" becomes "id-ID", and any language not listed, such as
                            // "fr", becomes "en-US".
                            val index = (objects as Number).toInt()
                            var currentLanguage = LanguageUtil().getCurrentLanguage(this@BaseRoomActivity)
                            currentLanguage = when (currentLanguage) {
                                "zh" -> "zh-CN"
                                "tr" -> "tr-TR"
                                "ms" -> "ms-MY"
                                "in" -> "id-ID"
                                "ar" -> "ar-EG"
                                else -> "en-US"
                            }
                            ThreadUtils.runOnUiThread {
                                // The url is used exactly as configured, with
                                // "?uid=…&token=…&lang=…" appended after it ("&uid=…" when it
                                // already has a query).
                                FullScreenWebActivity.start(
                                    this@BaseRoomActivity,
                                    urlList[index] + (if (urlList[index]?.contains("?") == true) "&uid=" else "?uid=") + SharePreStore.getLoginResult().uid + "&token=" + SharePreStore.getLoginResult().access_token + "&lang=" + currentLanguage,
                                    mlist!![index]!!.type
                                )
                            }
                        }
                    }
                )
            } catch (e: java.lang.Exception) {

            }
        } catch (e: Exception) {

        }
    }

    @SuppressLint("SetTextI18n")
    private fun initRoomMusic(){
        binding.llMusic.setOnClickListener {
            RoomMusicDialog(this@BaseRoomActivity, MusicDialogCallback(this@BaseRoomActivity)).show()
        }
    }

    /**
     * Same as getBS, but fed from config "room.event" into rvH5. Entries after the first null are
     * dropped, and a tap opens the url with uid, token and language appended in the same way.
     */
    private fun getweb() {
        if (MainActivity.config?.get("room.event") == null) {
            return
        }
        try {
            var mlist: ArrayList<RoomEvent?>? = null
            try {
                val gson = Gson()
                mlist = JsonUtils.fromJson(
                    gson.toJson(
                        MainActivity.config?.get("room.event")
                    ), RoomEventListType().getType()
                )
                val urlList = ArrayList<String>()
                val titlelist = ArrayList<String>();
                val imgList = ArrayList<String>();
                if (mlist != null) {
                    for (m in mlist) {
                        if (m == null) {
                            break
                        }
                        urlList.add(m.url);
                        titlelist.add(m.title);
                        imgList.add(m.img);
                    }
                }
                binding.rvH5.setData(this, imgList, titlelist, 0, false, false,
                    object : NeteaseUserCore.ObjectCallback<Int> {
                        override fun onBack(objects: Int) {
                            val index = (objects as Number).toInt()
                            var currentLanguage = LanguageUtil().getCurrentLanguage(this@BaseRoomActivity)
                            currentLanguage = when (currentLanguage) {
                                "zh" -> "zh-CN"
                                "tr" -> "tr-TR"
                                "ms" -> "ms-MY"
                                "in" -> "id-ID"
                                "ar" -> "ar-EG"
                                else -> "en-US"
                            }
                            ThreadUtils.runOnUiThread {
                                FullScreenWebActivity.start(
                                    this@BaseRoomActivity,
                                    urlList[index] + (if (urlList[index]?.contains("?") == true) "&uid=" else "?uid=") + SharePreStore.getLoginResult().uid + "&token=" + SharePreStore.getLoginResult().access_token + "&lang=" + currentLanguage,
                                    mlist!![index]!!.type
                                )
                            }
                        }
                    }
                )
            } catch (e: java.lang.Exception) {

            }

        } catch (e: Exception) {

        }
    }


    /**
     * Drops num copies of the image at url onto the seat given by position, which is laid out for
     * a grid of size seats. The x and y of the seat's image box are worked out per layout. For 8
     * seats with width 1000 px and position 5, the seat is in row 2, column 1: x = 7.5dp + 250 +
     * (250 − 75dp)/2 and y = 100dp + 150dp. width/4 is integer-divided first, so 1002 px also
     * gives 250.
     */
    public fun setLucky(position: Int, url: String, num: Int, size: Int) {
        var sX = 0F
        var sY = 0F
        val totalMargin: Float = DimensionConvert.dip2px(this@BaseRoomActivity, 7.5f).toFloat()
        val topMargin: Int = DimensionConvert.dip2px(this@BaseRoomActivity, 150f)
        val width: Int = binding.rvSeat.width

        // Two seats sit side by side and are centred vertically in the seat grid.
        if (size == 2) {
            sX = totalMargin + width / 2 * position + ((width / 2).toFloat() - DimensionConvert.dip2px(
                this@BaseRoomActivity,
                75f
            )) / 2
            sY = (binding.rvSeat.height / 2).toFloat() - DimensionConvert.dip2px(
                this@BaseRoomActivity, 30f
            )
        } else if (size == 5 || size == 9) {
            if (seatAdapter?.getPKMode() ?: false) {
                if (position == 0) {
                    sX = (width / 2 - DimensionConvert.dip2px(
                        this@BaseRoomActivity, 30f
                    )).toFloat()
                    sY = DimensionConvert.dip2px(this@BaseRoomActivity, 10f).toFloat()
                } else if (size == 9) {
                    if (position > 4) {
                        sX = totalMargin + width / 4 * (position - 5) + ((width / 4).toFloat() - DimensionConvert.dip2px(
                            this@BaseRoomActivity,
                            90f
                        )) / 2
                        sY = DimensionConvert.dip2px(this@BaseRoomActivity, 230f).toFloat()
                    } else {
                        sX = totalMargin + width / 4 * (position - 1) + ((width / 4).toFloat() - DimensionConvert.dip2px(
                            this@BaseRoomActivity,
                            90f
                        )) / 2
                        sY = DimensionConvert.dip2px(this@BaseRoomActivity, 120f).toFloat()
                    }
                } else {
                    sX = totalMargin + width / 4 * (position - 1) + ((width / 4).toFloat() - DimensionConvert.dip2px(
                        this@BaseRoomActivity,
                        90f
                    )) / 2
                    sY = DimensionConvert.dip2px(this@BaseRoomActivity, 100f).toFloat()
                }
            } else {
                if (position == 0) {
                    sX = (width / 2 - DimensionConvert.dip2px(
                        this@BaseRoomActivity, 30f
                    )).toFloat()
                    sY = DimensionConvert.dip2px(this@BaseRoomActivity, 10f).toFloat()
                } else if (size == 9) {
                    if (position > 4) {
                        sX = totalMargin + width / 4 * (position - 5) + ((width / 4).toFloat() - DimensionConvert.dip2px(
                            this@BaseRoomActivity,
                            75f
                        )) / 2
                        sY = DimensionConvert.dip2px(this@BaseRoomActivity, 190f).toFloat()
                    } else {
                        sX = totalMargin + width / 4 * (position - 1) + ((width / 4).toFloat() - DimensionConvert.dip2px(
                            this@BaseRoomActivity,
                            75f
                        )) / 2
                        sY = DimensionConvert.dip2px(this@BaseRoomActivity, 100f).toFloat()
                    }
                } else {
                    sX = totalMargin + width / 4 * (position - 1) + ((width / 4).toFloat() - DimensionConvert.dip2px(
                        this@BaseRoomActivity,
                        75f
                    )) / 2
                    sY = DimensionConvert.dip2px(this@BaseRoomActivity, 100f).toFloat()
                }
            }
        } else if (size == 10 || size == 15) {
            if (position > 9) {
                sX = totalMargin + width / 5 * (position - 10) + ((width / 5).toFloat() - DimensionConvert.dip2px(
                    this@BaseRoomActivity,
                    75f
                )) / 2
                sY = DimensionConvert.dip2px(this@BaseRoomActivity, 190f).toFloat()
            } else if (position > 4) {
                sX = totalMargin + width / 5 * (position - 5) + ((width / 5).toFloat() - DimensionConvert.dip2px(
                    this@BaseRoomActivity,
                    75f
                )) / 2
                sY = DimensionConvert.dip2px(this@BaseRoomActivity, 100f).toFloat()
            } else {
                sX = totalMargin + width / 5 * position + ((width / 5).toFloat() - DimensionConvert.dip2px(
                    this@BaseRoomActivity,
                    75f
                )) / 2
                sY = DimensionConvert.dip2px(this@BaseRoomActivity, 10f).toFloat()
            }
        } else {
            if (position > 7) {
                sX = totalMargin + width / 4 * (position - 8) + (((width / 4).toFloat() - DimensionConvert.dip2px(
                    this@BaseRoomActivity,
                    75f
                )) / 2)
                sY = DimensionConvert.dip2px(this@BaseRoomActivity, 190f).toFloat()
            } else if (position > 3) {
                sX = totalMargin + width / 4 * (position - 4) + (((width / 4).toFloat() - DimensionConvert.dip2px(
                    this@BaseRoomActivity,
                    75f
                )) / 2)
                sY = DimensionConvert.dip2px(this@BaseRoomActivity, 100f).toFloat()
            } else {
                sX = totalMargin + width / 4 * position + ((width / 4).toFloat() - DimensionConvert.dip2px(
                    this@BaseRoomActivity,
                    75f
                )) / 2
                sY = DimensionConvert.dip2px(this@BaseRoomActivity, 10f).toFloat()
            }
        }
        // Moves from grid coordinates to the root view, since the seat grid starts 150dp below the
        // top.
        sY += topMargin

        var sendTime = num

        // Large gift counts are thinned out: 30 gives 10 images and 18 gives 6, while 17 stays 17.
        // A count of zero or less adds no images.
        if (sendTime > 17) {
            sendTime = sendTime / 3
        }


        // Each 60dp image starts 100 ms after the one before it, so with 10 images the last starts
        // at 900 ms.
        for (i in 0..sendTime - 1) {
            val imageview = ImageView(this)
            val layoutParams = RelativeLayout.LayoutParams(
                DimensionConvert.dip2px(this, 60f),
                DimensionConvert.dip2px(this, 60f)
            )
            imageview.layoutParams = layoutParams
            // In right-to-left layouts x is negated.
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                imageview.x = -sX
                imageview.y = sY
            } else {
                imageview.x = sX
                imageview.y = sY
            }
            binding.root.addView(imageview)
            val ani = AnimationUtils.loadAnimation(this@BaseRoomActivity, R.anim.lucky_test)
            ani.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {

                }

                // Removal is posted so it runs after the animation callback returns rather than
                // inside it.
                override fun onAnimationEnd(p0: Animation?) {
                    val handler = Handler()
                    handler.post {
                        try {
                            binding.root.removeView(imageview)
                        } catch (e: java.lang.Exception) {
                        }
                    }
                }

                override fun onAnimationRepeat(p0: Animation?) {

                }

            })
            val handler = Handler()
            handler.postDelayed({
                ThreadUtils.runOnUiThread {
                    try {
                        Glide.with(imageview).load(url).into(
                            imageview
                        )
                    } catch (e: java.lang.Exception) {

                    }
                    imageview.startAnimation(ani)
                }
            }, i * 100L)
        }

    }

    /**
     * Shows one animated face over a seat, using the same position map as setLucky. The seat count
     * comes from roomVM rather than a parameter, and a null count falls into the four-column
     * branch. In PK mode the 9-seat rows sit at 120 and 230dp, but the boxes stay 75dp wide. index
     * and result go to FaceUtil.loadFace unchanged, and the view is removed when it reports back.
     */
    public fun setShowFace(position: Int, index: Int, result: Int) {
        var sX = 0F
        var sY = 0F
        val totalMargin = DimensionConvert.dip2px(this@BaseRoomActivity, 7.5f).toFloat()
        val topMargin = DimensionConvert.dip2px(this@BaseRoomActivity, 150f)
        val width: Int = binding.rvSeat.width
        val size = roomVM.roomInfo?.micro_queue?.size
        if (size == 10 || size == 15) {
            if (position > 9) {
                sX = (totalMargin + width / 5 * (position - 10) + ((width / 5).toFloat() - DimensionConvert.dip2px(
                    this@BaseRoomActivity,
                    75f
                )) / 2)
                sY = DimensionConvert.dip2px(this@BaseRoomActivity, 190f).toFloat()
            } else if (position > 4) {
                sX = (totalMargin + width / 5 * (position - 5) + ((width / 5).toFloat() - DimensionConvert.dip2px(
                    this@BaseRoomActivity,
                    75f
                )) / 2)
                sY = DimensionConvert.dip2px(this@BaseRoomActivity, 100f).toFloat()
            } else {
                sX =
                    (totalMargin + width / 5 * position + ((width / 5).toFloat() - DimensionConvert.dip2px(
                        this@BaseRoomActivity,
                        75f
                    )) / 2)
                sY = DimensionConvert.dip2px(this@BaseRoomActivity, 10f).toFloat()
            }
        } else if (size == 2) {
            sX = totalMargin + width / 2 * position + ((width / 2).toFloat() - DimensionConvert.dip2px(
                this@BaseRoomActivity,
                75f
            )) / 2
            sY = (binding.rvSeat.height / 2).toFloat() - DimensionConvert.dip2px(
                this@BaseRoomActivity, 30f
            )
        } else {
            if (size == 9 || size == 5) {
                if (seatAdapter?.getPKMode() ?: false) {
                    if (position == 0) {
                        sX = (width / 2 - DimensionConvert.dip2px(
                            this@BaseRoomActivity, 30f
                        )).toFloat()
                        sY = DimensionConvert.dip2px(this@BaseRoomActivity, 10f).toFloat()
                    } else if (size != 9) {
                        sX = totalMargin + width / 4 * (position - 1) + ((width / 4).toFloat() - DimensionConvert.dip2px(
                            this@BaseRoomActivity,
                            75f
                        )) / 2
                        sY = DimensionConvert.dip2px(this@BaseRoomActivity, 100f).toFloat()
                    } else if (position > 4) {
                        sX = totalMargin + width / 4 * (position - 5) + ((width / 4).toFloat() - DimensionConvert.dip2px(
                            this@BaseRoomActivity,
                            75f
                        )) / 2
                        sY = DimensionConvert.dip2px(this@BaseRoomActivity, 230f).toFloat()
                    } else {
                        sX = totalMargin + width / 4 * (position - 1) + ((width / 4).toFloat() - DimensionConvert.dip2px(
                            this@BaseRoomActivity,
                            75f
                        )) / 2
                        sY = DimensionConvert.dip2px(this@BaseRoomActivity, 120f).toFloat()
                    }
                } else {
                    if (position == 0) {
                        sX = (width / 2 - DimensionConvert.dip2px(
                            this@BaseRoomActivity, 30f
                        )).toFloat()
                        sY = DimensionConvert.dip2px(this@BaseRoomActivity, 10f).toFloat()
                    } else if (size != 9) {
                        sX = totalMargin + width / 4 * (position - 1) + ((width / 4).toFloat() - DimensionConvert.dip2px(
                            this@BaseRoomActivity,
                            75f
                        )) / 2
                        sY = DimensionConvert.dip2px(this@BaseRoomActivity, 100f).toFloat()
                    } else {
                        if (position > 4) {
                            sX = totalMargin + width / 4 * (position - 5) + ((width / 4).toFloat() - DimensionConvert.dip2px(
                                this@BaseRoomActivity,
                                75f
                            )) / 2
                            sY = DimensionConvert.dip2px(this@BaseRoomActivity, 190f).toFloat()
                        } else {
                            sX = totalMargin + width / 4 * (position - 1) + ((width / 4).toFloat() - DimensionConvert.dip2px(
                                this@BaseRoomActivity,
                                75f
                            )) / 2
                            sY = DimensionConvert.dip2px(this@BaseRoomActivity, 100f).toFloat()
                        }
                    }
                }
            } else {
                if (position > 7) {
                    sX = totalMargin + width / 4 * (position - 8) + (((width / 4).toFloat() - DimensionConvert.dip2px(
                        this@BaseRoomActivity,
                        75f
                    )) / 2)
                    sY = DimensionConvert.dip2px(this@BaseRoomActivity, 190f).toFloat()
                } else if (position > 3) {
                    sX = totalMargin + width / 4 * (position - 4) + (((width / 4).toFloat() - DimensionConvert.dip2px(
                        this@BaseRoomActivity,
                        75f
                    )) / 2)
                    sY = DimensionConvert.dip2px(this@BaseRoomActivity, 100f).toFloat()
                } else {
                    sX = totalMargin + width / 4 * position + ((width / 4).toFloat() - DimensionConvert.dip2px(
                        this@BaseRoomActivity,
                        75f
                    )) / 2
                    sY = DimensionConvert.dip2px(this@BaseRoomActivity, 10f).toFloat()
                }
            }
        }
        sY += topMargin

        val imageview = ImageView(this)
        val layoutParams = RelativeLayout.LayoutParams(
            DimensionConvert.dip2px(this, 60f),
            DimensionConvert.dip2px(this, 60f)
        )
        imageview.layoutParams = layoutParams
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            imageview.x = -sX
            imageview.y = sY
        } else {
            imageview.x = sX
            imageview.y = sY
        }
        binding.root.addView(imageview)
        FaceUtil().getInstance().loadFace(this, index, imageview, result, object : NeteaseUserCore.ObjectCallback<Any?> {
            override fun onBack(objects: Any?) {
                val handler = Handler()
                handler.post {
                    try {
                        binding.root.removeView(imageview)
                    } catch (e: java.lang.Exception) {
                    }
                }
            }
        })
    }

    /**
     * The single bus subscription of this screen, replaced in setBaseFunc and released in
     * onDestroy.
     */
    private var msgSubscribiton: Observer? = null
    var msgAdapter: RoomMsgAdapter? = null


    /**
     * Closes the input row and the keyboard and leaves reply mode. The typed text is left in
     * place.
     */
    private fun hidSoft() {
        val imm =
            this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager;
        replyMode = false
        binding.llMsg.setVisibility(View.GONE)
        binding.replyView.visibility = View.GONE
        binding.etMessage.clearFocus()
        imm.hideSoftInputFromWindow(binding.etMessage.windowToken, 0);
    }

    var menuView: RoomBottomView? = null
    fun isPathExist(path: String): Boolean {
        return File(path).exists()
    }


    var bagAdapter: LuckyBagAdapter? = null
    /**
     * Renders str as a bitmap for the mention span. Width is the text bounds plus 2 px and height
     * is font top to bottom. For bounds 40 px wide, top −12 and bottom 3, the bitmap is 42×15 px,
     * the text is centred at x 23, and the baseline is at 12.
     */
    fun changeStr2Bitmap(str: String):Bitmap{
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)//选取画笔
        textPaint.textSize = DimensionConvert.dip2px(this ,11f).toFloat()
        textPaint.setColor(Color.parseColor("#ffba00"))
        textPaint.textAlign = Paint.Align.CENTER

        //注意：必须得先配置好字体的样式
        val  bounds = Rect()
        textPaint.getTextBounds(str,0,str.length,bounds)
        val width = bounds.width()
        val metrics = textPaint.getFontMetrics()
        val textHeight = metrics.bottom - metrics.top
        val baseline = textHeight - metrics.bottom
        //在这里就得弄好字体的XY坐标
        val bitmapWidth = Math.ceil(width.toDouble() + 2).toInt()
        val bitmap: Bitmap = Bitmap.createBitmap(bitmapWidth , Math.ceil(textHeight.toDouble()).toInt(), Bitmap.Config.ARGB_8888)
        val paint = Paint()
        paint.setColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        canvas.drawText(str , bitmapWidth / 2f + 2 , baseline, textPaint);
        canvas.save()
        canvas.restore()
        return bitmap
    }

    /**
     * Switches the seat adapter and overlay into PK display and passes startTime to the overlay.
     * It is called with micro_mode or with the PREPARE_PK event's string.
     */
    private fun PkModeReady(startTime: String) {
        seatAdapter?.setPkMode(true)
        binding.seatShaderView.visibility = View.VISIBLE
        roomVM.roomInfo?.micro_queue?.let { binding.seatShaderView.setData(it) }
        binding.seatShaderView.PKModeReady(startTime)
    }

    /**
     * Starts charm mode: shows the overlay with the current seats and the charm timer, and starts
     * the one-second tick. Only the owner gets the stop icon, and tapping the timer opens a
     * confirmation dialog.
     */
    fun setCharm(){
        binding.seatShaderView.visibility = View.VISIBLE
        roomVM.roomInfo?.micro_queue?.let { binding.seatShaderView.setData(it) }
        binding.charmTime.visibility = View.VISIBLE
        roomVM.charmMode = true
        startCharmModeCount()
        if(roomVM.roomInfo?.owner?.uid == SharePreStore.getLoginResult().uid){
            val start_close = ContextCompat.getDrawable(this, R.mipmap.icon_start_close_min);
            if(start_close != null){
                binding.charmTime.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,start_close,null )
            }

            binding.charmTime.setOnClickListener {
                SingleChoseDialog(this , "",resources.getString(R.string.stop_charm_tip) ,StopCharmCallback()).show()
            }
        }

    }


    /**
     * End of charm mode in epoch seconds, compared against currentTimeMillis/1000. Left at 0, it
     * hides the timer and stops it on the first tick.
     */
    var charmEndTs : Long = 0
    @SuppressLint("SetTextI18n")
    private fun startCharmModeCount(){
        if(timer == null){
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    if(!roomVM.charmMode){
                        cancel()
                        timer?.cancel()
                        timer = null
                    }
                    ThreadUtils.runOnUiThread{
                        if(charmEndTs < System.currentTimeMillis()/1000){
                            binding.charmTime.visibility = View.GONE
                            timer?.cancel()
                            timer = null
                        }
                        // more than two hours left: show elapsed charm time instead of the countdown
                        if(charmEndTs > (System.currentTimeMillis()/1000 + 60 * 60 * 2 )){
                            binding.charmTime.text = DateFormatUtil().getMoveHourss(roomVM.charmCount * 1000L);
                        }else{
                            binding.charmTime.text = resources.getString(R.string.countdown_) + "  " + DateFormatUtil().getLastHours(charmEndTs * 1000)
                        }
                    }
                }
            },0,1000)
        }
    }

    /**
     * Fetches the room again after a PK round ends. On success roomVM.roomInfo is replaced
     * entirely, and a micro_mode containing "pk" prepares the next round. Failures are ignored and
     * the old info is kept.
     */
    private fun checkPKMode(){
        Room.getRoomInfo(roomVM.roomInfo?.room_id, object : ApiCallback<Any?>{
            override fun onResponse(response: ApiResponse<Any?>?) {
                if(response != null && response.isSuccess){
                    val info: RoomInfo = Gson().fromJson(
                        Gson().toJson(
                            response.data
                        ), RoomInfo::class.java
                    )
                    roomVM.roomInfo = info
                    if(info.micro_mode.contains("pk")){
                        ThreadUtils.runOnUiThread{
                            PkModeReady(info.micro_mode)
                        }
                    }
                }
            }

            override fun onFailure(request: Request?, exception: Exception?) {

            }

        })
    }

    /**
     * Acts only when the "rtr" extra is true. A different room_id leaves audio and chat, clears
     * the menu and message views, shows the progress dialog and loads the new room, whose response
     * rebuilds the screen through setBaseFunc. roomVM is not replaced here. The same room_id only
     * shows a toast.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if(intent?.getBooleanExtra("rtr" ,false) == true && roomVM.roomInfo?.room_id != intent?.getStringExtra("room_id")){
            AgoraUtil().getInstance().leaveChannel()
            roomVM.quitRoom()
            isBack = false
            showProgressDialog()
            intent?.getStringExtra("room_id")?.let {
                getRoomInfo(
                    it
                )
            }
            binding.containerMenu.removeAllViews()
            binding.rvMsg.removeAllViews()
        }else if(intent?.getBooleanExtra("rtr" ,false) == true && roomVM.roomInfo?.room_id == intent?.getStringExtra("room_id")){
            ToastUtils.showShort("He's already in this room")
        }
    }

    /**
     * Stops and clears whatever the SVGA view and the AnimView are playing. Only URLs ending in
     * ".svga" are then decoded and played. Any other URL just stops the current effect, and a
     * decode error is only logged.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun showSvga(url: URL){
        try {
            binding.svgaView.stopAnimation(true)
            binding.svgaView.clearAnimation()
            binding.svgaView.setImageDrawable(null)
            Glide.with(this).clear(binding.svgaView)
        }catch (e: Exception){

        }
        binding.vpaView.stopPlay()
        if (url.toString().endsWith(".svga")){
            SVGAParser.shareParser().decodeFromURL(url,object :SVGAParser.ParseCompletion{
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    binding.svgaView.setImageDrawable(drawable)
                    binding.svgaView.startAnimation()
                }

                override fun onError() {
                    Log.e("ytm" ,"Load SVGA Fail")
                }

            })
        }
    }

    /**
     * Plays a downloaded effect on this AnimView, but only while the activity is alive. Inside,
     * this is the AnimView, so the Glide request is tied to that view. The file is loaded
     * untransformed and handed to AnimFileTarget together with the activity.
     */
    fun AnimView.loadAnim(url: String){
        if(!this@BaseRoomActivity.isDestroyed && !this@BaseRoomActivity.isFinishing){
            try {
                binding.svgaView.stopAnimation(true)
                binding.svgaView.clearAnimation()
                binding.svgaView.setImageDrawable(null)
                Glide.with(this).clear(binding.svgaView)
            }catch (e: Exception){

            }
            try {
                Glide.with(this).asFile().dontTransform().load(url).into(AnimFileTarget(this,this@BaseRoomActivity));
            }catch (e : Exception){

            }
        }
    }

    /**
     * Returns null when the seat at pos has no view holder yet, for example before layout. The
     * cast to T is not checked, so viewId must name a view of that type.
     */
    fun  <T : View> findItemView(pos: Int, viewId: Int): T? {
        val holder = binding.rvSeat.findViewHolderForLayoutPosition(pos) ?: return null
        return holder.itemView.findViewById<T>(viewId)
    }

    /**
     * Request 2 carries a picked image uri, which is sent on to cropping. Request 69 is the code
     * startCroupImage gives to UCrop; its output is re-encoded to a cache JPEG and posted as
     * PICK_PHOTO, so any bus subscriber receives the File.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if(data != null){
            if(requestCode == 2){
                val uri =  data.data
                if(uri != null){
                    startCroupImage(uri)
                }
            }
            if(requestCode == 69){
                val imgFile = getImageFile( UCrop.getOutput(data))
                if(imgFile != null){
                    RxBus.getDefault().post(MessageEvent(BusCode.PICK_PHOTO,imgFile))
                }
            }
        }
    }

    /**
     * Crops into the external cache directory under a name taken from the current time in ms. The
     * result is at most 1000×1618 px, and it returns through onActivityResult with code 69.
     */
    private fun startCroupImage(uri: Uri) {
        val path = externalCacheDir!!.absolutePath
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val destination: Uri = Uri.fromFile(File(path, fileName))
        UCrop.of(uri, destination)
            .withMaxResultSize(1000, 1618)
            .start(this, 69)
    }

    /**
     * Decodes the image at uri and writes it as a new JPEG at quality 80 in the external cache
     * directory. A null bitmap returns null. IO exceptions are printed and the method falls
     * through to returning tagetFile.
     */
    fun getImageFile(uri: Uri?): File? {
        var tagetFile : File? = null
        try {
            val bitmap: Bitmap = uri?.let { contentResolver?.openInputStream(it) }.use {
                BitmapFactory.decodeStream(it)
            } ?: return null
            val filePath = externalCacheDir?.absolutePath + "/" + System.currentTimeMillis() + ".jpg"
            tagetFile = File(filePath)
            BufferedOutputStream(FileOutputStream(tagetFile)).use { bis ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bis)
                bis.flush()
            }
            return tagetFile
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return tagetFile
    }


    /**
     * The volume keys always adjust the media stream and show the system volume UI, and the event
     * is consumed. All other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            val mAudioManager = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                mAudioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI
                )
            } else {
                mAudioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI
                )
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The back key does nothing here. The on-screen way out is the close dialog opened by
     * btnRoomQuit.
     */
    override fun onBackPressed() {

    }
}
