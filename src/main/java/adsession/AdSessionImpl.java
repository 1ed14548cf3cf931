/*
 * Concrete session that tracks an ad view, friendly obstructions and lifecycle flags, and forwards
 * events to a state publisher chosen from the creative type. Construction registers the session
 * and publishes the configuration. start activates it and publishes volume, last activity and the
 * session start. finish tears everything down and drops the publisher. After finish most mutators
 * return silently, but error throws. Impression and loaded events are each allowed once.
 */
package adsession;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adsession2.AbstractAdSession;
import adsession2.JavaScriptAdSession;
import adsession2.WebViewAdSession;

import app.ads.manager.AppState;
import app.ads.manager.AppStateManager;
import app.ads.manager.SessionRegistry;
import app.ads.manager.ViewSessionInfo;
import app.device.Validator;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import reference.ViewReference;

import org.json.JSONObject;

public class AdSessionImpl extends AdSession {

    /**
     * Detailed reasons must be one or more ASCII letters, digits or spaces. For example, "Close
     * button" matches, while "close-btn" and the empty string do not.
     */
    public static final Pattern ALPHANUMERIC_PATTERN = Pattern.compile("^[a-zA-Z0-9 ]+$");

    public final String adSessionId;
    public final AdSessionConfiguration configuration;
    public final AdSessionContext context;
    public ViewReference adView;
    public final List<ViewSessionInfo> friendlyObstructions = new ArrayList();
    public ObstructionListener obstructionListener;
    public AbstractAdSession statePublisher;
    /**
     * This flag is set only after the publish call returns, so a publisher exception leaves it
     * false.
     */
    public boolean impressionOccurred;
    public boolean loaded;
    /**
     * started never resets, so a finished session cannot restart: start returns early and isActive
     * stays false.
     */
    public boolean started = false;
    public boolean finished = false;

    public AdSessionImpl(AdSessionConfiguration adSessionConfiguration, AdSessionContext adSessionContext) {
        this.configuration = adSessionConfiguration;
        this.context = adSessionContext;
        this.adSessionId = UUID.randomUUID().toString();
        storeAdView(null);
        // HTML and JavaScript creatives publish through the context's WebView. Native creatives
        // get a publisher built from the id-keyed verification resources and the script content.
        this.statePublisher = (adSessionContext.creativeType == CreativeType.HTML || adSessionContext.creativeType == CreativeType.JAVASCRIPT) ? new WebViewAdSession(this.adSessionId, adSessionContext.webView) : new JavaScriptAdSession(this.adSessionId, Collections.unmodifiableMap(adSessionContext.verificationScriptResourcesById), adSessionContext.scriptContent);
        // The publisher is initialized before the session is registered and before the
        // configuration is published.
        this.statePublisher.initialize();
        SessionRegistry.getInstance().registerSession(this);
        this.statePublisher.publishMeasurement(adSessionConfiguration);
    }

