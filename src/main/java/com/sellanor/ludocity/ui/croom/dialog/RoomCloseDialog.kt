/*
 * Shows a full-screen menu of four room actions: report, share, minimise and quit. Tapping an
 * option passes its code to the listener and then closes the dialog. Tapping the background closes
 * it without calling the listener.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogRoomCloseBinding
import com.sellanor.ludocity.netease.NeteaseUserCore

class RoomCloseDialog(
    private val activity: Activity,
    private var listener: NeteaseUserCore.ObjectCallback<Int>
) : Dialog(
    activity,
    R.style.progress_dialog
) {
    /**
     * The codes 0 to 3 are the values handed to listener.onBack, so the caller tells options apart
     * by these numbers.
     */
    var ROOM_CLOSE_REPORT = 0
        private set
    val ROOM_CLOSE_SHARE = 1
    val ROOM_CLOSE_MIN = 2
    val ROOM_CLOSE_QUIT = 3

    private val binding = DialogRoomCloseBinding.inflate(layoutInflater, null, false);

    init {
        setContentView(binding.root)
        initWindow()
        // A tap on the background dismisses the dialog silently, with no callback.
        binding.root.setOnClickListener {
            dismiss()
        }
        // The listener is called before dismiss(), so its handler runs while the dialog is still
        // showing.
        binding.llRoomReport.setOnClickListener {
            listener.onBack(ROOM_CLOSE_REPORT)
            dismiss()

        }

        binding.llRoomShare.setOnClickListener {
            listener.onBack(ROOM_CLOSE_SHARE)
            dismiss()
        }

        binding.llRoomMin.setOnClickListener {
            listener.onBack(ROOM_CLOSE_MIN)
            dismiss()
        }

        binding.llRoomQuit.setOnClickListener {
            listener.onBack(ROOM_CLOSE_QUIT)
            dismiss()
        }
    }


    /**
     * Full-screen window with no decor padding, cancelable by back or an outside touch.
     */
    private fun initWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setGravity(Gravity.CENTER)
        setCancelable(true)
    }
}
