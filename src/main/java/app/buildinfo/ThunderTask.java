package app.buildinfo;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.cyvolio.downloadlib.DownloadEngine;
import com.cyvolio.downloadlib.DownloadEngineHelper;
import com.cyvolio.downloadlib.parameter.TorrentFileInfo;
import com.cyvolio.downloadlib.parameter.TorrentInfo;
import com.cyvolio.downloadlib.parameter.XLTaskInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.torrent.TorrentBase;
import app.torrent.TorrentConfig;
import app.torrent.TorrentProgressListener;
import app.torrent.TorrentTask;
import app.torrent.error.DownloadException;
import app.torrent.error.ErrorCodeException;
import app.torrent.error.TorrentError;
import app.torrent.model.TorrentMeta;
import app.torrent.model.VideoFrame;
import app.callback2.TaskListener;
import app.task3.BtTask;
import app.task3.DownloadTask;
import app.task3.FileTask;
import app.task3.PlainTask;
import app.task3.UrlTask;
import app.util.SdkInitializer;
import app.util.TorrentInfoConverter;
import app.util2.FileUtils;
import app.util2.ThreadUtils;
import app.util2.UrlUtils;
import app.download.helper.DownloadTypeResolver;
import app.download.type.DownloadConstants.DownloadType;
import app.error.TaskCancelledException;
import app.error.UnsupportedEngineException;

public class ThunderTask extends TorrentBase {
    public static final String ENGINE_NAME = "ThunderEngine";
    public static final long MIN_BUFFER_SIZE = 32 * 1024L;                 // Lowest accepted speed limit in bytes per second (32KB).
    public static final long INVALID_TASK_ID = -1;

    public final Context ctx;                                             // Application context.
    public long taskId = 0;                                               // Download task ID.
    public TorrentConfig taskConfig;                                      // Download task configuration.
    public DownloadTask taskSource;                                       // Download task source.
    public String savePath;                                               // Download path.
    public boolean isBtTask;                                              // Specifies if the current torrent link is a BitTorrent (BT).
    public boolean isTorrentLink;                                         // Specifies if the current link is a local BitTorrent file.
    public int selectedFileIndex = -1;                                    // Selected file to download.
    public ArrayList<TorrentFileInfo> torrentFiles = null;                // Files of the current torrent.
    public TorrentTask currentTorrent;                                    // Current torrent item.
    public ExecutorService executor = null;                               // Task executor.

    public final TorrentProgressListener sourceListener = new TorrentProgressListener() {
        /**
         * Selects the file to download.
         *
         * @param position Index of the file, or -1 for the largest file.
         */
        @Override
        public void onProgress(int position) {
            setDownloadLimit(position);
        }

        /**
         * Restarts the task and waits for the target file.
         */
        @Override
        public void onComplete() {
            syncTask(true);
        }
    };

    public final List<TaskListener> listeners = new CopyOnWriteArrayList<>();
    public final TaskListener notifier = new TaskListener() {

        /**
         * Notifies all listeners that the torrent task has encountered an error.
         *
         * @param ts  The torrent task.
         * @param err The error occurred.
         */
        @Override
        public void onError(final TorrentTask ts, final Exception err) {
            for (final TaskListener l : listeners) {
                ThreadUtils.runOnUiThread(() -> l.onError(ts, err));
            }
        }

        /**
         * Notifies all listeners that the torrent task has started.
         *
         * @param ts The torrent task.
         */
        @Override
        public void onStart(final TorrentTask ts) {
            for (final TaskListener l : listeners) {
                ThreadUtils.runOnUiThread(() -> l.onStart(ts));
            }
        }

        /**
         * Notifies all listeners that the torrent task has finished.
         *
         * @param ts The torrent task.
         * @param fl The video frame.
         */
        @Override
        public void onFinished(final TorrentTask ts, final VideoFrame fl) {
            for (final TaskListener l : listeners) {
                ThreadUtils.runOnUiThread(() -> l.onFinished(ts, fl));
            }
        }

        /**
         * Sends the local URL of the target file.
         *
         * @param fileUrl The file URL.
         */
        @Override
        public void onStatus(final String fileUrl) {
            for (final TaskListener l : listeners) {
                ThreadUtils.runOnUiThread(() -> l.onStatus(fileUrl));
            }
        }

        /**
         * Notifies all listeners that the torrent information has been parsed.
         *
         * @param ts The torrent task.
         */
        @Override
        public void onPause(final TorrentTask ts) {
            for (final TaskListener l : listeners) {
                ThreadUtils.runOnUiThread(() -> l.onPause(ts));
            }
        }

        /**
         * Notifies all listeners that the task has been prepared, and starts it when auto start is enabled.
         *
         * @param ts The torrent task.
         */
        @Override
        public void onCancel(final TorrentTask ts) {
            for (final TaskListener l : listeners) {
                ThreadUtils.runOnUiThread(() -> l.onCancel(ts));
            }
            if (taskConfig.autoStart) {
                syncTask(true);
            }
        }

        /**
         * Notifies all listeners that the stream has stopped.
         */
        @Override
        public void onStreamStopped() {
            for (final TaskListener l : listeners) {
                ThreadUtils.runOnUiThread(l::onStreamStopped);
            }
        }
    };

