/*
 * Data for one recommendation row: the movies to show in its grid and the listener that
 * RecommendAdapter attaches to that grid's adapter.
 */
package app.detail.desc;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.movie.vo.MovieInfo;

public class VideoSection {

    public List<MovieInfo> movies;

    public OnItemClickListener clickListener;

    public VideoSection(List<MovieInfo> movies, OnItemClickListener clickListener) {
        this.movies = movies;
        this.clickListener = clickListener;
    }


    public List<MovieInfo> getMovies() {
        return movies;
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    /**
     * A changed list is picked up only on the next bind, when RecommendAdapter builds a new grid
     * adapter from it.
     */
    public void setMovies(List<MovieInfo> movies) {
        this.movies = movies;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

}
