/*
 * Carries one movie's display fields, all as strings, as a mutable bean with a getter and setter
 * per field and no logic of its own; lists of it are grouped by VideoSection.
 */
package app.movie.vo;

public class MovieInfo {

    private String movieActor;
    private String movieArea;
    private String movieCoverUrl;
    private String movieDesc;
    private String movieDirector;
    /**
     * The only field with a default: a fresh instance returns an empty name rather than null,
     * while every other getter returns null until its setter runs.
     */
    private String movieName = "";
    private String movieRemark;
    /**
     * Kept as text, so numeric comparison or sorting needs parsing first; compared as strings,
     * "10.0" sorts before "9.0".
     */
    private String movieScore;
    private String movieUrl;
    private String movieYear;
    private String origin;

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

    public String getMovieName() {
        return this.movieName;
    }

    public String getMovieRemark() {
        return this.movieRemark;
    }

    public String getMovieScore() {
        return this.movieScore;
    }

    public String getMovieUrl() {
        return this.movieUrl;
    }

    public String getMovieYear() {
        return this.movieYear;
    }

    public String getOrigin() {
        return this.origin;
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

    /**
     * Passing null here replaces the empty-string default, so getMovieName can return null after
     * this call.
     */
    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public void setMovieRemark(String movieRemark) {
        this.movieRemark = movieRemark;
    }

    public void setMovieScore(String movieScore) {
        this.movieScore = movieScore;
    }

    public void setMovieUrl(String movieUrl) {
        this.movieUrl = movieUrl;
    }

    public void setMovieYear(String movieYear) {
        this.movieYear = movieYear;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
