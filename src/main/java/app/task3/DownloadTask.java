package app.task3;

import android.content.Context;

import com.cyvolio.downloadlib.DownloadEngine;
import com.cyvolio.downloadlib.DownloadEngineHelper;

import java.io.File;

/**
 * One engine download into the save path. The base class fetches http(s), ftp, thunder and ed2k
 * links as a single file; the task id stays -1 when the engine refuses the task.
 */
public class DownloadTask {
    public final Context context;
    public final DownloadEngine engine;
    public final String savePath;
    public final int subIndex;                                            // Sub task to run, 0 for a single file.
    public long taskId = -1;
    public String fileName;

    public DownloadTask(Context context, DownloadEngine engine, String savePath) {
        this(context, engine, savePath, 0);
    }

    public DownloadTask(Context context, DownloadEngine engine, String savePath, int subIndex) {
        this.context = context;
        this.engine = engine;
        this.savePath = savePath;
        this.subIndex = subIndex;
    }

    /**
     * Creates and starts the engine task. The file name is taken from the link.
     */
    public void start(String url) throws Exception {
        fileName = DownloadEngineHelper.getInstance().resolveFileName(url);
        taskId = DownloadEngineHelper.getInstance().createUrlTask(url, savePath, fileName);
    }

    public long getTaskId() {
        return taskId;
    }

    /**
     * Returns null while the file name is unknown.
     */
    public File getTargetFile() {
        return fileName == null ? null : new File(savePath, fileName);
    }
}
