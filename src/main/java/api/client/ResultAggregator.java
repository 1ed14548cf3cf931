/*
 * Collects one ConnectionResult for each distinct ApiKey and completes a task once every key has
 * reported. The task fails with an AvailabilityException over all the results if any result failed
 * the Oooo0 check. Otherwise it succeeds with the map of messages.
 */
package api.client;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.api.AvailabilityException;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.Set;

import app.accountpicker.ConnectionResult;
import app.callback.TaskCompletionSource;

public final class ResultAggregator {
    public final ArrayMap<ApiKey<?>, String> messages = new ArrayMap<>();
    public final TaskCompletionSource<Map<ApiKey<?>, String>> taskSource = new TaskCompletionSource<>();
    public boolean hasErrors = false;
    public final ArrayMap<ApiKey<?>, ConnectionResult> resultsMap = new ArrayMap<>();
    public int remainingCount;

    /**
     * Seeding with null per key collapses duplicates: three inputs sharing two keys give
     * remainingCount 2.
     */
    public ResultAggregator(Iterable<? extends HasApiKey<?>> iterable) {
        for (HasApiKey<?> hasApiKey : iterable) {
            this.resultsMap.put(hasApiKey.OooO0O0(), null);
        }
        // With an empty iterable the count starts at 0, so setResult only moves it below zero and
        // never completes the task.
        this.remainingCount = this.resultsMap.keySet().size();
    }

    public final Set<ApiKey<?>> getKeySet() {
        return this.resultsMap.keySet();
    }

    public final void setResult(ApiKey<?> apiKey, ConnectionResult connectionResult, @Nullable String str) {
        this.resultsMap.put(apiKey, connectionResult);
        this.messages.put(apiKey, str);
        // Each call decrements regardless of key, so each key must be reported exactly once for
        // the count to reach 0 at the right time.
        this.remainingCount--;
        // One failing result is enough to make the whole task fail, even if later results succeed.
        if (!connectionResult.Oooo0()) {
            this.hasErrors = true;
        }
        if (this.remainingCount == 0) {
            if (this.hasErrors) {
                this.taskSource.OooO0O0(new AvailabilityException(this.resultsMap));
            } else {
                this.taskSource.OooO0OO(this.messages);
            }
        }
    }

    public final Task<Map<ApiKey<?>, String>> getTask() {
        return this.taskSource.OooO00o();
    }
}
