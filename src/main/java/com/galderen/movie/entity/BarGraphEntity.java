/*
 * Holds a list of date and seetime pairs shaped like the sample JSON below. getData never returns
 * null, and getDate normalizes a two-part date string.
 */
package com.galderen.movie.entity;

import java.util.ArrayList;
import java.util.List;

public class BarGraphEntity {

    /**
     * data":[{"date":"2017-11","seetime":57650},{"date":"2017-04","seetime":13687},{"date":"2017-12","seetime":36000},{"date":"2017-03","seetime":72000},{"date":"2017-10","seetime":57650},{"date":"2018-01","seetime":2000}]}
     */
    private List<ContentBean> data;

    public List<ContentBean> getData() {
        // Returns a new empty list each time data is null, so callers can iterate without a null
        // check. Items added to that list are not kept.
        if (this.data == null) return new ArrayList<>();
        return data;
    }

    public void setData(List<ContentBean> data) {
        this.data = data;
    }

    public static class ContentBean {
        /**
         * date : 2017-11
         * seetime : 57650
         */
        String date;
        int seetime;

        public String getDate() {
            // date must be non-null here, because contains throws NullPointerException on null.
            if (date.contains("-")) {
                String[] d = date.split("-");
                // split drops trailing empty parts, so "2017-11" comes back unchanged while
                // "2017-11-" gives ["2017","11"] and returns "2017-11". A three-part "2017-11-05"
                // has length 3 and is returned as is.
                if (d.length == 2) return d[0] + "-" + d[1];
            }
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getSeetime() {
            return seetime;
        }

        public void setSeetime(int seetime) {
            this.seetime = seetime;
        }
    }
}
