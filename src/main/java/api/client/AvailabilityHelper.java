/*
 * Tracks, for one host activity, a task that succeeds when Google Play services report as
 * available and fails on a connection error or when the activity goes away. getInstance reuses the
 * helper already registered on the activity's lifecycle fragment, or creates one that registers
 * itself in its constructor. Callers keep the Task from getTask, and the overrides of
 * ConnectionErrorHandler methods complete the shared taskSource.
 */
package api.client;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.OooO0O0_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

import app.callback.TaskCompletionSource;

import app.accountpicker.ConnectionResult;
import app.accountpicker.GoogleApiAvailability;

public final class AvailabilityHelper
        extends ConnectionErrorHandler {
    /**
     * getInstance replaces this source rather than resetting it, so a Task fetched before that
     * replacement is not completed by later checks.
     */
    public TaskCompletionSource<Void> taskSource = new TaskCompletionSource<Void>();

    public AvailabilityHelper(LifecycleFragment fragment) {
        super(fragment, GoogleApiAvailability.getInstance3());
        // Uses the same tag as the lookup in getInstance, so later calls for this activity find
        // this helper instead of creating another.
        this.fragment.addCallback("GmsAvailabilityHelper", this);
    }

    public static AvailabilityHelper getInstance(@NonNull Activity activity) {
        LifecycleFragment fragment = LifecycleCallback.OooO0OO(activity);
        AvailabilityHelper helper = fragment.getCallbackOrNull("GmsAvailabilityHelper", AvailabilityHelper.class);
        if (helper != null) {
            // A finished task cannot be reused, so start a fresh one
            if (helper.taskSource.getTask().OooOo0()) {
                helper.taskSource = new TaskCompletionSource<Void>();
            }
        } else
            helper = new AvailabilityHelper(fragment);
        return helper;
    }

    public final Task<Void> getTask() {
        return this.taskSource.getTask();
    }

    @Override
    public final void OooO0oo() {
        this.taskSource.trySetException(new CancellationException("Host activity was destroyed before Google Play services could be made available."));
    }

    @Override
    public final void onFailure(ConnectionResult result, int code) {
        String errorMessage = result.errorMessage;
        // Falls back to a generic message when the result has none, so the Status built below
        // always carries text.
        String message = errorMessage == null ? "Error connecting to Google Play services" : errorMessage;
        this.taskSource.setException(new OooO0O0_2(new Status(result, message, result.resolution)));
    }

    @Override
    public final void onClear() {
        Activity activity = this.fragment.getActivity2();
        // With no activity attached, availability cannot be checked, so the task fails with a
        // Status of code 8.
        if (activity == null) {
            this.taskSource.trySetException(new OooO0O0_2(new Status(8, null)));
            return;
        }
        int i = this.apiAvailability.isGooglePlayServicesAvailable(activity);
        // A code of 0 completes the task with a null result; any other code goes on to the failure
        // path below.
        if (i == 0) {
            this.taskSource.setResult(null);
            return;
        }
        // Posts no failure once the task reports OooOo0().
        if (this.taskSource.getTask().OooOo0()) {
            return;
        }
        // Wraps the nonzero code in a ConnectionResult without a resolution and passes it to
        // postFailure along with 0.
        postFailure(new ConnectionResult(i, null), 0);
    }
}
