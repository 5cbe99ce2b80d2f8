/*
 * Stand-in for Google Play Billing (stubs/): a store in memory. The catalogue, owned purchases
 * and purchase history are static, shared by all clients; answers are posted on the main looper.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    private static final Map<String, ProductDetails> catalogue = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static final List<Purchase> history = new ArrayList<>();
    private static boolean purchasesApproved = false;
    private static int setupResponseCode = BillingResponseCode.OK;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Unlike Play Billing, no service is bound here: every connection finishes with the static
     * setup code, which is OK unless a test changed it.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        final BillingResult result = response(setupResponseCode);
        post(() -> stateListener.onBillingSetupFinished(result));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener l) {
        final List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.productList) {
            ProductDetails d = catalogue.get(p.productId);
            if (d != null) found.add(d);
        }
        post(() -> l.onProductDetailsResponse(response(BillingResponseCode.OK), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<BillingFlowParams.ProductDetailsParams> list = params.productDetailsParamsList;
        if (list.isEmpty() || list.get(0).productDetails == null) {
            return response(BillingResponseCode.ERROR);
        }
        final String productId = list.get(0).productDetails.getProductId();
        // Unlike Play Billing, no purchase screen is shown. The listener gets USER_CANCELED with a
        // null list unless purchases are approved; otherwise it gets one new owned purchase.
        post(() -> {
            if (listener == null) return;
            if (!purchasesApproved) {
                listener.onPurchasesUpdated(response(BillingResponseCode.USER_CANCELED), null);
                return;
            }
            List<Purchase> bought = new ArrayList<>();
            bought.add(newOwnedPurchase(productId));
            listener.onPurchasesUpdated(response(BillingResponseCode.OK), bought);
        });
        return response(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener l) {
        final String token = params.purchaseToken;
        boolean removed = false;
        for (int i = 0; i < owned.size(); i++) {
            if (owned.get(i).getPurchaseToken().equals(token)) {
                owned.remove(i);
                removed = true;
                break;
            }
        }
        final BillingResult result = response(removed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        post(() -> l.onConsumeResponse(result, token));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, final PurchaseHistoryResponseListener l) {
        final List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase p : history) {
            records.add(new PurchaseHistoryRecord(p.getProducts(), p.getPurchaseToken()));
        }
        post(() -> l.onPurchaseHistoryResponse(response(BillingResponseCode.OK), records));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener l) {
        final List<Purchase> current = new ArrayList<>(owned);
        post(() -> l.onQueryPurchasesResponse(response(BillingResponseCode.OK), current));
    }

    // Test hooks.

    public static void resetTestStore() {
        catalogue.clear();
        owned.clear();
        history.clear();
        purchasesApproved = false;
        setupResponseCode = BillingResponseCode.OK;
    }

    public static void addTestProduct(String productId, String name, long priceAmountMicros, String currencyCode) {
        String formatted = currencyCode + " " + String.format(Locale.US, "%.2f", priceAmountMicros / 1000000.0);
        catalogue.put(productId, new ProductDetails(productId, name,
                new ProductDetails.OneTimePurchaseOfferDetails(formatted, priceAmountMicros, currencyCode)));
    }

    public static void setTestPurchasesApproved(boolean approved) {
        purchasesApproved = approved;
    }

    public static void setTestSetupResponseCode(int responseCode) {
        setupResponseCode = responseCode;
    }

    public static Purchase addTestOwnedPurchase(String productId) {
        return newOwnedPurchase(productId);
    }

    public static List<Purchase> getTestOwnedPurchases() {
        return new ArrayList<>(owned);
    }

    private static Purchase newOwnedPurchase(String productId) {
        String token = UUID.randomUUID().toString();
        String json = "{\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + token + "\"}";
        Purchase p = new Purchase(Purchase.PurchaseState.PURCHASED, Collections.singletonList(productId),
                token, json, "test-signature-" + token.substring(0, 8));
        owned.add(p);
        history.add(p);
        return p;
    }

    private static BillingResult response(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "test store response " + code);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Unlike Play Billing, this build() checks nothing. A missing listener, or a builder
         * without enablePendingPurchases, still gives a client instead of an
         * IllegalArgumentException.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }
}
