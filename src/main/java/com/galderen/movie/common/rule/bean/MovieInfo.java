package com.galderen.movie.common.rule.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.galderen.movie.common.util.JsonUtils;

import java.io.Serializable;

/**
 * Stored in movie_infos and keyed by movieUrl. movieInfoHtml is excluded from the table.
 */
@Entity(tableName = "movie_infos")
public class MovieInfo implements Cloneable, Serializable {
    /**
     * A fixed UID keeps already serialized instances readable after field changes. Changing it
     * breaks reading them.
     */
    private static final long serialVersionUID = 1287069709114156044L;
    private String movieActor;
    private String movieArea;
    private String movieCoverUrl;
    private String movieDesc;
    private String movieDirector;
    @Ignore
    private String movieInfoHtml;
    private String movieName;
    private String movieRemark;
    private String movieScore;
    @PrimaryKey
    @NonNull
    private String movieUrl;
    private String movieYear;
    private String origin;
    private String tag;

    /**
     * movieName starts as empty rather than null. Every other field starts null.
     */
    public MovieInfo() {
        this.movieName = "";
    }

    /**
     * A deep copy made by a Gson round trip, which includes movieInfoHtml. If that throws, the
     * same instance is returned, so the caller may get a shared object.
     */
    @NonNull
    public Object clone() {
        try {
            Gson instance = JsonUtils.getInstance();
            return instance.fromJson(instance.toJson(this), MovieInfo.class);
        } catch (Exception unused) {
            return this;
        }
    }

    public String getMovieActor() {
        return this.movieActor;
    }

    public String getMovieArea() {
        return this.movieArea;
    }

    public String getMovieCoverUrl() {
        return this.movieCoverUrl;
    }

    public String getMovieDesc() {
        return this.movieDesc;
    }

    public String getMovieDirector() {
        return this.movieDirector;
    }

    public String getMovieInfoHtml() {
        return this.movieInfoHtml;
    }

    public String getMovieName() {
        return this.movieName;
    }

    public String getMovieRemark() {
        return this.movieRemark;
    }

    public String getMovieScore() {
        return this.movieScore;
    }

    @NonNull
    public String getMovieUrl() {
        return this.movieUrl;
    }

    public String getMovieYear() {
        return this.movieYear;
    }

    public String getOrigin() {
        return this.origin;
    }

    public String getTag() {
        return this.tag;
    }

    public void setMovieActor(String str) {
        this.movieActor = str;
    }

    public void setMovieArea(String str) {
        this.movieArea = str;
    }

    public void setMovieCoverUrl(String str) {
        this.movieCoverUrl = str;
    }

    public void setMovieDesc(String str) {
        this.movieDesc = str;
    }

    public void setMovieDirector(String str) {
        this.movieDirector = str;
    }

    public void setMovieInfoHtml(String str) {
        this.movieInfoHtml = str;
    }

    public void setMovieName(String str) {
        this.movieName = str;
    }

    public void setMovieRemark(String str) {
        this.movieRemark = str;
    }

    public void setMovieScore(String str) {
        this.movieScore = str;
    }

    public void setMovieUrl(@NonNull String str) {
        this.movieUrl = str;
    }

    public void setMovieYear(String str) {
        this.movieYear = str;
    }

    public void setOrigin(String str) {
        this.origin = str;
    }

    public void setTag(String str) {
        this.tag = str;
    }

    /**
     * Room ignores this constructor. The argument order is tag, url, origin, name, director,
     * actor, area, year, score, remark, description, cover. movieInfoHtml stays null.
     */
    @Ignore
    public MovieInfo(String str, @NonNull String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12) {
        this.tag = str;
        this.movieUrl = str2;
        this.origin = str3;
        this.movieName = str4;
        this.movieDirector = str5;
        this.movieActor = str6;
        this.movieArea = str7;
        this.movieYear = str8;
        this.movieScore = str9;
        this.movieRemark = str10;
        this.movieDesc = str11;
        this.movieCoverUrl = str12;
    }
}
