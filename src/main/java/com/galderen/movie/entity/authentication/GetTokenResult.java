/*
 * Models the user profile returned after presenting a token. It is a BaseEntity whose ContentBean
 * holds the user id, photo, seed count, level and progress, device-switch and recommendation
 * flags, new-user status and several ready-made description strings. The fields copy the
 * documented key names, including their _int and _str suffixes, and are reached only through
 * getters and setters. Numeric fields default to 0 and strings to null when their keys are
 * missing.
 */
package com.galderen.movie.entity.authentication;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * 描述： 拿到token 取回用户信息
 */
public class GetTokenResult extends BaseEntity {

    /**
     * Null when the reply has no content object, and getContent then returns null, so check it
     * before reading any profile field.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * "user_id": 8, //用户id
         * "user_photo": "http://dummyimage.com/120x120", //用户头像
         * "user_seed_int": 99, //用户种子数
         * "user_now_level": 800, //用户当前等级
         * "user_level_progress_str": 0.8, //当前等级进度
         * "device_switch_int": 1 //设备否更换成功（1.设备未更换，2.设备更换成功）
         * "userMaybeLikeStatus":1, //猜你喜欢开关状态（0开，1关）
         * "new_user_status": 1, // 新人注册状态（是否是新人）（1.是新人，2.不是新人）
         * "new_user_desc_str": "" //新人注册状态描述
         * "pass_day_str": "" //语言描述 xx天前
         * "login_day_str": "" //登陆天数
         * "watch_movie_total_desc_str": "" //看过电影总数描述
         * "collection_movie_total_desc_str": "" //收藏电影总数描述
         * "like_catg_desc_str": "" //喜欢种类变的哪个描述
         * "renew_plan_fir_str": "" //续约计划标签
         */

        private int user_id;
        private String user_photo;
        private int user_seed_int;
        /**
         * Stored as a whole number, 800 in the documented example, unlike the fractional progress
         * below.
         */
        private int user_now_level;
        /**
         * Despite the _str suffix this holds a number, 0.8 in the documented example, for progress
         * within the current level.
         */
        private double user_level_progress_str;
        /**
         * Defaults to 0 when the key is missing, which is neither of the two documented values 1
         * and 2.
         */
        private int device_switch_int;
        /**
         * A missing key leaves this at 0, which the documented meaning reads as switched on rather
         * than off.
         */
        private int userMaybeLikeStatus;

        /**
         * A missing key gives 0, which matches neither documented state, so test for 1 or 2
         * explicitly instead of treating "not 1" as "not new".
         */
        private int new_user_status;
        /**
         * These description strings stay null when their keys are missing. Unlike the
         * CircleLevelEntity text getters, their getters return null as is.
         */
        private String new_user_desc_str;
        private String pass_day_str;
        private String login_day_str;
        private String watch_movie_total_desc_str;
        private String collection_movie_total_desc_str;
        private String like_catg_desc_str;
        private String renew_plan_fir_str;
        /**
         * Not among the documented keys above. It is kept as a plain string with the same null
         * default as the other text fields.
         */
        private String user_session_id_str;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_photo() {
            return user_photo;
        }

        public void setUser_photo(String user_photo) {
            this.user_photo = user_photo;
        }

        public int getUser_seed_int() {
            return user_seed_int;
        }

        public void setUser_seed_int(int user_seed_int) {
            this.user_seed_int = user_seed_int;
        }

        public int getUser_now_level() {
            return user_now_level;
        }

        public void setUser_now_level(int user_now_level) {
            this.user_now_level = user_now_level;
        }

        public double getUser_level_progress_str() {
            return user_level_progress_str;
        }

        public void setUser_level_progress_str(double user_level_progress_str) {
            this.user_level_progress_str = user_level_progress_str;
        }

        public int getDevice_switch_int() {
            return device_switch_int;
        }

        public void setDevice_switch_int(int device_switch_int) {
            this.device_switch_int = device_switch_int;
        }

        /**
         * @return 0开，1关;
         */
        public int getUserMaybeLikeStatus() {
            return userMaybeLikeStatus;
        }

        public void setUserMaybeLikeStatus(int userMaybeLikeStatus) {
            this.userMaybeLikeStatus = userMaybeLikeStatus;
        }

        public int getNew_user_status() {
            return new_user_status;
        }

        public void setNew_user_status(int new_user_status) {
            this.new_user_status = new_user_status;
        }

        public String getNew_user_desc_str() {
            return new_user_desc_str;
        }

        public void setNew_user_desc_str(String new_user_desc_str) {
            this.new_user_desc_str = new_user_desc_str;
        }

        public String getPass_day_str() {
            return pass_day_str;
        }

        public void setPass_day_str(String pass_day_str) {
            this.pass_day_str = pass_day_str;
        }

        public String getLogin_day_str() {
            return login_day_str;
        }

        public void setLogin_day_str(String login_day_str) {
            this.login_day_str = login_day_str;
        }

        public String getWatch_movie_total_desc_str() {
            return watch_movie_total_desc_str;
        }

        public void setWatch_movie_total_desc_str(String watch_movie_total_desc_str) {
            this.watch_movie_total_desc_str = watch_movie_total_desc_str;
        }

        public String getCollection_movie_total_desc_str() {
            return collection_movie_total_desc_str;
        }

        public void setCollection_movie_total_desc_str(String collection_movie_total_desc_str) {
            this.collection_movie_total_desc_str = collection_movie_total_desc_str;
        }

        public String getLike_catg_desc_str() {
            return like_catg_desc_str;
        }

        public void setLike_catg_desc_str(String like_catg_desc_str) {
            this.like_catg_desc_str = like_catg_desc_str;
        }

        public String getRenew_plan_fir_str() {
            return renew_plan_fir_str;
        }

        public void setRenew_plan_fir_str(String renew_plan_fir_str) {
            this.renew_plan_fir_str = renew_plan_fir_str;
        }

        public String getUser_session_id_str() {
            return user_session_id_str;
        }

        public void setUser_session_id_str(String user_session_id_str) {
            this.user_session_id_str = user_session_id_str;
        }
    }
}
