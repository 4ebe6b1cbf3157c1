/*
 * Builds a full-screen report dialog whose rows are created in code rather than in the layout: a
 * grey title row, then one black, centered row per entry in reasons, all added to llContent in
 * list order. The text of the chosen reason goes to the function set through setReportCallback. If
 * none was set, a tap on a reason only dismisses.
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
import com.sellanor.ludocity.utils.DimensionConvert

/**
 * Lets the user pick why they report someone. The title row is followed by one row per reason; a
 * tap on a reason hands its text to the report callback and closes the dialog. A tap beside the
 * rows closes it without reporting.
 */
class ReportDialog(context: Context) : Dialog(context, R.style.progress_dialog) {
    private val binding = DialogBaseChooseBinding.inflate(LayoutInflater.from(context), null, false)
    private var reportCallback: ((String) -> Unit)? = null

    private val reasons = arrayListOf(
        "Spam or advertising",
        "Pornographic or vulgar content",
        "Harassment or abuse",
        "Fraud",
        "Political or violent content",
        "Other"
    )

    init {
        setContentView(binding.root)
        // The rows have their own click listeners and take their taps, so only taps elsewhere
        // reach this listener. The window is stretched to the whole screen below.
        binding.root.setOnClickListener { dismiss() }
        // Converted once so the title and every reason row share the same pixel height of 50dp on
        // any screen density.
        val rowHeight = DimensionConvert.dip2px(context, 50f)

        val title = TextView(context)
        title.text = context.resources.getString(R.string.report)
        title.setTextColor(Color.GRAY)
        title.gravity = Gravity.CENTER
        title.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight)
        binding.llContent.addView(title)

        for (reason in reasons) {
            val row = TextView(context)
            row.text = reason
            row.setTextColor(Color.BLACK)
            row.gravity = Gravity.CENTER
            row.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight)
            row.setOnClickListener {
                // Each row's lambda captures its own loop value, so each row reports its own text.
                reportCallback?.invoke(reason)
                dismiss()
            }
            binding.llContent.addView(row)
        }
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        setCancelable(true)
    }

    fun setReportCallback(callback: (String) -> Unit) {
        reportCallback = callback
    }
}
