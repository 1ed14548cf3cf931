/*
 * Rebuilds SignInRequest objects by reading tagged fields until the end offset from the validated
 * header. It decodes field 2 with the nested type's creator and skips ids it does not know.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.internal.zat;

/** {@link Parcelable.Creator} implementation for {@link SignInRequest} objects. */
public final class SignInRequestCreator implements Parcelable.Creator {

  public SignInRequestCreator() {}

  @Override
  public final Object createFromParcel(Parcel source) {
    int end = SafeParcelReader.validateObjectHeader(source);
    int version = 0;
    // This stays null, and version stays 0, when the parcel lacks those fields.
    zat resolveAccountRequest = null;
    while (source.dataPosition() < end) {
      int header = source.readInt();
      // Casting to char keeps the low 16 bits of the header, which hold the field id.
      switch ((char) header) {
        case 1:
          version = SafeParcelReader.readInt(source, header);
          break;
        case 2:
          resolveAccountRequest =
              SafeParcelReader.createParcelable(
                  source, header, zat.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(source, header);
          break;
      }
    }
    // Rejects a parcel whose fields ran past the recorded end.
    SafeParcelReader.ensureAtEnd(source, end);
    return new SignInRequest(version, resolveAccountRequest);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SignInRequest[size];
  }

  public SignInRequestCreator(int unused) {}
}
