/*
 * A no-argument callback that signals a refresh without passing any data.
 */
package com.galderen.movie.activity.main.fragment.self;

public interface OnChangeTabSelfInfoListener {
    void refreshTabSelfInfo();
}
