/*
 * Produces the option map for a category filter and serves as the Java bridge that filter scripts
 * call into. load returns the filter's static values unless the filter carries a JavaScript values
 * loader. In that case the script runs with this object, the filter key and the shared parameters
 * in scope, and its result is converted into an ordered map. Every JsExtensions method is a
 * one-line forward to a Kotlin helper in JsEncodeUtilsKt or JsExtensionsKt, passing this instance
 * as the receiver.
 */
package com.galderen.movie.ui.category.loader;

import cn.hutool.crypto.symmetric.SymmetricCrypto;

import com.blankj.utilcode.util.GsonUtils;
import com.galderen.movie.common.model.category.Filter;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.help.JsExtensions;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.script.JsEncodeUtilsKt;
import app.script.JsExtensionsKt;

import parser.DefaultScriptParser;

import scripting.JsScriptScope;
import scripting.ScriptParser;

import app.loader.HeaderLoader;

import logging.Logger;

import org.jsoup.Connection;

import retrofit2.Response;

import com.google.gson.reflect.TypeToken;

public class FilterLoader implements HeaderLoader, JsExtensions {
    /**
     * Created once per loader and reused by every load call that has a script.
     */
    public final ScriptParser scriptParser = new DefaultScriptParser();

    /**
     * The AES helpers below take text, key, transformation and iv as strings and leave all work to
     * JsEncodeUtilsKt.
     */
    @Override
    public byte[] aesBase64DecodeToByteArray(String str, String key, String transformation, String iv) {
        return JsEncodeUtilsKt.decryptBytes(this, str, key, transformation, iv);
    }

    @Override
    public String aesBase64DecodeToString(String str, String key, String transformation, String iv) {
        return JsEncodeUtilsKt.decryptToString(this, str, key, transformation, iv);
    }

    @Override
    public String aesDecodeToString(String str, String key, String transformation, String iv) {
        return JsEncodeUtilsKt.decryptText(this, str, key, transformation, iv);
    }

    @Override
    public String aesEncodeToString(String str, String key, String transformation, String iv) {
        return JsEncodeUtilsKt.encryptString(this, str, key, transformation, iv);
    }

    @Override
    public String ajax(String urlStr) {
        return JsExtensionsKt.ajax(this, urlStr);
    }

    @Override
    public String androidId() {
        return JsExtensionsKt.androidId(this);
    }

    @Override
    public String base64Decoder(String str) {
        return JsExtensionsKt.base64Decode(this, str);
    }

    @Override
    public Response createSuccessResponse(String str, String url) {
        return JsExtensionsKt.createResponse(this, str, url);
    }

    /**
     * The four createSymmetricCrypto overloads differ only in whether key and iv are passed as
     * strings or bytes, and whether an iv is given at all.
     */
    @Override
    public SymmetricCrypto createSymmetricCrypto(String transformation, String key) {
        return JsEncodeUtilsKt.createCryptoWithKey(this, transformation, key);
    }

    @Override
    public SymmetricCrypto createSymmetricCrypto(String transformation, String key, String iv) {
        return JsEncodeUtilsKt.createCryptoFromStrings(this, transformation, key, iv);
    }

    @Override
    public SymmetricCrypto createSymmetricCrypto(String transformation, byte[] key, byte[] iv) {
        return JsEncodeUtilsKt.createCryptoWithIvBytes(this, transformation, key, iv);
    }

    @Override
    public SymmetricCrypto createSymmetricCrypto(String transformation, byte[] key) {
        return JsEncodeUtilsKt.createCryptoWithKeyBytes(this, transformation, key);
    }

    /**
     * deleteMemory, getMemory and putMemory go to the cache helpers, while getCache and putCache
     * go to the cookie helpers getCookie and setCookie.
     */
    @Override
    public void deleteMemory(String key) {
        JsExtensionsKt.removeCache(this, key);
    }

    @Override
    public String formatHtml(String html) {
        return JsExtensionsKt.base64Encode(this, html);
    }

    /**
     * Headers arrive as a raw Map from the script and are passed through as given; I/O failures
     * propagate as IOException.
     */
    @Override
    public Connection.Response get(String url, Map headers) throws IOException {
        return JsExtensionsKt.connectGet(this, url, headers);
    }

    @Override
    public String getCache(String key) {
        return JsExtensionsKt.getCookie(this, key);
    }

    @Override
    public String getMemory(String key) {
        return JsExtensionsKt.getCache(this, key);
    }

    @Override
    public MovieSource getSource() {
        return JsExtensionsKt.getCurrentMovie(this);
    }

