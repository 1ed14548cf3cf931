/*
 * Holds a list of search items, where each item is a plain bean of strings, name lists and two int
 * sizes, read and written only through getters and setters.
 */
package app.douban;

import java.util.List;

public class SearchResult {


    /**
     * Null until setData is called; the setter keeps the caller's list by reference rather than
     * copying it.
     */
    private List<SearchItem> data;

    public List<SearchItem> getData() {
        return data;
    }

    public void setData(List<SearchItem> data) {
        this.data = data;
    }

    public static class SearchItem {

        /**
         * Star and rate are Strings, so numeric use needs parsing, and Integer.parseInt or
         * Float.parseFloat throws NumberFormatException on non-numeric text.
         */
        private String star; // 星级
        private String id; // 影片id
        private List<String> directors; // 导演
        private List<String> casts; // 演员
        private String url; // 播放页
        private String rate; // 评分
        private String title; // 标题
        private String cover; // 封面
        /**
         * Primitive ints, so an unset size reads as 0 rather than null; a caller dividing cover_y
         * by cover_x with int arithmetic gets ArithmeticException when cover_x is 0.
         */
        private int cover_y; // 封面高
        private int cover_x; // 封面宽


        public String getStar() {
            return star;
        }

        public String getId() {
            return id;
        }

        public List<String> getDirectors() {
            return directors;
        }

        public List<String> getCasts() {
            return casts;
        }

        public String getUrl() {
            return url;
        }

        public String getRate() {
            return rate;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getCover_y() {
            return cover_y;
        }

        public int getCover_x() {
            return cover_x;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDirectors(List<String> directors) {
            this.directors = directors;
        }

        public void setCasts(List<String> casts) {
            this.casts = casts;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCover_y(int cover_y) {
            this.cover_y = cover_y;
        }

        public void setCover_x(int cover_x) {
            this.cover_x = cover_x;
        }
    }
}
