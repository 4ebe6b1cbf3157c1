/*
 * A relative layout that inflates the red-point layout into itself, then shows a number in its red
 * text view or hides that view.
 */
package com.sellanor.ludocity.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.sellanor.ludocity.databinding.ViewRedPointBinding

class RedPointView(context: Context) : RelativeLayout(context) {

    val binding: ViewRedPointBinding = ViewRedPointBinding.inflate(LayoutInflater.from(context), this, true)

    fun setRedPoint(show: Boolean, num: Int) {
        if (show) {
            binding.red.text = num.toString()
            binding.red.visibility = View.VISIBLE
        } else {
            // GONE also gives up the view's layout space, and the last number stays set, unseen.
            binding.red.visibility = View.GONE
        }
    }
}
