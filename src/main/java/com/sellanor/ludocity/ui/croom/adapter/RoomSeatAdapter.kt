/*
 * Shows each entry of the room view model's micro_queue as a seat and turns taps on a seat into
 * view-model calls or dialogs. Item count, seat content and click decisions all read vm.roomInfo
 * directly, so the list shows whatever the view model holds when it is notified or tapped. The
 * adapter keeps only two flags of its own, pkMode and needReDraw, which control seat size, team
 * colours and labels. Each bind resets the recycled view, sizes the seat, shows the occupied,
 * locked or empty state, and in pk mode adds team backgrounds. Each tap branches first on seat
 * status and then on the viewer's owner or admin rights, and dialog callbacks return a row index
 * that a when-block maps to an action.
 */
package com.sellanor.ludocity.ui.croom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.im.CustomMsg
import com.sellanor.ludocity.bean.room.customMsg.noti.NotificationAttachment
import com.sellanor.ludocity.constant.CustomMsgType
import com.sellanor.ludocity.databinding.ItemRoomSeatBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.RoomViewModel
import com.sellanor.ludocity.ui.croom.dialog.RoomOnlineDialog
import com.sellanor.ludocity.ui.croom.dialog.RoomUserDialog
import com.sellanor.ludocity.ui.croom.dialog.SimpleChoseDialog
import com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog
import com.sellanor.ludocity.utils.DimensionConvert
import com.sellanor.ludocity.utils.SvgaPlayUtil
import java.net.URL

/**
 * context is used for inflation, string resources, Glide and every dialog; vm supplies the seat
 * list and the viewer's seat and rights, and carries out every seat action.
 */
