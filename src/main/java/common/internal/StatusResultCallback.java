/*
 * Bridges a PendingResult to a TaskCompletionSource. When the status arrives, success fetches the
 * result, runs it through the converter and sets it as the task value. Failure sets an exception
 * built by ResultFactory from the status.
 */
package common.internal;

import app.callback.TaskCompletionSource;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * Completes the task source with the converted result on success, or with an exception built from
 * the status otherwise.
 */
public final class StatusResultCallback implements PendingResult.StatusListener {

  public final TaskCompletionSource resultSink;
  public final PendingResult client;
  public final TaskApiCalls.ResultConverter resultConverter;
  public final ClientListener listener;

  public StatusResultCallback(PendingResult client, TaskCompletionSource resultSink, TaskApiCalls.ResultConverter resultConverter, ClientListener listener) {
    this.client = client;
    this.resultSink = resultSink;

    this.resultConverter = resultConverter;

    this.listener = listener;
  }


  @Override
  public final void onComplete(Status status) {
    if(status.isSuccess()) {
      // A zero timeout is used because the status listener fires once the result is already set,
      // so await does not block.
      Result result = client.await(0L, TimeUnit.MILLISECONDS);
      resultSink.setResult(resultConverter.convert(result));
    } else
      resultSink.setException(ResultFactory.fromStatus(status));
  }
}
