package api.client;

import java.util.concurrent.ExecutorService;

import threading.NamedThreadFactory;

import concurrent.ExecutorFactory;

public final class ExecutorHolder {
    /**
     * One shared pool for the whole process, built at class load. Its threads are named
     * GAC_Executor.
     */
    public static final ExecutorService EXECUTOR = ExecutorFactory.getInstance().newExecutor(2, new NamedThreadFactory("GAC_Executor"), 2);

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
