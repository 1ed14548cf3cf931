package files;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders of the app's own files.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The app's Downloads folder on external storage (one of the folders the file server may
     * serve), or "Download" under the internal files dir when external storage is unavailable.
     */
    public static File getDownloadDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return dir;
    }
}
