/*
 * Room entity for one search result in the search_movies table, keyed by the movie URL, that also
 * serves as a movie record through MovieData. Descriptive fields are stored as columns and the
 * subscription as JSON text through SubscriptionConverter, while the HTML, weight, search-only
 * flag and variables are marked @Ignore and live only in memory. Variables are kept twice, as the
 * JSON string variable and as a cached map: putVariable updates both, and setVariable replaces the
 * string and drops the cache so the next read parses it.
 */
package com.galderen.movie.common.rule.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionHolder;
import com.galderen.movie.common.data.SubscriptionUtils;
import com.galderen.movie.common.rule.constant.RuleConstants;
import com.galderen.movie.common.util.JsonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

/**
 * 搜索的电影实体
 */
@Entity(
        tableName = "search_movies")
public class SearchMovie implements MovieData, Serializable, SubscriptionHolder {
    /**
     * Fixed so the Java serialized form stays readable after fields are added or reordered.
     */
    private static final long serialVersionUID = -29681504603538943L;
    private String tag;//所属数据源标签
    /**
     * As the primary key it must not be null and identifies the row; two results with the same URL
     * map to the same row.
     */
    @NonNull
    @PrimaryKey
    private String movieUrl;
    private String origin;//对应数据源
    private String movieName;
    private String movieDirector;//导演
    private String movieActor;//演员
    private String movieArea;//地区
    private String movieYear;//年份
    private String movieScore;//评分
    private String movieRemark;//状态备注
    private String movieDesc;//电影简介
    private String movieCoverUrl;//封面Url
    @Ignore
    private String movieInfoHtml;
    /**
     * Kept only in memory: Room ignores it and transient keeps it out of Java serialization.
     */
    @Ignore
    @Expose(deserialize = false, serialize = false)
    private transient int weight = 0;

    @Ignore
    private boolean searchOnly = false;
    /**
     * 变量
     */
    @Ignore
    private String variable;

    /**
     * 变量Map
     */
    @Ignore
    private transient Map<String, String> variableMap;

    @SerializedName(value = "subscription", alternate = {"subscriptionBean"})
    @TypeConverters(SearchMovie.SubscriptionConverter.class)
    @ColumnInfo(name = "subscription")
    private Subscription subscription;

    @Ignore
    public SearchMovie(String tag, @NonNull String movieUrl, String origin, String movieName, String movieDirector, String movieActor, String movieArea, String movieYear, String movieScore, String movieRemark, String movieDesc, String movieCoverUrl) {
        this.tag = tag;
        this.movieUrl = movieUrl;
        this.origin = origin;
        this.movieName = movieName;
        this.movieDirector = movieDirector;
        this.movieActor = movieActor;
        this.movieArea = movieArea;
        this.movieYear = movieYear;
        this.movieScore = movieScore;
        this.movieRemark = movieRemark;
        this.movieDesc = movieDesc;
        this.movieCoverUrl = movieCoverUrl;
    }

    public SearchMovie() {
    }

    public String getMovieActor() {
        return movieActor;
    }

    public String getMovieArea() {
        return movieArea;
    }

    public String getMovieCoverUrl() {
        return movieCoverUrl;
    }

    public String getMovieDesc() {
        return movieDesc;
    }

    public String getMovieDirector() {
        return movieDirector;
    }

    public String getMovieInfoHtml() {
        return movieInfoHtml;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getMovieRemark() {
        return movieRemark;
    }

    public String getMovieScore() {
        return movieScore;
    }

    @NonNull
    @Override
    public String getMovieUrl() {
        return movieUrl;
    }

    public String getMovieYear() {
        return movieYear;
    }

    public String getOrigin() {
        return origin;
    }

    /**
     * 订阅信息
     */
    @Override
    public Subscription getSubscription() {
        return subscription;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getVariable() {
        return variable;
    }

    @Override
    public Map<String, String> getVariableMap() {
        // When the cache is empty the map is parsed from variable on every call and not kept, so
        // changing such a map does not change variable; use putVariable instead. A null variable
        // gives null.
        if (variableMap != null) {
            return variableMap;
        }
        Gson gson = JsonUtils.getGson();
        return gson.fromJson(variable, RuleConstants.VARIABLE_MAP_TYPE);
    }

    public int getWeight() {
        return weight;
    }

    public boolean isSearchOnly() {
        // Either the flag or a URL marker counts: a URL such as a/b@SearchOnly gives true because
        // the check lowercases the URL first.
        if (searchOnly) {
            return true;
        }
        String url = getMovieUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.toLowerCase().contains("@searchonly");
    }

    @Override
    public boolean isSubscription() {
        return SubscriptionUtils.hasSubscription(this);
    }

    @Override
    public void putVariable(String key, String value) {
        // Loads the stored variables into the cache first so existing keys survive; if variable
        // was null, parsing yields null and a new empty map is used. Example: with variable
        // {"page":"2"}, putVariable("kw","x") keeps both keys and rewrites variable as JSON
        // holding both.
        if (variableMap == null) {
            variableMap = getVariableMap();
        }
        if (variableMap == null) {
            variableMap = new HashMap<>();
        }
        variableMap.put(key, value);
        variable = JsonUtils.getGson().toJson(variableMap);

    }

    public void setMovieActor(String movieActor) {
        this.movieActor = movieActor;
    }

    public void setMovieArea(String movieArea) {
        this.movieArea = movieArea;
    }

    public void setMovieCoverUrl(String movieCoverUrl) {
        this.movieCoverUrl = movieCoverUrl;
    }

    public void setMovieDesc(String movieDesc) {
        this.movieDesc = movieDesc;
    }

    public void setMovieDirector(String movieDirector) {
        this.movieDirector = movieDirector;
    }

    public void setMovieInfoHtml(String movieInfoHtml) {
        this.movieInfoHtml = movieInfoHtml;
    }

    public void setMovieName(String movieName) {
        // Trims ordinary whitespace from the ends and removes every full-width space anywhere in
        // the name; null stays null.
        this.movieName = movieName == null ? null : movieName.trim().replaceAll("　", "");
    }

    public void setMovieRemark(String movieRemark) {
        this.movieRemark = movieRemark;
    }

    public void setMovieScore(String movieScore) {
        this.movieScore = movieScore;
    }

    @Override
    public void setMovieUrl(@NonNull String movieUrl) {
        this.movieUrl = movieUrl;
    }

    public void setMovieYear(String movieYear) {
        this.movieYear = movieYear;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setSearchOnly(boolean searchOnly) {
        this.searchOnly = searchOnly;
    }

    /**
     * 订阅信息
     */
    @Override
    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void setVariable(String variable) {
        this.variable = variable;
        // Clearing the cache makes the next getVariableMap parse the new string instead of
        // returning the old map.
        this.variableMap = null;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String getVariable(String key) {
        // Never returns null: a missing map or a missing key gives the empty string.
        Map<String, String> map = getVariableMap();
        // no variables stored yet
        if (map == null) {
            return "";
        }
        String value = map.get(key);
        return value == null ? "" : value;
    }

    public static class SubscriptionConverter {
        @TypeConverter
        public Subscription stringToSubscriptionBean(String string) {
            // The subscription column holds this JSON; a null column reads back as null.
            return JsonUtils.getGson().fromJson(string, new TypeToken<Subscription>() {
            }.getType());
        }

        @TypeConverter
        public String subscriptionBeanToString(Subscription subscriptionBean) {
            return JsonUtils.getGson().toJson(subscriptionBean);
        }
    }
}
