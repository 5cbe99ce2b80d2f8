/*
 * Stand-in for Google Play Billing (stubs/): a past purchase (consumed or not) in the history.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryRecord {
    private final List<String> products;
    private final String purchaseToken;

    PurchaseHistoryRecord(List<String> products, String purchaseToken) {
        this.products = new ArrayList<>(products);
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return new ArrayList<>(products);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public String toString() {
        return "PurchaseHistoryRecord{products=" + products + ", purchaseToken=" + purchaseToken + "}";
    }
}
