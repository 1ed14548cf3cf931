/*
 * Holds a list of pairs, each with a date string and a seetime value, shaped like the sample JSON
 * below, where date carries a title rather than a calendar date. Unlike BarGraphEntity, seetime
 * here is a float and getDate returns the stored text unchanged, trailing spaces included.
 */
package com.galderen.movie.entity;

import java.util.ArrayList;
import java.util.List;

public class SeeTimeEntity {

    /**
     * data":[{"date":"回形针 ","seetime":57650},{"date":"一人之下 ","seetime":5000},{"date":"僵尸世界大战 ","seetime":36000},{"date":"阿甘正传 ","seetime":72000},{"date":"高效拍摄ycg","seetime":57650},{"date":"废柴的异世界转生之路","seetime":2000}]}
     */
    private List<ContentBean> data;

    public List<ContentBean> getData() {
        // A null list yields a fresh empty list on each call, so additions to it are not kept.
        if (this.data == null) return new ArrayList<>();
        return data;
    }

    public void setData(List<ContentBean> data) {
        this.data = data;
    }

    public static class ContentBean {
        /**
         * date : 回形针
         * seetime : 57650
         */

        String date;
        float seetime;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public float getSeetime() {
            return seetime;
        }

        public void setSeetime(float seetime) {
            this.seetime = seetime;
        }
    }
}
