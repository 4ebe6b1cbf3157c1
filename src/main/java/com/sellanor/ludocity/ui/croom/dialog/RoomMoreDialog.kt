/*
 * A full-screen room menu whose rows open other room dialogs or the settings screen, show a toast,
 * or post a bus event, and several of them then close the menu. It reads live room state from the
 * static BaseRoomActivity.roomVM and BaseRoomActivity.noSvgaMode instead of keeping its own copy.
 * Rows for settings, theme, charm, clear chat and PK are hidden when the dialog is built unless
 * the user is the owner or an admin. setAdmin and cancelAdmin later toggle only Settings and
 * Theme, and they update isAdmin, which the Settings row passes on.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.ToastUtils
import com.sellanor.ludocity.MainActivity
import com.sellanor.ludocity.R
import com.sellanor.ludocity.constant.BusCode
import com.sellanor.ludocity.databinding.DialogRoomMoreBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.croom.RoomSettingActivity
import com.sellanor.ludocity.ui.guild.dialog.SingleChoseDialog
import com.sellanor.ludocity.utils.rxbus.MessageEvent
import com.sellanor.ludocity.utils.rxbus.RxBus

class RoomMoreDialog(
    private val activity: Context,
    private val roomId: String,
    val isowner: Boolean,
    var isAdmin: Boolean
) : Dialog(activity, R.style.progress_dialog) {

    /**
     * Inflated with no parent; init makes it the dialog's content view.
     */
    private val binding: DialogRoomMoreBinding = DialogRoomMoreBinding.inflate(LayoutInflater.from(activity), null, false)


    init {
        setContentView(binding.root)
        // initWindow sizes the window to fill the screen, so the root listener below closes the
        // menu on any tap that no row's own listener consumes.
        initWindow()

        binding.root.setOnClickListener {
            dismiss()
        }
        //消息过滤
        binding.llMsgScreen.setOnClickListener {
            ToastUtils.showShort("Coming soon")
        }
        //皮肤
        binding.llTheme.setOnClickListener {
            // Acts only when the config has a room.background entry. If that value is not an
            // ArrayList, the cast throws, the exception is swallowed, and the tap does nothing.
            if (MainActivity.config?.get("room.background") != null) {
                try {
                    val list = MainActivity.config?.get("room.background") as ArrayList<String>
                    // Stays empty when roomInfo or bg_url is null.
                    var currentPath = ""
                    if (BaseRoomActivity.roomVM.roomInfo?.bg_url != null) {
                        currentPath = BaseRoomActivity.roomVM.roomInfo?.bg_url!!
                    }

                    RoomBgDialog(context, roomId, list, currentPath).show()
                    dismiss()
                } catch (e: Exception) {
                }
            }
        }
        //設置
        binding.llSetting.setOnClickListener {
            activity.startActivity(Intent(activity, RoomSettingActivity::class.java).apply {
                putExtra("room_id", roomId)
                putExtra("is_admin", isAdmin)
            })

            dismiss()
        }
        //charm
        binding.llCharm.setOnClickListener {
            // Any micro_mode containing "pk" counts as PK mode. A null roomInfo or micro_mode
            // counts as not PK.
            val isPkMode = BaseRoomActivity.roomVM.roomInfo?.micro_mode?.contains("pk") == true
            if (isPkMode) {
                ToastUtils.showShort(context.resources.getString(R.string.close_pk_tip))
            } else {
                RoomCharmDialog(context).show()
                dismiss()
            }


        }
        //game
        binding.llGame.setOnClickListener {
            // Opens on top of the menu without dismissing it.
            GameDialog(context).show()
        }
        //clear msg
        binding.llClearMsg.setOnClickListener {
            // The Int passed back is ignored. Clearing happens only when SingleChoseDialog invokes
            // onBack.
            val callback = object : NeteaseUserCore.ObjectCallback<Int> {
                override fun onBack(any: Int) {
                    BaseRoomActivity.roomVM.clearMsg()
                }
            }
            SingleChoseDialog(context, "Tips", "Are u sure to clean the chat?", callback).show()
        }
        //close effect
        binding.llCloseEffect.setOnClickListener {
            ToastUtils.showShort(context.resources.getString(R.string.success))
            // Notifies RxBus subscribers with false on the effect-switch code.
            RxBus.getDefault().post(MessageEvent(BusCode.ROOM_EFFECT_SWITCH, false))
            dismiss()
        }
        //pk
        binding.llPk.setOnClickListener {
            val isPkMode = BaseRoomActivity.roomVM.roomInfo?.micro_mode?.contains("pk") == true
            if (isPkMode) {
                ToastUtils.showShort(context.resources.getString(R.string.close_pk_tip))
            } else if (BaseRoomActivity.roomVM.charmMode) {
                ToastUtils.showShort(context.resources.getString(R.string.close_charm_tip))
            } else {
                // With a null roomInfo or micro_queue, no PK dialog appears, but the menu is still
                // dismissed. Otherwise the queue length is passed as the seat count.
                BaseRoomActivity.roomVM.roomInfo?.micro_queue?.let {
                    PKStartDialog(context, roomId, it.size)
                }?.show()
                dismiss()
            }


        }
        // Rows are hidden only when the user is neither owner nor admin. setAdmin later brings
        // back just Setting and Theme.
        if (!isowner && !isAdmin) {
            binding.llSetting.visibility = View.GONE
            binding.llTheme.visibility = View.GONE
            binding.llCharm.visibility = View.GONE
            binding.llClearMsg.visibility = View.GONE
            binding.llPk.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on each attach, so reshowing the dialog refreshes the label from the current
        // noSvgaMode.
        if (BaseRoomActivity.noSvgaMode) {
            binding.effectText.text = "Open Effect"
        } else {
            binding.effectText.text = "Close Effect"
        }
    }

    /**
     * Shows Settings and Theme and marks the user as admin, so a later Settings tap sends is_admin
     * true.
     */
    fun setAdmin() {
        binding.llSetting.visibility = View.VISIBLE
        binding.llTheme.visibility = View.VISIBLE
        isAdmin = true
    }

    /**
     * Takes back what setAdmin gave: hides Setting and Theme again.
     */
    fun cancelAdmin() {
        binding.llSetting.visibility = View.GONE
        binding.llTheme.visibility = View.GONE
        isAdmin = false
    }


    private fun initWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setGravity(Gravity.CENTER)
        // Lets the back key dismiss the menu.
        setCancelable(true)
    }



}
