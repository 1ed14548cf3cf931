package app.movie.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Named start-up tasks of the main screen (update prompts, last-watch popup) run one at a time, in
 * the order they were added, on the main thread. A task ends when its Completable is completed;
 * the next one then starts. Tasks can be added while others are waiting or running.
 */
public class TaskQueue {

    /**
     * The work of one task; it calls completable.complete() when done (at once, or later from a
     * dialog).
     */
    public interface Runner {
        void run(Completable completable);
    }

    /**
     * Handle of one queued task. complete() is idempotent; completing a task that has not started
     * yet makes the queue skip it.
     */
    public interface Completable {
        void complete();
    }

    public final class Task implements Completable {
        public final String key;
        public final Runner runner;
        public boolean started;
        public boolean completed;

        Task(String key, Runner runner) {
            this.key = key;
            this.runner = runner;
        }

        @Override
        public void complete() {
            if (completed) {
                return;
            }
            completed = true;
            if (started) {
                runNext();
            }
        }
    }

    /**
     * Returned by find for a key with no task, so callers can complete it unconditionally.
     */
    public static final Completable NONE = new Completable() {
        @Override
        public void complete() {
        }
    };

    public final List<Task> tasks = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean started = false;
    public boolean cancelled = false;

    public TaskQueue() {
    }

    /**
     * Adds a task at the end. A task with the same key that has not ended yet is kept and the new
     * one is dropped.
     */
    public void add(String key, Runner runner) {
        for (Task task : tasks) {
            if (task.key.equals(key) && !task.completed) {
                return;
            }
        }
        tasks.add(new Task(key, runner));
        if (started) {
            runNext();
        }
    }

    /**
     * The last task added under key, or NONE.
     */
    public Completable find(String key) {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (tasks.get(i).key.equals(key)) {
                return tasks.get(i);
            }
        }
        return NONE;
    }

    public boolean isRunning(String key) {
        for (Task task : tasks) {
            if (task.key.equals(key) && task.started && !task.completed) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts running the queued tasks.
     */
    public void start() {
        started = true;
        runNext();
    }

    /**
     * Stops the queue; tasks not yet started never run.
     */
    public void cancel() {
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void runNext() {
        if (cancelled || !started) {
            return;
        }
        for (Task task : tasks) {
            if (task.completed) {
                continue;
            }
            if (task.started) {
                // One task at a time.
                return;
            }
            task.started = true;
            final Task next = task;
            // Posted, so a task completed inside its own run() does not start the next one
            // re-entrantly.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) {
                        next.runner.run(next);
                    }
                }
            });
            return;
        }
    }
}
