/*
 * Sends the once-only impression and loaded signals for an ad session, routing them through the
 * session's state publisher. createAdEvents builds an instance and registers it on that publisher.
 * It refuses a session that already has one or has finished.
 */
package adsession;

import androidx.annotation.NonNull;

import com.iab.omid.library.unity3d.adsession.media.VastProperties;

import app.device.Validator;

public final class AdEvents {

    public final AdSessionImpl adSession;

    public AdEvents(AdSessionImpl adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        AdSessionImpl adSessionImpl = (AdSessionImpl) adSession;
        Validator.checkNotNull(adSession, "AdSession is null");
        Validator.checkAdEventsNotSet(adSessionImpl);
        Validator.checkSessionNotFinished(adSessionImpl);
        AdEvents adEvents = new AdEvents(adSessionImpl);
        adSessionImpl.getAdSessionStatePublisher().setAdEvents(adEvents);
        return adEvents;
    }

    /**
     * If the session has not started, this starts it and ignores any exception from starting. The
     * impression is sent only when the session ends up active, so a failed start sends nothing.
     */
    public void impressionOccurred() {
        Validator.checkSessionNotFinished(this.adSession);
        Validator.checkNativeImpression(this.adSession);
        if (!this.adSession.isActive()) {
            try {
                this.adSession.start();
            } catch (Exception unused) {
            }
        }
        if (this.adSession.isActive()) {
            this.adSession.sendImpression();
        }
    }

    public void loaded() {
        Validator.checkSessionActive(this.adSession);
        Validator.checkNativeImpression(this.adSession);
        this.adSession.signalLoaded();
    }

    /**
     * Unlike loaded, this forwards the VAST properties as JSON. Both methods share the session's
     * once-only loaded guard.
     */
    public void loadedWithVastProperties(@NonNull VastProperties vastProperties) {
        Validator.checkNotNull(vastProperties, "VastProperties is null");
        Validator.checkSessionActive(this.adSession);
        Validator.checkNativeImpression(this.adSession);
        this.adSession.sendLoaded(vastProperties.toJsonObject());
    }
}
