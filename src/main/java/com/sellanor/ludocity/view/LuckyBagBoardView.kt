/*
 * Shows a lucky-bag announcement card with the sender's avatar and nickname, and turns a tap on it
 * into a room-entry request. All setup runs at construction: the binding is inflated first, then
 * filled from the LuckyBag, then the click listener is attached. A tap calls Room.EnterRoom with
 * the bag's room_id, either with the string the password dialog returns or at once with an empty
 * password. On success BaseRoomActivity is opened; otherwise a formatted failure toast is shown.
 * When the card leaves the window, the Glide request on the avatar is cleared.
 */
package com.sellanor.ludocity.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.room.gift.LuckyBag
import com.sellanor.ludocity.databinding.ViewLuckybagBoardBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.croom.dialog.InputDialog

class LuckyBagBoardView(
    context: Context,
    bean: LuckyBag,
) : RelativeLayout(context) {
    /**
     * Inflated with attachToRoot true, so the layout is added as a child of this view. The
     * property initializer runs before the init block below, which reads binding.
     */
    private val binding: ViewLuckybagBoardBinding = ViewLuckybagBoardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )


    init {
        try {
            // The avatar is decoded at 100 by 100 pixels and skips the memory cache, so each card
            // fetches it again. Any exception thrown while starting the load is caught and
            // ignored, and the rest of init still runs.
            Glide.with(context)
                .load(bean.avatar)
                .override(100, 100)
                .skipMemoryCache(true)
                .placeholder(R.mipmap.icon_default_img)
                .into(binding.avatar)
        } catch (e: Exception) {
        }

        binding.senderNick.text = bean.nickname
        // The body text is a fixed string resource and is not taken from the bag.
        binding.content.text = context.resources.getString(R.string.bag_board_text)

        binding.root.setOnClickListener {
            // Password-protected rooms ask for the password before entering
            if (bean.isHas_pwd) {
                val inputDialog = InputDialog(
                        context,
                        "Enter Room Password",
                        object : NeteaseUserCore.ObjectCallback<String> {
                            // objects is the text the dialog hands back and is sent unchanged as
                            // the room password. No request is made until the dialog calls back.
                            override fun onBack(objects: String) {
                                Room.EnterRoom(bean.room_id, objects, object : ApiCallback<Any?> {
                                    override fun onResponse(p0: ApiResponse<Any?>?) {
                                        // A null response counts as a failure, and the toast then
                                        // formats null in place of the server message.
                                        if ((p0 != null) && p0.isSuccess()) {
                                            // This runs on whichever thread delivers the callback,
                                            // before the activity start is posted to the UI
                                            // thread.
                                            BaseRoomActivity.checkShouldEnterViewRoom(bean.room_id)
                                            ThreadUtils.runOnUiThread {
                                                // Enters as a non-owner; the extras are read by
                                                // BaseRoomActivity under these exact keys.
                                                val intent = Intent(context, BaseRoomActivity::class.java)
                                                intent.putExtra("room_id", bean.room_id)
                                                intent.putExtra("owner", false)
                                                intent.putExtra("rtr", true)
                                                context.startActivity(intent)
                                            }
                                        } else {
                                            ThreadUtils.runOnUiThread {
                                                val s = String.format(
                                                    context.resources.getString(R.string.fail_),
                                                    p0?.getMsg()
                                                )
                                                ToastUtils.showShort(s)
                                            }
                                        }
                                    }

                                    // A transport-level failure shows the exception's message, or
                                    // null if it has none.
                                    override fun onFailure(p0: Request?, p1: Exception?) {
                                        ThreadUtils.runOnUiThread {
                                            ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_), p1?.message))
                                        }
                                    }
                                })
                            }
                        }

                )
                inputDialog.show()
            } else {
                // Rooms without a password send an empty password string. The callbacks here
                // repeat those in the dialog branch, so any change to success or failure handling
                // must be made in both places.
                Room.EnterRoom(bean.room_id, "",object : ApiCallback<Any?> {
                    override fun onResponse(p0: ApiResponse<Any?>?) {
                        if ((p0 != null) && p0.isSuccess()) {
                            BaseRoomActivity.checkShouldEnterViewRoom(bean.room_id)
                            ThreadUtils.runOnUiThread {
                                val intent = Intent(context, BaseRoomActivity::class.java)
                                intent.putExtra("room_id", bean.room_id)
                                intent.putExtra("owner", false)
                                intent.putExtra("rtr", true)
                                context.startActivity(intent)
                            }
                        } else {
                            ThreadUtils.runOnUiThread {
                                ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_), p0?.getMsg()))
                            }
                        }
                    }

                    override fun onFailure(p0: Request?, p1: Exception?) {
                        ThreadUtils.runOnUiThread {
                            ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_), p1?.message))
                        }
                    }
                })
            }



        }
    }
    /**
     * Clearing the avatar target when the card is detached cancels a pending load and releases its
     * image. Glide errors during teardown are caught and dropped.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            if (binding.avatar != null) {
                Glide.with(context).clear(binding.avatar)
            }
        } catch (e: java.lang.Exception) {
        }
    }
}
