package com.galderen.movie.common.rule.model.analyzeRule;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.constant.RuleConstants;

import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import scripting.JsScriptScope;

/**
 * A request built from a rule url. The url may hold:
 * <ul>
 * <li>"{{key}}" or "searchKey" for the search words (url-encoded in the request charset);</li>
 * <li>"{{page}}" or "searchPage" for the page number, "{{page-1}}" style offsets, and
 * "&lt;a,b,c&gt;" to pick one value per page (page 1 takes a; later pages the last);</li>
 * <li>"{{js}}" — any other text in double braces is a script whose value is put in place
 * (bound: key, page, baseUrl, source);</li>
 * <li>"@js:..." or "&lt;js&gt;...&lt;/js&gt;" — the whole url comes from a script;</li>
 * <li>a trailing ",{json}" with options: method ("POST"), body, charset, headers (an object).</li>
 * </ul>
 * A relative url is resolved against the source url.
 */
public class AnalyzeUrl {

    private static final Pattern PAGE_LIST = Pattern.compile("<([^<>]*,[^<>]*)>");
    private static final Pattern BRACES = Pattern.compile("\\{\\{([\\w\\W]*?)\\}\\}");

    private final String ruleUrl;
    private final String baseUrl;
    private final MovieSource source;
    private final String key;
    private final Integer page;
    private final Map<String, String> headerMap = new HashMap<>();
    private String url;
    private String method = "GET";
    private String body;
    private String charset;

    public AnalyzeUrl(String ruleUrl, Map<String, String> headerMap) {
        this(ruleUrl, null, null, null, null, headerMap);
    }

    public AnalyzeUrl(String ruleUrl, String baseUrl, MovieSource source, Map<String, String> headerMap) {
        this(ruleUrl, baseUrl, source, null, null, headerMap);
    }

    public AnalyzeUrl(String ruleUrl, String baseUrl, MovieSource source, String key, Integer page,
                      Map<String, String> headerMap) {
        this.ruleUrl = ruleUrl == null ? "" : ruleUrl.trim();
        this.baseUrl = baseUrl;
        this.source = source;
        this.key = key;
        this.page = page;
        if (headerMap != null) {
            this.headerMap.putAll(headerMap);
        }
        analyze();
    }

    private void analyze() {
        String text = ruleUrl;
        Matcher js = RuleConstants.jsPattern.matcher(text);
        if (js.find() && js.start() == 0) {
            String part = js.group();
            String script = part.regionMatches(true, 0, "<js>", 0, 4)
                    ? part.substring(4, part.length() - 5) : part.substring(4);
            Object value = eval(script, text.substring(js.end()));
            text = value == null ? "" : value.toString().trim();
        }
        // Options after the url: "url,{...}".
        int comma = text.indexOf(",{");
        while (comma >= 0 && text.startsWith("{", comma + 2)) {
            comma = text.indexOf(",{", comma + 1);
        }
        if (comma > 0 && text.endsWith("}")) {
            readOptions(text.substring(comma + 1));
            text = text.substring(0, comma).trim();
        }
        text = replacePages(text);
        text = replaceBraces(text);
        if (key != null) {
            text = text.replace("searchKey", encode(key));
        }
        if (page != null) {
            text = text.replace("searchPage", String.valueOf(page));
        }
        if (body != null) {
            body = replaceBraces(replacePages(body));
            if (key != null) {
                body = body.replace("searchKey", encode(key));
            }
            if (page != null) {
                body = body.replace("searchPage", String.valueOf(page));
            }
        }
        url = absolute(text);
    }

    private void readOptions(String json) {
        try {
            JsonObject options = JsonParser.parseString(json).getAsJsonObject();
            if (options.has("method")) {
                method = options.get("method").getAsString().toUpperCase();
            }
            if (options.has("body")) {
                JsonElement b = options.get("body");
                body = b.isJsonPrimitive() ? b.getAsString() : b.toString();
            }
            if (options.has("charset")) {
                charset = options.get("charset").getAsString();
            }
            if (options.has("headers") && options.get("headers").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : options.getAsJsonObject("headers").entrySet()) {
                    headerMap.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } catch (Exception ignored) {
            // Text that is not an option object stays part of nothing: the url before it is used.
        }
    }

    private String replacePages(String text) {
        if (page == null) {
            return text;
        }
        Matcher m = PAGE_LIST.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String[] values = m.group(1).split(",");
            int i = Math.max(0, Math.min(page - 1, values.length - 1));
            m.appendReplacement(sb, Matcher.quoteReplacement(values[i].trim()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private String replaceBraces(String text) {
        Matcher m = BRACES.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String inner = m.group(1).trim();
            String value;
            if ("key".equals(inner)) {
                value = key == null ? "" : encode(key);
            } else if ("page".equals(inner)) {
                value = page == null ? "" : String.valueOf(page);
            } else if (inner.matches("page\\s*[-+]\\s*\\d+") && page != null) {
                int n = Integer.parseInt(inner.replaceAll("[^0-9]", ""));
                value = String.valueOf(inner.contains("-") ? page - n : page + n);
            } else {
                Object result = eval(inner, null);
                value = result == null ? "" : result.toString();
                if (result instanceof Double && (Double) result == Math.floor((Double) result)) {
                    value = String.valueOf(((Double) result).longValue());
                }
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private Object eval(String script, String result) {
        JsScriptScope scope = new JsScriptScope();
        scope.put("key", key);
        scope.put("page", page);
        scope.put("baseUrl", baseUrl);
        scope.put("source", source);
        scope.put("result", result);
        scope.put("java", this);
        return RuleConstants.SCRIPT_ENGINE.eval(script, scope);
    }

    private String encode(String value) {
        try {
            return URLEncoder.encode(value, TextUtils.isEmpty(charset) ? "UTF-8" : charset);
        } catch (Exception e) {
            return value;
        }
    }

    private String absolute(String text) {
        if (text.startsWith("http://") || text.startsWith("https://") || TextUtils.isEmpty(baseUrl)) {
            return text;
        }
        try {
            return new URL(new URL(baseUrl), text).toString();
        } catch (Exception e) {
            return text;
        }
    }

    /** The full request url. */
    public String getUrl() {
        return url;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    /** The source url the request belongs to (may be null). */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** scheme://host[:port]/ of the request url, as Retrofit wants a base url. */
    public String getHost() {
        try {
            URL u = new URL(url);
            return u.getProtocol() + "://" + u.getAuthority() + "/";
        } catch (Exception e) {
            return baseUrl;
        }
    }

    public String getMethod() {
        return method;
    }

    public boolean isPost() {
        return "POST".equals(method);
    }

    public String getBody() {
        return body;
    }

    public String getCharset() {
        return charset;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public MovieSource getSource() {
        return source;
    }

    public String getKey() {
        return key;
    }

    public Integer getPage() {
        return page;
    }
}
