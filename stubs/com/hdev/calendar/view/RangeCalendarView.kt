// Stand-in for the range calendar library (com.hdev.calendar), which has no served package here.
// A small working replacement built on plain Android views: see view/BaseCalendarView.kt.
//
// Picking a range: the first tap sets the start day; a second tap on the same or a later day sets
// the end and calls the OnDateRangeSelectedListener (view, tapped day, start, end); a tap on an
// earlier day moves the start instead; a tap after a complete range starts a new one.
package com.hdev.calendar.view

import android.content.Context
import android.util.AttributeSet
import com.hdev.calendar.bean.DateInfo
import com.hdev.calendar.listener.OnDateRangeSelectedListener

class RangeCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCalendarView(context, attrs, defStyleAttr) {

    private var listener: OnDateRangeSelectedListener? = null
    var startDate: DateInfo? = null
        private set
    var endDate: DateInfo? = null
        private set

    fun setOnDateRangeSelectedListener(listener: OnDateRangeSelectedListener?) {
        this.listener = listener
    }

    override fun onDayClicked(date: DateInfo) {
        val start = startDate
        if (start == null || endDate != null || date < start) {
            startDate = date
            endDate = null
            notifyRangeChanged()
            return
        }
        endDate = date
        notifyRangeChanged()
        listener?.invoke(this, date, start, date)
    }

    override fun dayState(date: DateInfo): DayState {
        val start = startDate ?: return DayState.NONE
        val end = endDate
        return when {
            date == start || date == end -> DayState.EDGE
            end != null && date > start && date < end -> DayState.INSIDE
            else -> DayState.NONE
        }
    }

    override fun rangeForHeader(): Pair<DateInfo?, DateInfo?> = Pair(startDate, endDate)
}
