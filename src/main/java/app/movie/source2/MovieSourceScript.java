/*
 * Wraps one movie source rule and turns its rules into RxJava pipelines for discovery lists,
 * search results and movie details. Each pipeline builds an AnalyzeUrl request, fetches it through
 * createFromAnalyzeMovieUrl, and passes the response through the source's login-check script
 * before a MovieListParser or MovieDetailParser parses the body. The script runs in a verification
 * mode, a login mode, or both, depending on the pipeline. The resolved MovieSource, its name and
 * its header map are fixed at construction and shared by all pipelines. The class also implements
 * JsExtensions by forwarding to Kotlin helpers, and binds itself as "java" so rule scripts can
 * call them.
 */
package app.movie.source2;

import android.text.TextUtils;

import cn.hutool.crypto.symmetric.SymmetricCrypto;

import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.rule.bean.MovieShelf;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.SearchMovie;
import com.galderen.movie.common.rule.constant.RuleConstants;
import com.galderen.movie.common.rule.help.JsExtensions;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.common.rule.model.analyzeRule.AnalyzeUrl;

import app.exception.NoSourceConfigException;
import app.exception.VerificationRequiredException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import scripting.JsScriptScope;

import logging.Logger;

import org.jsoup.Connection;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableEmitter;

import retrofit2.Response;

import rulebase.BaseRuleSource;

import app.script.JsEncodeUtilsKt;
import app.script.JsExtensionsKt;

/**
 * 规则数据实体 解析规则并返回相关东西
 */
public class MovieSourceScript extends BaseRuleSource implements JsExtensions {

    /**
     * Set to false by every constructor.
     */
    public final boolean verifying;
    public final String sourceUrl;
    public String sourceName;
    public final MovieSource movieSource;
    /**
     * Request headers taken from the source; stays null when a URL-based constructor finds no
     * matching source, since only a found source assigns it.
     */
    public Map<String, String> headerMap;

    /**
     * Takes a ready source, which must be non-null: its URL, name and headers are all read
     * straight from it.
     */
    public MovieSourceScript(MovieSource source) {
        super(0);
        verifying = false;
        sourceUrl = source.getMovieSourceUrl();
        try {
            sourceName = new URL(sourceUrl).getHost();
        } catch (MalformedURLException e) {
            sourceName = sourceUrl;
        }
        movieSource = source;
        sourceName = source.getMovieSourceName();
        headerMap = source.getHeaderMap(Boolean.TRUE);
    }

    /**
     * Looks the source up by URL. If none is found, the name stays the URL's host, or the raw
     * string when new URL throws, for example for a sourceUrl with no scheme.
     */
    public MovieSourceScript(String sourceUrl) {
        super(0);
        verifying = false;
        this.sourceUrl = sourceUrl;
        try {
            sourceName = new URL(sourceUrl).getHost();
        } catch (MalformedURLException e) {
            sourceName = sourceUrl;
        }
        movieSource = FindRuleRepository.findRuleSourceByUrl(sourceUrl);
        if (movieSource != null) {
            sourceName = movieSource.getMovieSourceName();
            headerMap = movieSource.getHeaderMap(Boolean.TRUE);
        }
    }

    /**
     * Same fallback naming as the URL-only constructor, but the source is resolved through
     * findRuleSource together with the given subscription.
     */
    public MovieSourceScript(String sourceUrl, Subscription source) {
        super(0);
        verifying = false;
        this.sourceUrl = sourceUrl;
        try {
            sourceName = new URL(sourceUrl).getHost();
        } catch (MalformedURLException e) {
            sourceName = sourceUrl;
        }
        movieSource = FindRuleRepository.findRuleSource(sourceUrl, source);
        if (movieSource != null) {
            sourceName = movieSource.getMovieSourceName();
            headerMap = movieSource.getHeaderMap(Boolean.TRUE);
        }
    }

