/*
 * Plain holder that TestCdnResult carries as content, and unlike BannerEntity it is not
 * Serializable. Its status fields are strings, and every list holds plain strings except
 * network_test_url_list, which holds NewCdnInfoEntity objects.
 */
package com.galderen.movie.entity.cdndata;

import java.util.List;

public class TestCdnEntity {

    public String network_test_status;
    public String download_test_status;
    public String play_test_status;
    public List<String> network_test_list;
    public List<NewCdnInfoEntity> network_test_url_list;
    public List<String> download_test_list;
    public List<String> play_test_list;
}
