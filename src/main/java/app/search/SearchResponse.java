/*
 * Maps a search reply into nested holders. The top object has one longVideo section, which carries
 * paging and count values, a results list of VideoItem entries, and a list block of VideoList with
 * entity choices and filter options. Each VideoItem may hold a PlayFee. The classes hold no logic,
 * so nothing is checked, converted or defaulted here. Field names keep their underscores and mixed
 * case because, with no @SerializedName in this file, Gson's default naming matches JSON keys by
 * field name, so renaming a field changes which key fills it.
 */
package app.search;

import java.util.List;

public class SearchResponse {
    /**
     * The only field of the top object. It is null when the reply lacks a longVideo key, so
     * callers must check it before walking down.
     */
    private LongVideo longVideo;

    public LongVideo getLongVideo() {
        return longVideo;
    }

    public void setLongVideo(LongVideo longVideo) {
        this.longVideo = longVideo;
    }

    /**
     * Groups one result section: counts and page data held as strings or boxed numbers, the hits
     * in results, and the grouping and filter block in list.
     */
    public static class LongVideo {
        /**
         * A boxed Boolean, so it has three states: true, false, and null for a missing key.
         * Unboxing it directly into a boolean throws NullPointerException when it is null.
         */
        private Boolean hitOtherStyle;
        private VideoList list;
        /**
         * matches and totalitems are counts held as Strings. Arithmetic needs Integer.parseInt,
         * which throws NumberFormatException for null, empty or non-numeric text.
         */
        private String matches;
        /**
         * An Integer, so it is null when absent. Comparing it with == against another Integer
         * tests identity outside the cached range of -128 to 127.
         */
        private Integer pages;
        /**
         * The hit list for the section. It is null rather than empty when the key is missing, so
         * loops over it need a null guard.
         */
        private List<VideoItem> results;
        /**
         * Held as a String, so a JSON true sent here is stored as the text "true".
         */
        private String showDynamicList;
        private String summary;
        private String totalitems;
        /**
         * Free text; nothing here limits it to a fixed set of values.
         */
        private String type;

        public Boolean getHitOtherStyle() {
            return hitOtherStyle;
        }

        public VideoList getList() {
            return list;
        }

        public String getMatches() {
            return matches;
        }

        public Integer getPages() {
            return pages;
        }

        public List<VideoItem> getResults() {
            return results;
        }

        public String getShowDynamicList() {
            return showDynamicList;
        }

        public String getSummary() {
            return summary;
        }

        public String getTotalitems() {
            return totalitems;
        }

        public String getType() {
            return type;
        }

        public void setHitOtherStyle(Boolean hitOtherStyle) {
            this.hitOtherStyle = hitOtherStyle;
        }

        public void setList(VideoList list) {
            this.list = list;
        }