class RoomSeatAdapter(
    val context: Context,
    val vm: RoomViewModel,
) :
    RecyclerView.Adapter<RoomSeatAdapter.ViewHolder>() {
    /**
     * Holds only the binding; all per-seat state is written in onBindViewHolder, so nothing
     * survives recycling except what bind fails to overwrite.
     */
    inner class ViewHolder(val binding: ItemRoomSeatBinding) :
        RecyclerView.ViewHolder(binding.root) {}

    /**
     * Set when pkMode changes; while true, normal-mode binds restore the 75x90 dp seat size, and
     * it is cleared once the last position has been bound.
     */
    private var needReDraw: Boolean = false
    /**
     * Switches seat size to 90x110 dp, red and blue team backgrounds, and the Host or team-number
     * labels on seats that are not occupied.
     */
    private var pkMode: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomSeatAdapter.ViewHolder {
        // Inflated without a parent and not attached, so the RecyclerView attaches the item view
        // itself.
        val viewBinding = ItemRoomSeatBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(viewBinding)
    }

    /**
     * The seat count is the size of micro_queue; it is 0 when roomInfo or micro_queue is null, so
     * an unloaded room shows no seats.
     */
    override fun getItemCount(): Int {
        var count = 0;
        vm.roomInfo?.let {
            it.micro_queue?.let {
                count = it.size
            }
        }
        return count
    }

    /**
     * Returns early when the mode is unchanged, which avoids a full rebind; otherwise it flags
     * needReDraw so that normal-mode binds reset seat sizes left over from pk mode, then rebinds
     * every item.
     */
    fun setPkMode(pkMode: Boolean) {
        if (this.pkMode == pkMode) {
            return;
        }
        this.needReDraw = true
        this.pkMode = pkMode
        notifyDataSetChanged();
    }

    fun getPKMode(): Boolean {
        return this.pkMode
    }

    /**
     * The SuppressLint covers seat labels built from numbers with toString instead of from
     * resources.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RoomSeatAdapter.ViewHolder, position: Int) {
        // Recycled holders keep the previous seat's listener, avatar and frame, so these are reset
        // first; a position past the queue size returns below and keeps these defaults.
        holder.binding.root.setOnClickListener(null)
        holder.binding.rlSeatNormal.setOnClickListener(null)
        holder.binding.ivSeatAvatar.setImageResource(R.mipmap.icon_room_seat_normal)

        // Stops and clears any SVGA frame animation from the seat this view showed before.
        holder.binding.headwear.stopAnimation(true)
        holder.binding.headwear.setImageDrawable(null)

        var count = 0;
        vm.roomInfo?.let {
            it.micro_queue?.let {
                count = it.size
            }
        }
        // If the queue has shrunk below this position, the view is left blank; every later
        // get(position) call depends on this check.
        if (count <= position) {
            return;
        }
        // In pk mode the seat is always set to 90x110 dp and centred, rebuilt on every bind.
        if (pkMode) {
            val width: Int = DimensionConvert.dip2px(context, 90f)
            val height: Int = DimensionConvert.dip2px(context, 110f)
            var params: RelativeLayout.LayoutParams =
                RelativeLayout.LayoutParams(width, height)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            holder.binding.rlSeatNormal.layoutParams = params
        } else if (needReDraw) {
            val width: Int = DimensionConvert.dip2px(context, 75f)
            val height: Int = DimensionConvert.dip2px(context, 90f)
            var params: RelativeLayout.LayoutParams =
                RelativeLayout.LayoutParams(width, height)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            holder.binding.rlSeatNormal.layoutParams = params

            // With 9 seats the flag is cleared when position 8 is bound; later normal-mode binds
            // no longer touch the layout params.
            if (position == vm.roomInfo!!.micro_queue!!.size - 1) {
                needReDraw = false;
            }
        }
        // The role value "slient" marks a muted seat and shows the disabled-mic badge.
        if (vm.roomInfo?.micro_queue?.get(position)?.role == "slient") {
            holder.binding.disableMic.visibility = View.VISIBLE
        } else {
            holder.binding.disableMic.visibility = View.GONE
        }
        //是否与自己在PK同一队
        var isSameTeam = false
        // vm.micPos is the viewer's seat. Seats 1, 2, 5 and 6 form one team and 3, 4, 7 and 8 the
        // other, matching the red and blue backgrounds below. Any other micPos, including 0, falls
        // to the else-if, so micPos 0 with position 4 gives true. Position 0 is never on the same
        // team.
        if (vm.micPos == 1 || vm.micPos == 2 || vm.micPos == 5 || vm.micPos == 6) {
            if (position == 1 || position == 2 || position == 5 || position == 6) {
                isSameTeam = true
            }
        } else if (position == 3 || position == 4 || position == 7 || position == 8) {
            isSameTeam = true
        }
        // The handler reads vm.roomInfo at tap time, not at bind time, and uses the position
        // captured in this bind.
        holder.binding.rlSeatNormal.setOnClickListener { v: View ->
            if (vm.roomInfo?.micro_queue?.get(position)?.status == 2) {
                if (vm.isOwner || vm.isAdmin(SharePreStore.getLoginResult().uid)) {
                    val dataList = ArrayList<String>();
                    dataList.add(context.resources.getString(R.string.unlock_seat))

                    val callback: NeteaseUserCore.ObjectCallback<Int> =
                        object : NeteaseUserCore.ObjectCallback<Int> {
                            override fun onBack(objects: Int) {
                                // The dialog has one row, so index 0 is the only action: unlock
                                // this seat.
                                when (objects) {
                                    0 -> {
                                        vm.UnLockRoom(position)
                                    }
                                }
                            }
                        }
                    SimpleChoseDialog(context, dataList, Gravity.BOTTOM, callback).show()
                } else {
                    ToastUtils.showShort(context.resources.getString(R.string.toast_seat_lock))
                }
            } else {
                // Status 1 is an occupied seat and opens the user dialog. If the seated uid, the
                // owner uid or the role is missing, the tap is dropped silently.
                if (vm.roomInfo?.micro_queue?.get(position)?.status == 1) {
                    val uid = vm.roomInfo?.micro_queue?.get(position)?.user?.uid
                    val ownerUid = vm.roomInfo?.owner?.uid;
                    val role = vm.roomInfo?.micro_queue?.get(position)?.role
                    if (uid == null || ownerUid == null || role == null) {
                        return@setOnClickListener
                    }
                    // isMeAdmin describes the viewer and isAdmin the seated user; RoomUserDialog
                    // gets both, plus the owner uid and the role, and reports the chosen action as
                    // an index.
                    val isMeAdmin = vm.isAdmin(SharePreStore.getUserInfo().uid);
                    val isAdmin = vm.isAdmin(uid);
                    val callback: NeteaseUserCore.ObjectCallback<Int> =
                        object : NeteaseUserCore.ObjectCallback<Int> {
                            override fun onBack(objects: Int) {
                                when (objects) {
                                    //下麦
                                    0, 1 -> {
                                        // Acts only if the seat is still occupied by the uid
                                        // captured when the dialog opened, since the queue can
                                        // change while the dialog is open; indexes 0 and 1 both
                                        // take the user off the seat.
                                        if (vm.roomInfo?.micro_queue?.get(position)?.status == 1 && uid == vm.roomInfo?.micro_queue?.get(
                                                position
                                            )?.user?.uid
                                        ) {
                                            vm.DownMic(position, uid)
                                        }
                                    }

                                    //踢人
                                    2 -> {
                                        if (vm.roomInfo?.micro_queue?.get(position)?.status == 1 && uid == vm.roomInfo?.micro_queue?.get(
                                                position
                                            )?.user?.uid
                                        ) {
                                            // After the check above, the uid re-read from the
                                            // queue equals the captured uid, and it is passed to
                                            // kickRoom with the seat.
                                            vm.roomInfo?.micro_queue?.get(position)?.user?.uid
                                                ?.let { vm.kickRoom(position, it) }
                                        }
                                    }

                                    //禁麦
                                    3 -> {
                                        // Toggles the mute: a "slient" seat gets an empty role,
                                        // and any other role becomes "slient".
                                        if (vm.roomInfo?.micro_queue?.get(position)?.role == "slient") {
                                            vm.disMic(position, "")
                                        } else {
                                            vm.disMic(position, "slient")
                                        }
                                    }

                                    //设管
                                    4 -> {
                                        // Sends the "admin" role for the seated user. Only a
                                        // success response shows a toast, posted to the UI thread;
                                        // failures show nothing.
                                        Room.setAdmin(
                                            vm.roomInfo?.room_id,
                                            vm.roomInfo?.micro_queue?.get(position)?.user?.uid,
                                            "admin",
                                            object : ApiCallback<Any> {
                                                override fun onResponse(response: ApiResponse<Any>?) {
                                                    response?.let {
                                                        if (it.isSuccess()) {
                                                            ThreadUtils.runOnUiThread {
                                                                ToastUtils.showShort(
                                                                    context.resources.getString(R.string.success)
                                                                )
                                                            }
                                                        }
                                                    }
                                                }

                                                override fun onFailure(
                                                    request: Request?,
                                                    exception: java.lang.Exception?,
                                                ) {
                                                }

                                            })
                                    }

                                    //拉黑
                                    5 -> {
                                        // The same endpoint with "blacklist"; freshRoomInfo runs
                                        // after any response, successful or not, so the seat list
                                        // reloads.
                                        Room.setAdmin(
                                            vm.roomInfo?.room_id,
                                            vm.roomInfo?.micro_queue?.get(position)?.user?.uid,
                                            "blacklist",
                                            object : ApiCallback<Any> {
                                                override fun onResponse(response: ApiResponse<Any>?) {
                                                    response?.let {
                                                        if (it.isSuccess()) {
                                                            ThreadUtils.runOnUiThread {
                                                                ToastUtils.showShort(
                                                                    context.resources.getString(R.string.success)
                                                                )
                                                            }
                                                        }
                                                    }
                                                    vm.freshRoomInfo()
                                                }

                                                override fun onFailure(
                                                    request: Request?,
                                                    exception: java.lang.Exception?,
                                                ) {
                                                }

                                            })
                                    }
                                }
                            }
                        }
                    val dialog = RoomUserDialog(
                        context,
                        uid,
                        ownerUid,
                        role,
                        isMeAdmin,
                        isAdmin,
                        callback
                    )
                    dialog.show()
                } else {
                    // Any other status is an empty seat. The owner (compared by uid) or an admin
                    // gets a four-row menu, and the order of dataList fixes the callback indexes 0
                    // to 3: lock, mute toggle, take seat, Bring.
                    if (vm.isAdmin(SharePreStore.getLoginResult().uid) || vm.roomInfo?.owner?.uid == SharePreStore.getLoginResult().uid) {
                        var dataList = ArrayList<String>();
                        dataList.add(context.resources.getString(R.string.lock_seat))
                        // The second row's label follows the seat's current mute state, so it
                        // always offers the opposite action.
                        if (vm.roomInfo?.micro_queue?.get(position)?.role == "slient") {
                            dataList.add(context.resources.getString(R.string.able_mic))
                        } else {
                            dataList.add(context.resources.getString(R.string.disable_mic))
                        }
                        dataList.add(context.resources.getString(R.string.up_mic))
                        dataList.add("Bring")
                        val callback: NeteaseUserCore.ObjectCallback<Int> =
                            object : NeteaseUserCore.ObjectCallback<Int> {
                                override fun onBack(objects: Int) {
                                    when (objects) {
                                        //锁麦位
                                        0 -> {
                                            vm.LockRoom(position)
                                        }

                                        //////禁麦位/开麦位
                                        1 -> {
                                            if (vm.roomInfo?.micro_queue?.get(position)?.role == "slient") {
                                                vm.disMic(position, "")
                                            } else {
                                                vm.disMic(position, "slient")
                                            }
                                        }

                                        //上麦
                                        2 -> {
                                            // In a pk room, a seated viewer (micPos not 0) moving
                                            // to a seat on the other team must confirm first. In
                                            // both paths UpMic gets false for a "slient" seat and
                                            // true otherwise, so the seat's mute state carries
                                            // over to whoever takes it.
                                            if (vm.roomInfo?.micro_mode?.contains("pk") == true && vm.micPos != 0 && !isSameTeam
                                            ) {
                                                val callback: NeteaseUserCore.ObjectCallback<Int> =
                                                    object : NeteaseUserCore.ObjectCallback<Int> {
                                                        override fun onBack(objects: Int) {
                                                            if (vm.roomInfo?.micro_queue?.get(position)?.role == "slient") {
                                                                vm.UpMic(position, false)
                                                            } else {
                                                                vm.UpMic(position, true)
                                                            }
                                                        }
                                                    }
                                                // The confirmation callback ignores its index; any
                                                // answer it reports triggers the move.
                                                SingleChoseDialog(
                                                    context,
                                                    "",
                                                    context.resources.getString(R.string.change_mic_tip),
                                                    callback
                                                ).show()
                                            } else {
                                                if (vm.roomInfo?.micro_queue?.get(position)?.role == "slient") {
                                                    vm.UpMic(position, false)
                                                } else {
                                                    vm.UpMic(position, true)
                                                }
                                            }
                                        }

                                        //Bring
                                        3 -> {
                                            // Bring opens the room's online-user list; the chosen
                                            // account gets an INVITE_UP_MIC message that carries
                                            // this seat position.
                                            ThreadUtils.runOnUiThread {
                                                vm.roomInfo?.room_id?.let {
                                                    RoomOnlineDialog(
                                                        context, it,
                                                        object : NeteaseUserCore.ObjectCallback<String> {
                                                            override fun onBack(objects: String) {
                                                                // The CustomMsg is serialised to JSON with Gson and
                                                                // wrapped as the chatroom message's attachment.
                                                                val config = CustomMsg(CustomMsgType.INVITE_UP_MIC, position)
                                                                val attachment =
                                                                    NotificationAttachment(
                                                                        Gson().toJson(config)
                                                                    )
                                                                val message =
                                                                    ChatRoomMessageBuilder.createChatRoomCustomMessage(
                                                                        vm.roomInfo?.room_id,
                                                                        attachment
                                                                    )
                                                                // setToAccounts addresses the custom message to the
                                                                // one chosen account.
                                                                message.setToAccounts(arrayListOf(objects))
                                                                // A new NeteaseUserCore is created for each send,
                                                                // and the success toast is shown right after the
                                                                // send call, without waiting for any send result.
                                                                val netUserCore = NeteaseUserCore()
                                                                netUserCore.SendRoomCustomMsg(
                                                                    message
                                                                )

                                                                ThreadUtils.runOnUiThread {
                                                                    ToastUtils.showShort(
                                                                        context.resources.getString(
                                                                            R.string.success
                                                                        )
                                                                    )
                                                                }
                                                            }
                                                        }).show()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        SimpleChoseDialog(context, dataList, 120, callback).show()
                    } else {
                        // A tap by the owner on an empty seat does nothing here; other users take
                        // the seat directly or after the pk confirmation.
                        if (vm.isOwner) {
                            return@setOnClickListener
                        }
                        // The same cross-team pk confirmation as in the admin menu applies before
                        // a regular user moves seats.
                        if (vm.roomInfo?.micro_mode?.contains("pk") == true && vm.micPos != 0 && !isSameTeam
                        ) {
                            val callback: NeteaseUserCore.ObjectCallback<Int> =
                                object : NeteaseUserCore.ObjectCallback<Int> {
                                    override fun onBack(objects: Int) {
                                        if (vm.roomInfo?.micro_queue?.get(position)?.role == "slient") {
                                            vm.UpMic(position, false)
                                        } else {
                                            vm.UpMic(position, true)
                                        }
                                    }
                                }
                            SingleChoseDialog(
                                context,
                                "",
                                context.resources.getString(R.string.change_mic_tip),
                                callback
                            ).show()
                        } else {
                            if (vm.roomInfo?.micro_queue?.get(position)?.role == "slient") {
                                vm.UpMic(position, false)
                            } else {
                                vm.UpMic(position, true)
                            }
                        }
                    }
                }
            }
        }
        // A missing status counts as 0, so an entry without one renders as an empty numbered seat.
        if ((vm.roomInfo?.micro_queue?.get(position)?.status ?: 0) == 1) {
            // The try covers Glide, the nickname and URL(), which throws on a malformed
            // head_frame_icon; the exception is swallowed, and whatever was set before the failure
            // stays.
            try {
                Glide.with(context).load(vm.roomInfo?.micro_queue?.get(position)?.user?.avatar)
                    .placeholder(R.mipmap.icon_default_avatar).into(holder.binding.ivSeatAvatar)
                holder.binding.tvSeatNick.text =
                    vm.roomInfo?.micro_queue?.get(position)?.user?.nickname
                val head_frame_icon: String? =
                    vm.roomInfo?.micro_queue?.get(position)?.user?.head_frame_icon
                // A null frame leaves the headwear cleared from the top of bind, an empty string
                // calls clear(), and any other value loads an SVGA frame from that URL.
                if (head_frame_icon != null) {
                    if (vm.roomInfo!!.micro_queue!![position].user!!.head_frame_icon!!.length > 0) {
                        SvgaPlayUtil.LoadSvgaInf(
                            holder.binding.headwear,
                            context,
                            URL(vm.roomInfo?.micro_queue?.get(position)?.user?.head_frame_icon)
                        )
                    } else {
                        holder.binding.headwear.clear()
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            // A locked seat shows its 1-based number and the lock icon; an empty seat shows only
            // the number over the default avatar set at the top.
            if ((vm.roomInfo?.micro_queue?.get(position)?.status ?: 0) == 2) {
                holder.binding.tvSeatNick.text = (position + 1).toString()
                holder.binding.ivSeatAvatar.setImageResource(R.mipmap.icon_room_seat_lock)
                holder.binding.headwear.clear()
            } else {
                holder.binding.tvSeatNick.text = (position + 1).toString()
                holder.binding.headwear.clear()
            }
        }
        // Position 0 and any seat past 8 get no background, and this also clears a team colour
        // left on a recycled view.
        if (pkMode) {
            when (position) {
                1, 2, 5, 6 -> {
                    holder.binding.rlSeatNormal.setBackgroundResource(R.drawable.icon_pk_red_seat_bg)
                }

                3, 4, 7, 8 -> {
                    holder.binding.rlSeatNormal.setBackgroundResource(R.drawable.icon_pk_blue_seat_bg)
                }

                else -> holder.binding.rlSeatNormal.setBackgroundResource(0)
            }
            // In pk mode, seats that are not occupied get new labels in place of the 1-based
            // numbers. Position 0 reads Host, and each team is numbered 1 to 4. Red seats 1, 2, 5
            // and 6 read 1, 2, 3, 4, and blue seats 3, 4, 7 and 8 read 1, 2, 3, 4. Positions past
            // 8 keep position + 1.
            if ((vm.roomInfo?.micro_queue?.get(position)?.status ?: 0) != 1) {
                when (position) {
                    0 -> holder.binding.tvSeatNick.text = "Host"
                    1, 2 -> holder.binding.tvSeatNick.text = position.toString()
                    3, 4 -> holder.binding.tvSeatNick.text = (position - 2).toString()
                    5, 6 -> holder.binding.tvSeatNick.text = (position - 2).toString()
                    7, 8 -> holder.binding.tvSeatNick.text = (position - 4).toString()
                }
            }

        } else {
            // Normal mode removes any pk team background a recycled view still carries.
            holder.binding.rlSeatNormal.setBackgroundResource(0)
        }

    }
}
