// Stand-in for the range calendar library (com.hdev.calendar), which has no served package here.
// A small working replacement built on plain Android views: see view/BaseCalendarView.kt.
package com.hdev.calendar.listener

import com.hdev.calendar.bean.DateInfo
import com.hdev.calendar.view.BaseCalendarView

/** Called once a whole range is picked: (view, the day tapped last, start, end). */
typealias OnDateRangeSelectedListener =
    (view: BaseCalendarView, selectedDate: DateInfo, startDate: DateInfo, endDate: DateInfo) -> Unit
