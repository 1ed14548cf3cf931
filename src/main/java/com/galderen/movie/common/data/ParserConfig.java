/*
 * Room entity for one parser entry in the parsers table, also copied and compared as plain data.
 * Its two rule strings go to one shared RuleMatcher: isParseInclude screens a URL against
 * parseInclude, and shouldExcludeResult screens returned content against resultExclude.
 * getHeaderMap turns httpUserAgent into request headers; that value may be a plain agent string, a
 * JSON header object or the Random-User-Agent marker. clone round-trips the object through Gson,
 * and equals/hashCode treat null and empty strings alike while ignoring id, enable, serialNumber
 * and remoteSource.
 */
package com.galderen.movie.common.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.Expose;
import com.galderen.movie.common.rule.constant.RuleConstants;
import com.galderen.movie.common.rule.model.analyzeRule.AnalyzeHeaders;
import com.galderen.movie.common.util.JsonUtils;
import com.galderen.movie.common.util.StringListParser;
import com.galderen.movie.common.util.UserAgentUtils;

import java.util.Objects;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.filter.RuleMatcher;
import app.rule.JsRuleMatcher;
import util.StringUtils;

/**
 * Parser configuration; include and exclude rules are checked through a RuleMatcher
 */
@Entity(tableName = "parsers")
public class ParserConfig implements Cloneable, Serializable, SubscriptionHolder {

