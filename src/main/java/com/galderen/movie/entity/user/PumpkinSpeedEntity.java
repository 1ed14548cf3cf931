/*
 * Holds a response whose content carries a phone and a pumpkin_seed count, plus a timestamp
 * string. Every field is private behind plain getters and setters.
 */
package com.galderen.movie.entity.user;

import com.google.gson.annotations.SerializedName;
import com.galderen.vcinemalibrary.base.BaseEntity;

public class PumpkinSpeedEntity extends BaseEntity {

    private ContentBean content;
    /**
     * Gson reads and writes this field under the key timestamp, while the Java field and its
     * accessors use the name timestampX.
     */
    @SerializedName("timestamp")
    private String timestampX;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getTimestampX() {
        return timestampX;
    }

    public void setTimestampX(String timestampX) {
        this.timestampX = timestampX;
    }

    /**
     * Declared as a static nested class, so it can be created without an outer PumpkinSpeedEntity
     * instance.
     */
    public static class ContentBean {

        private String phone;
        private int pumpkin_seed;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getPumpkin_seed() {
            return pumpkin_seed;
        }

        public void setPumpkin_seed(int pumpkin_seed) {
            this.pumpkin_seed = pumpkin_seed;
        }
    }
}
