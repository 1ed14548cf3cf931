/*
 * Turns the SDK's banner AdListener events into calls on the adapter callback, one to one, calling
 * super first in each. A failed load also detaches the banner through BannerAdAdapter.destroy
 * before the error code and message go on. The inherited listener field is never read here.
 */
package ads.adapter;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerCallbacks extends AdListenerHolder {
   public final com.unity3d.scar.adapter.common.BannerAdListener adapterCallback;
   public final BannerAdAdapter adapter;
   /**
    * One instance is created per BannerCallbacks and handed to the AdView by
    * BannerAdAdapter.loadAdRequest.
    */
   public final AdListener listener = new AdListener() {
      public void onAdClicked() {
         super.onAdClicked();
         BannerCallbacks.this.adapterCallback.onAdClicked();
      }

      public void onAdClosed() {
         super.onAdClosed();
         BannerCallbacks.this.adapterCallback.onAdClosed();
      }

      public void onAdFailedToLoad(@NonNull LoadAdError error) {
         super.onAdFailedToLoad(error);
         // Take the banner view out of its container before reporting the failure
         BannerCallbacks.this.adapter.destroy();
         // Only getMessage is forwarded here, while the full-screen callbacks forward toString.
         BannerCallbacks.this.adapterCallback.onAdFailedToLoad(error.getCode(), error.getMessage());
      }

      public void onAdImpression() {
         super.onAdImpression();
         BannerCallbacks.this.adapterCallback.onAdImpression();
      }

      public void onAdOpened() {
         super.onAdOpened();
         BannerCallbacks.this.adapterCallback.onAdOpened();
      }

      public void onAdLoaded() {
         super.onAdLoaded();
         BannerCallbacks.this.adapterCallback.onAdLoaded();
      }
   };

   public BannerCallbacks(com.unity3d.scar.adapter.common.BannerAdListener adapterCallback, BannerAdAdapter adapter) {
      // The int constructor of AdListenerHolder leaves listener null until setListener is called.
      super(0);
      this.adapterCallback = adapterCallback;
      this.adapter = adapter;
   }

   public AdListener getListener() {
      return this.listener;
   }
}
