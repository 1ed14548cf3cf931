/*
 * Describes filter data for movie screening: a source lists conditions, each with a type, name,
 * index and its own options, and each option carries a screen type, text, numeric id and parent
 * type.
 */
package com.galderen.movie.activity.search.adapter;

import java.util.List;

public interface MovieScreenData {
    List<? extends ScreenCondition> getScreenCondition();

    public interface ScreenCondition {
        String getType();
        String getName();
        String getIndex();
        List<? extends ScreenSingleCondition> getScreenSingleCondition();
    }

    public interface ScreenSingleCondition {
        String getScreenType();
        String getScreenText();
        int getScreenId();
        String getParentType();
    }
}
