/*
 * Shortens large counts for display with K and M suffixes.
 */
package com.sellanor.ludocity.utils

import java.util.Locale

class ValueChangeUtil {
    companion object{
        /**
         * 把长整形改成 简单一点的string
         */
        fun setShortStr(value: Long): String {
            // For example, 1500 gives "1.50K" and 2500000 gives "2.50M", while exactly 1000 stays
            // "1000" because the checks are strict.
            return when {
                value > 1000000 -> {
                    String.format(Locale.US, "%.2fM", (value / 1000000.0))
                }
                value > 1000 -> {
                    String.format(Locale.US, "%.2fK", (value / 1000.0))
                }
                else -> value.toString()
            }
        }
    }
}
