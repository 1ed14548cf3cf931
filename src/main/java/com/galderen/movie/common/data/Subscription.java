/*
 * Models a subscription config that is stored both as a Room row in the subscriptions table and as
 * JSON through Gson, holding optional lists of movie sources, parsers and replace rules. The
 * nested converters store each list column as JSON text. Each list getter stamps every item with a
 * list-free snapshot of the subscription from cloneWithoutData, which caches it in the transient
 * clone field. List setters deduplicate the given list in place. The add, update and delete
 * helpers find sources and parsers by URL and replace rules by equality or id, and they refresh
 * lastUpdateTime. The public exclusionStrategy tells a Gson instance which fields of these types
 * to leave out.
 */
package com.galderen.movie.common.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.ReplaceRule;
import com.galderen.movie.common.util.JsonUtils;
import com.galderen.movie.common.util.UuidUtils;

import java.util.Objects;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Room maps this class to the subscriptions table. The three list fields have no column type of
 * their own, so SubscriptionConverters turns each one into a JSON string and back through
 * JsonUtils.getGson.
 */
@Entity(tableName = "subscriptions")
@TypeConverters({Subscription.SubscriptionConverters.class})
public class Subscription implements Cloneable, Serializable {

    // Holds the cached list-free snapshot that cloneWithoutData returns and hands to every
    // contained item. Being transient keeps it out of Java serialization and, by Gson's default
    // rules, out of JSON. @Ignore keeps it out of the table, so after loading it is rebuilt on
    // first use.
    @Expose(deserialize = false, serialize = false)
    @Ignore
    private transient Subscription clone;

    // 定义策略对象，排除特定字段
    public static final com.google.gson.ExclusionStrategy exclusionStrategy = new com.google.gson.ExclusionStrategy() {

        private final boolean shouldSkipSerialNumber = true;

        // Decides per field from its name and the exact class that declares it, compared with ==,
        // so a field inherited from a superclass is judged by that superclass. MovieSource drops
        // serialNumber, weight and remoteSource. ParserConfig and ReplaceRule drop serialNumber
        // and remoteSource. Subscription drops id, url, autoUpdate, serialNumber and remoteSource.
        // For example, a Subscription written with this strategy keeps name and version but has no
        // id or url.
        @Override
        public boolean shouldSkipField(com.google.gson.FieldAttributes f) {
            String fName = f.getName();
            Class<?> declaringClass = f.getDeclaringClass();

            // 检查是否应该跳过序列号字段和特定类的字段
            boolean skipSerialNumber = fName.equals("serialNumber") ||
                    fName.equals("weight") ||
                    fName.equals("remoteSource");

            // 检查特定类的字段，并决定是否跳过相关字段
            if (declaringClass == MovieSource.class) {
                // MovieSource returns here, before skipSerialNumber is recomputed, so the name
                // weight is skipped only for that class.
                return skipSerialNumber;
            }

            // The name set is narrowed for the parser and rule classes, and weight is no longer
            // part of it.
            skipSerialNumber = (fName.equals("serialNumber") ||
                    fName.equals("remoteSource"));
            if (declaringClass == ParserConfig.class ||
                    declaringClass == ReplaceRule.class) {
                return skipSerialNumber;
            }

            // For Subscription the set widens to include id, url and autoUpdate on top of
            // serialNumber and remoteSource.
            skipSerialNumber = fName.equals("id") ||
                    fName.equals("url") ||
                    fName.equals("autoUpdate") ||
                    fName.equals("serialNumber") ||
                    fName.equals("remoteSource");
            if (declaringClass == Subscription.class) {
                return skipSerialNumber;
            }

            // Fields declared by any class not named above are never skipped.
            return false;
        }

        // Whole classes are never excluded; only the per-field checks above apply.
        @Override
        public boolean shouldSkipClass(Class<?> aClass) {
            return false;
        }
    };

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private Long id;// 主键

    private String url;// 配置文件链接

    private String name;// 展示名称

    // The column default is the empty string. subName takes part in the first rule of equals.
    @ColumnInfo(defaultValue = "")
    private String subName;// 备注名称

    @ColumnInfo(defaultValue = "")
    private String icon = "";// 图标

    // The default 0 applies to objects made by the no-arg constructor. hasUpdate compares this
    // value numerically with the stored row's version.
    private Integer version = 0;// 版本

    // Defaults to true. It is left out of JSON made with exclusionStrategy, as are id and url.
    private boolean autoUpdate = true;// 是否自动更新

    // Set to the current epoch milliseconds by updateModTime after each update or delete helper
    // and after each accepted add.
    @ColumnInfo(defaultValue = "0")
    private Long lastUpdateTime = 0L;// 上次更新时间

    // The column default is 0 for rows lacking a value. exclusionStrategy drops this field from
    // JSON for this class and for the three item classes.
    @ColumnInfo(defaultValue = "0")
    private int serialNumber;// 序号(软件内部定义)

    // Not part of equals, so changing only this flag leaves the snapshot cached by
    // cloneWithoutData as it was.
    private boolean enable = true;// 是否启用

    // Gson reads this list from sources, sourceBeans or movieSourceBeans and always writes it as
    // sources. The parsers and replaceRules fields below use the same alternate-name scheme.
    @SerializedName(alternate = {"sourceBeans", "movieSourceBeans"}, value = "sources")
    @Nullable
    private List<MovieSource> sources;// 内含多个影视资源

    @SerializedName(alternate = "parserBeans", value = "parsers")
    @Nullable
    private List<ParserConfig> parsers;// 内含多个解析器

    @SerializedName(alternate = "replaceRuleBeans", value = "replaceRules")
    @Nullable
    private List<ReplaceRule> replaceRules;// 内含多个替换规则

    // Counted as absent when null or whitespace-only. Two subscriptions with the same non-empty
    // UUID are equal through equals2, whatever their url, name or id.
    private String UUID;// 配置文件中的通用唯一识别码

