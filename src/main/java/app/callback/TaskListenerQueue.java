/*
 * Collects TaskListeners and, on drain, calls onComplete on each in insertion order, removing each
 * one as it goes. The running flag lets only one drain loop at a time, and listeners enqueued
 * during a drain are picked up by that same loop.
 */
package app.callback;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

/**
 * Queue that maintains the ordering of TaskListeners.
 */
public final class TaskListenerQueue<TResult>
{
    public final Object lock = new Object();
    @GuardedBy("mLock")
    public Queue<TaskListener<TResult>> queue;
    @GuardedBy("mLock")
    public boolean running;

    /** Enqueues a TaskListener. */
    public final void enqueue(@NonNull TaskListener<TResult> listener)
    {
        synchronized (lock)
        {
            if (queue == null)
                queue = new ArrayDeque<>();

            queue.add(listener);
        }
    }

    /** Runs TaskListeners that haven't been run yet. */
    public final void drain(@NonNull Task<TResult> task)
    {
        synchronized (lock)
        {
            // A drain before anything has been enqueued, or while another drain is looping,
            // returns at once.
            if (queue == null || running)
                return;

            running = true;
        }

        while (true)
        {
            TaskListener<TResult> listener;
            synchronized (lock)
            {
                listener = queue.poll();
                if (listener == null)
                {
                    running = false;
                    return;
                }
            }
            // onComplete runs outside the lock, so other threads can enqueue or try to drain while
            // a listener executes.
            listener.onComplete(task);
        }
    }
}
