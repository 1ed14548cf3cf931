/*
 * Serializable category entry with a name, url, group and tag, optionally linked to a
 * Subscription. isSubscription passes this holder to SubscriptionUtils.hasSubscription to decide.
 */
package com.galderen.movie.common.rule.bean;

import com.google.gson.annotations.SerializedName;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionHolder;
import com.galderen.movie.common.data.SubscriptionUtils;

import java.io.Serializable;

public class MovieKind implements Serializable, SubscriptionHolder {
    private String group;
    private String kindName;
    private String kindUrl;
    
    /**
     * Gson reads the value from either the "subscription" or the "subscriptionBean" key, and
     * always writes it back as "subscription".
     */
    @SerializedName(value = "subscription", alternate = {"subscriptionBean"})
    private Subscription subscription;
    
    private String tag;

    public String getGroup() {
        return this.group;
    }

    public String getKindName() {
        return this.kindName;
    }

    public String getKindUrl() {
        return this.kindUrl;
    }

    public Subscription getSubscription() {
        return this.subscription;
    }

    public String getTag() {
        return this.tag;
    }

    public boolean isSubscription() {
        return SubscriptionUtils.hasSubscription(this);
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public void setKindUrl(String kindUrl) {
        this.kindUrl = kindUrl;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
