// Stands in for Google Mobile Ads' AdMobAdapter (com.google.android.gms:play-services-ads-lite, served, but an ads SDK that stays out of the build): only the key that AdMob network extras are filed under.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
