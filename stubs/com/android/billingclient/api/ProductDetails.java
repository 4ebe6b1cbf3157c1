// Stand-in for Google Play Billing 7.1.1 (com.android.billingclient.api): see BillingClient.java for
// how the stand-in answers (unpaid unless a test flips BillingClient.setPaidForTesting).
//
// The stand-in has no store catalogue. A product's price comes from the number its id ends with:
// N means N/100 US dollars less one cent (goods_100 -> $0.99, goods_500 -> $4.99,
// goods_10000 -> $99.99); an id without such a number (or N < 100) costs $0.99. Its name is its id.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProductDetails {
    private static final Pattern TRAILING_NUMBER = Pattern.compile("(\\d+)$");

    private final String productId;
    private final OneTimePurchaseOfferDetails oneTimeOffer;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.oneTimeOffer = BillingClient.ProductType.INAPP.equals(productType)
                ? new OneTimePurchaseOfferDetails(priceMicrosFor(productId)) : null;
    }

    static long priceMicrosFor(String productId) {
        Matcher m = TRAILING_NUMBER.matcher(productId);
        long n = 0;
        if (m.find()) {
            try {
                n = Long.parseLong(m.group(1));
            } catch (NumberFormatException ignored) {
                n = 0;
            }
        }
        if (n < 100 || n > 10_000_000L) {
            return 990_000L;
        }
        return n * 10_000L - 10_000L;
    }

    @NonNull
    public String getProductId() {
        return productId;
    }

    @NonNull
    public String getName() {
        return productId;
    }

    @Nullable
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final long priceAmountMicros;

        OneTimePurchaseOfferDetails(long priceAmountMicros) {
            this.priceAmountMicros = priceAmountMicros;
        }

        @NonNull
        public String getFormattedPrice() {
            return String.format(Locale.US, "$%.2f", priceAmountMicros / 1_000_000.0);
        }
    }
}
