// Stands in for Google Mobile Ads' query.QueryInfo (com.google.android.gms:play-services-ads-lite, served, but an ads SDK that stays out of the build): a bidding query string; none is generated here.
package com.google.android.gms.ads.query;

public class QueryInfo {
    private final String query;

    public QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
