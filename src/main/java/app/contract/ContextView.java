/*
 * Exposes the view's Android Context and a label picked by a boolean, and can start playback of a
 * movie source.
 */
package app.contract;

import android.content.Context;

import com.galderen.movie.common.rule.bean.MovieSource;

import app.base.BaseView;

public interface ContextView extends BaseView {
    Context getContext();

    String getLabel(boolean flag);

    void playMovie(MovieSource source);
}
