/*
 * Receives parser configs as a main list or an extra list, with distinct callbacks for general
 * errors and load errors.
 */
package app.contract;

import com.galderen.movie.common.data.ParserConfig;

import java.util.List;

import app.base.BaseView;

public interface ParserView extends BaseView {
    void showError(Throwable t);

    void showExtraParsers(List<ParserConfig> list);

    void showLoadError(Throwable t);

    void showParsers(List<ParserConfig> list);
}
