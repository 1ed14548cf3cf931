/*
 * Declares static notify points shaped like PipControlCallback's onPipModeChanged and
 * onBuildParams, each taking the callback to address as its first argument.
 */
package com.welnofen.floatwindow.impl;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;

public final class PipCallbackNotifier {

  public static void notifyPipModeChanged(PictureInPictureImpl.PipControlCallback callback,
      boolean isInPictureInPictureMode, Configuration newConfig) {
  }

  public static void notifyBuildParams(PictureInPictureImpl.PipControlCallback callback,
      PictureInPictureParams.Builder builder) {
  }
}
