/*
 * Holds the plain data for one recommended movie: ids, name, image, descriptive strings, a
 * background colour and a trailer id.
 */
package com.galderen.movie.entity.home;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class HomeDailyRecommendEntity extends BaseEntity {

    public int is_user_favorite;
    public String movie_category;
    public String movie_country;
    public String movie_degree;
    public String movie_duration;
    public int movie_id;
    public String movie_image_url;
    public String movie_index;
    public String movie_name;
    public int movie_type;
    public String movie_year;
    public String pic_backgroud_color;
    /**
     * Held as a String while movie_id is an int, so comparing the two ids needs a conversion.
     */
    public String trailler_movieId;

}
