package com.framework.base.fw.utils.deviceutils.devicelibrary.utils;

import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

public class LanguageUtils {

    /**
     * The system's first language (not the app's own override).
     */
    public static Locale getSystemLanguage() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        return locale != null ? locale : Locale.getDefault();
    }

    /**
     * The default time-zone id, e.g. "Asia/Riyadh".
     */
    public static String getCurrentTimeZone() {
        return TimeZone.getDefault().getID();
    }
}
