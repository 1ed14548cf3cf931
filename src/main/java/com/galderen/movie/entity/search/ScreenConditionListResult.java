/*
 * Models the list of filter categories for a movie screen and exposes it through the
 * MovieScreenData interfaces. Each category carries a name, an index, a type and a list of
 * options. Each option carries its own name, type, parent category type, a selected flag and a
 * screen id. The interface getters return the same fields and lists as the bean getters, so a
 * selection set on an option through one view is seen by the other.
 */
package com.galderen.movie.entity.search;

import com.galderen.movie.activity.search.adapter.MovieScreenData;
import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class ScreenConditionListResult extends BaseEntity implements MovieScreenData {
    /**
     * filtrate_catg_name : 电影类型
     * filtrate_catg_index : 1
     * filtrate_catg_type : movie_types
     * filtrate_catg_obj : [{"filtrate_catg_type":"movie_types","filtrate_name":"动画","filtrate_type":"动画"},{"filtrate_catg_type":"movie_types","filtrate_name":"动作","filtrate_type":"动作"},{"filtrate_catg_type":"movie_types","filtrate_name":"奇幻","filtrate_type":"奇幻"},{"filtrate_catg_type":"movie_types","filtrate_name":"家庭","filtrate_type":"家庭"},{"filtrate_catg_type":"movie_types","filtrate_name":"恐怖","filtrate_type":"恐怖"},{"filtrate_catg_type":"movie_types","filtrate_name":"悬疑","filtrate_type":"悬疑"},{"filtrate_catg_type":"movie_types","filtrate_name":"爱情","filtrate_type":"爱情"},{"filtrate_catg_type":"movie_types","filtrate_name":"科幻","filtrate_type":"科幻"},{"filtrate_catg_type":"movie_types","filtrate_name":"纪录","filtrate_type":"纪录"},{"filtrate_catg_type":"movie_types","filtrate_name":"战争","filtrate_type":"战争"}]
     */

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Returns the content list itself, which is accepted as a wildcard list because ContentBean
     * implements ScreenCondition; it returns null if content was never set.
     */
    @Override
    public List<? extends ScreenCondition> getScreenCondition() {
        return content;
    }

    /**
     * One category. The interface getters below are aliases for the bean fields and compute
     * nothing.
     */
    public static class ContentBean implements MovieScreenData.ScreenCondition{
        private String filtrate_catg_name;
        private String filtrate_catg_index;
        private String filtrate_catg_type;
        private List<FiltrateCatgObjBean> filtrate_catg_obj;

        public String getFiltrate_catg_name() {
            return filtrate_catg_name;
        }

        public void setFiltrate_catg_name(String filtrate_catg_name) {
            this.filtrate_catg_name = filtrate_catg_name;
        }

        public String getFiltrate_catg_index() {
            return filtrate_catg_index;
        }

        public void setFiltrate_catg_index(String filtrate_catg_index) {
            this.filtrate_catg_index = filtrate_catg_index;
        }

        public String getFiltrate_catg_type() {
            return filtrate_catg_type;
        }

        public void setFiltrate_catg_type(String filtrate_catg_type) {
            this.filtrate_catg_type = filtrate_catg_type;
        }

        public List<FiltrateCatgObjBean> getFiltrate_catg_obj() {
            return filtrate_catg_obj;
        }

        public void setFiltrate_catg_obj(List<FiltrateCatgObjBean> filtrate_catg_obj) {
            this.filtrate_catg_obj = filtrate_catg_obj;
        }

        @Override
        public String getType() {
            return filtrate_catg_type;
        }

        @Override
        public String getName() {
            return filtrate_catg_name;
        }

        /**
         * The index is kept as a string, such as "1" in the sample, and is returned without
         * parsing.
         */
        @Override
        public String getIndex() {
            return filtrate_catg_index;
        }
        /**
         * Hands out the option list itself, so changes made to an option's selected flag through
         * the interface reach this category.
         */
        @Override
        public List<? extends MovieScreenData.ScreenSingleCondition> getScreenSingleCondition() {
            return filtrate_catg_obj;
        }

        /**
         * One option. For the first sample option, getParentType returns movie_types, while
         * getScreenText and getScreenType return its filtrate_name and filtrate_type values.
         */
        public static class FiltrateCatgObjBean implements MovieScreenData.ScreenSingleCondition{
            /**
             * filtrate_catg_type : movie_types
             * filtrate_name : 动画
             * filtrate_type : 动画
             */

            /**
             * selected : 0 是未被选中   1 是被选中
             */
            private int selected;
            /**
             * Each option repeats its parent category type in filtrate_catg_type, and
             * getParentType reads that field.
             */
            private String filtrate_catg_type;
            private String filtrate_name;
            private String filtrate_type;

            // 用来标记筛选项的id
            private int screenId;

            /**
             * screenId is not in the sample data and stays 0 until this setter assigns it;
             * getScreenId reports that value.
             */
            public void setScreenId(int screenId) {
                this.screenId = screenId;
            }

            public String getFiltrate_name() {
                return filtrate_name;
            }

            public void setFiltrate_name(String filtrate_name) {
                this.filtrate_name = filtrate_name;
            }

            public String getFiltrate_type() {
                return filtrate_type;
            }

            public void setFiltrate_type(String filtrate_type) {
                this.filtrate_type = filtrate_type;
            }

            /**
             * Has no bean getter; the value is read back only through getParentType.
             */
            public void setFiltrate_catg_type(String filtrate_catg_type) {
                this.filtrate_catg_type = filtrate_catg_type;
            }

            /**
             * Starts at 0 when a response omits it, so options are unselected by default.
             */
            public int getSelected() {
                return selected;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            @Override
            public int getScreenId() {
                return screenId;
            }

            @Override
            public String getScreenType() {
                return filtrate_type;
            }

            @Override
            public String getScreenText() {
                return filtrate_name;
            }

            @Override
            public String getParentType() {
                return filtrate_catg_type;
            }
        }
    }
}
