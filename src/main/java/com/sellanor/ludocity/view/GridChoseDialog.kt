/*
 * Shows string options in a full-screen grid dialog. Each item tap is forwarded to the caller's
 * callback and then closes the dialog.
 */
package com.sellanor.ludocity.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogGridChoseBinding
import com.sellanor.ludocity.netease.NeteaseUserCore

class GridChoseDialog(context: Context, itemList:ArrayList<String>, height:Int, rowCount:Int, clickBack: NeteaseUserCore.ObjectCallback<Int>)
    : Dialog(context, R.style.progress_dialog) {

    private val binding = DialogGridChoseBinding.inflate(LayoutInflater.from(context),null,false)

    init {
        setContentView(binding.root)
        initWindow()
        // rowCount becomes the GridLayoutManager span count, which is the number of columns in the
        // default vertical grid.
        binding.rvChose.layoutManager = GridLayoutManager(context,rowCount)
        val adapter = SimpleTextAdapter(context,itemList,height, object : NeteaseUserCore.ObjectCallback<Int> {
            override fun onBack(objects: Int) {
                clickBack.onBack(objects)
                dismiss()
            }
        })
        binding.rvChose.adapter = adapter
        // Tapping the backdrop dismisses without calling clickBack.
        binding.root.setOnClickListener {
            dismiss()
        }
        // The empty listener makes the list clickable, so taps on its blank space are consumed
        // there and do not reach the root's dismiss.
        binding.rvChose.setOnClickListener {  }
    }

    private fun initWindow() {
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
