/*
 * Abstract public face of an ad measurement session. Callers get one from the static factory,
 * which always returns AdSessionImpl, and other classes here cast it back to that type.
 */
package adsession;

import android.view.View;

import androidx.annotation.Nullable;

import adsession2.AbstractAdSession;

import app.device.Validator;

public abstract class AdSession {

    /**
     * Activation is checked before the arguments, so an inactive SDK fails first even when the
     * arguments are null.
     */
    public static AdSession createAdSession(AdSessionConfiguration adSessionConfiguration, AdSessionContext adSessionContext) {
        Validator.checkActivated();
        Validator.checkNotNull(adSessionConfiguration, "AdSessionConfiguration is null");
        Validator.checkNotNull(adSessionContext, "AdSessionContext is null");
        return new AdSessionImpl(adSessionConfiguration, adSessionContext);
    }

    public abstract void addFriendlyObstruction(View view, ObstructionPurpose purpose, @Nullable String str);

    public abstract void error(ErrorType errorType, String str);

    public abstract void finish();

    /**
     * Returns the publisher that forwards session events; AdSessionImpl sets it to null on finish.
     */
    public abstract AbstractAdSession getAdSessionStatePublisher();

    public abstract String getAdSessionId();

    public abstract void registerObstructionListener(ObstructionListener listener);

    public abstract void removeAllFriendlyObstructions();

    public abstract void removeFriendlyObstruction(View view);

    public abstract void setAdView(View view);

    public abstract void start();
}
