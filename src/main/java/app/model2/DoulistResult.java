/*
 * Data holders for a response holding a list of doulists, a list of subjects and a uri, with
 * nested static types for each doulist and its owner, and for each subject with its picture and
 * rating. Every class has only private fields with plain getters and setters and no logic, so
 * nothing is validated, defaulted or copied beyond Java's field defaults. Values are exactly what
 * a setter or a reflective JSON mapper stored.
 */
package app.model2;

import java.util.List;

/**
 * Both list fields and uri stay null until set or parsed; callers must handle null before
 * iterating.
 */
public class DoulistResult {
    private List<Doulist> doulists;
    private List<DoulistSubject> subjects;
    private String uri;

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * object's contents.
     */
    public List<Doulist> getDoulists() {
        return this.doulists;
    }

    public List<DoulistSubject> getSubjects() {
        return this.subjects;
    }

    public String getUri() {
        return this.uri;
    }

    /**
     * Stores the caller's list by reference; later changes the caller makes to it show up here.
     */
    public void setDoulists(List<Doulist> doulists) {
        this.doulists = doulists;
    }

    public void setSubjects(List<DoulistSubject> subjects) {
        this.subjects = subjects;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }


    /**
     * Static nested, so it can be instantiated without an enclosing DoulistResult, which
     * reflective mappers such as Gson need.
     */
    public static class Doulist {
        /**
         * Field names stay in snake_case with no SerializedName, so a mapper that uses field names
         * as written matches them to keys one to one.
         */
        private String alg_json;
        /**
         * Declared as Object, so Gson would fill it with its generic form: a map for a JSON
         * object, a list for an array, a Double for any number, or a String or Boolean.
         */
        private Object badge;
        private String category;
        /**
         * Like the other int counts here, this defaults to 0 when the key is absent, so 0 cannot
         * tell a missing value from a real zero.
         */
        private int collect_count;
        private String cover_url;
        private int done_count;
        private String doulist_type;
        /**
         * Every boolean flag here defaults to false when absent.
         */
        private boolean finish_soon;
        private int followers_count;
        private String icon_text;
        /**
         * Kept as a String, so identifiers are compared as text and no numeric range applies.
         */
        private String id;
        private boolean is_badge_chart;
        private boolean is_merged_cover;
        private boolean is_official;
        private boolean is_subject_selection;
        private int items_count;
        /**
         * Type, category and ranking fields are free strings; no set of allowed values is checked.
         */
        private String list_type;
        /**
         * Null when the owner is absent; callers must check before reading its fields.
         */
        private DoulistOwner owner;
        private String rank_type;
        private String sharing_url;
        private int subject_count;
        /**
         * Also untyped, so it holds whatever generic structure the mapper produced for it.
         */
        private Object syncing_note;
        private String title;
        private int total;
        private String type;
        private String uri;
        private String url;

        public String getAlg_json() {
            return alg_json;
        }

        public Object getBadge() {
            return badge;
        }

        public String getCategory() {
            return category;
        }

        public int getCollect_count() {
            return collect_count;
        }

        public String getCover_url() {
            return cover_url;
        }

        public int getDone_count() {
            return done_count;
        }

        public String getDoulist_type() {
            return doulist_type;
        }

        public int getFollowers_count() {
            return followers_count;
        }

        public String getIcon_text() {
            return icon_text;
        }

        public String getId() {
            return id;
        }

        public int getItems_count() {
            return items_count;
        }

        public String getList_type() {
            return list_type;
        }

        public DoulistOwner getOwner() {
            return owner;
        }

        public String getRank_type() {
            return rank_type;
        }

        public String getSharing_url() {
            return sharing_url;
        }

        public int getSubject_count() {
            return subject_count;
        }

        public Object getSyncing_note() {
            return syncing_note;
        }

        public String getTitle() {
            return title;
        }

        public int getTotal() {
            return total;
        }

        public String getType() {
            return type;
        }