    /**
     * Gson strategy that drops the local bookkeeping fields id, serialNumber and remoteSource, so
     * JSON built with it carries only the portable parser settings.
     */
    public static final ExclusionStrategy exclusionStrategy = new ExclusionStrategy() {

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            var n = f.getName();
            var clazz = f.getDeclaringClass();
            // The name check alone is not enough: the class check below keeps same-named fields
            // declared by other classes, such as an id on a nested object.
            var b = "id".equals(n) || "serialNumber".equals(n) || "remoteSource".equals(n);
            if (clazz == ParserConfig.class)
                return b;
            return false;
        }
    };

    /**
     * One matcher instance is shared by every ParserConfig and serves both include and exclude
     * checks.
     */
    private static final RuleMatcher filterRuleProcessor = new JsRuleMatcher(0);
    @PrimaryKey(autoGenerate = true)
    private Long id;
    private boolean enable;
    /**
     * Defaults to 1 for instances built with the no-arg constructor.
     */
    private int method = 1;
    private String urlKeyName;
    private String name;
    private String parserUrl;
    private String parseInclude;
    private String resultExclude;
    private String contentProcessJs;
    private String httpUserAgent;
    @ColumnInfo(defaultValue = "0")
    private int serialNumber;
    private boolean remoteSource = false;
    /**
     * Room ignores this field, so the subscription link lives only in memory and must be set again
     * after loading from the database.
     */
    @Expose(serialize = false)
    @Ignore
    private transient Subscription subscription;

    public ParserConfig() {
    }

    @Ignore
    public ParserConfig(Long id, boolean enable, int method, String urlKeyName, String name, String parserUrl, String parseInclude, String resultExclude, String contentProcessJs, String httpUserAgent, int serialNumber, boolean remoteSource) {
        this.id = id;
        this.enable = enable;
        this.method = method;
        this.urlKeyName = urlKeyName;
        this.name = name;
        this.parserUrl = parserUrl;
        this.parseInclude = parseInclude;
        this.resultExclude = resultExclude;
        this.contentProcessJs = contentProcessJs;
        this.httpUserAgent = httpUserAgent;
        this.serialNumber = serialNumber;
        this.remoteSource = remoteSource;
    }

    /**
     * Treats null and "" as the same value, so a field cleared to "" still equals one that was
     * never set.
     */
    private Boolean stringEquals(String a, String b) {
        return Objects.equals(a, b) || (TextUtils.isEmpty(a) && TextUtils.isEmpty(b));
    }

    @NonNull
    @Override
    public Object clone() {
        // Deep copy made by writing this object to JSON and parsing it back, so the copy shares no
        // mutable state with the original.
        try {
            var gson = JsonUtils.getGson();
            var str = gson.toJson(this);
            return gson.fromJson(str, ParserConfig.class);
        } catch (Exception e) {
            // On any Gson failure the same instance is returned rather than a copy, so callers
            // cannot count on getting a distinct object.
            return this;
        }
    }

    @Override
    public boolean equals(Object another) {
        if (another instanceof ParserConfig) {
            var ruleConfig = (ParserConfig) another;
            // Only method, the seven string settings and the subscription count; two configs that
            // differ in id, enable, serialNumber or remoteSource still compare equal.
            return method == ruleConfig.method
                    && stringEquals(urlKeyName, ruleConfig.urlKeyName)
                    && stringEquals(name, ruleConfig.name)
                    && stringEquals(parserUrl, ruleConfig.parserUrl)
                    && stringEquals(parseInclude, ruleConfig.parseInclude)
                    && stringEquals(resultExclude, ruleConfig.resultExclude)
                    && stringEquals(contentProcessJs, ruleConfig.contentProcessJs)
                    && stringEquals(httpUserAgent, ruleConfig.httpUserAgent)
                    && Objects.equals(subscription, ruleConfig.subscription);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Empty strings are hashed as null so that hashes agree with stringEquals; the
        // subscription is left out, which stays consistent with equals because configs that are
        // equal also hash alike.
        return Objects.hash(method, emptyToNull(urlKeyName), emptyToNull(name), emptyToNull(parserUrl),
                emptyToNull(parseInclude), emptyToNull(resultExclude), emptyToNull(contentProcessJs),
                emptyToNull(httpUserAgent));
    }

    private static String emptyToNull(String s) {
        return TextUtils.isEmpty(s) ? null : s;
    }

    public String getContentProcessJs() {
        return contentProcessJs;
    }

    public boolean getEnable() {
        return enable;
    }

    /**
     * The header map always has some entry except in the JSON case: for example {"Referer":"x"}
     * yields only a Referer header, with no User-Agent added.
     */
    public Map<String, String> getHeaderMap() {
        var result = new HashMap<String, String>();
        var userAgent = getHttpUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            if (StringUtils.isJson(userAgent)) {
                Map<String, String> h = JsonUtils.getMapGson().fromJson(userAgent, RuleConstants.MAP_TYPE);
                // Inside a JSON header object, a User-Agent value of "Random-User-Agent" is
                // replaced by a freshly picked agent; any other value is kept as given.
                if (h.containsKey("User-Agent") && Objects.equals("Random-User-Agent", h.get("User-Agent"))) {
                    h.remove("User-Agent");
                    h.put("User-Agent", new UserAgentUtils().getRandomUserAgent());
                }
                result.putAll(h);
            } else if (Objects.equals("Random-User-Agent", userAgent)) {
                result.put("User-Agent", new UserAgentUtils().getRandomUserAgent());
            } else {
                // Any non-JSON, non-marker text is used verbatim as the User-Agent.
                result.put("User-Agent", userAgent);
            }
        } else {
            // A missing or empty setting falls back to the default agent from AnalyzeHeaders.
            result.put("User-Agent", AnalyzeHeaders.getDefaultUserAgent());
        }
        return result;
    }

    public String getHttpUserAgent() {
        return httpUserAgent;
    }

    public Long getId() {
        return id;
    }

    public int getMethod() {
        return method;
    }

    public String getName() {
        return name;
    }

    public String getParseInclude() {
        return parseInclude;
    }

    /**
     * Splits the raw include text into separate rules through StringListParser; the matcher itself
     * is given the unsplit string.
     */
    public List<String> getParseIncludeList() {
        return StringListParser.parseStringList(getParseInclude());
    }

    public String getParserUrl() {
        return parserUrl;
    }

    public boolean getRemoteSource() {
        return remoteSource;
    }

    public String getResultExclude() {
        return resultExclude;
    }

    public List<String> getResultExcludeList() {
        return StringListParser.parseStringList(getResultExclude());
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    @Override
    public Subscription getSubscription() {
        return subscription;
    }

    public String getUrlKeyName() {
        return urlKeyName;
    }

    public boolean hasParseIncludeRules() {
        return !StringUtils.isEmpty(getParseInclude());
    }

    public boolean hasResultExcludeRules() {
        return !StringUtils.isEmpty(getResultExclude());
    }

    /**
     * Check if the URL should be included based on parse include rules
     */
    public boolean isParseInclude(String url) {
        // With no URL or no include rule the answer is false, so a parser without rules never
        // claims a URL.
        if (url == null) return false;
        String rule = getParseInclude();
        if (StringUtils.isEmpty(rule)) return false;
        // URLs with parameters whose last "http" is not at the start are never included
        if (url.contains("=") && url.lastIndexOf("http") != 0) {
            return false;
        }
        return filterRuleProcessor.shouldInclude(url, rule);
    }


    @Override
    public boolean isSubscription() {
        // Delegates to SubscriptionUtils, passing this config as the holder.
        return SubscriptionUtils.hasSubscription(this);
    }

    public void setContentProcessJs(String contentProcessJs) {
        this.contentProcessJs = contentProcessJs;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setHttpUserAgent(String httpUserAgent) {
        this.httpUserAgent = httpUserAgent;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParseInclude(String parseInclude) {
        this.parseInclude = parseInclude;
    }

    public void setParserUrl(String parserUrl) {
        this.parserUrl = parserUrl;
    }

    public void setRemoteSource(boolean remoteSource) {
        this.remoteSource = remoteSource;
    }

    public void setResultExclude(String resultExclude) {
        this.resultExclude = resultExclude;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void setUrlKeyName(String urlKeyName) {
        this.urlKeyName = urlKeyName;
    }

    /**
     * Check if the result should be excluded based on exclude rules
     */
    public boolean shouldExcludeResult(String content) {
        // A null result counts as excluded, the opposite of isParseInclude, where null gives
        // false.
        if (content == null) return true;
        String rule = getResultExclude();
        // With no exclude rule, nothing is excluded.
        if (StringUtils.isEmpty(rule)) return false;
        return filterRuleProcessor.shouldExclude(content, rule);
    }

}
