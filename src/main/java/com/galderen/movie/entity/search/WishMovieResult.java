package com.galderen.movie.entity.search;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * The answer to asking for a movie that isn't online: a description and maybe an image of it.
 */
public class WishMovieResult extends BaseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String desc;
        private String movie_image;

        public String getDesc() {
            return desc;
        }

        public String getMovie_image() {
            return movie_image;
        }
    }
}
