/*
 * Shows a full-screen yes/no dialog with caller-given title, message and button labels, and
 * reports the choice through an ObjectCallback.
 */
package com.sellanor.ludocity.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogFamilyChoseBinding
import com.sellanor.ludocity.netease.NeteaseUserCore

class CustomChoseDialog(context: Context, title:String,content:String,lBtn:String,rBtn:String,callback: NeteaseUserCore.ObjectCallback<Int>)
    : Dialog(context, R.style.progress_dialog) {

    private val binding = DialogFamilyChoseBinding.inflate(LayoutInflater.from(context),null,false)

    init {
        setContentView(binding.root)
        initWindow()
        // The close button, like a back press, dismisses without calling the callback, so callers
        // must treat no answer as possible.
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.cancel.setOnClickListener {
            // Cancel reports 0 and sure reports 1, each before the dialog dismisses.
            callback.onBack(0)
            dismiss()
        }
        binding.sure.setOnClickListener {
            callback.onBack(1)
            dismiss()
        }
        binding.cancel.text = lBtn
        binding.sure.text = rBtn
        binding.title.text = title
        binding.content.text = content
    }

    /**
     * Takes a drawable resource id and replaces the left button's background.
     */
    fun setLeftBg(drawable: Int) {
        binding.cancel.setBackgroundResource(drawable)
    }
    fun setRightBg(drawable: Int) {
        binding.sure.setBackgroundResource(drawable)
    }

    private fun initWindow() {
        // The window fills the screen with no decor padding, so the layout itself draws the dimmed
        // area and centred card.
        val window = window
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes
        window.setGravity(Gravity.CENTER)
        setCancelable(true)
    }
}
