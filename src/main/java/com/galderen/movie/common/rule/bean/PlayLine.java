/*
 * Serializable named playback line that holds a list of VideoSource entries.
 */
package com.galderen.movie.common.rule.bean;

import app.movie.source.VideoSource;

import java.io.Serializable;
import java.util.List;

public class PlayLine implements Serializable {
    private String name;
    private List<VideoSource> videos;

    public String getName() {
        return this.name;
    }

    public List<VideoSource> getVideos() {
        return this.videos;
    }

    /**
     * True when the list is null or empty, so callers can skip a line without a separate null
     * check.
     */
    public boolean noVideos() {
        List<VideoSource> list = this.videos;
        return list == null || list.isEmpty();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVideos(List<VideoSource> videos) {
        this.videos = videos;
    }

    public PlayLine(String name, List<VideoSource> videos) {
        this.name = name;
        this.videos = videos;
    }

    /**
     * Leaves name and videos null until the setters or Gson fill them.
     */
    public PlayLine() {
    }
}
