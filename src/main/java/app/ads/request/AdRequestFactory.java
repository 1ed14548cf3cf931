/*
 * Builds AdMob ad requests from the shared AdConfig, so each request carries its request agent and
 * AdMobAdapter network extras. An ad string is added only when a non-empty one is given.
 */
package app.ads.request;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import adconfig.AdConfig;

public class AdRequestFactory {

    public AdConfig settings;

    public AdRequestFactory(AdConfig settings) {
        this.settings = settings;
    }

    public AdRequest createRequest() {
        return createBuilder().build();
    }

    public AdRequest createRequestWithAdString(String adJson) {
        // An empty string falls back to a plain request, so no empty ad string is ever set.
        if (adJson.isEmpty()) {
            return createRequest();
        } else {
            var builder = createBuilder();
            return builder.setAdString(adJson).build();
        }
    }

    /**
     * Both create methods start from here, so settings must be non-null before either is called.
     */
    public AdRequest.Builder createBuilder() {
        return new AdRequest.Builder()
                .setRequestAgent(settings.getRequestAgent())
                .addNetworkExtrasBundle(AdMobAdapter.class, settings.getNetworkExtras());
    }
}
