/*
 * Actions the view can start; each triggers a request whose result later reaches the view through
 * IRenewView.
 */
package com.galderen.movie.activity.renew.presenter;

public interface IRenewPresenter {
    public void getCategoryByType(String category_type);
    public void getCategoryValueById(String category_type, String type_id, int offset, int page_size, int sort);
    void getTraillerPlayUrl(String xmovie_id);
}
