/*
 * Bottom menu bar of a room. It forwards text, emoji, gift and message taps to a MenuViewListener,
 * opens a RoomMoreDialog, and toggles the microphone and speaker volume through AgoraUtil. isMic
 * and isVol track the local toggles and pick the icons. The shared setCloseMic flag carries a
 * user's mute across instances, so checkShouldCloseMic can apply it again. upMic, jinYingMic and
 * downMic switch which controls are visible as the user's seat state changes, and each of them
 * posts to the UI thread.
 */
package com.sellanor.ludocity.ui.croom.view

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.RoomBottomViewBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.ui.croom.BaseRoomActivity
import com.sellanor.ludocity.ui.croom.dialog.RoomMoreDialog
import com.sellanor.ludocity.utils.AgoraUtil

class RoomBottomView(
    context: Context,
    roomId: String,
    isowner: Boolean,
    listener: MenuViewListener

) : RelativeLayout(context) {
    val binding: RoomBottomViewBinding =
        RoomBottomViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays false here and is passed to RoomMoreDialog when the dialog is created. Later admin
     * changes go through setAdmin and cancelAdmin instead.
     */
    private var isAdmin = false
    private var roomMoreDialog: RoomMoreDialog? = null
    private var isMic = true
    private var isVol = true

    companion object {
        /**
         * Lives in the companion object, so one mute choice is shared by every RoomBottomView in
         * the process and survives the view being recreated.
         */
        var setCloseMic = false
    }


    init {
        // The close-volume icon is shown while isVol is true, so the icon shows what a tap will do
        // rather than the current state.
        binding.menuVol.setImageResource(R.mipmap.icon_menu_close_vol)
        binding.menuEdit.setOnClickListener {
            listener.clickEditText()
        }

        binding.menuEmoji.setOnClickListener {
            listener.clickEmoji()
        }

        binding.menuSendGift.setOnClickListener {
            listener.clickSendGift()
        }

        binding.menuMsg.setOnClickListener {
            listener.clickMessage()
        }

        binding.menuMore.setOnClickListener {
            roomMoreDialog?.apply {
                show()
            }
        }

        binding.menuSendmsg.setOnClickListener {
            listener.clickEditText()
        }

        binding.menuMic.setOnClickListener {
            // Mic toggling is ignored unless roomVM reports that the user is on a mic seat.
            if (!BaseRoomActivity.roomVM.isUpMic) return@setOnClickListener
            // Muting also sets setCloseMic, so a later checkShouldCloseMic call, possibly on a new
            // view, mutes the mic again.
            if (isMic) {
                isMic = false
                binding.menuMic.setImageResource(R.mipmap.icon_menu_down_mic)
                AgoraUtil().getInstance().setMicVolEnable(false)
                setCloseMic = true
            } else {
                isMic = true
                binding.menuMic.setImageResource(R.mipmap.icon_menu_up_mic)
                AgoraUtil().getInstance().setMicVolEnable(true)
                setCloseMic = false
            }
        }

        binding.menuVol.setOnClickListener {
            if (isVol) {
                isVol = false
                binding.menuVol.setImageResource(R.mipmap.icon_menu_open_vol)
                AgoraUtil().getInstance().setVolOpen(false)
            } else {
                isVol = true
                binding.menuVol.setImageResource(R.mipmap.icon_menu_close_vol)
                AgoraUtil().getInstance().setVolOpen(true)
            }
        }

        // The more button opens this dialog directly rather than calling listener.clickMore.
        roomMoreDialog = RoomMoreDialog(
            context, roomId, isowner, isAdmin
        )


    }


    fun setAdmin() {
        roomMoreDialog?.setAdmin()
    }

    fun cancelAdmin() {
        roomMoreDialog?.cancelAdmin()
    }

    fun setMsgDot(isDot: Boolean) {
        val integer = SharePreStore.getUserInfo()?.level?.wealth?.lev
        // Users whose wealth level is above 10 keep whatever message icon is already shown. For
        // example, level 11 returns here, while level 10 or missing user info goes on to update
        // the dot.
        if (integer != null && integer > 10) return
        if (isDot) binding.menuMsg.setImageResource(R.mipmap.ic_menu_message_dot)
        else binding.menuMsg.setImageResource(R.mipmap.ic_menu_message)
    }

    interface MenuViewListener {
        fun clickEditText()

        fun clickMessage()

        fun clickMore()

        fun clickEmoji()

        fun clickGame()

        fun clickSendGift()
    }

    fun checkShouldCloseMic() {
        Log.e("ytm", "checkCloseMic: " + setCloseMic)
        // Only applies a mute again. A false flag leaves the current mic state and icon unchanged.
        if (setCloseMic) {
            isMic = false
            binding.menuMic.setImageResource(R.mipmap.icon_menu_down_mic)
            AgoraUtil().setMicVolEnable(false)
        }
    }

    /**
     * On joining a mic the mic button appears unmuted and isMic resets to true, but setCloseMic is
     * left as it was.
     */
    fun upMic() {
        ThreadUtils.runOnUiThread {
            binding.llUpmic.visibility = VISIBLE
            binding.menuMic.visibility = VISIBLE
            binding.menuEdit.visibility = GONE
            isMic = true
            binding.menuMic.setImageResource(R.mipmap.icon_menu_up_mic)
        }
    }

    /**
     * Keeps the on-mic row but hides both the mic button and the text entry.
     */
    fun jinYingMic() {
        ThreadUtils.runOnUiThread {
            binding.llUpmic.visibility = View.VISIBLE
            binding.menuMic.visibility = View.GONE
            binding.menuEdit.visibility = View.GONE//禁言
        }
    }

    /**
     * Leaving the mic hides the on-mic row and restores the text entry. isMic is not changed.
     */
    fun downMic() {
        ThreadUtils.runOnUiThread {
            binding.llUpmic.visibility = View.GONE
            binding.menuMic.visibility = View.VISIBLE
            binding.menuEdit.visibility = View.VISIBLE
        }
    }
}
