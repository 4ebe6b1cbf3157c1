/*
 * Turns room callbacks from the chat-room SDK and the voice engine into changes on a
 * BaseRoomActivity: toasts and exits on join errors, message-list refreshes, seat and mic state,
 * avatars, animations and lucky-bag dialogs. The room view model calls each listener method, and
 * the class reads most room state from the static BaseRoomActivity.roomVM rather than from its own
 * fields. Most view work is posted with ThreadUtils.runOnUiThread, so callers may invoke these
 * methods from any thread. Several methods first check noSvgaMode or whether the activity is
 * finishing or destroyed, so late callbacks after leaving the room do nothing.
 */
package com.sellanor.ludocity.ui.croom

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.opensource.svgaplayer.SVGAImageView
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.RoomInfo
import com.sellanor.ludocity.bean.room.customMsg.UserFlagBean
import com.sellanor.ludocity.bean.room.gift.AllGiftBean
import com.sellanor.ludocity.bean.room.gift.LuckyBag
import com.sellanor.ludocity.bean.room.gift.SendGiftBean
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.adapter.LuckyBagAdapter
import com.sellanor.ludocity.ui.croom.dialog.BagFinishDialog
import com.sellanor.ludocity.ui.croom.dialog.NewBagDialog
import com.sellanor.ludocity.ui.croom.dialog.RoomCharmFinishDialog
import com.sellanor.ludocity.ui.croom.view.RoomFlagVIew
import com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog
import com.sellanor.ludocity.utils.AgoraUtil
import com.sellanor.ludocity.utils.DimensionConvert
import com.sellanor.ludocity.utils.SvgaPlayUtil
import io.agora.rtc2.IRtcEngineEventHandler
import java.net.URL

/**
 * The constructor's roomInfo is only passed on to the re-login callback in joinRoomFail; every
 * other method reads the current room from BaseRoomActivity.roomVM.roomInfo, which may be newer.
 */
class NeteaseRoomListener(private val baseActivity: BaseRoomActivity, private val roomInfo: RoomInfo) : RoomViewModel.NeteaseListener {
    override fun joinRoomStatus(status: StatusCode) {
        // Status value 7 shows the room_be_kick toast and leaves the room; value 1 retries login;
        // all other values are ignored.
        if (status.value == 7) {
            // Only the toast is posted to the UI thread; pausing music, quit and finish run on the
            // caller's thread right away, in that order.
            ThreadUtils.runOnUiThread {
                ToastUtils.showShort(baseActivity.resources.getString(R.string.room_be_kick))
            }
            AgoraUtil().getInstance().setMusicPause(true)
            baseActivity.quit()
            baseActivity.finish()
        } else if (status.value == 1) {
            // Uses a fresh NeteaseUserCore and lets JoinRoomStatusCallback handle the outcome of
            // the retry.
            NeteaseUserCore().tryRelogin(JoinRoomStatusCallback())
        }
    }

    override fun joinRoomFail(code: Int) {
        // Codes 13002 and 13003 both pause music and close the activity; they differ only in the
        // toast, room_close or room_ban.
        when (code) {
            13002 -> {
                ThreadUtils.runOnUiThread {
                    ToastUtils.showShort(baseActivity.resources.getString(R.string.room_close))
                }
                AgoraUtil().getInstance().setMusicPause(true)
                baseActivity.quit()
                baseActivity.finish()
            }
            13003 -> {
                ThreadUtils.runOnUiThread {
                    ToastUtils.showShort(baseActivity.resources.getString(R.string.room_ban))
                }
                AgoraUtil().getInstance().setMusicPause(true)
                baseActivity.quit()
                baseActivity.finish()
            }
            else -> {
                // Any other failure code logs in again with the uid and netease_token stored by
                // SharePreStore, and the callback receives the room this listener was built for.
                NeteaseUserCore().login(baseActivity, SharePreStore.getLoginResult().uid, SharePreStore.getLoginResult().netease_token, JoinRoomFailCallback(roomInfo))
            }
        }
    }

    override fun joinRoomSuccess() {

    }

    /**
     * Only a text message with status value 1 clears the input box and refreshes the list;
     * non-text messages with that status change nothing, and status value 2 is only logged.
     */
    override fun SendMsgStatus(chatRoomMessage: ChatRoomMessage) {
        ThreadUtils.runOnUiThread {
            if (chatRoomMessage.status.value == 1) {
                if (chatRoomMessage.msgType.value == MsgTypeEnum.text.value) {
                    baseActivity.binding.etMessage.setText("")
                    baseActivity.msgAdapter?.notifyDataSetChanged()
                }
            } else if (chatRoomMessage.status.value == 2) {

                Log.e("ytm", "Send message fail! Please try again type: " + chatRoomMessage.msgType + " " + chatRoomMessage.attachStr)
            }
        }
    }

