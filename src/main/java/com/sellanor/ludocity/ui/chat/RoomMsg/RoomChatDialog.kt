/*
 * Shows a full-screen one-to-one chat with the user `uid` over the NetEase IM SDK, and keeps one
 * shared message list, `mlist`, that the visible adapter draws. `init` loads the peer's profile
 * and the stored history asynchronously, wires the input controls and subscribes to app-wide
 * `RxBus` events that append to or reload `mlist`. Text and picked images are appended as drafts.
 * Voice clips are recorded with a 30-step countdown and appended only after the SDK reports a
 * successful send. All list and view changes are made on the UI thread through
 * `ThreadUtils.runOnUiThread`, and `onDetachedFromWindow` releases the bus subscription, recorder
 * and player.
 */
package com.sellanor.ludocity.ui.chat.RoomMsg

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnTouchListener
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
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
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sellanor.ludocity.R
import com.sellanor.ludocity.UriProvider
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.DialogRoomChatBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.chat.adapter.MsgAdapter
import com.sellanor.ludocity.ui.chat.adapter.OfficalMsgAdapter
import com.sellanor.ludocity.ui.chat.dialog.ChatGiftDialog
import com.sellanor.ludocity.ui.croom.dialog.SimpleChoseDialog
import com.sellanor.ludocity.ui.web.WebViewActivity
import com.sellanor.ludocity.utils.rxbus.ISubcribe
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.Observer
import com.sellanor.ludocity.utils.rxbus.RxBus
import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * The `context` must be an `Activity` for the image picker and permission request, and a
 * `FragmentActivity` for the gift dialog, because those paths cast it without checking.
 */
