package app.detail.desc;

import java.util.List;

import listener.ItemClickListener;

import app.movie.vo.MovieInfo;

/**
 * One section of movies plus the click listener that RecommendAdapter attaches to the nested grid.
 */
public class VideoSection {

    public List<MovieInfo> movies;

    public ItemClickListener clickListener;

    public VideoSection(List<MovieInfo> movies, ItemClickListener clickListener) {
        this.movies = movies;
        this.clickListener = clickListener;
    }


    public List<MovieInfo> getMovies() {
        return movies;
    }

    public ItemClickListener getClickListener() {
        return clickListener;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setMovies(List<MovieInfo> movies) {
        this.movies = movies;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

}
