/*
 * Loads and shows a rewarded ad. The constructor wires a RewardedListenerHolder, and performLoad
 * starts the asynchronous RewardedAd.load with that holder's load callback. On success the
 * callback stores the ad through setAd. showAd shows the stored ad and passes the holder's reward
 * listener, or it reports a not-loaded error when no load has succeeded.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.AdErrors;
import com.unity3d.scar.adapter.common.AdErrorHandler;
import com.unity3d.scar.adapter.common.RewardedAdListener;

import ads.AdConfig;
import ads.AdShowable;
import ads.AdLoadListener;

import ads.request.RequestFactory;

public class RewardedAdLoader extends BaseAdLoader<RewardedAd> implements AdShowable {

    public RewardedAdLoader(Context context, RequestFactory requestBuilder, AdConfig adConfig,
            AdErrorHandler errorHandler, RewardedAdListener unityListener) {
        super(context, adConfig, requestBuilder, errorHandler);
        listenerHolder = new RewardedListenerHolder(unityListener, this);
    }

    @Override
    public void showAd(Activity activity) {
        if (ad != null) {
            // The reward listener has to be passed at show time; that is how an earned reward
            // reaches Unity's onUserEarnedReward.
            ad.show(activity, ((RewardedListenerHolder) listenerHolder).getRewardListener());
        } else {
            errorHandler.handleError(AdErrors.notLoaded(adConfig));
        }
    }

    @Override
    public void performLoad(AdRequest request, AdLoadListener callback) {
        // The callback parameter is unused here; it already sits on the holder, put there by
        // BaseAdLoader.loadAd.
        RewardedAd.load(context, adConfig.getAdUnitId(), request,
                ((RewardedListenerHolder) listenerHolder).getLoadCallback());
    }
}
