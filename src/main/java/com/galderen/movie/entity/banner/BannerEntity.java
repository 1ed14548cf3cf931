/*
 * Holds one banner's fields as plain public values, with no logic of its own. BannerResult carries
 * a list of these in its content field.
 */
package com.galderen.movie.entity.banner;

import java.io.Serializable;

public class BannerEntity implements Serializable {

    public String banner_id;
    public int banner_type;
    public String banner_name;
    public String banner_title;
    public String banner_index;
    public String banner_image_url;
    public String banner_ad_type;
    public String banner_ad_url;
    public String banner_logo_image_url;
}
