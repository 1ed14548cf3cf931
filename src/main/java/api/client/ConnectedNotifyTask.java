/*
 * Runnable that, when run, reports a new ConnectionResult built with code 4 to the callbacks
 * obtained from the given SignInClientImpl.
 */
package api.client;

import app.accountpicker.ConnectionResult;

public final class ConnectedNotifyTask implements Runnable {

  public final SignInClientImpl client;

  public ConnectedNotifyTask(SignInClientImpl thisSignInClient) {
    this.client = thisSignInClient;
  }

  @Override
  public final void run() {
    ConnectionResult connectionResult = new ConnectionResult(4);
    SignInClientImpl.getCallbacks(client).reportConnectionResult(connectionResult);
  }
}