    public ThunderTask(Context context) {
        ctx = context;
    }

    /**
     * Gets an value that determines if Thunder can run on this device.
     *
     * @return {@code true} if Thunder can run; otherwise, {@code false}.
     */
    @Override
    public boolean isRunning() {
        String[] abis = Build.SUPPORTED_ABIS;
        final String[] archs = {"armeabi-v7a", ""};
        for (int i = 0; i < abis.length; i++) {
            for (int j = 0; j < archs.length; j++) {
                if (abis[i].equals(archs[j])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Selects the file to download.
     *
     * @param attempts Index of the file, or -1 to select the largest file.
     */
    @Override
    public void setDownloadLimit(int attempts) {
        if (!isBtTask) {
            return;
        }
        ((BtTask) taskSource).selectFile(attempts);
        int index = 0;
        if (torrentFiles != null) {
            if (attempts == -1) {
                // Select the largest file index.
                long size = 0;
                index = -1;
                for (int i = 0; i < torrentFiles.size(); i++) {
                    long currentSize = torrentFiles.get(i).mFileSize;
                    if (size < currentSize) {
                        size = currentSize;
                        index = i;
                    }
                }
            } else {
                index = attempts;
            }
        }
        selectedFileIndex = index;
    }

    /**
     * Gets an value that determines if the current task has finished downloading.
     *
     * @return {@code true} if the download is complete; otherwise, {@code false}.
     */
    @Override
    public boolean isSeeding() {
        boolean result = false;
        if (taskId > 0) {
            XLTaskInfo task = DownloadEngineHelper.getInstance().getTaskInfo(taskId);
            if (task != null) {
                result = task.mDownloadSize == task.mFileSize || task.mTaskStatus == 2;
            }
        }
        return result;
    }

    /**
     * Gets the torrent engine name.
     *
     * @return The torrent engine name.
     */
    @Override
    public String getName() {
        return ENGINE_NAME;
    }

    /**
     * Sets the Thunder torrent engine configuration.
     *
     * @param configuration The configuration variable.
     * @throws UnsupportedEngineException Throws the {@link UnsupportedEngineException} condition if the engine cannot be used on the current
     *                                    device.
     */
    @Override
    public void setConfig(TorrentConfig configuration) {
        taskConfig = configuration;
        if (!isRunning()) {
            throw new UnsupportedEngineException(getName()); // Processor is not supported by Thunder.
        }
        savePath = configuration.savePath;
        executor = Executors.newCachedThreadPool();
        SdkInitializer.init(ctx);
    }

    /**
     * Sets the allowed upload and download speed limit in bytes per second for Thunder.
     *
     * @param downloadRate The allowed download rate in bytes per second.
     * @param uploadRate   The allowed upload rate in bytes per second.
     */
    @Override
    public void setLimits(long downloadRate, long uploadRate) {
        long unlimitedRate = -1;
        downloadRate = downloadRate >= MIN_BUFFER_SIZE || downloadRate == unlimitedRate ? downloadRate : MIN_BUFFER_SIZE;
        uploadRate = uploadRate >= MIN_BUFFER_SIZE || uploadRate == unlimitedRate ? uploadRate : MIN_BUFFER_SIZE;
        DownloadEngine.getInstance().setSpeedLimit(downloadRate, uploadRate);
    }

    /**
     * Gets an value that determines if Thunder is paused.
     *
     * @return {@code true} if Thunder is paused; otherwise, {@code false}.
     */
    @Override
    public boolean isPaused() {
        boolean result = false;
        if (taskId > 0) {
            XLTaskInfo task = DownloadEngineHelper.getInstance().getTaskInfo(taskId);
            if (task != null) {
                switch (task.mTaskStatus) {
                    case 1:
                    case 4:
                        result = true;
                        break;
                }
            }
        }
        return result;
    }

    /**
     * Removes a Thunder torrent listener.
     *
     * @param listener The torrent listener interface.
     * @return {@code true} if the listener was removed; otherwise, {@code false}.
     */
    @Override
    public boolean addTorrent(TaskListener listener) {
        return listeners.remove(listener);
    }

    /**
     * Stops the current task and starts downloading the given link.
     *
     * @param path The file path or URL.
     */
    @Override
    public void removeTorrent(String path) {
        stop();
        if (!isFileComplete(path)) {
            return;
        }
        if (UrlUtils.isThunderUrl(path)) {
            path = Uri.decode(DownloadEngine.getInstance().parseThunderUrl(path));
        }
        taskSource = createTaskSource(path);
        isBtTask = taskSource instanceof BtTask;
        isTorrentLink = UrlUtils.isLocalFileUrl(path) && UrlUtils.isTorrentUrl(path);
        final String url = path;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    taskSource.start(url);
                    taskId = taskSource.getTaskId();
                    if (isBtTask && isTorrentLink) {
                        try {
                            final BtTask torrentTask = (BtTask) taskSource;
                            final TorrentInfo info = torrentTask.getTorrentInfo();
                            currentTorrent = createTorrentItem(info);
                            if (info != null && !TextUtils.isEmpty(info.mInfoHash)) {
                                TorrentFileInfo[] items = info.mSubFileInfo;
                                final ArrayList<TorrentFileInfo> files = new ArrayList<>();
                                if (items != null) {
                                    for (final TorrentFileInfo item : items) {
                                        item.torrentPath = torrentTask.getFilePath();
                                        files.add(item);
                                    }
                                }
                                torrentFiles = files;
                                if (selectedFileIndex == -1) {
                                    selectLargestFile();
                                }
                                syncTask(false);
                                if (!taskConfig.autoStart) {
                                    pause();
                                }
                                notifier.onPause(currentTorrent);
                            } else {
                                notifier.onError(null, new DownloadException(TorrentError.TORRENT_PARSING_FAILURE));
                            }
                            notifier.onCancel(currentTorrent);
                        } catch (final Throwable e) {
                            e.printStackTrace();
                            notifier.onError(null, new DownloadException(TorrentError.TORRENT_PARSING_FAILURE));
                        }
                        return;
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    taskId = 0;
                }
                if (taskId <= 0) {
                    notifier.onError(null, new DownloadException(TorrentError.ERROR_TASK_ID));
                    return;
                }
                int attempts = 30;
                while (--attempts > 0) {
                    taskId = taskSource.getTaskId();
                    final XLTaskInfo taskInfo = DownloadEngineHelper.getInstance().getTaskInfo(taskId);
                    switch (taskInfo.mTaskStatus) {
                        case 1:
                            if (!isBtTask) {
                                torrentFiles = null; // Clean up.
                                currentTorrent = createTorrentItem(null);
                                if (!taskConfig.autoStart) {
                                    pause();
                                }
                                notifier.onCancel(currentTorrent);
                                return;
                            }
                            // The torrent of a magnet link is still being fetched: poll again.
                            try {
                                Thread.sleep(200);
                            } catch (final InterruptedException e) {
                                e.printStackTrace();
                                return; // stop() ended the task.
                            }
                            break;
                        case 2:
                            if (isBtTask) {
                                try {
                                    final BtTask torrentTask = (BtTask) taskSource;
                                    final TorrentInfo info = torrentTask.getTorrentInfo();
                                    currentTorrent = createTorrentItem(info);
                                    if (info != null && !TextUtils.isEmpty(info.mInfoHash)) {
                                        TorrentFileInfo[] items = info.mSubFileInfo;
                                        final ArrayList<TorrentFileInfo> files = new ArrayList<>();
                                        if (items != null) {
                                            for (final TorrentFileInfo item : items) {
                                                item.torrentPath = torrentTask.getFilePath();
                                                files.add(item);
                                            }
                                        }
                                        torrentFiles = files;
                                        if (selectedFileIndex == -1) {
                                            selectLargestFile();
                                        }
                                        syncTask(false);
                                        if (!taskConfig.autoStart) {
                                            pause();
                                        }
                                        notifier.onPause(currentTorrent);
                                    } else {
                                        notifier.onError(null, new DownloadException(TorrentError.TORRENT_PARSING_FAILURE));
                                    }
                                    notifier.onCancel(currentTorrent);
                                } catch (final Throwable e) {
                                    e.printStackTrace();
                                    notifier.onError(null, new DownloadException(TorrentError.TORRENT_PARSING_FAILURE));
                                }
                                return;
                            }
                            // A finished plain download is prepared as a running one is.
                            currentTorrent = createTorrentItem(null);
                            notifier.onCancel(currentTorrent);
                            return;
                        case 3:
                            notifier.onError(null, new DownloadException(TorrentError.TORRENT_PARSING_FAILURE));
                            return;
                        default:
                            try {
                                Thread.sleep(200);
                            } catch (final InterruptedException e) {
                                e.printStackTrace();
                                return; // stop() ended the task.
                            }
                    }
                }
                notifier.onError(null, new DownloadException(TorrentError.TORRENT_PARSING_FAILURE));
            }
        });
    }

    /**
     * Checks if the link is of a type that Thunder can download.
     *
     * @param path The file URL to check.
     * @return {@code true} if the link is an HTTP, magnet, Thunder, torrent, ed2k or FTP link; otherwise, {@code false}.
     */
    @Override
    public boolean isFileComplete(String path) {
        return UrlUtils.isHttpUrl(path)
                || UrlUtils.isMagnetUrl(path)
                || UrlUtils.isThunderUrl(path)
                || UrlUtils.isTorrentUrl(path)
                || UrlUtils.isEd2kUrl(path)
                || UrlUtils.isFtpUrl(path);
    }

    /**
     * Creates a download task source based on the enum type.
     *
     * @param address The address location.
     * @return The task source instance.
     */
    public final DownloadTask createTaskSource(final String address) {
        DownloadTask instance;
        final DownloadEngine engine = DownloadEngine.getInstance();
        DownloadType type = DownloadTypeResolver.parseDownloadType(address);
        if ((type == DownloadType.HTTP || type == DownloadType.HTTPS) && UrlUtils.isTorrentUrl(address)) {
            type = DownloadType.BT;
        }
        if (type == DownloadType.FTP && UrlUtils.isTorrentUrl(address)) {
            type = DownloadType.BT;
        }
        switch (type) {
            case MAGNET:
            case BT:
                instance = new BtTask(ctx, engine, savePath);
                break;
            case FTP:
                instance = new UrlTask(ctx, engine, savePath, 0);
                break;
            case THUNDER:
                instance = new PlainTask(ctx, engine, savePath, 0);
                break;
            case EMULE:
                instance = new FileTask(ctx, engine, savePath, 0);
                break;
            default:
                instance = new DownloadTask(ctx, engine, savePath);
        }
        return instance;
    }

    /**
     * Waits for the target file to become available and reports its local URL.
     */
    public final void awaitFileReady() {
        if (taskId <= 0) {
            return;
        }
        if (isBtTask && torrentFiles != null) {
            final TorrentFileInfo asset = torrentFiles.get(selectedFileIndex);
            try {
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        int i = 30;

                        final File file = ((BtTask) taskSource).getTargetFile();
                        while (--i > 0) {
                            final XLTaskInfo task = DownloadEngineHelper.getInstance().getSubTaskDetail(taskId, asset.mFileIndex).mTaskInfo;
                            switch (task.mTaskStatus) {
                                case 1:
                                case 2:
                                case 4:
                                    final String fileUrl = DownloadEngineHelper.getInstance().toLocalUrl(file.getAbsolutePath());
                                    notifier.onStatus(fileUrl);
                                    return;
                                case 3:
                                    notifier.onError(null, new ErrorCodeException(task.mErrorCode));
                                    return;
                            }
                            try {
                                Thread.sleep(200);
                            } catch (final InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        notifier.onError(null, new DownloadException(TorrentError.TORRENT_PARSING_FAILURE));
                    }
                });
            } catch (Exception ignored) {
            }
        } else {
            try {
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        int i = 30;
                        while (--i > 0) {
                            final File targetFile = taskSource.getTargetFile();
                            if (targetFile == null) {
                                break;
                            }
                            final XLTaskInfo taskInfo = DownloadEngineHelper.getInstance().getTaskInfo(taskId);
                            switch (taskInfo.mTaskStatus) {
                                case 1:
                                case 2:
                                case 4:
                                    final String fileUrl = DownloadEngineHelper.getInstance().toLocalUrl(targetFile.getAbsolutePath());
                                    notifier.onStatus(fileUrl);
                                    return;
                                case 3:
                                    notifier.onError(null, new ErrorCodeException(taskInfo.mErrorCode));
                                    return;
                            }
                            try {
                                Thread.sleep(200);
                            } catch (final InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Creates a new torrent item.
     *
     * @param info The torrent information.
     * @return The newly created torrent item.
     */
    public final TorrentTask createTorrentItem(final TorrentInfo info) {
        final TorrentMeta meta = convertTorrentInfo(info);
        return new TorrentTask(meta, sourceListener);
    }

    public void selectLargestFile() {
        final int index = -1;
        setDownloadLimit(index);
    }

    public final TorrentMeta convertTorrentInfo(final TorrentInfo info) {
        return TorrentInfoConverter.convert(info);
    }

    /**
     * Synchronizes the task and restarts the torrent.
     *
     * @param update Specifies whether to wait for the file to be available.
     */
    public final void syncTask(final boolean update) {
        if (!isBtTask || torrentFiles == null) {
            DownloadEngine.getInstance().startTask(taskId);
            XLTaskInfo task = DownloadEngineHelper.getInstance().getTaskInfo(taskId);
            if (task.mTaskStatus == 3) {
                notifier.onError(null, new ErrorCodeException(task.mErrorCode));
            }
        } else {
            if (selectedFileIndex == -1) {
                selectLargestFile();
            }
            DownloadEngineHelper.getInstance().stopTask(taskId);
            taskId = 0;
            try {
                final BtTask torrentTask = (BtTask) taskSource;
                torrentTask.selectFile(selectedFileIndex);
                torrentTask.restartTorrent();
                taskId = torrentTask.getTaskId();
                if (taskId < 0) {
                    notifier.onError(null, new DownloadException(TorrentError.ERROR_TASK_ID));
                }
            } catch (final Exception ignored) {
            }
        }
        notifier.onStart(currentTorrent);
        if (update) {
            if (taskId <= 0) {
                return;
            }
            awaitFileReady();
        }
    }

    @Override
    public void addOnTorrentListener(TaskListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public String getProgress() {
        String progress = "";
        try {
            if (taskId > 0) {
                final XLTaskInfo task = DownloadEngineHelper.getInstance().getTaskInfo(taskId);
                if (task != null) {
                    final long complete = task.mDownloadSize;
                    final long length = task.mFileSize;
                    if (length <= 0) {
                        return "0%";
                    }
                    progress = String.format(Locale.getDefault(), "%.1f", (double) complete / length * 100) + "%";
                }
            }
        } catch (Exception ignored) {
        }
        return progress;
    }

    @Override
    public void pause() {
        if (taskId > 0) {
            int flag = 193;
            if (isBtTask && torrentFiles != null) {
                DownloadEngine.getInstance().stopTaskWithReason(taskId, flag);
            } else {
                DownloadEngine.getInstance().stopTaskWithReason(taskId, flag);
            }
        }
    }

    @Override
    public void release() {
        stop();
        long unlimitedRate = -1;
        DownloadEngine.getInstance().setSpeedLimit(unlimitedRate, unlimitedRate);
    }

    @Override
    public void resume() {
        if (taskId > 0) {
            if (isBtTask && torrentFiles != null) {
                syncTask(false);
            } else {
                DownloadEngine.getInstance().startTask(taskId);
            }
        }
    }

    @Override
    public void stop() {
        if (taskId > 0) {
            DownloadEngineHelper.getInstance().stopTask(taskId);
            taskId = 0;
        }
        if (taskConfig.verbose) {
            final File file = new File(savePath);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int i = 0;
                    while (!FileUtils.deleteFileOrDir(file) && i < 5) {
                        ++i;
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            for (final TaskListener listener : listeners) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(null, new TaskCancelledException());
                                    }
                                });
                            }
                        }
                    }
                    if (!file.exists()) {
                        file.mkdirs(); // Recreate the download folder.
                    }
                }
            }).start();
        }
        if (executor != null) {
            try {
                executor.shutdownNow();
                executor = Executors.newCachedThreadPool();
            } catch (Throwable ignored) {
            }
        }
    }
}
