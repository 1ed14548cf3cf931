// Stands in for the Unity SCAR adapter's ad configuration as its other copy names it (o0O00000.AdSettings, not in the build): the request agent and AdMob extras an ad request carries.
package o0O00000;

import android.os.Bundle;

public class AdSettings {
    private final String requestAgent;
    private final Bundle networkExtras;

    public AdSettings(String requestAgent, Bundle networkExtras) {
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