        public String getUri() {
            return uri;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Boolean getters put is before the full field name, giving names like isIs_official for
         * field is_official.
         */
        public boolean isFinish_soon() {
            return finish_soon;
        }

        public boolean isIs_badge_chart() {
            return is_badge_chart;
        }

        public boolean isIs_merged_cover() {
            return is_merged_cover;
        }

        public boolean isIs_official() {
            return is_official;
        }

        public boolean isIs_subject_selection() {
            return is_subject_selection;
        }

        public void setAlg_json(String alg_json) {
            this.alg_json = alg_json;
        }

        public void setBadge(Object badge) {
            this.badge = badge;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCollect_count(int collect_count) {
            this.collect_count = collect_count;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setDone_count(int done_count) {
            this.done_count = done_count;
        }

        public void setDoulist_type(String doulist_type) {
            this.doulist_type = doulist_type;
        }

        public void setFinish_soon(boolean finish_soon) {
            this.finish_soon = finish_soon;
        }

        public void setFollowers_count(int followers_count) {
            this.followers_count = followers_count;
        }

        public void setIcon_text(String icon_text) {
            this.icon_text = icon_text;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_badge_chart(boolean is_badge_chart) {
            this.is_badge_chart = is_badge_chart;
        }

        public void setIs_merged_cover(boolean is_merged_cover) {
            this.is_merged_cover = is_merged_cover;
        }

        public void setIs_official(boolean is_official) {
            this.is_official = is_official;
        }

        public void setIs_subject_selection(boolean is_subject_selection) {
            this.is_subject_selection = is_subject_selection;
        }

        public void setItems_count(int items_count) {
            this.items_count = items_count;
        }

        public void setList_type(String list_type) {
            this.list_type = list_type;
        }

        /**
         * Stores the given owner reference as is; passing null clears it.
         */
        public void setOwner(DoulistOwner doulistOwner) {
            this.owner = doulistOwner;
        }

        public void setRank_type(String rank_type) {
            this.rank_type = rank_type;
        }

        public void setSharing_url(String sharing_url) {
            this.sharing_url = sharing_url;
        }

        public void setSubject_count(int subject_count) {
            this.subject_count = subject_count;
        }

        public void setSyncing_note(Object syncing_note) {
            this.syncing_note = syncing_note;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Static nested at two levels so a mapper can build an owner on its own; all eight fields
         * are strings and null when missing.
         */
        public static class DoulistOwner {
            private String avatar;
            /**
             * id and uid are separate string fields; nothing here links or checks one against the
             * other.
             */
            private String id;
            private String kind;
            private String name;
            private String type;
            private String uid;
            private String uri;
            private String url;

            public String getAvatar() {
                return avatar;
            }

            public String getId() {
                return id;
            }

            public String getKind() {
                return kind;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getUid() {
                return uid;
            }

            public String getUri() {
                return uri;
            }

            public String getUrl() {
                return url;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }


    /**
     * Static nested entry of the subjects list; reference fields are null and nothing is filled in
     * when a key is missing.
     */
    public static class DoulistSubject {
        private String alg_json;
        private String id;
        /**
         * Untyped like badge, so its runtime type depends on the JSON shape it was mapped from.
         */
        private Object interest;
        /**
         * Null when no picture is supplied, so getPic().getLarge() needs a null check first.
         */
        private SubjectPic pic;
        private SubjectRating rating;
        private String sharing_url;
        private String title;
        private String type;
        private String uri;
        private String url;

        public String getAlg_json() {
            return alg_json;
        }

        public String getId() {
            return id;
        }

        public Object getInterest() {
            return interest;
        }

        public SubjectPic getPic() {
            return pic;
        }

        public SubjectRating getRating() {
            return rating;
        }

        public String getSharing_url() {
            return sharing_url;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUri() {
            return uri;
        }

        public String getUrl() {
            return url;
        }

        public void setAlg_json(String alg_json) {
            this.alg_json = alg_json;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInterest(Object interest) {
            this.interest = interest;
        }

        /**
         * Keeps the given picture object by reference; null clears it.
         */
        public void setPic(SubjectPic subjectPic) {
            this.pic = subjectPic;
        }

        public void setRating(SubjectRating subjectRating) {
            this.rating = subjectRating;
        }

        public void setSharing_url(String sharing_url) {
            this.sharing_url = sharing_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * star_count and value are doubles, so a fractional number such as 3.5 is kept exactly;
         * count and max are ints and stay 0 when absent.
         */
        public static class SubjectRating {
            private int count;
            private int max;
            private double star_count;
            private double value;

            public int getCount() {
                return count;
            }

            public int getMax() {
                return max;
            }

            public double getStar_count() {
                return star_count;
            }

            public double getValue() {
                return value;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public void setStar_count(double star_count) {
                this.star_count = star_count;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }

        /**
         * Two image URL strings; either may be null independently of the other.
         */
        public static class SubjectPic {
            private String large;
            private String normal;

            public String getLarge() {
                return large;
            }

            public String getNormal() {
                return normal;
            }

            public void setLarge(String large) {
                this.large = large;
            }

            public void setNormal(String normal) {
                this.normal = normal;
            }
        }
    }
}
