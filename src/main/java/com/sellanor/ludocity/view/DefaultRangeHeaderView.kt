/*
 * Header for the calendar library's range picker that hides the library's range label and shows
 * the selection or the month in the title label instead.
 */
package com.sellanor.ludocity.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.hdev.calendar.R
import com.hdev.calendar.bean.DateInfo
import com.hdev.calendar.listener.IDateRange
import com.hdev.calendar.view.DefaultHeaderView
import com.sellanor.ludocity.utils.DateFormatUtil

class DefaultRangeHeaderView(context: Context) : DefaultHeaderView(context), IDateRange {
    private lateinit var dateRangeLabel: TextView
    private lateinit var dateTitle: TextView
    override val layoutId: Int
        get() = R.layout.default_range_header_view

    override fun init() {
        super.init()
        dateRangeLabel = findViewById<TextView>(R.id.date_range_label).apply {
            visibility = View.GONE
        }
        dateTitle = findViewById(R.id.title_label)
    }

    /**
     * If both ends are set, the title shows both dates as yyyy-MM-dd joined by " - "; with no end
     * it shows only the start.
     */
    override fun dateRange(startDate: DateInfo?, endDate: DateInfo?) {
        if (endDate != null) {
            dateTitle.text = "${startDate?.let { DateFormatUtil().getDateFormat("yyyy-MM-dd", it.timeInMillis()) }} - ${DateFormatUtil().getDateFormat("yyyy-MM-dd",endDate.timeInMillis())}"
        } else {
            // A null start here sets the text to null, which leaves the title blank.
            dateTitle.text = startDate?.let { DateFormatUtil().getDateFormat("yyyy-MM-dd", it.timeInMillis()) }
        }
    }

    override fun updateTitle(year: Int, month: Int) {
        super.updateTitle(year, month)
        // The month is shown as passed in, without zero padding, for example "… - 3".
        dateTitle.text = "$year - $month"
    }
}
