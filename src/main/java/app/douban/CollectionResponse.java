/*
 * Holds a list of collection items together with count, start and total numbers, as plain mutable
 * beans with no logic. CollectionResponse owns a list of CollectionItem, and each item nests a
 * ColorScheme, a Pic, a Rating and lists of Tag and HonorInfo, all reached through getters and
 * setters that only read or assign a field. Every numeric and flag field is a boxed type, so any
 * of them can be null when unset. CollectionItem also keeps a StatusType for the
 * ExpandableStatusFix interface. No call order is required, and the last value set wins.
 */
package app.douban;

import com.ctetin.expandabletextviewlibrary.model.StatusType;
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;

import java.util.List;

public class CollectionResponse {
    /**
     * Count, start and total are boxed Integers, so each reads as null until set; for example, int
     * n = response.getCount() on a fresh instance throws NullPointerException when unboxing.
     */
    private Integer count;
    private Integer start;
    private SubjectCollection subject_collection;
    /**
     * Holds the item list by reference: the setter stores the caller's list and the getter returns
     * that same object, so changes made through either side show in this response.
     */
    private List<CollectionItem> subject_collection_items;
    private Integer total;

    public Integer getCount() {
        return count;
    }

    public Integer getStart() {
        return start;
    }

    public SubjectCollection getSubject_collection() {
        return subject_collection;
    }

    public List<CollectionItem> getSubject_collection_items() {
        return subject_collection_items;
    }

