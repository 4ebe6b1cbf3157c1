package com.sellanor.ludocity.utils

import com.blankj.utilcode.util.Utils

object ResourceStringUtil {

    /**
     * The app string resource of that name in the current language, or the name itself when the
     * app has no such string.
     */
    @JvmStatic
    fun editString(name: String): String {
        val app = Utils.getApp()
        val id = app.resources.getIdentifier(name, "string", app.packageName)
        return if (id != 0) app.resources.getString(id) else name
    }
}
