/*
 * Holds one process-wide ExecutorFactory in a public static field. The first getInstance call
 * installs a DefaultExecutorFactory, and a factory assigned to the field earlier is returned
 * instead.
 */
package scheduler;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.concurrent.ScheduledExecutorService;

@Deprecated
@KeepForSdk
public class ExecutorProvider
{

    public static ExecutorFactory instance;

    public interface ExecutorFactory {

        @NonNull
        @KeepForSdk
        @Deprecated
        ScheduledExecutorService createExecutor();
    }
    
    @NonNull
    @KeepForSdk
    @Deprecated
    public synchronized static ExecutorFactory getInstance()
    {
        // The method is synchronized, so concurrent first calls still create only one default
        // factory.
        if (instance == null)
        {
            instance = new DefaultExecutorFactory(0);
        }
        return instance;
    }
    
}
