package app.util;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.cyvolio.downloadlib.DownloadEngineHelper;

/**
 * Starts the download engine once; later calls keep the first setup (see DownloadEngineHelper.init).
 */
public class SdkInitializer {

    public static void init(Context context) {
        // The engine's app key is not part of this tree, so none is passed.
        DownloadEngineHelper.init(context.getApplicationContext(), "", AppUtils.getAppVersionName());
    }
}
