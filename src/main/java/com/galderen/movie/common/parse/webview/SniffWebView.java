/*
 * A WebView that loads a video page and waits for its VideoWebViewClient to report a sniffed media
 * result or a failure. The public start stores the parser config, source and callback, builds a
 * sniff filter, installs a new client, loads the page with merged headers, and then arms a timeout
 * on a main-thread handler. Success, error and timeout each deliver to the stored callback and
 * then clear it, so later reports find no callback. stop blanks the page, cancels the pending
 * timeout and releases the client.
 */
package com.galderen.movie.common.parse.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.galderen.movie.common.data.ParserConfig;

import java.util.HashMap;
import java.util.Map;

import app.prefs.SniffPrefs;

import app.callback4.LoadCallback;

import app.movie.source.VideoSource;

import result.ParseResult;

import app.filter.ManualFilter;
import app.filter.SniffFilter;
import app.filter.DefaultFilter;
import app.filter.WebSniffFilter;

import webclient.WebViewHelper;
import webclient.VideoWebViewClient;

public class SniffWebView extends WebView {
    private static final String URL_BLANK = "about:blank";
    private LoadCallback callback;
    /**
     * Bound to the main looper, so the timeout and the post-success stop run on the UI thread,
     * where WebView calls have to be made.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ParserConfig parserBean;
    private final Runnable timeoutRunnable;
    private VideoSource videoVo;
    private VideoWebViewClient webViewClient;

    public SniffWebView(@NonNull Context context) {
        super(context);
        WebViewHelper.init(this);
        // One runnable is created per view and reused by every start, so removeCallbacks in stop
        // can cancel it; on firing it reports failure and then tears the page down.
        this.timeoutRunnable = new Runnable() {
            public void run() {
                SniffWebView.this.onParseError();
                SniffWebView.this.stop();
            }
        };
    }

    public static SniffWebView create(@NonNull Context context) {
        return new SniffWebView(context);
    }

    /**
     * The fast-sniff preference selects WebSniffFilter, otherwise DefaultFilter; if the source has
     * include or exclude rules, the base filter is wrapped in a ManualFilter. This reads videoVo,
     * so it must run after start has assigned it.
     */
    private SniffFilter getSniffFilter() {
        SniffFilter webSniffFilter;
        if (!SniffPrefs.SingletonHolder.getInstance().isFastSniffEnabled()) {
            webSniffFilter = new DefaultFilter(0);
        } else {
            webSniffFilter = new WebSniffFilter(0);
        }
        boolean hasIncludeRules = this.videoVo.hasIncludeRules();
        boolean hasExcludeRules = this.videoVo.hasExcludeRules();
        if (hasIncludeRules || hasExcludeRules) {
            return new ManualFilter(webSniffFilter, this.videoVo);
        }
        return webSniffFilter;
    }

    /**
     * The preference is treated as seconds and converted to the milliseconds that postDelayed
     * expects; a setting of 15 gives 15000.
     */
    private long getSniffTimeout() {
        return SniffPrefs.SingletonHolder.getInstance().getSniffTimeout() * 1000L;
    }

    /**
     * Completes without a result and clears the callback, so a later timeout or client report
     * cannot complete it a second time.
     */
    private void onParseError() {
        LoadCallback loadCallback = this.callback;
        if (loadCallback != null) {
            loadCallback.onComplete();
        }
        this.callback = null;
    }

    private void onParseSuccess(ParseResult parseResult) {
        LoadCallback loadCallback = this.callback;
        if (loadCallback != null) {
            loadCallback.onResult(parseResult);
        }
        // stop is posted rather than called directly, so it runs later on the main thread, after
        // this report returns.
        this.handler.post(new Runnable() {
            public void run() {
                SniffWebView.this.stop();
            }
        });
        this.callback = null;
    }

    /**
     * Parser headers go in first and source headers second, so on a duplicate key the source value
     * wins because putAll overwrites it. videoVo must already be set.
     */
    public Map<String, String> getHeaders() {
        HashMap hashMap = new HashMap();
        ParserConfig parserConfig = this.parserBean;
        if (parserConfig != null) {
            hashMap.putAll(parserConfig.getHeaderMap());
        }
        hashMap.putAll(this.videoVo.getHeaders());
        return hashMap;
    }

    /**
     * Fields are assigned before getSniffFilter and the client are built, because both read them.
     * The client must be stored before the private start, which configures it. The timeout is
     * armed only after loading begins.
     */
    public void start(ParserConfig parserConfig, VideoSource videoVo, LoadCallback loadCallback) {
        this.parserBean = parserConfig;
        this.videoVo = videoVo;
        this.callback = loadCallback;
        SniffFilter sniffFilter = getSniffFilter();
        VideoWebViewClient videoWebViewClient = new VideoWebViewClient(this, sniffFilter, new LoadCallback() {
            public void onComplete() {
                SniffWebView.this.onParseError();
            }

            public void onResult(ParseResult parseResult) {
                SniffWebView.this.onParseSuccess(parseResult);
            }
        });
        this.webViewClient = videoWebViewClient;
        setWebViewClient(videoWebViewClient);
        start();
        this.handler.postDelayed(this.timeoutRunnable, getSniffTimeout());
    }

    /**
     * Loading about:blank replaces the current page. Clearing the callback means any result that
     * arrives later is dropped.
     */
    public void stop() {
        stopLoading();
        loadUrl(URL_BLANK);
        Runnable runnable = this.timeoutRunnable;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
        VideoWebViewClient videoWebViewClient = this.webViewClient;
        if (videoWebViewClient != null) {
            videoWebViewClient.release();
        }
        this.callback = null;
    }

    /**
     * A non-empty parser URL is prepended to the source URL without encoding; for example, parser
     * "P?url=" and source "V" load "P?url=V". Otherwise the source URL is loaded as is.
     */
    private void start() {
        String url;
        ParserConfig parserConfig = this.parserBean;
        if (parserConfig != null) {
            if (!TextUtils.isEmpty(parserConfig.getParserUrl())) {
                StringBuilder sb = new StringBuilder();
                sb.append(this.parserBean.getParserUrl());
                sb.append(this.videoVo.getUrl());
                url = sb.toString();
            } else {
                url = this.videoVo.getUrl();
            }
        } else {
            url = this.videoVo.getUrl();
        }
        this.webViewClient.setParserConfig(this.parserBean);
        this.webViewClient.setMovieSource(this.videoVo);
        loadUrl(url, getHeaders());
    }
}
