/*
 * Receives subscription data as history lists, favourites lists or a single item, with separate
 * error callbacks for general, favourites and load failures.
 */
package app.contract;

import com.galderen.movie.common.data.Subscription;

import java.util.List;

import app.base.BaseView;

public interface HistoryView extends BaseView {
    void showError(Throwable t);

    void showFavorites(List<Subscription> list);

    void showFavoritesError(Throwable t);

    void showHistory(List<Subscription> list);

    void showItem(Subscription sub);

    void showLoadError(Throwable t);
}
