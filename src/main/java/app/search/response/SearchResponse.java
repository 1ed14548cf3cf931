/*
 * Holds a search reply as a tree of plain mutable beans: the top level carries a status, a head
 * string, a loading flag, a config block and a data block, and the data block carries a parameter
 * block, the list and filter layout, and the results, each of which may point to an update record.
 * Nested classes are static, so each can be created on its own and attached through its parent's
 * setter; no class computes or checks anything, and every setter stores the value it is given.
 * Counts, sizes, dates and scores are held as text, and only status and the two spver fields are
 * Integer.
 */
package app.search.response;

import java.util.List;

/**
 * Top of the tree; status and loadingFinished are boxed, so each stays null until set rather than
 * defaulting to 0 or false.
 */
public class SearchResponse {
    /**
     * Null until setConfig attaches a SearchConfig; nothing creates one by default.
     */
    private SearchConfig config;
    private String head;
    /**
     * Named listData but typed SearchData; the bean property seen through getListData and
     * setListData is listData.
     */
    private SearchData listData;
    private Boolean loadingFinished;
    /**
     * Integer, so it is null until setStatus runs; compare it with equals, or unbox only after a
     * null check.
     */
    private Integer status;

    public SearchConfig getConfig() {
        return config;
    }

    public String getHead() {
        return head;
    }

    public SearchData getListData() {
        return listData;
    }

    /**
     * Returns the boxed value as stored; unboxing it into a boolean before setLoadingFinished has
     * been called throws NullPointerException, as does unboxing a null from getStatus.
     */
    public Boolean getLoadingFinished() {
        return loadingFinished;
    }

    public Integer getStatus() {
        return status;
    }

