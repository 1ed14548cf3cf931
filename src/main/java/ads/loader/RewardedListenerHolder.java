/*
 * Builds three callbacks that send Google rewarded-ad events to a Unity RewardedAdListener. The
 * load callback goes to RewardedAd.load, the content callback is attached to each loaded ad, and
 * the reward listener is handed to show. On a successful load the steps run in this order: notify
 * Unity, attach the content callback, store the ad in the loader for showAd, then notify the
 * optional listener kept by AdCallbackHolder. Load failures reach only the Unity listener.
 * Show-time events reach Unity as they happen: opened, failed to show, closed, clicked and
 * impression. An earned reward is reported with no details.
 */
package ads.loader;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.RewardedAdListener;

/**
 * Responsible for organizing and instantiating all of the callbacks for the {@link
 * RewardedAd}.
 */
public class RewardedListenerHolder extends AdCallbackHolder {
    public final RewardedAdListener unityListener;
    public final RewardedAdLoadCallback loadCallback;
    public final FullScreenContentCallback contentCallback;
    public final OnUserEarnedRewardListener rewardListener;
    public final RewardedAdLoader loader;

    public RewardedListenerHolder(RewardedAdListener listener, RewardedAdLoader loader) {
        super(0);
        unityListener = listener;

        loadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                super.onAdLoaded(ad);
                unityListener.onAdLoaded();
                // contentCallback is assigned later in the constructor. It is read only when a
                // load completes, so it is set by then.
                ad.setFullScreenContentCallback(contentCallback);
                loader.setAd(ad);
                // callback is the inherited listener set by loadAd. It is null if loadAd has never
                // been given one.
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                super.onAdFailedToLoad(error);
                // Reports the error's toString(). The listener stored by loadAd gets no failure
                // call.
                unityListener.onAdFailedToLoad(error.getCode(), error.toString());
            }
        };

        // The RewardItem is ignored, so Unity learns that a reward was earned but not its type or
        // amount.
        rewardListener = new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem item) {
                unityListener.onUserEarnedReward();
            }
        };

        contentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                unityListener.onAdOpened();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
                super.onAdFailedToShowFullScreenContent(error);
                // The show failure also passes toString() as its message.
                unityListener.onAdFailedToShow(error.getCode(), error.toString());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                unityListener.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                unityListener.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                unityListener.onAdImpression();
            }
        };
        // The callbacks read loader only when invoked, so assigning it last is fine.
        this.loader = loader;
    }

    public OnUserEarnedRewardListener getRewardListener() {
        return rewardListener;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }
}
