package download;

import java.util.List;

/**
 * Receives the task list of DownloadManager2 (oldest first), off the main thread.
 */
public interface DownloadTaskObserver {

    void onTasksLoaded(List<DownloadTask> tasks);
}
