/*
 * Runs each command on the main thread rather than on the caller's thread, by posting it to a
 * Handler built on the main Looper.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import com.google.android.gms.internal.tasks.zza;

/**
 * Executor that posts to the main looper.
 */
public final class MainThreadExecutor implements Executor
{
    public final Handler handler = new zza(Looper.getMainLooper());

    @Override
    public final void execute(@NonNull Runnable command)
    {
        handler.post(command);
    }
}
