/*
 * Creates scheduled executors with one core thread, wrapped so callers cannot reconfigure them.
 * ExecutorProvider lazily installs it as the default factory.
 */
package scheduler;

import com.google.android.gms.internal.common.zzh;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class DefaultExecutorFactory implements ExecutorProvider.ExecutorFactory
{

    public DefaultExecutorFactory()
    {
    }
    
    @Override
    public final ScheduledExecutorService createExecutor()
    {
        zzh.zza();
        // With one core thread, scheduled tasks run one after another rather than in parallel.
        return Executors.unconfigurableScheduledExecutorService(Executors
                .newScheduledThreadPool(1));
    }

    public DefaultExecutorFactory(int i)
    {
    }
    
}
