package com.galderen.vcinemalibrary.base;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * Base of the older version's response and request entities: the status fields every server
 * answer carries, and the fields its MQTT messages fill in. Serializable, since entities travel
 * in Intent extras. A LitePal model base too: the models (History, Favorite, UserInfo...) save themselves.
 */
public class BaseEntity extends LitePalSupport implements Serializable {
    public String error_code;
    public String error_info;
    /** "19908" marks a user outside the home region (overseas pages). */
    public String international_code;
    public String message;
    public long timestamp;
    public String device_id;
    public String msg_type;
}
