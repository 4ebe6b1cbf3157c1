/*
 * Builds one floating banner announcing a gift sent in some room, and lets the viewer jump to that
 * room by tapping it. The constructor fills the avatar, gift icon, background and text from the
 * AllGiftBean, then wires a click handler. A tap on a banner for the room the viewer is already in
 * does nothing. Otherwise a password dialog or a confirm dialog leads to Room.EnterRoom, and only
 * a successful response starts BaseRoomActivity with the target room id. Network callbacks hop
 * back to the UI thread before they show toasts or start the activity.
 */
package com.sellanor.ludocity.ui.croom.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.gift.AllGiftBean
import com.sellanor.ludocity.databinding.ViewAllGiftBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.croom.dialog.InputDialog
import com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog

class AllGiftView(
    context: Context,
    bean: AllGiftBean,
    nowRoomId: String
) : RelativeLayout(context) {

    val binding = ViewAllGiftBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Banner backgrounds chosen by float_id, which counts from 1: a float_id of "3" gives index 2,
     * which is img_floating_screen3. float_id must lie between 1 and 5 for the lookup to hit an
     * entry.
     */
    val bgList = arrayListOf(
        R.drawable.img_floating_screen1,
        R.drawable.img_floating_screen2,
        R.drawable.img_floating_screen3,
        R.drawable.img_floating_screen4,
        R.drawable.img_floating_screen5
    )

    init {
        // Image loading errors caught here are dropped, so the banner still shows its text.
        try {
            Glide.with(context).load(bean.avatar).override(100, 100)
                .placeholder(R.mipmap.icon_default_img).into(binding.avatar)
            Glide.with(context).load(bean.gift_icon).into(binding.icon)
        } catch (e: java.lang.Exception) {
        }
        bean.float_id?.let { binding.root.setBackgroundResource(bgList[it.toInt() - 1]) }
        // A "simple" banner names the receiver. Any other type, including a null one, says the
        // gift went to the Room.
        if (bean.float_type.equals("simple"))
            binding.nick.text =
                bean.nickname + " " + context.resources.getString(R.string.send) + " " + bean.target_nickname + " " + context.resources.getString(
                    R.string.gift
                ) + " x" + bean.num
        else
            binding.nick.text =
                bean.nickname + " " + context.resources.getString(R.string.send) + " Room " + context.resources.getString(
                    R.string.gift
                ) + " x" + bean.num

        // Marks the nickname view as selected, which a TextView needs before a marquee ellipsis
        // will scroll.
        ThreadUtils.runOnUiThread { binding.nick.isSelected = true }

        binding.root.setOnClickListener {
            // Tapping a banner for the current room is ignored, so no re-entry is attempted.
            if (bean.room_id.equals(nowRoomId)) return@setOnClickListener
            if (bean.isRoom_has_pwd) {
                // The typed password is passed to Room.EnterRoom as it is. On this path
                // checkShouldEnterViewRoom runs only after the server accepts the entry.
                InputDialog(
                    context,
                    context.resources.getString(R.string.enter_room_pass),
                    object : NeteaseUserCore.ObjectCallback<String> {
                        override fun onBack(objects: String) {
                            Room.EnterRoom(
                                bean.room_id,
                                objects,
                                object : ApiCallback<Any> {
                                    override fun onFailure(request: Request?, e: java.lang.Exception?) {
                                        ThreadUtils.runOnUiThread { ToastUtils.showShort(e?.message) }
                                    }
                                    override fun onResponse(response: ApiResponse<Any>?) {
                                        if (response?.isSuccess == true) {
                                            BaseRoomActivity.checkShouldEnterViewRoom(bean.room_id)
                                            ThreadUtils.runOnUiThread {
                                                val intent =
                                                    Intent(context, BaseRoomActivity::class.java)
                                                // The extras mark the target room and that the
                                                // viewer is not its owner, and pass rtr as true.
                                                intent.putExtra("room_id", bean.room_id)
                                                intent.putExtra("owner", false)
                                                intent.putExtra("rtr", true)
                                                context.startActivity(intent)
                                            }
                                        } else
                                            com.framework.base.fw.utils.miscutils.ThreadUtils.runOnUiThread {
                                                ToastUtils.showShort(response?.msg)
                                            }
                                    }
                                })
                        }
                    }).show()
            } else {
                // Rooms without a password still ask for confirmation. The Int from the dialog is
                // never read, so any callback counts as a yes.
                SingleChoseDialog(
                    context,
                    "",
                    context.resources.getString(R.string.jump_room_tip),
                    object : NeteaseUserCore.ObjectCallback<Int> {
                        override fun onBack(objects: Int) {
                            // Here checkShouldEnterViewRoom runs before the enter request, unlike
                            // the password path, so it happens even if the entry then fails.
                            BaseRoomActivity.checkShouldEnterViewRoom(bean.room_id)
                            Room.EnterRoom(bean.room_id, "", object : ApiCallback<Any> {
                                override fun onFailure(request: Request?, e: java.lang.Exception?) {
                                    ThreadUtils.runOnUiThread { ToastUtils.showShort(e?.message) }
                                }
                                override fun onResponse(response: ApiResponse<Any>?) {
                                    ThreadUtils.runOnUiThread {
                                        // Failure and success are both handled inside one
                                        // UI-thread block, so the toast and the activity start
                                        // never run on the callback thread.
                                        if (response?.isSuccess != true) {
                                            ToastUtils.showShort(response?.msg)
                                            return@runOnUiThread
                                        }
                                        val intent =
                                            Intent(context, BaseRoomActivity::class.java)
                                        intent.putExtra("room_id", bean.room_id)
                                        intent.putExtra("owner", false)
                                        intent.putExtra("rtr", true)
                                        context.startActivity(intent)
                                    }
                                }
                            })
                        }
                    }).show()
            }
        }

    }
}