class RoomChatDialog(private val context: Context, val uid: String) :
    Dialog(context, R.style.progress_dialog) {

    /**
     * Inflated without a parent, since `setContentView` in `init` becomes its only container.
     */
    private val binding = DialogRoomChatBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * Stays empty until the profile request answers. Whichever of the profile and history calls
     * finishes second supplies the avatar to `MsgAdapter`.
     */
    private var avatar: String = ""
    /**
     * Replaced wholesale by each history load, then only appended to. New adapters are built on
     * the current list object, and every later change appends to it and then notifies.
     */
    private var mlist: ArrayList<IMMessage> = ArrayList()

    /**
     * Only one of `adapter` and `officalAdapter` is created, chosen by `uid` in `getChatHistory`.
     * Calls on the unused one are null-safe no-ops.
     */
    var adapter: MsgAdapter? = null
    private var officalAdapter: OfficalMsgAdapter? = null
    private var subscriptions: Observer? = null
    /**
     * Built once in `setClickFunc` and destroyed in `onDetachedFromWindow`.
     */
    private var recorder: AudioRecorder? = null
    /**
     * Created on the first voice tap and then reused for every later clip.
     */
    var player: AudioPlayer? = null
    /**
     * Drives the recording countdown. A new timer replaces the old one on each press.
     */
    var timer: Timer? = null
    /**
     * `true` while the hold-to-talk button replaces the text field.
     */
    private var volMode = false
    private var mUserInfo: UserInfo? = null

    /**
     * Blocks a second text send until the status callback reports a message from the logged-in
     * account.
     */
    private var sending = false
    init {
        setContentView(binding.root)
        initWindow()
        binding.back.setOnClickListener { dismiss() }
        binding.disView.setOnClickListener { dismiss() }

        // Cleared on open and again on detach, so messages that arrive while the chat is visible
        // do not stay counted as unread.
        NIMClient.getService(MsgService::class.java).clearUnreadCount(uid, SessionTypeEnum.P2P)

        // Both this call and `getChatHistory` return asynchronously, in either order. The avatar
        // handling covers both orders.
        getUserData()

        getChatHistory()

        setClickFunc()

        // 网易云消息状态
        NeteaseUserCore().registerP2PMsgStatus(object : NeteaseUserCore.ObjectCallback<IMMessage> {
            // Only messages sent by the logged-in account matter here. They end the `sending` lock
            // set by the send button.
            override fun onBack(objects: IMMessage) {
                if (objects.fromAccount == SharePreStore.getLoginResult().uid) {
                    ThreadUtils.runOnUiThread {
                        sending = false
                        // For a message flagged as blacklisted, the last list entry is swapped for
                        // the returned message. The text path appends its draft at the end, so
                        // that entry is taken to be the message just sent.
                        if (objects.isInBlackList) {
                            mlist[mlist.size - 1] = objects
                        }
                    }
                }
            }
        })

        // One subscription serves four event codes. Each branch casts `event.data` to its expected
        // type and silently drops the event if the cast fails.
        subscriptions = RxBus.getDefault().subscribe(object : ISubcribe<Any> {
            override fun onEvent(event: MessageEvent<Any>) {
                if (event.data != null) {
                    if (event.eventCode == BusCode.REC_NIM_MSG) {
                        ThreadUtils.runOnUiThread {
                            try {
                                // A received batch may mix conversations. Only messages whose
                                // sender is this chat's `uid` are kept; for example, in a batch of
                                // three with one from `uid`, exactly one is appended.
                                val mm: List<IMMessage> = event.data as List<IMMessage>
                                for (i in 0 until mm.size) {
                                    if (mm[i].fromAccount == uid) {
                                        mlist.add(mm[i])
                                    }
                                }
                                // The adapter the list shows: for 10001 that is the official adapter, not adapter.
                                binding.rvMsg.adapter?.notifyDataSetChanged()
                                binding.rvMsg.smoothScrollToPosition(mlist.size - 1)
                            } catch (e: Exception) {
                            }
                        }
                    } else if (event.eventCode == BusCode.REC_REINVOKE_MSG) {
                        try {
                            val mm: Int = event.data as Int
                            // The event carries a numeric account, so it is compared as text. For
                            // example, `uid` "123" matches the `Int` 123, and the whole history is
                            // then reloaded.
                            if (uid == mm.toString()) {
                                ThreadUtils.runOnUiThread {
                                    FreshHistory()
                                }
                            }
                        } catch (e: Exception) {

                        }
                    } else if (event.eventCode == BusCode.P2P_SEND_GIFT) {
                        try {
                            // A gift message is appended as delivered in the event and shown with
                            // `adapter`.
                            val mm: IMMessage = event.data as IMMessage
                            mlist.add(mm)
                            adapter?.notifyDataSetChanged()
                            binding.rvMsg.smoothScrollToPosition(mlist.size - 1)
                        } catch (e: Exception) {

                        }
                    } else if (event.eventCode == BusCode.PICK_PHOTO) {
                        // A picked image arrives here as a `File`. `openPhoto` only launches the
                        // picker and never receives its result.
                        try {
                            val file: File = event.data as File
                            val mid = MessageBuilder.createImageMessage(
                                uid, SessionTypeEnum.P2P, file, file.name
                            )
                            mid.remoteExtension = mapOf("avatar" to SharePreStore.getUserInfo().avatar)
                            // Like a typed message, it is appended with draft status and the
                            // sender's avatar in its remote extension.
                            mid.status = MsgStatusEnum.draft
                            ThreadUtils.runOnUiThread {
                                mlist.add(mid)
                                adapter?.notifyDataSetChanged()
                            }
                        } catch (e: Exception) {

                        }
                    }

                }
            }
        })


    }

    /**
     * 获取用户资料
     */
    private fun getUserData() {
        // This fixed account gets a built-in nickname and no profile request. The `avatar` field
        // stays empty for it.
        if (uid == "10001") {
            binding.chatNick.text = "PartyU Offical"
        } else {
            // Errors are ignored, which leaves the nickname view and avatar unchanged.
            User.getUserInfo(uid, 0, 10, 0, 0, 0, 0, 0, 0, 0, object : ApiCallback<UserInfo> {
                override fun onFailure(request: Request?, e: Exception?) {
                }

                override fun onResponse(response: ApiResponse<UserInfo>?) {
                    mUserInfo = response?.data
                    // A null avatar becomes the text "null" through `toString`, not an empty
                    // string.
                    avatar = mUserInfo?.avatar.toString()
                    // Pushes the avatar into `adapter` when history loaded first. If the adapter
                    // is not built yet, it reads the `avatar` field when constructed.
                    ThreadUtils.runOnUiThread {
                        binding.chatNick.text = mUserInfo?.nickname
                        adapter?.setAvatar(avatar)
                    }
                }
            })
        }

    }

    /**
     * Reloads the history up to the current time and puts it in place of the list on screen. It is
     * used when a message is recalled.
     */
    private fun FreshHistory() {
        NeteaseUserCore().checkP2PHisory(
            uid, System.currentTimeMillis(), object : NeteaseUserCore.ObjectCallback<List<IMMessage>> {
                override fun onBack(objects: List<IMMessage>) {
                    ThreadUtils.runOnUiThread {
                        try {
                            // The cast to `ArrayList` is inside the try, so a list of another type
                            // leaves the old messages shown.
                            mlist = objects as ArrayList<IMMessage>
                            adapter?.setNewData(mlist)
                            // `OfficalMsgAdapter` gets no data update call here. When it is in
                            // use, a fresh instance is built on the new list and attached.
                            if (officalAdapter != null) {
                                officalAdapter = OfficalMsgAdapter(context, mlist)
                                binding.rvMsg.adapter = officalAdapter
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            })
    }

    /**
     * 获取聊天记录
     */
    private fun getChatHistory() {
        // Runs once from `init`. It sets the layout manager and creates exactly one adapter, so
        // anything appended before this returns is dropped by the reassignment of `mlist`.
        NeteaseUserCore().checkP2PHisory(
            uid, System.currentTimeMillis(), object : NeteaseUserCore.ObjectCallback<List<IMMessage>> {
                override fun onBack(objects: List<IMMessage>) {
                    ThreadUtils.runOnUiThread {
                        mlist = objects as ArrayList<IMMessage>
                        val lm = LinearLayoutManager(context)
                        // From seven messages up, the list is laid out from the bottom so the
                        // newest message shows first. For example, three messages sit at the top,
                        // while ten open scrolled to the end.
                        if (mlist.size >= 7) {
                            lm.setStackFromEnd(true)
                        }
                        binding.rvMsg.layoutManager = lm
                        // The same fixed account as in `getUserData` gets `OfficalMsgAdapter`,
                        // which takes no avatar or playback callback.
                        if (uid == "10001") {
                            officalAdapter = OfficalMsgAdapter(context, mlist)
                            binding.rvMsg.adapter = officalAdapter
                        } else {
                            adapter = MsgAdapter(
                                context, avatar, mlist, uid,
                                object : NeteaseUserCore.PosObjCallback<String> {
                                    // Called by the adapter with the row position and the audio
                                    // source of a tapped voice message.
                                    override fun onBack(pos: Int, obj: String) {
                                        // With an existing player, the current clip is stopped,
                                        // the source and listener are swapped to the new row, and
                                        // playback restarts. Only one clip plays at a time.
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

                                                override fun onError(error: String?) {}
                                                override fun onPlaying(curPosition: Long) {}
                                            })
                                            // Played on the media audio stream, so the media
                                            // volume applies.
                                            player?.start(AudioManager.STREAM_MUSIC)
                                        } else {
                                            // The first tap builds the player with the source and
                                            // listener, then sets the source again before
                                            // starting.
                                            player = AudioPlayer(
                                                context, obj,
                                                object : OnPlayListener {
                                                    override fun onPrepared() {
                                                        Log.e("ytm", "Audio onPrepared")
                                                    }

                                                    // Completion and interruption both refresh the row
                                                    // at `pos` so it can leave its playing state. Errors
                                                    // refresh nothing.
                                                    override fun onCompletion() {
                                                        Log.e("ytm", "Audio onCompletion $pos")
                                                        ThreadUtils.runOnUiThread {
                                                            adapter?.notifyItemChanged(
                                                                pos
                                                            )
                                                        }
                                                    }

                                                    override fun onInterrupt() {
                                                        Log.e("ytm", "Audio onInterrupt() $pos")
                                                        ThreadUtils.runOnUiThread {
                                                            adapter?.notifyItemChanged(
                                                                pos
                                                            )
                                                        }
                                                    }

                                                    override fun onError(error: String?) {
                                                        Log.e("ytm", "Audio onError: $error")
                                                    }

                                                    override fun onPlaying(curPosition: Long) {}
                                                }
                                            )
                                            player?.setDataSource(obj)
                                            player?.start(AudioManager.STREAM_MUSIC)
                                        }
                                    }
                                }
                            )
                            binding.rvMsg.adapter = adapter
                        }
                    }
                }
            }
        )
    }

    private fun setClickFunc() {
        // 声波
        val waveDrawable = ContextCompat.getDrawable(context, R.drawable.anim_speak_wave)
        // The wave animation is started once here and runs whenever its view is visible.
        binding.wave.setImageDrawable(waveDrawable)
        (waveDrawable as AnimationDrawable).start()
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ThreadUtils.runOnUiThread {
                    // The send icon only reflects whether the field has text. The click handler
                    // repeats the check itself.
                    if (s.toString().length > 0) {
                        binding.sendMsg.setImageResource(R.drawable.icon_send_msg)
                    } else {
                        binding.sendMsg.setImageResource(R.mipmap.icon_cantsend_msg)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Empty input does nothing. Otherwise the keyboard is hidden and a text message is
        // appended as a draft, then the field is cleared and the list scrolls to it.
        binding.sendMsg.setOnClickListener {
            if (binding.etMessage.text.toString().length > 0) {
                // `sending` is set here and cleared only by the status callback in `init`, so
                // further taps do nothing until that callback fires.
                if (sending) return@setOnClickListener
                sending = true
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.etMessage.windowToken, 0)
                val mid = MessageBuilder.createTextMessage(
                    uid, SessionTypeEnum.P2P, binding.etMessage.text.toString()
                )
                // The sender's avatar travels in the message's remote extension, in the same way
                // as image messages.
                mid.remoteExtension = mapOf("avatar" to SharePreStore.getUserInfo().avatar)

                // The message is built, marked draft and appended to `mlist`. This handler makes
                // no SDK send call.
                mid.status = MsgStatusEnum.draft
                mlist.add(mid)
                adapter?.notifyDataSetChanged()
                binding.etMessage.setText("")
                binding.etMessage.clearFocus()
                binding.rvMsg.smoothScrollToPosition(mlist.size - 1)
            }

        }

        // The choice dialog lists a single entry, so its callback ignores the chosen index and
        // always opens the report page.
        binding.more.setOnClickListener {
            val chose: ArrayList<String> = ArrayList()
            chose.add(context.resources.getString(R.string.report))
            val ssd = SimpleChoseDialog(
                context, chose, Gravity.BOTTOM,
                object : NeteaseUserCore.ObjectCallback<Int> {
                    override fun onBack(objects: Int) {
                        ThreadUtils.runOnUiThread {
                            // The report URL carries the reported user (`uid`) and the reporter
                            // (the logged-in `uid`) as query parameters.
                            WebViewActivity.start(
                                context,
                                UriProvider.roomReportUrl + "?catlog=user&ReportUid=" + uid + "&uid=" + SharePreStore.getLoginResult().uid,
                                "Report"
                            )
                        }
                    }
                }
            )
            ssd.show()
        }


        binding.sendImg.setOnClickListener {
            checkPermission()
        }


        // Needs the `context` to be a `FragmentActivity`; any other context fails on the cast.
        binding.sendGift.setOnClickListener {
            val cgd = ChatGiftDialog(context as FragmentActivity, uid)
            cgd.show()
        }

        // Switches between typing and hold-to-talk. The text field becomes `INVISIBLE`, not
        // `GONE`, so it keeps its space in the layout while hidden.
        binding.chatVoice.setOnClickListener(OnClickListener {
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
        })

        // The recorder writes AAC and is limited by the same 30 that the countdown in `startCount`
        // counts down from.
        recorder = AudioRecorder(context, RecordType.AAC, 30, object : IAudioRecordCallback {
            override fun onRecordReady() {}
            override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
                Log.e("ytm", "开始录音")
                ThreadUtils.runOnUiThread { binding.rlVoice.visibility = View.VISIBLE }
            }

            // The success callback may arrive off the UI thread. Only the view change is posted;
            // `sendVolMsg` posts its own list update.
            override fun onRecordSuccess(audioFile: File?, audioLength: Long, recordType: RecordType?) {
                ThreadUtils.runOnUiThread { binding.rlVoice.visibility = View.GONE }
                //录制成功，发送语音消息
                if (audioFile != null) {
                    sendVolMsg(audioFile, audioLength)
                }
            }

            override fun onRecordFail() {
                Log.e("ytm", "录音失败")
                ThreadUtils.runOnUiThread { binding.rlVoice.visibility = View.GONE }
            }

            override fun onRecordCancel() {
                Log.e("ytm", "录音取消")
                ThreadUtils.runOnUiThread { binding.rlVoice.visibility = View.GONE }
            }

            // Stops the countdown and ends the recording with 30000, which is 30 scaled by 1000,
            // matching the cap passed to the recorder.
            override fun onRecordReachedMaxTime(maxTime: Int) {
                Log.e("ytm", "录音时长到")
                timer?.cancel()
                ThreadUtils.runOnUiThread { binding.rlVoice.visibility = View.GONE }
                recorder?.handleEndRecord(true, 1 * 30 * 1000)
            }
        })

        // Pressing starts the countdown and recording. Releasing completes the recording, and any
        // other action is consumed and ignored.
        binding.voiceSpeaker.setOnTouchListener(OnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    Log.e("ytm", "按下录音")
                    startCount()
                    recorder?.startRecord()
                }
                MotionEvent.ACTION_UP -> {
                    Log.e("ytm", "结束录音")
                    recorder?.completeRecord(false)
                    timer?.cancel()
                }
            }
            // Returning `true` consumes `ACTION_DOWN`, so the view also receives the later
            // `ACTION_UP` that ends the recording.
            true
        })


    }


    /**
     * Chooses the permission by platform level: `READ_MEDIA_IMAGES` from API 33 up and
     * `WRITE_EXTERNAL_STORAGE` below. Request code 1 goes to the host `Activity`, so after a first
     * grant nothing here opens the picker until the button is tapped again.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    context as Activity,
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                    1
                )
            } else {
                openPhoto()
            }
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    context as Activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            } else {
                openPhoto()
            }
        }

    }

    private fun openPhoto() {
        // Opens the system content picker for images with request code 2. The result goes to the
        // host `Activity`.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        (context as Activity).startActivityForResult(intent, 2)
    }

    /**
     * Unlike text and images, a voice message is sent right away and appended only on success.
     * Failures and exceptions leave the list unchanged and show nothing.
     */
    private fun sendVolMsg(file: File, duration: Long) {
        val ste: SessionTypeEnum = SessionTypeEnum.P2P
        val audioMessage = MessageBuilder.createAudioMessage(
            uid, ste, file, duration
        )
        NIMClient.getService(MsgService::class.java).sendMessage(audioMessage, false)
            .setCallback(object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) {
                    Log.e("ytm", "发送录音成功")
                    ThreadUtils.runOnUiThread {
                        mlist.add(audioMessage)
                        adapter?.notifyDataSetChanged()
                        binding.rvMsg.smoothScrollToPosition(mlist.size - 1)
                    }
                }

                override fun onFailed(code: Int) {

                }

                override fun onException(exception: Throwable) {

                }
            })
    }

    /**
     * Shows a countdown from 30 to 1, one second per step, starting at once. At tick 0 it shows
     * "30s", at tick 29 it shows "1s", and at tick 30 it cancels itself without changing the text.
     */
    private fun startCount() {
        // Cancelling any earlier timer first keeps a repeated press from running two countdowns on
        // the same label.
        timer?.cancel()
        timer = Timer()
        var i = 0
        // `i` is only read and changed on the timer thread. The label change is posted to the UI
        // thread.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                if (i < 30) {
                    val remaining = 30 - i
                    ThreadUtils.runOnUiThread { binding.waveCount.text = remaining.toString() + "s" }
                    i++
                } else {
                    timer?.cancel()
                }
            }
        }, 0, 1000)
    }


    /**
     * Releases what `init` and `setClickFunc` acquired: the bus subscription, the recorder and the
     * player. It also clears the unread count once more.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NIMClient.getService(MsgService::class.java).clearUnreadCount(uid, SessionTypeEnum.P2P)

        subscriptions?.release()
        recorder?.destroyAudioRecorder()

        player?.stop()
    }

    /**
     * Removes the decor padding and sets both window dimensions to `MATCH_PARENT`, so the dialog
     * covers the whole screen.
     */
    private fun initWindow() {
        val window = window
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        //Gravity 设置 xml  android:layout_gravity
        window.setGravity(Gravity.CENTER)
        // Lets the back key dismiss the dialog, alongside the back button and the dismiss view
        // wired in `init`.
        setCancelable(true)
    }
}
