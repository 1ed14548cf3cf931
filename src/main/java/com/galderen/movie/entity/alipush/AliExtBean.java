/*
 * Gson maps the push payload's short keys v, r and t and the notification id key onto
 * descriptively named private fields through @SerializedName. The accessors are named after the
 * short keys rather than the fields, so getV reads v_url_or_id and getT reads type.
 */
package com.galderen.movie.entity.alipush;

import com.google.gson.annotations.SerializedName;

public class AliExtBean {

    /**
     * v : xxx
     * r : xxx
     * _ALIYUN_NOTIFICATION_ID_ : xxx
     * t : xxx
     */

    @SerializedName("v")
    private String v_url_or_id;
    @SerializedName("r")
    private String run;
    @SerializedName("_ALIYUN_NOTIFICATION_ID_")
    private String aliyun_notification_id;
    @SerializedName("t")
    private String type;

    /**
     * All four values are Strings, so a numeric id or type in the payload reaches callers as text.
     */
    public String getV() {
        return v_url_or_id;
    }

    public void setV(String v_url_or_id) {
        this.v_url_or_id = v_url_or_id;
    }

    public String getR() {
        return run;
    }

    public void setR(String run) {
        this.run = run;
    }

    public String get_ALIYUN_NOTIFICATION_ID_() {
        return aliyun_notification_id;
    }

    public void set_ALIYUN_NOTIFICATION_ID_(String aliyun_notification_id) {
        this.aliyun_notification_id = aliyun_notification_id;
    }

    public String getT() {
        return type;
    }

    public void setT(String type) {
        this.type = type;
    }

}