    /**
     * Keeps sourceUrl exactly as passed, even if it differs from the source's own URL; source must
     * be non-null.
     */
    public MovieSourceScript(String sourceUrl, MovieSource source) {
        super(0);
        verifying = false;
        this.sourceUrl = sourceUrl;
        try {
            sourceName = new URL(sourceUrl).getHost();
        } catch (MalformedURLException e) {
            sourceName = sourceUrl;
        }
        movieSource = source;
        sourceName = source.getMovieSourceName();
        headerMap = source.getHeaderMap(Boolean.TRUE);
    }

    /**
     * 发现列表
     */
    public Observable<List<SearchMovie>> findMovieList(String url, int page) {
        // A missing source fails the returned stream with NoSourceConfigException instead of
        // throwing to the caller.
        MovieSource movieSource = this.movieSource;
        if (movieSource == null) {
            return Observable.error(new NoSourceConfigException(sourceUrl));
        }
        MovieListParser movieListParser = new MovieListParser(sourceUrl, sourceName, movieSource, true);
        try {
            // Fetches the URL for this page, runs the login-check script in login mode with the
            // discovery URL bound as url, then parses the body into SearchMovie items. No
            // verification step runs here, unlike search and details.
            return createFromAnalyzeMovieUrl(new AnalyzeUrl(url, sourceUrl, this.movieSource, null, page,
                    this.movieSource.getHeaderMap(Boolean.TRUE)))
                    .flatMap(res -> loginCheckWithUrl(url, res))
                    .flatMap(movieListParser::parseMovieList);
        } catch (Exception e) {
            // Only exceptions thrown while building the request land here; fetch and parse
            // failures arrive later as onError on the returned stream. The message joins the url
            // and the exception's localized text.
            String message = String.format("%s\u9519\u8bef:%s", url, e.getLocalizedMessage());
            return Observable.error(new Throwable(message));
        }
    }

    /**
     * 搜索结果列表
     */
    public Observable<List<SearchMovie>> searchMovieList(String movieName, int page) {
        MovieSource source = this.movieSource;
        // Search needs both a source and a non-empty search rule; otherwise the caller receives
        // one empty list and completion, not an error.
        if (source != null && !TextUtils.isEmpty(source.getRuleSearchUrl())) {
            MovieListParser movieListParser = new MovieListParser(sourceUrl, sourceName, this.movieSource, false);
            try {
                // The search rule is expanded with the keyword and page, then the response passes
                // verification mode and login mode in turn, both with the search rule itself bound
                // as url, before parsing.
                return createFromAnalyzeMovieUrl(new AnalyzeUrl(this.movieSource.getRuleSearchUrl(), sourceUrl,
                        this.movieSource, movieName, page, this.movieSource.getHeaderMap(Boolean.TRUE)))
                        .flatMap(this::verifySearchUrl)
                        .flatMap(this::loginCheckWithSearchUrl)
                        .flatMap(movieListParser::parseMovieList);
            } catch (Exception e) {
                // Construction errors are passed on unchanged here, unlike the message-wrapping
                // catch blocks of the other two pipelines.
                return Observable.error(e);
            }
        }
        return Observable.create(MovieSourceScript::emitEmptyList);
    }

    /**
     * 获取影片信息
     */
    public Observable<MovieShelf> getMovieInfo(final MovieShelf movieShelfItem) {
        MovieSource movieSource = this.movieSource;
        if (movieSource == null) {
            return Observable.error(new NoSourceConfigException());
        }
        MovieDetailParser detailParser = new MovieDetailParser(sourceUrl, sourceName, movieSource);
        // Detail HTML already held on the shelf item is parsed directly, so no request,
        // verification or login check runs.
        if (!TextUtils.isEmpty(movieShelfItem.getMovieInfoBean().getMovieInfoHtml())) {
            return detailParser.detailObservable(movieShelfItem.getMovieInfoBean().getMovieInfoHtml(), movieShelfItem);
        }
        try {
            // Otherwise the movie URL is fetched and four stages follow: verification mode with
            // the movie URL, the inherited checkVerification, login mode with the shelf item's tag
            // bound as url, and detail parsing of the response body.
            return createFromAnalyzeMovieUrl(new AnalyzeUrl(movieShelfItem.getMovieUrl(), sourceUrl, this.movieSource,
                    this.movieSource.getHeaderMap(Boolean.TRUE)))
                    .flatMap(res -> verifyMovieUrl(movieShelfItem, res))
                    .flatMap(this::loginCheckBase)
                    .flatMap(res -> loginCheckWithTag(movieShelfItem, res))
                    .flatMap(res -> parseDetailBody(detailParser, movieShelfItem, res));
        } catch (Exception e) {
            String message = String.format("url\u9519\u8bef:%s", e.getLocalizedMessage());
            return Observable.error(new Throwable(message));
        }
    }

