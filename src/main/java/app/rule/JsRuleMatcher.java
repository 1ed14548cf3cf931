/*
 * Implements RuleMatcher by treating each rule either as a script or as a plain pattern list.
 * isJsRule looks for RuleConstants.jsPattern anywhere in the rule; when it matches, evalJs pulls
 * out the script body and runs it in RuleConstants.scriptEngine with the URL and a helper bridge
 * in scope, and only a Boolean true result counts as a match. Other rules go through
 * StringListParser and TextMatcher.matchesAny. A null URL never matches, while a null rule
 * excludes nothing and includes everything, so an absent rule never filters a URL out.
 */
package app.rule;

import cn.hutool.crypto.symmetric.SymmetricCrypto;

import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.constant.RuleConstants;
import com.galderen.movie.common.rule.help.JsExtensions;
import com.galderen.movie.common.util.StringListParser;
import com.galderen.movie.common.util.TextMatcher;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import scripting.JsScriptScope;

import app.script.JsExtensionsKt;
import app.script.JsEncodeUtilsKt;

import app.filter.RuleMatcher;

import org.jsoup.Connection;

import retrofit2.Response;

public class JsRuleMatcher implements RuleMatcher {

    public JsRuleMatcher() {}

    @Override
    public boolean shouldExclude(String url, String rule) {
        if (url == null) return false;
        // With no rule there is nothing to exclude.
        if (rule == null) return false;

        if (isJsRule(rule)) {
            try {
                // Any non-Boolean result, including the error message string evalJs returns on
                // failure, is treated as no match.
                Object result = evalJs(url, rule);
                if (result instanceof Boolean && (Boolean) result) {
                    return true;
                }
            } catch (Exception e) {
                // Script failures are printed and fall through to false, so a broken exclude rule
                // lets the URL pass.
                e.printStackTrace();
            }
        } else {
            // Non-script rules are turned into a pattern list; matching any one pattern is enough.
            List<String> excludePatterns = StringListParser.parseStringList(rule);
            if (TextMatcher.matchesAny(url, excludePatterns)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isJsRule(String rule) {
        if (rule == null) return false;
        // find() rather than matches() lets the script marker sit anywhere in the rule, and evalJs
        // repeats the same search to extract the code.
        Matcher matcher = RuleConstants.jsPattern.matcher(rule);
        return matcher.find();
    }

    @Override
    public boolean shouldInclude(String url, String rule) {
        if (url == null) return false;
        // A missing include rule admits every URL, the opposite default from shouldExclude.
        if (rule == null) return true;

        if (isJsRule(rule)) {
            try {
                Object result = evalJs(url, rule);
                if (result instanceof Boolean && (Boolean) result) {
                    return true;
                }
            } catch (Exception e) {
                // A failing script counts as not included, so the URL is rejected.
                e.printStackTrace();
            }
        } else {
            List<String> includePatterns = StringListParser.parseStringList(rule);
            if (TextMatcher.matchesAny(url, includePatterns)) {
                return true;
            }
        }
        return false;
    }

    public final Object evalJs(String url, String rule) throws Exception {
        try {
            // 提取JS代码
            String analyzeRule = rule;

            // If the pattern does not match or group 1 is null, the whole rule text is evaluated
            // unchanged.
            Matcher matcher = RuleConstants.jsPattern.matcher(analyzeRule);
            if (matcher.find()) {
                String group = matcher.group(1);
                if (group != null) {
                    if (group.startsWith("<js>")) {
                        if (group.endsWith("</js>")) {
                            // Strips the 4-character opening tag and 5-character closing tag; for
                            // "<js>a==1</js>" (length 13) this is substring(4, 8), giving "a==1".
                            analyzeRule = group.substring(4, group.length() - 5);
                        } else {
                            // Without a closing tag, everything after the opening tag is the
                            // script.
                            analyzeRule = group.substring(4);
                        }
                    } else if (group.startsWith("@js:")) {
                        // The "@js:" prefix is also 4 characters, so the rest of the group is the
                        // script.
                        analyzeRule = group.substring(4);
                    }
                }
            }

            JsScriptScope scriptScope = new JsScriptScope();
            // The script sees this object as java; every method forwards to a Kotlin helper in
            // JsExtensionsKt or JsEncodeUtilsKt, passing the bridge itself as the receiver, so the
            // behaviour lives in those helpers rather than here.
            scriptScope.put("java", new JsExtensions() {

                // Forwards to JsExtensionsKt.fetch and hands its retrofit Response straight back
                // to the script.
                @Override
                public Response getResponse(String url) {
                    return JsExtensionsKt.fetch(this, url);
                }

                @Override
                public MovieSource getSource() {
                    return JsExtensionsKt.getCurrentMovie(this);
                }

                @Override
                public String toNumEpisode(String url) {
                    return JsExtensionsKt.formatEpisodeNumber(this, url);
                }

                // putMemory, getMemory and deleteMemory form one key-value set through
                // JsExtensionsKt; putCache and getCache use a separate pair of helpers.
                @Override
                public void putMemory(String key, String value) {
                    JsExtensionsKt.putMemory(this, key, value);
                }

                @Override
                public void toast(String msg) {
                    JsExtensionsKt.showToast(this, msg);
                }

                @Override
                public void deleteMemory(String key) {
                    JsExtensionsKt.deleteMemory(this, key);
                }

                @Override
                public String getMemory(String key) {
                    return JsExtensionsKt.getMemory(this, key);
                }

                @Override
                public void longToast(String info) {
                    JsExtensionsKt.showLongToast(this, info);
                }

                @Override
                public void logType(Object any) {
                    JsExtensionsKt.logObject(this, any);
                }

                @Override
                public Response createSuccessResponse(String urlStr, String body) {
                    return JsExtensionsKt.createResponse(this, urlStr, body);
                }

                // The raw Map headers parameter is passed through untyped to the helper.
                @Override
                public Connection.Response get(String urlStr, Map headers) throws IOException {
                    return JsExtensionsKt.connectGet(this, urlStr, headers);
                }

                @Override
                public Connection.Response post(String urlStr, String body, Map headers) throws IOException {

                    return JsExtensionsKt.connectPost(this, urlStr, body, headers);
                }

                @Override
                public String randomUUID() {
                    return JsExtensionsKt.randomUuid(this);
                }

                @Override
                public String log(String msg) {
                    return JsExtensionsKt.logMessage(this, msg);
                }

                @Override
                public void putCache(String key, String value) {
                    JsExtensionsKt.putCache(this, key, value);
                }

                @Override
                public Response webView(String urlStr, String arg) {
                    return JsExtensionsKt.openWebViewWithArg(this, urlStr, arg);
                }

                @Override
                public SymmetricCrypto createSymmetricCrypto(String transformation, String key) {
                    return JsEncodeUtilsKt.createCryptoWithKey(this, transformation, key);
                }

                @Override
                public SymmetricCrypto createSymmetricCrypto(String transformation, String key, String iv) {
                    return JsEncodeUtilsKt.createCryptoWithIv(this, transformation, key, iv);
                }

                @Override
                public SymmetricCrypto createSymmetricCrypto(String transformation, byte[] key) {
                    return JsEncodeUtilsKt.createCryptoWithKeyBytes(this, transformation, key);
                }

                @Override
                public SymmetricCrypto createSymmetricCrypto(String transformation, byte[] key, byte[] iv) {
                    return JsEncodeUtilsKt.createCryptoWithIvBytes(this, transformation, key, iv);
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
                public String base64Decoder(String str) {
                    return JsExtensionsKt.base64Decode(this, str);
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
                public String aesBase64DecodeToString(String data, String key, String iv, String mode) {
                    return JsEncodeUtilsKt.decryptToString(this, data, key, iv, mode);
                }

                @Override
                public String aesDecodeToString(String data, String key, String iv, String mode) {
                    return JsEncodeUtilsKt.decryptText(this, data, key, iv, mode);
                }

                @Override
                public String aesEncodeToString(String data, String key, String iv, String mode) {
                    return JsEncodeUtilsKt.encryptString(this, data, key, iv, mode);
                }

                @Override
                public String formatHtml(String htmlStr) {
                    return JsExtensionsKt.formatHtml(this, htmlStr);
                }

                @Override
                public String webView(String urlStr, String url, String f) {
                    return JsExtensionsKt.analyzeHtml(this, urlStr, url, f);
                }

                @Override
                public byte[] aesBase64DecodeToByteArray(String data, String key, String iv, String mode) {
                    return JsEncodeUtilsKt.decryptBytes(this, data, key, iv, mode);
                }

                @Override
                public String webViewGetOverrideUrl(String urlStr, String url, String f, String i) {
                    return JsExtensionsKt.analyzeHtmlWithOverride(this, urlStr, url, f, i);
                }

                @Override
                public Response webView(String urlStr) {
                    return JsExtensionsKt.openWebView(this, urlStr);
                }

                @Override
                public String webViewGetSource(String urlStr, String url, String f, String s) {
                    return JsExtensionsKt.analyzeHtmlWithSourceRegex(this, urlStr, url, f, s);
                }

                @Override
                public String getCache(String key) {
                    return JsExtensionsKt.getCache(this, key);
                }
            }
            );
            // The URL under test is bound as url so the script can read it; both bindings must be
            // in place before evaluate runs.
            scriptScope.put("url", url);
            // The raw engine result is returned; callers act only on Boolean true.
            return RuleConstants.scriptEngine.evaluate(analyzeRule, scriptScope);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures come back as the message string rather than an exception, which callers
            // then treat as no match.
            return e.getLocalizedMessage();
        }
    }

    // The argument is ignored; same as the no-argument constructor
    public JsRuleMatcher(int i) {}
}
