/*
 * Holds one ad session's id, start time, visibility state and target WebView, and turns each
 * lifecycle step into a call on the OmidJsBridge singleton addressed to that WebView and session
 * id. Callers attach a WebView, start the session, then publish load, impression, media, volume,
 * activity and visibility messages, and finally finish it. Every publish method resolves the
 * WebView afresh through webViewRef. The visibility methods compare their timestamp with
 * startTimeNanos, which reset stamps, so reset must run before the events it should accept. A
 * subclass may override initialize, startSession and clearWebViewRef to supply and release a
 * WebView of its own.
 */
package adsession2;

import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;

import java.util.Date;
import java.util.List;

import adsession.AdEvents;
import adsession.AdSessionContext;
import adsession.AdSessionImpl;
import adsession.ErrorType;
import adsession.AdSessionConfiguration;
import adsession.VerificationScriptResource;

import app.ads.manager.AppContextHolder;
import app.ads.manager.OmidJsBridge;

import app.device.DeviceCategory;
import app.device.DeviceInfo;
import app.device.JsonUtils;

import ref.WebViewReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base class that publishes the state of an ad session to a WebView through OmidJsBridge.
 */
public abstract class AbstractAdSession {

    /**
     * IDLE after each reset, then VISIBLE or NOTVISIBLE as fireVisible and fireNotVisible run.
     */
    public enum AdState {
        AD_STATE_IDLE,
        AD_STATE_VISIBLE,
        AD_STATE_NOTVISIBLE
    }

    /**
     * Monotonic time of the last reset; visibility events stamped earlier than this are ignored.
     */
    public long startTimeNanos;
    /**
     * setWebView swaps in a new wrapper, while clearWebViewRef clears the current wrapper in
     * place.
     */
    public WebViewReference webViewRef;
    public String adSessionId;
    public AdEvents adEvents;
    public AdState state;
    public com.iab.omid.library.unity3d.adsession.media.MediaEvents mediaEvents;

    /**
     * reset runs first so the start time and IDLE state exist before any event; the reference
     * wraps null until setWebView supplies a WebView.
     */
    public AbstractAdSession(String adSessionId) {
        reset();
        this.adSessionId = adSessionId;
        webViewRef = new WebViewReference(null);
    }

    public void initialize() {}

    public void setAdEvents(AdEvents adEvents) {
        this.adEvents = adEvents;
    }

    public void reset() {
        startTimeNanos = System.nanoTime();
        state = AdState.AD_STATE_IDLE;
    }

    public void publishDeviceVolume(float volume) {
        OmidJsBridge.getInstance().setDeviceVolume(getWebView(), adSessionId, volume);
    }

    /**
     * Set the WebView that OmidJsBridge will send messages to.
     */
    public void setWebView(WebView webView) {
        webViewRef = new WebViewReference(webView);
    }

    public void setMediaEvents(com.iab.omid.library.unity3d.adsession.media.MediaEvents mediaEvents) {
        this.mediaEvents = mediaEvents;
    }

    /**
     * Publishes the view hierarchy only on the transition into NOTVISIBLE, so a second call in a
     * row is dropped until fireVisible or reset changes the state. A timestamp taken just before
     * the last reset fails the >= test and is dropped too.
     */
    public void fireNotVisible(String viewMapJson, long nanoTime) {
        if (nanoTime >= startTimeNanos && state != AdState.AD_STATE_NOTVISIBLE) {
            state = AdState.AD_STATE_NOTVISIBLE;
            OmidJsBridge.getInstance().setNativeViewHierarchy(getWebView(), adSessionId, viewMapJson);
        }
    }

    /**
     * An event with no payload passes null data to the bridge.
     */
    public void publishEvent(String name) {
        publishEventWithData(name, null);
    }

    public void publishEventWithData(String event, @Nullable JSONObject data) {
        OmidJsBridge.getInstance().publishMediaEvent(getWebView(), adSessionId, event, data);
    }

    /**
     * Sends the date as epoch milliseconds under "timestamp"; unlike the other messages, this one
     * carries no session id.
     */
    public void publishLastActivity(@NonNull Date date) {
        if (date == null) {
            return;
        }
        JSONObject timestampData = new JSONObject();
        JsonUtils.putValue(timestampData, "timestamp", date.getTime());
        OmidJsBridge.getInstance().setLastActivity(getWebView(), timestampData);
    }

    public void publishMeasurement(AdSessionConfiguration configuration) {
        OmidJsBridge.getInstance().init(getWebView(), adSessionId, configuration.getJsonObject());
    }

    public void publishError(ErrorType error, String message) {
        OmidJsBridge.getInstance().sendError(getWebView(), adSessionId, error, message);
    }

    public void startSession(AdSessionImpl adSession, AdSessionContext adSessionContext) {
        sendSessionStart(adSession, adSessionContext, null);
    }