    public void setConfig(SearchConfig searchConfig) {
        this.config = searchConfig;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setListData(SearchData searchData) {
        this.listData = searchData;
    }

    public void setLoadingFinished(Boolean loadingFinished) {
        this.loadingFinished = loadingFinished;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Holds four loose settings; abtest, iploc and spver also appear in SearchParams, but nothing
     * here copies or compares them between the two classes.
     */
    public static class SearchConfig {
        private String abtest;
        private String iploc;
        /**
         * Integer rather than int, so an unset value reads as null.
         */
        private Integer spver;
        private String uuid;

        public String getAbtest() {
            return this.abtest;
        }

        public String getIploc() {
            return this.iploc;
        }

        public Integer getSpver() {
            return this.spver;
        }

        public String getUuid() {
            return this.uuid;
        }

        public void setAbtest(String abtest) {
            this.abtest = abtest;
        }

        public void setIploc(String iploc) {
            this.iploc = iploc;
        }

        public void setSpver(Integer spver) {
            this.spver = spver;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * Middle layer of the tree: the parameter block, the list layout and the results list are
     * separate objects, each attached by a setter that stores the reference it is given, so edits
     * made to a list after setResults are visible through getResults.
     */
    public static class SearchData {
        /**
         * The dollar sign is a legal Java identifier character, and under JavaBeans naming the
         * accessor pair get$params and set$params exposes a property called $params.
         */
        private SearchParams $params;
        private ListInfo list;
        /**
         * Also text, separate from totalitems; nothing here keeps the two consistent with each
         * other or with the size of results.
         */
        private String matches;
        /**
         * Null until setResults is called, so callers iterating it must check for null first; an
         * empty list and a missing list are different states here.
         */
        private List<SearchResult> results;
        /**
         * Held as text; converting it with Integer.parseInt throws NumberFormatException on null
         * or non-numeric input.
         */
        private String totalitems;
        private String type;

        public SearchParams get$params() {
            return this.$params;
        }

        public ListInfo getList() {
            return this.list;
        }

        public String getMatches() {
            return this.matches;
        }

        public List<SearchResult> getResults() {
            return this.results;
        }

        public String getTotalitems() {
            return this.totalitems;
        }

        public String getType() {
            return this.type;
        }

        public void set$params(SearchParams searchParams) {
            this.$params = searchParams;
        }

        public void setList(ListInfo listInfo) {
            this.list = listInfo;
        }

        public void setMatches(String matches) {
            this.matches = matches;
        }

        public void setResults(List<SearchResult> results) {
            this.results = results;
        }

        public void setTotalitems(String totalitems) {
            this.totalitems = totalitems;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Describes the listing: an entity string, an order string and the list of filter groups,
         * each FilterItem standing alone with its own option list.
         */
        public static class ListInfo {
            private String entity;
            /**
             * The underscore name is kept as is in the accessors, giving getFilter_list and
             * setFilter_list, so the bean property is filter_list rather than filterList.
             */
            private List<FilterItem> filter_list;
            private String order;

            public String getEntity() {
                return this.entity;
            }

            public List<FilterItem> getFilter_list() {
                return this.filter_list;
            }

            public String getOrder() {
                return this.order;
            }

            public void setEntity(String entity) {
                this.entity = entity;
            }

            public void setFilter_list(List<FilterItem> filter_list) {
                this.filter_list = filter_list;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            /**
             * One filter group: a name, an option name, the list of option strings and a selected
             * string; nothing checks that selected is one of option_list, so a value outside the
             * list is stored as given.
             */
            public static class FilterItem {
                private String name;
                private List<String> option_list;
                private String option_name;
                private String selected;

                public String getName() {
                    return this.name;
                }

                public List<String> getOption_list() {
                    return this.option_list;
                }

                public String getOption_name() {
                    return this.option_name;
                }

                public String getSelected() {
                    return this.selected;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Stores the list reference itself, not a copy.
                 */
                public void setOption_list(List<String> option_list) {
                    this.option_list = option_list;
                }

                public void setOption_name(String option_name) {
                    this.option_name = option_name;
                }

                public void setSelected(String selected) {
                    this.selected = selected;
                }
            }
        }

        /**
         * Settings held as strings apart from spver; arithmetic on start and len, such as 20 plus
         * 10, must parse both first, since "20" + "10" in Java concatenates to "2010".
         */
        public static class SearchParams {
            private String abtest;
            private String emcee;
            private String fee;
            private String filter;
            private String iploc;
            private String len;
            private String listTab;
            /**
             * Shares its name with ListInfo.order, but the two are separate fields and nothing
             * here keeps them equal.
             */
            private String order;
            /**
             * Integer like SearchConfig.spver and the only non-string field in this class, so it
             * reads as null until setSpver runs.
             */
            private Integer spver;
            private String start;
            private String style;
            private String year;
            private String zone;

            public String getAbtest() {
                return this.abtest;
            }

            public String getEmcee() {
                return this.emcee;
            }

            public String getFee() {
                return this.fee;
            }

            public String getFilter() {
                return this.filter;
            }

            public String getIploc() {
                return this.iploc;
            }

            public String getLen() {
                return this.len;
            }

            public String getListTab() {
                return this.listTab;
            }

            public String getOrder() {
                return this.order;
            }

            public Integer getSpver() {
                return this.spver;
            }

            public String getStart() {
                return this.start;
            }

            public String getStyle() {
                return this.style;
            }

            public String getYear() {
                return this.year;
            }

            public String getZone() {
                return this.zone;
            }

            public void setAbtest(String abtest) {
                this.abtest = abtest;
            }

            public void setEmcee(String emcee) {
                this.emcee = emcee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public void setFilter(String filter) {
                this.filter = filter;
            }

            public void setIploc(String iploc) {
                this.iploc = iploc;
            }

            public void setLen(String len) {
                this.len = len;
            }

            public void setListTab(String listTab) {
                this.listTab = listTab;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public void setSpver(Integer spver) {
                this.spver = spver;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public void setZone(String zone) {
                this.zone = zone;
            }
        }

        /**
         * One search hit with twenty-one fields: twenty strings and one nested UpdateInfo; no
         * field is derived from another, so each must be set on its own.
         */
        public static class SearchResult {
            private String date;
            private String director;
            private String dockey;
            private String doctype;
            private String duration;
            private String emcee;
            /**
             * Numeric-looking values like hit_count, duration and score stay strings, so sorting
             * results by them as text puts "9" after "10".
             */
            private String hit_count;
            /**
             * The only object-typed field of a result; it is null unless setIpad_play_for_list is
             * called, so reading getLast_update through it needs a null check.
             */
            private UpdateInfo ipad_play_for_list;
            private String name;
            private String picurl;
            private String score;
            private String shengyou;
            private String starring;
            private String style;
            private String tiny_url;
            private String url;
            private String v_height;
            private String v_picurl;
            private String v_width;
            private String year;
            private String zone;

            public String getDate() {
                return this.date;
            }

            public String getDirector() {
                return this.director;
            }

            public String getDockey() {
                return this.dockey;
            }

            public String getDoctype() {
                return this.doctype;
            }

            public String getDuration() {
                return this.duration;
            }

            public String getEmcee() {
                return this.emcee;
            }

            public String getHit_count() {
                return this.hit_count;
            }

            /**
             * Returns the stored object or null; no default instance is created.
             */
            public UpdateInfo getIpad_play_for_list() {
                return this.ipad_play_for_list;
            }

            public String getName() {
                return this.name;
            }

            public String getPicurl() {
                return this.picurl;
            }

            public String getScore() {
                return this.score;
            }

            public String getShengyou() {
                return this.shengyou;
            }

            public String getStarring() {
                return this.starring;
            }

            public String getStyle() {
                return this.style;
            }

            public String getTiny_url() {
                return this.tiny_url;
            }

            public String getUrl() {
                return this.url;
            }

            public String getV_height() {
                return this.v_height;
            }

            public String getV_picurl() {
                return this.v_picurl;
            }

            public String getV_width() {
                return this.v_width;
            }

            public String getYear() {
                return this.year;
            }

            public String getZone() {
                return this.zone;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setDirector(String director) {
                this.director = director;
            }

            public void setDockey(String dockey) {
                this.dockey = dockey;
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

            public void setHit_count(String hit_count) {
                this.hit_count = hit_count;
            }

            /**
             * Takes an UpdateInfo and stores the reference, so later changes to that object show
             * through getIpad_play_for_list.
             */
            public void setIpad_play_for_list(UpdateInfo updateInfo) {
                this.ipad_play_for_list = updateInfo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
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

            public void setUrl(String url) {
                this.url = url;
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

            /**
             * Smallest node of the tree, holding one string, and reached from a result through
             * ipad_play_for_list.
             */
            public static class UpdateInfo {
                /**
                 * Kept as an unparsed string and null until setLast_update runs.
                 */
                private String last_update;

                public String getLast_update() {
                    return this.last_update;
                }

                public void setLast_update(String last_update) {
                    this.last_update = last_update;
                }
            }
        }
    }
}
