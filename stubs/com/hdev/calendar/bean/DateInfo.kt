// Stand-in for the range calendar library (com.hdev.calendar), which has no served package here.
// A small working replacement built on plain Android views: see view/BaseCalendarView.kt.
package com.hdev.calendar.bean

import java.util.Calendar

/** A day: month is 1..12. */
data class DateInfo(val year: Int, val month: Int, val day: Int) : Comparable<DateInfo> {

    /** Local midnight at the start of this day, in ms. */
    fun timeInMillis(): Long = Calendar.getInstance().apply {
        clear()
        set(year, month - 1, day, 0, 0, 0)
    }.timeInMillis

    override fun compareTo(other: DateInfo): Int =
        compareValuesBy(this, other, DateInfo::year, DateInfo::month, DateInfo::day)
}
