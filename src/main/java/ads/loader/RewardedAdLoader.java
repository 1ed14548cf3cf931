package ads.loader;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.OooO0O0_2;
import com.unity3d.scar.adapter.common.OooO0o_2;
import com.unity3d.scar.adapter.common.OooOOO_2;

import ads.AdConfig;
import ads.AdShowable;
import ads.AdLoadListener;

import ads.request.RequestFactory;

public class RewardedAdLoader extends BaseAdLoader<RewardedAd> implements AdShowable {

    public RewardedAdLoader(Context context, RequestFactory requestBuilder, AdConfig adConfig,
            OooO0o_2 errorHandler, OooOOO_2 unityListener) {
        super(context, adConfig, requestBuilder, errorHandler);
        listenerHolder = new RewardedListenerHolder(unityListener, this);
    }

    @Override
    public void showAd(Activity activity) {
        if (ad != null) {
            // The reward listener is handed to show() so earned rewards reach unityListener.
            ad.show(activity, ((RewardedListenerHolder) listenerHolder).getRewardListener());
        } else {
            // Without a loaded ad, nothing is shown and the error goes to errorHandler.
            errorHandler.handleError(OooO0O0_2.OooO00o(adConfig));
        }
    }

    @Override
    public void performLoad(AdRequest request, AdLoadListener callback) {
        // The callback argument is not used here; loadAd already stored it in listenerHolder,
        // whose load callback invokes it.
        RewardedAd.load(context, adConfig.getAdUnitId(), request,
                ((RewardedListenerHolder) listenerHolder).getLoadCallback());
    }
}
