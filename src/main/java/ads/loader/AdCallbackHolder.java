/*
 * Holds the optional load listener that BaseAdLoader.loadAd stores and that the interstitial and
 * rewarded load callbacks notify after a successful load.
 */
package ads.loader;

import ads.AdLoadListener;

public class AdCallbackHolder {
    public AdLoadListener callback;

    public AdCallbackHolder() {}

    public AdCallbackHolder(int unused) {}

    public void setCallback(AdLoadListener callback) {
        this.callback = callback;
    }
}
