/*
 * Shows a voice room's seat grid together with a two-team PK score panel (red and blue) and its
 * countdown button. initSeat builds the grid and adapter from a seat list. setData then routes
 * later seat updates either into a score-preserving merge (freshPKSeat) while pkMode is on, or
 * into a fresh adapter otherwise. The panel moves from PKModeReady (shows "Start") to startPKMode
 * (sets pkMode, starts the per-second timer) to endPKMode (resets everything); updatePKValue feeds
 * scores and avatars in between. mlist, pkMode, timer and cacheTime are the shared state, and
 * comparing the room owner's uid with the logged-in uid decides who may start or close a PK.
 */
package com.sellanor.ludocity.ui.croom.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.RoomInfo
import com.sellanor.ludocity.bean.room.pk.PKStartBean
import com.sellanor.ludocity.bean.room.pk.RoomPKBean
import com.sellanor.ludocity.bean.user.UserInfo
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.LayoutRoomCharmModeBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.croom.adapter.RoomSeatShaderAdapter
import com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog
import com.sellanor.ludocity.utils.DateFormatUtil
import com.sellanor.ludocity.utils.SvgaPlayUtil
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.RxBus
import java.util.Timer
import java.util.TimerTask

/**
 * Built only through the XML-inflation constructor, so it must be declared in a layout; the
 * binding is attached to this view in init.
 */
