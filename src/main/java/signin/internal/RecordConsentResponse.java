/*
 * Parcelable response to a consent recording call that carries the list of granted scopes and an
 * optional token as fields 1 and 2. RecordConsentResponseCreator reads the fields back, and
 * getStatus maps the presence of the token to a Status.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Response to a consent recording call; its status is successful when a token is present. */
@SafeParcelable.Class(creator = "RecordConsentByConsentResultResponseCreator")
public final class RecordConsentResponse extends AbstractSafeParcelable implements Result {

  /**
   * Shared creator that the Parcelable machinery uses to rebuild instances.
   */
  public static final Parcelable.Creator<RecordConsentResponse> CREATOR =
      new RecordConsentResponseCreator(0);
  @SafeParcelable.Field(getter = "getGrantedScopes", id = 1)
  public final List<String> grantedScopes;

  @Nullable
  @SafeParcelable.Field(getter = "getToken", id = 2)
  public final String token;

  @SafeParcelable.Constructor
  public RecordConsentResponse(
      @SafeParcelable.Param(id = 1) List<String> grantedScopes,
      @Nullable @SafeParcelable.Param(id = 2) String token) {
    // The list is stored as passed; the creator passes null when field 1 is absent from the
    // parcel.
    this.grantedScopes = grantedScopes;
    this.token = token;
  }

  @Override
  public final Status getStatus() {
    // Any non-null token, whatever its contents, yields success; only null means canceled.
    return token != null ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeStringList(dest, 1, grantedScopes, false);
    // With the false flag, a null list or token is omitted from the parcel and reads back as null.
    SafeParcelWriter.writeString(dest, 2, token, false);
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
