// Stands in for Google Play Billing's BillingResult (com.android.billingclient, a billing service not rebuilt here): a response code.
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
