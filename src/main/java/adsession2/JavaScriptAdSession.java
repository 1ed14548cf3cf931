/*
 * Runs an ad session whose messages go to a WebView that this class creates itself. initialize
 * builds the WebView, executes the bridge script for the context id and injects each verification
 * script, and the base class then publishes into it. startSession adds each verification
 * resource's JSON, keyed by id, to the start message. clearWebViewRef detaches the WebView at once
 * but destroys it only after a delay, timed from when it was created.
 */
package adsession2;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collections;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import adsession.AdSessionContext;
import adsession.AdSessionImpl;
import adsession.VerificationScriptResource;

import app.ads.manager.AppContextHolder;
import app.ads.manager.OmidJsBridge;

import app.device.JsonUtils;

import org.json.JSONObject;

public class JavaScriptAdSession extends AbstractAdSession {

    /**
     * Verification scripts to inject, keyed by the id that is passed to the bridge with each URL.
     */
    public final Map<String, VerificationScriptResource> scripts;
    public final String contextId;
    public WebView webView;
    /**
     * Stays null until createWebView finishes; clearWebViewRef uses it to time the destruction.
     */
    public Long lastInitNanos = null;

    public JavaScriptAdSession(String adSessionId,
                               Map<String, VerificationScriptResource> scripts,
                               String contextId) {
        super(adSessionId);
        this.scripts = scripts;
        this.contextId = contextId;
    }

    @Override
    public void initialize() {
        createWebView();
    }

    @Override
    public void startSession(AdSessionImpl adSession, AdSessionContext adSessionContext) {
        // Supplies the per-resource start data that the base startSession leaves null.
        JSONObject eventData = new JSONObject();
        Map<String, VerificationScriptResource> resourceMap =
                Collections.unmodifiableMap(adSessionContext.verificationScriptResourcesById);
        for (String id : resourceMap.keySet()) {
            JsonUtils.putValue(eventData, id, resourceMap.get(id).toJsonObject());
        }

        sendSessionStart(adSession, adSessionContext, eventData);
    }

    @Override
    public void clearWebViewRef() {
        super.clearWebViewRef();
        // Destroy the WebView later: 4 s after its creation, but no sooner than 2 s from now.
        long lastInitMsAgo = lastInitNanos == null ? 4000 :
                TimeUnit.MILLISECONDS.convert(System.nanoTime() - lastInitNanos, TimeUnit.NANOSECONDS);
        // For example, a WebView created 1000 ms ago gives 3000 ms; one created 5000 ms ago, or
        // never stamped, gives 2000 ms.
        long delay = Math.max(4000 - lastInitMsAgo, 2000);
        // The field is nulled below, so the Runnable captures the current instance in a final
        // local. new Handler() binds to the calling thread's Looper, so this must run on a thread
        // that has one.
        final WebView reaper = webView;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                reaper.destroy();
            }
        }, delay);

        webView = null;
    }

    // Creates the WebView that runs the bridge script and the verification scripts.
    @SuppressLint("SetJavaScriptEnabled")
    public void createWebView() {
        // AppContextHolder must hold a context. JavaScript is enabled because the bridge and
        // verification scripts run in the page, while content and file access are turned off.
        WebView webView = new WebView(AppContextHolder.getInstance().getContext());
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);
        // If the renderer dies, detach the WebView from this session and destroy it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                Log.w("NativeBridge",
                        "WebView renderer gone: " + detail.toString() + "for WebView: " + view);
                WebView webview = getWebView();
                // Detaches only when the dead WebView is still this session's; a stale one is
                // destroyed without touching the current reference.
                if (webview  == view) {
                    Log.w("NativeBridge",
                            "Deallocating the Native bridge as it is unusable. No further events "
                            + "will be generated for this session.");
                    setWebView(null);
                }

                // We've handled the problem
                view.destroy();
                // Returning true reports the renderer crash as handled, so the system does not
                // kill the app process.
                return true;
            }
        });

        // Registering with the base class lets the renderer-gone handler recognise this WebView;
        // the bridge script runs before any verification script is injected.
        this.setWebView(webView);
        OmidJsBridge.getInstance().executeScript(webView, contextId);
        for (String id : scripts.keySet()) {
            String resourceUrl = scripts.get(id).resourceUrl.toExternalForm();
            OmidJsBridge.getInstance().injectVerificationScript(webView, resourceUrl, id);
        }
        lastInitNanos = System.nanoTime();
    }
}
