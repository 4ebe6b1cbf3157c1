/*
 * Full-screen text prompt that shows the given title over an input field and hands the typed text
 * to the callback when confirmed. Close and cancel only dismiss, so the callback never runs for
 * them.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogInputBinding
import com.sellanor.ludocity.netease.NeteaseUserCore

class InputDialog(
    private val context: Context,
    val title: String,
    callback: NeteaseUserCore.ObjectCallback<String>
) :
    Dialog(context, R.style.progress_dialog) {

    val binding: DialogInputBinding =
        DialogInputBinding.inflate(LayoutInflater.from(context), null, false).also {

            setContentView(it.root)
        }

    init {
        initWindow()
        binding.title.text = title
        binding.close.setOnClickListener { dismiss() }
        binding.cancel.setOnClickListener { dismiss() }
        binding.sure.setOnClickListener {

            // The text goes out exactly as typed, even when empty, and the callback runs before
            // the dialog closes.
            callback.onBack(binding.content.text.toString())
            dismiss()

        }
        // Focus starts in the input field so the user can type straight away.
        binding.content.requestFocus()
    }

    /**
     * Same full-screen window setup as the other room dialogs, centred and cancelable.
     */
    private fun initWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        window?.setGravity(Gravity.CENTER)
        setCancelable(true)
    }

}
