/*
 * Runs a one-to-one chat screen on the NetEase IM SDK. It loads the session history, filters
 * custom messages and shows the rest in a RecyclerView, through OfficalMsgAdapter when the peer
 * uid is 10001 and through MsgAdapter otherwise. The list mlist backs whichever adapter is
 * attached. Text drafts, cropped images and recorded voice messages are appended to it, and RxBus
 * events for incoming messages, recalls and gifts update it on the UI thread while a P2P status
 * callback reports send results. initView must read the intent extras into uid before any history
 * query, and onDestroy undoes the listeners, subscription and recorder that initView and
 * setClickFunc set up.
 */
package com.sellanor.ludocity.ui.chat

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sellanor.ludocity.constant.BusCode
import com.yalantis.ucrop.UCrop
import com.sellanor.ludocity.R
import com.sellanor.ludocity.UriProvider
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.im.OfficalMsg
import com.sellanor.ludocity.databinding.ActivityPrivateChatBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.chat.adapter.MsgAdapter
import com.sellanor.ludocity.ui.chat.adapter.OfficalMsgAdapter
import com.sellanor.ludocity.ui.chat.dialog.ChatGiftDialog
import com.sellanor.ludocity.ui.croom.dialog.SimpleChoseDialog
import com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog
import com.sellanor.ludocity.ui.web.WebViewActivity
import com.sellanor.ludocity.utils.AgoraUtil
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class PrivateChatActivity : BaseActivity() {
    /**
     * Assigned first thing in initView; every other member that touches views relies on that
     * having happened.
     */
    lateinit var binding : ActivityPrivateChatBinding
    /**
     * Created only for uid 10001, while adapter is created only for other peers, so in any one
     * conversation exactly one of the two is non-null and the adapter?. calls become no-ops for
     * the 10001 screen.
     */
    private var officalAdapter: OfficalMsgAdapter? =null
    var adapter: MsgAdapter? =null
    /**
     * Peer account id from the "uid" extra; it keys the history query, the P2P message builders,
     * the unread-count reset and the filtering of bus events.
     */
    var uid = ""
    private var avatar = ""
    var nick = ""
    /**
     * Built lazily on the first voice-item tap in MsgAdapter and reused for every later tap, with
     * its source and listener swapped each time.
     */
    var player:AudioPlayer? =null
    /**
     * Drives the on-screen recording countdown; startCount replaces it on every press and the
     * touch-up and max-time paths cancel it.
     */
    var timer: Timer? =null
    /**
     * True while the hold-to-talk button replaces the text field; chatVoice flips it.
     */
    private var volMode = false
    private var recorder: AudioRecorder? =null
    /**
     * Set when a text draft is queued and cleared when the status callback reports any message
     * from the logged-in account, so a second send is blocked until that report arrives.
     */
    private var sending = false

    //数据源
    private var mlist: ArrayList<IMMessage> = ArrayList()
    /**
     * RxBus handle held only so onDestroy can release it.
     */
    private var subscriptions: Observer?=null

    /**
     * Order matters: getUserData fills uid, nick and avatar before getChatHistory queries by uid
     * and chooses an adapter, and setClickFunc creates the recorder the voice button needs.
     */
    override fun initView() {
        binding = ActivityPrivateChatBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        AgoraUtil().getInstance().checkAgoraPermissions(this)
        // Must precede getChatHistory, whose query and custom-message filter both read uid.
        getUserData()
        getChatHistory()
        setClickFunc()
        // Status updates for P2P messages; only those sent by the logged-in account are handled,
        // and any exception inside is swallowed.
        NeteaseUserCore().registerP2PMsgStatus(object : NeteaseUserCore.ObjectCallback<IMMessage> {
            override fun onBack(objects: IMMessage) {
                try {
                    if (objects.fromAccount == SharePreStore.getLoginResult().uid) {
                        sending = false
                        // Success needs no UI change here; the empty UI-thread block does nothing.
                        if (objects.status != MsgStatusEnum.fail) {
                            //send success
                            ThreadUtils.runOnUiThread {
                            }
                        } else {
                            ThreadUtils.runOnUiThread {
                                // A blacklist rejection shows the peer's nick and overwrites the
                                // last entry of mlist with the reported message, redrawing only
                                // that row; an empty list is left alone.
                                if (objects.isInBlackList) {
                                    ToastUtils.showShort(
                                        String.format(resources.getString(R.string._has_block_u), nick)
                                    )
                                    if (mlist.size > 0) {
                                        mlist[mlist.size - 1] = objects
                                        adapter?.notifyItemChanged(mlist.size - 1)
                                    }
                                } else {
                                    ToastUtils.showShort("Send Fail")
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })
        //接受未读推送消息
        subscriptions = RxBus.getDefault()
            .subscribe(object : ISubcribe<Any?> {
                // Dispatches on eventCode; events with null data are dropped before any code is
                // checked.
                override fun onEvent(event: MessageEvent<Any?>) {
                    if (event.data != null) {
                        // A batch of newly received messages: only those whose sender is this peer
                        // are appended, since the bus carries messages for every session.
                        if (event.eventCode == BusCode.REC_NIM_MSG) {
                            ThreadUtils.runOnUiThread {
                                try {
                                    // Unchecked cast; a payload of another type throws and is
                                    // caught, leaving the list untouched.
                                    val messages = event.data as List<IMMessage>
                                    for (msg in messages) {
                                        if (msg.fromAccount == uid) {
                                            mlist.add(msg)
                                        }
                                    }
                                    // The adapter the list shows: for 10001 that is the official adapter, not adapter.
                                    binding.rvMsg.adapter?.notifyDataSetChanged()
                                    binding.rvMsg.smoothScrollToPosition(mlist.size - 1)
                                } catch (e: Exception) {

                                }
                            }
                        } else if (event.eventCode == BusCode.REC_REINVOKE_MSG) {
                            // The payload is an Int id compared as text with uid, so for a recall
                            // in this session the whole history is reloaded.
                            try {
                                val id = event.data as Int
                                if (uid == id.toString()) {
                                    // FreshHistory replaces mlist rather than removing the
                                    // recalled entry.
                                    ThreadUtils.runOnUiThread { FreshHistory() }
                                }
                            } catch (e: Exception) {
                            }
                        } else if (event.eventCode == BusCode.P2P_SEND_GIFT) {
                            // Gift messages are appended without a sender check, and only
                            // MsgAdapter is notified.
                            try {
                                val msg = event.data as IMMessage
                                mlist.add(msg)
                                adapter?.notifyDataSetChanged()
                                binding.rvMsg.smoothScrollToPosition(mlist.size - 1)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            })
    }

    /**
     * Releases what initView and setClickFunc registered: the bus subscription, the recorder and
     * the P2P status listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscriptions?.release()
        recorder?.destroyAudioRecorder()
        NeteaseUserCore().unRegisterP2PMsgStatus()
    }

    override fun onPause() {
        super.onPause()
        // Marks this P2P session as read each time the screen leaves the foreground, and stops any
        // voice playback in progress.
        NIMClient.getService(MsgService::class.java).clearUnreadCount(
            uid,
            SessionTypeEnum.P2P
        )
        player?.stop()
    }

    /**
     * For uid 10001 the title is fixed and avatar and nick stay empty, so texts built from nick,
     * such as the block prompt, show no name there.
     */
    private fun getUserData() {
        // getStringExtra returns a nullable String, and toString on null yields the text "null",
        // so a missing extra becomes the uid "null" rather than an empty string.
        uid = intent.getStringExtra("uid").toString()
        if (uid == "10001") {
            binding.chatNick.text = "PartyU Offical"
        } else {
            avatar = intent.getStringExtra("avatar").toString()
            nick = intent.getStringExtra("nick").toString()
            binding.chatNick.text = nick
        }
    }

    /**
     * Reloads history up to now and swaps mlist for the returned list without the custom-message
     * filtering that getChatHistory applies; only MsgAdapter receives the new data.
     */
    private fun FreshHistory() {
        NeteaseUserCore().checkP2PHisory(uid, System.currentTimeMillis(),
            object : NeteaseUserCore.ObjectCallback<List<IMMessage>> {
                override fun onBack(objects: List<IMMessage>) {
                    ThreadUtils.runOnUiThread {
                        try {
                            // If the SDK list is not an ArrayList the cast throws and is caught,
                            // and the old list stays on screen.
                            mlist = objects as ArrayList<IMMessage>
                            adapter?.setNewData(mlist)
                        } catch (e: Exception) {
                        }
                    }
                }
            })
    }

    /**
     * First load: queries history up to the current time, filters it into mlist, then creates the
     * layout manager and the adapter once; later updates go through the existing adapter.
     */
    private fun getChatHistory() {
        NeteaseUserCore().checkP2PHisory(uid, System.currentTimeMillis(),
            object : NeteaseUserCore.ObjectCallback<List<IMMessage>> {
                override fun onBack(objects: List<IMMessage>) {
                    ThreadUtils.runOnUiThread {
                        for (item in objects) {
                            // Non-custom messages are always kept. Custom ones are parsed from
                            // attachStr as OfficalMsg and kept only if their action passes the
                            // filter for this peer, and a parse failure drops just that item.
                            if (item.msgType == MsgTypeEnum.custom) {
                                if (uid == "10001") {
                                    try {
                                        val msgbean =
                                            Gson().fromJson(item.attachStr, OfficalMsg::class.java)
                                        // For uid 10001 only the listed system actions are shown;
                                        // any other action is silently skipped.
                                        if (msgbean.action.equals("guild_apply") ||
                                            msgbean.action.equals("guild_invite") ||
                                            msgbean.action.equals("apply_join_family") ||
                                            msgbean.action.equals("invite_join_family") ||
                                            msgbean.action.equals("guild_apply_quit") ||
                                            msgbean.action.equals("online_remind") ||
                                            msgbean.action.equals("charm_upgrade") ||
                                            msgbean.action.equals("wealth_upgrade") ||
                                            msgbean.action.equals("dress_expire") ||
                                            msgbean.action.equals("create_family") ||
                                            msgbean.action.equals("vip_purchase") ||
                                            msgbean.action.equals("vip_official_give") ||
                                            msgbean.action.equals("vip_expire") ||
                                            msgbean.action.equals("apply_result_family") ||
                                            msgbean.action.equals("invite_result_family") ||
                                            msgbean.action.equals("remove_family") ||
                                            msgbean.action.equals("family_role_change") ||
                                            msgbean.action.equals("disband_family")||
                                            msgbean.action.equals("single_text")||
                                            msgbean.action.equals("guild_apply_quit_pass")||
                                            msgbean.action.equals("guild_apply_quit_reject")||
                                            msgbean.action.equals("system_msg_tip")
                                        ) {
                                            mlist.add(item)
                                        }
                                    } catch (e: Exception) {
                                    }
                                } else {
                                    try {
                                        val officialMsg =
                                            Gson().fromJson(item.attachStr, OfficalMsg::class.java)
                                        // For ordinary peers the only custom action shown is a
                                        // gift send.
                                        if (officialMsg.action.equals("send_gift")) {
                                            mlist.add(item)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            } else {
                                mlist.add(item)
                            }
                        }
                        val ln = LinearLayoutManager(this@PrivateChatActivity)
                        // Anchoring to the end only from 7 messages up: with 6 items the list
                        // starts at the top, with 7 or more it opens showing the newest at the
                        // bottom.
                        if (mlist.size >= 7) {
                            ln.stackFromEnd = true
                        }
                        binding.rvMsg.layoutManager =ln
                        if (uid == "10001") {
                            officalAdapter = OfficalMsgAdapter(this@PrivateChatActivity, mlist)
                            binding.rvMsg.adapter =officalAdapter
                        } else {
                            // The callback fires when a voice item is tapped, with the row
                            // position and the audio source to play.
                            adapter = MsgAdapter(
                                this@PrivateChatActivity,
                                avatar,
                                mlist,
                                uid,
                                object : NeteaseUserCore.PosObjCallback<String> {
                                    override fun onBack(pos: Int, obj: String) {
                                        // Reuse path: stop the current clip, switch the source,
                                        // attach a listener bound to the new position and start;
                                        // completion or interruption redraws row pos.
                                        if (player != null) {
                                            player?.stop()
                                            player?.setDataSource(obj)
                                            player?.setOnPlayListener(object : OnPlayListener {
                                                override fun onPrepared() {}
                                                override fun onCompletion() {
                                                    ThreadUtils.runOnUiThread { adapter?.notifyItemChanged(pos) }
                                                }

                                                override fun onInterrupt() {
                                                    ThreadUtils.runOnUiThread { adapter?.notifyItemChanged(pos) }
                                                }

                                                override fun onError(s: String?) {}
                                                override fun onPlaying(l: Long) {}
                                            })
                                            player?.start(AudioManager.STREAM_MUSIC)
                                        } else {
                                            // First tap: the player is built with this source and
                                            // a listener, then the source is set again and
                                            // playback starts on the music stream.
                                            player = AudioPlayer(this@PrivateChatActivity,
                                                obj,
                                                object : OnPlayListener {
                                                    override fun onPrepared() {
                                                        Log.e("ytm", "Audio onPrepared")
                                                    }

                                                    override fun onCompletion() {
                                                        Log.e("ytm", "Audio onCompletion $pos")
                                                        ThreadUtils.runOnUiThread { adapter?.notifyItemChanged(pos) }
                                                    }

                                                    override fun onInterrupt() {
                                                        Log.e("ytm", "Audio onInterrupt() $pos")
                                                        ThreadUtils.runOnUiThread { adapter?.notifyItemChanged(pos) }
                                                    }

                                                    override fun onError(s: String?) {
                                                        Log.e("ytm", "Audio onError: $s")
                                                    }

                                                    override fun onPlaying(l: Long) {}
                                                })
                                            player?.setDataSource(obj)
                                            player?.start(AudioManager.STREAM_MUSIC)
                                        }
                                    }
                                })
                            binding.rvMsg.adapter =adapter
                        }
                    }
                }
            })
    }

    /**
     * Wires every input control and creates the recorder, so the hold-to-talk button only works
     * after this has run.
     */
    private fun setClickFunc() {
        // The wave animation is started once here and shown or hidden through the visibility of
        // rlVoice.
        val wave = ContextCompat.getDrawable(this@PrivateChatActivity, R.drawable.anim_speak_wave)
        binding.wave.setImageDrawable(wave)
        (wave as AnimationDrawable).start()
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            // Swaps the send icon between its active and inactive image according to whether the
            // field holds any text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ThreadUtils.runOnUiThread {
                    if (s.toString().length > 0) {
                        binding.sendMsg.setImageResource(R.drawable.icon_send_msg)
                    } else {
                        binding.sendMsg.setImageResource(R.mipmap.icon_cantsend_msg)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.sendMsg.setOnClickListener(View.OnClickListener {
            // Empty text is ignored. While sending is true, further taps return early.
            if (binding.etMessage.text.toString().length > 0) {
                if (sending) {
                    return@OnClickListener
                }
                sending = true
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.etMessage.windowToken, 0) //强制隐藏键盘
                // Text message for this P2P session carrying the sender's avatar in
                // remoteExtension; it is added to mlist as a draft, and the field is cleared and
                // unfocused.
                val textMessage: IMMessage = MessageBuilder.createTextMessage(uid,
                    SessionTypeEnum.P2P,
                    binding.etMessage.text.toString()
                )
                textMessage.remoteExtension = mapOf("avatar" to SharePreStore.getUserInfo().getAvatar())
                textMessage.status = MsgStatusEnum.draft
                mlist.add(textMessage)
                adapter?.notifyDataSetChanged()
                binding.etMessage.setText("")
                binding.etMessage.clearFocus()
                binding.rvMsg.smoothScrollToPosition(mlist.size - 1)
            }
        })
        //点击三点跳报告
        binding.more.setOnClickListener {
            // Index 0 is the report entry and index 1 the block entry; the dialog returns the
            // chosen index.
            val list = ArrayList<String>()
            list.add(resources.getString( R.string.report))
            list.add("Block $nick")
            SimpleChoseDialog(
                this, list, Gravity.BOTTOM,
                object : NeteaseUserCore.ObjectCallback<Int> {
                    override fun onBack(objects: Int) {
                        ThreadUtils.runOnUiThread {
                            // Report opens a web page whose query names the reported user and the
                            // current user.
                            if (objects==0){
                                WebViewActivity.start(
                                    this@PrivateChatActivity,
                                    UriProvider.roomReportUrl + "?catlog=user&ReportUid=" + uid + "&uid=" +
                                            SharePreStore.getLoginResult().uid,
                                    "Report")
                            }else{
                                // Any index other than 0 asks for confirmation, then calls
                                // blockUser behind a progress dialog.
                                val dialog = SingleChoseDialog(this@PrivateChatActivity, "Confirm",
                                    "Are you sure to block $nick?", object : NeteaseUserCore.ObjectCallback<Int> {
                                        override fun onBack(objects: Int) {
                                            ThreadUtils.runOnUiThread {
                                                showProgressDialog()
                                            }

                                            User.blockUser(uid,object :ApiCallback<Any>{
                                                override fun onResponse(response: ApiResponse<Any>?) {
                                                    ThreadUtils.runOnUiThread {
                                                        dissmissProgressDialog()
                                                        // A response that is null or unsuccessful shows the
                                                        // fail_ template with the server message, which
                                                        // reads "null" when there is none; a transport
                                                        // failure only closes the progress dialog.
                                                        if (response!=null&&response.isSuccess){
                                                            ToastUtils.showShort(resources.getString(R.string.success))
                                                        }else{
                                                            ToastUtils.showShort(String.format(resources.getString(R.string.fail_),response?.msg))
                                                        }
                                                    }
                                                }
                                                override fun onFailure(request: Request?, exception: Exception?) {
                                                    ThreadUtils.runOnUiThread {
                                                        dissmissProgressDialog()
                                                    }
                                                }
                                            })
                                        }
                                    })
                                dialog.show() } }
                    }
                })
                .show()
        }
        //发送图片信息
        binding.sendImg.setOnClickListener { checkPermission() }
        // Switches between keyboard and hold-to-talk. INVISIBLE keeps the text field's space in
        // the layout, while the speaker button uses GONE.
        binding.chatVoice.setOnClickListener{
            if (volMode) {
                volMode = false
                binding.chatVoice.setImageResource(R.mipmap.icon_chatvoice)
                binding.etMessage.visibility = View.VISIBLE
                binding.voiceSpeaker.visibility = View.GONE
            } else {
                volMode = true
                binding.chatVoice.setImageResource(R.mipmap.icon_keyborad)
                binding.etMessage.visibility = View.INVISIBLE
                binding.voiceSpeaker.visibility = View.VISIBLE
            }
        }


        //点击送礼物
        binding.sendGift.setOnClickListener {
            // The cast only succeeds because BaseActivity is used as a FragmentActivity here; the
            // dialog gets the peer uid to address the gift.
            ChatGiftDialog(this as FragmentActivity, uid).show()
        }

        //发送语音
        //最大长度30s
        recorder = AudioRecorder(
            this,
            RecordType.AAC, 30, object : IAudioRecordCallback {
                override fun onRecordReady() {}
                // The recorder set up above writes AAC with a 30 s cap; its callbacks show rlVoice
                // on start and hide it on every end path, and only a successful recording with a
                // file goes to sendVolMsg.
                override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
                    Log.e("ytm", "开始录音")
                    ThreadUtils.runOnUiThread { binding.rlVoice.visibility = View.VISIBLE }
                }

                override fun onRecordSuccess(
                    audioFile: File?,
                    audioLength: Long,
                    recordType: RecordType?
                ) {
                    ThreadUtils.runOnUiThread { binding.rlVoice.visibility = View.GONE }
                    audioFile?.let { sendVolMsg(it, audioLength) }
                }

                override fun onRecordFail() {
                    Log.e("ytm", "录音失败")
                    ThreadUtils.runOnUiThread { binding.rlVoice.visibility = View.GONE }
                }

                override fun onRecordCancel() {
                    Log.e("ytm", "录音取消")
                    ThreadUtils.runOnUiThread { binding.rlVoice.visibility = View.GONE }
                }

                // At the cap the countdown is stopped and the recording is ended as a success with
                // a fixed 30000 ms length.
                override fun onRecordReachedMaxTime(maxTime: Int) {
                    Log.e("ytm", "录音时长到")
                    timer?.cancel()
                    ThreadUtils.runOnUiThread { binding.rlVoice.visibility = View.GONE }
                    recorder?.handleEndRecord(true, 30000)
                }
            })
        // Hold-to-talk: pressing starts the countdown and the recorder, and releasing completes
        // the recording without cancelling it and stops the countdown.
        binding.voiceSpeaker.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                when (motionEvent?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        Log.e("ytm", "按下录音")
                        //开始录制
                        startCount()
                        recorder?.startRecord()
                    }

                    MotionEvent.ACTION_UP -> {
                        //录制结束
                        Log.e("ytm", "结束录音")
                        recorder?.completeRecord(false)
                        timer?.cancel()
                    }
                }
                // Consuming every event keeps the gesture on this view, so the matching ACTION_UP
                // is delivered here.
                return true
            }
        })
    }

    /**
     * Android 13 and later ask for READ_MEDIA_IMAGES, earlier versions for WRITE_EXTERNAL_STORAGE,
     * both with request code 1. If already granted, the picker opens at once.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {// android 13
            if (ContextCompat.checkSelfPermission(
                    this@PrivateChatActivity,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) !=
                android.content.pm.PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this@PrivateChatActivity,
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                    1
                )
            } else {
                //有权限
                openPhoto()
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    this@PrivateChatActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) !=
                android.content.pm.PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this@PrivateChatActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            } else {
                //有权限
                openPhoto()
            }
        }
    }

    /**
     * Request code 2 is what onActivityResult matches to start cropping.
     */
    private fun openPhoto() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent, 2)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The system picker and the app cache dirs need no storage permission, so an answered prompt
        // opens it either way; empty results mean the prompt was interrupted.
        if (requestCode == 1 && grantResults.isNotEmpty()) {
            openPhoto()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result, such as a dismissed picker or cropper, ends handling for both request
        // codes.
        if (data == null) return
        when (requestCode) {
            2 -> {
                val img = data.data
                if (img != null) {
                    // The picked image goes to UCrop, whose result returns under
                    // UCrop.REQUEST_CROP.
                    startCroupImage(img)
                }
            }

            UCrop.REQUEST_CROP -> {
                // A missing crop output or an image that fails to decode yields null, and no
                // message is created.
                val imgfile = getImageFile(UCrop.getOutput(data))
                if (imgfile != null) {
                    // The image message mirrors the text path: the sender's avatar goes in
                    // remoteExtension, and the message is appended as a draft to MsgAdapter's
                    // list.
                    val imageMsg =
                        MessageBuilder.createImageMessage(uid, SessionTypeEnum.P2P, imgfile, imgfile.name)
                    imageMsg.remoteExtension = mapOf("avatar" to SharePreStore.getUserInfo()
                        .getAvatar())
                    imageMsg.status = MsgStatusEnum.draft
                    ThreadUtils.runOnUiThread {
                        mlist.add(imageMsg)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun startCroupImage(uri: Uri) {

        // The output is named after the current millisecond in the external cache. The !! throws
        // if that directory is unavailable.
        val destinationFileName = System.currentTimeMillis().toString() + ".jpg"
        // The crop result is capped at 1000 by 1618 pixels.
        UCrop.of(uri, Uri.fromFile(File(externalCacheDir!!.absolutePath, destinationFileName)))
            .withMaxResultSize(1000, 1618)
            .start(this, UCrop.REQUEST_CROP)
    }

    /**
     * Decodes the image at uri and re-encodes it as JPEG at quality 80 into a new
     * millisecond-named file in the external cache, returning that file. A null uri or an image
     * that cannot be decoded returns null.
     */
    fun getImageFile(uri: Uri?): File? {
        var file: File? = null
        try {
            val stream = uri?.let { contentResolver?.openInputStream(it) }
            // use closes the input stream once decoding is done, whether or not it succeeds.
            val bitmap = stream.use { BitmapFactory.decodeStream(it) } ?: return null
            file = File(externalCacheDir?.absolutePath + "/" + System.currentTimeMillis() + ".jpg")
            val bos = BufferedOutputStream(FileOutputStream(file))
            // use closes the output stream after compressing and flushing, even if compress
            // throws.
            bos.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos)
                bos.flush()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * Unlike the text and image paths, this sends at once without resend. The message is appended
     * only in onSuccess, so a failed voice send never appears, and failures are ignored.
     */
    private fun sendVolMsg(file: File?, duration: Long) {
        val audioMessage = MessageBuilder.createAudioMessage(
            uid, SessionTypeEnum.P2P, file, duration
        )
        NIMClient.getService(MsgService::class.java).sendMessage(audioMessage, false)
            .setCallback(object : RequestCallback<Void?> {
                override fun onSuccess(param: Void?) {
                    Log.e("ytm", "发送录音成功")
                    ThreadUtils.runOnUiThread {
                        mlist.add(audioMessage)
                        adapter?.notifyDataSetChanged()
                        binding.rvMsg.smoothScrollToPosition(mlist.size - 1)
                    }
                }

                override fun onFailed(code: Int) {}
                override fun onException(exception: Throwable) {}
            })
    }

    /**
     * Shows a countdown from 30 s, ticking once a second from the moment of pressing. Any earlier
     * timer is cancelled first, so repeated presses never run two countdowns.
     */
    private fun startCount() {
        timer?.cancel()
        timer = Timer()
        var count = 0
        timer!!.schedule(object : TimerTask() {
            // Runs on the Timer thread, so the label is updated through the UI thread. For
            // example, tick 0 shows "30s" and tick 29 shows "1s", and on tick 30 the count reaches
            // 30 and the timer cancels itself.
            override fun run() {
                if (count < 30) {
                    val left = 30 - count
                    ThreadUtils.runOnUiThread { binding.waveCount.text = left.toString() + "s" }
                    count++
                } else {
                    timer?.cancel()
                }
            }
        }, 0, 1000)
    }
}
