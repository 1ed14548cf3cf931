/*
 * Shares one fixed 15-thread pool, created when the class loads, with every getPool caller; tasks
 * beyond 15 wait in its queue.
 */
package com.galderen.vcinemalibrary.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorUtils {

    private static final int POOL_SIZE = 15;

    private static ExecutorService pool = Executors.newFixedThreadPool(POOL_SIZE);

    public static ExecutorService getPool() {
        return pool;
    }
}
