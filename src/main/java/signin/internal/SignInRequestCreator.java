package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.SafeParcelReader;

import common.internal.ResolveAccountRequest;

/** {@link Parcelable.Creator} implementation for {@link SignInRequest} objects. */
public final class SignInRequestCreator implements Parcelable.Creator {

  public SignInRequestCreator() {}

  @Override
  public final Object createFromParcel(Parcel source) {
    int end = SafeParcelReader.OoooooO(source);
    int version = 0;
    ResolveAccountRequest resolveAccountRequest = null;
    // If the parcel lacks id 1 or id 2, the request gets version 0 or a null
    // ResolveAccountRequest.
    while (source.dataPosition() < end) {
      int header = source.readInt();
      // Ids 1 and 2 mirror SignInRequest.writeToParcel; any other id goes to the default call
      // instead of a field.
      switch ((char) header) {
        case 1:
          version = SafeParcelReader.OoooOoO(source, header);
          break;
        case 2:
          resolveAccountRequest =
              SafeParcelReader.OooOoo(
                  source, header, ResolveAccountRequest.CREATOR);
          break;
        default:
          SafeParcelReader.Oooooo(source, header);
          break;
      }
    }
    SafeParcelReader.Oooo0oO(source, end);
    return new SignInRequest(version, resolveAccountRequest);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SignInRequest[size];
  }

  public SignInRequestCreator(int unused) {}
}
