/*
 * Mutable holder of nine private fields, six ints and three strings, each with a getter and setter
 * that store and return it unchanged. It extends nothing, unlike the BaseEntity types beside it.
 */
package com.galderen.movie.entity.renew;

public class PumpkinSeedGetMovieRequestBody {
    /**
     * Unset ints read as 0, so a caller must set each id and count before use. Otherwise a missing
     * season id looks the same as 0.
     */
    private int movie_id;
    private int cost_seed_num;
    /**
     * Start and end times are plain strings, and nothing here checks their format or that start
     * comes before end.
     */
    private String exchange_end_time;
    private String exchange_start_time;
    private String movie_name;
    private int user_id;
    private int movie_type;
    private int movie_season_id;
    private int movie_serious_id;

    public int getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(int movie_id) {
        this.movie_id = movie_id;
    }

    public int getCost_seed_num() {
        return cost_seed_num;
    }

    public void setCost_seed_num(int cost_seed_num) {
        this.cost_seed_num = cost_seed_num;
    }

    public String getExchange_end_time() {
        return exchange_end_time;
    }

    public void setExchange_end_time(String exchange_end_time) {
        this.exchange_end_time = exchange_end_time;
    }

    public String getExchange_start_time() {
        return exchange_start_time;
    }

    public void setExchange_start_time(String exchange_start_time) {
        this.exchange_start_time = exchange_start_time;
    }

    public String getMovie_name() {
        return movie_name;
    }

    public void setMovie_name(String movie_name) {
        this.movie_name = movie_name;
    }

    public int getMovie_type() {
        return movie_type;
    }

    public void setMovie_type(int movie_type) {
        this.movie_type = movie_type;
    }

    public int getMovie_season_id() {
        return movie_season_id;
    }

    public void setMovie_season_id(int movie_season_id) {
        this.movie_season_id = movie_season_id;
    }

    public int getMovie_serious_id() {
        return movie_serious_id;
    }

    public void setMovie_serious_id(int movie_serious_id) {
        this.movie_serious_id = movie_serious_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
