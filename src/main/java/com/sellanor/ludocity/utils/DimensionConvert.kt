package com.sellanor.ludocity.utils

import android.content.Context

object DimensionConvert {

    /**
     * dp to whole pixels for the context's display, rounded.
     */
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }
}
