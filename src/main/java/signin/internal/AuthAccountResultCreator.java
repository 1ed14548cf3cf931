/*
 * Rebuilds AuthAccountResult objects from a Parcel by walking the SafeParcelable fields between
 * the validated header and its recorded end offset. It stores each value by its field id and skips
 * ids it does not know. Fields absent from the parcel keep their defaults of 0 or null.
 */
package signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * {@link Parcelable.Creator} implementation for {@link AuthAccountResult} objects.
 */
public final class AuthAccountResultCreator implements Parcelable.Creator {

  public AuthAccountResultCreator() {}

  /**
   * Implementation of {@link Parcelable.Creator#createFromParcel(Parcel)}.
   */
  @Override
  public final Object createFromParcel(Parcel source) {
    int end = SafeParcelReader.validateObjectHeader(source);
    int version = 0;
    Intent rawAuthResolutionResult = null;
    int connectionResult = 0;
    while (source.dataPosition() < end) {
      int header = source.readInt();
      // The field id sits in the low 16 bits of the header, and the cast to char extracts it.
      switch ((char) header) {
        case 1:
          version = SafeParcelReader.readInt(source, header);
          break;
        case 2:
          connectionResult = SafeParcelReader.readInt(source, header);
          break;
        case 3:
          rawAuthResolutionResult =
              SafeParcelReader.createParcelable(source, header, Intent.CREATOR);
          break;
        default:
          // Unknown ids are skipped by their encoded size so the fields after them still line up.
          SafeParcelReader.skipUnknownField(source, header);
          break;
      }
    }
    // Throws if reading ran past the end offset, which rejects a malformed parcel.
    SafeParcelReader.ensureAtEnd(source, end);
    return new AuthAccountResult(
        version, connectionResult, rawAuthResolutionResult);
  }

  /**
   * Implementation of {@link Parcelable.Creator#newArray(int)}.
   */
  @Override
  public final Object[] newArray(int size) {
    return new AuthAccountResult[size];
  }

  public AuthAccountResultCreator(int unused) {}
}
