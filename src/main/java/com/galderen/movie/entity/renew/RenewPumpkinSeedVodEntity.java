/*
 * Models a paged list response: a paging block of flags and counts beside a list of video entries,
 * both reached through plain getters and setters on the outer object. Each entry exposes its data
 * twice, once through underscore-named getters and once through camel-case getters. Both sets read
 * the same inherited fields, so a caller using either view sees the same values.
 */
package com.galderen.movie.entity.renew;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class RenewPumpkinSeedVodEntity extends BaseEntity {


    /**
     * last_page : false
     * first_page : false
     * page_number : 0
     * page_size : 0
     * total_size : 0
     * total_page : 0
     */

    private ExtendedContentBean extended_content;

    /**
     * Holds the entries of the current page and stays null until it is set, so a caller that
     * iterates it without a null check fails on a response that lacks it.
     */
    private List<ContentBean> content;

    public ExtendedContentBean getExtended_content() {
        return extended_content;
    }

    public void setExtended_content(ExtendedContentBean extended_content) {
        this.extended_content = extended_content;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Paging state for the list. When a response omits a key, its number defaults to 0 and its
     * flag to false, matching the all-zero sample above.
     */
    public static class ExtendedContentBean {
        private boolean last_page;
        private boolean first_page;
        private int page_number;
        private int page_size;
        private int total_size;
        private int total_page;

        public boolean isLast_page() {
            return last_page;
        }

        public void setLast_page(boolean last_page) {
            this.last_page = last_page;
        }

        public boolean isFirst_page() {
            return first_page;
        }

        public void setFirst_page(boolean first_page) {
            this.first_page = first_page;
        }

        public int getPage_number() {
            return page_number;
        }

        public void setPage_number(int page_number) {
            this.page_number = page_number;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public int getTotal_size() {
            return total_size;
        }

        public void setTotal_size(int total_size) {
            this.total_size = total_size;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }

    // Fields are declared in BaseRenewVideoEntity
    public static class ContentBean extends BaseRenewVideoEntity {

        /**
         * Each underscore-named override returns the matching inherited field with no conversion,
         * so a null string field comes back as null.
         */
        @Override
        public int getMovie_id() {
            return movie_id;
        }

        @Override
        public String getMovie_name() {
            return movie_name;
        }

        @Override
        public String getMovie_image_url() {
            return movie_image_url;
        }

        @Override
        public String getMovie_country() {
            return movie_country;
        }

        @Override
        public String getMovie_year() {
            return movie_year;
        }

        @Override
        public String getMovie_desc() {
            return movie_desc;
        }

        @Override
        public String getMovie_degree() {
            return movie_degree;
        }

        @Override
        public int getMovie_status_int() {
            return movie_status_int;
        }

        @Override
        public String getNeed_seed_number_str() {
            return need_seed_number_str;
        }

        @Override
        public String getNeed_seed_desc_str() {
            return need_seed_desc_str;
        }

        @Override
        public int getSeed_movie_status_int() {
            return seed_movie_status_int;
        }

        @Override
        public int getExchange_status_int() {
            return exchange_status_int;
        }

        @Override
        public String getTrailler_id() {
            return trailler_id;
        }

        @Override
        public String getMovie_category() {
            return movie_category;
        }

        /**
         * Returns the same field as getMovie_name, so the camel-case view cannot drift from the
         * underscore view.
         */
        @Override
        public String getMovieName() {
            return movie_name;
        }

        /**
         * Mirrors getMovie_id by reading movie_id directly.
         */
        @Override
        public int getMovieId() {
            return movie_id;
        }

        /**
         * Always returns 0, because no duration field is read here, so a caller relying on this
         * value gets 0 for every entry.
         */
        @Override
        public long getMovieDuration() {
            return 0;
        }

        /**
         * Always returns 0 as well, so entries of this list report no type whatever their data
         * holds.
         */
        @Override
        public int getMovieType() {
            return 0;
        }
    }
}
