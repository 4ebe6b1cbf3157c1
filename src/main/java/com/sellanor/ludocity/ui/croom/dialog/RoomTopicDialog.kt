package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogRoomTopicBinding

/**
 * Shows the room announcement opened from the room's announcement button. An empty announcement
 * shows the default topic text.
 */
class RoomTopicDialog(context: Context, announcement: String) : Dialog(context, R.style.progress_dialog) {
    private val binding = DialogRoomTopicBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        initWindow()
        binding.tvContent.text = if (announcement.isNotEmpty()) announcement else context.resources.getString(R.string.room_def_topic)
        binding.back.setOnClickListener { dismiss() }
        // The window fills the screen, so a tap beside the card closes it.
        binding.root.setOnClickListener { dismiss() }
    }

    private fun initWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        window?.setGravity(Gravity.CENTER)
        setCancelable(true)
    }
}
