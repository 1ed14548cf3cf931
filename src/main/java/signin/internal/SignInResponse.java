/*
 * Parcelable reply from the sign-in service that holds a version, a ConnectionResult and an
 * optional account resolution response as fields 1 to 3. SignInResponseCreator decodes it, and
 * SignInCallbacksStub passes it to onSignInResponse for transaction code 8. The getters expose the
 * two payload fields to the receiver.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import common.internal.ResolveAccountResponse;

/** A Response to a {@link SignInRequest}, containing a {@link ConnectionResult}. */
@SafeParcelable.Class(creator = "SignInResponseCreator")
public final class SignInResponse extends AbstractSafeParcelable {

  /**
   * Shared creator that SignInCallbacksStub uses to decode incoming responses.
   */
  public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator(0);

  @SafeParcelable.VersionField(id = 1)
  public final int version;

  @SafeParcelable.Field(getter = "getConnectionResult", id = 2)
  public final ConnectionResult connectionResult;

  /**
   * Null when field 3 is absent from the parcel.
   */
  @Nullable
  @SafeParcelable.Field(getter = "getResolveAccountResponse", id = 3)
  public final ResolveAccountResponse resolveAccountResponse;

  @SafeParcelable.Constructor
  public SignInResponse(
      @SafeParcelable.Param(id = 1) int version,
      @SafeParcelable.Param(id = 2) ConnectionResult connectionResult,
      @Nullable @SafeParcelable.Param(id = 3) ResolveAccountResponse resolveAccountResponse) {
    this.version = version;
    this.connectionResult = connectionResult;
    this.resolveAccountResponse = resolveAccountResponse;
  }

  /**
   * Not annotated nullable, but the creator leaves this null if field 2 is missing.
   */
  public final ConnectionResult getConnectionResult() {
    return connectionResult;
  }

  @Nullable
  public final ResolveAccountResponse getResolveAccountResponse() {
    return resolveAccountResponse;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, version);
    SafeParcelWriter.writeParcelable(dest, 2, connectionResult, flags, false);
    // A null account response is skipped, so readers find field 3 absent and keep null.
    SafeParcelWriter.writeParcelable(dest, 3, resolveAccountResponse, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
