package com.sellanor.ludocity.ui.charge.fragment

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.sellanor.ludocity.http.user.User

/**
 * Result of the purchase-history check made when the wallet opens. Purchases still owned are
 * verified and consumed by the queryPurchasesAsync pass in onResume; this check only records the
 * history and reports a failed query to the remote log.
 */
class PurchaseHistoryListener : PurchaseHistoryResponseListener {
    override fun onPurchaseHistoryResponse(billingResult: BillingResult, records: List<PurchaseHistoryRecord>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            User.logRemote("gg_history_fail", billingResult.responseCode.toString() + " " + billingResult.debugMessage)
            return
        }
        records?.forEach {
            Log.e("ytm", "purchase history: " + it.purchaseToken)
        }
    }
}
