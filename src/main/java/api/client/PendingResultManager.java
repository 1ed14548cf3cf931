/*
 * Tracks outstanding pending results and task completion sources so they can be failed together
 * when a connection ends. Each entry is stored with an allowCancel flag, and a listener holding
 * this manager is attached to the result or task. cancelWithStatus takes snapshots of both maps
 * and fails either every entry or only the entries flagged true.
 */
package api.client;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.OooO0O0_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.OooO0o_2;
import com.google.android.gms.common.api.Result;

import app.callback.TaskCompletionSource;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class PendingResultManager {
    /**
     * Weak keys drop results and tasks that nothing else references. The value is the allowCancel
     * flag given when the entry was added.
     */
    public final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map<TaskCompletionSource<?>, Boolean> pendingTasks = Collections.synchronizedMap(new WeakHashMap());

    public static Map getPendingResults(PendingResultManager manager) {
        return manager.pendingResults;
    }

    public static Map getPendingTasks(PendingResultManager manager) {
        return manager.pendingTasks;
    }

    public final void addPendingResult(BasePendingResult<? extends Result> pendingResult, boolean allowCancel) {
        this.pendingResults.put(pendingResult, Boolean.valueOf(allowCancel));
        // The listener gets this manager and the result, so it can reach the shared map.
        pendingResult.OooO0OO(new PendingResultStatusListener(this, pendingResult));
    }

    public final <TResult> void addPendingTask(TaskCompletionSource<TResult> taskCompletionSource, boolean allowCancel) {
        this.pendingTasks.put(taskCompletionSource, Boolean.valueOf(allowCancel));
        taskCompletionSource.getTask().addOnCompleteListener(new PendingTaskCompleteListener(this, taskCompletionSource));
    }

    public final void cancelAll() {
        // Passes false, so only entries registered with allowCancel true fail, with the
        // OooO0o_2.o00000o0 status.
        cancelWithStatus(false, OooO0o_2.o00000o0);
    }

    public final void onConnectionLost(int errorCode, @Nullable String errorInfo) {
        StringBuilder sb = new StringBuilder("The connection to Google Play services was lost");
        // Codes 1 and 3 add a reason, and any other code keeps the base text. For example, code 3
        // with info "x" gives "...lost due to dead object exception. Last reason for disconnect:
        // x".
        if (errorCode == 1) {
            sb.append(" due to service disconnection.");
        } else if (errorCode == 3) {
            sb.append(" due to dead object exception.");
        }
        if (errorInfo != null) {
            sb.append(" Last reason for disconnect: ");
            sb.append(errorInfo);
        }
        // Passes true, so every tracked entry fails with status code 20, whatever its flag.
        cancelWithStatus(true, new Status(20, sb.toString()));
    }

    public final boolean hasPending() {
        return !this.pendingResults.isEmpty() || !this.pendingTasks.isEmpty();
    }

    public final void cancelWithStatus(boolean cancelAll, Status status) {
        HashMap hashMap;
        HashMap hashMap2;
        // Each map is copied under its own lock, so the loops below work on snapshots and are
        // unaffected if an entry's listener changes a map while it is failing.
        synchronized (this.pendingResults) {
            hashMap = new HashMap(this.pendingResults);
        }
        synchronized (this.pendingTasks) {
            hashMap2 = new HashMap(this.pendingTasks);
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) hashMap.entrySet()) {
            // Results fail through OooOO0o with the status, while tasks get an OooO0O0_2 exception
            // wrapping the same status.
            if (cancelAll || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).OooOO0o(status);
            }
        }
        for (Map.Entry entry2 : (Iterable<Map.Entry>) hashMap2.entrySet()) {
            if (cancelAll || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry2.getKey()).trySetException(new OooO0O0_2(status));
            }
        }
    }
}
