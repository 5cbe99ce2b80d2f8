/*
 * Stand-in for Google Play Billing (stubs/): the callback for the end of BillingClient.startConnection.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
