/*
 * Resolves a playable video URL for a source by running one or more parsers, each of which either
 * sniffs a page in a WebView or requests a parser URL and reads a field from the JSON reply.
 * setSourceAndParse starts a timed parse on the worker pool. When the source lists parser URLs, it
 * also starts a child worker per URL, and each child retries with a direct request when sniffing
 * completes without an accepted result. Results must pass include and exclude filters before
 * reaching the callback on the main thread, and each reported outcome then releases pools, queued
 * tasks and WebViews. The class also exposes script helpers by delegating to shared helper
 * functions.
 */
package com.galderen.movie.common.parse;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.hutool.crypto.symmetric.SymmetricCrypto;

import com.k.base.BaseApplication;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.parse.webview.SniffWebView;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.constant.RuleConstants;
import com.galderen.movie.common.rule.help.JsExtensions;
import com.galderen.movie.common.rule.model.analyzeRule.AnalyzeHeaders;
import com.galderen.movie.common.util.StringListParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import scripting.JsScriptScope;

import app.callback4.LoadCallback;

import extract.ParseUtils;

import app.script.JsEncodeUtilsKt;
import app.script.JsExtensionsKt;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jsoup.Connection;

import app.prefs.SniffPrefs;

import result.ParseResult;

import retrofit2.Response;

import util.StringUtils;

import app.movie.source.VideoSource;

public class ParseWorker implements LoadCallback, JsExtensions {
    public static final String TAG = "ParseWorker";
    /**
     * Callbacks and WebView work run on the main thread; each task posted here is also tracked in
     * pendingTasks so that release can cancel it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by its own monitor in postTask and cancelPending, and emptied only by cancelPending.
     */
    public final List<Runnable> pendingTasks = new ArrayList<>();
    /**
     * Views created by startSniff; release stops them and clears the list.
     */
    public final List<SniffWebView> sniffViews = new ArrayList<>();
    public VideoSource source;
    public ParserConfig parser;
    public LoadCallback callback;
    /**
     * Fixed pool of two threads, one blocking on the timeout while the other runs the parse; set
     * to null by release.
     */
    public ExecutorService workerPool;
    public ExecutorService cachedPool;
    public OkHttpClient httpClient;
    /**
     * Set through setContentProcessJs; when no parser is set, doParse prefers it over the source's
     * script.
     */
    public String customContentProcessJs;

    public ParseWorker() {
        // Each worker builds its own client, with 10-second connect, read and write timeouts and
        // retry on connection failure.
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        // Two threads are needed because startTimeoutWatch blocks one pool thread on a future
        // submitted to this same pool; with one thread, the inner task would queue behind its
        // waiter until the timeout expired.
        workerPool = Executors.newFixedThreadPool(2);
        cachedPool = Executors.newCachedThreadPool();
    }

    public ParseWorker(LoadCallback callback) {
        this();
        this.callback = callback;
    }

    public static ParseWorker newInstance() {
        return new ParseWorker();
    }

    public static ParseWorker newInstanceWithCallback(LoadCallback callback) {
        return new ParseWorker(callback);
    }

    /**
     * Builds a method-1 (WebView sniff) config from the given fields; nothing is checked, so null
     * or empty values pass through unchanged.
     */
    public static ParserConfig buildParser(String name, String parserUrl, String parseInclude, String resultExclude, String contentProcessJs, String httpUserAgent, boolean remoteSource) {
        ParserConfig bean = new ParserConfig();
        bean.setMethod(1);
        bean.setName(name);
        bean.setParserUrl(parserUrl);
        bean.setParseInclude(parseInclude);
        bean.setResultExclude(resultExclude);
        bean.setContentProcessJs(contentProcessJs);
        bean.setHttpUserAgent(httpUserAgent);
        bean.setRemoteSource(remoteSource);
        return bean;
    }

    /**
     * Minimal method-1 config with only a name and URL; doParse uses it with an empty URL when no
     * parser was set.
     */
    public static ParserConfig buildSimpleParser(String name, String parserUrl) {
        ParserConfig bean = new ParserConfig();
        bean.setMethod(1);
        bean.setName(name);
        bean.setParserUrl(parserUrl);
        return bean;
    }

    /**
     * Returns null when no parser is set, which fetchAndParse treats like an empty script.
     */
    private String currentContentProcessJs() {
        if (parser == null) {
            return null;
        }
        return parser.getContentProcessJs();
    }

