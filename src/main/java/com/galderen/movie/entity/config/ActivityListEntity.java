/*
 * Holds a list of activity records in content; each record is a ContentBean with public fields and
 * matching getters and setters. Every accessor only reads or writes its own public field, so code
 * can use either the field or the accessor and see the same state. ConfigEntity keeps a list of
 * these objects in pumpkin_activity_list, so one configuration can carry several activity lists,
 * each with its own records.
 */
package com.galderen.movie.entity.config;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class ActivityListEntity extends BaseEntity {


    /**
     * content has no initializer and stays null until it is set. getContent returns that same list
     * object, not a copy, so adding or removing records through the returned list changes this
     * entity.
     */
    public List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * ContentBean is an inner, non-static class, so its constructor implicitly takes an enclosing
     * ActivityListEntity instance. It is created as outer.new ContentBean() and cannot be built
     * through a plain no-argument constructor alone.
     */
    public class ContentBean {
        public String activity_id_str;
        /**
         * activity_status_int and default_activity_int start at 0 when unset, so 0 cannot be told
         * apart from a value that was never filled in.
         */
        public int activity_status_int;
        public String activity_url_str;
        public String activity_desc_str;
        public String activity_pic_url_str;
        public String share_desc_str;
        /**
         * start_time_long and end_time_long are independent longs. Nothing here checks that the
         * start comes before the end or fixes their unit, so that is left to the code that reads
         * them.
         */
        public long start_time_long;
        public long end_time_long;
        public int default_activity_int;
        public String activity_type_str;

        /**
         * Each getter and setter pair below only returns or assigns its matching field, with no
         * checks or conversion, so null strings pass straight through.
         */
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
