/*
 * Plain holder for a rule group's name and tag and its subscription, with no logic of its own
 * beyond getters and setters.
 */
package com.galderen.movie.common.rule.bean;

import com.google.gson.annotations.SerializedName;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionHolder;
import com.galderen.movie.common.data.SubscriptionUtils;

public class RuleGroup implements SubscriptionHolder {

    private String groupName;
    private String groupTag;
    /**
     * 订阅信息
     */
    @SerializedName(value = "subscription", alternate = {"subscriptionBean"})
    private Subscription subscription;

    public String getGroupName() {
        return groupName;
    }

    public String getGroupTag() {
        return groupTag;
    }

    @Override
    public Subscription getSubscription() {
        return subscription;
    }

    /**
     * Whether a subscription is present is decided by SubscriptionUtils from this holder, not by a
     * null check here; Gson fills the subscription from either the subscription or the
     * subscriptionBean key.
     */
    @Override
    public boolean isSubscription() {
        return SubscriptionUtils.hasSubscription(this);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupTag(String groupTag) {
        this.groupTag = groupTag;
    }

    @Override
    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }


}
