package app.util;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.cyvolio.downloadlib.DownloadManager2;

/**
 * Starts the download engine once; later calls keep the first setup (see DownloadManager2.init).
 */
public class SdkInitializer {

    public static void init(Context context) {
        // The engine's app key is not part of this tree, so none is passed.
        DownloadManager2.init(context.getApplicationContext(), "", AppUtils.getAppVersionName());
    }
}
