/*
 * Room entity for the movie_shelves table, keyed by movieUrl, that records a saved movie's
 * playback position (group index, play index, episode name), two timestamps, an update flag, a
 * parse type and a subscription. lines and movieInfoBean are left out of the table, and
 * subscription is stored as JSON through MovieShelfConverters. The variable string holds a JSON
 * object that is parsed lazily into the transient variableMap; putVariable writes the map back
 * into the string, and setVariable drops the cached map. clone makes a deep copy through a Gson
 * round trip.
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
import com.google.gson.annotations.SerializedName;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionHolder;
import com.galderen.movie.common.data.SubscriptionUtils;
import com.galderen.movie.common.rule.constant.RuleConstants;
import com.galderen.movie.common.util.JsonUtils;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Entity(tableName = "movie_shelves")
@TypeConverters({MovieShelf.MovieShelfConverters.class})
public class MovieShelf implements MovieData, Cloneable, Serializable, SubscriptionHolder {
    private static final long serialVersionUID = -5041898379280039999L;
    
    // The indexes start at 0. Both dates are set to the creation time in milliseconds when the
    // no-arg constructor is used, and Room or Gson then overwrite them with stored values.
    private int currentGroupIndex = 0;
    private String currentEpisodeName;
    private int currentPlayIndex = 0;
    private long finalDate = System.currentTimeMillis();
    private boolean hasUpdate = false;
    private long finalRefreshDate = System.currentTimeMillis();
    
    // Not stored by Room. Gson accepts either the "lines" or the "lineBeans" key.
    @SerializedName(value = "lines", alternate = {"lineBeans"})
    @Ignore
    private List<PlayLine> lines;
    
    @SerializedName(value = "movieInfo", alternate = {"movieInfoBean"})
    @Ignore
    private MovieInfo movieInfoBean;
    
    // The URL is the primary key, so saving a shelf with an existing movieUrl targets the same
    // row.
    @PrimaryKey
    @NonNull
    private String movieUrl;
    private int parseType;
    @SerializedName(value = "subscription", alternate = {"subscriptionBean"})
    @ColumnInfo(name = "subscription")
    private Subscription subscription;
    private String tag;
    // transient and @Ignore keep this cache out of Java serialization, Gson output and Room. It is
    // rebuilt from variable when needed.
    @Ignore
    private transient Map<String, String> variableMap;
    private String variable;

    // Registered through @TypeConverters on the class. Of the fields shown, only subscription
    // reaches the table through these converters, because lines and movieInfoBean are @Ignore.
    // Each to-string and from-string pair must round-trip through the same Gson instance.
    public static class MovieShelfConverters {
        @TypeConverter
        public String lineBeansToString(List<PlayLine> list) {
            return JsonUtils.getInstance().toJson(list);
        }

        @TypeConverter
        public String movieInfoBeanToString(MovieInfo movieInfo) {
            return JsonUtils.getInstance().toJson(movieInfo);
        }

        @TypeConverter
        public List<PlayLine> stringToLineBeans(String str) {
            return (List) JsonUtils.getInstance().fromJson(str, new TypeToken<List<PlayLine>>() {
            }.getType());
        }

        @TypeConverter
        public MovieInfo stringToMovieInfoBean(String str) {
            return (MovieInfo) JsonUtils.getInstance().fromJson(str, new TypeToken<MovieInfo>() {
            }.getType());
        }

        @TypeConverter
        public Subscription stringToSubscriptionBean(String str) {
            return (Subscription) JsonUtils.getInstance().fromJson(str, new TypeToken<Subscription>() {
            }.getType());
        }

        @TypeConverter
        public String subscriptionBeanToString(Subscription subscriptionBean) {
            return JsonUtils.getInstance().toJson(subscriptionBean);
        }
    }

    // Copies through JSON. Because variableMap is transient, the copy re-parses it from variable
    // on first use. If serialization fails, the same instance is returned.
    @NonNull
    public Object clone() {
        try {
            Gson instance = JsonUtils.getInstance();
            return instance.fromJson(instance.toJson(this), MovieShelf.class);
        } catch (Exception unused) {
            return this;
        }
    }

    public String getCurrentEpisodeName() {
        return this.currentEpisodeName;
    }

    public int getCurrentGroupIndex() {
        return this.currentGroupIndex;
    }

    public int getCurrentPlayIndex() {
        return this.currentPlayIndex;
    }

    public long getFinalDate() {
        return this.finalDate;
    }

    public long getFinalRefreshDate() {
        return this.finalRefreshDate;
    }

    public boolean getHasUpdate() {
        return this.hasUpdate;
    }

    public List<PlayLine> getLines() {
        return this.lines;
    }

    // Never returns null. On first call it creates an empty MovieInfo seeded with this shelf's url
    // and tag and caches it, so later changes to url or tag do not reach that instance.
    public MovieInfo getMovieInfoBean() {
        if (this.movieInfoBean == null) {
            MovieInfo movieInfo = new MovieInfo();
            this.movieInfoBean = movieInfo;
            movieInfo.setMovieUrl(this.movieUrl);
            this.movieInfoBean.setTag(this.tag);
        }
        return this.movieInfoBean;
    }

    @NonNull
    public String getMovieUrl() {
        return this.movieUrl;
    }

    public int getParseType() {
        return this.parseType;
    }

    public Subscription getSubscription() {
        return this.subscription;
    }

    public String getTag() {
        return this.tag;
    }

    public String getVariable() {
        return this.variable;
    }

    // Parses variable only while no map is cached and the string is non-empty; a null or empty
    // variable yields null. Changes made to the returned map reach variable only on the next
    // putVariable.
    public Map<String, String> getVariableMap() {
        if (variableMap == null && !TextUtils.isEmpty(this.variable)) {
            variableMap = (Map) JsonUtils.getInstance().fromJson(this.variable, RuleConstants.MAP_TYPE);
        }
        return variableMap;
    }

    public boolean isSubscription() {
        return SubscriptionUtils.hasSubscription(this);
    }

    // Creates a map when none exists, then re-serializes the whole map. For example, variable
    // {"a":"1"} followed by putVariable("b","2") leaves variable as JSON with both keys a and b.
    public void putVariable(String key, String value) {
        if (getVariableMap() == null) {
            variableMap = new HashMap();
        }
        variableMap.put(key, value);
        variable = JsonUtils.getInstance().toJson(variableMap);
    }

    public void setCurrentEpisodeName(String currentEpisodeName) {
        this.currentEpisodeName = currentEpisodeName;
    }

    public void setCurrentGroupIndex(int currentGroupIndex) {
        this.currentGroupIndex = currentGroupIndex;
    }

    public void setCurrentPlayIndex(int currentPlayIndex) {
        this.currentPlayIndex = currentPlayIndex;
    }

    public void setFinalDate(long finalDate) {
        this.finalDate = finalDate;
    }

    public void setFinalRefreshDate(long finalRefreshDate) {
        this.finalRefreshDate = finalRefreshDate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setLines(List<PlayLine> lines) {
        this.lines = lines;
    }

    public void setMovieInfoBean(MovieInfo movieInfo) {
        this.movieInfoBean = movieInfo;
    }

    public void setMovieUrl(@NonNull String movieUrl) {
        this.movieUrl = movieUrl;
    }

    public void setParseType(int parseType) {
        this.parseType = parseType;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    // Drops the cached map so that the next read parses the new string.
    public void setVariable(String variable) {
        this.variable = variable;
        this.variableMap = null;
    }

    // @Ignore makes Room use the no-arg constructor. This constructor leaves lines, movieInfoBean
    // and subscription null.
    @Ignore
    public MovieShelf(String tag, @NonNull String movieUrl, int currentGroupIndex, int currentPlayIndex, String currentEpisodeName, long finalDate, boolean hasUpdate, long finalRefreshDate, int parseType, String variable) {
        this.tag = tag;
        this.movieUrl = movieUrl;
        this.currentGroupIndex = currentGroupIndex;
        this.currentPlayIndex = currentPlayIndex;
        this.currentEpisodeName = currentEpisodeName;
        this.finalDate = finalDate;
        this.hasUpdate = hasUpdate;
        this.finalRefreshDate = finalRefreshDate;
        this.parseType = parseType;
        this.variable = variable;
    }

    // Returns "" when the map is null, the key is missing, or the stored value is null.
    public String getVariable(String key) {
        Map<String, String> map = getVariableMap();
        String value = map == null ? null : map.get(key);
        return value == null ? "" : value;
    }

    // Used by Room and Gson; the field defaults above apply.
    public MovieShelf() {
    }
}