    /**
     * Posts to the main thread so the callback always runs there, then releases this worker.
     * Because release removes still-queued tasks and nulls callback, the caller hears at most one
     * outcome per worker.
     */
    @Override
    public void onComplete() {
        postTask(new Runnable() {
            @Override
            public void run() {
                LoadCallback callback = ParseWorker.this.callback;
                if (callback != null) {
                    callback.onComplete();
                }
                release();
            }
        });
    }

    @Override
    public void onResult(final ParseResult parseResult) {
        // A filtered-out result is reported as completion, which in parseWithParser's child
        // callback triggers the method-2 retry.
        if (shouldDiscard(parseResult)) {
            onComplete();
            return;
        }
        postTask(new Runnable() {
            @Override
            public void run() {
                LoadCallback callback = ParseWorker.this.callback;
                if (callback != null) {
                    callback.onResult(parseResult);
                }
                release();
            }
        });
    }

    /**
     * Run on a pool thread by ParseRunnable. Without a parser, it sniffs with a default config
     * whose script comes first from setContentProcessJs, otherwise from the source. Method values
     * other than 1 or 2 start nothing here.
     */
    public final void doParse() throws Exception {
        if (this.parser == null) {
            this.parser = buildSimpleParser("默认", "");
            if (this.customContentProcessJs != null) {
                this.parser.setContentProcessJs(this.customContentProcessJs);
            } else if (this.source != null) {
                this.parser.setContentProcessJs(this.source.getContentProcessJs());
            }
            // startSniff only posts the WebView task, so the timed future finishes at once; the
            // sniff's outcome arrives later through onResult or onComplete.
            startSniff();
            return;
        }

        // Method 1 sniffs the page in a WebView, method 2 requests the parser URL directly
        switch (this.parser.getMethod()) {
            case 1:
                startSniff();
                break;
            case 2:
                fetchAndParse();
                break;
        }
    }

    /**
     * Runs the script in a fresh scope where java is this worker (its JsExtensions helpers),
     * parser is the config, result is the input and parserUrl is the config's URL, and returns
     * whatever the engine yields.
     */
    public Object evalJs(ParserConfig parserBean, String script, Object input) throws Exception {
        JsScriptScope scope = new JsScriptScope();
        scope.put("java", this);
        scope.put("parser", parserBean);
        scope.put("result", input);
        scope.put("parserUrl", parserBean.getParserUrl());
        return RuleConstants.SCRIPT_ENGINE.eval(script, scope);
    }

