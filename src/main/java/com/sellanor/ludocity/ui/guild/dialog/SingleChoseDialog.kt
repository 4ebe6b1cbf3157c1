/*
 * Shows a full-screen confirmation dialog with the given title and content. Confirming passes 1 to
 * the callback and then dismisses. Close, cancel and back dismiss without calling the callback.
 */
package com.sellanor.ludocity.ui.guild.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.WindowManager
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogFamilyChoseBinding
import com.sellanor.ludocity.netease.NeteaseUserCore

class SingleChoseDialog(
    private val context: Context,
    private val title: String,
    private val content: String,
    private var callback: NeteaseUserCore.ObjectCallback<Int>
) : Dialog(context, R.style.progress_dialog) {

    private val binding: DialogFamilyChoseBinding = DialogFamilyChoseBinding.inflate(layoutInflater,null,false)

    init {
        setContentView(binding.root)
        initWindow()

        binding.close.setOnClickListener { dismiss() }
        binding.cancel.setOnClickListener { dismiss() }
        binding.sure.setOnClickListener {
            callback.onBack(1)
            dismiss()
        }
        binding.title.text = title
        binding.content.text = content
    }

    /**
     * `Color.parseColor` throws `IllegalArgumentException` for an unrecognised string; "#FF0000"
     * is accepted.
     */
    fun setColor(color: String){
        binding.content.setTextColor(Color.parseColor(color))
    }

    private fun initWindow() {
        // Clearing the decor padding and setting both dimensions to `MATCH_PARENT` makes the
        // layout fill the screen edge to edge.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        window!!.setGravity(Gravity.CENTER)
        this.setCancelable(true)
    }
}
