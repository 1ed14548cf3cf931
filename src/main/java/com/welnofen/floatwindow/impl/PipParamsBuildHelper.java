/*
 * Turns the builder's current values into a PictureInPictureParams, and the builder stays usable
 * for later builds.
 */
package com.welnofen.floatwindow.impl;

import android.app.PictureInPictureParams;

public final class PipParamsBuildHelper {

    public static PictureInPictureParams build(PictureInPictureParams.Builder builder) {
        return builder.build();
    }
}