    @Override
    public Response getResponse(String link) {
        return JsExtensionsKt.fetch(this, link);
    }

    @Override
    public String log(String msg) {
        return JsExtensionsKt.logMessage(this, msg);
    }

    @Override
    public void logType(Object any) {
        JsExtensionsKt.logObject(this, any);
    }

    @Override
    public void longToast(String info) {
        JsExtensionsKt.showToast(this, info);
    }

    @Override
    public String md5Encode(String str) {
        return JsEncodeUtilsKt.encodeText(this, str);
    }

    @Override
    public String md5Encode16(String str) {
        return JsEncodeUtilsKt.decodeText(this, str);
    }

    @Override
    public Connection.Response post(String url, String body, Map headers) throws IOException {
        return JsExtensionsKt.connectPost(this, url, body, headers);
    }

    @Override
    public void putCache(String key, String value) {
        JsExtensionsKt.setCookie(this, key, value);
    }

    @Override
    public void putMemory(String key, String value) {
        JsExtensionsKt.putCache(this, key, value);
    }

    @Override
    public String randomUUID() {
        return JsExtensionsKt.randomUuid(this);
    }

    @Override
    public String toNumEpisode(String ep) {
        return JsExtensionsKt.formatEpisodeNumber(this, ep);
    }

    @Override
    public void toast(String info) {
        JsExtensionsKt.showLongToast(this, info);
    }

    /**
     * The webView overloads dispatch by argument count: url alone goes to openWebView, html and
     * url go to ajaxWithHeaders, and with a script added to analyzeHtml, which returns a string
     * instead of a Response.
     */
    @Override
    public Response webView(String url) {
        return JsExtensionsKt.openWebView(this, url);
    }

    @Override
    public Response webView(String html, String url) {
        return JsExtensionsKt.ajaxWithHeaders(this, html, url);
    }

    @Override
    public String webView(String html, String url, String js) {
        return JsExtensionsKt.analyzeHtml(this, html, url, js);
    }

    @Override
    public String webViewGetOverrideUrl(String html, String url, String js, String overrideUrlRegex) {
        return JsExtensionsKt.analyzeHtmlWithOverride(this, html, url, js, overrideUrlRegex);
    }

    @Override
    public String webViewGetSource(String html, String url, String js, String sourceRegex) {
        return JsExtensionsKt.analyzeHtmlWithSourceRegex(this, html, url, js, sourceRegex);
    }

    // Runs the filter's JS values loader if it has one, otherwise returns its static values
    @Override
    public LinkedHashMap<String, String> load(Filter filter, HashMap<String, String> sharedValues) {
        // A null filter yields an empty map rather than null, so callers can iterate the result
        // directly.
        if (filter == null) return new LinkedHashMap<>();
        try {
            final String filterKey = filter.getKey();
            final String loader = filter.getJsValuesLoader();
            // Null and empty loader strings are treated alike and skip script evaluation entirely.
            if (loader == null || loader.isEmpty()){
                return filter.getValues();
            }
            // A new scope is built on each call; scripts reach the bridge methods above through
            // the name java and read the shared values as params.
            JsScriptScope scriptScope = new JsScriptScope();
            scriptScope.put("java", this);
            scriptScope.put("filterKey", filterKey);
            scriptScope.put("params", sharedValues);
            Object object = scriptParser.eval(loader, scriptScope);
            // A script that returns null falls back to the static values, the same as having no
            // loader.
            if (object == null) {
                return filter.getValues();
            } else {
                // Round-tripping through JSON turns whatever the script returned into a
                // LinkedHashMap<String, String> that keeps key order: a result such as
                // {"Hot":"hot","New":"new"} gives two options, Hot first. A result that is not a
                // JSON object makes fromJson throw, which ends in the catch below.
                final String json = GsonUtils.toJson(object);
                return GsonUtils.fromJson(json, new TypeToken<LinkedHashMap<String, String>>() {
                }.getType());
            }
        } catch (Exception e) {
            // Any exception from the script or the conversion is caught here, and the caller gets
            // a map instead of the exception.
            Logger.logError(e);
            // The error is shown as a single entry keyed by its message
            LinkedHashMap<String,String> ret = new LinkedHashMap<>();
            // The value is "Exception-" followed by the exception's hash code, for example
            // Exception-12345; a null message becomes a null key, which LinkedHashMap accepts.
            String tag = "Exception-" + e.hashCode();
            ret.put(e.getMessage(),tag);
            return ret;
        }
    }
}
