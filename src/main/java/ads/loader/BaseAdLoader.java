/*
 * Shared load path for the ad loaders. loadAd builds an AdRequest from the config's ad string,
 * records the caller's listener on the subclass's listenerHolder, and hands both to performLoad.
 * Subclasses must assign listenerHolder in their constructors, or loadAd throws a
 * NullPointerException. Full-screen loaders get the loaded ad back through setAd, which their show
 * methods then use.
 */
package ads.loader;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.scar.adapter.common.AdErrorHandler;

import ads.AdConfig;
import ads.AdLoader;
import ads.AdLoadListener;

import ads.request.RequestFactory;

public abstract class BaseAdLoader<T> implements AdLoader {
    public Context context;
    public RequestFactory requestBuilder;
    public AdErrorHandler errorHandler;
    public AdConfig adConfig;
    /**
     * Null until a load callback calls setAd, and show methods check for that.
     */
    public T ad;
    public AdCallbackHolder listenerHolder;

    public BaseAdLoader(Context context, AdConfig adConfig, RequestFactory requestBuilder,
            AdErrorHandler errorHandler) {
        this.context = context;
        this.adConfig = adConfig;
        this.requestBuilder = requestBuilder;
        this.errorHandler = errorHandler;
    }

    @Override
    public void loadAd(AdLoadListener callback) {
        AdRequest request = requestBuilder.buildRequestWithAdString(adConfig.getAdString());
        // A null callback leaves any earlier listener on the holder in place rather than clearing
        // it.
        if (callback != null) {
            this.listenerHolder.setCallback(callback);
        }
        performLoad(request, callback);
    }

    /**
     * Called from the subclasses' load callbacks when a load succeeds.
     */
    public void setAd(T ad) {
        this.ad = ad;
    }

    public abstract void performLoad(AdRequest request, AdLoadListener callback);
}
