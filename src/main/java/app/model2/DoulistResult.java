package app.model2;

import java.util.List;

/**
 * Gson maps these fields straight from the response by name, bypassing the setters. Any missing
 * key leaves its list, string or nested object null. doulists and subjects therefore need null
 * checks before iteration.
 */
public class DoulistResult {
    private List<Doulist> doulists;
    private List<DoulistSubject> subjects;
    private String uri;

    public List<Doulist> getDoulists() {
        return this.doulists;
    }

    public List<DoulistSubject> getSubjects() {
        return this.subjects;
    }

    public String getUri() {
        return this.uri;
    }

    public void setDoulists(List<Doulist> list) {
        this.doulists = list;
    }

    public void setSubjects(List<DoulistSubject> list) {
        this.subjects = list;
    }

    public void setUri(String str) {
        this.uri = str;
    }


    public static class Doulist {
        /**
         * A String field, so the key must hold a JSON string. An object or array at this key makes
         * Gson throw while parsing the whole response.
         */
        private String alg_json;
        /**
         * Typed as Object, so Gson produces whatever the JSON holds: a map for an object, a list
         * for an array, a String, a Boolean, or a Double for any number. For example, 3 arrives as
         * 3.0.
         */
        private Object badge;
        private String category;
        private int collect_count;
        private String cover_url;
        private int done_count;
        private String doulist_type;
        private boolean finish_soon;
        private int followers_count;
        private String icon_text;
        private String id;
        private boolean is_badge_chart;
        private boolean is_merged_cover;
        private boolean is_official;
        private boolean is_subject_selection;
        private int items_count;
        private String list_type;
        /**
         * Null when the list has no owner object.
         */
        private DoulistOwner owner;
        private String rank_type;
        private String sharing_url;
        private int subject_count;
        /**
         * Same Object mapping as badge: map, list, String, Boolean, Double, or null.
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

        public boolean isFinish_soon() {
            return finish_soon;
        }

        /**
         * Boolean getters keep the is prefix already in the field name, hence isIs_. Gson does not
         * use them, so renaming them does not affect parsing.
         */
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

        public void setAlg_json(String str) {
            this.alg_json = str;
        }

        public void setBadge(Object obj) {
            this.badge = obj;
        }

        public void setCategory(String str) {
            this.category = str;
        }

        public void setCollect_count(int i) {
            this.collect_count = i;
        }

        public void setCover_url(String str) {
            this.cover_url = str;
        }

        public void setDone_count(int i) {
            this.done_count = i;
        }

        public void setDoulist_type(String str) {
            this.doulist_type = str;
        }

        public void setFinish_soon(boolean z) {
            this.finish_soon = z;
        }

        public void setFollowers_count(int i) {
            this.followers_count = i;
        }

        public void setIcon_text(String str) {
            this.icon_text = str;
        }

        public void setId(String str) {
            this.id = str;
        }

        public void setIs_badge_chart(boolean z) {
            this.is_badge_chart = z;
        }

        public void setIs_merged_cover(boolean z) {
            this.is_merged_cover = z;
        }

        public void setIs_official(boolean z) {
            this.is_official = z;
        }

        public void setIs_subject_selection(boolean z) {
            this.is_subject_selection = z;
        }

        public void setItems_count(int i) {
            this.items_count = i;
        }

        public void setList_type(String str) {
            this.list_type = str;
        }

        public void setOwner(DoulistOwner doulistOwner) {
            this.owner = doulistOwner;
        }

        public void setRank_type(String str) {
            this.rank_type = str;
        }

        public void setSharing_url(String str) {
            this.sharing_url = str;
        }

        public void setSubject_count(int i) {
            this.subject_count = i;
        }

        public void setSyncing_note(Object obj) {
            this.syncing_note = obj;
        }

        public void setTitle(String str) {
            this.title = str;
        }

        public void setTotal(int i) {
            this.total = i;
        }

        public void setType(String str) {
            this.type = str;
        }

        public void setUri(String str) {
            this.uri = str;
        }

        public void setUrl(String str) {
            this.url = str;
        }

        /**
         * Every field is a String. A numeric id or uid in the JSON is still read into the String
         * as its text form, but an object there fails parsing.
         */
        public static class DoulistOwner {
            private String avatar;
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

            public void setAvatar(String str) {
                this.avatar = str;
            }

            public void setId(String str) {
                this.id = str;
            }

            public void setKind(String str) {
                this.kind = str;
            }

            public void setName(String str) {
                this.name = str;
            }

            public void setType(String str) {
                this.type = str;
            }

            public void setUid(String str) {
                this.uid = str;
            }

            public void setUri(String str) {
                this.uri = str;
            }

            public void setUrl(String str) {
                this.url = str;
            }
        }
    }


    /**
     * Like Doulist, filled by field name. pic and rating are null when their keys are missing.
     */
    public static class DoulistSubject {
        private String alg_json;
        private String id;
        /**
         * Object-typed, so Gson yields a map, list, String, Boolean, Double or null depending on
         * the JSON. Callers must check the runtime type before casting.
         */
        private Object interest;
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

        public void setAlg_json(String str) {
            this.alg_json = str;
        }

        public void setId(String str) {
            this.id = str;
        }

        public void setInterest(Object obj) {
            this.interest = obj;
        }

        public void setPic(SubjectPic subjectPic) {
            this.pic = subjectPic;
        }

        public void setRating(SubjectRating subjectRating) {
            this.rating = subjectRating;
        }

        public void setSharing_url(String str) {
            this.sharing_url = str;
        }

        public void setTitle(String str) {
            this.title = str;
        }

        public void setType(String str) {
            this.type = str;
        }

        public void setUri(String str) {
            this.uri = str;
        }

        public void setUrl(String str) {
            this.url = str;
        }

        /**
         * star_count is a double here, unlike the int in SearchResult's SearchRating. This payload
         * may carry a fractional star_count without failing to parse.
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

            public void setCount(int i) {
                this.count = i;
            }

            public void setMax(int i) {
                this.max = i;
            }

            public void setStar_count(double d) {
                this.star_count = d;
            }

            public void setValue(double d) {
                this.value = d;
            }
        }

        /**
         * Both fields are plain strings taken as-is from the response. Either is null when its key
         * is absent.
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

            public void setLarge(String str) {
                this.large = str;
            }

            public void setNormal(String str) {
                this.normal = str;
            }
        }
    }
}
