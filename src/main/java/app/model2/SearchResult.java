package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResult {
    private String banned;
    private int count;
    /**
     * Null, not empty, when the response has no items key.
     */
    private List<SearchItem> items;
    private int start;
    private int total;

    public String getBanned() {
        return this.banned;
    }

    public int getCount() {
        return this.count;
    }

    public List<SearchItem> getItems() {
        return this.items;
    }

    public int getStart() {
        return this.start;
    }

    public int getTotal() {
        return this.total;
    }

    public void setBanned(String str) {
        this.banned = str;
    }

    public void setCount(int i) {
        this.count = i;
    }

    public void setItems(List<SearchItem> list) {
        this.items = list;
    }

    public void setStart(int i) {
        this.start = i;
    }

    public void setTotal(int i) {
        this.total = i;
    }

    /**
     * Fields stay in the response's snake_case so Gson can match them without annotations. Getter
     * and setter names follow the fields and play no part in parsing.
     */
    public static class SearchItem {
        private String layout;
        /**
         * Null when the item has no target object, so readers must check before dereferencing.
         */
        private SearchTarget target;
        private String target_id;
        private String target_type;
        private String type_name;

        public String getLayout() {
            return this.layout;
        }

        public SearchTarget getTarget() {
            return this.target;
        }

        public String getTarget_id() {
            return this.target_id;
        }

        public String getTarget_type() {
            return this.target_type;
        }

        public String getType_name() {
            return this.type_name;
        }

        public void setLayout(String str) {
            this.layout = str;
        }

        public void setTarget(SearchTarget searchTarget) {
            this.target = searchTarget;
        }

        public void setTarget_id(String str) {
            this.target_id = str;
        }

        public void setTarget_type(String str) {
            this.target_type = str;
        }

        public void setType_name(String str) {
            this.type_name = str;
        }

        public static class SearchTarget {
            /**
             * "abstract" is a Java keyword and cannot be a field name. The annotation maps that
             * key onto abstractX.
             */
            @SerializedName("abstract")
            private String abstractX;
            private String card_subtitle;
            private String controversy_reason;
            private String cover_url;
            /**
             * False both when the key is false and when it is missing.
             */
            private boolean has_linewatch;
            private String id;
            private String null_rating_reason;
            /**
             * Null when the target has no rating object.
             */
            private SearchRating rating;
            private String title;
            private String uri;
            /**
             * Kept as String, so the value is not parsed as a number.
             */
            private String year;

            public String getAbstractX() {
                return this.abstractX;
            }

            public String getCard_subtitle() {
                return this.card_subtitle;
            }

            public String getControversy_reason() {
                return this.controversy_reason;
            }

            public String getCover_url() {
                return this.cover_url;
            }

            public String getId() {
                return this.id;
            }

            public String getNull_rating_reason() {
                return this.null_rating_reason;
            }

            public SearchRating getRating() {
                return this.rating;
            }

            public String getTitle() {
                return this.title;
            }

            public String getUri() {
                return this.uri;
            }

            public String getYear() {
                return this.year;
            }

            public boolean isHas_linewatch() {
                return this.has_linewatch;
            }

            public void setAbstractX(String str) {
                this.abstractX = str;
            }

            public void setCard_subtitle(String str) {
                this.card_subtitle = str;
            }

            public void setControversy_reason(String str) {
                this.controversy_reason = str;
            }

            public void setCover_url(String str) {
                this.cover_url = str;
            }

            public void setHas_linewatch(boolean z) {
                this.has_linewatch = z;
            }

            public void setId(String str) {
                this.id = str;
            }

            public void setNull_rating_reason(String str) {
                this.null_rating_reason = str;
            }

            public void setRating(SearchRating searchRating) {
                this.rating = searchRating;
            }

            public void setTitle(String str) {
                this.title = str;
            }

            public void setUri(String str) {
                this.uri = str;
            }

            public void setYear(String str) {
                this.year = str;
            }

            /**
             * star_count is an int here, while DoulistSubject.SubjectRating uses a double. A
             * fractional star_count in this payload fails Gson parsing instead of being rounded.
             */
            public static class SearchRating {
                private int count;
                private int max;
                private int star_count;
                private double value;

                public int getCount() {
                    return this.count;
                }

                public int getMax() {
                    return this.max;
                }

                public int getStar_count() {
                    return this.star_count;
                }

                public double getValue() {
                    return this.value;
                }

                public void setCount(int i) {
                    this.count = i;
                }

                public void setMax(int i) {
                    this.max = i;
                }

                public void setStar_count(int i) {
                    this.star_count = i;
                }

                public void setValue(double d) {
                    this.value = d;
                }
            }
        }
    }
}
