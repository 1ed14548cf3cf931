/*
 * Applies a TransformedResultImpl's transform to a Result on a worker thread and posts the outcome
 * to the holder's handler. Success sends message what 0 with the new PendingResult, and a
 * RuntimeException sends what 1 with the exception. For the whole run the thread-local
 * BasePendingResult.OooOOOo is true, and it is reset in finally.
 */
package api.client;

import android.os.Handler;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;
import common.internal.Preconditions2;

public final class PendingResultRunnable implements Runnable {
    public final TransformedResultImpl resultHolder;
    public final Result result;

    public PendingResultRunnable(TransformedResultImpl transformedResultImpl, Result result) {
        this.resultHolder = transformedResultImpl;
        this.result = result;
    }

    @Override
    @WorkerThread
    public final void run() {
        try {
            // Set before calling the transform, so anything the transform creates on this thread
            // can see the flag.
            BasePendingResult.OooOOOo.set(Boolean.valueOf(true));
            PendingResult<?> pendingResult = Preconditions2.checkNotNull(this.resultHolder.transform).OooO0OO(this.result);
            Handler handler = this.resultHolder.handler;
            handler.sendMessage(handler.obtainMessage(0, pendingResult));
        } catch (RuntimeException e) {
            Handler handler2 = this.resultHolder.handler;
            handler2.sendMessage(handler2.obtainMessage(1, e));
        } finally {
            // Runs on every exit: it clears the flag, releases the input result, and calls Oooo00O
            // on the client only if the reference still holds one.
            BasePendingResult.OooOOOo.set(Boolean.valueOf(false));
            TransformedResultImpl.release2(this.result);
            GoogleApiClient apiClient = (GoogleApiClient) this.resultHolder.clientRef.get();
            if (apiClient != null) {
                apiClient.Oooo00O(this.resultHolder);
            }
        }
    }
}
