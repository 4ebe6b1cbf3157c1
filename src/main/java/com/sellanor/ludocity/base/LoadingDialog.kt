/*
 * Each call builds a new transparent loading dialog with a spinning image and a caption. The
 * one-argument overload takes its caption from the loading string resource. The back key cancels
 * the dialog, but touches outside it do not.
 */
package com.sellanor.ludocity.base

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.sellanor.ludocity.R

object LoadingDialog {
    fun getInstance(context: Context, msg: String): Dialog {
        return createLoadingDialog(context, msg)
    }

    fun getInstance(context: Context): Dialog {
        val msg = context.getResources().getString(R.string.loading)
        return createLoadingDialog(context, msg)
    }

    private fun createLoadingDialog(context: Context, msg: String): Dialog {
        val loadingDialog = Dialog(context, R.style.progress_dialog)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.setCancelable(true)
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val iv: ImageView = loadingDialog.findViewById<ImageView>(R.id.dialog_loading)!!
        // The linear interpolator keeps the spin at a constant speed, with no easing at the start
        // or end.
        val anim: Animation = AnimationUtils.loadAnimation(context, R.anim.loading_anim)
        anim.interpolator = LinearInterpolator()
        iv.startAnimation(anim)
        // The caption view is optional in the layout. When it is present, an empty msg shows the
        // fixed text "Loading".
        val message: TextView? = loadingDialog.findViewById(R.id.tv_loading_msg)
        if (message != null) if (TextUtils.isEmpty(msg)) {
            message.text = "Loading"
        } else {
            message.text = msg
        }
        return loadingDialog
    }
}
