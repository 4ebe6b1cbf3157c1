// Stand-in for Google Play Billing 7.1.1 (com.android.billingclient.api): see BillingClient.java for
// how the stand-in answers (unpaid unless a test flips BillingClient.setPaidForTesting).
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
