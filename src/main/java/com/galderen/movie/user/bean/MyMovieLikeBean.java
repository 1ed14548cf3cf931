package com.galderen.movie.user.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * A page of the movies the user liked.
 */
public class MyMovieLikeBean extends BaseEntity {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private int movie_id;
        private int movie_type;
        private String movie_index;
        private String movie_name;
        private String movie_image_url;
        private String movie_country;
        private String movie_year;
        private String movie_score;
        private int seed_movie_status_int;
        private String need_seed_desc_str;

        public int getMovie_id() {
            return movie_id;
        }

        public int getMovie_type() {
            return movie_type;
        }

        public String getMovie_index() {
            return movie_index;
        }

        public String getMovie_name() {
            return movie_name;
        }

        public String getMovie_image_url() {
            return movie_image_url;
        }

        public String getMovie_country() {
            return movie_country;
        }

        public String getMovie_year() {
            return movie_year;
        }

        public String getMovie_score() {
            return movie_score;
        }

        public int getSeed_movie_status_int() {
            return seed_movie_status_int;
        }

        public String getNeed_seed_desc_str() {
            return need_seed_desc_str;
        }
    }
}
