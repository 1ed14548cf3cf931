/*
 * Attaches itself to an activity's LifecycleFragment under the tag "TaskOnStopCallback". In onStop
 * it calls cancel on each registered TaskListener that is still reachable, then drops them all.
 * getInstance creates a new callback only when none is stored under that tag. Listeners are held
 * through weak references, so registering does not keep a listener alive, and entries whose
 * listener has been collected are skipped.
 */
package app.callback;

import android.app.Activity;

import androidx.annotation.MainThread;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.api.internal.LifecycleFragment;

/**
 * Cancels registered task listeners when its lifecycle callback fires.
 */
public final class TaskStopCallback extends LifecycleCallback
{
    public final List<WeakReference<TaskListener<?>>> listeners = new ArrayList<>();

    public TaskStopCallback(LifecycleFragment lifecycleFragment)
    {
        super(lifecycleFragment);
        lifecycleFragment.addCallback("TaskOnStopCallback", this);
    }

    @MainThread
    @Override
    public final void onStop()
    {
        // The list itself is the lock, shared with addListener.
        synchronized (listeners)
        {
            for (WeakReference<TaskListener<?>> weakRef : listeners)
            {
                TaskListener<?> listener = weakRef.get();
                if (listener != null)
                    listener.cancel();
            }

            // After clearing, a listener cancelled here is not seen by a later stop unless it is
            // added again.
            listeners.clear();
        }
    }

    public final <T> void addListener(TaskListener<T> listener)
    {
        synchronized (listeners)
        {
            listeners.add(new WeakReference<TaskListener<?>>(listener));
        }
    }

    public static TaskStopCallback getInstance(Activity activity)
    {
        LifecycleFragment fragment = LifecycleCallback.getFragment(activity);

        TaskStopCallback result = fragment.getCallbackOrNull("TaskOnStopCallback", TaskStopCallback.class);
        if (result == null)
            result = new TaskStopCallback(fragment);

        return result;
    }
}
