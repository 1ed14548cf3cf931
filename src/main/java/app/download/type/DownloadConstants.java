/*
 * Holds the external storage root path, read once when the interface initialises, and the
 * DownloadType enum whose ordinals stand for types as numbers.
 */
package app.download.type;

import android.os.Environment;

public interface DownloadConstants {
    String EXTERNAL_STORAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();

    enum DownloadType {
        HTTP, FTP, HTTPS, UNKNOW, EMULE, BT, MAGNET, THUNDER;

        public static DownloadType[] getAllTypes() {
            return new DownloadType[]{HTTP, FTP, HTTPS, UNKNOW, EMULE, BT, MAGNET, THUNDER};
        }

    }

}
