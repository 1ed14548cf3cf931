/*
 * Carries the outcome of an account authorization across processes as a SafeParcelable: a version,
 * an integer connection result code and an optional resolution Intent. writeToParcel emits these
 * as fields 1 to 3 inside an object header, and AuthAccountResultCreator reads them back by the
 * same ids. getStatus maps the code to a Status so callers can treat the object as a Result.
 */
package signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Result of an account authorization; its status is successful when the connection result code is 0. */
@SafeParcelable.Class(creator = "AuthAccountResultCreator")
public final class AuthAccountResult extends AbstractSafeParcelable implements Result {

  /**
   * Shared creator that the Parcelable machinery uses to rebuild instances; it is built with the
   * ignored int constructor.
   */
  public static final Parcelable.Creator<AuthAccountResult> CREATOR =
      new AuthAccountResultCreator(0);

  @SafeParcelable.VersionField(id = 1)
  public final int version;

  /**
   * Not final, so it can change after construction, and getStatus reports whatever value it holds
   * at that moment.
   */
  @SafeParcelable.Field(getter = "getConnectionResultCode", id = 2)
  public int connectionResult;

  @Nullable
  @SafeParcelable.Field(getter = "getRawAuthResolutionIntent", id = 3)
  public Intent rawAuthResolutionResult;

  @SafeParcelable.Constructor
  public AuthAccountResult(
      @SafeParcelable.Param(id = 1) int version,
      @SafeParcelable.Param(id = 2) int connectionResult,
      @Nullable @SafeParcelable.Param(id = 3) Intent rawAuthResolutionResult) {
    this.version = version;
    this.connectionResult = connectionResult;
    this.rawAuthResolutionResult = rawAuthResolutionResult;
  }

  public AuthAccountResult() {
    // Defaults to version 2, code 0 and no intent, so a freshly made result reports success.
    this(2, 0, null);
  }

  @Override
  public final Status getStatus() {
    // Any nonzero code, for example 4, yields RESULT_CANCELED; only 0 maps to success.
    return connectionResult == 0 ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, version);
    SafeParcelWriter.writeInt(dest, 2, connectionResult);
    // The trailing false makes a null intent be omitted rather than written as an explicit null
    // field; it then reads back as null.
    SafeParcelWriter.writeParcelable(dest, 3, rawAuthResolutionResult, flags, false);
    // Back-patches the total size into the header so readers can find where the object ends.
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
