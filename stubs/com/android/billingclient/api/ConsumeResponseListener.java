/*
 * Stand-in for Google Play Billing (stubs/): the callback for BillingClient.consumeAsync.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
