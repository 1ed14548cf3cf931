package download;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The video download manager. AppInitializer configures it at start (init) and releases it when
 * the last activity is gone; init after release starts it again.
 */
public final class VideoDownloadManager {

    private static volatile VideoDownloadManager instance;

    private DownloadConfig config;
    private ExecutorService executor;

    /** Oldest first; kept in a file so the lists survive a restart. */
    private final List<DownloadTask> tasks = new CopyOnWriteArrayList<>();
    private final List<DownloadTaskListener> listeners = new CopyOnWriteArrayList<>();
    private final List<DownloadTaskObserver> observers = new CopyOnWriteArrayList<>();
    private final Map<String, DownloadWorker> running = new ConcurrentHashMap<>();
    private final Map<String, Future<?>> futures = new ConcurrentHashMap<>();
    private boolean loaded;

    private VideoDownloadManager() {
    }

    public static VideoDownloadManager getInstance() {
        if (instance == null) {
            synchronized (VideoDownloadManager.class) {
                if (instance == null) {
                    instance = new VideoDownloadManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(DownloadConfig config) {
        this.config = config;
        if (config.downloadPath != null) {
            File dir = new File(config.downloadPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(3);
        }
        loadTasks();
    }

    /** Stops the download threads; running downloads are interrupted and kept as paused. */
    public synchronized void release() {
        for (DownloadWorker worker : running.values()) {
            worker.cancel();
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        running.clear();
        futures.clear();
        for (DownloadTask task : tasks) {
            if (task.isDownloading() || task.getState() == DownloadTask.STATE_PENDING) {
                task.setState(DownloadTask.STATE_PAUSE);
            }
        }
        saveTasks();
    }

    DownloadConfig getConfig() {
        return config;
    }

    public void addListener(DownloadTaskListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadTaskListener listener) {
        listeners.remove(listener);
    }

    /** The observer gets the current list, off the main thread, on each registration. */
    public void registerTaskListObserver(DownloadTaskObserver observer) {
        if (observer == null) {
            return;
        }
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        Runnable deliver = () -> {
            loadTasks();
            List<DownloadTask> copy = new ArrayList<>(tasks);
            if (observers.contains(observer)) {
                observer.onTasksLoaded(copy);
            }
        };
        // Not on the download threads, which may all be busy with long downloads.
        Thread thread = new Thread(deliver, "download-tasks");
        thread.setDaemon(true);
        thread.start();
    }

    public void unregisterTaskListObserver(DownloadTaskObserver observer) {
        observers.remove(observer);
    }

    public void addTask(DownloadTask task) {
        addTaskWithHeaders(task, null);
    }

    /**
     * Queues the task. An address already in the list is not added again: a paused or failed one
     * is resumed, any other is left as it is.
     */
    public void addTaskWithHeaders(DownloadTask task, Map<String, String> headers) {
        if (task == null || task.getUrl() == null) {
            return;
        }
        loadTasks();
        if (headers != null) {
            task.setHeaders(headers);
        }
        DownloadTask existing = find(task.getTaskId());
        if (existing != null) {
            if (existing.isPaused() || existing.isFailed() || existing.getState() == DownloadTask.STATE_DEFAULT) {
                start(existing);
            }
            return;
        }
        tasks.add(task);
        start(task);
    }

    public void resume(DownloadTask task) {
        if (task == null) {
            return;
        }
        DownloadTask existing = find(task.getTaskId());
        start(existing != null ? existing : task);
    }

    public void retry(String taskId) {
        DownloadTask task = find(taskId);
        if (task != null) {
            start(task);
        }
    }

    /** Stops the download; what was downloaded is kept for resume. */
    public void pause(String taskId) {
        DownloadWorker worker = running.remove(taskId);
        if (worker != null) {
            worker.cancel();
        }
        Future<?> future = futures.remove(taskId);
        if (future != null) {
            future.cancel(false);
        }
        DownloadTask task = find(taskId);
        if (task != null && !task.isCompleted()) {
            task.setState(DownloadTask.STATE_PAUSE);
            saveTasks();
            notifyState(task);
        }
    }

    /** Stops the task and drops it from the list; deleteFile also deletes what it saved. */
    public void removeTask(DownloadTask task, boolean deleteFile) {
        if (task == null) {
            return;
        }
        DownloadWorker worker = running.remove(task.getTaskId());
        if (worker != null) {
            worker.cancel();
        }
        Future<?> future = futures.remove(task.getTaskId());
        if (future != null) {
            future.cancel(false);
        }
        DownloadTask existing = find(task.getTaskId());
        DownloadTask target = existing != null ? existing : task;
        target.setRemoved(true);
        tasks.remove(target);
        if (deleteFile && target.getFilePath() != null) {
            new File(target.getFilePath()).delete();
        }
        saveTasks();
    }

    private DownloadTask find(String taskId) {
        for (DownloadTask task : tasks) {
            if (task.getTaskId().equals(taskId)) {
                return task;
            }
        }
        return null;
    }

    private void start(DownloadTask task) {
        if (running.containsKey(task.getTaskId())) {
            return;
        }
        task.setRemoved(false);
        task.setState(DownloadTask.STATE_PENDING);
        saveTasks();
        notifyState(task);
        ExecutorService ex = executor;
        if (ex == null || ex.isShutdown() || config == null) {
            // Not initialised: the task waits in the list until init and a resume.
            return;
        }
        DownloadWorker worker = new DownloadWorker(this, task);
        running.put(task.getTaskId(), worker);
        futures.put(task.getTaskId(), ex.submit(() -> {
            try {
                worker.run();
            } finally {
                running.remove(task.getTaskId(), worker);
                futures.remove(task.getTaskId());
                saveTasks();
            }
        }));
    }

    /** Tells every listener the task's current state. */
    void notifyState(DownloadTask task) {
        for (DownloadTaskListener l : listeners) {
            switch (task.getState()) {
                case DownloadTask.STATE_PENDING:
                    l.onDownloadPending(task);
                    break;
                case DownloadTask.STATE_PREPARE:
                    l.onDownloadPrepare(task);
                    break;
                case DownloadTask.STATE_START:
                    l.onDownloadStart(task);
                    break;
                case DownloadTask.STATE_DOWNLOADING:
                    l.onProgressUpdate(task);
                    l.onDownloadProgress(task);
                    break;
                case DownloadTask.STATE_PAUSE:
                    l.onDownloadPause(task);
                    break;
                case DownloadTask.STATE_ERROR:
                    l.onDownloadError(task);
                    break;
                case DownloadTask.STATE_SUCCESS:
                    l.onDownloadSuccess(task);
                    break;
                default:
                    l.onDownloadDefault(task);
            }
        }
    }

    private File taskFile() {
        if (config == null || config.context == null) {
            return null;
        }
        return new File(config.context.getFilesDir(), "download_tasks.json");
    }

    /** Reads the saved list once; tasks that were running when the app stopped come back paused. */
    private synchronized void loadTasks() {
        if (loaded) {
            return;
        }
        File file = taskFile();
        if (file == null) {
            return;
        }
        loaded = true;
        if (!file.exists()) {
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            List<DownloadTask> saved = new Gson().fromJson(reader, new TypeToken<List<DownloadTask>>() {
            }.getType());
            if (saved != null) {
                for (DownloadTask task : saved) {
                    if (task == null || task.getTaskId() == null || find(task.getTaskId()) != null) {
                        continue;
                    }
                    if (task.isDownloading() || task.getState() == DownloadTask.STATE_PENDING) {
                        task.setState(DownloadTask.STATE_PAUSE);
                    }
                    tasks.add(task);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    synchronized void saveTasks() {
        File file = taskFile();
        if (file == null) {
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Gson().toJson(new ArrayList<>(tasks), writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class Builder {
        final Context context;
        public String downloadPath;
        public int connectTimeout = 60 * 1000;
        public int readTimeout = 60 * 1000;
        public int retryCount = 0;
        public boolean resumeEnabled = true;
        public boolean useMobileNetworks = true;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
