package com.galderen.movie.pumpkincling;

import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.view.popup_window.ProjectScreenActionPopupWindow;

/**
 * Base of the player screens that can cast (through BasePlayerActivity): it holds the cast
 * window that the screen opens, which the cast view reaches through the screen.
 */
public abstract class BaseProjectScreenActivity extends PumpkinBaseActivity {
    protected ProjectScreenActionPopupWindow projectScreenActionPopupWindow;

    public ProjectScreenActionPopupWindow getProjectScreenActionPopupWindow() {
        return projectScreenActionPopupWindow;
    }
}
