/*
 * Reads device facts through a stored context and returns a fixed fallback string instead of
 * throwing. getAndroidID yields the secure setting or "". getNetworkType inspects the active
 * network, and mobileGeneration maps a mobile subtype to a generation label.
 */
package com.framework.base.fw.utils.deviceutils.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class GeneralUtils {
    private final Context context;

    public GeneralUtils(Context context) {
        // Holding the application context keeps this object from holding an Activity; the passed
        // context is used only when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Settings.Secure.ANDROID_ID, or "".
     */
    public String getAndroidID() {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            // Any failure reading the setting gives "", the same as a missing id.
            return "";
        }
    }

    /**
     * "wifi", "2g", "3g", "4g", "5g", "mobile", "ethernet", "none" or "unknown".
     */
    @SuppressWarnings("deprecation")
    public String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager is treated like having no active network.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that exists but is still connecting counts as "none".
            if (info == null || !info.isConnected()) {
                return "none";
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return "wifi";
                case ConnectivityManager.TYPE_ETHERNET:
                    return "ethernet";
                case ConnectivityManager.TYPE_MOBILE:
                    // Only mobile networks are split further, by their subtype.
                    return mobileGeneration(info.getSubtype());
                default:
                    return "unknown";
            }
        } catch (Exception e) {
            // Any exception while querying the network, such as a SecurityException, gives
            // "unknown" rather than "none".
            return "unknown";
        }
    }

    /**
     * Groups TelephonyManager subtypes by generation; for example NETWORK_TYPE_HSPAP gives "3g"
     * and NETWORK_TYPE_LTE gives "4g". Any subtype not listed, including an unknown one, falls
     * back to "mobile".
     */
    private static String mobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "mobile";
        }
    }
}
