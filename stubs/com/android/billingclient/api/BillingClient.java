// Stand-in for Google Play Billing 7.1.1 (com.android.billingclient.api.BillingClient). The real
// client talks to the Play Store's billing service, which this host lacks. This one keeps a small
// in-memory "store account" (shared by every client in the process) and answers UNPAID:
//   startConnection           -> onBillingSetupFinished(OK); isReady() is then true.
//   queryProductDetailsAsync  -> OK with one ProductDetails per INAPP product id asked (price rule:
//                                see ProductDetails.java, e.g. goods_500 -> "$4.99").
//   launchBillingFlow         -> returns OK (the flow "opened"), then the PurchasesUpdatedListener gets
//                                USER_CANCELED with no purchase: nobody can pay on this host.
//   queryPurchasesAsync       -> OK with the owned, not yet consumed purchases (none while unpaid).
//   queryPurchaseHistoryAsync -> OK with the latest purchase of each product (none while unpaid).
//   consumeAsync              -> OK and the purchase is no longer owned, or ITEM_NOT_OWNED.
// Every listener is called on the main thread. Calls made before the connection is set up answer
// SERVICE_DISCONNECTED.
// The store's side a server asks (the Play Developer API's place): issuedPurchase(product, token)
// gives the purchase this store issued with that token for that product, consumed or not, else null;
// the backend stand-in checks each reported purchase with it.
//
// TEST-ONLY SWITCH: BillingClient.setPaidForTesting(true) makes each later launchBillingFlow deliver,
// with OK, one PURCHASED Purchase of the product(s) in the flow params: a fresh purchase token
// ("standin-token-<uuid>"), an order id ("GPA.STANDIN-<n>"), and the obfuscated account/profile ids
// passed in the BillingFlowParams. The purchase is then owned until consumed. setPaidForTesting(false)
// and resetForTesting() (which also forgets owned purchases and history) undo it. Only test code may
// call these two methods; nothing in the app's main code sets them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class BillingClient {

    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTED = 2;

        private ConnectionState() {
        }
    }

    // ---- the in-memory store account (process wide) ----

    private static final Object STORE = new Object();
    private static volatile boolean paidForTesting = false;
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();   // token -> purchase
    private static final List<Purchase> history = new ArrayList<>();           // oldest first
    private static final AtomicInteger orderCounter = new AtomicInteger(1000);

    /** TEST ONLY: true makes launchBillingFlow deliver a paid purchase (see the top of this file). */
    @VisibleForTesting
    public static void setPaidForTesting(boolean paid) {
        paidForTesting = paid;
    }

    /** TEST ONLY: back to unpaid, with no owned purchases and an empty history. */
    @VisibleForTesting
    public static void resetForTesting() {
        paidForTesting = false;
        synchronized (STORE) {
            owned.clear();
            history.clear();
        }
    }

    /** The purchase this store issued with the token for the product (consumed or not), or null. */
    @Nullable
    public static Purchase issuedPurchase(String productId, String purchaseToken) {
        synchronized (STORE) {
            for (Purchase p : history) {
                if (p.getPurchaseToken().equals(purchaseToken) && p.getProducts().contains(productId)) {
                    return p;
                }
            }
        }
        return null;
    }

    // ---- client ----

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases never happen here; kept so the app's builder chain reads as usual. */
        @NonNull
        @Deprecated
        public Builder enablePendingPurchases() {
            return this;
        }

        @NonNull
        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public void startConnection(@NonNull final BillingClientStateListener listener) {
        connectionState = ConnectionState.CONNECTED;
        final BillingResult result = result(BillingResponseCode.OK, "");
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(result);
            }
        });
    }

    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params,
                                         @NonNull final ProductDetailsResponseListener listener) {
        if (!isReady()) {
            final BillingResult r = disconnected();
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProductDetailsResponse(r, new ArrayList<ProductDetails>());
                }
            });
            return;
        }
        LinkedHashSet<String> seen = new LinkedHashSet<>();
        final List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) {
            if (ProductType.INAPP.equals(p.getProductType()) && seen.add(p.getProductId())) {
                details.add(new ProductDetails(p.getProductId(), p.getProductType()));
            }
        }
        final BillingResult ok = result(BillingResponseCode.OK, "");
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(ok, details);
            }
        });
    }

    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        if (!isReady()) {
            BillingResult r = disconnected();
            deliverPurchases(r, null);
            return r;
        }
        final List<String> productIds = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.getProductDetailsParamsList()) {
            productIds.add(p.getProductDetails().getProductId());
        }
        if (!paidForTesting) {
            deliverPurchases(result(BillingResponseCode.USER_CANCELED,
                    "No store account can pay on this host (billing stand-in)."), null);
            return result(BillingResponseCode.OK, "");
        }
        Purchase purchase;
        synchronized (STORE) {
            for (Purchase p : owned.values()) {
                for (String id : p.getProducts()) {
                    if (productIds.contains(id)) {
                        deliverPurchases(result(BillingResponseCode.ITEM_ALREADY_OWNED,
                                "Item is already owned."), null);
                        return result(BillingResponseCode.OK, "");
                    }
                }
            }
            purchase = newPurchase(productIds,
                    params.getObfuscatedAccountId(), params.getObfuscatedProfileId());
            owned.put(purchase.getPurchaseToken(), purchase);
            history.add(purchase);
        }
        List<Purchase> list = new ArrayList<>();
        list.add(purchase);
        deliverPurchases(result(BillingResponseCode.OK, ""), list);
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(@NonNull ConsumeParams params, @NonNull final ConsumeResponseListener listener) {
        final String token = params.getPurchaseToken();
        final BillingResult r;
        if (!isReady()) {
            r = disconnected();
        } else {
            synchronized (STORE) {
                r = owned.remove(token) != null
                        ? result(BillingResponseCode.OK, "")
                        : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(r, token);
            }
        });
    }

    public void queryPurchasesAsync(@NonNull QueryPurchasesParams params,
                                    @NonNull final PurchasesResponseListener listener) {
        final BillingResult r;
        final List<Purchase> list = new ArrayList<>();
        if (!isReady()) {
            r = disconnected();
        } else {
            r = result(BillingResponseCode.OK, "");
            if (ProductType.INAPP.equals(params.getProductType())) {
                synchronized (STORE) {
                    list.addAll(owned.values());
                }
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(r, list);
            }
        });
    }

    @Deprecated
    public void queryPurchaseHistoryAsync(@NonNull QueryPurchaseHistoryParams params,
                                          @NonNull final PurchaseHistoryResponseListener listener) {
        final BillingResult r;
        final List<PurchaseHistoryRecord> records;
        if (!isReady()) {
            r = disconnected();
            records = null;
        } else {
            r = result(BillingResponseCode.OK, "");
            records = new ArrayList<>();
            if (ProductType.INAPP.equals(params.getProductType())) {
                LinkedHashSet<String> seen = new LinkedHashSet<>();
                synchronized (STORE) {
                    for (int i = history.size() - 1; i >= 0; i--) {
                        Purchase p = history.get(i);
                        if (seen.addAll(p.getProducts())) {
                            try {
                                records.add(new PurchaseHistoryRecord(p.getOriginalJson(), ""));
                            } catch (JSONException ignored) {
                                // the stand-in wrote this JSON itself
                            }
                        }
                    }
                }
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseHistoryResponse(r, records);
            }
        });
    }

    // ---- internals ----

    private void deliverPurchases(final BillingResult r, @Nullable final List<Purchase> purchases) {
        main.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(r,
                        purchases == null ? null : Collections.unmodifiableList(purchases));
            }
        });
    }

    private static Purchase newPurchase(List<String> productIds,
                                        String accountId, String profileId) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA.STANDIN-" + orderCounter.incrementAndGet());
            json.put("productIds", new JSONArray(productIds));
            json.put("purchaseState", Purchase.PurchaseState.PURCHASED);
            json.put("purchaseToken", "standin-token-" + UUID.randomUUID());
            if (accountId != null) {
                json.put("obfuscatedAccountId", accountId);
            }
            if (profileId != null) {
                json.put("obfuscatedProfileId", profileId);
            }
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