    /**
     * With fewer than two messages the whole list is redrawn; otherwise only the last row is
     * refreshed. For example, with 10 messages row 9 is updated, and the list scrolls to row 9
     * only if it cannot scroll further down, meaning the user is already at the bottom; if not,
     * the newMsg marker is shown so the reading position is kept.
     */
    override fun FreshMsgList(mlist: ArrayList<ChatRoomMessage>) {
        ThreadUtils.runOnUiThread {
            if (mlist.size < 2)
                baseActivity.msgAdapter?.notifyDataSetChanged()
            else {
                baseActivity.msgAdapter?.notifyItemChanged(mlist.size - 1)
                if (!baseActivity.binding.rvMsg.canScrollVertically(1)) {
                    baseActivity.binding.rvMsg.smoothScrollToPosition(mlist.size - 1)
                } else {
                    baseActivity.binding.newMsg.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Syncs the menu, music bar, score overlay, charm countdown and seat count with the latest mic
     * queue. The admin and mic menu calls run on the caller's thread, while view visibility and
     * the seat refresh are posted to the UI thread.
     */
    override fun RoomQueueChange() {
        if (baseActivity.isDestroyed || baseActivity.isFinishing) {
            return
        }
        if (BaseRoomActivity.roomVM.isAdmin(SharePreStore.getLoginResult().uid)) {
            baseActivity.menuView?.setAdmin()
        }
        Log.e("ytm", "上麦状态：" + BaseRoomActivity.roomVM.isUpMic)
        if (BaseRoomActivity.roomVM.isUpMic) {
            baseActivity.menuView?.upMic()
            ThreadUtils.runOnUiThread {
                baseActivity.binding.llMusic.visibility = View.VISIBLE
            }
            baseActivity.menuView?.checkShouldCloseMic()
        } else {
            // When not on the mic, a positive micPos selects jinYingMic instead of downMic; either
            // way the voice engine is told the user is off the mic.
            if (BaseRoomActivity.roomVM.micPos > 0) {
                baseActivity.menuView?.jinYingMic()
            } else {
                baseActivity.menuView?.downMic()
            }

            AgoraUtil().getInstance().setUpMic(false)
            ThreadUtils.runOnUiThread {
                baseActivity.binding.llMusic.visibility = View.GONE
            }
        }

        ThreadUtils.runOnUiThread {
            // The score overlay only gets new seat data while the seat adapter is in PK mode.
            if (baseActivity.seatAdapter != null && baseActivity.seatAdapter!!.getPKMode()) {
                BaseRoomActivity.roomVM.roomInfo?.micro_queue?.let {
                    baseActivity.binding.seatShaderView.setData(it)
                }
            }

            // end_ts is in seconds, so it is compared with the current time divided by 1000. In
            // this branch charm mode is off: for example, with end_ts 1000 and now 900 the
            // countdown starts with charmEndTs 1000; with now 1100 the countdown and timer view
            // are cleared instead.
            if (BaseRoomActivity.roomVM.roomInfo?.activity?.gift_race?.end_ts != null && !BaseRoomActivity.roomVM.charmMode) {
                if (BaseRoomActivity.roomVM.roomInfo?.activity?.gift_race!!.end_ts!! > System.currentTimeMillis() / 1000) {
                    baseActivity.charmEndTs = BaseRoomActivity.roomVM.roomInfo?.activity?.gift_race!!.end_ts!!
                    baseActivity.setCharm()
                } else {
                    baseActivity.charmEndTs = 0
                    baseActivity.binding.charmTime.visibility = View.GONE
                    // The score overlay is hidden only when the adapter is not in PK mode and
                    // micro_mode is known and lacks "pk"; a null micro_mode leaves it as is.
                    if (baseActivity.seatAdapter != null && !baseActivity.seatAdapter!!.getPKMode()) {
                        if (BaseRoomActivity.roomVM.roomInfo?.micro_mode?.contains("pk") == false) {
                            baseActivity.binding.seatShaderView.visibility = View.GONE
                        }
                    }

                    BaseRoomActivity.roomVM.charmMode = false
                }
            } else if (BaseRoomActivity.roomVM.charmMode && BaseRoomActivity.roomVM.roomInfo?.activity != null && BaseRoomActivity.roomVM.roomInfo?.activity?.gift_race?.end_ts != null) {
                if (BaseRoomActivity.roomVM.roomInfo?.activity?.gift_race!!.end_ts!! < System.currentTimeMillis() / 1000) {
                    // The dialog is only built when room_id is known; otherwise the cleanup below
                    // still runs without a dialog.
                    var finishDialog = BaseRoomActivity.roomVM.roomInfo?.room_id?.let {
                        RoomCharmFinishDialog(
                            baseActivity,
                            it
                        )
                    }
                    finishDialog?.show()
                    baseActivity.charmEndTs = 0
                    baseActivity.binding.charmTime.visibility = View.GONE
                    if (baseActivity.seatAdapter != null && !baseActivity.seatAdapter!!.getPKMode()) {
                        if (BaseRoomActivity.roomVM.roomInfo?.micro_mode?.contains("pk") == false) {
                            baseActivity.binding.seatShaderView.visibility = View.GONE
                        }
                    }
                    baseActivity.timer?.cancel()
                    baseActivity.timer = null
                    BaseRoomActivity.roomVM.charmMode = false
                } else {
                    baseActivity.charmEndTs = BaseRoomActivity.roomVM.roomInfo?.activity?.gift_race!!.end_ts!!
                    baseActivity.setCharm()
                }

            }
            // A null roomInfo or micro_queue throws inside the try and counts as a mismatch; the
            // update below then throws again and seatnum keeps its old value.
            val mblnCheckSeatNum = try {
                baseActivity.seatnum == BaseRoomActivity.roomVM.roomInfo!!.micro_queue!!.size
            } catch (e: Exception) {
                false
            }
            if (!mblnCheckSeatNum) {
                try {
                    baseActivity.seatnum = BaseRoomActivity.roomVM.roomInfo!!.micro_queue!!.size
                } catch (e: Exception) {

                }

            }

            // The seat list is only redrawn after the RecyclerView has a layout manager.
            if (baseActivity.binding.rvSeat.layoutManager != null)
                baseActivity.seatAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Files ending in ".mp4" go to the vpaView player; any other url is parsed as a java.net.URL,
     * and a malformed url throws and is swallowed so nothing plays.
     */
    override fun showSvga(url: String) {
        if (BaseRoomActivity.noSvgaMode) {
            return
        }
        ThreadUtils.runOnUiThread {
            try {
                if (url.endsWith(".mp4")) {
                    //播放mp4
                    with(baseActivity) { binding.vpaView.loadAnim(url) }
                } else {
                    baseActivity.showSvga(URL(url))
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Shows the online count and up to three avatars, one per slot. For example, with two users
     * ivO1 and ivO2 load avatars 0 and 1 and ivO3 is hidden; with zero users all three are hidden.
     */
    override fun freshOnline() {
        ThreadUtils.runOnUiThread {
            baseActivity.binding.onlineNum.visibility = View.VISIBLE
            baseActivity.binding.onlineNum.text = BaseRoomActivity.roomVM.onlineList.size.toString()
            try {
                if (BaseRoomActivity.roomVM.onlineList?.size!! > 0) {
                    baseActivity.binding.ivO1.visibility = View.VISIBLE
                    try {
                        Glide.with(baseActivity)
                            .load(BaseRoomActivity.roomVM.onlineList[0].avatar)
                            .override(50, 50)
                            .placeholder(R.mipmap.icon_default_img)
                            .into(baseActivity.binding.ivO1)
                    } catch (e: Exception) {

                    }

                } else {
                    baseActivity.binding.ivO1.visibility = View.GONE
                }

                if (BaseRoomActivity.roomVM.onlineList?.size!! > 1) {
                    baseActivity.binding.ivO2.visibility = View.VISIBLE
                    try {
                        Glide.with(baseActivity)
                            .load(BaseRoomActivity.roomVM.onlineList[1].avatar)
                            .override(50, 50)
                            .placeholder(R.mipmap.icon_default_img)
                            .into(baseActivity.binding.ivO2)
                    } catch (e: Exception) {

                    }

                } else {
                    baseActivity.binding.ivO2.visibility = View.GONE
                }

                // Unlike the first two slots, this load has no inner try, so an exception here
                // reaches the outer catch and stops the method.
                if (BaseRoomActivity.roomVM.onlineList?.size!! > 2) {
                    baseActivity.binding.ivO3.visibility = View.VISIBLE
                    Glide.with(baseActivity)
                        .load(BaseRoomActivity.roomVM.onlineList[2].avatar)
                        .override(50, 50)
                        .placeholder(R.mipmap.icon_default_img)
                        .into(baseActivity.binding.ivO3)

                } else {
                    baseActivity.binding.ivO3.visibility = View.GONE
                }
            } catch (e: Exception) {

            }
        }
    }


    /**
     * Both branches need a non-null avatar and url; a null cp_avatar is replaced with an empty
     * string so the non-null assertion holds, and a null url throws and is swallowed so the entry
     * view is not played.
     */
    override fun showUserFlag(flagBean: UserFlagBean) {
        ThreadUtils.runOnUiThread {
            try {
                if (flagBean.cp_avatar != null) {
                    flagBean.avatar?.let {
                        baseActivity.binding.enterRoomView.startLoad(
                            flagBean.isSvga,
                            flagBean.url!!,
                            flagBean.nickname,
                            flagBean.lev,
                            it,
                            flagBean.cp_avatar!!
                        )
                    }
                } else {
                    flagBean.cp_avatar = ""
                    flagBean.avatar?.let {
                        baseActivity.binding.enterRoomView.startLoad(
                            flagBean.isSvga,
                            flagBean.url!!,
                            flagBean.nickname,
                            flagBean.lev,
                            it,
                            flagBean.cp_avatar!!
                        )
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun showFace(pos: Int, index: Int, result: Int) {
        ThreadUtils.runOnUiThread {
            baseActivity.setShowFace(pos, index, result)
        }
    }

    /**
     * Does nothing in noSvgaMode; a failure while reading the queue or playing is swallowed.
     */
    override fun showLucky(pos: Int, url: String, num: Int, sender: String) {
        if (BaseRoomActivity.noSvgaMode) {
            return
        }
        ThreadUtils.runOnUiThread {
            try {
                // Position 99 plays the effect on every seat in the queue with status 1 whose user
                // uid is set and differs from sender; any other pos plays only on that seat. The
                // queue size is passed along in both cases.
                if (pos == 99) {
                    //广播
                    if (BaseRoomActivity.roomVM.roomInfo?.micro_queue != null) {
                        BaseRoomActivity.roomVM.roomInfo?.micro_queue!!.let { itlist ->
                            itlist.forEach {
                                if (it.status == 1) {
                                    if (it.user?.uid != null && it.user?.uid != sender) {
                                        BaseRoomActivity.roomVM.roomInfo?.micro_queue?.size?.let { size ->
                                            baseActivity.setLucky(
                                                it.position,
                                                url,
                                                num, size
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    BaseRoomActivity.roomVM.roomInfo?.micro_queue?.size?.let {
                        baseActivity.setLucky(
                            pos,
                            url,
                            num,
                            it
                        )
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * The finishing check runs inside the posted block, so an invite that arrives while the
     * activity is closing shows no dialog; the callback is given the invited seat position.
     */
    override fun showInviteDialog(nickname: String, pos: Int) {
        ThreadUtils.runOnUiThread {

            val inviteText =
                String.format(baseActivity.resources.getString(R.string.up_mic_title), nickname)
            if (!baseActivity.isFinishing && !baseActivity.isDestroyed) {
                val dialog = SingleChoseDialog(
                    baseActivity,
                    "",
                    inviteText,
                    InviteDialogCallback(pos)
                )
                dialog.show()
            }

        }
    }

    /**
     * Ignores volume reports until the seats are set up. Each speaker above volume 5 is matched by
     * uid against every seat with status 1, and a match plays micspeak.svga in that seat's
     * mic_speak view.
     */
    override fun isTalking(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>) {
        if (!baseActivity.seatSetupFinish) {
            return
        }
        try {
            ThreadUtils.runOnUiThread {
                for (info in speakers) {
                    if (info.volume > 5) {
                        if (BaseRoomActivity.roomVM.roomInfo?.micro_queue != null) {
                            for (item in BaseRoomActivity.roomVM.roomInfo?.micro_queue!!) {
                                if (item.status == 1) {
                                    // The local speaker is reported with uid 0
                                    if (info.uid == 0 && SharePreStore.getLoginResult().uid != null) {
                                        // This changes the uid inside the engine's info object, so
                                        // the replacement also holds for any later use of that
                                        // object; a stored uid that is not numeric makes toInt
                                        // throw, and the catch around the posted block does not
                                        // catch it.
                                        info.uid = SharePreStore.getLoginResult().uid!!.toInt()
                                    }


                                    // Seat uids are strings and engine uids are ints, so the
                                    // engine uid is turned into a string before comparing; a seat
                                    // with a null user never matches.
                                    if (item.user?.uid.equals(info.uid.toString())) {
                                        //正在说话
                                        val rlSeat =
                                            baseActivity.findItemView(
                                                item.position,
                                                R.id.rl_seat
                                            ) as RelativeLayout?
                                        val micSpeak =
                                            rlSeat?.findViewById<SVGAImageView>(R.id.mic_speak)
                                        try {
                                            if (micSpeak != null) {
                                                SvgaPlayUtil.LoadLoacalSvga(
                                                    micSpeak,
                                                    "micspeak.svga"
                                                )
                                            } else Log.e("ytm", "check null")
                                        } catch (e: Exception) {

                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Nothing is shown when the bean has no gift or noSvgaMode is on.
     */
    override fun showBigWinFlag(giftBean: SendGiftBean) {
        if (BaseRoomActivity.noSvgaMode) {
            return
        }
        ThreadUtils.runOnUiThread {


            if (giftBean.gift != null) {

                val ivFlag = RoomFlagVIew(
                    baseActivity,
                    giftBean.avatar,
                    giftBean.send_uid,
                    giftBean.uid,
                    giftBean.gift.icon,
                    giftBean.num
                )
                // Each banner fills the width and is 50dp high, and is appended to flagView, so
                // several banners can be there at once.
                ivFlag.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DimensionConvert.dip2px(baseActivity, 50f)
                )
                baseActivity.binding.flagView.addView(ivFlag)

                val showAnim = AnimationUtils.loadAnimation(
                    baseActivity,
                    R.anim.anim_flag
                )
                // The listener is given the banner, the animation and the activity, so it can act
                // on that banner when the animation changes state.
                showAnim.setAnimationListener(
                    BigWinFlagAnimationListener(
                        ivFlag,
                        showAnim,
                        baseActivity
                    )
                )
                ivFlag.startAnimation(showAnim)
            }

        }
    }

    override fun showAllGift(bean: AllGiftBean) {
        if (BaseRoomActivity.noSvgaMode) {
            return
        }
        // The bean is added to cacheFlagList on the caller's thread every time, but showGiftFloat
        // is only posted when no float is being shown.
        baseActivity.cacheFlagList.add(bean)
        if (!baseActivity.isShowingFlag) {
            ThreadUtils.runOnUiThread {
                baseActivity.showGiftFloat(bean)
            }
        }
    }

    /**
     * Returns before posting if the activity is already closing; the dialog shows the bag it
     * receives.
     */
    override fun newBag(bean: LuckyBag) {
        if (baseActivity.isDestroyed || baseActivity.isFinishing) {
            return
        }
        ThreadUtils.runOnUiThread {
            val dialog = NewBagDialog(baseActivity, bean)
            dialog.show()
        }
    }

    override fun luckyBagWin(value: Double, sender: String) {
        ThreadUtils.runOnUiThread {
            // A win above 0.0 is announced in the chat room with bag_win_content formatted from
            // the value and sender; this is sent before the finishing check, so it goes out even
            // while the activity closes.
            if (value > 0.0) {
                BaseRoomActivity.roomVM.roomInfo?.room_id?.let { id ->
                    NeteaseUserCore().SendChatRoomMsg(
                        String.format(
                            baseActivity.resources.getString(R.string.bag_win_content),
                            value,
                            sender
                        ), id
                    )
                }
            }
            if (baseActivity.isDestroyed || baseActivity.isFinishing) {
                return@runOnUiThread
            }
            // The finish dialog is shown for any value, including zero, but only when room_id is
            // known.
            val dialog = BaseRoomActivity.roomVM.roomInfo?.room_id?.let {
                BagFinishDialog(
                    baseActivity,
                    value,
                    it,
                    LuckyBagWinCallback(baseActivity)
                )
            }
            dialog?.show()
        }
    }


    /**
     * The first call creates the adapter and attaches it to rvLuckyBag; later calls replace the
     * adapter's data with the new list.
     */
    override fun luckyBagChange(mlist: java.util.ArrayList<LuckyBag>) {
        ThreadUtils.runOnUiThread {
            if (baseActivity.bagAdapter == null) {
                baseActivity.bagAdapter = LuckyBagAdapter(baseActivity, mlist)
                baseActivity.binding.rvLuckyBag.adapter = baseActivity.bagAdapter
            } else
                baseActivity.bagAdapter?.setNewData(mlist)
        }
    }

    /**
     * Posts infoUpdate to the UI thread so the activity redraws its room info.
     */
    override fun updateRoomUI() {
        ThreadUtils.runOnUiThread {
            baseActivity.infoUpdate()
        }
    }

    /**
     * Pushes the current mic queue to the score overlay; nothing happens while roomInfo or its
     * queue is null.
     */
    override fun freshRoomScore() {
        ThreadUtils.runOnUiThread {
            BaseRoomActivity.roomVM.roomInfo?.micro_queue?.let {
                baseActivity.binding.seatShaderView.setData(
                    it
                )
            }
        }
    }
}
