/*
 * Sets the given RemoteAction list as the picture-in-picture controls on the builder and returns
 * that same builder for chaining.
 */
package com.welnofen.floatwindow.impl;

import android.app.PictureInPictureParams;
import android.app.RemoteAction;

import java.util.List;

public final class PipActionsHelper {

    public static PictureInPictureParams.Builder setActions(PictureInPictureParams.Builder builder,
        List<RemoteAction> actions) {
        return builder.setActions(actions);
    }
}