    public final void startTimeoutWatch() {
        // Runs the parse on the worker pool and reports completion when it fails or exceeds the timeout
        workerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks this pool thread on the parse future. A timeout, an interrupt or an
                    // execution failure leads to onComplete; failures inside doParse itself are
                    // already caught and reported by ParseRunnable. On timeout the task is not
                    // cancelled here, but the release that onComplete triggers interrupts it
                    // through shutdownNow.
                    ParseWorker.this.workerPool.submit(newParseRunnable()).get(getTimeoutMillis(), TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    onComplete();
                }
            }
        });
    }

    public final Runnable newParseRunnable() {
        return new ParseRunnable(this);
    }

    /**
     * The preference is taken as seconds, for example 15 * 1000L = 15000 ms; the long literal
     * keeps the product in long arithmetic.
     */
    public final long getTimeoutMillis() {
        return SniffPrefs.SingletonHolder.getInstance().getSniffTimeout() * 1000L;
    }

    /**
     * Returns an empty map without a parser, otherwise the parser's header map passed through
     * normalizeHeaders.
     */
    public Map<String, String> getHeaders() {
        if (this.parser == null) {
            return new HashMap<>();
        }
        return normalizeHeaders(this.parser.getHeaderMap());
    }

    public final boolean hasSourceUrl() {
        // True only when the source has a non-empty parser URL string; this gates
        // addDefaultParsers.
        return this.source != null && !TextUtils.isEmpty(this.source.getParserUrl());
    }

    /**
     * Method-2 path: the source URL is appended to the parser URL and requested synchronously on
     * the calling pool thread. Network or HTTP errors propagate to ParseRunnable, which reports
     * completion.
     */
    public final void fetchAndParse() throws Exception {
        String url = this.parser.getParserUrl() + this.source.getUrl();
        Request request = new Request.Builder().url(url).headers(Headers.of(getHeaders())).build();
        // The whole body is read into a string; a reply that is not JSON ends the parse as
        // completion.
        String body = httpClient.newCall(request).execute().body().string();
        if (!StringUtils.isJson(body)) {
            onComplete();
            return;
        }

        // The key that holds the media URL comes from the parser's URL key name and defaults to
        // url when blank.
        String sniffField = null;
        if (this.parser != null) {
            sniffField = this.parser.getUrlKeyName();
        }
        if (TextUtils.isEmpty(sniffField)) {
            sniffField = "url";
        }

        // The content script may rewrite the body before the lookup. If it throws, the trace is
        // printed and the original body is used; a null script result becomes the text null
        // through String.valueOf.
        try {
            if (!TextUtils.isEmpty(currentContentProcessJs())) {
                Object processed = evalJs(this.parser, currentContentProcessJs(), body);
                body = String.valueOf(processed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String foundUrl = ParseUtils.findValue(body, sniffField);
        // The result carries the headers this request was sent with as a plain map; Headers.get
        // keeps the last value for a repeated name.
        HashMap<String, String> headerMap = new HashMap<>();
        Headers headers = request.headers();
        for (String key : headers.names()) {
            headerMap.put(key, headers.get(key));
        }

        if (!TextUtils.isEmpty(foundUrl)) {
            onResult(new ParseResult(foundUrl, headerMap, this.parser));
        } else {
            onComplete();
        }
    }

    /**
     * Checks in order: a null result or empty URL, then the parser's result excludes, then the
     * source's excludes, and finally the source's includes when it has any. For example, a URL
     * that matches none of a source's include rules is dropped even when nothing excludes it.
     */
    public final boolean shouldDiscard(ParseResult parseResult) {
        if (parseResult == null) {
            return true;
        }
        String url = parseResult.getUrl();
        if (TextUtils.isEmpty(url)) {
            return true;
        }

        if (this.parser != null && this.parser.hasResultExcludeRules() && this.parser.shouldExcludeResult(url)) {
            return true;
        }

        if (this.source != null) {
            if (this.source.hasExcludeRules() && this.source.shouldExclude(url)) {
                return true;
            }
            if (this.source.hasIncludeRules() && !this.source.shouldInclude(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adding and posting under the same lock as cancelPending means any task posted before
     * cancelPending runs is already tracked and gets removed.
     */
    public final void postTask(Runnable task) {
        synchronized (pendingTasks) {
            pendingTasks.add(task);
            mainHandler.post(task);
        }
    }

    /**
     * Runs one parser for a source in a child worker whose callback wraps this worker. Results go
     * straight to this worker's onResult. Completion starts a second child with the method-2 copy,
     * and that child reports directly to this worker, so its completion becomes this worker's
     * onComplete. The setup is posted, so releasing this worker before it runs cancels it.
     */
    public final void parseWithParser(final ParserConfig parserConfig, final VideoSource movieSource) {
        postTask(new Runnable() {
            @Override
            public void run() {
                final LoadCallback outer = ParseWorker.this;
                // When sniffing finds nothing, retry with a copy of the parser using method 2
                LoadCallback callback = new LoadCallback() {
                    @Override
                    public void onComplete() {
                        // The clone keeps parserConfig, still held by the first child, at its
                        // original method while the retry uses method 2.
                        ParserConfig config = (ParserConfig) parserConfig.clone();
                        config.setMethod(2);
                        ParseWorker worker = new ParseWorker(outer);
                        worker.parser = config;
                        worker.source = movieSource;
                        worker.startTimeoutWatch();
                    }

                    @Override
                    public void onResult(ParseResult result) {
                        outer.onResult(result);
                    }
                };

                ParseWorker worker = new ParseWorker(callback);
                worker.parser = parserConfig;
                worker.source = movieSource;
                worker.startTimeoutWatch();
            }
        });
    }

    /**
     * Copies each header. Referer and User-Agent, matched ignoring case, take the parser's value
     * when its header map has a non-empty entry under that same key. A null User-Agent value falls
     * back to the default agent, and newlines are stripped from the stored agent.
     */
    public final Map<String, String> normalizeHeaders(Map<String, String> originalHeaders) {
        if (originalHeaders == null) {
            return new HashMap<>();
        }
        HashMap<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : originalHeaders.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if ("Referer".equalsIgnoreCase(key)) {
                if (this.parser != null && !TextUtils.isEmpty(this.parser.getHeaderMap().get(key))) {
                    result.put(key, this.parser.getHeaderMap().get(key));
                } else {
                    result.put(key, value);
                }
                continue;
            }
            if ("User-Agent".equalsIgnoreCase(key)) {
                if (this.parser != null && !TextUtils.isEmpty(this.parser.getHeaderMap().get(key))) {
                    result.put(key, this.parser.getHeaderMap().get(key));
                } else if (value != null) {
                    result.put(key, value);
                } else {
                    result.put(key, AnalyzeHeaders.getDefaultUserAgent());
                }
                // Newline stripping example: an agent of A followed by a newline and B is stored
                // as AB.
                String storedUa = result.get(key);
                if (storedUa != null) {
                    result.put(key, storedUa.replaceAll("\n", ""));
                }
                continue;
            }
            result.put(key, value);
        }
        return result;
    }

    public ParseWorker setCallback(LoadCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Splits the source's parser URL string into a list, reverses it and starts a method-1 parser
     * chain per non-empty entry through parseWithParser. Each chain runs in its own child workers
     * and reports into this worker.
     */
    public final void addDefaultParsers() {
        if (this.source == null || TextUtils.isEmpty(this.source.getParserUrl())) {
            return;
        }

        List<String> parserUrls = StringListParser.parseStringList(this.source.getParserUrl());
        Collections.reverse(parserUrls);

        for (int i = 0; i < parserUrls.size(); i++) {
            String url = parserUrls.get(i);
            if (TextUtils.isEmpty(url)) {
                continue;
            }

            ParserConfig bean = new ParserConfig();
            bean.setEnable(true);
            // Indexes count the reversed list, including skipped empty entries. Index 0 gets the
            // plain name literal; a later index appends the index and then 1, so index 2 yields
            // the literal followed by 21.
            if (i == 0) {
                bean.setName("默认");
            } else {
                bean.setName("默认" + i + "1");
            }
            bean.setMethod(1);
            bean.setParserUrl(url);
            parseWithParser(bean, this.source);
        }
    }

    public ParseWorker setContentProcessJs(String js) {
        this.customContentProcessJs = js;
        return this;
    }

    public ParseWorker setParser(ParserConfig parser) {
        this.parser = parser;
        return this;
    }

    /**
     * Removes every tracked task from the handler queue whether or not it already ran; a task that
     * is currently running is not stopped.
     */
    public final void cancelPending() {
        synchronized (pendingTasks) {
            for (Runnable task : pendingTasks) {
                mainHandler.removeCallbacks(task);
            }
            pendingTasks.clear();
        }
    }

    /**
     * Starts this worker's own timed parse and, when the source lists parser URLs, one child chain
     * per URL. They all report into this worker, so the caller's callback hears only the first
     * outcome.
     */
    public ParseWorker setSourceAndParse(VideoSource source) {
        this.source = source;
        startTimeoutWatch();
        if (hasSourceUrl()) {
            addDefaultParsers();
        }
        return this;
    }

    /**
     * The WebView is created inside a posted task so that it is made on the main thread. It
     * reports through this worker's LoadCallback methods and is tracked so that release can stop
     * it.
     */
    public final void startSniff() {
        postTask(new Runnable() {
            @Override
            public void run() {
                SniffWebView webView = SniffWebView.create(BaseApplication.getInstance());
                ParseWorker.this.sniffViews.add(webView);
                webView.start(ParseWorker.this.parser, ParseWorker.this.source, ParseWorker.this);
            }
        });
    }

    /**
     * Order: cancel queued tasks, stop WebViews, cancel HTTP calls, interrupt pool threads, then
     * drop the pools and the callback. The worker cannot start another parse afterwards, since
     * startTimeoutWatch needs workerPool.
     */
    public void release() {
        cancelPending();
        stopSniffViews();
        if (httpClient != null) {
            // Only this worker's calls are affected, since each worker builds its own client.
            httpClient.dispatcher().cancelAll();
        }
        if (workerPool != null) {
            workerPool.shutdownNow();
        }
        if (cachedPool != null) {
            cachedPool.shutdownNow();
        }
        workerPool = null;
        cachedPool = null;
        this.callback = null;
    }

    /**
     * Clearing the list means a second call stops nothing.
     */
    public final void stopSniffViews() {
        for (SniffWebView webView : sniffViews) {
            webView.stop();
        }
        if (!sniffViews.isEmpty()) {
            sniffViews.clear();
        }
    }

    /**
     * Script helpers reached through java in evalJs; each one forwards to the shared helper
     * function with this worker as receiver.
     */
    @Override
    public byte[] aesBase64DecodeToByteArray(String data, String key, String transformation, String iv) {
        return JsEncodeUtilsKt.aesBase64DecodeToByteArray(this, data, key, transformation, iv);
    }

    @Override
    public String aesBase64DecodeToString(String data, String key, String transformation, String iv) {
        return JsEncodeUtilsKt.aesBase64DecodeToString(this, data, key, transformation, iv);
    }

    @Override
    public String aesDecodeToString(String data, String key, String transformation, String iv) {
        return JsEncodeUtilsKt.aesDecodeToString(this, data, key, transformation, iv);
    }

    @Override
    public String aesEncodeToString(String data, String key, String transformation, String iv) {
        return JsEncodeUtilsKt.aesEncodeToString(this, data, key, transformation, iv);
    }

    @Override
    public String ajax(String url) {
        return JsExtensionsKt.ajax(this, url);
    }

    @Override
    public String androidId() {
        return JsExtensionsKt.androidId(this);
    }

    @Override
    public String base64Decoder(String text) {
        return JsExtensionsKt.base64Decoder(this, text);
    }

    @Override
    public Response createSuccessResponse(String url, String body) {
        return JsExtensionsKt.createSuccessResponse(this, url, body);
    }

    @Override
    public SymmetricCrypto createSymmetricCrypto(String transformation, String key) {
        return JsEncodeUtilsKt.createSymmetricCrypto(this, transformation, key);
    }

    @Override
    public void deleteMemory(String key) {
        JsExtensionsKt.deleteMemory(this, key);
    }

    @Override
    public String formatHtml(String html) {
        return JsExtensionsKt.formatHtml(this, html);
    }

    /**
     * get and post rethrow any helper failure through sneakyThrow, so script code sees the
     * original exception type, not a wrapper.
     */
    @Override
    public Connection.Response get(String url, Map headers) {
        try {
            return JsExtensionsKt.get(this, url, headers);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getCache(String key) {
        return JsExtensionsKt.getCache(this, key);
    }

    @Override
    public String getMemory(String key) {
        return JsExtensionsKt.getMemory(this, key);
    }

    @Override
    public Response getResponse(String url) {
        return JsExtensionsKt.getResponse(this, url);
    }

    @Override
    public MovieSource getSource() {
        return JsExtensionsKt.getSource(this);
    }

    @Override
    public String log(String msg) {
        return JsExtensionsKt.log(this, msg);
    }

    @Override
    public void logType(Object any) {
        JsExtensionsKt.logType(this, any);
    }

    @Override
    public void longToast(String msg) {
        JsExtensionsKt.longToast(this, msg);
    }

    @Override
    public String md5Encode(String text) {
        return JsEncodeUtilsKt.md5Encode(this, text);
    }

    @Override
    public String md5Encode16(String text) {
        return JsEncodeUtilsKt.md5Encode16(this, text);
    }

    @Override
    public Connection.Response post(String url, String body, Map headers) {
        try {
            return JsExtensionsKt.post(this, url, body, headers);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void putCache(String key, String value) {
        JsExtensionsKt.putCache(this, key, value);
    }

    @Override
    public void putMemory(String key, String value) {
        JsExtensionsKt.putMemory(this, key, value);
    }

    @Override
    public String randomUUID() {
        return JsExtensionsKt.randomUUID(this);
    }

    @Override
    public String toNumEpisode(String text) {
        return JsExtensionsKt.toNumEpisode(this, text);
    }

    @Override
    public void toast(String msg) {
        JsExtensionsKt.toast(this, msg);
    }

    @Override
    public String webView(String html, String url, String js) {
        return JsExtensionsKt.webView(this, html, url, js);
    }

    @Override
    public String webViewGetOverrideUrl(String html, String url, String js, String overrideUrlRegex) {
        return JsExtensionsKt.webViewGetOverrideUrl(this, html, url, js, overrideUrlRegex);
    }

    @Override
    public String webViewGetSource(String html, String url, String js, String sourceRegex) {
        return JsExtensionsKt.webViewGetSource(this, html, url, js, sourceRegex);
    }

    @Override
    public SymmetricCrypto createSymmetricCrypto(String transformation, String key, String iv) {
        return JsEncodeUtilsKt.createSymmetricCrypto(this, transformation, key, iv);
    }

    @Override
    public Response webView(String url) {
        return JsExtensionsKt.webView(this, url);
    }

    @Override
    public SymmetricCrypto createSymmetricCrypto(String transformation, byte[] key) {
        return JsEncodeUtilsKt.createSymmetricCrypto(this, transformation, key);
    }

    @Override
    public Response webView(String url, String js) {
        return JsExtensionsKt.webView(this, url, js);
    }

    @Override
    public SymmetricCrypto createSymmetricCrypto(String transformation, byte[] key, byte[] iv) {
        return JsEncodeUtilsKt.createSymmetricCrypto(this, transformation, key, iv);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
