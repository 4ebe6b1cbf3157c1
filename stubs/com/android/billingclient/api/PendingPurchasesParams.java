// Stand-in for Google Play Billing 7.1.1 (com.android.billingclient.api): see BillingClient.java for
// how the stand-in answers (unpaid unless a test flips BillingClient.setPaidForTesting).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class PendingPurchasesParams {
    private PendingPurchasesParams() {
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        @NonNull
        public Builder enableOneTimeProducts() {
            return this;
        }

        @NonNull
        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
