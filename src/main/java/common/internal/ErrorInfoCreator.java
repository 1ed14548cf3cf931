/*
 * Rebuilds a ClientIdentity from a safe-parcel. It validates the object header to learn where the
 * object ends, then reads tagged fields until that position: field 1 gives the calling uid and
 * field 2 the package name. Fields that are absent keep 0 and null. newArray supplies typed
 * ClientIdentity arrays.
 */
package common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ErrorInfoCreator implements Parcelable.Creator {

  public ErrorInfoCreator() {
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int p = SafeParcelReader.validateObjectHeader(parcel);
    int callingUid = 0;
    String packageName = null;
    while (parcel.dataPosition() < p) {
      int pos = parcel.readInt();
      // The char cast keeps the header's low 16 bits, and those select the field; any other id is
      // skipped rather than rejected.
      switch ((char) pos) {
        case 1:
          callingUid = SafeParcelReader.readInt(parcel, pos);
          break;
        case 2:
          packageName = SafeParcelReader.createString(parcel, pos);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, pos);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, p);
    return new ClientIdentity(callingUid, packageName);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ClientIdentity[size];
  }

  public ErrorInfoCreator(int ignored) {
  }
}
