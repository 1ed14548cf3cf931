/*
 * Loads a banner by attaching one AdView to a caller-supplied container, then sizing it and
 * loading it with the request built by BaseAdLoader. The constructor creates the AdView and a
 * BannerListenerHolder, whose AdListener forwards banner events to the Unity listener. performLoad
 * installs that AdListener on the view before each load. If a load fails, the holder calls
 * removeBanner, which takes the view back out of the container. The loaded banner lives in adView,
 * and this class never calls setAd.
 */
package ads.loader;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.AdErrorHandler;
import com.unity3d.scar.adapter.common.BannerAdListener;

import ads.AdConfig;
import ads.AdLoadListener;

import ads.request.RequestFactory;

public class BannerAdLoader extends BaseAdLoader<AdView> {
    public RelativeLayout container;
    public AdView adView;
    public int width;
    public int height;

    public BannerAdLoader(Context context, RelativeLayout container, RequestFactory requestBuilder,
            AdConfig adConfig, int width, int height, AdErrorHandler errorHandler,
            BannerAdListener unityListener) {
        super(context, adConfig, requestBuilder, errorHandler);
        this.container = container;
        this.width = width;
        this.height = height;
        adView = new AdView(context);
        // listenerHolder must be assigned here, because BaseAdLoader.loadAd calls setCallback on
        // it before performLoad runs.
        listenerHolder = new BannerListenerHolder(unityListener, this);
    }

    @Override
    public void performLoad(AdRequest request, AdLoadListener callback) {
        // If the container is null, nothing is loaded and no listener is ever told, so the caller
        // gets no success or failure event.
        if (container != null && adView != null) {
            // The parent check stops a second load from adding the same view again, since
            // Android's ViewGroup.addView throws when a child already has a parent.
            if (adView.getParent() == null) {
                container.addView(adView);
            }
            // AdView needs its size and unit id set once before loadAd; width and height are in
            // density-independent pixels.
            if (adView.getAdSize() == null) {
                adView.setAdSize(new AdSize(width, height));
                adView.setAdUnitId(adConfig.getAdUnitId());
            }
            // The listener is set again on every load. The callback passed to this method is not
            // used here.
            adView.setAdListener(((BannerListenerHolder) listenerHolder).getListener());
            adView.loadAd(request);
        }
    }

    /**
     * Called by BannerListenerHolder when a load fails. A later performLoad re-adds the view
     * because its parent is then null.
     */
    public void removeBanner() {
        if (container != null && adView != null) {
            container.removeView(adView);
        }
    }
}
