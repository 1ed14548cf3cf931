/*
 * Carries a movie's playback data: a MovieUrlEntity with the movie id, a client IP string, a list
 * of named time marks and a list of playable media variants with URL, resolution and default-rate
 * fields. All three nested types are non-static inner classes, so creating any of them needs an
 * enclosing MovieUrlResult instance.
 */
package com.galderen.movie.entity.videodetail;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class MovieUrlResult extends BaseEntity{

    public MovieUrlEntity content;

    public class MovieUrlEntity implements Serializable{

        public String movie_id;
        public String p_client_ip;
        public List<MovieDotEntity> movie_url_dot;
        public List<MovieChipRateEntity> movie_url_list;

    }

    public class MovieChipRateEntity implements Serializable {

        public int movie_id;
        public String media_thumbnail;
        public String media_name;
        public String media_size;
        public String media_url;
        public String media_title;
        public String cdn_key;
        public String media_ckey;
        public int default_rate;
        public String media_cid;
        public int media_type;
        public String media_resolution;
    }

    /**
     * A named time mark with a long time value, reused by MovieDetailEntity and MovieSeriesEntity.
     */
    public class MovieDotEntity implements Serializable {
        public String movie_url_dot_name;
        public long movie_url_dot_time;
    }
}
