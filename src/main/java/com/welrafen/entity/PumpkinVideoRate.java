/*
 * Holds one quality option of a video as three strings: a resolution label, the media URL and a
 * size. The only constructor requires all three, and the values are stored unchecked.
 */
package com.welrafen.entity;

/**
 * 电影各个清晰度的信息
 */

public class PumpkinVideoRate {

    private String mediaResolution;
    private String mediaUrl;
    private String mediaSize;

    public PumpkinVideoRate(String mediaResolution, String mediaUrl, String mediaSize) {
        this.mediaResolution = mediaResolution;
        this.mediaUrl = mediaUrl;
        this.mediaSize = mediaSize;
    }

    /**
     * The accessors use underscore names while the fields are camelCase; each getter and setter
     * pair reads and writes the field of the same meaning.
     */
    public String getMedia_resolution() {
        return mediaResolution;
    }

    public void setMedia_resolution(String media_resolution) {
        this.mediaResolution = media_resolution;
    }

    public String getMedia_url() {
        return mediaUrl;
    }

    public void setMedia_url(String media_url) {
        this.mediaUrl = media_url;
    }

    public String getMedia_size() {
        return mediaSize;
    }

    public void setMedia_size(String media_size) {
        this.mediaSize = media_size;
    }
}