class CharmModeView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    val binding: LayoutRoomCharmModeBinding
    /**
     * Current seat list, shared with seatAdapter and rewritten by the score merges; updatePKValue
     * dereferences it with !!, so initSeat or setData must have run before any score update.
     */
    private var mlist: ArrayList<RoomInfo.MicQueue>? = null
    private var seatAdapter: RoomSeatShaderAdapter? = null
    /**
     * Duration key stored by PKModeReady and read when the owner taps Start; "pk_5" matches none
     * of the when branches, so it yields the 300-second default.
     */
    private var cacheTime=""

    init {
        binding = LayoutRoomCharmModeBinding.inflate(LayoutInflater.from(context), this, true)
        cacheTime ="pk_5"
        (binding.rvSeat.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvSeat.setOnClickListener(null)
        binding.closePk.setOnClickListener {
            // The PK id is read at click time, before the dialog opens, and reused when the user
            // confirms.
            val pk_id = BaseRoomActivity.roomVM.roomInfo?.activity?.room_pk?.pk_id
            SingleChoseDialog(context,"",context.resources.getString(R.string.cancel_pk_tip)
                ,object : NeteaseUserCore.ObjectCallback<Int> {
                override fun onBack(objects: Int) {
                    // A running PK is ended by id; otherwise the panel is only in the ready state,
                    // so the room mode is cleared with an empty mode string instead.
                    if (pkMode) {
                        Room.endPK(
                            BaseRoomActivity.roomVM.roomInfo?.room_id,
                            pk_id, object : ApiCallback<Any> {
                                override fun onFailure(request: Request?, e: java.lang.Exception?) {
                                    // API callbacks may arrive off the main thread, so every toast
                                    // and text change is posted to the UI thread.
                                    ThreadUtils.runOnUiThread {
                                        ToastUtils.showShort("Fail")
                                    }
                                }
                                override fun onResponse(response: ApiResponse<Any>?) {
                                    ThreadUtils.runOnUiThread {
                                        if (response?.isSuccess != true) {
                                            ToastUtils.showShort("Fail")
                                        }
                                    }
                                }
                            })
                    } else {
                        Room.UpdateRoomMode(
                            "", BaseRoomActivity.roomVM.roomInfo?.room_id,
                            object : ApiCallback<Any> {
                                override fun onFailure(request: Request?, e: java.lang.Exception?) {
                                    ThreadUtils.runOnUiThread {
                                        ToastUtils.showShort("Fail")
                                    }
                                }
                                override fun onResponse(response: ApiResponse<Any>?) {
                                    // Here the success check runs on the callback thread and only
                                    // the toast is posted to the UI thread.
                                    if (response?.isSuccess != true) {
                                        ThreadUtils.runOnUiThread {
                                            ToastUtils.showShort("Fail")
                                        }
                                        return
                                    }
                                    BaseRoomActivity.roomVM.roomInfo?.room_id?.let {
                                        NeteaseUserCore().NotifyQueueChange(
                                            it)
                                    }
                                    // After a successful mode reset, the queue change is announced
                                    // and ROOM_END_PK is posted with an empty RoomPKBean so
                                    // listeners can tear the PK view down.
                                    RxBus.getDefault().post(MessageEvent(BusCode.ROOM_END_PK, RoomPKBean()))
                                }
                            })
                    }
                }
            }).show()

        }

        // Returning true consumes every touch, so the seekbar can only be moved by code as a score
        // gauge.
        binding.pkSeekbar.setOnTouchListener { v, event -> true }
        binding.timeDown.setOnClickListener {
            // Only the room owner can start a PK; anyone else tapping the button just sees
            // "Waiting".
            if (BaseRoomActivity.roomVM.roomInfo?.owner?.uid.equals(SharePreStore.getLoginResult().uid)) {
                Log.e("ytm","cacheTime: $cacheTime")
                // The button text doubles as state: it is cleared right away so a second tap does
                // nothing while the request is pending, and it is restored to "Start" on any
                // failure.
                if (binding.timeDown.text.equals("Start")) {
                    binding.timeDown.text=""
                    // Seconds sent to the server, e.g. cacheTime "pk_30" gives 30*60 = 1800; any
                    // unmatched key gives 300.
                    var time = 300;
                    when(cacheTime){
                        "pk_15"->{
                            time=15*60;
                        }
                        "pk_30"->{
                            time=30*60;
                        }
                        "pk_60"->{
                            time=60*60;
                        }
                    }
                    Room.startPK(
                        BaseRoomActivity.roomVM.roomInfo?.room_id,
                      time, object : ApiCallback<PKStartBean> {
                            override fun onFailure(request: Request?, e: java.lang.Exception?) {
                                ThreadUtils.runOnUiThread {
                                    ToastUtils.showShort("Fail")
                                    binding.timeDown.text = "Start"
                                }
                            }

                            // On success the label stays blank until startCount begins writing the
                            // remaining time into it.
                            override fun onResponse(response: ApiResponse<PKStartBean>?) {
                                ThreadUtils.runOnUiThread {
                                    if (response?.isSuccess == true) {
                                        ToastUtils.showShort(context.resources.getString(R.string.success))
                                    } else {
                                        ToastUtils.showShort("Fail")
                                        binding.timeDown.text = "Start"
                                    }
                                }
                            }
                        })
                }
            } else {
                binding.timeDown.text = "Waiting"
            }
        }
    }

    /**
     * timeEndTs is an end time in epoch seconds; startCount multiplies it by 1000 before comparing
     * with currentTimeMillis.
     */
    fun startPKMode(timeEndTs: Long) {
        pkMode = true
        seatAdapter?.setPKMode(true)
        binding.rvSeat.isGone = false
        binding.rlPk.isGone = false
        // 50 is the even split between the two teams, the same value used whenever the scores are
        // equal.
        binding.pkSeekbar.progress = 50
        binding.bluePoint.text = "0"
        binding.redPoint.text = "0"
        SvgaPlayUtil.LoadLoacalSvga(binding.svgaView, "pk_start.svga")
        startCount(timeEndTs)
        if (BaseRoomActivity.roomVM.roomInfo?.owner?.uid.equals(SharePreStore.getLoginResult().uid)) {
            binding.closePk.visibility=VISIBLE;
        } else {
            binding.closePk.visibility=GONE;
        }
    }

    /**
     * Prepares the panel before a PK starts: stops any old countdown, hides the seat grid, and
     * keeps the chosen duration for the Start button.
     */
    fun PKModeReady(duration:String) {
        timer?.cancel()
        cacheTime=duration
        binding.rvSeat.isGone = true
        binding.timeDown.text = "Start"
        binding.rlPk.isGone = false
        binding.pkSeekbar.progress = 50
        binding.bluePoint.text = "0"
        binding.redPoint.text = "0"
        if (BaseRoomActivity.roomVM.roomInfo?.owner?.uid.equals(SharePreStore.getLoginResult().uid)) {
            binding.closePk.visibility=VISIBLE;
        } else {
            binding.closePk.visibility=GONE;
        }
    }

    /**
     * Restores the idle look and stops the countdown; the Glide clears are wrapped because
     * Glide.with throws when the context's activity has already been destroyed.
     */
    fun endPKMode() {
        pkMode = false
        seatAdapter?.setPKMode(false)
        timer?.cancel()
        binding.timeDown.text = "Start"
        binding.rlPk.isGone = true
        binding.pkSeekbar.progress = 50
        binding.bluePoint.text = "0"
        binding.redPoint.text = "0"
        try {
            Glide.with(context).clear(this)
            Glide.with(context).clear(binding.svgaView)
            Glide.with(context).clear(binding.redRank1)
            Glide.with(context).clear(binding.redRank2)
            Glide.with(context).clear(binding.redRank3)
            Glide.with(context).clear(binding.blueRank1)
            Glide.with(context).clear(binding.blueRank2)
            Glide.with(context).clear(binding.blueRank3)
        } catch (_: Exception) {

        }
    }

    /**
     * group1 fills the red side and group2 the blue side; each shows up to three top senders, and
     * slots beyond the list size keep their previous image.
     */
    fun updatePKValue(bean: RoomPKBean) {
        try {
            if (bean.group1_top_sender.size > 0) {
                Glide.with(context).load(bean.group1_top_sender[0].avatar).override(50,50).placeholder(R.mipmap.icon_default_img).into(binding.redRank1)
            }
            if (bean.group1_top_sender.size > 1) {
                Glide.with(context).load(bean.group1_top_sender[1].avatar).override(50,50).placeholder(R.mipmap.icon_default_img).into(binding.redRank2)
            }
            if (bean.group1_top_sender.size > 2) {
                Glide.with(context).load(bean.group1_top_sender[2].avatar).override(50,50).placeholder(R.mipmap.icon_default_img).into(binding.redRank3)
            }
            if (bean.group2_top_sender.size > 0) {
                Glide.with(context).load(bean.group2_top_sender[0].avatar).override(50,50).placeholder(R.mipmap.icon_default_img).into(binding.blueRank1)
            }
            if (bean.group2_top_sender.size > 1) {
                Glide.with(context).load(bean.group2_top_sender[1].avatar).override(50,50).placeholder(R.mipmap.icon_default_img).into(binding.blueRank2)
            }
            if (bean.group2_top_sender.size > 2) {
                Glide.with(context).load(bean.group2_top_sender[2].avatar).override(50,50).placeholder(R.mipmap.icon_default_img).into(binding.blueRank3)
            }
            if (bean.group1_score == bean.group2_score) {
                binding.pkSeekbar.progress = 50
            } else {
                // Red share of the total as a percentage, e.g. red 30 and blue 10 give 30 / 40 *
                // 100 = 75; equal scores, including 0 and 0, take the branch above and so avoid
                // dividing by zero.
                binding.pkSeekbar.progress = (bean.group1_score / (bean.group1_score.toDouble() + bean.group2_score.toDouble()) * 100).toInt()
            }
            binding.bluePoint.text = "${bean.group2_score}"
            binding.redPoint.text = "${bean.group1_score}"

        } catch (_: Exception) {

        }
        // Copies rank scores onto occupied seats (status 1) by matching nicknames; group2 ranks
        // are checked after group1, so on a duplicate nickname the group2 score is the one kept.
        for (i in 0..mlist!!.size - 1) {
            if (mlist!![i].status == 1) {
                val list = ArrayList<UserInfo>()
                list.addAll(bean.group1_rank)
                list.addAll(bean.group2_rank)
                val it = list.iterator()
                while (it.hasNext()) {
                    val value = it.next()
                    if (mlist!![i].user.nickname.equals(value.nickname)) {
                        mlist!![i].score=value.score
                    }
                }
            }
        }
        seatAdapter?.setNewData(mlist!!)
    }

    /**
     * Carries each user's score from the old seat list into the incoming one by uid, and only when
     * an old list exists. The same position keeps the score, as does moving within 1, 2, 5, 6 or
     * within 3, 4, 7, 8; crossing sides resets it to 0. For example, 2→6 keeps it, 2→3 gives 0,
     * and an old position outside 1, 2, 5, 6 (say 0) keeps it only if the new one is 3, 4, 7 or 8.
     */
    fun freshPKSeat(micQueue: ArrayList<RoomInfo.MicQueue>) {
        if (mlist?.size ?: 0 > 0){
            for (i in 0..micQueue.size - 1) {
                if (micQueue[i].status == 1) {
                    mlist!!.apply {
                        val it = iterator()
                        while (it.hasNext()) {
                            val value = it.next()
                            if (value.status == 1)
                                if (value.user.uid.equals(micQueue[i].user.uid)) {
                                    if (value.position == micQueue[i].position) {
                                        micQueue[i].score=value.score
                                    } else {
                                        // the score is kept only when the user stays on the same side
                                        if (value.position == 1 || value.position == 2 || value.position == 5|| value.position == 6) {
                                            if (micQueue[i].position == 1 || micQueue[i].position == 2|| micQueue[i].position == 5|| micQueue[i].position == 6) {
                                                micQueue[i].score=value.score

                                            }else{
                                                micQueue[i].score=0
                                            }
                                        } else {
                                            if (micQueue[i].position == 3 || micQueue[i].position == 4|| micQueue[i].position == 7|| micQueue[i].position == 8) {
                                                micQueue[i].score=value.score
                                            } else {
                                                micQueue[i].score=0

                                            }
                                        }
                                    }
                                }
                        }
                    }
                }
            }
        }
        // The incoming list becomes the stored list, so later merges compare against it.
        mlist=micQueue;
        seatAdapter?.setNewData(micQueue)
    }

    fun showSvga(name: String) {
        SvgaPlayUtil.LoadLoacalSvga(binding.svgaView,name)
    }

    /**
     * Picks the column count from the seat count: 10 or 15 seats use 5 columns, 2 seats use 2, and
     * every other count uses 4.
     */
    fun initSeat(list: ArrayList<RoomInfo.MicQueue>) {
        mlist = list
        var span=4
        if (mlist!=null&& mlist!!.size==15){
            span=5
        }else if (mlist!=null&&mlist!!.size==10){
            span=5
        }
        if (mlist!=null&&mlist!!.size==2){
            span=2
        }


        val manager = GridLayoutManager(context, span)
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // Even counts and 15 put every seat in one cell; other odd counts give the first seat
            // a full row, e.g. 9 seats over 4 columns form one full-width row and then two rows of
            // four.
            override fun getSpanSize(position: Int): Int {
                try {
                    if (mlist!!.size%2==0){
                        return 1
                    }else if (mlist!=null&&mlist!!.size==15){
                        return 1
                    }else {
                        return if (position == 0) {
                            span
                        } else 1
                    }
                }catch (e: Exception) {
                    // Falls back to the full-row first seat if the size check throws, for example
                    // when mlist is null.
                    return if (position == 0) {
                        span
                    } else 1
                }
            }
        })
        binding.rvSeat.layoutManager=manager
        binding.rvSeat.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        if (mlist != null) {
            // The adapter takes the pkMode value current at creation; startPKMode and endPKMode
            // later switch it through setPKMode.
            seatAdapter=RoomSeatShaderAdapter(context, mlist!!, pkMode)
            binding.rvSeat.adapter = seatAdapter
        }
    }

    /**
     * Outside PK mode each update replaces the adapter; in PK mode the adapter is kept and scores
     * are merged in through freshPKSeat.
     */
    fun setData(newlist: ArrayList<RoomInfo.MicQueue>) {

        if (pkMode) {

            freshPKSeat(newlist);
        } else {
            mlist = newlist;
            seatAdapter = RoomSeatShaderAdapter(context, newlist, pkMode)
            binding.rvSeat.adapter = seatAdapter;
        }

    }

    /**
     * Set only by startPKMode and endPKMode; it chooses the close-button action and the setData
     * path.
     */
    internal var pkMode = false

    /**
     * Countdown timer, replaced by startCount and cancelled by PKModeReady, endPKMode and detach.
     */
    internal var timer: Timer? = null

    /**
     * Ticks once a second on the Timer's own thread and posts each update to the UI thread; any
     * earlier timer is cancelled first so only one countdown runs.
     */
    private fun startCount(time: Long) {
        timer?.cancel();
        timer = null;
        timer = Timer();
        timer?.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtils.runOnUiThread {
                    // The timer stops once the clock passes the end time, but this tick still
                    // writes the label below.
                    if (System.currentTimeMillis() >= time * 1000) {
                        timer?.cancel()
                    }

                    // Integer seconds left; the ten-second animation fires on the tick where this
                    // equals exactly 11, e.g. end 1000 and now 989.4 s gives 1000 - 989 = 11.
                    if (time-(System.currentTimeMillis()/1000)==11L){
                       SvgaPlayUtil.LoadLoacalSvga(binding.svgaView, "10_sec_count.svga")
                    }
                    binding.timeDown.text = DateFormatUtil().getLastMins(time * 1000)
                }
            }
        }, 0, 1000);
    }


    /**
     * Stops the timer and clears Glide so no pending task or image load touches this view after it
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            Glide.with(context).clear(this)
        }catch (e: Exception) {

        }
        if (timer!=null){
            timer?.cancel()
        }
    }
}
