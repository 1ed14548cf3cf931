/*
 * Wraps one SubjectDetail alongside an int field r, as mutable beans with no logic. SubjectDetail
 * holds lists of names, many text fields, two boolean flags and an int star, plus a nested
 * ShortComment with author and content. Every accessor only returns or assigns its field, so an
 * instance holds exactly what was last set.
 */
package app.douban;

import java.util.List;

public class SubjectDetailResponse {
    /**
     * Primitive int, so it reads as 0 before setR is called.
     */
    private int r;
    /**
     * Null until setSubject runs, so getSubject().getTitle() on a fresh response throws
     * NullPointerException.
     */
    private SubjectDetail subject;

    public int getR() {
        return r;
    }

    public SubjectDetail getSubject() {
        return subject;
    }

    public void setR(int r) {
        this.r = r;
    }

    public void setSubject(SubjectDetail subject) {
        this.subject = subject;
    }

    public static class SubjectDetail {

        private List<String> actors;
        private String blacklisted;
        private String collection_status;
        private List<String> directors;
        private String duration;
        /**
         * Duration, episodes_count, rate and release_year are Strings, so any arithmetic on them
         * needs parsing first and nothing here checks the text.
         */
        private String episodes_count;
        private String id;
        /**
         * Is_tv and playable are primitive booleans, so an unset flag reads as false and cannot be
         * told apart from one set to false.
         */
        private boolean is_tv;
        private boolean playable;
        private String rate;
        private String region;
        private String release_year;
        private ShortComment short_comment;
        /**
         * Star is an int while rate is a String; the two are stored independently and nothing
         * keeps them consistent.
         */
        private int star;
        private String subtype;
        private String title;
        /**
         * Typed List<?>, so elements come back as Object and their type must be checked before
         * use.
         */
        private List<?> types;
        private String url;

        public List<String> getActors() {
            return actors;
        }

        public String getBlacklisted() {
            return blacklisted;
        }

        public String getCollection_status() {
            return collection_status;
        }

        public List<String> getDirectors() {
            return directors;
        }

        public String getDuration() {
            return duration;
        }

        public String getEpisodes_count() {
            return episodes_count;
        }

        public String getId() {
            return id;
        }

        public String getRate() {
            return rate;
        }

        public String getRegion() {
            return region;
        }

        public String getRelease_year() {
            return release_year;
        }

        public ShortComment getShort_comment() {
            return short_comment;
        }

        public int getStar() {
            return star;
        }

        public String getSubtype() {
            return subtype;
        }

        public String getTitle() {
            return title;
        }

        public List<?> getTypes() {
            return types;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The boolean is prefix is added to the field name is_tv, which gives the doubled name
         * isIs_tv.
         */
        public boolean isIs_tv() {
            return is_tv;
        }

        public boolean isPlayable() {
            return playable;
        }

        /**
         * Stores the caller's list reference, so later changes to that list show through
         * getActors.
         */
        public void setActors(List<String> actors) {
            this.actors = actors;
        }

        public void setBlacklisted(String blacklisted) {
            this.blacklisted = blacklisted;
        }

        public void setCollection_status(String collection_status) {
            this.collection_status = collection_status;
        }

        public void setDirectors(List<String> directors) {
            this.directors = directors;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setEpisodes_count(String episodes_count) {
            this.episodes_count = episodes_count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_tv(boolean is_tv) {
            this.is_tv = is_tv;
        }

        public void setPlayable(boolean playable) {
            this.playable = playable;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setRelease_year(String release_year) {
            this.release_year = release_year;
        }

        public void setShort_comment(ShortComment short_comment) {
            this.short_comment = short_comment;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setSubtype(String subtype) {
            this.subtype = subtype;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTypes(List<?> types) {
            this.types = types;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * ShortComment holds one author and content pair; both are null until set.
         */
        public static class ShortComment {
            private String author;
            private String content;

            public String getAuthor() {
                return author;
            }

            public String getContent() {
                return content;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

    }
}
