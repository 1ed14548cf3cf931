/*
 * Receives fetched data: movie sources and parser configs arrive wrapped in an ApiResponse
 * Payload, while subscription history comes as a plain list.
 */
package app.contract;

import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.rule.bean.MovieSource;

import java.util.List;

import app.base.BaseView;

import app.remote.ApiResponse.Payload;

public interface DataView extends BaseView {
    void requestMovies(Payload<List<MovieSource>> data);

    void requestParsers(Payload<List<ParserConfig>> data);

    void showHistory(List<Subscription> list);
}
