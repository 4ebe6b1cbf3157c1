/*
 * Shows a full-screen result dialog after a lucky bag is opened. A positive value reports the
 * coins won; otherwise a consolation message appears. On a loss, the room's follow state decides
 * between a plain OK button and a Follow button. The Follow button calls Room.followRoom and
 * reports success through the callback. Taps on the background or the close button dismiss the
 * dialog, while taps on the body are swallowed.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogBagFinishBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity

/**
 * value is the amount won. roomId is used only for the follow request.
 */
class BagFinishDialog(context: Context, value: Double, roomId: String, callback: NeteaseUserCore.BoolCallback) : Dialog(context, R.style.progress_dialog) {
    private val binding = DialogBagFinishBinding.inflate(LayoutInflater.from(context),null,false)

    init {
        setContentView(binding.root)
        initWindow()
        binding.root.setOnClickListener { dismiss() }
        // This empty listener consumes taps on the body, so they never reach the root's dismiss
        // listener.
        binding.llBody.setOnClickListener {
            //点击弹框不默认关闭
        }
        binding.close.setOnClickListener {
            dismiss()
        }

        // Zero or negative values take the loss path.
        if (value > 0) {
            binding.coins.text = value.toString()
            binding.content.text = String.format(context!!.resources.getString(R.string.win_bag_content), value.toString())
            binding.next.setOnClickListener {dismiss()}
        } else {
            binding.icon.setImageResource(R.mipmap.icon_sad_emoji)
            binding.title.visibility = View.INVISIBLE
            binding.coins.visibility = View.INVISIBLE
            // Users who already follow the room get no follow prompt. The same holds for the
            // owner, whose uid equals the logged-in uid.
            if (BaseRoomActivity.roomVM.roomInfo?.isIs_follow == true || BaseRoomActivity.roomVM?.roomInfo?.owner?.uid.equals(SharePreStore.getLoginResult().uid)) {
                binding.content.text = context.resources.getString(R.string.lose_bag_follow)
                binding.next.text = context.resources.getString(R.string.ok)
                binding.next.setOnClickListener {dismiss()}
            } else {
                binding.content.text = context.resources.getString(R.string.lose_bag_content)
                binding.next.text = context.resources.getString(R.string.follow)
                binding.next.setOnClickListener {
                    // callback.Result(true) fires only on a successful response. Failures and null
                    // responses report nothing.
                    Room.followRoom(roomId, object: ApiCallback<Any?> {
                        override fun onResponse(response: ApiResponse<Any?>?) {
                            if (response != null && response.isSuccess) {
                                callback.Result(true)
                            }
                        }

                        override fun onFailure(request: Request?, e: java.lang.Exception?) {

                        }

                    })
                    // The dialog closes right after the request is sent, without waiting for the
                    // answer.
                    dismiss()
                }
            }
        }
    }

    /**
     * Fills the screen with no decor padding and top gravity. The root view then covers
     * everything, so its click listener can dismiss the dialog.
     */
    private fun initWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        window?.setGravity(Gravity.TOP)
        setCancelable(true)
    }
}
