/*
 * Models a search result split into movies grouped by type and movies grouped by country, with a
 * type string beside them.
 */
package com.galderen.movie.entity.search;

import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class SearchResult extends BaseEntity{

    public ContentBean content;

    public static class ContentBean {

        /**
         * Either group object is null when the response leaves it out, so each needs a check
         * before use.
         */
        public MovieTypeEntityBean movie_type_entity;
        public CountryTypeEntityBean country_type_entity;
        public String type_str;

        public static class MovieTypeEntityBean {

            /**
             * Entries are typed as Favorite, not as the nested MovieTypeListBean.
             */
            public List<Favorite> movie_type_list;

            public static class MovieTypeListBean {
                public String movie_image_url;
                public String movie_index;
                public int movie_id;
                public String movie_name;
                public int movie_type;
                public String movie_country;
                public String movie_year;
            }

            public String movie_type_str;
        }

        public static class CountryTypeEntityBean {

            /**
             * A list of countries, each holding a country name and its own Favorite list.
             */
            public List<CountryMovieListBean> country_movie_list;
            public String country_type_str;

            public static class CountryMovieListBean {

                public String country_name_str;
                public List<Favorite> movie_list;

                public static class MovieListBean {
                    public String movie_image_url;
                    public String movie_index;
                    public int movie_id;
                    public String movie_name;
                    public int movie_type;
                }
            }
        }
    }
}
