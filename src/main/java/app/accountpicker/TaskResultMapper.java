/*
 * A continuation that ignores the map produced by the previous task and returns an
 * already-completed task with a null result. INSTANCE is the shared copy that
 * checkApiAvailabilityForClients chains onto its task.
 */
package app.accountpicker;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.tasks.Task;

import java.util.Map;

/**
 * {@link SuccessContinuation} that returns a task completed with a null result.
 */
public final class TaskResultMapper implements SuccessContinuation {

    public static final TaskResultMapper INSTANCE = new TaskResultMapper(0);

    public TaskResultMapper() {
    }

    @Override
    public final Task then(Object result) {
        Map map = (Map) result;
        int version = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        return Tasks.forResult(null);
    }

    public TaskResultMapper(int i) {
    }
}
