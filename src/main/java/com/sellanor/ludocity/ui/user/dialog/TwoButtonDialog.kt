/*
 * Shows a full-screen dialog with a title, content text and two labelled buttons, and reports
 * which button was tapped through callback. Button one reports 0 and button two reports 1, and
 * each then dismisses. The close view and the back key dismiss without calling callback.
 */
package com.sellanor.ludocity.ui.user.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogTwoButtonBinding
import com.sellanor.ludocity.netease.NeteaseUserCore

class TwoButtonDialog(
    context: Context,
    title:String,
    content:String,
    fBtn:String,
    sBtn:String,
    callback: NeteaseUserCore.ObjectCallback<Int>
) : Dialog(context, R.style.progress_dialog) {


    private val binding = DialogTwoButtonBinding.inflate(LayoutInflater.from(context),null,false)
    init {

        setContentView(binding.root)
        initWindow()
        binding.close.setOnClickListener {
            dismiss()
        }

        binding.title.text = title
        binding.content.text = content
        binding.button1.text = fBtn
        binding.button2.text = sBtn

        binding.button1.setOnClickListener {
            // callback runs before dismiss, so the caller gets the choice while the dialog is
            // still showing.
            callback.onBack(0)
            dismiss()
        }
        binding.button2.setOnClickListener {
            callback.onBack(1)
            dismiss()
        }

    }


    /**
     * Uses the same full-screen, centered setup as the CP apply dialog, with null-safe calls that
     * skip every step when there is no window.
     */
    private fun initWindow() {
        getWindow()?.decorView?.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams? = getWindow()?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        getWindow()?.attributes = lp
        getWindow()?.setGravity(Gravity.CENTER)
        setCancelable(true)
    }
}
