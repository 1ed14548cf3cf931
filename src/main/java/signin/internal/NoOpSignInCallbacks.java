package signin.internal;

import android.os.RemoteException;

/**
 * A {@link SignInCallbacksStub} implementation which does no operations and simply drops any input.
 */
public class NoOpSignInCallbacks extends SignInCallbacksStub {
  public NoOpSignInCallbacks() {}

  /**
   * Code 8 transactions reach here; the parsed response is discarded and the stub still replies.
   */
  @Override
  public void onSignInResponse(SignInResponse signInResponse) throws RemoteException {
    // Do nothing
  }

  public NoOpSignInCallbacks(int unused) {}
}
