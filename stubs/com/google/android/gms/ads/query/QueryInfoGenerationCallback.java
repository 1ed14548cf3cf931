// Stands in for Google Mobile Ads' query.QueryInfoGenerationCallback (com.google.android.gms:play-services-ads-lite, served, but an ads SDK that stays out of the build): the outcome of generating a bidding query.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String errorMessage) {
    }
}