    // Used when the source has no search rule: completes with an empty result
    private static void emitEmptyList(ObservableEmitter<List<SearchMovie>> emitter) throws Exception {
        emitter.onNext(new ArrayList<>());
        emitter.onComplete();
    }

    /**
     * 验证码逻辑处理
     */
    public Observable<Response<String>> verificationCheck(final Response<String> result, String url, String baseUrl) {
        // Deferred: the script runs only when the returned Observable is subscribed, once per
        // subscription.
        return Observable.create(emitter -> runVerificationCheck(url, result, baseUrl, emitter));
    }

    private void runVerificationCheck(String url, Response<String> result, String baseUrl,
                                      ObservableEmitter<Response<String>> emitter) throws Exception {
        // Verification mode reuses the login-check script; with no script the response passes
        // through unchanged.
        String verificationScript = movieSource.getLoginCheckJs();
        if (!TextUtils.isEmpty(verificationScript)) {
            // Reset first so a flag left by an earlier run cannot trigger verification. The flag
            // is read after evaluation, so a true return value and a change the script makes to
            // the bound source both count.
            movieSource.setNeedVerification(false);
            JsScriptScope bindings = new JsScriptScope();
            bindings.put("source", movieSource);
            bindings.put("url", url);
            bindings.put("java", this);
            bindings.put("result", result);
            bindings.put("baseUrl", baseUrl);
            // Marks the call as verification mode; runLoginCheck does not bind this name, which
            // lets one script tell the two modes apart.
            bindings.put("inVerification", Boolean.TRUE);
            try {
                Object jsResult = RuleConstants.SCRIPT_ENGINE.evalWithJsObject(verificationScript, bindings);
                Logger.debug("Verification jsResult: " + jsResult + " Type: " + String.valueOf(jsResult == null ? null : jsResult.getClass()));
                // Only a Boolean true from the return value sets the flag; any other value leaves
                // it as the script left it.
                if (jsResult instanceof Boolean && (Boolean) jsResult) {
                    movieSource.setNeedVerification(true);
                }
                boolean needVerification = movieSource.isNeedVerification();
                Logger.debug("needVerification: " + needVerification);
                if (needVerification) {
                    try {
                        // The URL of the request actually sent is stored on the source and carried
                        // in the exception; if reading it throws, the exception is raised without
                        // it.
                        String requestUrl = result.raw().request().url().toString();
                        movieSource.setVerificationUrl(requestUrl);
                        emitter.onError(new VerificationRequiredException(sourceUrl, requestUrl));
                    } catch (Exception e) {
                        emitter.onError(new VerificationRequiredException(sourceUrl));
                    }
                    // Returning here keeps the response from also being emitted after onError.
                    return;
                }
            } catch (Exception e) {
            }
            // Reached when no verification is needed or when the script threw; a script error is
            // ignored and the response passes on as if verified.
            emitter.onNext(result);
            emitter.onComplete();
            return;
        }
        emitter.onNext(result);
        emitter.onComplete();
    }

    public Observable<Response<String>> loginCheckResult(final Response<String> result, String tag, String baseUrl) {
        return Observable.create(emitter -> runLoginCheck(tag, result, baseUrl, emitter));
    }

