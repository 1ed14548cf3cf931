// Stands in for Google Play Billing's BillingClient (com.android.billingclient, a billing service not rebuilt here): the store lists the stand-in API's plans, nothing is bought and no purchase is owned.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Connecting succeeds and the store lists the plans of the stand-in API's data set
 * (stubserver/data/other_version_api.json "products", by trade_product_id); no purchase is owned and
 * the purchase screen is not there (BILLING_UNAVAILABLE), so the purchases listener is never called.
 * A Purchase exists only where a test makes one (new Purchase(json, signature)).
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    private static final BillingResult UNAVAILABLE = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK);
    private boolean ready;

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(OK);
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(ready ? OK : UNAVAILABLE, new ArrayList<>());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        try (InputStream in = BillingClient.class.getClassLoader().getResourceAsStream("stubserver/data/other_version_api.json")) {
            JSONArray products = in == null ? new JSONArray() : new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("products");
            for (int i = 0; i < products.length(); i++) {
                JSONObject p = products.getJSONObject(i);
                if (params.getSkusList().contains(p.getString("trade_product_id"))) {
                    found.add(new SkuDetails(new JSONObject().put("productId", p.getString("trade_product_id")).put("title", p.getString("product_name"))
                            .put("description", p.getString("product_desc")).put("price", String.format(Locale.ROOT, "¥%.2f", p.getInt("product_price") / 100.0)).toString()));
                }
            }
        } catch (Exception e) {
            listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.ERROR), found);
            return;
        }
        listener.onSkuDetailsResponse(ready ? OK : UNAVAILABLE, found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return UNAVAILABLE;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(UNAVAILABLE, params.getPurchaseToken());
    }
}