    public static void validateView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("FriendlyObstruction is null");
        }
    }

    @Override
    public void removeFriendlyObstruction(View view) {

        // As with most mutators here, a call after finish is silently ignored rather than
        // rejected.
        if (this.finished) {
            return;
        }
        validateView(view);
        ViewSessionInfo findFriendlyObstruction = findFriendlyObstruction(view);
        if (findFriendlyObstruction != null) {
            this.friendlyObstructions.remove(findFriendlyObstruction);
        }
    }

    @Override
    public void addFriendlyObstruction(View view, ObstructionPurpose purpose, @Nullable String str) {
        if (this.finished) {
            return;
        }
        validateView(view);
        validateDetailedReason(str);
        // Duplicates are matched by identity and ignored, keeping the first purpose and reason.
        // For example, adding the same view with CLOSE_AD and then OTHER keeps CLOSE_AD.
        if (findFriendlyObstruction(view) == null) {
            this.friendlyObstructions.add(new ViewSessionInfo(view, purpose, str));
        }
    }

    @Override
    public void error(ErrorType errorType, String str) {
        // Unlike the other mutators, reporting an error on a finished session throws.
        if (this.finished) {
            throw new IllegalStateException("AdSession is finished");
        }
        Validator.checkNotNull(errorType, "Error type is null");
        Validator.checkNotEmpty(str, "Message is null");
        getAdSessionStatePublisher().publishError(errorType, str);
    }

    @Override
    public void finish() {
        if (this.finished) {
            return;
        }
        // Obstructions are cleared before finished is set, because removeAllFriendlyObstructions
        // returns early once finished is true.
        this.adView.clear();
        removeAllFriendlyObstructions();
        this.finished = true;
        // The publisher is read through the getter, so finishSession and clearWebViewRef must run
        // before statePublisher is set to null. Reordering them would throw NullPointerException.
        getAdSessionStatePublisher().finishSession();
        SessionRegistry.getInstance().unregisterSession(this);
        getAdSessionStatePublisher().clearWebViewRef();
        this.statePublisher = null;
        this.obstructionListener = null;
    }

    @Override
    public AbstractAdSession getAdSessionStatePublisher() {
        return this.statePublisher;
    }

    @Override
    public String getAdSessionId() {
        return this.adSessionId;
    }

    @Override
    public void setAdView(View view) {
        if (this.finished) {
            return;
        }

        Validator.checkNotNull(view, "AdView is null");
        // This is an identity check, so setting the current view again does not reset the
        // publisher.
        if (getAdView() == view) {
            return;
        }
        storeAdView(view);
        // A new view resets the publisher state. Then any other registered session still holding
        // this view has its reference cleared, leaving the view with this session only.
        getAdSessionStatePublisher().reset();
        clearOtherSessionsWithView(view);
    }

    @Override
    public void removeAllFriendlyObstructions() {
        if (this.finished) {
            return;
        }
        this.friendlyObstructions.clear();
    }

    @Override
    public void registerObstructionListener(ObstructionListener listener) {
        this.obstructionListener = listener;
    }

    @Override
    public void start() {
        if (this.started) {
            return;
        }
        this.started = true;
        SessionRegistry.getInstance().activateSession(this);
        float deviceVolume = AppStateManager.getInstance().getDeviceVolume();
        this.statePublisher.publishDeviceVolume(deviceVolume);
        this.statePublisher.publishLastActivity(AppState.getInstance().getLastChanged());
        this.statePublisher.startSession(this, this.context);
    }

    public final void validateImpressionOnce() {
        if (this.impressionOccurred) {
            throw new IllegalStateException("Impression event can only be sent once");
        }
    }

    /**
     * Null reasons are allowed. Length is checked before the pattern, so a 51-character
     * alphanumeric string fails on length.
     */
    public final void validateDetailedReason(String str) {
        if (str != null) {
            if (str.length() > 50) {
                throw new IllegalArgumentException("FriendlyObstruction has detailed reason over 50 characters in length");
            } else if (!ALPHANUMERIC_PATTERN.matcher(str).matches()) {
                throw new IllegalArgumentException("FriendlyObstruction has detailed reason that contains characters not in [a-z][A-Z][0-9] or space");
            }
        }
    }

    /**
     * Reports only when a listener is set. It passes only the views whose references still
     * resolve, so the list may be shorter than the input.
     */
    public void notifyObstructionsChanged(List<ViewReference> list) {
        if (hasObstructionListener()) {
            ArrayList<View> arrayList = new ArrayList<>();
            for (ViewReference reference : list) {
                View view = reference.get();
                if (view != null) {
                    arrayList.add(view);
                }
            }
            this.obstructionListener.onObstructionsChanged(this.adSessionId, arrayList);
        }
    }

    /**
     * Validation comes before publishing, so a second call throws before anything is sent.
     * signalLoaded shares the same loaded flag.
     */
    public void sendLoaded(@NonNull JSONObject jSONObject) {
        validateLoadedOnce();
        getAdSessionStatePublisher().publishLoadedEventWithData(jSONObject);
        this.loaded = true;
    }

    public final void validateLoadedOnce() {
        if (this.loaded) {
            throw new IllegalStateException("Loaded event can only be sent once");
        }
    }

    /**
     * A linear scan that compares by reference identity, not equals; it returns null when the view
     * is absent.
     */
    public final ViewSessionInfo findFriendlyObstruction(View view) {
        for (ViewSessionInfo info : this.friendlyObstructions) {
            if (info.getViewRef().get() == view) {
                return info;
            }
        }
        return null;
    }

    public View getAdView() {
        return this.adView.get();
    }

    /**
     * True only between start and finish: false before start and permanently false after finish.
     */
    public boolean isActive() {
        return this.started && !this.finished;
    }

    public List<ViewSessionInfo> getFriendlyObstructions() {
        return this.friendlyObstructions;
    }

    public final void clearOtherSessionsWithView(View view) {
        Collection<AdSessionImpl> s = SessionRegistry.getInstance().getAllSessions();
        if (s != null && !s.isEmpty()) {
            for (AdSessionImpl session : s) {
                if (session != this && session.getAdView() == view) {
                    session.adView.clear();
                }
            }
        }
    }

    public final void storeAdView(View view) {
        this.adView = new ViewReference((Object) view);
    }

    public boolean hasObstructionListener() {
        return this.obstructionListener != null;
    }

    public boolean isMediaEventsEnabled() {
        return this.configuration.isMediaEventsEnabled();
    }

    public boolean isFinished() {
        return this.finished;
    }

    public boolean isNativeViewabilityEnabled() {
        return this.configuration.isNativeViewabilityEnabled();
    }

    public void sendImpression() {
        validateImpressionOnce();
        getAdSessionStatePublisher().publishImpressionEvent();
        this.impressionOccurred = true;
    }

    public boolean isStarted() {
        return this.started;
    }

    public void signalLoaded() {
        validateLoadedOnce();
        getAdSessionStatePublisher().publishLoadedEvent();
        this.loaded = true;

    }
}
