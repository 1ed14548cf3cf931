/*
 * One-slot handoff between threads guarded by a ReentrantLock. put stores a value and wakes one
 * waiter; take blocks until a non-null value exists and empties the slot; poll does the same with
 * a timeout. BackgroundLooper uses it to receive the new thread's Looper.
 */
package com.cyvolio.downloadlib;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SyncValueHolder<T> {
    public final Lock lock = new ReentrantLock();
    public final Condition valueReady = lock.newCondition();
    public volatile T value;

    public T getValue() {
        return value;
    }

    /**
     * Putting null clears the slot without signalling, and a second put before take overwrites the
     * first value.
     */
    public void put(T v) {
        lock.lock();
        try {
            value = v;
            if (v != null) {
                valueReady.signal();
            }
        } finally {
            lock.unlock();
        }
    }

    public T take() throws InterruptedException {
        lock.lock();
        try {
            while (value == null) {
                valueReady.await();
            }
            T u = value;
            value = null;
            return u;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns null when a wait times out. Each wait gets the full timeout again, so wakeups that
     * find the slot still empty can stretch the total wait past timeout.
     */
    public T poll(long timeout) throws InterruptedException {
        lock.lock();
        try {
            do {
                if (value != null) {
                    T u = value;
                    value = null;
                    return u;
                }
            } while (valueReady.await(timeout, TimeUnit.MILLISECONDS));
            return null;
        } finally {
            lock.unlock();
        }
    }
}
