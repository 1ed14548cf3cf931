/*
 * Loads and shows a rewarded ad. loadAdRequest starts an asynchronous load, and its callback
 * stores the result with setAd. showAd shows the stored ad along with the reward listener, or
 * reports a not-loaded error to the error handler if no ad has arrived yet.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.request.AdRequestFactory;

import adcore.AdParams;
import adcore.FullScreenAd;
import adcore.AdLoadListener;

public class RewardedAdAdapter extends BaseAdAdapter<RewardedAd> implements FullScreenAd {
   public RewardedAdAdapter(Context context, AdRequestFactory requestFactory, AdParams adConfig, com.unity3d.scar.adapter.common.AdErrorHandler errorHandler, com.unity3d.scar.adapter.common.RewardedAdListener adapterCallback) {
      super(context, adConfig, requestFactory, errorHandler);
      this.callbacks = new RewardedCallbacks(adapterCallback, this);
   }

   @Override
   public void showAd(Activity activity) {
      // Nothing here clears ad after it is shown, so a later call shows the same object again.
      if (this.ad != null) {
         ((RewardedAd)this.ad).show(activity, ((RewardedCallbacks)this.callbacks).getRewardListener());
      } else {
         this.errorHandler.handleError(com.unity3d.scar.adapter.common.AdErrors.notLoaded(this.adConfig));
      }

   }

   @Override
   public void loadAdRequest(AdRequest request, AdLoadListener listener) {
      // The listener argument is not used here; it reaches the load callback through the callbacks
      // holder that loadAd filled.
      RewardedAd.load(this.context, this.adConfig.getAdUnitId(), request, ((RewardedCallbacks)this.callbacks).getLoadCallback());
   }
}
