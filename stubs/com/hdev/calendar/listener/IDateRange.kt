// Stand-in for the range calendar library (com.hdev.calendar), which has no served package here.
// A small working replacement built on plain Android views: see view/BaseCalendarView.kt.
package com.hdev.calendar.listener

import com.hdev.calendar.bean.DateInfo

/** A header that shows the range picked so far (endDate is null until the second tap). */
interface IDateRange {
    fun dateRange(startDate: DateInfo?, endDate: DateInfo?)
}
