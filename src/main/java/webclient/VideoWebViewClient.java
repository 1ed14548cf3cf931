/*
 * WebViewClient that sniffs video links from the requests a page makes and reports them through a
 * LoadCallback. shouldInterceptRequest hands each request URL to the SniffFilter on a background
 * executor, and each match becomes a ParseResult carrying the current ParserConfig. Navigations
 * over http or https are reloaded with headers merged from the ParserConfig and VideoSource, and
 * other schemes are blocked. When a page finishes, the config's content script is injected. The
 * chained setters are meant to run before loading, and release stops the executor.
 */
package webclient;

import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.galderen.movie.common.data.ParserConfig;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.callback4.LoadCallback;

import app.movie.source.VideoSource;

import result.ParseResult;

import sniff.SniffResult;

import app.filter.SniffFilter;

import logging.Logger;

/**
 * 自定义WebViewClient
 */
public class VideoWebViewClient extends WebViewClient {

    public final String tag = getClass().getSimpleName();

    public static final String ABOUT_BLANK = "about:blank";

    public ParserConfig parserConfig;

    public VideoSource movieSource;

    public final WebView webView;

    public final boolean enabled = true;

    /**
     * Read once from the WebView at construction, so it does not follow later navigations; it is
     * only used in the found-video log.
     */
    public final String pageUrl;

    public final ExecutorService executor;

    /**
     * 空的web的response
     */
    public final WebResourceResponse emptyResponse = new WebResourceResponse(
            "text/html", "UTF-8",
            new ByteArrayInputStream("".getBytes())
    );

    public final boolean resolved = true;

    public SniffFilter filter;

    public LoadCallback callback;

    public VideoWebViewClient(WebView webView, SniffFilter filter, LoadCallback callback) {
        super();
        // With no core threads and a SynchronousQueue, each task takes an idle thread or starts a
        // new one, and idle threads end after 60 seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>());
        executor.allowCoreThreadTimeOut(true);
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
        this.executor = executor;
        this.webView = webView;
        this.pageUrl = webView.getUrl();
        this.filter = filter;
        this.callback = callback;
    }

    public VideoWebViewClient setCallback(LoadCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Source headers are added after config headers, so on a duplicate name the VideoSource value
     * wins; the map is empty when neither is set.
     */
    public final Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (parserConfig != null) {
            headers.putAll(parserConfig.getHeaderMap());
        }
        if (movieSource != null) {
            headers.putAll(movieSource.getHeaders());
        }
        return headers;
    }

    /**
     * An empty string means no config, which onPageFinished treats as nothing to inject.
     */
    public final String getContentScript() {
        return parserConfig == null ? "" : parserConfig.getContentProcessJs();
    }

    public final void notifyComplete() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Called from executor threads in shouldInterceptRequest, so onResult runs off the WebView's
     * thread.
     */
    public final void reportResult(ParseResult parseResult) {
        if (callback != null) {
            callback.onResult(parseResult);
        }
    }

    public VideoWebViewClient setFilter(SniffFilter filter) {
        this.filter = filter;
        return this;
    }

    public VideoWebViewClient setParserConfig(ParserConfig parserBean) {
        this.parserConfig = parserBean;
        return this;
    }

    public VideoWebViewClient setMovieSource(VideoSource videoVo) {
        this.movieSource = videoVo;
        return this;
    }

    /**
     * shutdownNow interrupts running sniff tasks; later submissions are discarded, since
     * CallerRunsPolicy drops tasks once the pool is shut down.
     */
    public void release() {
        try {
            executor.shutdownNow();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 页面加载完成
        if (url.equals(ABOUT_BLANK)) {
            return;
        }
        if (!TextUtils.isEmpty(getContentScript())) {
            // 注入自定义的js
            view.evaluateJavascript(getContentScript(), null);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Any certificate error cancels the load rather than proceeding.
        sslErrorHandler.cancel();
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (enabled) {
            try {
                final String requestUrl = request.getUrl().toString();
                Logger.debug("shouldInterceptRequest(URL)  --> %s", requestUrl);
                if (filter != null) {
                    // Sniffing runs on the executor so the request is not held up; the Future is
                    // ignored, and results reach the callback only through reportResult.
                    Callable<SniffResult> task = () -> {
                        SniffResult sniffResult = filter.sniff(request, requestUrl);
                        if (sniffResult != null) {
                            // Copies the request's headers onto the sniff result; the ParseResult
                            // built next carries only the URL, type and config.
                            sniffResult.setHeaders(request.getRequestHeaders());
                            Logger.info("Found video: %s from URL: %s", sniffResult.getVideoUrl(), pageUrl);
                            ParseResult result = new ParseResult(sniffResult.getVideoUrl(), sniffResult.getVideoType(), parserConfig);
                            reportResult(result);
                            return sniffResult;
                        }
                        return null;
                    };
                    try {
                        executor.submit(task);
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The default response is always returned, so sniffing never blocks or replaces a
        // resource.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Web links are reloaded in this view with the merged headers, and returning true stops
        // the WebView's own navigation so the page does not load twice; other schemes are
        // swallowed, and only non-intent ones are logged.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url, buildHeaders());
        } else {
            if (url.startsWith("intent://")) {
                // intent链接直接拦截，不做处理
            } else {
                Logger.info("intercept InterceptUnknownScheme : %s", url);
            }
            return true;
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Same handling as the String overload, for the request-based callback.
        String url = request.getUrl().toString();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url, buildHeaders());
        } else {
            if (url.startsWith("intent://")) {
                // intent链接直接拦截，不做处理
            } else {
                Logger.info("intercept InterceptUnknownScheme : %s", url);
            }
            return true;
        }
        return true;
    }
}
