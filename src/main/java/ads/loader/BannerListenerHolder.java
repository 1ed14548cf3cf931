/*
 * Turns Google Mobile Ads banner events into calls on a Unity BannerAdListener, one method per
 * event. BannerAdLoader.performLoad installs the AdListener built here on its AdView. Each
 * override runs the base AdListener method first and then forwards the event. The load listener
 * inherited from AdCallbackHolder is never called here, so for banners a listener given to loadAd
 * is stored but gets no events.
 */
package ads.loader;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.scar.adapter.common.BannerAdListener;

public class BannerListenerHolder extends AdCallbackHolder {

    public final BannerAdListener unityListener;
    public final AdListener listener;
    public final BannerAdLoader bannerLoader;

    public BannerListenerHolder(BannerAdListener listener, BannerAdLoader loader) {
        super(0);
        this.unityListener = listener;
        this.listener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                unityListener.onAdLoaded();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                unityListener.onAdImpression();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                super.onAdFailedToLoad(error);
                // The view is removed from its container before the failure is reported, so a
                // failed banner leaves no empty view in the layout.
                bannerLoader.removeBanner();
                // Passes getMessage(), whereas the full-screen holders pass the error's
                // toString().
                unityListener.onAdFailedToLoad(error.getCode(), error.getMessage());
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                unityListener.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                unityListener.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                unityListener.onAdClicked();
            }
        };
        // The anonymous listener reads bannerLoader only when an event arrives, so assigning it
        // after the listener is built is fine once construction has finished.
        this.bannerLoader = loader;
    }

    public AdListener getListener() {
        return listener;
    }
}
