/*
 * Contract for movie records that carry a playback URL, a tag and a string variable with per-key
 * map access.
 */
package com.galderen.movie.common.rule.bean;

import java.util.Map;

/* 电影视频数据接口 */
public interface MovieData {
    String getMovieUrl();

    String getTag();

    String getVariable();

    String getVariable(String key);

    Map<String, String> getVariableMap();

    void putVariable(String key, String value);

    void setMovieUrl(String url);

    void setVariable(String variable);
}
