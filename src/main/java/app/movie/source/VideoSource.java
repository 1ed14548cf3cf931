/*
 * Describes a video source for parsing: a parse type, a parser URL, a title and tag, include and
 * exclude URL rules, a content script and a unique id. These sit on top of the URL, title and
 * headers that DlnaItem keeps. Each constructor assigns a fresh UUID, which Gson then overwrites
 * when the JSON it reads carries "uniqueId" or "UUID"; clone copies through Gson, so the copy
 * keeps the same id. URLs are tested against the include and exclude strings through one shared
 * JsRuleMatcher. Empty rules mean "include everything" and "exclude nothing".
 */
package app.movie.source;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.galderen.movie.common.util.JsonUtils;
import com.galderen.movie.common.util.StringListParser;
import com.galderen.movie.common.util.UuidUtils;

import java.util.Objects;

import java.io.Serializable;
import java.util.List;

import app.filter.RuleMatcher;

import app.rule.JsRuleMatcher;

import util.StringUtils;

public class VideoSource extends DlnaItem implements Serializable, Cloneable {
    /**
     * One static matcher serves shouldInclude and shouldExclude for every instance.
     */
    private final static RuleMatcher filterRuleProcessor = new JsRuleMatcher(0);
    /**
     * Gson accepts any of the three keys when reading, but writes parseType.
     */
    @SerializedName(value = "parseType", alternate = {"movieSourceType", "videoType"})
    private int parseType;
    private String parserUrl;

    private String mainTitle;
    private String tag;
    private String include, exclude;

    private String contentProcessJs;


    @SerializedName(value = "uniqueId", alternate = {"UUID"})
    private String uniqueId;


    public VideoSource() {
        super();
        generateUniqueId();
    }

    public VideoSource(String url, String title) {
        super(url, title);
        generateUniqueId();

    }

    private void generateUniqueId() {
        uniqueId = UuidUtils.newUuid();
    }

    private boolean isLegalParseUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            return url.startsWith("http");
        }
        return false;
    }

    // Deep copy through a JSON round trip
    @Override
    public Object clone() {
        // If serialisation throws, this same instance is returned, so callers may get the original
        // back rather than a copy.
        try {
            Gson gson = JsonUtils.getGson();
            String json = gson.toJson(this);
            return gson.fromJson(json, VideoSource.class);
        } catch (Exception e) {
            return this;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoSource)) return false;
        if (!super.equals(o)) return false;
        VideoSource that = (VideoSource) o;
        return parseType == that.parseType &&
                Objects.equals(tag, that.tag) &&
                Objects.equals(mainTitle, that.mainTitle) &&
                Objects.equals(parserUrl, that.parserUrl) &&
                Objects.equals(include, that.include) &&
                Objects.equals(exclude, that.exclude) &&
                Objects.equals(uniqueId, that.uniqueId);
    }

    public String getContentProcessJs() {
        return contentProcessJs;
    }

    public String getExclude() {
        return exclude;
    }

    public List<String> getExcludeList() {
        return StringListParser.parseStringList(getExclude());
    }

    public String getInclude() {
        return include;
    }

    public List<String> getIncludeList() {
        return StringListParser.parseStringList(getInclude());
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public int getParseType() {
        return parseType;
    }

    public String getParserUrl() {
        // Checked again on read because Gson sets the field directly, bypassing setParserUrl;
        // anything not starting with http reads back as "".
        if (!isLegalParseUrl(parserUrl)) {
            return "";
        }
        return parserUrl;
    }

    public String getReferer() {
        // Read back from the inherited header map that setReferer writes into.
        return getHeaders().get("Referer");
    }


    public String getTag() {
        return tag;
    }


    public String getUniqueId() {
        return uniqueId;
    }

    public String getUserAgent() {
        return getHeaders().get("User-Agent");
    }

    public boolean hasExcludeRules() {
        return !StringUtils.isEmpty(getExclude());
    }

    public boolean hasIncludeRules() {
        return !StringUtils.isEmpty(getInclude());
    }

    /**
     * Reuses the DlnaItem hash; objects equal here also satisfy super.equals, so they share that
     * hash.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setContentProcessJs(String contentProcessJs) {
        this.contentProcessJs = contentProcessJs;
    }


    public void setExclude(String exclude) {
        this.exclude = exclude;
    }

    public void setInclude(String include) {
        this.include = include;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }


    public void setParseType(int parseType) {
        this.parseType = parseType;
    }

    public void setParserUrl(String parserUrl) {
        if (isLegalParseUrl(parserUrl)) {
            this.parserUrl = parserUrl;
        } else {
            this.parserUrl = "";
        }
    }

    public void setReferer(String referer) {
        // An empty value is ignored, so an existing Referer header is kept rather than cleared;
        // setUserAgent behaves the same way.
        if (TextUtils.isEmpty(referer)) return;
        addHeader("Referer", referer);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserAgent(String userAgent) {
        if (TextUtils.isEmpty(userAgent)) return;
        addHeader("User-Agent", userAgent);
    }

    public boolean shouldExclude(String url) {
        // A null URL is always excluded, and shouldInclude also rejects it, so null never passes
        // the filters.
        if (url == null) return true;

        String exclude = getExclude();
        // With no exclude rules nothing is excluded, and the matcher is consulted only with a
        // non-empty rule string.
        if (StringUtils.isEmpty(exclude)) {
            return false;
        }
        return filterRuleProcessor.shouldExclude(url, exclude);
    }

    public boolean shouldInclude(String url) {
        if (url == null) return false;
        String include = getInclude();
        // With no include rules every non-null URL is accepted.
        if (StringUtils.isEmpty(include)) {
            // include 为 null 或者空字符串
            return true;
        }
        return filterRuleProcessor.shouldInclude(url, include);

    }

    /**
     * Built by plain concatenation with no escaping, and a null field appears as the text null
     * inside quotes.
     */
    @Override
    public String toString() {
        return "{" +
                "\"VideoVo\":{" +
                "\"tag\":\"" + tag + '\"' +
                ",\"mainTitle\":\"" + mainTitle + '\"' +
                ",\"parseType\":" + parseType +
                ",\"parserUrl\":\"" + parserUrl + '\"' +
                ",\"include\":\"" + include + '\"' +
                ",\"exclude\":\"" + exclude + '\"' +

                ",\"uniqueId\":\"" + uniqueId + '\"' +
                "},\"super-VideoVo\":" + super.toString() +
                "}";
    }
}
