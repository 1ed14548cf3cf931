// Stands in for Google Play Billing's BillingClientStateListener (com.android.billingclient, a billing service not rebuilt here): the outcome of connecting.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
