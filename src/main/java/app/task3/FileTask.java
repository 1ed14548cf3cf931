package app.task3;

import android.content.Context;

import com.cyvolio.downloadlib.DownloadEngine;

/**
 * An ed2k:// download.
 */
public class FileTask extends DownloadTask {

    public FileTask(Context context, DownloadEngine engine, String savePath, int subIndex) {
        super(context, engine, savePath, subIndex);
    }
}
