/*
 * Mutable holder of seven private values, five strings and two ints, each behind a plain getter
 * and setter pair. Each getter returns exactly what its setter last stored, with no checks or
 * conversion, so unset strings read as null and unset ints as zero. The class extends nothing and
 * is not abstract. It shares field names such as need_seed_number_str and trailler_id with
 * BaseRenewVideoEntity, but the shown code gives the two no type link.
 */
package com.galderen.movie.entity.renew;

public class AbsPumpkinSeedVideoSourceEntity {
    private String movie_score;
    private String need_seed_number_str;
    private String need_seed_desc_str;
    /**
     * These ints default to 0, so a reader cannot tell an unset status from one stored as 0.
     */
    private int seed_movie_status_int;
    private int exchange_status_int;

    private String effect_time_desc;

    private String trailler_id;

    public String getMovie_score() {
        return movie_score;
    }

    public void setMovie_score(String movie_score) {
        this.movie_score = movie_score;
    }

    public String getNeed_seed_number_str() {
        return need_seed_number_str;
    }

    public void setNeed_seed_number_str(String need_seed_number_str) {
        this.need_seed_number_str = need_seed_number_str;
    }

    public String getNeed_seed_desc_str() {
        return need_seed_desc_str;
    }

    public void setNeed_seed_desc_str(String need_seed_desc_str) {
        this.need_seed_desc_str = need_seed_desc_str;
    }

    public int getSeed_movie_status_int() {
        return seed_movie_status_int;
    }

    public void setSeed_movie_status_int(int seed_movie_status_int) {
        this.seed_movie_status_int = seed_movie_status_int;
    }

    public int getExchange_status_int() {
        return exchange_status_int;
    }

    public void setExchange_status_int(int exchange_status_int) {
        this.exchange_status_int = exchange_status_int;
    }

    public String getEffect_time_desc() {
        return effect_time_desc;
    }

    public void setEffect_time_desc(String effect_time_desc) {
        this.effect_time_desc = effect_time_desc;
    }

    public String getTrailler_id() {
        return trailler_id;
    }

    public void setTrailler_id(String trailler_id) {
        this.trailler_id = trailler_id;
    }

}
