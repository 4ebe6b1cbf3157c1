/*
 * A confirmation dialog that fills the screen and shows the given title and content. Only a tap on
 * the sure button reaches the caller, through callback.onBack(1), and the dialog then closes.
 * Close and cancel just dismiss it. singleBtn and sureStyle are read once in init to change the
 * buttons, so changing them later has no effect.
 */
package com.sellanor.ludocity.ui.family.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogFamilyChoseBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.utils.DimensionConvert

class CustomSureDialog(private val context: Context, val title: String, val content: String, val singleBtn: Boolean, val sureStyle: Int, val callback: NeteaseUserCore.ObjectCallback<Int>) :
    Dialog(context, R.style.progress_dialog) {
    private val binding: DialogFamilyChoseBinding = DialogFamilyChoseBinding.inflate(layoutInflater, null, false)

    init {
        setContentView(binding.root)
        initWindow()
        binding.close.setOnClickListener {
            dismiss()
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
        // The callback always gets 1 and runs before dismiss(). A decline never calls back.
        binding.sure.setOnClickListener {
            callback.onBack(1)
            dismiss()
        }
        binding.title.text = title
        binding.content.text = content
        if (singleBtn) {
            binding.cancel.visibility = View.GONE
            // With cancel gone, sure spans the whole row. Its 37dp height is converted to pixels
            // for the screen density.
            binding.sure.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.sure.layoutParams.height = DimensionConvert.dip2px(context, 37f)

        }
        // 0 keeps the layout's own background. Any other value is passed as a drawable resource
        // id.
        if (sureStyle != 0) {
            binding.sure.setBackgroundResource(sureStyle)
        }
    }

    private fun initWindow() {
        val window = window
        // Zero padding and MATCH_PARENT width and height let the layout cover the whole screen.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        window.setGravity(Gravity.CENTER)
        setCancelable(true)
    }
}
