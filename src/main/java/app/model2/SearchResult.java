/*
 * Data holders for a search response: a top-level page with banned text, start, count and total
 * numbers and a list of items. Each item wraps a target, and each target may carry a rating. Every
 * class has only private fields with plain getters and setters. The one mapping rule is a
 * SerializedName that ties the Java field abstractX to the JSON key abstract.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Kept as a String, not a boolean, so any text the source sends is stored unchanged and is null
 * when absent.
 */
public class SearchResult {
    private String banned;
    /**
     * start, count and total are ints that default to 0 when missing, so a 0 may mean absent
     * rather than an empty page.
     */
    private int count;
    private List<SearchItem> items;
    private int start;
    private int total;

    public String getBanned() {
        return this.banned;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Returns the stored list itself, not a copy, and null if no items were set.
     */
    public List<SearchItem> getItems() {
        return this.items;
    }

    public int getStart() {
        return this.start;
    }

    public int getTotal() {
        return this.total;
    }

    public void setBanned(String banned) {
        this.banned = banned;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List<SearchItem> items) {
        this.items = items;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested so a mapper can construct each item without an enclosing SearchResult.
     */
    public static class SearchItem {
        private String layout;
        /**
         * Null when the item has no target; target_id and target_type are stored separately and
         * not checked against it.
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

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public void setTarget(SearchTarget searchTarget) {
            this.target = searchTarget;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }

        public void setTarget_type(String target_type) {
            this.target_type = target_type;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        /**
         * Static nested target whose string fields are all left null when their keys are absent.
         */
        public static class SearchTarget {
            /**
             * abstract is a Java keyword, so the field is named abstractX and this annotation maps
             * it to the JSON key abstract for both reading and writing.
             */
            @SerializedName("abstract")
            private String abstractX;
            private String card_subtitle;
            private String controversy_reason;
            private String cover_url;
            /**
             * Defaults to false when the key is missing.
             */
            private boolean has_linewatch;
            private String id;
            private String null_rating_reason;
            /**
             * Null when no rating is given; null_rating_reason is a separate string and is not
             * tied to it in code.
             */
            private SearchRating rating;
            private String title;
            private String uri;
            /**
             * Kept as text, so a value such as 2019 is not parsed or range-checked.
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

            public void setAbstractX(String abstractX) {
                this.abstractX = abstractX;
            }

            public void setCard_subtitle(String card_subtitle) {
                this.card_subtitle = card_subtitle;
            }

            public void setControversy_reason(String controversy_reason) {
                this.controversy_reason = controversy_reason;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setHas_linewatch(boolean has_linewatch) {
                this.has_linewatch = has_linewatch;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNull_rating_reason(String null_rating_reason) {
                this.null_rating_reason = null_rating_reason;
            }

            public void setRating(SearchRating searchRating) {
                this.rating = searchRating;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }

            public void setYear(String year) {
                this.year = year;
            }

            /**
             * Static nested rating whose numeric fields default to 0 when their keys are absent.
             */
            public static class SearchRating {
                private int count;
                private int max;
                /**
                 * Unlike the double star_count in DoulistResult's subject rating, this is an int,
                 * and Gson rejects a fractional JSON number such as 3.5 for an int field with an
                 * exception.
                 */
                private int star_count;
                /**
                 * A double, so fractional scores parse without loss; missing means 0.0.
                 */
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

                public void setCount(int count) {
                    this.count = count;
                }

                public void setMax(int max) {
                    this.max = max;
                }

                public void setStar_count(int star_count) {
                    this.star_count = star_count;
                }

                public void setValue(double value) {
                    this.value = value;
                }
            }
        }
    }
}
