/*
 * Rebuilds Feature objects from a SafeParcelable parcel. It validates the object header, then
 * loops over field headers, storing ids 1 to 3 as name, int version and long version, and skips
 * any other id. At the end it checks that reading stopped exactly at the object's end.
 */
package app.accountpicker;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureCreator implements Parcelable.Creator {

  public FeatureCreator() {}

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int instructionSize = SafeParcelReader.validateObjectHeader(parcel);
    int feature = 0;
    // Starting at -1, the field's declared default, means a parcel without field 3 makes
    // getVersion() fall back to the int from field 2.
    long version = -1;
    String name = null;
    while (parcel.dataPosition() < instructionSize) {
      int instruction = parcel.readInt();
      switch ((char) instruction) {
        case 1:
          name = SafeParcelReader.createString(parcel, instruction);
          break;
        case 2:
          feature = SafeParcelReader.readInt(parcel, instruction);
          break;
        case 3:
          version = SafeParcelReader.readLong(parcel, instruction);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, instruction);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, instructionSize);
    return new Feature(name, feature, version);
  }

  @Override
  public final Object[] newArray(int paramInt) {
    return new Feature[paramInt];
  }

  public FeatureCreator(int i) {}
}
