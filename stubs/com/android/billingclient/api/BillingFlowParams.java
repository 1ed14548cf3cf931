// Stands in for Google Play Billing's BillingFlowParams (com.android.billingclient, a billing service not rebuilt here): what a purchase screen would sell.
package com.android.billingclient.api;

public class BillingFlowParams {

    public static final class Builder {
        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public Builder setAccountId(String accountId) {
            return this;
        }

        public Builder setDeveloperId(String developerId) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
