/*
 * Tracks RxJava Disposables per owner key, either any tag or an Activity, in one process-wide map
 * so that all subscriptions started for that owner can be disposed together. Callers register
 * lists with addRequest and later call cancelRequest with the same key, which disposes the entries
 * and forgets the key.
 */
package com.galderen.vcinemalibrary.request;

import android.app.Activity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestQueue {

    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    private static RequestQueue instance;
    /**
     * Keys are matched by equals and hashCode; values may be null.
     */
    private Map<Object, List<Disposable>> queue;

    private RequestQueue() {
        if (queue == null) {
            queue = new HashMap<>();
        }
    }

    public static RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }

        return instance;
    }

    /**
     * A new key stores the caller's list itself, not a copy, so later adds for that key append
     * into the caller's list. If the key exists with a null list, the new list is copied into a
     * fresh ArrayList. If both are null, the key maps to null.
     */
    public void addRequest(Object tag, List<Disposable> disposable) {
        if (queue == null) {
            return;
        }

        if (queue.containsKey(tag)) {
            List<Disposable> disposableList = queue.get(tag);

            if (disposableList != null) {
                if (disposable != null) {
                    disposableList.addAll(disposable);
                }
            } else {
                if (disposable != null) {
                    disposableList = new ArrayList<>(disposable);
                }
            }

            queue.put(tag, disposableList);
        } else {
            queue.put(tag, disposable);
        }
    }

    /**
     * Same merge rule as the Object overload; calls whose argument has static type Activity
     * resolve here.
     */
    public void addRequest(Activity activity, List<Disposable> disposable) {
        if (queue == null) {
            return;
        }

        if (queue.containsKey(activity)) {
            List<Disposable> disposableList = queue.get(activity);

            if (disposableList != null) {
                if (disposable != null) {
                    disposableList.addAll(disposable);
                }
            } else {
                if (disposable != null) {
                    disposableList = new ArrayList<>(disposable);
                }
            }

            queue.put(activity, disposableList);
        } else {
            queue.put(activity, disposable);
        }
    }

    /**
     * Disposes every non-null entry not yet disposed, then removes the key. A null tag returns
     * quietly, and an empty or null list returns early, leaving the key in the map.
     */
    public void cancelRequest(Object tag) {
        if (tag == null) {
            return;
        }

        if (queue == null) {
            return;
        }

        if (queue.containsKey(tag)) {
            List<Disposable> disposableList = queue.get(tag);

            if (disposableList == null || disposableList.size() == 0) {
                return;
            }

            for (int i = 0; i < disposableList.size(); i++) {
                Disposable disposable = disposableList.get(i);

                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }

            queue.remove(tag);
        }
    }

    /**
     * Unlike the Object overload, a null Activity throws NullPointerException. A bare null
     * argument resolves to this more specific overload, so cancelRequest(null) throws.
     */
    public void cancelRequest(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("RequestQueue " + "不能对一个空的Activity对象取消Http请求的操作");
        }

        if (queue == null) {
            return;
        }

        if (queue.containsKey(activity)) {
            List<Disposable> disposableList = queue.get(activity);

            if (disposableList == null || disposableList.size() == 0) {
                return;
            }

            for (int i = 0; i < disposableList.size(); i++) {
                Disposable disposable = disposableList.get(i);

                if (disposable != null) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }

            queue.remove(activity);
        }
    }

    /**
     * Returns the live map, so changes made through it affect the queue.
     */
    public Map<Object, List<Disposable>> getQueue() {
        return queue;
    }
}
