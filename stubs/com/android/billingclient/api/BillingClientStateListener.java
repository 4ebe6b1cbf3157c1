// Stand-in for Google Play Billing 7.1.1 (com.android.billingclient.api): see BillingClient.java for
// how the stand-in answers (unpaid unless a test flips BillingClient.setPaidForTesting).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
