/*
 * Hands a trigger URI to the Android MeasurementManager, which reports the outcome to the receiver
 * on the given executor.
 */
package app.measurement;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.os.OutcomeReceiver;

import java.util.concurrent.Executor;

public final class TriggerRegistrar {

    public static void registerTrigger(
        MeasurementManager measurementManager,
        Uri uri,
        Executor executor,
        OutcomeReceiver<Object, Exception> receiver
    ) {
        measurementManager.registerTrigger(uri, executor, receiver);
    }
}
