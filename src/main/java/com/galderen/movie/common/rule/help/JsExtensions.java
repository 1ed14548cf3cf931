package com.galderen.movie.common.rule.help;

import com.galderen.movie.common.rule.bean.MovieSource;

import org.jsoup.Connection;

import java.io.IOException;
import java.util.Map;

import retrofit2.Response;

/**
 * What a rule script reaches through the name "java": requests, a hidden web view, caches, logs
 * and toasts, on top of the codecs of JsEncodeUtils. Implemented by the objects that run scripts
 * (MovieSourceScript, the rule matchers, the parse worker); their bodies call the helpers of
 * app.script.JsExtensionsKt and JsEncodeUtilsKt.
 */
public interface JsExtensions extends JsEncodeUtils {

    /** The source the script runs for; may be null. */
    MovieSource getSource();

    String ajax(String url);

    Connection.Response get(String url, Map headers) throws IOException;

    Connection.Response post(String url, String body, Map headers) throws IOException;

    Response getResponse(String url);

    Response webView(String url);

    Response webView(String url, String js);

    String webView(String html, String url, String js);

    String webViewGetSource(String html, String url, String js, String sourceRegex);

    String webViewGetOverrideUrl(String html, String url, String js, String overrideUrlRegex);

    /** A 200 response for url carrying body. */
    Response createSuccessResponse(String url, String body);

    String androidId();

    String toNumEpisode(String numStr);

    String randomUUID();

    String formatHtml(String html);

    String log(String msg);

    void logType(Object any);

    void toast(String msg);

    void longToast(String msg);

    String getCache(String key);

    void putCache(String key, String value);

    String getMemory(String key);

    void putMemory(String key, String value);

    void deleteMemory(String key);
}
