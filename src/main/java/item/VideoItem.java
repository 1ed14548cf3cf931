/*
 * Wraps one MovieInfo, fixed at construction, as VideoAdapter's item type.
 */
package item;

import app.movie.vo.MovieInfo;

public class VideoItem {

    public final MovieInfo movie;

    public VideoItem(MovieInfo movie) {
        this.movie = movie;
    }

    public MovieInfo getMovie() {
        return movie;
    }
}
