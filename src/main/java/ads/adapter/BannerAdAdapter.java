/*
 * Wraps a banner AdView placed inside a RelativeLayout supplied by the caller. The constructor
 * creates the view and a BannerCallbacks that relays SDK events. loadAdRequest attaches the view,
 * sets the size and unit id only if they are unset, and then loads. destroy detaches the view, and
 * BannerCallbacks calls it when a load fails.
 */
package ads.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.request.AdRequestFactory;

import adcore.AdParams;
import adcore.AdLoadListener;

public class BannerAdAdapter extends BaseAdAdapter<AdView> {
   public RelativeLayout container;
   public AdView adView;
   public int width;
   public int height;

   public BannerAdAdapter(Context context, RelativeLayout container, AdRequestFactory requestFactory, AdParams adConfig, int width, int height, com.unity3d.scar.adapter.common.AdErrorHandler errorHandler, com.unity3d.scar.adapter.common.BannerAdListener adapterCallback) {
      super(context, adConfig, requestFactory, errorHandler);
      this.container = container;
      this.width = width;
      this.height = height;
      this.adView = new AdView(context);
      this.callbacks = new BannerCallbacks(adapterCallback, this);
   }

   @Override
   public void loadAdRequest(AdRequest request, AdLoadListener listener) {
      ViewGroup group = this.container;
      // With no container, nothing is loaded and no callback ever fires.
      if (group != null && this.adView != null) {
         // Checking getParent keeps a reload from adding the same view to a parent a second time,
         // which Android rejects with an exception.
         if (this.adView.getParent() == null) {
            group.addView(this.adView);
         }
         // Size and unit id are set only on the first load, so later loads keep the first values;
         // for example, width 320 and height 50 become a 320 by 50 AdSize.
         if (this.adView.getAdSize() == null) {
            this.adView.setAdSize(new AdSize(this.width, this.height));
         }
         if (this.adView.getAdUnitId() == null) {
            this.adView.setAdUnitId(this.adConfig.getAdUnitId());
         }
         // The listener argument is not used here, and the AdView gets the same AdListener
         // instance on every load.
         this.adView.setAdListener(((BannerCallbacks)this.callbacks).getListener());
         this.adView.loadAd(request);
      }

   }

   /**
    * Only detaches the view from its container; the AdView object stays referenced and can be
    * attached again by the next load.
    */
   public void destroy() {
      ViewGroup group = this.container;
      if (group != null && this.adView != null) {
         group.removeView(this.adView);
      }

   }
}
