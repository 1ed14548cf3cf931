/*
 * Parcelable request sent to the sign-in service. It holds a version and a nested account request
 * object, written as fields 1 and 2 inside a SafeParcelable header. SignInRequestCreator reads the
 * same ids to rebuild it.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.zat;

/**
 * Sign-in request sent to the service, wrapping a {@link ResolveAccountRequest}.
 */
@SafeParcelable.Class(creator = "SignInRequestCreator")
public final class SignInRequest extends AbstractSafeParcelable {

  /**
   * Shared creator used when the request is rebuilt from a parcel.
   */
  public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator(0);

  @SafeParcelable.VersionField(id = 1)
  public final int version;

  @SafeParcelable.Field(getter = "getResolveAccountRequest", id = 2)
  public final zat resolveAccountRequest;

  @SafeParcelable.Constructor
  public SignInRequest(
      @SafeParcelable.Param(id = 1) int version,
      @SafeParcelable.Param(id = 2) zat resolveAccountRequest) {
    this.version = version;
    this.resolveAccountRequest = resolveAccountRequest;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, version);
    // The nested parcelable is written with the given flags; a null request is omitted rather than
    // written as null.
    SafeParcelWriter.writeParcelable(dest, 2, resolveAccountRequest, flags, false);
    // Fills in the object length that beginObjectHeader left open.
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
