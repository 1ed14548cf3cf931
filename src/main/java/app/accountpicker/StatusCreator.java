/*
 * Rebuilds a ConnectionResult from a SafeParcelable parcel by walking its field headers. Id 2
 * gives the status code, id 3 a PendingIntent read with the platform's creator, and id 4 the
 * message; other ids are skipped. Fields absent from the parcel keep defaults of 0 or null, and
 * ensureAtEnd confirms the loop consumed exactly the object's bytes.
 */
package app.accountpicker;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {

  public StatusCreator() {}

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int instructionSize = SafeParcelReader.validateObjectHeader(parcel);
    int status = 0;
    String message = null;
    int feature = 0;
    PendingIntent pendingIntent = null;
    while (parcel.dataPosition() < instructionSize) {
      int instruction = parcel.readInt();
      // The char cast keeps the low 16 bits of the field header, which hold the field id; the full
      // header is still passed on so the reader can find the field's size.
      switch ((char) instruction) {
        case 1:
          feature = SafeParcelReader.readInt(parcel, instruction);
          break;
        case 2:
          status = SafeParcelReader.readInt(parcel, instruction);
          break;
        case 3:
          pendingIntent = SafeParcelReader.createParcelable(parcel, instruction, PendingIntent.CREATOR);
          break;
        case 4:
          message = SafeParcelReader.createString(parcel, instruction);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, instruction);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, instructionSize);
    // Field 1 is the version code, which the public constructor sets itself; then field 2, the
    // PendingIntent and the message.
    return new ConnectionResult(status, pendingIntent, message);
  }

  @Override
  public final Object[] newArray(int paramInt) {
    return new ConnectionResult[paramInt];
  }

  public StatusCreator(int i) {}
}
