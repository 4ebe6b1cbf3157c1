package com.sellanor.ludocity.utils

import android.content.Context
import com.sellanor.ludocity.R
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date and duration texts. Times are epoch milliseconds unless a parameter says seconds; patterns
 * are SimpleDateFormat patterns, formatted with English digits in the device's time zone.
 */
class DateFormatUtil {

    fun getDateFormat(pattern: String, millis: Long): String {
        return SimpleDateFormat(pattern, Locale.ENGLISH).format(Date(millis))
    }

    /**
     * Like getDateFormat, in the fixed GMT+3 zone the server's days and ranks use.
     */
    fun getGMT3DateFormat(pattern: String, millis: Long): String {
        val format = SimpleDateFormat(pattern, Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("GMT+3")
        return format.format(Date(millis))
    }

    /**
     * A duration in seconds as H:mm:ss (hours are not limited to 24), e.g. 3725 gives "1:02:05".
     */
    fun formatSeconds(seconds: Long): String {
        val s = if (seconds < 0) 0 else seconds
        return String.format(Locale.ENGLISH, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }

    fun formatSeconds(seconds: Int): String = formatSeconds(seconds.toLong())

    /**
     * Number of days in the given month (1-12) of the current year.
     */
    fun getDaysOfMonth(month: Int): Int {
        return YearMonth.of(LocalDate.now().year, month).lengthOfMonth()
    }

    /**
     * Whole days left until endMillis, counting a started day, as "N days" (R.string.xxday), or
     * R.string.expired once it has passed.
     */
    fun getLastDays(context: Context, endMillis: Long): String {
        val left = endMillis - System.currentTimeMillis()
        if (left <= 0) {
            return context.resources.getString(R.string.expired)
        }
        val days = (left + DAY_MILLIS - 1) / DAY_MILLIS
        return String.format(Locale.ENGLISH, context.resources.getString(R.string.xxday), days)
    }

    /**
     * Time left until endMillis as HH:mm:ss (00:00:00 once passed).
     */
    fun getLastHours(endMillis: Long): String {
        return hms((endMillis - System.currentTimeMillis()) / 1000)
    }

    /**
     * Time left until endMillis as mm:ss (00:00 once passed).
     */
    fun getLastMins(endMillis: Long): String {
        var s = (endMillis - System.currentTimeMillis()) / 1000
        if (s < 0) s = 0
        return String.format(Locale.ENGLISH, "%02d:%02d", s / 60, s % 60)
    }

    /**
     * Time passed since startMillis as HH:mm:ss.
     */
    fun getMoveHourss(startMillis: Long): String {
        return hms((System.currentTimeMillis() - startMillis) / 1000)
    }

    /**
     * A track length in seconds as mm:ss, e.g. 185 gives "03:05".
     */
    fun getMusicTime(seconds: Long): String {
        val s = if (seconds < 0) 0 else seconds
        return String.format(Locale.ENGLISH, "%02d:%02d", s / 60, s % 60)
    }

    /**
     * Days since a time in seconds, counting the first day as 1.
     */
    fun getPastDays(startSeconds: Long): Long {
        if (startSeconds <= 0) return 0
        val passed = System.currentTimeMillis() - startSeconds * 1000
        return if (passed < 0) 0 else passed / DAY_MILLIS + 1
    }

    /**
     * Epoch seconds of 00:00 local time on the given date (month 1-12).
     */
    fun getTimeStampWithDate(year: Int, month: Int, day: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, day, 0, 0, 0)
        return calendar.timeInMillis / 1000
    }

    /**
     * Chat time label: "HH:mm" today, "MM-dd HH:mm" earlier this year, "yyyy-MM-dd HH:mm" before.
     * The hour follows the device's 12/24-hour setting.
     */
    fun ShowChatDate(context: Context, millis: Long): String {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance()
        then.timeInMillis = millis
        val time = if (android.text.format.DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
        val pattern = when {
            now.get(Calendar.YEAR) != then.get(Calendar.YEAR) -> "yyyy-MM-dd $time"
            now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR) -> "MM-dd $time"
            else -> time
        }
        return getDateFormat(pattern, millis)
    }

    /**
     * The local date of an epoch-millisecond time.
     */
    fun timestampToDate(millis: Long): LocalDate {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
    }

    private fun hms(seconds: Long): String {
        val s = if (seconds < 0) 0 else seconds
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }

    companion object {
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
