package app.task3;

import android.content.Context;

import com.cyvolio.downloadlib.DownloadEngine;

/**
 * A thunder:// download; the engine decodes the link.
 */
public class PlainTask extends DownloadTask {

    public PlainTask(Context context, DownloadEngine engine, String savePath, int subIndex) {
        super(context, engine, savePath, subIndex);
    }
}
