/*
 * Groups a titled list of MovieInfo entries with a banner flag, as a mutable bean whose
 * constructors or setters fill the three fields.
 */
package app.movie.vo;

import java.util.List;

public class VideoSection {

    private List<MovieInfo> commonVideoVos;
    private boolean banner;
    private String title;

    public VideoSection() {
    }

    public List<MovieInfo> getCommonVideoVos() {
        return commonVideoVos;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBanner() {
        return banner;
    }

    public void setBanner(boolean banner) {
        this.banner = banner;
    }

    /**
     * Stores the given list reference itself, so later changes to that list are seen by
     * getCommonVideoVos.
     */
    public void setCommonVideoVos(List<MovieInfo> movieInfoList) {
        this.commonVideoVos = movieInfoList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves banner false; only the three-argument constructor or setBanner sets it.
     */
    public VideoSection(String title, List<MovieInfo> movieInfoList) {
        this.title = title;
        this.commonVideoVos = movieInfoList;
    }

    public VideoSection(String title, List<MovieInfo> movieInfoList, boolean isBanner) {
        this.title = title;
        this.commonVideoVos = movieInfoList;
        this.banner = isBanner;
    }
}
