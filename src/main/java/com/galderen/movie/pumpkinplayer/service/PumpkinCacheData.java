/*
 * Holds one movie's cached metadata and its PumpkinDataSource, filled through setters and read
 * through PumpkinDataInterface getters; it never reports itself as small-video data.
 */
package com.galderen.movie.pumpkinplayer.service;

import com.welrafen.entity.PumpkinDataInterface;
import com.welrafen.vd.PumpkinDataSource;

public class PumpkinCacheData implements PumpkinDataInterface {
    /**
     * Stays 0 until setMovieType runs, and 0 counts as a series in isSeries.
     */
    private int movieType;//电影类型，1表示非剧集
    private String movieName;
    private long movieDuration;
    private int movieId;
    /**
     * Read and written only through the snake_case accessors below, and left out of toString.
     */
    private int movieSeasonIsShow;
    /**
     * Must be set before toString is called, because toString dereferences it.
     */
    private PumpkinDataSource pumpkinDataSource;

    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public int getMovie_season_is_show() {
        return movieSeasonIsShow;
    }

    public void setMovie_season_is_show(int movie_season_is_show) {
        this.movieSeasonIsShow = movie_season_is_show;
    }

    public void setMovieType(int movieType) {
        this.movieType = movieType;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public void setMovieDuration(long movieDuration) {
        this.movieDuration = movieDuration;
    }

    public void setPumpkinDataSource(PumpkinDataSource pumpkinDataSource) {
        this.pumpkinDataSource = pumpkinDataSource;
    }

    @Override
    public PumpkinDataSource getPumpkinDataSource() {
        return pumpkinDataSource;
    }

    @Override
    public int getMovieType() {
        return movieType;
    }

    @Override
    public String getMovieName() {
        return movieName;
    }

    @Override
    public long getMovieDuration() {
        return movieDuration;
    }

    @Override
    public boolean isSeries() {
        return movieType != 1;
    }

    @Override
    public boolean isSmallVideoData() {
        return false;
    }

    @Override
    public boolean isSmallVideoDataAndHasMovie() {
        return false;
    }

    @Override
    public int getMovieId() {
        return movieId;
    }

    @Override
    public String toString() {
        return "PumpkinCacheData{" +
                "movieType=" + movieType +
                ", movieName='" + movieName + '\'' +
                ", movieDuration=" + movieDuration +
                ", pumpkinDataSource=" + pumpkinDataSource.toString() +
                '}';
    }
}
