package download;

import java.util.List;

/**
 * Receives the task list of VideoDownloadManager (oldest first), off the main thread.
 */
public interface DownloadTaskObserver {

    void onTasksLoaded(List<DownloadTask> tasks);
}
