/*
 * Links a pending result to at most one ResultTransform or one ResultCallbacks, never both. The
 * pending result, a failure status and a then or andFinally call may arrive in any order. Each is
 * stored under syncToken and followed by tryDeliver, which acts once a target exists. Passing
 * results go either to the transform on the shared executor or to onSuccess. Failures go, after
 * mapping, to the next link or to onFailure.
 */
package api.client;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.TransformedResult;

import common.internal.Preconditions2;

import java.lang.ref.WeakReference;

import javax.annotation.concurrent.GuardedBy;

/**
 * Default implementation of {@link TransformedResult}.
 */
public final class TransformedResultImpl<R extends Result> extends TransformedResult<R>
    implements ResultCallback<R> {

  @Nullable public ResultTransform<? super R, ? extends Result> transform;

  /**
   * Created by then with the same client reference; it receives the mapped failure status.
   */
  @Nullable public TransformedResultImpl<? extends Result> nextResult;

  @Nullable public volatile ResultCallbacks<? super R> resultCallback;

  @Nullable public PendingResult<R> pendingResult;

  public final Object syncToken = new Object();

  public final WeakReference<GoogleApiClient> clientRef;

  public final TransformedResultHandler handler;

  /**
   * Stored so that a failure arriving before then or andFinally is delivered when one of them is
   * called.
   */
  @Nullable public Status failureStatus;

  public boolean registered;

  public TransformedResultImpl(WeakReference<GoogleApiClient> clientRef) {
    super(0);
    this.transform = null;
    this.nextResult = null;
    this.resultCallback = null;
    this.pendingResult = null;
    this.failureStatus = null;
    this.registered = false;
    Preconditions2.checkNotNull(clientRef, "GoogleApiClient reference must not be null");
    this.clientRef = clientRef;

    GoogleApiClient googleApiClient = this.clientRef.get();
    // Uses a looper obtained from the client if it is still reachable, otherwise the main looper.
    this.handler =
        new TransformedResultHandler(this, googleApiClient != null ? googleApiClient.OooOOo() : Looper.getMainLooper());
  }

  public static final void release2(Result result) {
    if (result instanceof Releasable) {
      try {
        ((Releasable) result).release();
      } catch (RuntimeException e) {
        Log.w("TransformedResultImpl", "Unable to release ".concat(String.valueOf(result)), e);
      }
    }
  }

  @Override
  public final void onResult(R result) {
    synchronized (syncToken) {
      // Results whose status passes Oooo0oO go to the transform or the callback; any other status
      // is recorded as this link's failure, and the result is released.
      if (result.getStatus().Oooo0oO()) {
        if (this.transform != null) {
          // The transform itself runs later on the shared executor rather than under syncToken.
          TransformExecutors.getExecutor().submit(new PendingResultRunnable(this, result));
        } else if (hasPendingCallback()) {
          Preconditions2.checkNotNull(resultCallback).onSuccess(result);
        }
      } else {
        setStatus(result.getStatus());
        release2(result);
      }
    }
  }

  @Override
  public final void andFinally(@NonNull ResultCallbacks<? super R> resultCallback) {
    synchronized (syncToken) {
      Preconditions2.checkState(this.resultCallback == null, "Cannot call andFinally() twice.");
      Preconditions2.checkState(
          this.transform == null, "Cannot call then() and andFinally() on the same TransformedResult.");
      this.resultCallback = resultCallback;
      tryDeliver();
    }
  }

  @NonNull
  @Override
  public final <S extends Result> TransformedResult<S> then(@NonNull ResultTransform<? super R, ? extends S> transform) {
    synchronized (syncToken) {
      Preconditions2.checkState(this.transform == null, "Cannot call then() twice.");
      Preconditions2.checkState(
          resultCallback == null,
          "Cannot call then() and andFinally() on the same TransformedResult.");
      this.transform = transform;
      nextResult = new TransformedResultImpl<>(clientRef);
      tryDeliver();
      return (TransformedResult<S>) nextResult;
    }
  }

  public final void clearResultCallback() {
    // Not synchronized; resultCallback is volatile, so other threads see the cleared value.
    resultCallback = null;
  }

  public final void setPendingResult(PendingResult<?> pendingResult) {
    synchronized (syncToken) {
      this.pendingResult = (PendingResult<R>) pendingResult;
      tryDeliver();
    }
  }

  @GuardedBy("mSyncToken")
  public final void tryDeliver() {
    // Nothing is delivered until then or andFinally has supplied a target.
    if (this.transform == null && resultCallback == null) {
      return;
    }

    GoogleApiClient googleApiClient = clientRef.get();
    if (!registered && transform != null && googleApiClient != null) {
      googleApiClient.Oooo000(this);
      registered = true;
    }

    @Nullable Status failureStatus = this.failureStatus;
    // A stored failure is delivered instead of attaching to the pending result.
    if (failureStatus != null) {
      deliverFailure(failureStatus);
      return;
    }

    @Nullable PendingResult<R> pendingResult = this.pendingResult;
    if (pendingResult != null) {
      pendingResult.OooO0oo(this);
    }
  }

  public final void setStatus(Status status) {
    synchronized (syncToken) {
      // Example: a setStatus call before andFinally finds no callback, so nothing happens; the
      // later andFinally then sees failureStatus in tryDeliver and calls onFailure.
      this.failureStatus = status;
      deliverFailure(this.failureStatus);
    }
  }

  public final void deliverFailure(Status status) {
    synchronized (syncToken) {
      if (transform != null) {
        // The transform maps the status through OooO0O0, which must not return null, and the next
        // link's setStatus pushes the result down the chain.
        Status onFailStatus =
            Preconditions2.checkNotNull(transform.OooO0O0(status), "onFailure must not return null");
        Preconditions2.checkNotNull(nextResult).setStatus(onFailStatus);
      } else if (hasPendingCallback()) {
        Preconditions2.checkNotNull(resultCallback).onFailure(status);
      }
    }
  }

  @GuardedBy("mSyncToken")
  public final boolean hasPendingCallback() {
    GoogleApiClient googleApiClient = clientRef.get();
    // True only when a callback is set and the client has not been collected.
    return resultCallback != null && googleApiClient != null;
  }
}
