/*
 * Room entity for text replacement rules in the replace_rules table: a name, a nullable list of
 * patterns stored as one JSON text column through StringListConverter, an enable flag, a scope
 * string, an ordering number and a remote flag, plus a subscription kept only in memory. Each new
 * instance takes a unique time-based id from nextId, and equals and hashCode compare only that id
 * and the subscription. The static exclusionStrategy lets a Gson setup leave serialNumber and
 * remoteSource out of a rule's JSON, and clone builds its copy by a Gson round trip.
 */
package com.galderen.movie.common.rule.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionHolder;
import com.galderen.movie.common.data.SubscriptionUtils;
import com.galderen.movie.common.util.JsonUtils;
import com.galderen.movie.common.util.StringListParser;

import java.util.Objects;

import java.io.Serializable;
import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * 替换规则
 */
@Entity(tableName = "replace_rules",
        indices = {
                @Index(
                        value = "id"
                )})
@TypeConverters({ReplaceRule.StringListConverter.class})
public class ReplaceRule implements Cloneable, Serializable, SubscriptionHolder {

    // Given to a Gson builder, this decides field by field what the JSON leaves out; no class is
    // skipped as a whole.
    public static final ExclusionStrategy exclusionStrategy = new ExclusionStrategy() {
        private boolean shouldSkipId;

        @Override
        public boolean shouldSkipClass(Class<?> cls) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            String name = fieldAttributes.getName();
            Class<?> declaringClass = fieldAttributes.getDeclaringClass();
            // The name test only counts for fields declared on ReplaceRule, so a field named id or
            // serialNumber inside another serialized class, such as the subscription, is kept; id
            // itself is dropped only while shouldSkipId is true.
            boolean isSkipName = (this.shouldSkipId && name.equals("id")) || name.equals("serialNumber") || name.equals("remoteSource");
            if (declaringClass == ReplaceRule.class) {
                return isSkipName;
            }
            return false;
        }
    };

    // The id is preset to the creation time in milliseconds, one more than the last one when
    // several rules are made in the same millisecond (a list import), so none replaces another.
    // Room uses a non-null value as given and only generates a key when id is null.
    private static long lastId;
    @PrimaryKey(autoGenerate = true)
    private Long id = nextId();//规则ID
    //名称
    private String name;
    //替换规则
    @Nullable
    private List<String> patterns;
    //启用
    private boolean enable;
    //作用域
    private String scope;
    @ColumnInfo(defaultValue = "0")
    private int serialNumber;
    //是否为远程源
    private boolean remoteSource = false;
    /**
     * 订阅信息
     */
    @Ignore
    @Expose(serialize = false)
    private transient Subscription subscription;

    // Treats null and the empty string as the same value, so (null, "") gives true while ("a",
    // "A") gives false.
    private Boolean stringEquals(String str1, String str2) {
        return Objects.equals(str1, str2) || (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2));
    }

    @NonNull
    @Override
    public Object clone() {
        // The copy is a new instance built from this rule's JSON; if Gson throws, the rule itself
        // is returned, so the result may be the very same object.
        Object clone;
        try {
            Gson gson = JsonUtils.getGson();
            clone = gson.fromJson(gson.toJson(this), ReplaceRule.class);
        } catch (Exception e) {
            clone = this;
        }
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ReplaceRule)) {
            return false;
        }
        ReplaceRule rule = (ReplaceRule) obj;
        // Two rules match only when both the id and the subscription match; name, patterns and
        // scope play no part, so an edited copy still equals the rule it came from, and hashCode
        // sums the hashes of these same two fields.
        return Objects.equals(id, rule.id) && Objects.equals(subscription, rule.subscription);
    }

    // Synchronized so rules built on several threads never share a value. Example: if lastId is
    // 1000 and the clock reads 1000, the result is 1001; if the clock already reads 1005, the
    // result is 1005.
    private static synchronized long nextId() {
        lastId = Math.max(lastId + 1, System.currentTimeMillis());
        return lastId;
    }

    public boolean getEnable() {
        return enable;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public List<String> getPatterns() {
        return patterns;
    }

    public boolean getRemoteSource() {
        return remoteSource;
    }

    public String getScope() {
        return scope;
    }

    // The scope is kept as one string; each call parses it anew through StringListParser, so
    // changes to the returned list are not written back to scope.
    public List<String> getScopes() {
        return StringListParser.parseStringList(getScope());
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    @Override
    public Subscription getSubscription() {
        return subscription;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id) +
                Objects.hashCode(subscription);
    }

    @Override
    public boolean isSubscription() {
        return SubscriptionUtils.hasSubscription(this);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPatterns(@Nullable List<String> patterns) {
        this.patterns = patterns;
    }

    public void setRemoteSource(boolean remoteSource) {
        this.remoteSource = remoteSource;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public static class StringListConverter {
        @TypeConverter
        public List<String> stringToStringList(String string) {
            // The TypeToken keeps the element type, so the patterns column's JSON array comes back
            // as a List of String.
            return JsonUtils.getGson().fromJson(string, new TypeToken<List<String>>() {
            }.getType());
        }

        @TypeConverter
        public String stringListToString(List<String> stringList) {
            return JsonUtils.getGson().toJson(stringList);
        }
    }

}
