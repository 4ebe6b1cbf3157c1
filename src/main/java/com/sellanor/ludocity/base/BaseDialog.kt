/*
 * Base for full-screen dialogs in the progress_dialog style. The constructor removes the decor
 * padding, sizes the window to match the screen, centres it, makes it cancelable, and then calls
 * the subclass's initUI.
 */
package com.sellanor.ludocity.base

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.sellanor.ludocity.R

abstract class BaseDialog
constructor(
    context: Context,
) : Dialog(context, R.style.progress_dialog) {

    init {
        initWindow()
        initUI()
    }

    private fun initWindow() {
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        window!!.setGravity(Gravity.CENTER)
        setCancelable(true)
    }

    /**
     * 初始化界面控件
     */
    protected abstract fun initUI()

}
