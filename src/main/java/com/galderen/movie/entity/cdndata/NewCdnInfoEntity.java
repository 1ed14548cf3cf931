/*
 * Adds two public string fields to BaseEntity. TestCdnEntity keeps a list of these objects in
 * network_test_url_list.
 */
package com.galderen.movie.entity.cdndata;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class NewCdnInfoEntity extends BaseEntity {
    public String play_cnd_url;
    public String download_cnd_url;
}
