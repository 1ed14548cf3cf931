package signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

/** Server to Client interface to invoke once a sign in attempt has finished. */
public interface SignInResponseCallbacks extends IInterface {

  /**
   * Callback from the server that is triggered when a {@link SignInRequest} has been completed.
   */
  void onSignInResponse(SignInResponse signInResponse) throws RemoteException;
}