    // cloneWithoutData compares this flag so that flipping it forces a new snapshot, even though
    // equals ignores it.
    private boolean remoteSource = false;// 是否为远程的订阅配置文件

    // Room ignores this and the id-less constructor and builds rows through the full constructor.
    // Gson uses this no-arg constructor, so autoUpdate and enable true, version 0 and icon ""
    // apply to fields missing from JSON.
    @Ignore
    public Subscription() {
    }

    // Assigns every field directly and bypasses the setters. Lists given here are therefore not
    // deduplicated, and their items are only stamped with snapshots once a getter runs.
    public Subscription(@NonNull Long id,
                        String url,
                        String name,
                        String subName,
                        String icon,
                        Integer version,
                        boolean autoUpdate,
                        Long lastUpdateTime,
                        int serialNumber,
                        boolean enable,
                        @Nullable List<MovieSource> sources,
                        @Nullable List<ParserConfig> parsers,
                        @Nullable List<ReplaceRule> replaceRules,
                        String UUID,
                        boolean remoteSource) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.subName = subName;
        this.icon = icon;
        this.version = version;
        this.autoUpdate = autoUpdate;
        this.lastUpdateTime = lastUpdateTime;
        this.serialNumber = serialNumber;
        this.enable = enable;
        this.sources = sources;
        this.parsers = parsers;
        this.replaceRules = replaceRules;
        this.UUID = UUID;
        this.remoteSource = remoteSource;
    }

    // Leaves id null despite @NonNull. Room's auto-generation treats a null Long key as unset on
    // insert, so a new row gets its id from the database. Lists are kept as passed, without
    // deduplication.
    @Ignore
    public Subscription(String url,
                        String name,
                        String subName,
                        String icon,
                        Integer version,
                        boolean autoUpdate,
                        Long lastUpdateTime,
                        int serialNumber,
                        boolean enable,
                        @Nullable List<MovieSource> sources,
                        @Nullable List<ParserConfig> parsers,
                        @Nullable List<ReplaceRule> replaceRules,
                        String UUID,
                        boolean remoteSource) {
        this.url = url;
        this.name = name;
        this.subName = subName;
        this.icon = icon;
        this.version = version;
        this.autoUpdate = autoUpdate;
        this.lastUpdateTime = lastUpdateTime;
        this.serialNumber = serialNumber;
        this.enable = enable;
        this.sources = sources;
        this.parsers = parsers;
        this.replaceRules = replaceRules;
        this.UUID = UUID;
        this.remoteSource = remoteSource;
    }

    @NonNull
    public Long getId() {
        return id;
    }

    public void setId(@NonNull Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public boolean getAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean updatable) {
        autoUpdate = updatable;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * 更新配置文件更新时间
     */
    public void updateModTime() {
        // Uses wall-clock epoch milliseconds. The add helpers can reach this twice through their
        // update path, and the second call simply overwrites the first.
        this.lastUpdateTime = System.currentTimeMillis();
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * 获取内含的多个影视资源
     */
    @Nullable
    public List<MovieSource> getSources() {
        // Every call hands each item the current snapshot from cloneWithoutData, so an item's
        // subscription has no lists of its own. The live list is returned rather than a copy, so
        // callers that add to it change this subscription directly.
        if (this.sources != null) {
            for (MovieSource item : this.sources) {
                item.setSubscription(this.cloneWithoutData());
            }
        }
        return this.sources;
    }

    public void setSources(@Nullable List<MovieSource> sources) {
        // The given list is adopted, not copied, and then deduplicated in place with checkName
        // false, so the caller's list object is rewritten too. With an unmodifiable list of two or
        // more items, clear throws. The exception is caught and printed, and the field keeps the
        // list unchanged.
        this.sources = sources;
        try {
            removeMovieSourceDuplicates(this.getSources(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取按serialNumber升序排序的数据列表
     */
    public List<MovieSource> getSourcesByAsc() {
        // Sorts a fresh copy, so the stored order never changes, and returns an empty list rather
        // than null when there are no sources. Collections.sort is stable, so items with equal
        // serialNumber keep their stored order. For example, items A, B, C with serial numbers 2,
        // 1, 2 come out as B, A, C.
        List<MovieSource> list = new ArrayList<>();
        if (this.getSources() != null) {
            list.addAll(this.getSources());
        }
        Collections.sort(list, new Comparator<MovieSource>() {
            @Override
            public int compare(MovieSource o1, MovieSource o2) {
                // Integer.compare avoids the overflow that subtracting two serial numbers could
                // hit.
                return Integer.compare(o1.getSerialNumber(), o2.getSerialNumber());
            }
        });
        return list;
    }

    /**
     * 获取内含的多个解析器
     */
    @Nullable
    public List<ParserConfig> getParsers() {
        // Stamps each parser with the snapshot in the same way getSources does for sources, and
        // returns the live list.
        if (this.parsers != null) {
            for (ParserConfig item : this.parsers) {
                item.setSubscription(this.cloneWithoutData());
            }
        }
        return this.parsers;
    }

    public void setParsers(@Nullable List<ParserConfig> parsers) {
        // Adopts and deduplicates the list in place exactly as setSources does, keyed by parser
        // URL.
        this.parsers = parsers;
        try {
            removeParserDuplicates(this.getParsers(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取按serialNumber升序排序的数据列表
     */
    public List<ParserConfig> getParsersByAsc() {
        // Sorts a copy stably by serialNumber and returns an empty list when parsers is null.
        List<ParserConfig> list = new ArrayList<>();
        if (this.getParsers() != null) {
            list.addAll(this.getParsers());
        }
        Collections.sort(list, new Comparator<ParserConfig>() {
            @Override
            public int compare(ParserConfig o1, ParserConfig o2) {
                return Integer.compare(o1.getSerialNumber(), o2.getSerialNumber());
            }
        });
        return list;
    }

    /**
     * 获取内含的多个替换规则
     */
    @Nullable
    public List<ReplaceRule> getReplaceRules() {
        if (this.replaceRules != null) {
            for (ReplaceRule item : this.replaceRules) {
                item.setSubscription(this.cloneWithoutData());
            }
        }
        return this.replaceRules;
    }

    public void setReplaceRules(@Nullable List<ReplaceRule> replaceRules) {
        this.replaceRules = replaceRules;
        try {
            removeReplaceRuleDuplicates(this.getReplaceRules(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取按serialNumber升序排序的数据列表
     */
    public List<ReplaceRule> getReplaceRulesByAsc() {
        List<ReplaceRule> list = new ArrayList<>();
        if (this.getReplaceRules() != null) {
            list.addAll(this.getReplaceRules());
        }
        Collections.sort(list, new Comparator<ReplaceRule>() {
            @Override
            public int compare(ReplaceRule o1, ReplaceRule o2) {
                return Integer.compare(o1.getSerialNumber(), o2.getSerialNumber());
            }
        });
        return list;
    }

    /**************************************************************************************************************
     *                                             【重要】订阅配置文件UUID管理
     **************************************************************************************************************/

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        // After assigning, pushes the snapshot from cloneWithoutData into every item of all three
        // lists. That snapshot is rebuilt only when cloneWithoutData's own checks call for it.
        this.UUID = UUID;
        this.setSubscriptionToData();
    }

    /**
     * 判断当前配置文件的UUID是否为空
     *
     * @return 如果UUID为null或者去除空字符串的UUID为空，则返回true，表示UUID为空
     */
    public boolean isEmptyUUID() {
        // trim makes a whitespace-only value such as "  " count as empty, just like null and "".
        return this.UUID == null || TextUtils.isEmpty(this.UUID.trim());
    }


    /**
     * 生成并设置UUID，如果目前没有UUID
     *
     * @return 如果原来没有UUID，则返回true
     */
    public boolean giveUUID() {
        // Assigns the field directly instead of through setUUID, so no item is restamped here.
        // Returns true only when a new UUID was generated.
        if (this.isEmptyUUID()) {
            this.UUID = UuidUtils.generate();
            return true;
        }
        return false;
    }

    /**
     * 将订阅数据刷入到，所有的影视源、解析规则等中
     */
    private void setSubscriptionToData() {
        // Loops over the raw fields rather than the getters and skips any list that is null. Each
        // iteration asks cloneWithoutData, which returns the cached snapshot while its checks
        // pass, so the items normally share one object.
        if (this.sources != null) {
            for (int i = 0; i < this.sources.size(); i++) {
                this.sources.get(i).setSubscription(this.cloneWithoutData());
            }
        }
        if (this.parsers != null) {
            for (int i = 0; i < this.parsers.size(); i++) {
                this.parsers.get(i).setSubscription(this.cloneWithoutData());
            }
        }
        if (this.replaceRules != null) {
            for (int i = 0; i < this.replaceRules.size(); i++) {
                this.replaceRules.get(i).setSubscription(this.cloneWithoutData());
            }
        }
    }

    /**
     * 判断当前配置文件是否有更新，通过对比数据库，所以请注意是否为已存在但未更新的数据
     * @return true说明有更新
     */
    public boolean hasUpdate() {
        // Looks up the stored row with the same url through SubscriptionRepository. With no stored
        // row the answer is false, so a subscription never saved reports no update. Otherwise the
        // two versions are unboxed and compared: version 3 against a stored 2 gives true, and 2
        // against 2 gives false.
        Subscription dbConfig = SubscriptionRepository.getSubscriptionByUrl(this.getUrl());
        if (dbConfig == null) {
            return false;
        }
        return this.getVersion() > dbConfig.getVersion();
    }

    /**
     * 判断数据是否与别的配置文件一致，原理是对比url、name、id、uuid，不建议直接使用该方法进行对比判断
     * @param that  对比对象
     * @return  true一致为是，false为不同
     */
    public boolean equals2(Subscription that) {
        // A null argument never matches.
        if (that == null) {
            return false;
        }
        // Under the second rule, the same url and name are enough on their own, with null and ""
        // treated alike. Two rows with different ids but the same link and name therefore compare
        // equal.
        boolean e1 = Objects.equals(this.id, that.id) && this.stringEquals(this.url, that.url) && this.stringEquals(this.name, that.name);
        boolean e2 = this.stringEquals(this.url, that.url) && this.stringEquals(this.name, that.name);
        // When neither side has a url or a UUID, the name alone decides. For example, two configs
        // both named A, each with url "" and UUID null, match.
        boolean e3 = TextUtils.isEmpty(this.url) && TextUtils.isEmpty(that.url) && this.isEmptyUUID() && that.isEmptyUUID()
                && this.stringEquals(this.name, that.name);
        // Two equal non-empty UUIDs match regardless of url, name or id. An empty UUID on either
        // side never matches by this rule.
        boolean e4 = !this.isEmptyUUID() && !that.isEmptyUUID() && this.stringEquals(this.UUID, that.UUID);
        return e1 || e2 || e3 || e4;
    }

    /**
     * 设置和获取是否为远程的来源，
     * 为true则为远程的配置数据，
     * 为false则为本地数据或者临时的数据
     */
    public boolean getRemoteSource() {
        return this.remoteSource;
    }

    public void setRemoteSource(boolean remoteSource) {
        this.remoteSource = remoteSource;
    }

    /**
     * null与空字符串视为相同，再对比是否相同
     */
    private Boolean stringEquals(String a, String b) {
        // Null and "" are treated alike, so stringEquals(null, "") is true, while non-empty
        // strings must be equal by content.
        return Objects.equals(a, b) ||
                (TextUtils.isEmpty(a) && TextUtils.isEmpty(b));
    }

    /**************************************************************************************************************
     *                                             【重要】影视资源管理
     **************************************************************************************************************/

    /**
     * 判断影视资源是否重复
     *
     * @param checkName true检查source的name属性是否相同
     */
    private boolean compareMovieSourceDuplicate(MovieSource A, MovieSource B, boolean checkName) {
        // Compares the source URL, the type with == and every rule field with stringEquals. A
        // single differing rule, even by one character, makes two sources distinct.
        boolean e1 = this.stringEquals(A.getMovieSourceUrl(), B.getMovieSourceUrl()) &&
                A.getMovieSourceType() == B.getMovieSourceType()
                && this.stringEquals(A.getLoginUrl(), B.getLoginUrl())
                && this.stringEquals(A.getLoginUi(), B.getLoginUi())
                && this.stringEquals(A.getLoginCheckJs(), B.getLoginCheckJs())
                && this.stringEquals(A.getHttpUserAgent(), B.getHttpUserAgent())
                && this.stringEquals(A.getRuleFindUrl(), B.getRuleFindUrl())
                && this.stringEquals(A.getRuleFindList(), B.getRuleFindList())
                && this.stringEquals(A.getRuleFindName(), B.getRuleFindName())
                && this.stringEquals(A.getRuleFindDirector(), B.getRuleFindDirector())
                && this.stringEquals(A.getRuleFindActor(), B.getRuleFindActor())
                && this.stringEquals(A.getRuleFindArea(), B.getRuleFindArea())
                && this.stringEquals(A.getRuleFindYear(), B.getRuleFindYear())
                && this.stringEquals(A.getRuleFindRemark(), B.getRuleFindRemark())
                && this.stringEquals(A.getRuleFindDesc(), B.getRuleFindDesc())
                && this.stringEquals(A.getRuleFindScore(), B.getRuleFindScore())
                && this.stringEquals(A.getRuleFindCoverUrl(), B.getRuleFindCoverUrl())
                && this.stringEquals(A.getRuleFindDetailUrl(), B.getRuleFindDetailUrl())
                && this.stringEquals(A.getRuleSearchUrl(), B.getRuleSearchUrl())
                && this.stringEquals(A.getRuleSearchList(), B.getRuleSearchList())
                && this.stringEquals(A.getRuleSearchName(), B.getRuleSearchName())
                && this.stringEquals(A.getRuleSearchDirector(), B.getRuleSearchDirector())
                && this.stringEquals(A.getRuleSearchActor(), B.getRuleSearchActor())
                && this.stringEquals(A.getRuleSearchArea(), B.getRuleSearchArea())
                && this.stringEquals(A.getRuleSearchYear(), B.getRuleSearchYear())
                && this.stringEquals(A.getRuleSearchRemark(), B.getRuleSearchRemark())
                && this.stringEquals(A.getRuleSearchDesc(), B.getRuleSearchDesc())
                && this.stringEquals(A.getRuleSearchScore(), B.getRuleSearchScore())
                && this.stringEquals(A.getRuleSearchCoverUrl(), B.getRuleSearchCoverUrl())
                && this.stringEquals(A.getRuleSearchDetailUrl(), B.getRuleSearchDetailUrl())
                && this.stringEquals(A.getRuleDetailUrlPattern(), B.getRuleDetailUrlPattern())
                && this.stringEquals(A.getRuleDetailInfoInit(), B.getRuleDetailInfoInit())
                && this.stringEquals(A.getRuleDetailName(), B.getRuleDetailName())
                && this.stringEquals(A.getRuleDetailDirector(), B.getRuleDetailDirector())
                && this.stringEquals(A.getRuleDetailActor(), B.getRuleDetailActor())
                && this.stringEquals(A.getRuleDetailArea(), B.getRuleDetailArea())
                && this.stringEquals(A.getRuleDetailYear(), B.getRuleDetailYear())
                && this.stringEquals(A.getRuleDetailRemark(), B.getRuleDetailRemark())
                && this.stringEquals(A.getRuleDetailDesc(), B.getRuleDetailDesc())
                && this.stringEquals(A.getRuleDetailScore(), B.getRuleDetailScore())
                && this.stringEquals(A.getRuleDetailCoverUrl(), B.getRuleDetailCoverUrl())
                && this.stringEquals(A.getRuleLineNameList(), B.getRuleLineNameList())
                && this.stringEquals(A.getRuleLineName(), B.getRuleLineName())
                && this.stringEquals(A.getRuleLineUrlList(), B.getRuleLineUrlList())
                && this.stringEquals(A.getRulePlayUrlList(), B.getRulePlayUrlList())
                && this.stringEquals(A.getRulePlayName(), B.getRulePlayName())
                && this.stringEquals(A.getRulePlayUrl(), B.getRulePlayUrl())
                && this.stringEquals(A.getRuleParserUrl(), B.getRuleParserUrl())
                && this.stringEquals(A.getRuleParserUrlExclude(), B.getRuleParserUrlExclude())
                && this.stringEquals(A.getSniffJs(), B.getSniffJs())
                && this.stringEquals(A.getExclude(), B.getExclude());
        // Name and group are compared only when checkName is true; setSources passes false, so
        // there they never matter.
        return e1 && (!checkName || (this.stringEquals(A.getMovieSourceName(), B.getMovieSourceName()) && this.stringEquals(A.getMovieSourceGroup(), B.getMovieSourceGroup())));
    }

    /**
     * 获取当前本地影视源数量
     *
     * @return 当前本地订阅影视源的数量
     */
    public int getLocalSourceCount() {
        // Goes through getSources, so counting also restamps every item with the snapshot.
        if (this.getSources() == null) {
            return 0;
        } else {
            return this.getSources().size();
        }
    }

    /**
     * 通过sourceBean的url找到sources中的MovieSourceBean，如果没有找这返回null
     *
     * @param url sourceBean的url
     * @return 如果没有找这返回null
     */
    public MovieSource getMovieSourceBeanInSourcesByUrl(String url) {
        // Returns the first item whose URL equals url by Objects.equals. Unlike stringEquals, a
        // null url matches only an item with a null URL, not one with "".
        if (this.getSources() == null || this.getSources().isEmpty()) {
            return null;
        }
        for (MovieSource item : this.getSources()) {
            if (Objects.equals(item.getMovieSourceUrl(), url)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 根据url获取多少个相同的sources
     */
    public int getMovieSourceBeanCountInSourcesByUrl(String url) {
        // Counts every item whose URL equals url exactly, and returns 0 when the list is null or
        // empty.
        if (this.getSources() == null || this.getSources().isEmpty()) {
            return 0;
        }
        int count = 0;
        for (MovieSource item : this.getSources()) {
            if (Objects.equals(item.getMovieSourceUrl(), url)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 往当前subscription的多个sources添加一个影视源，如果存在就更新，不存在就会新增，并且更新最后修改时间
     */
    public void addMovieSourceBeanToSources(MovieSource sourceBean) {
        // A source missing a name or URL is ignored entirely, and lastUpdateTime is not touched.
        // An existing item with the same URL is replaced in place; otherwise the source is
        // appended.
        if (!(TextUtils.isEmpty(sourceBean.getMovieSourceName()) || TextUtils.isEmpty(sourceBean.getMovieSourceUrl()))) {
            MovieSource playSourceBeanInSources = this.getMovieSourceBeanInSourcesByUrl(sourceBean.getMovieSourceUrl());
            if (playSourceBeanInSources != null) {
                this.updateMovieSourceBeanInSources(sourceBean.getMovieSourceUrl(), sourceBean);
            } else {
                if (this.getSources() == null) {
                    // setSources on a new empty list skips deduplication, because the list has
                    // fewer than two items.
                    this.setSources(new ArrayList<MovieSource>());
                }
                this.getSources().add(sourceBean);
            }
            this.updateModTime();
        }
    }

    /**
     * 通过url更新一个sources中的MovieSourceBean，
     *
     * @param url            sourceBean的url
     * @param movieSourceBean 新的MovieSourceBean
     */
    public void updateMovieSourceBeanInSources(String url, MovieSource movieSourceBean) {
        // Replaces the first item with that URL. lastUpdateTime is refreshed even when nothing
        // matched.
        MovieSource playSourceBeanInSources = this.getMovieSourceBeanInSourcesByUrl(url);
        if (playSourceBeanInSources != null) {
            if (this.getSources() != null) {
                // indexOf relies on MovieSource.equals, so it finds either the matched item itself
                // or an earlier item equal to it.
                int index = this.getSources().indexOf(playSourceBeanInSources);
                this.getSources().set(index, movieSourceBean);
            }
        }
        this.updateModTime();
    }

    /**
     * 通过url删除一个sources中的MovieSourceBean，
     *
     * @param url sourceBean的url
     */
    public void deleteMovieSourceBeanInSources(String url) {
        // remove(Object) drops the first element equal to the found item. The modification time
        // changes even when no item has that URL.
        MovieSource playSourceBeanInSources = this.getMovieSourceBeanInSourcesByUrl(url);
        if (playSourceBeanInSources != null) {
            if (this.getSources() != null) {
                this.getSources().remove(playSourceBeanInSources);
            }
        }
        this.updateModTime();
    }

    /**
     * 移除movieSourceBeans中符合条件的影视源
     *
     * @param checkName        true则额外比较名称、分组
     */
    public void removeMovieSourceDuplicates(List<MovieSource> movieSourceBeans, boolean checkName) {
        // Null lists and lists of size 0 or 1 are left untouched. Items with a URL that
        // util.StringUtils.isEmpty does not report as empty are kept only at the first occurrence
        // of that URL. Items without a URL are kept unless compareMovieSourceDuplicate matches an
        // item already kept. For example, [A(u1), B(u1), C(u2), D(no url), E(no url, same rules as
        // D)] becomes [A, C, D].
        if (movieSourceBeans != null && movieSourceBeans.size() > 1) {
            // A LinkedHashSet keeps insertion order and also drops any item that
            // MovieSource.equals and hashCode judge equal to one already kept.
            Collection<MovieSource> result = new LinkedHashSet<>();
            Collection<String> keys = new LinkedHashSet<>();
            for (MovieSource item : movieSourceBeans) {
                String key = item.getMovieSourceUrl();
                if (util.StringUtils.isEmpty(key)) {
                    boolean repeat = false;
                    for (MovieSource a : result) {
                        if (this.compareMovieSourceDuplicate(item, a, checkName)) {
                            repeat = true;
                            break;
                        }
                    }
                    if (!repeat) {
                        result.add(item);
                    }
                    continue;
                }
                if (!keys.contains(key)) {
                    keys.add(key);
                    result.add(item);
                }
            }
            // The input list is rewritten in place, so it must be mutable, and every holder of
            // that list sees the new contents.
            movieSourceBeans.clear();
            movieSourceBeans.addAll(result);
        }
    }


    /**************************************************************************************************************
     *                                             【重要】解析器管理
     **************************************************************************************************************/

    /**
     * 判断解析规则是否重复
     *
     * @param checkName true检查parserBean的name属性是否相同
     */
    private boolean compareParserDuplicate(ParserConfig A, ParserConfig B, boolean checkName) {
        // Compares method with == and the URL key name, parser URL, include and exclude patterns,
        // processing script and user agent with stringEquals. The name is compared only with
        // checkName.
        boolean e1 = A.getMethod() == B.getMethod()
                && this.stringEquals(A.getUrlKeyName(), B.getUrlKeyName())
                && this.stringEquals(A.getParserUrl(), B.getParserUrl())
                && this.stringEquals(A.getParseInclude(), B.getParseInclude())
                && this.stringEquals(A.getResultExclude(), B.getResultExclude())
                && this.stringEquals(A.getContentProcessJs(), B.getContentProcessJs())
                && this.stringEquals(A.getHttpUserAgent(), B.getHttpUserAgent());
        return e1 && (!checkName || this.stringEquals(A.getName(), B.getName()));
    }

    /**
     * 获取当前本地解析器数量
     *
     * @return 当前本地订阅解析器的数量
     */
    public int getLocalParserCount() {
        // Goes through getParsers, so counting restamps every parser with the snapshot.
        if (this.getParsers() == null) {
            return 0;
        } else {
            return this.getParsers().size();
        }
    }

    /**
     * 通过parserBean的url找到parsers中的ParserBean，如果没有找这返回null
     *
     * @param url parserBean的url
     * @return 如果没有找这返回null
     */
    public ParserConfig getParserBeanInParsersByUrl(String url) {
        // Returns the first parser whose URL equals url by Objects.equals, so null and "" are not
        // treated alike here.
        if (this.getParsers() == null || this.getParsers().isEmpty()) {
            return null;
        }
        for (ParserConfig item : this.getParsers()) {
            if (Objects.equals(item.getParserUrl(), url)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 往当前subscription的多个parsers添加一个解析器，如果存在就更新，不存在就会新增，并且更新最后修改时间
     */
    public void addParserBeanToParsers(ParserConfig parserBean) {
        // A parser missing a name or URL is ignored entirely. An existing parser with the same URL
        // is replaced in place; otherwise the parser is appended.
        if (!(TextUtils.isEmpty(parserBean.getName()) || TextUtils.isEmpty(parserBean.getParserUrl()))) {
            ParserConfig playParserBeanInParsers = this.getParserBeanInParsersByUrl(parserBean.getParserUrl());
            if (playParserBeanInParsers != null) {
                this.updateParserBeanInParsers(parserBean.getParserUrl(), parserBean);
            } else {
                if (this.getParsers() == null) {
                    this.setParsers(new ArrayList<ParserConfig>());
                }
                this.getParsers().add(parserBean);
            }
            this.updateModTime();
        }
    }

    /**
     * 通过url更新一个parsers中的ParserBean，
     *
     * @param url        parserBean的url
     * @param parserBean 新的ParserBean
     */
    public void updateParserBeanInParsers(String url, ParserConfig parserBean) {
        // Replaces the first parser with that URL at its position, and refreshes lastUpdateTime
        // even when none matched.
        ParserConfig playParserBeanInParsers = this.getParserBeanInParsersByUrl(url);
        if (playParserBeanInParsers != null) {
            if (this.getParsers() != null) {
                int index = this.getParsers().indexOf(playParserBeanInParsers);
                this.getParsers().set(index, parserBean);
            }
        }
        this.updateModTime();
    }

    /**
     * 通过url删除一个parsers中的ParserBean，
     *
     * @param url parserBean的url
     */
    public void deleteParserBeanInParsers(String url) {
        // Removes the first parser equal to the one found by URL, and refreshes the time either
        // way.
        ParserConfig parserBeanInParsers = this.getParserBeanInParsersByUrl(url);
        if (parserBeanInParsers != null) {
            if (this.getParsers() != null) {
                this.getParsers().remove(parserBeanInParsers);
            }
        }
        this.updateModTime();
    }

    /**
     * 移除parserBeans中符合条件的解析器
     *
     * @param checkName   true则额外比较名称
     */
    public void removeParserDuplicates(List<ParserConfig> parserBeans, boolean checkName) {
        // Follows the same procedure as for sources: the first occurrence per non-empty parser URL
        // is kept, and the field comparison decides for parsers without one. For example, [P1(x),
        // P2(x), P3(y)] becomes [P1, P3].
        if (parserBeans != null && parserBeans.size() > 1) {
            Collection<ParserConfig> result = new LinkedHashSet<>();
            Collection<String> keys = new LinkedHashSet<>();
            for (ParserConfig item : parserBeans) {
                String key = item.getParserUrl();
                if (util.StringUtils.isEmpty(key)) {
                    boolean repeat = false;
                    for (ParserConfig a : result) {
                        if (this.compareParserDuplicate(item, a, checkName)) {
                            repeat = true;
                            break;
                        }
                    }
                    if (!repeat) {
                        result.add(item);
                    }
                    continue;
                }
                if (!keys.contains(key)) {
                    keys.add(key);
                    result.add(item);
                }
            }
            // Rewrites the caller's list in place.
            parserBeans.clear();
            parserBeans.addAll(result);
        }
    }

    /**************************************************************************************************************
     *                                             【重要】替换规则管理
     **************************************************************************************************************/

    /**
     * 判断替换规则是否重复
     *
     * @param checkName true检查rule的name属性是否相同
     */
    private boolean compareReplaceRuleDuplicate(ReplaceRule A, ReplaceRule B, boolean checkName) {
        // 判断属性值
        boolean e1 = Objects.equals(A.getId(), B.getId()) && this.stringEquals(A.getScope(), B.getScope()) && A.getScopes().equals(B.getScopes());
        // The ids must match, so for a rule without an id only kept rules that also lack an id can
        // match. Scopes are compared with equals on the values getScopes returns.
        return e1 && (!checkName || this.stringEquals(A.getName(), B.getName()));
    }

    /**
     * 获取当前本地替换规则数量
     *
     * @return 当前本地订阅替换规则的数量
     */
    public int getLocalReplaceRuleCount() {
        // Goes through getReplaceRules, so counting restamps each rule with the snapshot.
        if (this.getReplaceRules() == null) {
            return 0;
        } else {
            return this.getReplaceRules().size();
        }
    }

    /**
     * 在replaceRules中获取与ruleBean相等（equals）的替换规则
     *
     * @return 如果没有找这返回null
     */
    public ReplaceRule getReplaceRuleBeanInReplaceRules(ReplaceRule ruleBean) {
        // ReplaceRule.equals decides what counts as the same rule.
        if (this.getReplaceRules() == null || this.getReplaceRules().isEmpty()) {
            return null;
        }
        for (ReplaceRule item : this.getReplaceRules()) {
            if (item.equals(ruleBean)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 通过规则的Id找到replaceRules中的ReplaceRuleBean，如果没有找这返回null
     *
     * @param id ReplaceRuleBean的id
     * @return 如果没有找这返回null
     */
    public ReplaceRule getReplaceRuleBeanInReplaceRulesById(Long id) {
        // Uses Objects.equals, so a null id finds the first rule whose id is null.
        if (this.getReplaceRules() == null || this.getReplaceRules().isEmpty()) {
            return null;
        }
        for (ReplaceRule item : this.getReplaceRules()) {
            if (Objects.equals(item.getId(), id)) {
                return item;
            }
        }
        return null;
    }

    @Deprecated
    public ReplaceRule getReplaceRuleBeanInReplaceRulesByName(String ruleName) {
        // Compares each stored rule's name with ruleName using equals, and returns the first
        // match.
        if (this.getReplaceRules() == null || this.getReplaceRules().isEmpty()) {
            return null;
        }
        for (ReplaceRule item : this.getReplaceRules()) {
            if (item.getName().equals(ruleName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 检查替换规则ruleBean的id，如果为null，则新建id并赋值给ruleBean
     */
    private void checkReplaceRuleBeanIdAndGiveId(ReplaceRule ruleBean) {
        // A null rule is ignored.
        if (ruleBean == null) {
            return;
        }
        if (ruleBean.getId() == null) {
            // This creates an empty replaceRules list if none exists, even though the new id does
            // not need it.
            if (this.getReplaceRules() == null) {
                this.setReplaceRules(new ArrayList<ReplaceRule>());
            }
            // The id is the current epoch milliseconds plus nanoTime modulo 1000, an offset from
            // -999 to 999. For example, millis 5000 with nanoTime 123456789 gives 5000 + 789 =
            // 5789.
            long newId = System.currentTimeMillis();
            newId += System.nanoTime() % 1000;
            ruleBean.setId(newId);
        }
    }

    /**
     * 往当前subscription的多个replaceRules添加一个替换规则，如果存在就更新，不存在就会新增，并且更新最后修改时间
     */
    public void addReplaceRuleToReplaceRules(ReplaceRule replaceRuleBean) {
        // A rule without a name is ignored and lastUpdateTime is not changed.
        if (TextUtils.isEmpty(replaceRuleBean.getName())) {
            return;
        }
        // Looks first for a stored rule equal to the incoming one, then, if the incoming rule has
        // an id, for a stored rule with that id.
        ReplaceRule existIdRuleBean = this.getReplaceRuleBeanInReplaceRules(replaceRuleBean);
        if (existIdRuleBean == null && replaceRuleBean.getId() != null) {
            existIdRuleBean = this.getReplaceRuleBeanInReplaceRulesById(replaceRuleBean.getId());
        }
        // 检查匹配到的rule源的id，如果为null，则新建id并赋值给rule
        this.checkReplaceRuleBeanIdAndGiveId(existIdRuleBean);
        // The match, now certain to have an id, is replaced by the incoming rule at the same
        // position, and the incoming rule keeps its own id.
        if (existIdRuleBean != null) {
            // 如果存在相同的规则，则更新
            this.updateReplaceRuleToReplaceRules(existIdRuleBean.getId(), replaceRuleBean);
        } else {
            // No match was found, so the rule is appended, creating the list through
            // setReplaceRules when needed.
            if (this.getReplaceRules() == null) {
                this.setReplaceRules(new ArrayList<ReplaceRule>());
            }
            this.getReplaceRules().add(replaceRuleBean);
        }
        this.updateModTime();
    }

    /**
     * 通过rule源的id来更新，
     *
     * @param id             ReplaceRuleBean的id，如果为null，则检查replaceRuleBean的id，没有就新建id，再按内容查找已有规则
     * @param replaceRuleBean 新的ReplaceRuleBean
     */
    public void updateReplaceRuleToReplaceRules(Long id, ReplaceRule replaceRuleBean) {
        ReplaceRule existIdRuleBean;
        // Without an id, the incoming rule gets one if it lacks one, and the stored rule equal to
        // it is replaced. With an id, the stored rule with that id is replaced. lastUpdateTime is
        // refreshed even when nothing was found.
        if (id == null) {
            this.checkReplaceRuleBeanIdAndGiveId(replaceRuleBean);
            existIdRuleBean = this.getReplaceRuleBeanInReplaceRules(replaceRuleBean);
        } else {
            existIdRuleBean = this.getReplaceRuleBeanInReplaceRulesById(id);
        }
        if (existIdRuleBean != null) {
            if (this.getReplaceRules() != null) {
                int index = this.getReplaceRules().indexOf(existIdRuleBean);
                this.getReplaceRules().set(index, replaceRuleBean);
            }
        }
        this.updateModTime();
    }

    /**
     * 根据id删除到replaceRules中的ReplaceRuleBean
     */
    public void deleteReplaceRuleInReplaceRules(Long id) {
        // Removes the first rule with that id, and refreshes the time either way.
        ReplaceRule replaceRuleBean = this.getReplaceRuleBeanInReplaceRulesById(id);
        if (replaceRuleBean != null) {
            if (this.getReplaceRules() != null) {
                this.getReplaceRules().remove(replaceRuleBean);
            }
        }
        this.updateModTime();
    }

    /**
     * 移除replaceRuleBeans中符合条件的替换规则
     *
     * @param checkName        true则额外比较名称
     */
    public void removeReplaceRuleDuplicates(List<ReplaceRule> replaceRuleBeans, boolean checkName) {
        // Keeps the first rule for each non-null id. A rule with a null id is kept unless
        // compareReplaceRuleDuplicate matches a kept rule, which must also lack an id. For
        // example, ids [7, 7, null, 8] become [first 7, null, 8]; a second null-id rule with the
        // same scope and scopes as the kept one would be dropped.
        if (replaceRuleBeans != null && replaceRuleBeans.size() > 1) {
            // The LinkedHashSet preserves order and also drops rules that ReplaceRule.equals and
            // hashCode judge equal to one already kept.
            Collection<ReplaceRule> result = new LinkedHashSet<>();
            Collection<Long> keys = new LinkedHashSet<>();
            for (ReplaceRule item : replaceRuleBeans) {
                Long key = item.getId();
                if (key == null) {
                    boolean repeat = false;
                    for (ReplaceRule a : result) {
                        if (this.compareReplaceRuleDuplicate(item, a, checkName)) {
                            repeat = true;
                            break;
                        }
                    }
                    if (!repeat) {
                        result.add(item);
                    }
                    continue;
                }
                if (!keys.contains(key)) {
                    keys.add(key);
                    result.add(item);
                }
            }
            // Rewrites the caller's list in place, so it must be mutable.
            replaceRuleBeans.clear();
            replaceRuleBeans.addAll(result);
        }
    }

    @Override
    @NonNull
    public Object clone() {
        // Makes a copy by writing this object to JSON and reading it back with the shared Gson
        // from JsonUtils, so only the fields that instance writes carry over. If that throws, the
        // exception is swallowed and this same instance is returned instead of a copy.
        Object obj = this;
        try {
            Gson gson = JsonUtils.getGson();
            obj = gson.fromJson(gson.toJson(this), Subscription.class);
        } catch (Exception e) {
        }
        return obj;
    }

    /**
     * Gets clone.
     *
     * @return the clone
     */
    public Subscription cloneWithoutData() {
        // Rebuilds the snapshot when none exists, when it no longer equals this by equals, or when
        // remoteSource differs. Because equals accepts a match on url and name alone, changes to
        // fields such as enable, lastUpdateTime or UUID keep the old snapshot while url and name
        // stay the same.
        if (this.clone == null || !this.clone.equals(this) || this.clone.getRemoteSource() != this.getRemoteSource()) {
            this.clone = new Subscription();
            this.clone.setId(this.id);
            this.clone.setUrl(this.url);
            this.clone.setName(this.name);
            this.clone.setSubName(this.subName);
            this.clone.setIcon(this.icon);
            this.clone.setVersion(this.version);
            this.clone.setAutoUpdate(this.autoUpdate);
            this.clone.setLastUpdateTime(this.lastUpdateTime);
            this.clone.setSerialNumber(this.serialNumber);
            this.clone.setEnable(this.enable);
            // setUUID on the new copy pushes to its lists, which are still null at this point, so
            // nothing is stamped.
            this.clone.setUUID(this.UUID);
            this.clone.setRemoteSource(this.remoteSource);
            // 设置data为null
            this.clone.setSources(null);
            // Null lists skip both deduplication and stamping, so building the snapshot never
            // calls back into this method.
            this.clone.setParsers(null);
            this.clone.setReplaceRules(null);
        }
        return this.clone;
    }

    @Override
    public boolean equals(Object o) {
        // Two subscriptions match when url, name, subName, icon and version all agree, with null
        // and "" treated alike for the strings, or when any rule of equals2 holds. The lists are
        // never compared.
        if (o instanceof Subscription) {
            Subscription that = (Subscription) o;
            // 判断属性值
            boolean e1 = this.stringEquals(this.url, that.url) && this.stringEquals(this.name, that.name) && this.stringEquals(this.subName, that.subName) && this.stringEquals(this.icon, that.icon) && Objects.equals(this.version, that.version);
            boolean e2 = this.equals2(that);
            return e1 || e2;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines url, name and UUID with the usual 31 multiplier, each null contributing 0. With
        // all three null, the result is 0.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (UUID != null ? UUID.hashCode() : 0);
        return result;
    }

    // Room calls these methods to store each list column as a JSON string and to read it back. The
    // TypeToken carries the element type past generic erasure, so Gson builds MovieSource,
    // ParserConfig or ReplaceRule objects. The settings of JsonUtils.getGson decide which item
    // fields reach the database.
    public static class SubscriptionConverters {
        /**
         * Reads a stored sources column back into a list of MovieSource.
         */
        @TypeConverter
        public List<MovieSource> stringToMovieSourceBeans(String value) {
            Type listType = new TypeToken<List<MovieSource>>() {
            }.getType();
            Gson gson = JsonUtils.getGson();
            return gson.fromJson(value, listType);
        }

        /**
         * Writes the sources list as JSON using the same shared Gson as the reader above, so the
         * two stay symmetric.
         */
        @TypeConverter
        public String movieSourceBeansToString(List<MovieSource> movieSourceBeans) {
            Gson gson = JsonUtils.getGson();
            return gson.toJson(movieSourceBeans);
        }

        @TypeConverter
        public List<ParserConfig> stringToParserBeans(String value) {
            Type listType = new TypeToken<List<ParserConfig>>() {
            }.getType();
            return JsonUtils.getGson().fromJson(value, listType);
        }

        @TypeConverter
        public String parserBeansToString(List<ParserConfig> parserBeans) {
            return JsonUtils.getGson().toJson(parserBeans);
        }

        @TypeConverter
        public List<ReplaceRule> stringTorReplaceRuleBeans(String value) {
            Type listType = new TypeToken<List<ReplaceRule>>() {
            }.getType();
            return JsonUtils.getGson().fromJson(value, listType);
        }

        @TypeConverter
        public String replaceRuleBeansToString(List<ReplaceRule> replaceRuleBeans) {
            return JsonUtils.getGson().toJson(replaceRuleBeans);
        }
    }
}
