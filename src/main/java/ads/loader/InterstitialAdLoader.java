/*
 * Loads and shows an interstitial ad. The constructor wires an InterstitialListenerHolder.
 * performLoad starts the asynchronous InterstitialAd.load with that holder's load callback, and on
 * success the callback stores the ad through setAd. showAd then shows the stored ad. If no load
 * has succeeded yet, it reports a not-loaded error through errorHandler.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.scar.adapter.common.AdErrors;
import com.unity3d.scar.adapter.common.AdErrorHandler;
import com.unity3d.scar.adapter.common.InterstitialAdListener;

import ads.AdConfig;
import ads.AdShowable;
import ads.AdLoadListener;

import ads.request.RequestFactory;

public class InterstitialAdLoader extends BaseAdLoader<InterstitialAd> implements AdShowable {

    public InterstitialAdLoader(Context context, RequestFactory requestBuilder, AdConfig adConfig,
            AdErrorHandler errorHandler, InterstitialAdListener unityListener) {
        super(context, adConfig, requestBuilder, errorHandler);
        listenerHolder = new InterstitialListenerHolder(unityListener, this);
    }

    @Override
    public void showAd(Activity activity) {
        if (ad != null) {
            // ad is not reset here after showing, so a second showAd call uses the same ad object
            // again.
            ad.show(activity);
        } else {
            errorHandler.handleError(AdErrors.notLoaded(adConfig));
        }
    }

    @Override
    public void performLoad(AdRequest request, AdLoadListener callback) {
        // The callback parameter is not used here; it reaches the holder earlier, through
        // BaseAdLoader.loadAd.
        InterstitialAd.load(context, adConfig.getAdUnitId(), request,
                ((InterstitialListenerHolder) listenerHolder).getLoadCallback());
    }


}
