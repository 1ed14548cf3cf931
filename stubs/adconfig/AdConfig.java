// Stands in for the Unity SCAR adapter's ad configuration (adconfig.AdConfig, not in the build): the request agent and AdMob extras an ad request carries.
package adconfig;

import android.os.Bundle;

public class AdConfig {
    private final String requestAgent;
    private final Bundle networkExtras;

    public AdConfig(String requestAgent, Bundle networkExtras) {
        this.requestAgent = requestAgent;
        this.networkExtras = networkExtras;
    }

    public String getRequestAgent() {
        return requestAgent;
    }

    public Bundle getNetworkExtras() {
        return networkExtras;
    }
}
