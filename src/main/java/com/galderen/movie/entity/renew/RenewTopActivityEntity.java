/*
 * Models a response holding a list of activity records, each carrying an id, status, description,
 * type, share text, a default flag, start and end values and two URL strings. The outer object
 * only wraps the list. Every field of a record is read and written through its own getter and
 * setter, with no checks or conversion.
 */
package com.galderen.movie.entity.renew;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class RenewTopActivityEntity extends BaseEntity {
    /**
     * activity_id_str : 159936692281889
     * activity_status_int : 1
     * start_time_long : 1708621010149
     * activity_desc_str : 大佬这次来帮我了
     * activity_type_str : mall
     * share_desc_str : 单机直连免费看电影
     * default_activity_int : 0
     * end_time_long : 1909628441083
     */

    private List<ContentBean> content;

    /**
     * Returns the list field itself rather than a copy, so changes made through it alter this
     * object; it is null until set.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One activity record. The sample above lists eight keys, but the record also holds
     * activity_url_str and activity_pic_url_str.
     */
    public static class ContentBean {
        /**
         * The id is kept as a string, so a value as long as the sample id is stored without
         * numeric conversion.
         */
        private String activity_id_str;
        private int activity_status_int;
        private String activity_url_str;
        /**
         * Start and end are long, so values above the int range, such as both sample values, fit
         * without overflow.
         */
        private long start_time_long;
        private String activity_desc_str;
        private String activity_type_str;
        private String share_desc_str;
        /**
         * Unset numeric fields stay 0 and unset string fields stay null, so a record that is
         * missing a key looks the same as one that sends 0.
         */
        private int default_activity_int;
        private long end_time_long;
        private String activity_pic_url_str;

        public String getActivity_id_str() {
            return activity_id_str;
        }

        public void setActivity_id_str(String activity_id_str) {
            this.activity_id_str = activity_id_str;
        }

        public int getActivity_status_int() {
            return activity_status_int;
        }

        public void setActivity_status_int(int activity_status_int) {
            this.activity_status_int = activity_status_int;
        }

        public String getActivity_url_str() {
            return activity_url_str;
        }

        public void setActivity_url_str(String activity_url_str) {
            this.activity_url_str = activity_url_str;
        }

        public String getActivity_desc_str() {
            return activity_desc_str;
        }

        public void setActivity_desc_str(String activity_desc_str) {
            this.activity_desc_str = activity_desc_str;
        }

        public String getActivity_pic_url_str() {
            return activity_pic_url_str;
        }

        public void setActivity_pic_url_str(String activity_pic_url_str) {
            this.activity_pic_url_str = activity_pic_url_str;
        }

        public String getShare_desc_str() {
            return share_desc_str;
        }

        public void setShare_desc_str(String share_desc_str) {
            this.share_desc_str = share_desc_str;
        }

        public long getStart_time_long() {
            return start_time_long;
        }

        public void setStart_time_long(long start_time_long) {
            this.start_time_long = start_time_long;
        }

        public long getEnd_time_long() {
            return end_time_long;
        }

        public void setEnd_time_long(long end_time_long) {
            this.end_time_long = end_time_long;
        }

        public int getDefault_activity_int() {
            return default_activity_int;
        }

        public void setDefault_activity_int(int default_activity_int) {
            this.default_activity_int = default_activity_int;
        }

        public String getActivity_type_str() {
            return activity_type_str;
        }

        public void setActivity_type_str(String activity_type_str) {
            this.activity_type_str = activity_type_str;
        }
    }
}
