/*
 * Sets the aspect ratio on a picture-in-picture params builder and returns that builder, so calls
 * can be chained.
 */
package com.welnofen.floatwindow.impl;

import android.app.PictureInPictureParams;
import android.util.Rational;

public final class PipAspectRatioHelper {

    public static PictureInPictureParams.Builder setAspectRatio(PictureInPictureParams.Builder builder, Rational ratio) {
        return builder.setAspectRatio(ratio);
    }
}
