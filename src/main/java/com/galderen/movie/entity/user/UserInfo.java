/*
 * Models a user's profile, membership dates, social counts and viewing chart, and converts parts
 * of it for other components. Most fields are public. The social counts, the chart list, the honor
 * list and a few statuses are private behind accessors, and the count getters substitute "0" for
 * missing text. getSeeTimeEntity turns the chart list into a SeeTimeEntity series on each call,
 * and createChatUser copies identity fields into a ChatUser.
 */
package com.galderen.movie.entity.user;

import android.text.TextUtils;

import com.galderen.movie.entity.SeeTimeEntity;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.notice.bean.ChatUser;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */
public class UserInfo extends BaseEntity {

    /**
     * Log tag that getSeeTimeEntity uses when it reports how many chart points it built.
     */
    private static final String TAG = "UserInfo";

    public String user_session_id_str;

    /**
     * This is a boxed Integer, unlike user_id, so it stays null when nothing has been assigned.
     */
    public Integer _id;
    public int user_id;
    public String user_nickname;
    public String user_phone;
    public String user_photo;
    public String user_gender;
    public String user_date_of_birth;
    public int user_is_first_start;
    public int user_give_vip;
    public String user_vip_start_date;
    public String user_vip_end_date;

    public String user_backgorund_img;
    public int user_vip_state;
    public int user_old_vip_state;
    /**
     * Starts at -1 rather than the int default of 0, so a value that was never assigned can be
     * told apart from an explicit 0.
     */
    public int user_auto_status = -1;
    public String user_renew_desc;
    public String user_vip_renew_pic;
    public int user_type_int;
    public int user_choose_movie_status_int;
    public String international_user_start_date;
    public String international_user_end_date;

    public String international_user_type;
    public String renew_price_desc;
    public String pass_day_str;

    public String user_vip_start_date_desc;
    public String user_vip_end_date_desc;


    /**
     * The fields from here down to user_modal_list are private and reached only through the
     * accessors below.
     */
    private int user_seed_int;
    private String user_movie_total_str;
    private String user_level_str;
    private String user_follow_count_str;
    private String user_fun_count_str;
    private String user_comment_count_str;
    private List<MovieChartBean> user_movie_chart_list;
    private int follow_status;


    private int be_followed_status;
    public String getIntegral_url() {
        return integral_url;
    }

    public void setIntegral_url(String integral_url) {
        this.integral_url = integral_url;
    }

    private String integral_url;

    public int getBe_followed_status() {
        return be_followed_status;
    }

