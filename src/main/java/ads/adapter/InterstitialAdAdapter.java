/*
 * Loads and shows an interstitial ad. loadAdRequest starts an asynchronous load, and its callback
 * stores the result with setAd. showAd shows the stored ad, or reports a not-loaded error to the
 * error handler if no ad has arrived yet.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.request.AdRequestFactory;

import adcore.AdParams;
import adcore.FullScreenAd;
import adcore.AdLoadListener;

public class InterstitialAdAdapter extends BaseAdAdapter<InterstitialAd> implements FullScreenAd {
   public InterstitialAdAdapter(Context context, AdRequestFactory requestFactory, AdParams adConfig, com.unity3d.scar.adapter.common.AdErrorHandler errorHandler, com.unity3d.scar.adapter.common.InterstitialAdListener adapterCallback) {
      super(context, adConfig, requestFactory, errorHandler);
      this.callbacks = new InterstitialCallbacks(adapterCallback, this);
   }

   @Override
   public void showAd(Activity activity) {
      // Nothing here clears ad after it is shown, so a later call passes the same object to show
      // again rather than reporting not loaded.
      if (this.ad != null) {
         ((InterstitialAd)this.ad).show(activity);
      } else {
         this.errorHandler.handleError(com.unity3d.scar.adapter.common.AdErrors.notLoaded(this.adConfig));
      }

   }

   @Override
   public void loadAdRequest(AdRequest request, AdLoadListener listener) {
      // The listener argument is not used here; it reaches the load callback through the callbacks
      // holder that loadAd filled.
      InterstitialAd.load(this.context, this.adConfig.getAdUnitId(), request, ((InterstitialCallbacks)this.callbacks).getLoadCallback());
   }
}
