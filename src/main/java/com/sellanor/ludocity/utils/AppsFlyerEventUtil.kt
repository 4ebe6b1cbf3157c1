/*
 * Sends in-app events through the shared AppsFlyerLib instance. writeCustomEvent logs any named
 * event and reports success or the error message to logcat, while writePurseEvent always uses the
 * af_purchase event name and attaches no result listener.
 */
package com.sellanor.ludocity.utils

import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener

class AppsFlyerEventUtil {
    companion object {
        fun writeCustomEvent(
            context: Context,
            eventName: String,
            valueMap: Map<String, Any>
        ) {
            AppsFlyerLib.getInstance()
                .logEvent(context, eventName, valueMap, object : AppsFlyerRequestListener {
                    override fun onSuccess() {
                        Log.e("ytm", "appsflyer Log Success")
                    }

                    // Only the message text is logged; the numeric code p0 is dropped.
                    override fun onError(p0: Int, p1: String) {
                        Log.e("ytm", "appsflyer Log Fail:" + p1)
                    }
                })
        }

        fun writePurseEvent(context: Context, valueMap: Map<String, Any>) {
            AppsFlyerLib.getInstance().logEvent(
                context,
                "af_purchase",
                valueMap
            )
        }
    }
}
