/*
 * Integer codes for a title's movie type, telling a single film apart from a multi-episode series.
 */
package com.welrafen.constants;

public class Constants {
    /**
     * 电影
     */
    public static final int MOVIE_TYPE_FILM = 1;

    /**
     * 如果是连续剧
     */
    public static final int MOVIE_TYPE_SERIES = 2;

}
