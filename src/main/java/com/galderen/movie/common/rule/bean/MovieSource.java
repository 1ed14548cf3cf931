package com.galderen.movie.common.rule.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.Expose;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionHolder;
import com.galderen.movie.common.data.SubscriptionUtils;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.data.Verifiable;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.rule.constant.RuleConstants;
import com.galderen.movie.common.rule.model.analyzeRule.AnalyzeHeaders;
import com.galderen.movie.common.util.JsonUtils;

import android.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A movie source: the rules that find, search, describe and play movies on one site. One row of
 * movie_sources, keyed by movieSourceUrl; the columns and their order follow MovieSourceDaoImpl.
 * Local and remote (subscribed) sources share the table and are told apart by remoteSource.
 */
@Entity(tableName = "movie_sources")
public class MovieSource implements Cloneable, Serializable, SubscriptionHolder, Verifiable {

    /** Group added to a source whose discovery failed; removed again when its cache is cleared. */
    public static final String FIND_ERROR_GROUP = "发现失效";

    /**
     * Drops serialNumber, weight and remoteSource when MovieSource declares them, so an exported
     * source carries only its rules.
     */
    public static final ExclusionStrategy exclusionStrategy = new ExclusionStrategy() {

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            String n = f.getName();
            boolean b = "serialNumber".equals(n) || "weight".equals(n) || "remoteSource".equals(n);
            return f.getDeclaringClass() == MovieSource.class && b;
        }
    };

    @PrimaryKey
    @NonNull
    private String movieSourceUrl = "";
    private String movieSourceName;
    private String movieSourceGroup;
    private int movieSourceType = 1;
    private String loginUrl;
    private String loginUi;
    private String loginCheckJs;
    private String httpUserAgent;
    private Long lastUpdateTime = 0L;
    private int serialNumber;
    private int weight;
    private boolean enable = true;
    private boolean enableFind = true;
    private String ruleFindUrl;
    private String ruleFindList;
    private String ruleFindName;
    private String ruleFindDirector;
    private String ruleFindActor;
    private String ruleFindArea;
    private String ruleFindYear;
    private String ruleFindRemark;
    private String ruleFindDesc;
    private String ruleFindScore;
    private String ruleFindCoverUrl;
    private String ruleFindDetailUrl;
    private String ruleSearchUrl;
    private String ruleSearchList;
    private String ruleSearchName;
    private String ruleSearchDirector;
    private String ruleSearchActor;
    private String ruleSearchArea;
    private String ruleSearchYear;
    private String ruleSearchRemark;
    private String ruleSearchDesc;
    private String ruleSearchScore;
    private String ruleSearchCoverUrl;
    private String ruleSearchDetailUrl;
    private String ruleDetailUrlPattern;
    private String ruleDetailInfoInit;
    private String ruleDetailName;
    private String ruleDetailDirector;
    private String ruleDetailActor;
    private String ruleDetailArea;
    private String ruleDetailYear;
    private String ruleDetailRemark;
    private String ruleDetailDesc;
    private String ruleDetailScore;
    private String ruleDetailCoverUrl;
    private String ruleLineNameList;
    private String ruleLineName;
    private String ruleLineUrlList;
    private String rulePlayUrlList;
    private String rulePlayName;
    private String rulePlayUrl;
    private String ruleParserUrl;
    private String ruleParserUrlExclude;
    private String sniffJs;
    private String include;
    private String exclude;
    private boolean remoteSource;

    /**
     * Not a Room column, so the subscription is not persisted with the row.
     */
    @Expose(serialize = false)
    @Ignore
    private transient Subscription subscription;

    /** Set by the source's check script when the site asks for a verification; not stored. */
    @Ignore
    private transient boolean needVerification;

    @Ignore
    private transient String verificationUrl;

    public MovieSource() {
    }

    /**
     * Treats null and "" as equal, so a cleared field compares equal to an unset one.
     */
    private boolean stringEquals(String a, String b) {
        return Objects.equals(a, b) || (TextUtils.isEmpty(a) && TextUtils.isEmpty(b));
    }

    /**
     * Makes a copy through a JSON round trip. On any exception the same instance is returned.
     */
    @NonNull
    @Override
    public Object clone() {
        try {
            var gson = JsonUtils.getGson();
            return gson.fromJson(gson.toJson(this), MovieSource.class);
        } catch (Exception e) {
            return this;
        }
    }

    /**
     * lastUpdateTime, serialNumber, weight and remoteSource take no part in equality: only the
     * rules, the switches and the subscription are compared.
     */
    @Override
    public boolean equals(Object another) {
        if (another instanceof MovieSource) {
            var that = (MovieSource) another;
            return stringEquals(movieSourceUrl, that.movieSourceUrl)
                    && stringEquals(movieSourceName, that.movieSourceName)
                    && stringEquals(movieSourceGroup, that.movieSourceGroup)
                    && movieSourceType == that.movieSourceType
                    && enable == that.enable
                    && enableFind == that.enableFind
                    && stringEquals(loginUrl, that.loginUrl)
                    && stringEquals(loginUi, that.loginUi)
                    && stringEquals(loginCheckJs, that.loginCheckJs)
                    && stringEquals(httpUserAgent, that.httpUserAgent)
                    && stringEquals(ruleFindUrl, that.ruleFindUrl)
                    && stringEquals(ruleFindList, that.ruleFindList)
                    && stringEquals(ruleFindName, that.ruleFindName)
                    && stringEquals(ruleFindDirector, that.ruleFindDirector)
                    && stringEquals(ruleFindActor, that.ruleFindActor)
                    && stringEquals(ruleFindArea, that.ruleFindArea)
                    && stringEquals(ruleFindYear, that.ruleFindYear)
                    && stringEquals(ruleFindRemark, that.ruleFindRemark)
                    && stringEquals(ruleFindDesc, that.ruleFindDesc)
                    && stringEquals(ruleFindScore, that.ruleFindScore)
                    && stringEquals(ruleFindCoverUrl, that.ruleFindCoverUrl)
                    && stringEquals(ruleFindDetailUrl, that.ruleFindDetailUrl)
                    && stringEquals(ruleSearchUrl, that.ruleSearchUrl)
                    && stringEquals(ruleSearchList, that.ruleSearchList)
                    && stringEquals(ruleSearchName, that.ruleSearchName)
                    && stringEquals(ruleSearchDirector, that.ruleSearchDirector)
                    && stringEquals(ruleSearchActor, that.ruleSearchActor)
                    && stringEquals(ruleSearchArea, that.ruleSearchArea)
                    && stringEquals(ruleSearchYear, that.ruleSearchYear)
                    && stringEquals(ruleSearchRemark, that.ruleSearchRemark)
                    && stringEquals(ruleSearchDesc, that.ruleSearchDesc)
                    && stringEquals(ruleSearchScore, that.ruleSearchScore)
                    && stringEquals(ruleSearchCoverUrl, that.ruleSearchCoverUrl)
                    && stringEquals(ruleSearchDetailUrl, that.ruleSearchDetailUrl)
                    && stringEquals(ruleDetailUrlPattern, that.ruleDetailUrlPattern)
                    && stringEquals(ruleDetailInfoInit, that.ruleDetailInfoInit)
                    && stringEquals(ruleDetailName, that.ruleDetailName)
                    && stringEquals(ruleDetailDirector, that.ruleDetailDirector)
                    && stringEquals(ruleDetailActor, that.ruleDetailActor)
                    && stringEquals(ruleDetailArea, that.ruleDetailArea)
                    && stringEquals(ruleDetailYear, that.ruleDetailYear)
                    && stringEquals(ruleDetailRemark, that.ruleDetailRemark)
                    && stringEquals(ruleDetailDesc, that.ruleDetailDesc)
                    && stringEquals(ruleDetailScore, that.ruleDetailScore)
                    && stringEquals(ruleDetailCoverUrl, that.ruleDetailCoverUrl)
                    && stringEquals(ruleLineNameList, that.ruleLineNameList)
                    && stringEquals(ruleLineName, that.ruleLineName)
                    && stringEquals(ruleLineUrlList, that.ruleLineUrlList)
                    && stringEquals(rulePlayUrlList, that.rulePlayUrlList)
                    && stringEquals(rulePlayName, that.rulePlayName)
                    && stringEquals(rulePlayUrl, that.rulePlayUrl)
                    && stringEquals(ruleParserUrl, that.ruleParserUrl)
                    && stringEquals(ruleParserUrlExclude, that.ruleParserUrlExclude)
                    && stringEquals(sniffJs, that.sniffJs)
                    && stringEquals(include, that.include)
                    && stringEquals(exclude, that.exclude)
                    && Objects.equals(subscription, that.subscription);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(movieSourceUrl);
    }

    @NonNull
    public String getMovieSourceUrl() {
        return movieSourceUrl;
    }

    public void setMovieSourceUrl(@NonNull String movieSourceUrl) {
        this.movieSourceUrl = movieSourceUrl;
    }

    public String getMovieSourceName() {
        return movieSourceName;
    }

    public void setMovieSourceName(String movieSourceName) {
        this.movieSourceName = movieSourceName;
    }

    public String getMovieSourceGroup() {
        return movieSourceGroup;
    }

    public void setMovieSourceGroup(String movieSourceGroup) {
        this.movieSourceGroup = movieSourceGroup;
    }

    public int getMovieSourceType() {
        return movieSourceType;
    }

    public void setMovieSourceType(int movieSourceType) {
        this.movieSourceType = movieSourceType;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getLoginUi() {
        return loginUi;
    }

    public void setLoginUi(String loginUi) {
        this.loginUi = loginUi;
    }

    public String getLoginCheckJs() {
        return loginCheckJs;
    }

    public void setLoginCheckJs(String loginCheckJs) {
        this.loginCheckJs = loginCheckJs;
    }

    public String getHttpUserAgent() {
        return httpUserAgent;
    }

    public void setHttpUserAgent(String httpUserAgent) {
        this.httpUserAgent = httpUserAgent;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean getEnableFind() {
        return enableFind;
    }

    public void setEnableFind(boolean enableFind) {
        this.enableFind = enableFind;
    }

    public String getRuleFindUrl() {
        return ruleFindUrl;
    }

    public void setRuleFindUrl(String ruleFindUrl) {
        this.ruleFindUrl = ruleFindUrl;
    }

    public String getRuleFindList() {
        return ruleFindList;
    }

    public void setRuleFindList(String ruleFindList) {
        this.ruleFindList = ruleFindList;
    }

    public String getRuleFindName() {
        return ruleFindName;
    }

    public void setRuleFindName(String ruleFindName) {
        this.ruleFindName = ruleFindName;
    }

    public String getRuleFindDirector() {
        return ruleFindDirector;
    }

    public void setRuleFindDirector(String ruleFindDirector) {
        this.ruleFindDirector = ruleFindDirector;
    }

    public String getRuleFindActor() {
        return ruleFindActor;
    }

    public void setRuleFindActor(String ruleFindActor) {
        this.ruleFindActor = ruleFindActor;
    }

    public String getRuleFindArea() {
        return ruleFindArea;
    }

    public void setRuleFindArea(String ruleFindArea) {
        this.ruleFindArea = ruleFindArea;
    }

    public String getRuleFindYear() {
        return ruleFindYear;
    }

    public void setRuleFindYear(String ruleFindYear) {
        this.ruleFindYear = ruleFindYear;
    }

    public String getRuleFindRemark() {
        return ruleFindRemark;
    }

    public void setRuleFindRemark(String ruleFindRemark) {
        this.ruleFindRemark = ruleFindRemark;
    }

    public String getRuleFindDesc() {
        return ruleFindDesc;
    }

    public void setRuleFindDesc(String ruleFindDesc) {
        this.ruleFindDesc = ruleFindDesc;
    }

    public String getRuleFindScore() {
        return ruleFindScore;
    }

    public void setRuleFindScore(String ruleFindScore) {
        this.ruleFindScore = ruleFindScore;
    }

    public String getRuleFindCoverUrl() {
        return ruleFindCoverUrl;
    }

    public void setRuleFindCoverUrl(String ruleFindCoverUrl) {
        this.ruleFindCoverUrl = ruleFindCoverUrl;
    }

    public String getRuleFindDetailUrl() {
        return ruleFindDetailUrl;
    }

    public void setRuleFindDetailUrl(String ruleFindDetailUrl) {
        this.ruleFindDetailUrl = ruleFindDetailUrl;
    }

    public String getRuleSearchUrl() {
        return ruleSearchUrl;
    }

    public void setRuleSearchUrl(String ruleSearchUrl) {
        this.ruleSearchUrl = ruleSearchUrl;
    }

    public String getRuleSearchList() {
        return ruleSearchList;
    }

    public void setRuleSearchList(String ruleSearchList) {
        this.ruleSearchList = ruleSearchList;
    }

    public String getRuleSearchName() {
        return ruleSearchName;
    }

    public void setRuleSearchName(String ruleSearchName) {
        this.ruleSearchName = ruleSearchName;
    }

    public String getRuleSearchDirector() {
        return ruleSearchDirector;
    }

    public void setRuleSearchDirector(String ruleSearchDirector) {
        this.ruleSearchDirector = ruleSearchDirector;
    }

    public String getRuleSearchActor() {
        return ruleSearchActor;
    }

    public void setRuleSearchActor(String ruleSearchActor) {
        this.ruleSearchActor = ruleSearchActor;
    }

    public String getRuleSearchArea() {
        return ruleSearchArea;
    }

    public void setRuleSearchArea(String ruleSearchArea) {
        this.ruleSearchArea = ruleSearchArea;
    }

    public String getRuleSearchYear() {
        return ruleSearchYear;
    }

    public void setRuleSearchYear(String ruleSearchYear) {
        this.ruleSearchYear = ruleSearchYear;
    }

    public String getRuleSearchRemark() {
        return ruleSearchRemark;
    }

    public void setRuleSearchRemark(String ruleSearchRemark) {
        this.ruleSearchRemark = ruleSearchRemark;
    }

    public String getRuleSearchDesc() {
        return ruleSearchDesc;
    }

    public void setRuleSearchDesc(String ruleSearchDesc) {
        this.ruleSearchDesc = ruleSearchDesc;
    }

    public String getRuleSearchScore() {
        return ruleSearchScore;
    }

    public void setRuleSearchScore(String ruleSearchScore) {
        this.ruleSearchScore = ruleSearchScore;
    }

    public String getRuleSearchCoverUrl() {
        return ruleSearchCoverUrl;
    }

    public void setRuleSearchCoverUrl(String ruleSearchCoverUrl) {
        this.ruleSearchCoverUrl = ruleSearchCoverUrl;
    }

    public String getRuleSearchDetailUrl() {
        return ruleSearchDetailUrl;
    }

    public void setRuleSearchDetailUrl(String ruleSearchDetailUrl) {
        this.ruleSearchDetailUrl = ruleSearchDetailUrl;
    }

    public String getRuleDetailUrlPattern() {
        return ruleDetailUrlPattern;
    }

    public void setRuleDetailUrlPattern(String ruleDetailUrlPattern) {
        this.ruleDetailUrlPattern = ruleDetailUrlPattern;
    }

    public String getRuleDetailInfoInit() {
        return ruleDetailInfoInit;
    }

    public void setRuleDetailInfoInit(String ruleDetailInfoInit) {
        this.ruleDetailInfoInit = ruleDetailInfoInit;
    }

    public String getRuleDetailName() {
        return ruleDetailName;
    }

    public void setRuleDetailName(String ruleDetailName) {
        this.ruleDetailName = ruleDetailName;
    }

    public String getRuleDetailDirector() {
        return ruleDetailDirector;
    }

    public void setRuleDetailDirector(String ruleDetailDirector) {
        this.ruleDetailDirector = ruleDetailDirector;
    }

    public String getRuleDetailActor() {
        return ruleDetailActor;
    }

    public void setRuleDetailActor(String ruleDetailActor) {
        this.ruleDetailActor = ruleDetailActor;
    }

    public String getRuleDetailArea() {
        return ruleDetailArea;
    }

    public void setRuleDetailArea(String ruleDetailArea) {
        this.ruleDetailArea = ruleDetailArea;
    }

    public String getRuleDetailYear() {
        return ruleDetailYear;
    }

    public void setRuleDetailYear(String ruleDetailYear) {
        this.ruleDetailYear = ruleDetailYear;
    }

    public String getRuleDetailRemark() {
        return ruleDetailRemark;
    }

    public void setRuleDetailRemark(String ruleDetailRemark) {
        this.ruleDetailRemark = ruleDetailRemark;
    }

    public String getRuleDetailDesc() {
        return ruleDetailDesc;
    }

    public void setRuleDetailDesc(String ruleDetailDesc) {
        this.ruleDetailDesc = ruleDetailDesc;
    }

    public String getRuleDetailScore() {
        return ruleDetailScore;
    }

    public void setRuleDetailScore(String ruleDetailScore) {
        this.ruleDetailScore = ruleDetailScore;
    }

    public String getRuleDetailCoverUrl() {
        return ruleDetailCoverUrl;
    }

    public void setRuleDetailCoverUrl(String ruleDetailCoverUrl) {
        this.ruleDetailCoverUrl = ruleDetailCoverUrl;
    }

    public String getRuleLineNameList() {
        return ruleLineNameList;
    }

    public void setRuleLineNameList(String ruleLineNameList) {
        this.ruleLineNameList = ruleLineNameList;
    }

    public String getRuleLineName() {
        return ruleLineName;
    }

    public void setRuleLineName(String ruleLineName) {
        this.ruleLineName = ruleLineName;
    }

    public String getRuleLineUrlList() {
        return ruleLineUrlList;
    }

    public void setRuleLineUrlList(String ruleLineUrlList) {
        this.ruleLineUrlList = ruleLineUrlList;
    }

    public String getRulePlayUrlList() {
        return rulePlayUrlList;
    }

    public void setRulePlayUrlList(String rulePlayUrlList) {
        this.rulePlayUrlList = rulePlayUrlList;
    }

    public String getRulePlayName() {
        return rulePlayName;
    }

    public void setRulePlayName(String rulePlayName) {
        this.rulePlayName = rulePlayName;
    }

    public String getRulePlayUrl() {
        return rulePlayUrl;
    }

    public void setRulePlayUrl(String rulePlayUrl) {
        this.rulePlayUrl = rulePlayUrl;
    }

    public String getRuleParserUrl() {
        return ruleParserUrl;
    }

    public void setRuleParserUrl(String ruleParserUrl) {
        this.ruleParserUrl = ruleParserUrl;
    }

    public String getRuleParserUrlExclude() {
        return ruleParserUrlExclude;
    }

    public void setRuleParserUrlExclude(String ruleParserUrlExclude) {
        this.ruleParserUrlExclude = ruleParserUrlExclude;
    }

    public String getSniffJs() {
        return sniffJs;
    }

    public void setSniffJs(String sniffJs) {
        this.sniffJs = sniffJs;
    }

    public String getInclude() {
        return include;
    }

    public void setInclude(String include) {
        this.include = include;
    }

    public String getExclude() {
        return exclude;
    }

    public void setExclude(String exclude) {
        this.exclude = exclude;
    }

    public boolean getRemoteSource() {
        return remoteSource;
    }

    public void setRemoteSource(boolean remoteSource) {
        this.remoteSource = remoteSource;
    }

    @Override
    public boolean isNeedVerification() {
        return needVerification;
    }

    @Override
    public void setNeedVerification(boolean needVerification) {
        this.needVerification = needVerification;
    }

    @Override
    public String getVerificationUrl() {
        return verificationUrl;
    }

    @Override
    public void setVerificationUrl(String verificationUrl) {
        this.verificationUrl = verificationUrl;
    }

    /** Marks the source as changed now. */
    public void updateModTime() {
        this.lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Key of this source in the find cache: the url, prefixed with the subscription's UUID for a
     * source that belongs to a subscription, so equal urls of two subscriptions do not clash.
     */
    public String getCacheKey() {
        if (subscription != null && !TextUtils.isEmpty(subscription.getUUID())) {
            return subscription.getUUID() + "_" + movieSourceUrl;
        }
        return movieSourceUrl;
    }

    /** True when the search url names a page, so a next page can be asked for. */
    public boolean canSearchMore() {
        String url = ruleSearchUrl;
        return url != null && (url.contains("{{page") || url.contains("searchPage"));
    }

    /**
     * Groups are separated by ",", ";", "，" or "；"; the test is for a whole group name.
     */
    public boolean containsGroup(String group) {
        if (TextUtils.isEmpty(movieSourceGroup) || TextUtils.isEmpty(group)) {
            return false;
        }
        for (String g : movieSourceGroup.split("[,;，；]")) {
            if (group.equals(g.trim())) {
                return true;
            }
        }
        return false;
    }

    public boolean containsFindErrorGroup() {
        return containsGroup(FIND_ERROR_GROUP);
    }

    public void addFindErrorGroup() {
        if (!containsFindErrorGroup()) {
            movieSourceGroup = TextUtils.isEmpty(movieSourceGroup) ? FIND_ERROR_GROUP
                    : movieSourceGroup + "," + FIND_ERROR_GROUP;
        }
    }

    public void removeFindErrorGroup() {
        if (TextUtils.isEmpty(movieSourceGroup)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String g : movieSourceGroup.split("[,;，；]")) {
            String name = g.trim();
            if (name.isEmpty() || FIND_ERROR_GROUP.equals(name)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(name);
        }
        movieSourceGroup = sb.toString();
    }

    /**
     * Writes the source back where it lives: into its subscription when it has one, else into the
     * movie_sources table.
     */
    public void saveMovieSource() {
        if (subscription != null && subscription.getId() != null) {
            Subscription stored = SubscriptionRepository.getSubscriptionById(subscription.getId());
            if (stored != null) {
                stored.updateMovieSourceBeanInSources(movieSourceUrl, this);
                SubscriptionRepository.saveSubscription(stored);
            }
            return;
        }
        AppDatabaseProvider.getAppDatabase().getMovieSourceBeanDao().insert(this);
    }

    /**
     * Request headers of this source. httpUserAgent may be a JSON header map, the literal
     * "Random-User-Agent" or a plain agent string; when empty the default agent is used. With
     * withCookie, the cookie stored for the source url (after a login or verification) is added.
     */
    public Map<String, String> getHeaderMap(Boolean withCookie) {
        Map<String, String> result = new HashMap<>();
        String userAgent = httpUserAgent;
        if (!TextUtils.isEmpty(userAgent)) {
            String trimmed = userAgent.trim();
            if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
                try {
                    Map<String, String> h = JsonUtils.getGson().fromJson(trimmed, RuleConstants.MAP_TYPE);
                    if (h != null) {
                        result.putAll(h);
                    }
                } catch (Exception ignored) {
                    result.put("User-Agent", AnalyzeHeaders.getDefaultUserAgent());
                }
            } else if (!"Random-User-Agent".equals(trimmed)) {
                result.put("User-Agent", trimmed);
            }
        }
        if (!result.containsKey("User-Agent") || "Random-User-Agent".equals(result.get("User-Agent"))) {
            result.put("User-Agent", AnalyzeHeaders.getDefaultUserAgent());
        }
        if (withCookie != null && withCookie && !TextUtils.isEmpty(movieSourceUrl)) {
            try {
                CookieBean cookie = AppDatabaseProvider.getAppDatabase().getCookieBeanDao().get(movieSourceUrl);
                if (cookie != null && !TextUtils.isEmpty(cookie.getCookie())) {
                    result.put("Cookie", cookie.getCookie());
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public Map<String, String> getHeaderMap(boolean withCookie) {
        return getHeaderMap(Boolean.valueOf(withCookie));
    }

    /**
     * The discovery entries of this source, grouped under its name: ruleFindUrl holds entries
     * "name::url" separated by "&&" or new lines. Null when discovery is off or there are none.
     */
    public Pair<String, List<MovieKind>> getFindList() {
        if (!enableFind || TextUtils.isEmpty(ruleFindUrl)) {
            return null;
        }
        List<MovieKind> kinds = new ArrayList<>();
        for (String entry : ruleFindUrl.split("(&&|\\n)+")) {
            String item = entry.trim();
            if (item.isEmpty()) {
                continue;
            }
            int sep = item.indexOf("::");
            MovieKind kind = new MovieKind();
            kind.setGroup(movieSourceName);
            kind.setTag(movieSourceUrl);
            kind.setSubscription(subscription);
            if (sep >= 0) {
                kind.setKindName(item.substring(0, sep).trim());
                kind.setKindUrl(item.substring(sep + 2).trim());
            } else {
                kind.setKindName(item);
                kind.setKindUrl(item);
            }
            kinds.add(kind);
        }
        if (kinds.isEmpty()) {
            return null;
        }
        return Pair.create(movieSourceName, kinds);
    }

    @Override
    public Subscription getSubscription() {
        return subscription;
    }

    @Override
    public boolean isSubscription() {
        return SubscriptionUtils.hasSubscription(this);
    }

    @Override
    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }
}