        public void setMatches(String matches) {
            this.matches = matches;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public void setResults(List<VideoItem> results) {
            this.results = results;
        }

        public void setShowDynamicList(String showDynamicList) {
            this.showDynamicList = showDynamicList;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTotalitems(String totalitems) {
            this.totalitems = totalitems;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Holds the section's grouping data: an entity string, the entity choices in entity_list,
         * the filter groups in filter_list, and an order string.
         */
        public static class VideoList {
            private String entity;
            /**
             * Both lists use underscore names that also serve as their JSON keys and shape their
             * accessors, such as getEntity_list().
             */
            private List<EntityItem> entity_list;
            private List<FilterOption> filter_list;
            private String order;

            public String getEntity() {
                return entity;
            }

            public List<EntityItem> getEntity_list() {
                return entity_list;
            }

            public List<FilterOption> getFilter_list() {
                return filter_list;
            }

            public String getOrder() {
                return order;
            }

            public void setEntity(String entity) {
                this.entity = entity;
            }

            public void setEntity_list(List<EntityItem> entity_list) {
                this.entity_list = entity_list;
            }

            public void setFilter_list(List<FilterOption> filter_list) {
                this.filter_list = filter_list;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            /**
             * Describes one filter group: its name, the option texts in option_list, option_name,
             * and a selected value.
             */
            public static class FilterOption {
                private String name;
                /**
                 * Option texts are plain Strings kept in list order; the list itself is null when
                 * the key is absent.
                 */
                private List<String> option_list;
                private String option_name;
                /**
                 * A boxed Integer; reading it into an int when the key is missing throws
                 * NullPointerException.
                 */
                private Integer selected;

                public String getName() {
                    return name;
                }

                public List<String> getOption_list() {
                    return option_list;
                }

                public String getOption_name() {
                    return option_name;
                }

                public Integer getSelected() {
                    return selected;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOption_list(List<String> option_list) {
                    this.option_list = option_list;
                }

                public void setOption_name(String option_name) {
                    this.option_name = option_name;
                }

                public void setSelected(Integer selected) {
                    this.selected = selected;
                }
            }

            /**
             * Pairs an entity string with a name; either may be null on its own.
             */
            public static class EntityItem {
                private String entity;
                private String name;

                public String getEntity() {
                    return entity;
                }

                public String getName() {
                    return name;
                }

                public void setEntity(String entity) {
                    this.entity = entity;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * Holds one search hit. Almost every field is a String, including counts, scores, sizes
         * and times, so numeric use needs parsing. Only _imgH and _imgW are Integer, and
         * list_category is a list.
         */
        public static class VideoItem {
            private String director;
            private String dockey;
            /**
             * docname and docname2 are separate keys, and nothing here derives one from the other.
             */
            private String docname;
            private String docname2;
            private String doctype;
            /**
             * duration and _duration are two distinct fields filled from two distinct keys, and
             * both stay Strings.
             */
            private String duration;
            private String emcee;
            private String highlight_alias;
            /**
             * A count kept as text, so "1200" must go through Integer.parseInt before numeric
             * comparison. Comparing the Strings themselves orders "900" after "1200".
             */
            private String hit_count;
            /**
             * Category names as a list of Strings; null when absent.
             */
            private List<String> list_category;
            private String name;
            /**
             * A nested PlayFee object rather than a plain string. It is null when the key is
             * missing, so getPlay_for_list().getFee() needs a guard.
             */
            private PlayFee play_for_list;
            private String release_time;
            /**
             * Held as a String, so a value such as "8.5" needs Double.parseDouble before numeric
             * use.
             */
            private String score;
            private String shengyou;
            private String starring;
            private String style;
            private String tiny_url;
            private String titleCut;
            private String titleEsc;
            /**
             * v_height and v_width are Strings while _imgH and _imgW are Integer. The two pairs
             * come from separate keys, and nothing here converts between them.
             */
            private String v_height;
            private String v_picurl;
            private String v_width;
            /**
             * year and release_time stay as raw text; no date parsing happens here.
             */
            private String year;
            private String zone;
            /**
             * A boxed Integer, so it is null when absent, and auto-unboxing it into int arithmetic
             * then throws NullPointerException.
             */
            private Integer _imgH;
            private Integer _imgW;
            private String _duration;

            public String getDirector() {
                return director;
            }

            public String getDockey() {
                return dockey;
            }

            public String getDocname() {
                return docname;
            }

            public String getDocname2() {
                return docname2;
            }

            public String getDoctype() {
                return doctype;
            }

            public String getDuration() {
                return duration;
            }

            public String getEmcee() {
                return emcee;
            }

            public String getHighlight_alias() {
                return highlight_alias;
            }

            public String getHit_count() {
                return hit_count;
            }

            public List<String> getList_category() {
                return list_category;
            }

            public String getName() {
                return name;
            }

            public PlayFee getPlay_for_list() {
                return play_for_list;
            }

            public String getRelease_time() {
                return release_time;
            }

            public String getScore() {
                return score;
            }

            public String getShengyou() {
                return shengyou;
            }

            public String getStarring() {
                return starring;
            }

            public String getStyle() {
                return style;
            }

            public String getTiny_url() {
                return tiny_url;
            }

            public String getTitleCut() {
                return titleCut;
            }

            public String getTitleEsc() {
                return titleEsc;
            }

            public String getV_height() {
                return v_height;
            }

            public String getV_picurl() {
                return v_picurl;
            }

            public String getV_width() {
                return v_width;
            }

            public String getYear() {
                return year;
            }

            public String getZone() {
                return zone;
            }

            /**
             * Accessor names keep the field's leading underscore, giving get_imgH rather than
             * getImgH.
             */
            public Integer get_imgH() {
                return _imgH;
            }

            public Integer get_imgW() {
                return _imgW;
            }

            public String get_duration() {
                return _duration;
            }

            public void setDirector(String director) {
                this.director = director;
            }

            public void setDockey(String dockey) {
                this.dockey = dockey;
            }

            public void setDocname(String docname) {
                this.docname = docname;
            }

            public void setDocname2(String docname2) {
                this.docname2 = docname2;
            }

            public void setDoctype(String doctype) {
                this.doctype = doctype;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setEmcee(String emcee) {
                this.emcee = emcee;
            }

            public void setHighlight_alias(String highlight_alias) {
                this.highlight_alias = highlight_alias;
            }

            public void setHit_count(String hit_count) {
                this.hit_count = hit_count;
            }

            public void setList_category(List<String> list_category) {
                this.list_category = list_category;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPlay_for_list(PlayFee play_for_list) {
                this.play_for_list = play_for_list;
            }

            public void setRelease_time(String release_time) {
                this.release_time = release_time;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setShengyou(String shengyou) {
                this.shengyou = shengyou;
            }

            public void setStarring(String starring) {
                this.starring = starring;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public void setTiny_url(String tiny_url) {
                this.tiny_url = tiny_url;
            }

            public void setTitleCut(String titleCut) {
                this.titleCut = titleCut;
            }

            public void setTitleEsc(String titleEsc) {
                this.titleEsc = titleEsc;
            }

            public void setV_height(String v_height) {
                this.v_height = v_height;
            }

            public void setV_picurl(String v_picurl) {
                this.v_picurl = v_picurl;
            }

            public void setV_width(String v_width) {
                this.v_width = v_width;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public void setZone(String zone) {
                this.zone = zone;
            }

            public void set_imgH(Integer _imgH) {
                this._imgH = _imgH;
            }

            public void set_imgW(Integer _imgW) {
                this._imgW = _imgW;
            }

            public void set_duration(String _duration) {
                this._duration = _duration;
            }

            /**
             * Wraps the single fee value of a hit.
             */
            public static class PlayFee {
                /**
                 * Held as text, so a numeric fee sent in JSON is read into this field as its
                 * digits.
                 */
                private String fee;

                public String getFee() {
                    return fee;
                }

                public void setFee(String fee) {
                    this.fee = fee;
                }
            }
        }
    }

}
