// Stand-in for the range calendar library (com.hdev.calendar), which has no served package here.
// A small working replacement built on plain Android views: see view/BaseCalendarView.kt.
//
// The calendar is a vertical list: the header (DefaultHeaderView, replaceable with setHeaderView),
// a row with previous / next month arrows ("‹" / "›"), the weekday names, and six rows of seven day
// cells (TextViews holding the day number; a tap on a cell picks that day). It opens on the current
// month. Library XML attributes (header_view etc.) are not read: set the header in code.
package com.hdev.calendar.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hdev.calendar.bean.DateInfo
import com.hdev.calendar.listener.IDateRange
import java.util.Calendar

abstract class BaseCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    protected enum class DayState { NONE, EDGE, INSIDE }

    private val headerContainer = LinearLayout(context)
    private val days = ArrayList<TextView>()
    var headerView: DefaultHeaderView = DefaultHeaderView(context)
        private set
    var year: Int = 0
        private set
    var month: Int = 0
        private set

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        val dp = resources.displayMetrics.density
        addView(headerContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        headerContainer.addView(headerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        val nav = LinearLayout(context).apply { orientation = HORIZONTAL }
        nav.addView(navButton("‹") { showMonth(year, month - 1) })
        nav.addView(View(context), LayoutParams(0, 1, 1f))
        nav.addView(navButton("›") { showMonth(year, month + 1) })
        addView(nav, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        val week = LinearLayout(context).apply { orientation = HORIZONTAL }
        for (name in arrayOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")) {
            week.addView(TextView(context).apply {
                text = name
                gravity = Gravity.CENTER
                setTextColor(Color.GRAY)
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(week, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        for (r in 0 until 6) {
            val row = LinearLayout(context).apply { orientation = HORIZONTAL }
            for (c in 0 until 7) {
                val cell = TextView(context).apply {
                    gravity = Gravity.CENTER
                    minHeight = (36 * dp).toInt()
                    setTextColor(Color.DKGRAY)
                }
                days.add(cell)
                row.addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        val today = Calendar.getInstance()
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1)
    }

    /** Replaces the header; it gets the current month at once. */
    fun setHeaderView(header: DefaultHeaderView) {
        headerContainer.removeAllViews()
        headerView = header
        headerContainer.addView(header, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        header.updateTitle(year, month)
        notifyRangeChanged()
    }

    /** Shows the given month (1..12; out-of-range months roll into the next or previous year). */
    fun showMonth(year: Int, month: Int) {
        val c = Calendar.getInstance().apply {
            clear()
            set(year, month - 1, 1)
        }
        this.year = c.get(Calendar.YEAR)
        this.month = c.get(Calendar.MONTH) + 1
        headerView.updateTitle(this.year, this.month)
        render()
    }

    protected abstract fun onDayClicked(date: DateInfo)

    protected abstract fun dayState(date: DateInfo): DayState

    protected abstract fun rangeForHeader(): Pair<DateInfo?, DateInfo?>

    /** Redraws the cells and tells an IDateRange header the current range. */
    protected fun notifyRangeChanged() {
        render()
        val header = headerView
        if (header is IDateRange) {
            val (start, end) = rangeForHeader()
            header.dateRange(start, end)
        }
    }

    private fun render() {
        val first = Calendar.getInstance().apply {
            clear()
            set(year, month - 1, 1)
        }
        val lead = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        val length = first.getActualMaximum(Calendar.DAY_OF_MONTH)
        for ((i, cell) in days.withIndex()) {
            val day = i - lead + 1
            if (day < 1 || day > length) {
                cell.text = ""
                cell.setOnClickListener(null)
                cell.isClickable = false
                cell.setBackgroundColor(Color.TRANSPARENT)
                continue
            }
            val date = DateInfo(year, month, day)
            cell.text = day.toString()
            cell.setOnClickListener { onDayClicked(date) }
            when (dayState(date)) {
                DayState.EDGE -> {
                    cell.setBackgroundColor(Color.parseColor("#7B4DFF"))
                    cell.setTextColor(Color.WHITE)
                    cell.setTypeface(null, Typeface.BOLD)
                }
                DayState.INSIDE -> {
                    cell.setBackgroundColor(Color.parseColor("#D9CCFF"))
                    cell.setTextColor(Color.DKGRAY)
                    cell.setTypeface(null, Typeface.NORMAL)
                }
                DayState.NONE -> {
                    cell.setBackgroundColor(Color.TRANSPARENT)
                    cell.setTextColor(Color.DKGRAY)
                    cell.setTypeface(null, Typeface.NORMAL)
                }
            }
        }
    }

    private fun navButton(label: String, onClick: () -> Unit): TextView = TextView(context).apply {
        text = label
        textSize = 22f
        gravity = Gravity.CENTER
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, 0, pad, 0)
        setOnClickListener { onClick() }
    }
}
