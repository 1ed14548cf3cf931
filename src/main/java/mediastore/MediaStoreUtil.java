/*
 * Returns the platform limit on how many items the MediaStore photo picker lets a user select.
 */
package mediastore;

import android.provider.MediaStore;

public final class MediaStoreUtil {

  public static int getMaxPickLimit() {
    return MediaStore.getPickImagesMaxLimit();
  }
}
