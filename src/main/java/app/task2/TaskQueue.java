/*
 * Runs background tasks strictly one after another. enqueue makes the queue the task's listener
 * and starts the task only when nothing is running; each finish callback then starts the next
 * pending task. This chaining, with the single-thread executor, keeps the tasks' reads and writes
 * of the shared host payload in order.
 */
package app.task2;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue implements BackgroundTask.Listener {
    public final ArrayDeque<BackgroundTask> pending = new ArrayDeque<>();
    public final ThreadPoolExecutor executor;
    public BackgroundTask current = null;
    public final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

    public TaskQueue() {
        executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, workQueue);
    }

    @Override
    public void onTaskFinished(BackgroundTask task) {
        current = null;
        runNext();
    }


    public final void runNext() {
        BackgroundTask next = pending.poll();
        // This is set even when the queue is empty, leaving current null so the next enqueue
        // starts at once.
        current = next;
        if (next != null) {
            next.execute(executor);
        }
    }

    public void enqueue(BackgroundTask task) {
        task.setListener(this);
        pending.add(task);
        if (current == null) {
            runNext();
        }
    }
}
