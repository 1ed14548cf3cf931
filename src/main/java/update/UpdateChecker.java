package update;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.galderen.movie.mvp.presenter.MainPresenter;
import com.galderen.movie.ui.activity.MainActivity;
import com.galderen.movie.ui.activity.UpdateCheckCallback;

/**
 * The manual update check from the Mine page: the update info is fetched as on start-up, and the
 * result goes to UpdateCheckCallback with loading shown, so "no update" is reported as well.
 */
public class UpdateChecker {

    /**
     * The int argument is ignored, like the other new X(0) constructors.
     */
    public UpdateChecker(int unused) {
    }

    public void check() {
        Activity top = ActivityUtils.getTopActivity();
        if (!(top instanceof MainActivity)) {
            return;
        }
        new MainPresenter().loadParsers(new UpdateCheckCallback((MainActivity) top, true));
    }
}
