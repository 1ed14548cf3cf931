/*
 * Room entity for the movie_infos table, keyed by movieUrl, that holds a movie's descriptive text
 * fields. movieInfoHtml is excluded from the table but is still a normal field for Gson and Java
 * serialization. clone copies the object through a Gson JSON round trip instead of copying fields,
 * and MovieShelf embeds this type and rebuilds it the same way.
 */
package com.galderen.movie.common.rule.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.galderen.movie.common.util.JsonUtils;

import java.io.Serializable;

@Entity(tableName = "movie_infos")
public class MovieInfo implements Cloneable, Serializable {
    /**
     * Fixed so that Java-serialized instances still deserialize after the class changes; changing
     * the value breaks previously serialized data.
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
    /**
     * The URL is the primary key, so two infos with the same movieUrl map to one row.
     */
    @PrimaryKey
    @NonNull
    private String movieUrl;
    private String movieYear;
    private String origin;
    private String tag;

    /**
     * Used by Room and Gson. movieName starts as "" so it is non-null even when JSON omits it,
     * while every other field starts as null.
     */
    public MovieInfo() {
        this.movieName = "";
    }

    /**
     * Produces a deep copy by serializing to JSON and parsing it back, without calling
     * super.clone. If that fails, the same instance is returned, so callers cannot rely on getting
     * a distinct object.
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

    public void setMovieActor(String movieActor) {
        this.movieActor = movieActor;
    }

    public void setMovieArea(String movieArea) {
        this.movieArea = movieArea;
    }

    public void setMovieCoverUrl(String movieCoverUrl) {
        this.movieCoverUrl = movieCoverUrl;
    }

    public void setMovieDesc(String movieDesc) {
        this.movieDesc = movieDesc;
    }

    public void setMovieDirector(String movieDirector) {
        this.movieDirector = movieDirector;
    }

    public void setMovieInfoHtml(String movieInfoHtml) {
        this.movieInfoHtml = movieInfoHtml;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public void setMovieRemark(String movieRemark) {
        this.movieRemark = movieRemark;
    }

    public void setMovieScore(String movieScore) {
        this.movieScore = movieScore;
    }

    public void setMovieUrl(@NonNull String movieUrl) {
        this.movieUrl = movieUrl;
    }

    public void setMovieYear(String movieYear) {
        this.movieYear = movieYear;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Ignore
    public MovieInfo(String tag, @NonNull String movieUrl, String origin, String movieName, String movieDirector, String movieActor, String movieArea, String movieYear, String movieScore, String movieRemark, String movieDesc, String movieCoverUrl) {
        this.tag = tag;
        this.movieUrl = movieUrl;
        this.origin = origin;
        this.movieName = movieName;
        this.movieDirector = movieDirector;
        this.movieActor = movieActor;
        this.movieArea = movieArea;
        this.movieYear = movieYear;
        this.movieScore = movieScore;
        this.movieRemark = movieRemark;
        this.movieDesc = movieDesc;
        this.movieCoverUrl = movieCoverUrl;
    }
}