    private void runLoginCheck(String tag, Response<String> result, String baseUrl,
                               ObservableEmitter<Response<String>> emitter) throws Exception {
        // Login mode runs the same script, but the script's return value replaces the response;
        // the caller's tag is bound as url and inVerification is not set.
        String verificationScript = movieSource.getLoginCheckJs();
        if (!TextUtils.isEmpty(verificationScript)) {
            JsScriptScope bindings = new JsScriptScope();
            bindings.put("source", movieSource);
            bindings.put("url", tag);
            bindings.put("java", this);
            bindings.put("result", result);
            bindings.put("baseUrl", baseUrl);
            // Script exceptions escape the create callback and become onError. A non-Response
            // return fails the cast with ClassCastException, and a null return ends the stream
            // with a NullPointerException error because RxJava 2 emitters reject null values.
            emitter.onNext((Response) RuleConstants.SCRIPT_ENGINE.evalWithJsObject(verificationScript, bindings));
            emitter.onComplete();
            return;
        }
        emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * This and the following helpers adapt the checks to flatMap, each fixing which value is bound
     * as url and always passing sourceUrl as the base URL.
     */
    private ObservableSource<Response<String>> loginCheckBase(Response<String> result) throws Exception {
        return checkVerification(result, sourceUrl);
    }

    private ObservableSource<Response<String>> loginCheckWithUrl(String url, Response<String> result) throws Exception {
        return loginCheckResult(result, url, sourceUrl);
    }

    private ObservableSource<Response<String>> loginCheckWithTag(MovieShelf movieShelfItem,
                                                            Response<String> result) throws Exception {
        return loginCheckResult(result, movieShelfItem.getTag(), sourceUrl);
    }

    private ObservableSource<Response<String>> verifyMovieUrl(MovieShelf movieShelfItem,
                                                         Response<String> result) throws Exception {
        return verificationCheck(result, movieShelfItem.getMovieUrl(), sourceUrl);
    }

    private static ObservableSource<MovieShelf> parseDetailBody(MovieDetailParser detailParser,
                                                               MovieShelf movieShelfItem,
                                                               Response<String> result) throws Exception {
        // result.body() is null for a non-2xx Retrofit response and is handed to the parser as is.
        return detailParser.detailObservable(result.body(), movieShelfItem);
    }

    private ObservableSource<Response<String>> verifySearchUrl(Response<String> result) throws Exception {
        // The search rule string itself, not the expanded request URL carrying the keyword, is
        // bound as url.
        return verificationCheck(result, movieSource.getRuleSearchUrl(), sourceUrl);
    }

    private ObservableSource<Response<String>> loginCheckWithSearchUrl(Response<String> result) throws Exception {
        return loginCheckResult(result, movieSource.getRuleSearchUrl(), sourceUrl);
    }

    /**
     * The methods from here on are what rule scripts reach through the java binding; each forwards
     * to a Kotlin extension function in JsExtensionsKt or JsEncodeUtilsKt with this object as
     * receiver.
     */
    @Override
    public MovieSource getSource() {
        return movieSource;
    }

    @Override
    public String md5Encode(String str) {
        return JsEncodeUtilsKt.md5Encode(this, str);
    }

    @Override
    public String md5Encode16(String str) {
        return JsEncodeUtilsKt.md5Encode16(this, str);
    }

    @Override
    public String ajax(String url) {
        return JsExtensionsKt.ajax(this, url);
    }

    @Override
    public Connection.Response get(String url, Map headers) {
        try {
            // The interface method cannot declare checked exceptions from the Kotlin helper, so
            // any throwable is rethrown unchanged through sneakyThrow rather than wrapped.
            return JsExtensionsKt.get(this, url, headers);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Connection.Response post(String url, String body, Map headers) {
        try {
            // Same unchanged rethrow as get, for POST requests with a body.
            return JsExtensionsKt.post(this, url, body, headers);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Response getResponse(String url) {
        return JsExtensionsKt.getResponse(this, url);
    }

    /**
     * Three webView overloads: html alone returns a Response, html with url and js returns a
     * String, and url with js returns a Response.
     */
    @Override
    public Response webView(String html) {
        return JsExtensionsKt.webView(this, html);
    }

    @Override
    public String webView(String html, String url, String js) {
        return JsExtensionsKt.webView(this, html, url, js);
    }

    @Override
    public Response webView(String url, String js) {
        return JsExtensionsKt.webView(this, url, js);
    }

    @Override
    public String webViewGetSource(String html, String url, String js, String sourceRegex) {
        return JsExtensionsKt.webViewGetSource(this, html, url, js, sourceRegex);
    }

    @Override
    public String webViewGetOverrideUrl(String html, String url, String js, String overrideUrlRegex) {
        return JsExtensionsKt.webViewGetOverrideUrl(this, html, url, js, overrideUrlRegex);
    }

    @Override
    public String androidId() {
        return JsExtensionsKt.androidId(this);
    }

    @Override
    public String toNumEpisode(String numStr) {
        return JsExtensionsKt.toNumEpisode(this, numStr);
    }

    /**
     * The AES helpers share one argument order: the input, then key, transformation and iv.
     */
    @Override
    public String aesDecodeToString(String str, String key, String transformation, String iv) {
        return JsEncodeUtilsKt.aesDecodeToString(this, str, key, transformation, iv);
    }

    @Override
    public String aesBase64DecodeToString(String str, String key, String transformation, String iv) {
        return JsEncodeUtilsKt.aesBase64DecodeToString(this, str, key, transformation, iv);
    }

    @Override
    public byte[] aesBase64DecodeToByteArray(String str, String key, String transformation, String iv) {
        return JsEncodeUtilsKt.aesBase64DecodeToByteArray(this, str, key, transformation, iv);
    }

    @Override
    public String aesEncodeToString(String data, String key, String transformation, String iv) {
        return JsEncodeUtilsKt.aesEncodeToString(this, data, key, transformation, iv);
    }

    @Override
    public String log(String msg) {
        return JsExtensionsKt.log(this, msg);
    }

    @Override
    public void logType(Object any) {
        JsExtensionsKt.logType(this, any);
    }

    /**
     * Four createSymmetricCrypto overloads accept the key, and optionally the iv, either as String
     * or as byte[].
     */
    @Override
    public SymmetricCrypto createSymmetricCrypto(String transformation, String key) {
        return JsEncodeUtilsKt.createSymmetricCrypto(this, transformation, key);
    }

    @Override
    public SymmetricCrypto createSymmetricCrypto(String transformation, String key, String iv) {
        return JsEncodeUtilsKt.createSymmetricCrypto(this, transformation, key, iv);
    }

    @Override
    public SymmetricCrypto createSymmetricCrypto(String transformation, byte[] key) {
        return JsEncodeUtilsKt.createSymmetricCrypto(this, transformation, key);
    }

    @Override
    public SymmetricCrypto createSymmetricCrypto(String transformation, byte[] key, byte[] iv) {
        return JsEncodeUtilsKt.createSymmetricCrypto(this, transformation, key, iv);
    }

    @Override
    public String base64Decoder(String str) {
        return JsExtensionsKt.base64Decoder(this, str);
    }

    @Override
    public void toast(String msg) {
        JsExtensionsKt.toast(this, msg);
    }

    @Override
    public void longToast(String msg) {
        JsExtensionsKt.longToast(this, msg);
    }

    @Override
    public String getCache(String key) {
        return JsExtensionsKt.getCache(this, key);
    }

    @Override
    public String randomUUID() {
        return JsExtensionsKt.randomUUID(this);
    }

    @Override
    public String getMemory(String key) {
        return JsExtensionsKt.getMemory(this, key);
    }

    @Override
    public void deleteMemory(String key) {
        JsExtensionsKt.deleteMemory(this, key);
    }

    @Override
    public void putMemory(String key, String value) {
        JsExtensionsKt.putMemory(this, key, value);
    }

    @Override
    public void putCache(String key, String value) {
        JsExtensionsKt.putCache(this, key, value);
    }

    @Override
    public String formatHtml(String html) {
        return JsExtensionsKt.formatHtml(this, html);
    }

    @Override
    public Response createSuccessResponse(String body, String url) {
        return JsExtensionsKt.createSuccessResponse(this, body, url);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // is. Callers write throw sneakyThrow(...) so the compiler sees the branch end, and T is
        // inferred as RuntimeException there, so nothing needs declaring.
        throw (T) thrown;
    }
}
