// Stands in for Google Play Billing's PurchasesUpdatedListener (com.android.billingclient, a billing service not rebuilt here): purchases made in a purchase screen (never called here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
