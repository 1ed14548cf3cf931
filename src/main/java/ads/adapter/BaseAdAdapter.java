/*
 * Shared base for the banner, interstitial and rewarded adapters. It keeps the context, ad
 * parameters, request factory, error handler and the loaded ad. loadAd builds a request from the
 * configured ad string, records a non-null listener on the subclass's callbacks, and then hands
 * off to loadAdRequest.
 */
package ads.adapter;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import app.ads.request.AdRequestFactory;

import adcore.AdLoader;
import adcore.AdParams;
import adcore.AdLoadListener;

public abstract class BaseAdAdapter<T> implements AdLoader {
   /**
    * Each subclass constructor assigns this, and loadAd dereferences it, so it must be set before
    * the first load.
    */
   public AdListenerHolder callbacks;
   public Context context;
   public T ad;
   public AdParams adConfig;
   public com.unity3d.scar.adapter.common.AdErrorHandler errorHandler;
   public AdRequestFactory requestFactory;

   public BaseAdAdapter(Context context, AdParams adConfig, AdRequestFactory requestFactory, com.unity3d.scar.adapter.common.AdErrorHandler errorHandler) {
      this.context = context;
      this.adConfig = adConfig;
      this.requestFactory = requestFactory;
      this.errorHandler = errorHandler;
   }

   public abstract void loadAdRequest(AdRequest request, AdLoadListener listener);

   @Override
   public void loadAd(AdLoadListener listener) {
      AdRequest request = this.requestFactory.createRequestWithAdString(this.adConfig.getAdString());
      // A null listener leaves any earlier listener in place rather than clearing it.
      if (listener != null) {
         this.callbacks.setListener(listener);
      }
      this.loadAdRequest(request, listener);
   }

   public void setAd(T ad) {
      this.ad = ad;
   }
}
