/*
 * Represents a page of video items: content holds ContentBean entries and extended_content holds
 * the paging data. ContentBean fills in the abstract getters of BaseRenewVideoEntity, mostly by
 * returning the inherited field of the same name. A few getters read a different field or return a
 * constant. ExtendedContentBean has the same fields as RenewExtendedContentEntity, but keeps them
 * private behind getters and setters.
 */
package com.galderen.movie.entity.renew;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class RenewOnlineVideoData extends BaseEntity {

    private ExtendedContentBean extended_content;
    /**
     * This list stays null when unset, so callers iterating it must check first.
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
     * Inherits isSmallVideoData as true and getMediaSizeStr as an empty string, since it overrides
     * neither.
     */
    public static class ContentBean extends BaseRenewVideoEntity {

        /**
         * These four fields are private to ContentBean and are not among the public fields of
         * BaseRenewVideoEntity.
         */
        private String effect_time_desc;

        private String movie_introduce_str;

        private String desc_button;

        private int movie_watch_count;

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

        /**
         * This setter, like the other setter overrides here, writes the same inherited field the
         * base setter would, so these overrides change no behavior.
         */
        @Override
        public void setMovie_image_url(String movie_image_url) {
            this.movie_image_url = movie_image_url;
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
        public void setMovie_year(String movie_year) {
            this.movie_year = movie_year;
        }

        /**
         * Reads movie_introduce_str, not movie_desc. A value written with setMovie_desc or to the
         * public movie_desc field is not what this returns; set movie_introduce_str instead.
         */
        @Override
        public String getMovie_desc() {
            return movie_introduce_str;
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
        public void setMovie_status_int(int movie_status_int) {
            this.movie_status_int = movie_status_int;
        }

        /**
         * Backs getMovie_desc, so changing this also changes what getMovie_desc returns.
         */
        public String getMovie_introduce_str() {
            return movie_introduce_str;
        }

        public void setMovie_introduce_str(String movie_introduce_str) {
            this.movie_introduce_str = movie_introduce_str;
        }

        @Override
        public String getNeed_seed_number_str() {
            return need_seed_number_str;
        }

        @Override
        public void setNeed_seed_number_str(String need_seed_number_str) {
            this.need_seed_number_str = need_seed_number_str;
        }

        /**
         * Returns desc_button rather than the inherited need_seed_desc_str, so
         * setNeed_seed_desc_str does not affect this getter. The same text is also reachable
         * through getDesc_button.
         */
        @Override
        public String getNeed_seed_desc_str() {
            return desc_button;
        }

        @Override
        public int getSeed_movie_status_int() {
            return seed_movie_status_int;
        }

        @Override
        public void setSeed_movie_status_int(int seed_movie_status_int) {
            this.seed_movie_status_int = seed_movie_status_int;
        }


        @Override
        public int getExchange_status_int() {
            return exchange_status_int;
        }

        @Override
        public void setExchange_status_int(int exchange_status_int) {
            this.exchange_status_int = exchange_status_int;
        }

        public String getEffect_time_desc() {
            return effect_time_desc;
        }

        public void setEffect_time_desc(String effect_time_desc) {
            this.effect_time_desc = effect_time_desc;
        }

        public int getMovie_watch_count() {
            return movie_watch_count;
        }

        public void setMovie_watch_count(int movie_watch_count) {
            this.movie_watch_count = movie_watch_count;
        }

        public String getDesc_button() {
            return desc_button;
        }

        /**
         * Backs getNeed_seed_desc_str as well as getDesc_button.
         */
        public void setDesc_button(String desc_button) {
            this.desc_button = desc_button;
        }

        @Override
        public String getTrailler_id() {
            return trailler_id;
        }

        @Override
        public void setTrailler_id(String trailler_id) {
            this.trailler_id = trailler_id;
        }

        @Override
        public String getMovie_category() {
            return movie_category;
        }

        @Override
        public void setMovie_category(String movie_category) {
            this.movie_category = movie_category;
        }

        /**
         * Returns the same field as getMovie_name, so these two getters always agree.
         */
        @Override
        public String getMovieName() {
            return movie_name;
        }

        /**
         * Returns movie_id, just as getMovie_id does.
         */
        @Override
        public int getMovieId() {
            return movie_id;
        }

        /**
         * Always returns 0, so code reading duration through the base type gets 0 for every item,
         * whatever the data holds.
         */
        @Override
        public long getMovieDuration() {
            return 0;
        }

        /**
         * Also fixed at 0, whatever type the item data holds.
         */
        @Override
        public int getMovieType() {
            return 0;
        }

    }

    /**
     * Holds the same six paging fields as RenewExtendedContentEntity, but private. Unset flags
     * read false and unset counts read 0, so a page not yet filled reports first_page and
     * last_page both false.
     */
    public static class ExtendedContentBean {
        private int page_size;
        private boolean first_page;
        private int page_number;
        private boolean last_page;
        private int total_size;
        private int total_page;

        /**
         * Returns last_page as stored, not derived from page_number and total_page. For example,
         * page 3 of 3 still reports false unless last_page was set.
         */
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
}
