/*
 * Holds one configuration snapshot as public fields: int state and status values, URLs and texts
 * as strings, thresholds and intervals as longs, and lists of strings, activity lists and
 * background entries. ConfigResult carries one instance as content. Apart from field initializers,
 * its only behaviour is the inner GetPumpkinSeedTypeBgContent, which adapts background entries to
 * GetPumpkinSeedTypeDialog.BaseContent, and a toString that builds a printable summary.
 */
package com.galderen.movie.entity.config;

import com.galderen.movie.activity.renew.view.GetPumpkinSeedTypeDialog;

import java.io.Serializable;
import java.util.List;

/**
 * As a Serializable class with no declared serialVersionUID, its stream identity is computed from
 * its members. Adding, removing or retyping a field therefore changes that identity, and instances
 * serialized earlier no longer read back.
 */
public class ConfigEntity implements Serializable{

    public String date;
    public int pcdn_state;
    public int http_dns_state;
    public int tencent_p2p_state;
    /**
     * xunlei_p2p_state, like tai_wu_p2p_status below, is set to 0 explicitly. That is the value an
     * int field takes anyway, so the initializer changes nothing on a new instance.
     */
    public int xunlei_p2p_state=0;
    public long play_mqtt_send_interval;
    public int splash_wait_time;
    public String default_movie_url;
    public String share_short_video_url;
    public String share_movie_url;
    public String weibo;
    public String android_pay_url;
    public String like_movie_url;
    public String screen_projection_str;
    public String android_new_pay_url;
    public String login_background_image_url;
    public String user_vip_background_image_url;
    public String timestamp;
    /**
     * buffer_threshold_min and buffer_threshold_max both start at 0, and nothing here checks that
     * the minimum does not exceed the maximum.
     */
    public long buffer_threshold_min;
    public long buffer_threshold_max;
    public String cdn_test_tool;
    public List<String> user_vip_background_image_url_list;
    public List<String> user_login_background_image_url_list;
    public List<String> user_reservation_movie_list;
    public String user_vip_renew_str;
    public String user_vip_renew_str_vip;
    public String pause_background;
    public String user_renew_desc;
    public String collect_error_status;
    public int user_vip_renew_days;
    public int user_vip_renew_status;
    public String pay_url_str;
    public String pay_url_desc_page;
    /**
     * exchange_background holds GetPumpkinSeedTypeBgContent, an inner class, so each element needs
     * an enclosing ConfigEntity. The list itself starts null.
     */
    public List<GetPumpkinSeedTypeBgContent> exchange_background;
    /**
     * Each ActivityListEntity in this list has its own content list, so an activity record sits
     * two lists deep: pumpkin_activity_list, then content.
     */
    public List<ActivityListEntity> pumpkin_activity_list;
    public String share_comment_url_str;
    public String pumpkin_seed_rule_url;
    public String first_login_desc;
    public String contact_us_url;
    public String term_of_service_url;
    public String privacy_url;
    public String pay_success_url;
    public long trailer_disppear_time_long;
    public String lebo_screen_projection_str;
    public int tai_wu_p2p_status=0;
    public int tencent_p2p_download_state;
    public int xunlei_p2p_download_state;
    public int ali_p2p_download_state;
    /**
     * customer_open_state is the only int field here with a nonzero initializer. A freshly created
     * ConfigEntity with nothing assigned reads 1 here while every other int state reads 0.
     */
    public int customer_open_state = 1;
    public int search_type_status;
    public int play_desc_statuts;
    public int play_desc_show_time;

    /**
     * Adapts one background entry to GetPumpkinSeedTypeDialog.BaseContent: getImageUrl returns
     * pic_url and getActionType returns type. Code that works on BaseContent can therefore read
     * these two fields without knowing this class. Being inner and non-static, each instance holds
     * a reference to its ConfigEntity.
     */
    public class GetPumpkinSeedTypeBgContent extends GetPumpkinSeedTypeDialog.BaseContent {
        public String pic_url;
        public String type;
        @Override
        public String getImageUrl() {
            return pic_url;
        }

        @Override
        public String getActionType() {
            return type;
        }
    }



    /**
     * Builds a one-line summary by string concatenation: null fields print as null, lists print
     * through their own toString, and string fields are wrapped in single quotes. It covers only
     * some fields, leaving out exchange_background, first_login_desc, contact_us_url,
     * term_of_service_url, privacy_url, pay_success_url, trailer_disppear_time_long,
     * lebo_screen_projection_str, ali_p2p_download_state, customer_open_state, search_type_status,
     * play_desc_statuts and play_desc_show_time. A new field appears here only if it is added by
     * hand.
     */
    @Override
    public String toString() {
        return "ConfigEntity{" +
                "date='" + date + '\'' +
                ", pcdn_state=" + pcdn_state +
                ", http_dns_state=" + http_dns_state +
                ", tencent_p2p_state=" + tencent_p2p_state +
                ", xunlei_p2p_state=" + xunlei_p2p_state +
                ", play_mqtt_send_interval=" + play_mqtt_send_interval +
                ", splash_wait_time=" + splash_wait_time +
                ", default_movie_url='" + default_movie_url + '\'' +
                ", share_short_video_url='" + share_short_video_url + '\'' +
                ", share_movie_url='" + share_movie_url + '\'' +
                ", weibo='" + weibo + '\'' +
                ", android_pay_url='" + android_pay_url + '\'' +
                ", like_movie_url='" + like_movie_url + '\'' +
                ", screen_projection_str='" + screen_projection_str + '\'' +
                ", android_new_pay_url='" + android_new_pay_url + '\'' +
                ", login_background_image_url='" + login_background_image_url + '\'' +
                ", user_vip_background_image_url='" + user_vip_background_image_url + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", buffer_threshold_min=" + buffer_threshold_min +
                ", buffer_threshold_max=" + buffer_threshold_max +
                ", cdn_test_tool='" + cdn_test_tool + '\'' +
                ", user_vip_background_image_url_list=" + user_vip_background_image_url_list +
                ", user_login_background_image_url_list=" + user_login_background_image_url_list +
                ", user_reservation_movie_list=" + user_reservation_movie_list +
                ", user_vip_renew_str='" + user_vip_renew_str + '\'' +
                ", user_vip_renew_str_vip='" + user_vip_renew_str_vip + '\'' +
                ", pause_background='" + pause_background + '\'' +
                ", user_renew_desc='" + user_renew_desc + '\'' +
                ", collect_error_status='" + collect_error_status + '\'' +
                ", user_vip_renew_days=" + user_vip_renew_days +
                ", user_vip_renew_status=" + user_vip_renew_status +
                ", pay_url_str='" + pay_url_str + '\'' +
                ", pay_url_desc_page='" + pay_url_desc_page + '\'' +
                ", pumpkin_activity_list=" + pumpkin_activity_list +
                ", share_comment_url_str='" + share_comment_url_str + '\'' +
                ", pumpkin_seed_rule_url='" + pumpkin_seed_rule_url + '\'' +
                ", xunlei_p2p_download_state='" + xunlei_p2p_download_state + '\'' +
                ", tencent_p2p_download_state='" + tencent_p2p_download_state + '\'' +
                ", tai_wu_p2p_status='" + tai_wu_p2p_status + '\'' +
                '}';
    }
}
