/*
 * Wish-list request: the user's phone and id, a movie name, platform, app version and channel.
 */
package com.galderen.movie.entity.search;

import java.io.Serializable;

public class WishListEntity implements Serializable {
    public String user_phone;
    public int user_id;
    public String movie_name;
    public int platform;
    public String app_version;
    public String channel;
}
