/*
 * Lets the user pick a PK mode and start it in the given room. Tapping go checks seatNum, maps the
 * checked radio button to a mode string, and sends it with Room.UpdateRoomMode. On a successful
 * response it announces the mode twice with the same string: locally as an RxBus ROOM_PREPARE_PK
 * event, and to other chatroom members as a ROOM_PK_READY custom message. It then closes. The go
 * button is disabled while the request is in flight and re-enabled in both callbacks.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.blankj.utilcode.util.ToastUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.google.gson.Gson
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.im.CustomMsg
import com.sellanor.ludocity.bean.room.customMsg.noti.NotificationAttachment
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.constant.CustomMsgType
import com.sellanor.ludocity.databinding.DialogPkStartBinding
import com.sellanor.ludocity.http.Room
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.rank.dialog.NotifyDialog
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.RxBus

class PKStartDialog(context: Context,roomId:String,seatNum:Int): Dialog(context, R.style.progress_dialog){
    /**
     * Declared internal rather than private, so other code in the module can reach the views.
     */
    internal val binding: DialogPkStartBinding = DialogPkStartBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        initWindow()

        // A tap on the dimmed area outside the body closes the dialog. The empty body listener on
        // the next line consumes taps inside the panel so they never reach the root.
        binding.root.setOnClickListener{
            dismiss()
        }
        binding.body.setOnClickListener{}
        binding.what.setOnClickListener {
            val title = context.resources.getString(R.string.rule)
            val content = context.resources.getString(R.string.pk_rule)
            NotifyDialog(context, title, content).show()
        }
        binding.go.setOnClickListener {
            // Starting a PK is allowed only when seatNum is exactly 9. Any other value shows a tip
            // and sends no request.
            if (seatNum != 9){
                ToastUtils.showShort(context.resources.getString(R.string.need_144_tip))
            }else{
                // Disabling the button blocks repeated taps from sending duplicate mode updates
                // while the request is pending.
                binding.go.setClickable(false)
                val mode: String
                // If no radio button is checked, checkedRadioButtonId is -1 and falls to the else
                // branch. Any unlisted button does the same, so both cases start "pk_5".
                when (binding.rgPk.checkedRadioButtonId) {
                    R.id.rg_15 -> {
                        mode = "pk_15"
                    }
                    R.id.rg_30 -> {
                        mode = "pk_30"
                    }
                    R.id.rg_60 -> {
                        mode = "pk_60"
                    }
                    else -> {
                        mode = "pk_5"
                    }
                }
                // The callbacks may arrive off the main thread, so each one switches to the UI
                // thread before touching views or showing toasts.
                Room.UpdateRoomMode(mode,roomId,object : ApiCallback<Any> {
                    override fun onFailure(request: Request?, e: Exception?) {
                        ThreadUtils.runOnUiThread {
                            binding.go.setClickable(true)
                            ToastUtils.showShort("Fail")
                        }
                    }

                    override fun onResponse(mApiResult: ApiResponse<Any>?) {
                        ThreadUtils.runOnUiThread {
                            binding.go.setClickable(true)
                            // A null or unsuccessful response only shows "Fail". The dialog stays
                            // open with go re-enabled, so the user can retry.
                            if (mApiResult != null && mApiResult.isSuccess()) {
                                RxBus.getDefault().post(
                                    MessageEvent(BusCode.ROOM_PREPARE_PK, mode)
                                )

                                // The CustomMsg holding the type and mode is serialized to JSON
                                // with Gson and wrapped in a NotificationAttachment addressed to
                                // roomId.
                                val setModeMsg = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                                    roomId, NotificationAttachment(Gson().toJson(CustomMsg(CustomMsgType.ROOM_PK_READY, mode)))
                                )
                                NeteaseUserCore().SendRoomCustomMsg(setModeMsg)
                                ToastUtils.showShort(context.resources.getString(R.string.success))
                                dismiss()
                            } else {
                                ToastUtils.showShort("Fail")
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Full-screen, top-anchored, padding-free window that back can dismiss.
     */
    private fun initWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setGravity(Gravity.TOP)
        setCancelable(true)
    }
}
