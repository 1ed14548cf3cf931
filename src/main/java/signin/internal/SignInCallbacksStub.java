/*
 * Receives binder calls on the sign-in callbacks interface and turns their parcels into typed
 * arguments. dispatchTransaction reads each known code's arguments in the order they were written.
 * For code 8 it passes the decoded SignInResponse to the subclass's onSignInResponse. Every known
 * code is acknowledged with a no-exception reply.
 */
package signin.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.accountpicker.ConnectionResult;

import common.stub.BinderStub;
import common.stub.ParcelHelper;

/** Stub implementation base class for a {@link SignInResponseCallbacks}-inheriting object. */
public abstract class SignInCallbacksStub
    extends BinderStub implements SignInResponseCallbacks {

  public SignInCallbacksStub() {
    // The descriptor string names the interface that incoming transactions are addressed to.
    super("com.google.android.gms.signin.internal.ISignInCallbacks");
  }

  /**
   * Reads the arguments of an incoming call; only code 8 is forwarded. Returns false for an
   * unknown code.
   */
  @Override
  public final boolean dispatchTransaction(
      int type, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch (type) {
      case 3:
        {
          // Arguments must be read in the order they were written, so the connection result is
          // read before the authorization result.
          ConnectionResult connectionResult = ParcelHelper.createParcelable(data, ConnectionResult.CREATOR);
          AuthAccountResult authAccountResult =
              ParcelHelper.createParcelable(data, AuthAccountResult.CREATOR);
          break;
        }

      case 4:
        {
          Status status = ParcelHelper.createParcelable(data, Status.CREATOR);
          break;
        }
      case 6:
        {
          Status status = ParcelHelper.createParcelable(data, Status.CREATOR);
          break;
        }
      case 7:
        {
          Status status = ParcelHelper.createParcelable(data, Status.CREATOR);
          GoogleSignInAccount googleSignInAccount =
              ParcelHelper.createParcelable(data, GoogleSignInAccount.CREATOR);
          break;
        }

      case 8:
        // A subclass such as NoOpSignInCallbacks receives the decoded response here.
        onSignInResponse(ParcelHelper.createParcelable(data, SignInResponse.CREATOR));
        break;
      case 9:
        {
          RecordConsentResponse recordConsentResponse =
              ParcelHelper.createParcelable(data, RecordConsentResponse.CREATOR);
          break;
        }
      default:
        // Unknown codes return false without writing anything to the reply.
        return false;
    }
    // Writes the no-exception marker that the calling proxy reads before any result.
    reply.writeNoException();
    return true;
  }
}
