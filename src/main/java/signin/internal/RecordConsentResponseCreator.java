/*
 * Reads RecordConsentResponse objects back from a Parcel. It loops over tagged fields until the
 * end offset taken from the header and fills in the scope list and the token by field id.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** {@link Parcelable.Creator} implementation for {@link RecordConsentResponse} objects. */
public final class RecordConsentResponseCreator implements Parcelable.Creator {

  public RecordConsentResponseCreator() {}

  @Override
  public final Object createFromParcel(Parcel source) {
    int end = SafeParcelReader.validateObjectHeader(source);
    // Both values stay null if their field is missing from the parcel.
    ArrayList<String> grantedScopes = null;
    String token = null;
    while (source.dataPosition() < end) {
      int header = source.readInt();
      // The cast keeps the low 16 bits of the header, which hold the field id.
      switch ((char) header) {
        case 1:
          grantedScopes =
              SafeParcelReader.createStringList(source, header);
          break;
        case 2:
          token = SafeParcelReader.createString(source, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(source, header);
          break;
      }
    }
    // Throws when the read position is past the end offset, which rejects a malformed parcel.
    SafeParcelReader.ensureAtEnd(source, end);
    return new RecordConsentResponse(grantedScopes, token);
  }

  @Override
  public final Object[] newArray(int size) {
    return new RecordConsentResponse[size];
  }

  public RecordConsentResponseCreator(int unused) {}
}
