/*
 * Sets the on-screen rect the system animates from when entering picture-in-picture, and returns
 * the builder for chaining.
 */
package com.welnofen.floatwindow.impl;

import android.app.PictureInPictureParams;
import android.graphics.Rect;

public final class PipSourceRectHelper {

  public static PictureInPictureParams.Builder setSourceRectHint(PictureInPictureParams.Builder builder,
      Rect rect) {
    return builder.setSourceRectHint(rect);
  }
}
