/*
 * Lists the download sources for a movie whose id here is a string, while each
 * MovieDownloadUrlList entry carries an int movie_id with a name, size, URL and resolution.
 */
package com.galderen.movie.entity.videodetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class MovieDownloadUrlEntity extends BaseEntity {

    public String movie_id;
    public List<MovieDownloadUrlList> movie_download_url;

    public class MovieDownloadUrlList extends BaseEntity {

        public int movie_id;
        public String media_name;
        public String media_size;
        public String media_url;
        public String media_resolution;
    }


}
