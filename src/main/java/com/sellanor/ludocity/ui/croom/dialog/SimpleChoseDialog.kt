/*
 * Builds a full-screen chooser with one centered, black-text TextView for each string in itemList,
 * each one height pixels tall, added to llContent. Tapping an item passes that item's index to
 * clickBack and then dismisses the dialog. Tapping the root outside the items dismisses without
 * any callback. An empty itemList gives a chooser with no items.
 */
package com.sellanor.ludocity.ui.croom.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogBaseChooseBinding
import com.sellanor.ludocity.netease.NeteaseUserCore

import java.util.ArrayList

class SimpleChoseDialog(private val context: Context, private val itemList:ArrayList<String>,
                        private val height:Int, private val clickBack: NeteaseUserCore.ObjectCallback<Int>
) : Dialog(context, R.style.progress_dialog) {
    private val binding: DialogBaseChooseBinding
    init {
        val inflater = LayoutInflater.from(context)
        binding = DialogBaseChooseBinding.inflate(inflater, null, false)
        setContentView(binding.root)
        initWindow()
        binding.root.setOnClickListener { dismiss() }
        // Each listener captures its own index, so with ["A", "B"], tapping the second row calls
        // onBack(1).
        for (index in itemList.indices) {
            val textView = TextView(context)
            textView.text = itemList[index]
            textView.setTextColor(Color.BLACK)
            // LayoutParams takes pixels, so the caller must pass height already converted from dp.
            textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            textView.gravity = Gravity.CENTER
            binding.llContent.addView(textView)
            textView.setOnClickListener {
                clickBack.onBack(index)
                dismiss()
            }
        }
    }

    private fun initWindow() {
        // Applies the same full-screen, centered, cancelable window setup as the other dialogs,
        // asserting that the window is non-null.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attributes = window!!.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = attributes
        window!!.setGravity(Gravity.CENTER)
        setCancelable(true)
    }

}
