/*
 * Stand-in for Google Play Billing (stubs/): the callback for BillingClient.queryPurchaseHistoryAsync.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
