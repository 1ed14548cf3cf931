/*
 * Runnable that holds a SignInClientImpl and a SignInResponse and, when run, passes both to
 * SignInClientImpl.handleSignInResponse.
 */
package api.client;

import signin.internal.SignInResponse;

public final class ResultDeliverTask implements Runnable {
  public final SignInResponse result;
  public final SignInClientImpl client;

  public ResultDeliverTask(SignInClientImpl thisSignInClient, SignInResponse result) {
    this.client = thisSignInClient;
    this.result = result;
  }

  @Override
  public final void run() {
    SignInClientImpl.handleSignInResponse(client, result);
  }
}
