/*
 * Holds a list of subject items, each a bean with text fields, two int sizes and two boolean
 * flags, changed only through its setters.
 */
package app.douban;

import java.util.List;

public class SubjectListResponse {
    /**
     * Null until setSubjects is called, so iterating getSubjects() on a fresh instance throws
     * NullPointerException.
     */
    private List<SubjectItem> subjects;

    public List<SubjectItem> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectItem> subjects) {
        this.subjects = subjects;
    }

    public static class SubjectItem {
        private String cover;
        /**
         * Cover_x and cover_y are primitive ints and read as 0 when unset, so a missing size looks
         * the same as a size of 0.
         */
        private int cover_x;
        private int cover_y;
        private String episodes_info;
        private String id;
        /**
         * Is_new and playable default to false, and the getters isIs_new and isPlayable follow the
         * boolean is-prefix form, which doubles the prefix for is_new.
         */
        private boolean is_new;
        private boolean playable;
        /**
         * Rate is a String, so ordering by it compares text, where "10" comes before "9" under
         * String.compareTo.
         */
        private String rate;
        private String title;
        private String url;

        public String getCover() {
            return cover;
        }

        public int getCover_x() {
            return cover_x;
        }

        public int getCover_y() {
            return cover_y;
        }

        public String getEpisodes_info() {
            return episodes_info;
        }

        public String getId() {
            return id;
        }

        public String getRate() {
            return rate;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public boolean isIs_new() {
            return is_new;
        }

        public boolean isPlayable() {
            return playable;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCover_x(int cover_x) {
            this.cover_x = cover_x;
        }

        public void setCover_y(int cover_y) {
            this.cover_y = cover_y;
        }

        public void setEpisodes_info(String episodes_info) {
            this.episodes_info = episodes_info;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_new(boolean is_new) {
            this.is_new = is_new;
        }

        public void setPlayable(boolean playable) {
            this.playable = playable;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
