package app.task3;

import android.content.Context;

import com.cyvolio.downloadlib.DownloadEngine;

/**
 * An ftp:// download.
 */
public class UrlTask extends DownloadTask {

    public UrlTask(Context context, DownloadEngine engine, String savePath, int subIndex) {
        super(context, engine, savePath, subIndex);
    }
}
