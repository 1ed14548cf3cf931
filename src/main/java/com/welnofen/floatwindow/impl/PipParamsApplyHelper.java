/*
 * Sets the Activity's picture-in-picture params; if the Activity is already in picture-in-picture,
 * the system updates the window with them.
 */
package com.welnofen.floatwindow.impl;

import android.app.Activity;
import android.app.PictureInPictureParams;

public final class PipParamsApplyHelper {

    public static void applyParams(Activity activity, PictureInPictureParams params) {
        activity.setPictureInPictureParams(params);
    }
}
