/*
 * Shows a full-screen dialog with a given title and message. The close button dismisses it, and
 * because it is cancelable the back key does too. The constructor inflates the layout, sets it as
 * content and sizes the window, so the dialog is ready before show().
 */
package com.sellanor.ludocity.ui.rank.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogNotifyBinding

class NotifyDialog(private val context: Context, private val title:String, private val str:String) : Dialog(context, R.style.progress_dialog) {
    private val binding = DialogNotifyBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        initWindow()
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.title.text = title
        binding.context.text = str
    }

    private fun initWindow() {
        val dialogWindow = window!!
        // Zeroing the decor view's padding, together with the MATCH_PARENT size below, lets the
        // layout reach the screen edges.
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp
        dialogWindow.setGravity(Gravity.CENTER)
        setCancelable(true)
    }
}
