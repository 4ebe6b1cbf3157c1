package com.sellanor.ludocity.ui.charge.fragment

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.sellanor.ludocity.http.user.User

/**
 * Result of consuming a finished store purchase, so the same product can be bought again. The
 * coins are credited by the server verification that runs beside it; a failed consume is only
 * reported to the remote log.
 */
class ConsumeListener : ConsumeResponseListener {
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.e("ytm", "consume success: $purchaseToken")
        } else {
            Log.e("ytm", "consume fail: " + billingResult.responseCode + " " + billingResult.debugMessage)
            User.logRemote("gg_consume_fail", billingResult.responseCode.toString() + " " + billingResult.debugMessage)
        }
    }
}