    public void publishLoadedEventWithData(@Nullable JSONObject data) {
        OmidJsBridge.getInstance().publishLoadedEvent(getWebView(), adSessionId, data);
    }

    public void publishLoadedEvent() {
        publishLoadedEventWithData(null);
    }

    public void finishSession() { OmidJsBridge.getInstance().finishSession(getWebView(), adSessionId); }

    public boolean hasWebView() { return webViewRef.get() != null; }

    public void publishImpressionEvent() {
        OmidJsBridge.getInstance().publishImpressionEvent(getWebView(), adSessionId);
    }

    /**
     * Builds the environment object for the start message: the app environment, creative type,
     * device info and category, the supported features, partner name and version, library version
     * and the app's package name, plus any content URL or custom reference data. The data argument
     * passes through unchanged: the base startSession sends null, and the JavaScript subclass
     * sends its per-resource map. AppContextHolder must already hold a context, because
     * getApplicationContext is called on it directly.
     */
    public void sendSessionStart(AdSessionImpl adSession, AdSessionContext adSessionContext, JSONObject data) {
        // This local id comes from the session and shadows the field, so the start message
        // carries the session's id.
        String adSessionId = adSession.getAdSessionId();
        JSONObject environmentData = new JSONObject();

        JsonUtils.putValue(environmentData, "environment", "app");
        JsonUtils.putValue(environmentData, "adSessionType", adSessionContext.creativeType);
        JsonUtils.putValue(environmentData, "deviceInfo", DeviceInfo.buildDeviceJson());

        adsession.DeviceCategory category = DeviceCategory.getDeviceCategory();
        JsonUtils.putValue(environmentData, "deviceCategory", category.toString());

        JSONArray supportData = new JSONArray();
        supportData.put("clid");
        supportData.put("vlid");
        JsonUtils.putValue(environmentData, "supports", supportData);

        JSONObject omidNativeInfo = new JSONObject();
        JsonUtils.putValue(omidNativeInfo, "partnerName", adSessionContext.partner.getName());
        JsonUtils.putValue(omidNativeInfo, "partnerVersion", adSessionContext.partner.getVersion());
        JsonUtils.putValue(environmentData, "omidNativeInfo", omidNativeInfo);

        JSONObject appData = new JSONObject();
        JsonUtils.putValue(appData, "libraryVersion", "1.4.9-Unity3d");
        Context context = AppContextHolder.getInstance().getContext();
        String appId = context.getApplicationContext().getPackageName();
        JsonUtils.putValue(appData, "appId", appId);
        JsonUtils.putValue(environmentData, "app", appData);

        // Both contentUrl and customReferenceData are optional; a null leaves the key out of the
        // environment.
        String contentUrl = adSessionContext.contentUrl;
        if (contentUrl != null) {
            JsonUtils.putValue(environmentData, "contentUrl", contentUrl);
        }

        String customReferenceData = adSessionContext.customReferenceData;
        if (customReferenceData != null) {
            JsonUtils.putValue(environmentData, "customReferenceData", customReferenceData);
        }

        // Each vendor key maps to its verification parameters; because JSONObject.put replaces, a
        // later resource with the same vendor key overwrites an earlier one.
        JSONObject externalJavascriptResources = new JSONObject();
        List<VerificationScriptResource> scriptResources = adSessionContext.verificationScriptResources;
        // A read-only view over the list; a null list throws NullPointerException here.
        scriptResources = Collections.unmodifiableList(scriptResources);
        for (VerificationScriptResource scriptResource : scriptResources) {
            JsonUtils.putValue(externalJavascriptResources, scriptResource.vendorKey, scriptResource.verificationParameters);
        }

        OmidJsBridge.getInstance().startSession(getWebView(), adSessionId, environmentData, externalJavascriptResources, data);
    }

    /**
     * Unlike the other publish methods, this one sends nothing while no WebView is held.
     */
    public void publishForegroundState(boolean foreground) {
        if (hasWebView()) {
            String state = foreground ? "foregrounded" : "backgrounded";
            OmidJsBridge.getInstance().setState(getWebView(), adSessionId, state);
        }
    }

    public void clearWebViewRef() {
        webViewRef.clear();
    }

    public AdEvents getAdEvents() {
        return adEvents;
    }

    /**
     * Unlike fireNotVisible, this republishes the hierarchy on every call stamped at or after the
     * last reset, even when the state is already VISIBLE.
     */
    public void fireVisible(String viewMapJson, long nanoTime) {
        if (nanoTime >= startTimeNanos) {
            state = AdState.AD_STATE_VISIBLE;
            OmidJsBridge.getInstance().setNativeViewHierarchy(getWebView(), adSessionId, viewMapJson);
        }
    }

    public com.iab.omid.library.unity3d.adsession.media.MediaEvents getMediaEvents() {
        return mediaEvents;
    }

    /**
     * Every publish call resolves its target through this, so a WebView set with setWebView takes
     * effect from the next message.
     */
    public WebView getWebView() {
        return webViewRef.get();
    }

}
