/*
 * Holds a list of entries, each with an hour progress and hour text and a day progress and day
 * text, shaped like the sample JSON below. getData and both text getters never return null: a
 * missing list gives a new empty list, and missing texts give an empty string. The two float
 * progress fields default to 0 when they are absent.
 */
package com.galderen.movie.entity;

import java.util.ArrayList;
import java.util.List;

public class CircleLevelEntity {

    /**
     * data":[{"dayContentText":"+20","hourProcess":58,"hourContentText":"01:30:10","dayProcess":0.5},{"dayContentText":"","hourProcess":73,"hourContentText":"00:00:00","dayProcess":0.2}]}
     */

    private List<ContentBean> data;

    /**
     * Returns a fresh empty list when data is null. Anything added to that list is lost, so use
     * setData to store a list.
     */
    public List<ContentBean> getData() {
        if (this.data == null) return new ArrayList<>();
        return data;
    }

    public void setData(List<ContentBean> data) {
        this.data = data;
    }

    public static class ContentBean {
        /**
         * dayContentText : +20
         * hourProcess : 58
         * hourContentText : 01:30:10
         * dayProcess : 0.5
         */

        private float hourProcess;
        /**
         * The sample gives hourProcess as a whole number (58) and dayProcess as a fraction (0.5).
         * Both are floats, so either form fits.
         */
        private String hourContentText;
        private float dayProcess;
        private String dayContentText;

        public float getHourProcess() {
            return hourProcess;
        }

        public void setHourProcess(float hourProcess) {
            this.hourProcess = hourProcess;
        }

        public String getHourContentText() {
            // Returning "" instead of null lets callers show the text directly. The sample's empty
            // dayContentText and a missing key look the same to them.
            return hourContentText == null ? "" : hourContentText;
        }

        public void setHourContentText(String hourContentText) {
            this.hourContentText = hourContentText;
        }

        public float getDayProcess() {
            return dayProcess;
        }

        public void setDayProcess(float dayProcess) {
            this.dayProcess = dayProcess;
        }

        public String getDayContentText() {
            return dayContentText == null ? "" : dayContentText;
        }

        public void setDayContentText(String dayContentText) {
            this.dayContentText = dayContentText;
        }
    }

}
