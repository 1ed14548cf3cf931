/*
 * Bridges the SDK's interstitial load and full-screen callbacks to the adapter callback. On a load
 * it stores the ad in the adapter, notifies the adapter callback, attaches the full-screen
 * callback to the ad, and then notifies the optional load listener. Full-screen events are renamed
 * on the way: dismissal becomes onAdClosed and showing becomes onAdOpened.
 */
package ads.adapter;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialCallbacks extends AdListenerHolder {
   public final com.unity3d.scar.adapter.common.InterstitialAdListener adapterCallback;
   public final InterstitialAdAdapter adapter;
   public final InterstitialAdLoadCallback loadCallback;
   public final FullScreenContentCallback fullScreenCallback;

   public InterstitialCallbacks(com.unity3d.scar.adapter.common.InterstitialAdListener adapterCallback, InterstitialAdAdapter adapter) {
      super(0);
      // The anonymous callbacks read the fields only when the SDK invokes them, which is after
      // this constructor has assigned every field, so the assignment order here does not matter.
      this.loadCallback = new InterstitialAdLoadCallback() {
         public void onAdFailedToLoad(@NonNull LoadAdError error) {
            super.onAdFailedToLoad(error);
            // The whole error string from toString is forwarded, not just the message, and the
            // optional load listener hears nothing of failures.
            InterstitialCallbacks.this.adapterCallback.onAdFailedToLoad(error.getCode(), error.toString());
         }

         public void onAdLoaded(@NonNull InterstitialAd ad) {
            super.onAdLoaded(ad);
            // The ad is stored before adapterCallback hears of the load, so showAd can show it
            // at once.
            InterstitialCallbacks.this.adapter.setAd(ad);
            InterstitialCallbacks.this.adapterCallback.onAdLoaded();
            // Each loaded ad gets the same full-screen callback, so every show reports through
            // this one adapter callback.
            ad.setFullScreenContentCallback(InterstitialCallbacks.this.fullScreenCallback);
            // Set only when loadAd was given a non-null listener; it is notified last, after the
            // ad is stored and the full-screen callback is attached.
            if (InterstitialCallbacks.this.listener != null) {
               InterstitialCallbacks.this.listener.onAdLoaded();
            }

         }
      };
      this.fullScreenCallback = new FullScreenContentCallback() {
         public void onAdClicked() {
            super.onAdClicked();
            InterstitialCallbacks.this.adapterCallback.onAdClicked();
         }

         public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            InterstitialCallbacks.this.adapterCallback.onAdClosed();
         }

         public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
            super.onAdFailedToShowFullScreenContent(error);
            // Show failures go to onAdFailedToShow, kept apart from load failures.
            InterstitialCallbacks.this.adapterCallback.onAdFailedToShow(error.getCode(), error.toString());
         }

         public void onAdImpression() {
            super.onAdImpression();
            InterstitialCallbacks.this.adapterCallback.onAdImpression();
         }

         public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            InterstitialCallbacks.this.adapterCallback.onAdOpened();
         }
      };
      this.adapterCallback = adapterCallback;
      this.adapter = adapter;
   }

   public InterstitialAdLoadCallback getLoadCallback() {
      return this.loadCallback;
   }
}
