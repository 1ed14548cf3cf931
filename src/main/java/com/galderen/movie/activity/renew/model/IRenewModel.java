/*
 * Contract for the three remote lookups; each call returns nothing and reports its outcome later
 * through the RenewCallback it is given.
 */
package com.galderen.movie.activity.renew.model;

public interface IRenewModel {
    void getCategoryByType(String category_type, final RenewCallback callback) ;

    void getCategoryValueById(String category_type, String type_id, int offset, int page_size, int sort, final RenewCallback callback);

    void getTraillerPlayUrl(String xmovie_id, final RenewCallback callback);
}
