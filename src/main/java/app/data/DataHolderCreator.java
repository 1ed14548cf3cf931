package app.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.data.DataHolder;

public final class DataHolderCreator implements Parcelable.Creator {

  public DataHolderCreator() {}

  @Override
  public final Object createFromParcel(Parcel in) {

    String[] stringArray = null;
    CursorWindow[] cursorWindowArray = null;
    Bundle bundle = null;
    int startPos = SafeParcelReader.validateObjectHeader(in);
    int version = 0;
    int field = 0;
    while (in.dataPosition() < startPos) {
      int tmp = in.readInt();
      switch ((char) tmp) {
        case '\u0001':
          stringArray = SafeParcelReader.createStringArray(in, tmp);
          break;
        case '\u0002':
          cursorWindowArray = SafeParcelReader.createTypedArray(in, tmp, CursorWindow.CREATOR);
          break;
        case '\u0003':
          field = SafeParcelReader.readInt(in, tmp);
          break;
        case '\u0004':
          bundle = SafeParcelReader.createBundle(in, tmp);
          break;
        case '\u03e8':
          version = SafeParcelReader.readInt(in, tmp);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, tmp);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(in, startPos);
    DataHolder dataHolder = new DataHolder(stringArray, cursorWindowArray, field, bundle);
    dataHolder.zad();
    return dataHolder;
  }

  @Override
  public final Object[] newArray(int size) {
    return new DataHolder[size];
  }

  public DataHolderCreator(int i) {}
}
