/*
 * Builds AdMob requests that always carry the configured request agent and the AdMob network
 * extras bundle; a non-empty ad string is added on top of these.
 */
package ads.request;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import adconfig.AdConfig;

public class RequestFactory {
   public AdConfig config;

   public RequestFactory(AdConfig config) {
      this.config = config;
   }

   public AdRequest buildRequest() {
      return this.newRequestBuilder().build();
   }

   public AdRequest buildRequestWithAdString(String adString) {
      // An empty string falls back to the plain request, while a null string would throw on
      // isEmpty.
      return adString.isEmpty() ? this.buildRequest() : this.newRequestBuilder().setAdString(adString).build();
   }

   public AdRequest.Builder newRequestBuilder() {
      return (new AdRequest.Builder()).setRequestAgent(this.config.getRequestAgent()).addNetworkExtrasBundle(AdMobAdapter.class, this.config.getNetworkExtras());
   }
}
