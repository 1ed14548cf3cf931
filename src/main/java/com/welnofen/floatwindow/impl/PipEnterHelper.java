/*
 * Asks the Activity to enter picture-in-picture with the given params and returns whether the
 * system entered it.
 */
package com.welnofen.floatwindow.impl;

import android.app.Activity;
import android.app.PictureInPictureParams;

public final class PipEnterHelper {

    public static boolean enterPictureInPicture(Activity activity, PictureInPictureParams params) {
        return activity.enterPictureInPictureMode(params);
    }
}
