/*
 * Stand-in for Google Play Billing (stubs/): one purchase made in the in-memory store.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final int purchaseState;
    private final List<String> products;
    private final String purchaseToken;
    private final String originalJson;
    private final String signature;

    /**
     * Fields are set directly; Play Billing's Purchase parses them from originalJson, which this
     * stub never reads.
     */
    Purchase(int purchaseState, List<String> products, String purchaseToken, String originalJson, String signature) {
        this.purchaseState = purchaseState;
        this.products = new ArrayList<>(products);
        this.purchaseToken = purchaseToken;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public List<String> getProducts() {
        return new ArrayList<>(products);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    public static class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }
}
