// Stands in for Google Play Billing's SkuDetailsResponseListener (com.android.billingclient, a billing service not rebuilt here): the listed products.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
