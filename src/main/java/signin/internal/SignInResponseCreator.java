/*
 * Decodes SignInResponse objects from a Parcel. After validating the header, it reads tagged
 * fields up to the end offset, sends ids 1 to 3 to the version, the connection result and the
 * account response, and skips any other id. Missing fields leave version at 0 and the objects
 * null.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import common.internal.ResolveAccountResponse;

/** Creator for {@link SignInResponse} objects. */
public final class SignInResponseCreator implements Parcelable.Creator {

  public SignInResponseCreator() {}

  @Override
  public final Object createFromParcel(Parcel source) {
    int end = SafeParcelReader.validateObjectHeader(source);

    int version = 0;
    ConnectionResult connectionResult = null;
    ResolveAccountResponse resolveAccountResponse = null;

    while (source.dataPosition() < end) {
      int header = source.readInt();
      // The char cast extracts the field id from the low 16 bits of the header.
      switch ((char) header) {
        case 1:
          version = SafeParcelReader.readInt(source, header);
          break;
        case 2:
          // Nested parcelables are decoded with their own creators, so their layouts stay separate
          // from this one.
          connectionResult =
              SafeParcelReader.createParcelable(
                  source, header, ConnectionResult.CREATOR);
          break;
        case 3:
          resolveAccountResponse =
              SafeParcelReader.createParcelable(
                  source, header, ResolveAccountResponse.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(source, header);
          break;
      }
    }
    // Throws if reading went beyond the end offset.
    SafeParcelReader.ensureAtEnd(source, end);
    return new SignInResponse(version, connectionResult, resolveAccountResponse);
  }

  @Override
  public final Object[] newArray(int size) {
    // The Parcelable framework uses this when it unparcels an array of responses.
    return new SignInResponse[size];
  }

  public SignInResponseCreator(int unused) {}
}
