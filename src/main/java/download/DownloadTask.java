package download;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One video download of VideoDownloadManager: its address, what the lists show (title, cover) and
 * its progress. Plain files count bytes; HLS (m3u8) downloads also count segments (ts).
 */
public class DownloadTask {

    /** States, as the download lists switch on them. */
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_PENDING = -1;
    public static final int STATE_PREPARE = 1;
    public static final int STATE_START = 2;
    public static final int STATE_DOWNLOADING = 3;
    public static final int STATE_SUCCESS = 5;
    public static final int STATE_ERROR = 6;
    public static final int STATE_PAUSE = 7;

    private String taskId;
    private String url;
    private String coverUrl;
    private String title;
    private String groupName;
    private String filePath;
    private Map<String, String> headers = new HashMap<>();
    private int state = STATE_DEFAULT;
    private long totalSize;
    private long downloadedSize;
    private int totalTs;
    private int currentTs;
    private boolean removed;

    public DownloadTask(String url, String coverUrl, String title, String groupName) {
        this.url = url;
        this.coverUrl = coverUrl;
        this.title = title;
        this.groupName = groupName;
        // The same address is the same task, so adding it twice does not download it twice.
        this.taskId = String.valueOf(url == null ? 0 : url.hashCode());
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** The saved file's name, e.g. "abc.mp4"; null before the download has picked its file. */
    public String getFileName() {
        return filePath == null ? null : new File(filePath).getName();
    }

    public Map<String, String> getHeaders() {
        return headers == null ? new HashMap<>() : headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public int getTotalTs() {
        return totalTs;
    }

    public void setTotalTs(int totalTs) {
        this.totalTs = totalTs;
    }

    public int getCurrentTs() {
        return currentTs;
    }

    public void setCurrentTs(int currentTs) {
        this.currentTs = currentTs;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    /**
     * Percent done, 0 to 100: by segments for HLS, by bytes when the size is known, else 0.
     */
    public float getProgress() {
        if (state == STATE_SUCCESS) {
            return 100f;
        }
        if (totalTs > 0) {
            return currentTs * 100f / totalTs;
        }
        if (totalSize > 0) {
            return downloadedSize * 100f / totalSize;
        }
        return 0f;
    }

    /** e.g. "42.5%". */
    public String getProgressText() {
        return String.format(Locale.ROOT, "%.1f%%", getProgress());
    }

    public String getDownloadedSizeText() {
        return sizeText(downloadedSize);
    }

    /** The total size, or "未知" while it is not known (HLS until the end, servers without a length). */
    public String getTotalSizeText() {
        return totalSize > 0 ? sizeText(totalSize) : "未知";
    }

    public boolean isPaused() {
        return state == STATE_PAUSE;
    }

    public boolean isDownloading() {
        return state == STATE_PREPARE || state == STATE_START || state == STATE_DOWNLOADING;
    }

    public boolean isFailed() {
        return state == STATE_ERROR;
    }

    public boolean isCompleted() {
        return state == STATE_SUCCESS;
    }

    private static String sizeText(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1fKB", bytes / 1024f);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1fMB", bytes / (1024f * 1024));
        }
        return String.format(Locale.ROOT, "%.2fGB", bytes / (1024f * 1024 * 1024));
    }

    /** Tasks are the same when their ids are, so a list row can be matched with a newer copy. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadTask)) {
            return false;
        }
        return taskId != null && taskId.equals(((DownloadTask) o).taskId);
    }

    @Override
    public int hashCode() {
        return taskId == null ? 0 : taskId.hashCode();
    }

    @Override
    public String toString() {
        return "DownloadTask{" + taskId + ", " + title + ", state=" + state + ", " + getProgressText() + "}";
    }
}