    public Integer getTotal() {
        return total;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public void setSubject_collection(SubjectCollection subject_collection) {
        this.subject_collection = subject_collection;
    }

    public void setSubject_collection_items(List<CollectionItem> subject_collection_items) {
        this.subject_collection_items = subject_collection_items;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Each item is a mutable bean read and written only through the accessors below; apart from
     * the status pair, no accessor does anything but return or assign its own field.
     */
    public static class CollectionItem implements ExpandableStatusFix {
        /**
         * Actions and vendor_icons are List<?>, so the element type is unknown here and code
         * reading them gets Object values that must be checked before casting.
         */
        private List<?> actions;
        private String card_subtitle;
        private ColorScheme color_scheme;
        private String comment;
        private String controversy_reason;
        private String cover_url;
        private String description;
        private Integer good_rating_stats;
        /**
         * Has_linewatch, is_released and is_show are boxed Booleans, so each can be null, and a
         * test such as if (item.getHas_linewatch()) throws NullPointerException when the field was
         * never set.
         */
        private Boolean has_linewatch;
        private List<HonorInfo> honor_infos;
        private String id;
        /**
         * Typed as Object, so whatever value is stored is passed through unchanged and callers
         * must test its runtime type before use.
         */
        private Object interest;
        private Boolean is_released;
        private Boolean is_show;
        private String null_rating_reason;
        private List<String> photos;
        private Pic pic;
        /**
         * Rank is a boxed Integer kept apart from HonorInfo.rank; an unset value is null, not 0.
         */
        private Integer rank;
        private Rating rating;
        private String sharing_url;
        private String subtype;
        private List<Tag> tags;
        private String title;
        private String type;
        private String uri;
        private String url;
        private List<?> vendor_icons;

        /**
         * Not paired with any other field; it starts null and changes only through setStatus,
         * which keeps a per-item StatusType for the ExpandableStatusFix interface.
         */
        private StatusType statusType;


        public List<?> getActions() {
            return actions;
        }

        public String getCard_subtitle() {
            return card_subtitle;
        }

        public ColorScheme getColor_scheme() {
            return color_scheme;
        }

        public String getComment() {
            return comment;
        }

        public String getControversy_reason() {
            return controversy_reason;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getDescription() {
            return description;
        }

        public Integer getGood_rating_stats() {
            return good_rating_stats;
        }

        public Boolean getHas_linewatch() {
            return has_linewatch;
        }

        public List<HonorInfo> getHonor_infos() {
            return honor_infos;
        }

        public String getId() {
            return id;
        }

        public Object getInterest() {
            return interest;
        }

        public Boolean getIs_released() {
            return is_released;
        }

        public Boolean getIs_show() {
            return is_show;
        }

        public String getNull_rating_reason() {
            return null_rating_reason;
        }

        /**
         * Returns the stored photo list itself, which is null when never set, so callers iterating
         * it need a null check.
         */
        public List<String> getPhotos() {
            return photos;
        }

        public Pic getPic() {
            return pic;
        }

        public Integer getRank() {
            return rank;
        }

        public Rating getRating() {
            return rating;
        }

        public String getSharing_url() {
            return sharing_url;
        }

        public String getSubtype() {
            return subtype;
        }

        public List<Tag> getTags() {
            return tags;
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

        public List<?> getVendor_icons() {
            return vendor_icons;
        }

        public void setActions(List<?> actions) {
            this.actions = actions;
        }

        public void setCard_subtitle(String card_subtitle) {
            this.card_subtitle = card_subtitle;
        }

        public void setColor_scheme(ColorScheme color_scheme) {
            this.color_scheme = color_scheme;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setControversy_reason(String controversy_reason) {
            this.controversy_reason = controversy_reason;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGood_rating_stats(Integer good_rating_stats) {
            this.good_rating_stats = good_rating_stats;
        }

        public void setHas_linewatch(Boolean has_linewatch) {
            this.has_linewatch = has_linewatch;
        }

        public void setHonor_infos(List<HonorInfo> honor_infos) {
            this.honor_infos = honor_infos;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInterest(Object interest) {
            this.interest = interest;
        }

        public void setIs_released(Boolean is_released) {
            this.is_released = is_released;
        }

        public void setIs_show(Boolean is_show) {
            this.is_show = is_show;
        }

        public void setNull_rating_reason(String null_rating_reason) {
            this.null_rating_reason = null_rating_reason;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        public void setPic(Pic pic) {
            this.pic = pic;
        }

        public void setRank(Integer rank) {
            this.rank = rank;
        }

        public void setRating(Rating rating) {
            this.rating = rating;
        }

        public void setSharing_url(String sharing_url) {
            this.sharing_url = sharing_url;
        }


        public void setSubtype(String subtype) {
            this.subtype = subtype;
        }

        public void setTags(List<Tag> tags) {
            this.tags = tags;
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

        public void setVendor_icons(List<?> vendor_icons) {
            this.vendor_icons = vendor_icons;
        }

        @Override
        public StatusType getStatus() {
            // Returns whatever StatusType was last passed to setStatus, or null if setStatus was
            // never called on this item.
            return statusType;
        }

        @Override
        public void setStatus(StatusType contentStatus) {
            // Overwrites the item's status with no checks, so passing null puts it back to the
            // unset state.
            this.statusType = contentStatus;

        }

        // Inner classes for nested objects (ColorScheme, Pic, Rating, Tag, HonorInfo)

        public static class ColorScheme {
            /**
             * Color values are kept as Strings and Double lists exactly as set; nothing here
             * parses or checks their format.
             */
            private Boolean is_dark;
            private String primary_color_dark;
            private String primary_color_light;
            private String secondary_color;
            /**
             * The leading underscore is part of the field name and the accessors keep it, giving
             * get_avg_color and set_avg_color rather than the usual bean form.
             */
            private List<Double> _avg_color;
            private List<Double> _base_color;

            public Boolean getIs_dark() {
                return is_dark;
            }

            public String getPrimary_color_dark() {
                return primary_color_dark;
            }

            public String getPrimary_color_light() {
                return primary_color_light;
            }

            public String getSecondary_color() {
                return secondary_color;
            }

            /**
             * Returns the stored list, so a null list and an empty list stay distinct for callers.
             */
            public List<Double> get_avg_color() {
                return _avg_color;
            }

            public List<Double> get_base_color() {
                return _base_color;
            }

            public void setIs_dark(Boolean is_dark) {
                this.is_dark = is_dark;
            }

            public void setPrimary_color_dark(String primary_color_dark) {
                this.primary_color_dark = primary_color_dark;
            }

            public void setPrimary_color_light(String primary_color_light) {
                this.primary_color_light = primary_color_light;
            }

            public void setSecondary_color(String secondary_color) {
                this.secondary_color = secondary_color;
            }

            public void set_avg_color(List<Double> _avg_color) {
                this._avg_color = _avg_color;
            }

            public void set_base_color(List<Double> _base_color) {
                this._base_color = _base_color;
            }
        }

        /**
         * Pic keeps two strings, large and normal, with no rule linking one to the other; either
         * may be null.
         */
        public static class Pic {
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

        /**
         * Rating mixes boxed Integer count and max with boxed Float star_count and value; nothing
         * relates value to max, so a value above max is stored as given.
         */
        public static class Rating {
            private Integer count;
            private Integer max;
            private Float star_count;
            private Float value;

            public Integer getCount() {
                return count;
            }

            public Integer getMax() {
                return max;
            }

            /**
             * Returns a Float, so unboxing to float throws NullPointerException when star_count
             * was never set.
             */
            public Float getStar_count() {
                return star_count;
            }

            public Float getValue() {
                return value;
            }

            public void setCount(Integer count) {
                this.count = count;
            }

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setStar_count(Float star_count) {
                this.star_count = star_count;
            }

            public void setValue(Float value) {
                this.value = value;
            }
        }

        /**
         * Tag.type is a separate field from CollectionItem.type; setting one leaves the other
         * untouched.
         */
        public static class Tag {
            private String name;
            private String type;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * HonorInfo carries its own kind, rank, title and uri, independent of the item-level rank,
         * title and uri fields with the same names.
         */
        public static class HonorInfo {
            private String kind;
            private Integer rank;
            private String title;
            private String uri;

            public String getKind() {
                return kind;
            }

            public Integer getRank() {
                return rank;
            }

            public String getTitle() {
                return title;
            }

            public String getUri() {
                return uri;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            /**
             * Stores a boxed Integer, so null is accepted and kept.
             */
            public void setRank(Integer rank) {
                this.rank = rank;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }
        }
    }

    /**
     * Declares no fields, so an instance holds no data and getSubject_collection can only show
     * whether one was set, by being non-null.
     */
    public static class SubjectCollection {
    }
}
