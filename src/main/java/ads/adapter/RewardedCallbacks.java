/*
 * Bridges the SDK's rewarded load, reward and full-screen callbacks to the adapter callback. On a
 * load it stores the ad in the adapter, notifies the adapter callback, attaches the full-screen
 * callback, and then notifies the optional load listener. The reward listener is not attached at
 * load time: RewardedAdAdapter.showAd passes it to show. Full-screen events are renamed on the
 * way, so dismissal becomes onAdClosed and showing becomes onAdOpened.
 */
package ads.adapter;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedCallbacks extends AdListenerHolder {
   public final com.unity3d.scar.adapter.common.RewardedAdListener adapterCallback;
   public final RewardedAdAdapter adapter;
   public final RewardedAdLoadCallback loadCallback;
   public final OnUserEarnedRewardListener rewardListener;
   public final FullScreenContentCallback fullScreenCallback;

   public RewardedCallbacks(com.unity3d.scar.adapter.common.RewardedAdListener adapterCallback, RewardedAdAdapter adapter) {
      super(0);
      // The anonymous callbacks read the fields only when invoked, which is after this constructor
      // has assigned them all, so building them before adapterCallback is set works.
      this.loadCallback = new RewardedAdLoadCallback() {
         public void onAdFailedToLoad(@NonNull LoadAdError error) {
            super.onAdFailedToLoad(error);
            // The whole error string from toString is forwarded, and the optional load listener is
            // not told of failures.
            RewardedCallbacks.this.adapterCallback.onAdFailedToLoad(error.getCode(), error.toString());
         }

         public void onAdLoaded(@NonNull RewardedAd ad) {
            super.onAdLoaded(ad);
            // The ad is stored before adapterCallback hears of the load, so showAd can show it
            // at once.
            RewardedCallbacks.this.adapter.setAd(ad);
            RewardedCallbacks.this.adapterCallback.onAdLoaded();
            // Each loaded ad gets the same full-screen callback, so every show reports through
            // this one adapter callback.
            ad.setFullScreenContentCallback(RewardedCallbacks.this.fullScreenCallback);
            // Non-null only if loadAd received a listener; it is called after the ad is stored and
            // the callbacks are attached.
            if (RewardedCallbacks.this.listener != null) {
               RewardedCallbacks.this.listener.onAdLoaded();
            }

         }
      };
      this.rewardListener = new OnUserEarnedRewardListener() {
         // The RewardItem's type and amount are dropped; the adapter callback only learns that a
         // reward was earned.
         public void onUserEarnedReward(@NonNull RewardItem item) {
            RewardedCallbacks.this.adapterCallback.onUserEarnedReward();
         }
      };
      this.fullScreenCallback = new FullScreenContentCallback() {
         public void onAdClicked() {
            super.onAdClicked();
            RewardedCallbacks.this.adapterCallback.onAdClicked();
         }

         public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            RewardedCallbacks.this.adapterCallback.onAdClosed();
         }

         public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
            super.onAdFailedToShowFullScreenContent(error);
            // Show failures go to onAdFailedToShow, separate from load failures.
            RewardedCallbacks.this.adapterCallback.onAdFailedToShow(error.getCode(), error.toString());
         }

         public void onAdImpression() {
            super.onAdImpression();
            RewardedCallbacks.this.adapterCallback.onAdImpression();
         }

         public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            RewardedCallbacks.this.adapterCallback.onAdOpened();
         }
      };
      this.adapterCallback = adapterCallback;
      this.adapter = adapter;
   }

   public OnUserEarnedRewardListener getRewardListener() {
      return this.rewardListener;
   }

   public RewardedAdLoadCallback getLoadCallback() {
      return this.loadCallback;
   }
}
