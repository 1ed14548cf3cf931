/*
 * Collects AdMob query signals for an ad type. collectSignals builds a request, maps the ad type
 * to an AdFormat, and starts QueryInfo.generate with a QueryInfoCallback. That callback feeds a
 * GroupSignalListener wrapping the group and the collection listener. collectSignalsForFormat
 * first looks up the ad string for the type and then follows the same path.
 */
package ads.signal;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import ads.request.RequestFactory;

import adcore.AdType;

import adsignals.SignalCollector;
import adsignals.GroupSignalListener;
import adsignals.SignalCollectorBase;
import adsignals.SignalCollectionListener;

public class SignalAdapter extends SignalCollectorBase implements SignalCollector {
   public RequestFactory requestFactory;

   public SignalAdapter(RequestFactory requestFactory) {
      super(0);
      this.requestFactory = requestFactory;
   }

   @Override
   public void collectSignals(Context context, String adString, AdType adType, com.unity3d.scar.adapter.common.OooO00o_2 group, SignalCollectionListener collectionListener) {
      // The request carries only the agent and the extras; the ad string travels on the callback,
      // not in the request.
      AdRequest request = this.requestFactory.buildRequest();
      // Results arrive asynchronously through this callback, so collectSignals returns before any
      // signal exists.
      QueryInfoCallback callback = new QueryInfoCallback(adString, new GroupSignalListener<>(group, collectionListener));
      QueryInfo.generate(context, this.toAdFormat(adType), request, callback);
   }

   @Override
   public void collectSignalsForFormat(Context context, AdType adType, com.unity3d.scar.adapter.common.OooO00o_2 group, SignalCollectionListener collectionListener) {
      this.collectSignals(context, this.getAdString(adType), adType, group, collectionListener);
   }

   public AdFormat toAdFormat(AdType adType) {
      switch (adType) {
         case BANNER:
            return AdFormat.BANNER;
         case INTERSTITIAL:
            return AdFormat.INTERSTITIAL;
         case REWARDED:
            return AdFormat.REWARDED;
         // Any other ad type maps to AdFormat.UNKNOWN and is still passed to generate.
         default:
            return AdFormat.UNKNOWN;
      }
   }
}
