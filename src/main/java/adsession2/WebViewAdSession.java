package adsession2;

import android.annotation.SuppressLint;
import android.webkit.WebView;

/**
 * WebViewAdSession binds an ad session to an existing web view and makes sure
 * JavaScript is enabled on it.
 */
public class WebViewAdSession extends AbstractAdSession {

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewAdSession(String adSessionId, WebView webView) {
        super(adSessionId);
        // JavaScript is switched on only if it is off. A null view is stored as is, leaving the
        // session without a WebView.
        if (webView != null && !webView.getSettings().getJavaScriptEnabled()) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        this.setWebView(webView);
    }

}
