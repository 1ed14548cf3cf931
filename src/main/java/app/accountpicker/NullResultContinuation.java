/*
 * Continuation that ignores its input and yields an already finished task whose result is null;
 * INSTANCE is one shared copy.
 */
package app.accountpicker;

import com.google.android.gms.tasks.Task;

import java.util.Map;

import callback.ResultContinuation;
import callback.TaskResults;

public final class NullResultContinuation implements ResultContinuation {

  public static final NullResultContinuation INSTANCE = new NullResultContinuation(0);

  public NullResultContinuation() {}

  @Override
  public final Task then(Object result) {
    // A non-Map input fails this cast with ClassCastException.
    Map responses = (Map) result;
    int version = ApiAvailability.GOOGLE_PLAY_SERVICES_VERSION;
    return TaskResults.forResult(null);
  }

  public NullResultContinuation(int unused) {}
}
