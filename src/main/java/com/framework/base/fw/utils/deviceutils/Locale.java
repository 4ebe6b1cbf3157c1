package com.framework.base.fw.utils.deviceutils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Country codes from the device itself (SIM and system locale). Inside this package the name
 * shadows java.util.Locale, so that one is always written out in full here.
 */
public class Locale {

    /**
     * ISO country code of the SIM card, or "" without a SIM.
     */
    public static String getCountryCodeByTelephony(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String iso = tm.getSimCountryIso();
                return iso == null ? "" : iso;
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Country of the system locale the app runs with, or "".
     */
    public static String getDeviceCountryCodeByLocale(Context context) {
        java.util.Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        if (locale == null) {
            locale = java.util.Locale.getDefault();
        }
        return locale.getCountry() == null ? "" : locale.getCountry();
    }
}
