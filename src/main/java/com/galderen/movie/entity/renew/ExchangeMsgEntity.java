/*
 * Wraps one ContentBean whose private fields hold two int counts, an id string, two date strings,
 * a boolean flag, three lists of strings and a list of DemandMovieType items. Access goes only
 * through getter and setter pairs that store and return each value unchanged, so the bean keeps no
 * rule linking one field to another.
 */
package com.galderen.movie.entity.renew;

import com.galderen.movie.entity.videodetail.DemandMovieType;
import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class ExchangeMsgEntity extends BaseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        /**
         * Both counts default to 0 when unset. Nothing here compares them, so any check such as
         * whether user_seed_number reaches need_seed_number is left to callers.
         */
        private int need_seed_number;
        private int user_seed_number;
        private String t_paid_movie_id;
        /**
         * Dates are kept as raw strings with no parsing, so their format is whatever was stored.
         */
        private String end_date;
        private String star_date;
        /**
         * A primitive boolean, so an absent value reads as false rather than null.
         */
        private boolean user_exchange_status;
        private List<String> exchange_desc;
        private List<String> play_exchange_desc;
        private List<String> renew_exchange_desc;
        /**
         * Items are DemandMovieType objects from the videodetail package, the only element type in
         * this bean that is not String.
         */
        private List<DemandMovieType> goods_paid_list;

        public int getNeed_seed_number() {
            return need_seed_number;
        }

        public void setNeed_seed_number(int need_seed_number) {
            this.need_seed_number = need_seed_number;
        }

        public int getUser_seed_number() {
            return user_seed_number;
        }

        public void setUser_seed_number(int user_seed_number) {
            this.user_seed_number = user_seed_number;
        }

        public String getT_paid_movie_id() {
            return t_paid_movie_id;
        }

        public void setT_paid_movie_id(String t_paid_movie_id) {
            this.t_paid_movie_id = t_paid_movie_id;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getStar_date() {
            return star_date;
        }

        public void setStar_date(String star_date) {
            this.star_date = star_date;
        }

        public boolean isUser_exchange_status() {
            return user_exchange_status;
        }

        public void setUser_exchange_status(boolean user_exchange_status) {
            this.user_exchange_status = user_exchange_status;
        }

        /**
         * List getters return the stored reference directly, so edits to a returned list change
         * this bean, and a list never set stays null.
         */
        public List<String> getExchange_desc() {
            return exchange_desc;
        }

        public void setExchange_desc(List<String> exchange_desc) {
            this.exchange_desc = exchange_desc;
        }

        public List<String> getPlay_exchange_desc() {
            return play_exchange_desc;
        }

        public void setPlay_exchange_desc(List<String> play_exchange_desc) {
            this.play_exchange_desc = play_exchange_desc;
        }

        public List<String> getRenew_exchange_desc() {
            return renew_exchange_desc;
        }

        public void setRenew_exchange_desc(List<String> renew_exchange_desc) {
            this.renew_exchange_desc = renew_exchange_desc;
        }

        public List<DemandMovieType> getGoods_paid_list() {
            return goods_paid_list;
        }

        public void setGoods_paid_list(List<DemandMovieType> goods_paid_list) {
            this.goods_paid_list = goods_paid_list;
        }

    }
}
