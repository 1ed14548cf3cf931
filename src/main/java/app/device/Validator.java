/*
 * Guard methods that throw when a call would break an ad session's rules. Argument checks throw
 * IllegalArgumentException, while lifecycle, activation and ownership checks throw
 * IllegalStateException. The session checks read the started and finished flags and the ownership
 * flags from AdSessionImpl. The events checks ask the session's state publisher whether AdEvents
 * or MediaEvents are already attached, so that each can be created only once.
 */
package app.device;

import android.text.TextUtils;

import sdk.OmidActivation;

import adsession.AdSessionImpl;
import adsession.CreativeType;
import adsession.ImpressionType;
import adsession.Owner;

public class Validator {

    public static void checkSessionStarted(AdSessionImpl adSession) {
        if (!adSession.isStarted()) {
            throw new IllegalStateException("AdSession is not started");
        }
    }

    public static void checkActivated() {
        if (!OmidActivation.isActivated()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
    }

    public static void checkNotNull(Object val, String message) {
        if (val == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * A string exactly at the limit passes; for example, a limit of 256 accepts 256 characters and
     * rejects 257. A null string throws NullPointerException instead.
     */
    public static void checkMaxLength(String str, int length, String message) {
        if (str.length() > length) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Both null and "" are rejected.
     */
    public static void checkNotEmpty(String str, String message) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * The started check runs first, so a session that was never started fails with "not started"
     * before the finished check is reached.
     */
    public static void checkSessionActive(AdSessionImpl adSession) {
        checkSessionStarted(adSession);
        checkSessionNotFinished(adSession);
    }

    /**
     * NONE is rejected for every type. The two later checks reject only a NATIVE owner, so any
     * other owner passes them.
     */
    public static void checkImpressionOwners(Owner impressionOwner, ImpressionType impressionType, CreativeType creativeType) {
        if (impressionOwner == Owner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        // A NATIVE impression owner may not use DEFINED_BY_JAVASCRIPT for either type.
        if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT && impressionOwner == Owner.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && impressionOwner == Owner.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
    }

    public static void checkSessionNotFinished(AdSessionImpl adSession) {
        if (adSession.isFinished()) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    public static void checkSessionNotStarted(AdSessionImpl adSession) {
        if (adSession.isStarted()) {
            throw new IllegalStateException("AdSession is started");
        }
    }

    public static void checkNativeImpression(AdSessionImpl adSession) {
        // The configuration's native viewability flag is its native impression ownership; media
        // events ownership is checkMediaAllowed's.
        if (!adSession.isNativeViewabilityEnabled()) {
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
        }
    }

    /**
     * Called before MediaEvents is created, so a session without media events enabled can never
     * obtain one.
     */
    public static void checkMediaAllowed(AdSessionImpl adSession) {
        if (!adSession.isMediaEventsEnabled()) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
    }

    /**
     * Keeps AdEvents to one per session: once the publisher reports one attached, a second
     * creation fails here.
     */
    public static void checkAdEventsNotSet(AdSessionImpl adSession) {
        if (adSession.getAdSessionStatePublisher().getAdEvents() != null) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
    }

    public static void checkMediaEventsNotSet(AdSessionImpl adSession) {
        if (adSession.getAdSessionStatePublisher().getMediaEvents() != null) {
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
    }
}
