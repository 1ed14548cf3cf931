package com.galderen.movie.common.util;

import android.graphics.Color;
import android.view.View;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * Builders for the loading / empty / error layouts shown over a content view. Callers set their
 * own texts and click listener on the builder before building the manager.
 */
public class StatusLayoutUtils {

    public static StatusLayoutManager.Builder createStatusLayoutManager(View contentLayout) {
        // The status layouts show the page background through them, like the content they cover.
        return new StatusLayoutManager.Builder(contentLayout)
                .setDefaultLayoutsBackgroundColor(Color.TRANSPARENT);
    }

    public static StatusLayoutManager.Builder createBuilder(View contentLayout) {
        return createStatusLayoutManager(contentLayout);
    }

    public static StatusLayoutManager.Builder with(View contentLayout) {
        return createStatusLayoutManager(contentLayout);
    }
}
