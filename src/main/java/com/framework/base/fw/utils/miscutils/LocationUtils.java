package com.framework.base.fw.utils.miscutils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Country of the device's current location as seen through the mobile network it is registered
 * on. init(context) must run first (the application does it); until then, and on devices without
 * a network country (Wi-Fi only, no SIM), getCountryCode() returns "".
 */
public class LocationUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * ISO 3166 country code of the registered network, lower case, or "".
     */
    public static String getCountryCode() {
        if (appContext == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String iso = tm.getNetworkCountryIso();
                return iso == null ? "" : iso.toLowerCase(java.util.Locale.ROOT);
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
