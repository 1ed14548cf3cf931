package api.client;

import android.os.RemoteException;

import app.accountpicker.Feature;

import app.callback.TaskCompletionSource;

public final class RemoteCallExecutor extends RemoteCall {
  public final Builder callback;

  public RemoteCallExecutor(
      RemoteCall.Builder callback,
      Feature[] featureArray,
      boolean builderCheckedComplete,
      int builderRequestCode) {
    super(featureArray, builderCheckedComplete, builderRequestCode);
    this.callback = callback;
  }

  @Override
  public final void execute(
      com.google.android.gms.common.api.OooO00o_2.OooO0O0_2 client, TaskCompletionSource source)
      throws RemoteException {
    // The remote work comes from the builder's remoteCaller; this class only forwards the client
    // and completion source, letting RemoteException propagate.
    callback.remoteCaller.accept(client, source);
  }
}
