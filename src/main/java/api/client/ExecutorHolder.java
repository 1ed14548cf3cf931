/*
 * Holds a single process-wide ExecutorService, built once when the class loads from the zat
 * factory with threads named GAC_Executor, and returns that same instance from every call.
 */
package api.client;

import java.util.concurrent.ExecutorService;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import com.google.android.gms.internal.base.zat;

public final class ExecutorHolder {
    public static final ExecutorService EXECUTOR = zat.zaa().zac(2, new NamedThreadFactory("GAC_Executor"), 2);

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
