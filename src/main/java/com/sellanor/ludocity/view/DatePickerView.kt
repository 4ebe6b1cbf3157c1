/*
 * Shows a bottom dialog of year, month, day, hour and minute pickers and returns the chosen moment
 * in milliseconds. All pickers read and write one Calendar, selected: a picker's listener changes
 * one field through pick, and refresh then clamps selected into begin..end and rebuilds every
 * picker's list so only reachable values appear. refresh runs from show and from each pick, so
 * setCanShowPreciseTime and setHideDay reach the summary text only from the next refresh and
 * belong before show. Without a context no dialog is built and nothing is shown.
 */
package com.sellanor.ludocity.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.sellanor.ludocity.R
import com.sellanor.ludocity.databinding.DialogDatePickerBinding
import java.util.Calendar
import java.util.Locale

/**
 * Bottom dialog that picks a date (and, with setCanShowPreciseTime(true), an hour and minute)
 * between beginTimestamp and endTimestamp, on five PickerViews. Confirm hands the picked time, in
 * milliseconds, to the callback. Without precise time the time is the start of the day, and with
 * setHideDay the first day of the month.
 */
class DatePickerView(
    context: Context?,
    private val callback: Callback,
    beginTimestamp: Long,
    endTimestamp: Long,
    selectedTimestamp: Long
) {

    interface Callback {
        fun onTimeSelected(timestamp: Long)
    }

    private val begin: Calendar = Calendar.getInstance().apply { timeInMillis = beginTimestamp }
    private val end: Calendar = Calendar.getInstance().apply {
        // The max keeps end at or after begin, so the coerceIn in show never gets a minimum above
        // its maximum; a reversed range collapses to the single instant beginTimestamp.
        timeInMillis = maxOf(beginTimestamp, endTimestamp)
    }
    private val selected: Calendar = Calendar.getInstance().apply { timeInMillis = selectedTimestamp }

    private var binding: DialogDatePickerBinding? = null
    private var dialog: Dialog? = null
    private var showPreciseTime = true
    private var hideDay = false
    // Day of month before a year or month change, so it can be kept where the new month has it.
    private var lastDay = 1

    // The values shown by each picker, in list order.
    private val years = ArrayList<Int>()
    private val months = ArrayList<Int>()
    private val days = ArrayList<Int>()
    private val hours = ArrayList<Int>()
    private val minutes = ArrayList<Int>()

    init {
        // Fragments pass their nullable context; without one there is nothing to show.
        if (context != null) {
            val b = DialogDatePickerBinding.inflate(LayoutInflater.from(context), null, false)
            val d = Dialog(context, R.style.progress_dialog)
            d.setContentView(b.root)
            // A full-width window as tall as its content, pinned to the bottom, with decor padding
            // removed so the layout reaches the edges.
            d.window?.let { window ->
                window.decorView.setPadding(0, 0, 0, 0)
                val attributes = window.attributes
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = attributes
                window.setGravity(Gravity.BOTTOM)
            }
            b.tvCancel.setOnClickListener { d.dismiss() }
            b.tvConfirm.setOnClickListener {
                callback.onTimeSelected(pickedTime())
                d.dismiss()
            }
            // The lists are read when a listener fires, so index i refers to the values last put
            // in by fill, matching what the picker shows.
            b.dpvYear.setOnSelectListener { _, i -> pick(Calendar.YEAR, years[i]) }
            b.dpvMonth.setOnSelectListener { _, i -> pick(Calendar.MONTH, months[i]) }
            b.dpvDay.setOnSelectListener { _, i -> pick(Calendar.DAY_OF_MONTH, days[i]) }
            b.dpvHour.setOnSelectListener { _, i -> pick(Calendar.HOUR_OF_DAY, hours[i]) }
            b.dpvMinute.setOnSelectListener { _, i -> pick(Calendar.MINUTE, minutes[i]) }
            binding = b
            dialog = d
        }
    }

    fun setCancelable(cancelable: Boolean) {
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(cancelable)
    }

    fun setCanShowPreciseTime(show: Boolean) {
        showPreciseTime = show
        val b = binding ?: return
        val visibility = if (show) View.VISIBLE else View.GONE
        b.dpvHour.visibility = visibility
        b.tvHourUnit.visibility = visibility
        b.dpvMinute.visibility = visibility
        b.tvMinuteUnit.visibility = visibility
    }

    fun setScrollLoop(loop: Boolean) {
        val b = binding ?: return
        for (picker in listOf(b.dpvYear, b.dpvMonth, b.dpvDay, b.dpvHour, b.dpvMinute)) {
            picker.setCanScrollLoop(loop)
        }
    }

    /** Year and month only. */
    fun setHideDay() {
        hideDay = true
        binding?.dpvDay?.visibility = View.GONE
        binding?.tvDayUnit?.visibility = View.GONE
    }

    /**
     * The timestamp is clamped into begin..end first, e.g. a value past end opens the dialog at
     * end.
     */
    fun show(timestamp: Long) {
        val d = dialog ?: return
        selected.timeInMillis = timestamp.coerceIn(begin.timeInMillis, end.timeInMillis)
        refresh()
        d.show()
    }

    private fun pick(field: Int, value: Int) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keep the day inside the new month, e.g. 31 March -> February gives the 28th or 29th.
            selected.set(Calendar.DAY_OF_MONTH, 1)
            // Setting the day to 1 first matters: a lenient Calendar would otherwise carry 31
            // March set to February over into March.
            selected.set(field, value)
            val day = minOf(selected.getActualMaximum(Calendar.DAY_OF_MONTH), lastDay)
            selected.set(Calendar.DAY_OF_MONTH, day)
        } else {
            selected.set(field, value)
        }
        lastDay = selected.get(Calendar.DAY_OF_MONTH)
        refresh()
    }

    /** Clamps the selection into range and refills every picker around it. */
    private fun refresh() {
        val b = binding ?: return
        // Clamping replaces the whole time, not only the changed field: with begin 10 May 2020
        // 09:30, picking 2020 on 15 March 2021 gives 15 March 2020, before begin, so the selection
        // becomes 10 May 2020 09:30.
        if (selected.before(begin)) selected.timeInMillis = begin.timeInMillis
        if (selected.after(end)) selected.timeInMillis = end.timeInMillis
        lastDay = selected.get(Calendar.DAY_OF_MONTH)

        val y = selected.get(Calendar.YEAR)
        val m = selected.get(Calendar.MONTH)
        val day = selected.get(Calendar.DAY_OF_MONTH)
        val h = selected.get(Calendar.HOUR_OF_DAY)
        // Each flag holds only when all larger fields also equal the bound, so a limit narrows a
        // field only within the bound's own year, month, day or hour.
        val atBeginYear = y == begin.get(Calendar.YEAR)
        val atEndYear = y == end.get(Calendar.YEAR)
        val atBeginMonth = atBeginYear && m == begin.get(Calendar.MONTH)
        val atEndMonth = atEndYear && m == end.get(Calendar.MONTH)
        val atBeginDay = atBeginMonth && day == begin.get(Calendar.DAY_OF_MONTH)
        val atEndDay = atEndMonth && day == end.get(Calendar.DAY_OF_MONTH)
        val atBeginHour = atBeginDay && h == begin.get(Calendar.HOUR_OF_DAY)
        val atEndHour = atEndDay && h == end.get(Calendar.HOUR_OF_DAY)

        fill(b.dpvYear, years, begin.get(Calendar.YEAR), end.get(Calendar.YEAR), y, 0)
        // With begin in May 2020 and end in August 2021, 2020 offers May to December, 2021 January
        // to August, and other years all twelve months.
        fill(b.dpvMonth, months, if (atBeginYear) begin.get(Calendar.MONTH) else 0,
            if (atEndYear) end.get(Calendar.MONTH) else 11, m, 1)
        // Away from the bounds the day list ends at the real length of the selected month, 28 to
        // 31.
        fill(b.dpvDay, days, if (atBeginMonth) begin.get(Calendar.DAY_OF_MONTH) else 1,
            if (atEndMonth) end.get(Calendar.DAY_OF_MONTH) else selected.getActualMaximum(Calendar.DAY_OF_MONTH),
            day, 0)
        fill(b.dpvHour, hours, if (atBeginDay) begin.get(Calendar.HOUR_OF_DAY) else 0,
            if (atEndDay) end.get(Calendar.HOUR_OF_DAY) else 23, h, 0)
        fill(b.dpvMinute, minutes, if (atBeginHour) begin.get(Calendar.MINUTE) else 0,
            if (atEndHour) end.get(Calendar.MINUTE) else 59, selected.get(Calendar.MINUTE), 0)

        var text = String.format(Locale.US, "%04d-%02d", y, m + 1)
        if (!hideDay) text += String.format(Locale.US, "-%02d", day)
        if (showPreciseTime) text += String.format(Locale.US, " %02d:%02d", h, selected.get(Calendar.MINUTE))
        b.pickDate.text = text
    }

    /**
     * Puts from..to into values and the picker, and selects current. shown is added to each value
     * for display (months are 0-based in Calendar).
     */
    private fun fill(picker: PickerView, values: ArrayList<Int>, from: Int, to: Int, current: Int,
                     shown: Int) {
        values.clear()
        for (v in from..to) values.add(v)
        picker.setDataList(values.map { String.format(Locale.US, "%02d", it + shown) })
        // After clamping current is already inside from..to; since values count up from from in
        // steps of 1, its index is current - from.
        picker.setSelected(values.indexOf(current.coerceIn(from, to)))
    }

    private fun pickedTime(): Long {
        // A copy, so zeroing fields for the result leaves the on-screen selection as it is.
        val c = selected.clone() as Calendar
        if (hideDay) c.set(Calendar.DAY_OF_MONTH, 1)
        if (!showPreciseTime) {
            c.set(Calendar.HOUR_OF_DAY, 0)
            c.set(Calendar.MINUTE, 0)
        }
        // Seconds and milliseconds are always dropped, e.g. 14:05:37.250 becomes 14:05:00.000.
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }
}
