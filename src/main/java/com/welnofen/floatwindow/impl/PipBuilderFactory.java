/*
 * Creates a fresh, empty PictureInPictureParams builder; PictureInPictureImpl keeps one and reuses
 * it.
 */
package com.welnofen.floatwindow.impl;

import android.app.PictureInPictureParams;

public final class PipBuilderFactory {

  public static PictureInPictureParams.Builder newBuilder() {
    return new PictureInPictureParams.Builder();
  }
}