    public void setBe_followed_status(int be_followed_status) {
        this.be_followed_status = be_followed_status;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public int getUser_seed_int() {
        return user_seed_int;
    }

    public void setUser_seed_int(int user_seed_int) {
        this.user_seed_int = user_seed_int;
    }

    public String getUser_movie_total_str() {
        return user_movie_total_str;
    }

    public void setUser_movie_total_str(String user_movie_total_str) {
        this.user_movie_total_str = user_movie_total_str;
    }

    public String getUser_level_str() {
        return user_level_str;
    }

    public void setUser_level_str(String user_level_str) {
        this.user_level_str = user_level_str;
    }

    public String getUser_follow_count_str() {
        // Returns the stored text unless it is null, the literal string "null" or empty, in which
        // case it returns "0". For example, "12" stays "12" while "null" becomes "0". The null
        // check comes first, so equals never runs on a null reference.
        return user_follow_count_str != null && !user_follow_count_str.equals("null") && !user_follow_count_str.equals("") ? user_follow_count_str : "0";
    }

    public void setUser_follow_count_str(String user_follow_count_str) {
        this.user_follow_count_str = user_follow_count_str;
    }

    public String getUser_fun_count_str() {
        // Uses the same rule as the follow count: null, "null" or "" yields "0", and any other
        // text passes through unchanged.
        return user_fun_count_str != null && !user_fun_count_str.equals("null") && !user_fun_count_str.equals("") ? user_fun_count_str : "0";
    }

    public void setUser_fun_count_str(String user_fun_count_str) {
        this.user_fun_count_str = user_fun_count_str;
    }

    public String getUser_comment_count_str() {

        // Applies the same rule to the comment count, so callers of these three count getters
        // always receive non-null text.
        return user_comment_count_str != null && !user_comment_count_str.equals("null") && !user_comment_count_str.equals("") ? user_comment_count_str : "0";
    }

    public void setUser_comment_count_str(String user_comment_count_str) {
        this.user_comment_count_str = user_comment_count_str;
    }

    /**
     * The accessor names differ from the field user_movie_chart_list. getSeeTimeEntity reads the
     * field directly, so replacing the list through this setter changes the next chart it builds.
     */
    public List<MovieChartBean> getMovieChartBeanList() {
        return user_movie_chart_list;
    }

    public void setMovieChartBeanList(List<MovieChartBean> user_movie_chart_list) {
        this.user_movie_chart_list = user_movie_chart_list;
    }


    /**
     * Honor entries, each a ModalBean, stored and returned as the same list reference.
     */
    private List<ModalBean> user_modal_list;

    public List<ModalBean> getModalBeanList() {
        return user_modal_list;
    }

    public void setModalBeanList(List<ModalBean> user_modal_list) {
        this.user_modal_list = user_modal_list;
    }


    /**
     * Overwritten on each getSeeTimeEntity call and otherwise read only by toString, so it stays
     * null until the first such call.
     */
    private SeeTimeEntity seeTimeEntity;

    /**
     * Builds a fresh SeeTimeEntity from the chart list on every call. Each MovieChartBean becomes
     * one ContentBean with its date and its day time parsed to a float, in list order. For
     * example, two beans with day times "1.5" and "" produce seetime values 1.5 and 0.0.
     */
    public SeeTimeEntity getSeeTimeEntity() {
        seeTimeEntity = new SeeTimeEntity();
        List<SeeTimeEntity.ContentBean> seeTimeList = new ArrayList<>();
        // A null chart list gives a loop bound of 0, so the result carries an empty data list
        // instead of failing.
        for (int i = 0; i < (user_movie_chart_list != null ? user_movie_chart_list.size() : 0); i++) {
            MovieChartBean movieChartBean = user_movie_chart_list.get(i);
            SeeTimeEntity.ContentBean contentBean = new SeeTimeEntity.ContentBean();
            contentBean.setDate(movieChartBean.getSearchDate());
            // An empty or null day time arrives here as "0.0" from getMovieDayTime. Any other
            // non-numeric text makes Float.parseFloat throw NumberFormatException out of this
            // method.
            contentBean.setSeetime(Float.parseFloat(movieChartBean.getMovieDayTime()));
            seeTimeList.add(contentBean);
        }
        seeTimeEntity.setData(seeTimeList);
        // Logs the number of points built, which equals the chart list size, or 0 when the list is
        // null.
        PkLog.d(TAG, "chart data size = " + seeTimeList.size());
        return seeTimeEntity;
    }

    /**
     * notice
     */
    public ChatUser createChatUser() {
        // Copies only the id, gender, nickname, phone and seed count; every other ChatUser
        // property keeps what its constructor sets.
        ChatUser user = new ChatUser();
        user.setUser_id(user_id);
        user.setUser_gender(user_gender);
        user.setUser_nickname(user_nickname);
        user.setUser_phone(user_phone);
        user.setUser_seed_int(getUser_seed_int());
        return user;
    }


    /**
     * One chart point, held as a date text and a viewing-time text; getSeeTimeEntity converts
     * these into SeeTimeEntity entries.
     */
    public static class MovieChartBean {

        private String searchDate;
        private String movieDayTime;

        public String getSearchDate() {
            return searchDate;
        }

        public void setSearchDate(String searchDate) {
            this.searchDate = searchDate;
        }

        public String getMovieDayTime() {
            // Null or empty text reads as "0.0", which keeps the float parse in getSeeTimeEntity
            // from failing on missing values.
            return TextUtils.isEmpty(movieDayTime) ? "0.0" : movieDayTime;
        }

        public void setMovieDayTime(String movieDayTime) {
            this.movieDayTime = movieDayTime;
        }
    }

    /**
     * One honor entry: image, name, conditions text, type text and a get flag that defaults to
     * false and is read through isGet.
     */
    public static class ModalBean {
        private String honorImg;
        private String honorName;
        private String honorConditions;

        private String honorType;

        public String getHonorName() {
            return honorName;
        }

        public void setHonorName(String honorName) {
            this.honorName = honorName;
        }

        public String getHonorImg() {
            return honorImg;
        }

        public void setHonorImg(String honorImg) {
            this.honorImg = honorImg;
        }

        public String getHonorType() {
            return honorType;
        }

        public void setHonorType(String honorType) {
            this.honorType = honorType;
        }

        public String getHonorConditions() {
            return honorConditions;
        }

        public void setHonorConditions(String honorConditions) {
            this.honorConditions = honorConditions;
        }

        public boolean isGet() {
            return get;
        }

        public void setGet(boolean get) {
            this.get = get;
        }

        private boolean get;

    }

    @Override
    public String toString() {
        // Prints the raw fields, so the counts appear as stored, possibly null, rather than
        // normalized to "0" as their getters return them. seeTimeEntity shows null until
        // getSeeTimeEntity has run.
        return "UserInfo{" +
                "user_session_id_str='" + user_session_id_str + '\'' +
                ", _id=" + _id +
                ", user_id=" + user_id +
                ", user_nickname='" + user_nickname + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", user_photo='" + user_photo + '\'' +
                ", user_gender='" + user_gender + '\'' +
                ", user_date_of_birth='" + user_date_of_birth + '\'' +
                ", user_is_first_start=" + user_is_first_start +
                ", user_give_vip=" + user_give_vip +
                ", user_vip_start_date='" + user_vip_start_date + '\'' +
                ", user_vip_end_date='" + user_vip_end_date + '\'' +
                ", user_backgorund_img='" + user_backgorund_img + '\'' +
                ", user_vip_state=" + user_vip_state +
                ", user_old_vip_state=" + user_old_vip_state +
                ", user_auto_status=" + user_auto_status +
                ", user_renew_desc='" + user_renew_desc + '\'' +
                ", user_vip_renew_pic='" + user_vip_renew_pic + '\'' +
                ", user_type_int=" + user_type_int +
                ", user_choose_movie_status_int=" + user_choose_movie_status_int +
                ", international_user_start_date='" + international_user_start_date + '\'' +
                ", international_user_end_date='" + international_user_end_date + '\'' +
                ", international_user_type='" + international_user_type + '\'' +
                ", renew_price_desc='" + renew_price_desc + '\'' +
                ", pass_day_str='" + pass_day_str + '\'' +
                ", user_movie_chart_list=" + user_movie_chart_list +
                ", user_seed_int=" + user_seed_int +
                ", user_movie_total_str='" + user_movie_total_str + '\'' +
                ", user_level_str='" + user_level_str + '\'' +
                ", user_follow_count_str='" + user_follow_count_str + '\'' +
                ", user_fun_count_str='" + user_fun_count_str + '\'' +
                ", user_comment_count_str='" + user_comment_count_str + '\'' +
                ", follow_status=" + follow_status +
                ", be_followed_status=" + be_followed_status +
                ", integral_url='" + integral_url + '\'' +
                ", user_modal_list=" + user_modal_list +
                ", seeTimeEntity=" + seeTimeEntity +
                '}';
    }

}
