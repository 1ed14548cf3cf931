/*
 * Integer tags that tell apart the request kinds of the movie detail screen, such as detail,
 * recommendations, rating, collecting, download URL, comments, comment reviews and sharing.
 */
package com.galderen.movie.activity.moviedetail;

public class DetailContants {
    public static final int GET_MOVIE_DETAIL_TAG=0;

    public static final int GET_RECOMMEND_DATA_TAG=1;

    public static final int APPRAISE_TAG=2;

    public static final int COLLECT_TAG=3;

    public static final int GET_DOWNLOAD_URL=4;

    public static final int GET_DETAIL_COMMENT=5;

    public static final int GET_DETAIL_COMMENT_REVIEW=6;

    public static final int GET_SHARE_TAG=7;
}
