/*
 * Host contract for picture-in-picture: support check, nullable params, and a callback with the
 * new Configuration.
 */
package app.pip.callback;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;

import androidx.annotation.Nullable;

public interface PipLifecycleListener {
    boolean isPipSupported();

    void setPipParams(@Nullable PictureInPictureParams params);

    void onPipModeChanged(boolean active, Configuration configuration);
}
