package app.cover;

import android.content.Context;

/**
 * The controls of the small (portrait, in-page) player ("small_controller_cover"): the same
 * controls as the full-screen controller.
 */
public class SmallControllerCover extends AdCoverFactory {

    public SmallControllerCover(Context context) {
        super(context);
    }
}
