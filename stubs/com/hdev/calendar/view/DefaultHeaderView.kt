// Stand-in for the range calendar library (com.hdev.calendar), which has no served package here.
// A small working replacement built on plain Android views: see view/BaseCalendarView.kt.
package com.hdev.calendar.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import java.util.Locale

/**
 * The calendar's header. A subclass names its own layout through [layoutId] (inflated into this
 * view by [init], which runs once from the constructor); with no layout (0) the header is a plain
 * "YYYY-MM" title. [updateTitle] runs each time the calendar shows another month.
 */
open class DefaultHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var defaultTitle: TextView? = null

    protected open val layoutId: Int
        get() = 0

    init {
        init()
    }

    protected open fun init() {
        val id = layoutId
        if (id != 0) {
            LayoutInflater.from(context).inflate(id, this, true)
        } else {
            val title = TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 16f
                setTypeface(typeface, Typeface.BOLD)
                val pad = (8 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
            }
            addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            defaultTitle = title
        }
    }

    open fun updateTitle(year: Int, month: Int) {
        defaultTitle?.text = String.format(Locale.US, "%d-%02d", year, month)
    }
}
