/*
 * Holds the data returned for a user at login. It has the same profile and membership fields as
 * InternationalUserEntity, plus a session id and level, progress, type and gift values.
 */
package com.galderen.movie.entity.internationaluser;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class InternationalUserLoginEntity extends BaseEntity {

        /**
         * These fields repeat InternationalUserEntity's instead of extending it, so a change to
         * one class does not reach the other.
         */
        public int user_id;
        public String user_phone;
        public String user_date_of_birth;
        public String user_gender;
        public String user_nickname;
        public String user_photo;
        public int user_vip_state;
        public int user_seed_int;
        public String  user_vip_start_date;
        public String user_vip_end_date;
        public int user_is_first_start;
        public String international_user_type;
        public String international_user_start_date;
        public String international_user_end_date;
        public String user_session_id_str;
        public int user_choose_movie_status_int;
        public int user_give_vip;             // 是否新赠送会员
        public String user_renew_desc;        //  续费文案
        public int user_now_level;     //   当前等级
        public int user_level_progress_str; //   当前进度
        public int user_type_int;           // 会员类型
        public int user_old_vip_state;          //旧会员状态 (同user_vip_state)
}
