package placeholder;

import com.galderen.movie.R;

/**
 * Drawable shown while a cover image loads.
 */
public final class PlaceholderIds {

    public static final int DEFAULT = R.drawable.ic_default_image;

    private PlaceholderIds() {
    }
}
