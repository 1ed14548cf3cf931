/*
 * Title-bar activity base that hosts a WebView with JavaScript and DOM storage on and cache
 * loading off. initView builds the WebView from the layout. Because BaseTitleActivity sets up the
 * state view after initView, the state view wraps this WebView. A front retry shows the loading
 * dialog, and a retry click dismisses it and calls loadUrl again. Subclasses supply the URL
 * loading, the clients and an optional JavaScript bridge.
 */
package com.galderen.movie.activity.base;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galderen.movie.R;

public abstract class BaseWebViewActivity extends BaseTitleActivity {
    public static final String TAG = "BaseWebViewActivity";
    protected WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected boolean isNeedProjectScreenDoingBtn() {
        return false;
    }

    @Override
    protected boolean isNeedRetryLoading() {
        return true;
    }

    @Override
    protected View getStateViewRetryView() {
        // Holds a value only after initView has assigned mWebView; before that it returns null,
        // and no state view would be created.
        return mWebView;
    }

    protected abstract String getJavaScriptInterfaceTag();

    protected abstract Object getJavaScriptInterface();

    protected abstract WebViewClient getWebViewClient();

    protected abstract WebChromeClient getWebChromeClient();

    @Override
    protected void retry() {
        // This class calls loadUrl only here, on retry.
        loadUrl();
    }

    @Override
    public void initView() {
        rebuildWebView();
    }

    protected abstract void loadUrl();

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected void rebuildWebView() {
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setBackgroundColor(getResources().getColor(R.color.white));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String dir = getApplication().getCacheDir().getAbsolutePath();
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCachePath(dir);
        webSettings.setDatabaseEnabled(true);
        String agent = webSettings.getUserAgentString();
        // Appends a fixed marker to the platform's default user agent, keeping the default text at
        // the front.
        webSettings.setUserAgentString(agent + ";PumpkinFilm");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21; compatibility mode lets a secure page
            // load some insecure content, as browsers do.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 隐藏缩放工具
        webSettings.setBuiltInZoomControls(false);

        // The bridge is registered only when both the object and its name are non-null; each
        // getter is called again for the actual registration.
        if (getJavaScriptInterface() != null && getJavaScriptInterfaceTag() != null) {
            mWebView.addJavascriptInterface(getJavaScriptInterface(), getJavaScriptInterfaceTag());
        }
        if (this.getWebChromeClient() != null) {
            mWebView.setWebChromeClient(getWebChromeClient());
        }

        if (this.getWebViewClient() != null) {
            mWebView.setWebViewClient(this.getWebViewClient());
        }
    }
}
