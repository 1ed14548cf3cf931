/*
 * Points at one row of a DataHolder and reads typed column values from it by column name.
 * setPosition checks the row against the holder's o0O0O00 bound and caches the window index for
 * that row. Every getter then passes both the row and that window index to the holder. Two refs
 * are equal only when they share the same holder instance, row and window index, and hashCode
 * mixes those same three values.
 */
package app.data;

import android.database.CharArrayBuffer;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.data.DataHolder;

import java.util.Arrays;

import common.internal.ObjectUtils;
import common.internal.Preconditions2;

@KeepForSdk
public abstract class DataBufferRef
{

  @NonNull
  @KeepForSdk
  public final DataHolder dataHolder;

  @KeepForSdk
  public int currentRow;
  /**
   * Window index of currentRow from getWindowIndex, set together with currentRow so the getters
   * always pass a matching pair.
   */
  public int rowOffset;

  @KeepForSdk
  public DataBufferRef(@NonNull DataHolder paramDataHolder, int paramInt)
  {
    // The holder must be assigned before setPosition runs, because both the bounds check and the
    // window lookup read it.
    dataHolder = Preconditions2.checkNotNull(paramDataHolder);
    setPosition(paramInt);
  }

  @NonNull
  @KeepForSdk
  public String getString(@NonNull String paramString)
  {
    return dataHolder.getString(paramString, currentRow, rowOffset);
  }

  @KeepForSdk
  public void copyStringToBuffer(@NonNull String paramString, @NonNull CharArrayBuffer paramCharArrayBuffer)
  {
    dataHolder.copyToBuffer(paramString, currentRow, rowOffset, paramCharArrayBuffer);
  }

  @KeepForSdk
  public boolean isNull(@NonNull String paramString)
  {
    return dataHolder.Oooo00O(paramString, currentRow, rowOffset);
  }

  @NonNull
  @KeepForSdk
  public byte[] getBlob(@NonNull String paramString)
  {
    return dataHolder.getByteArray(paramString, currentRow, rowOffset);
  }

  @KeepForSdk
  public int getCurrentRow()
  {
    return currentRow;
  }

  @KeepForSdk
  public float getFloat(@NonNull String paramString)
  {
    return dataHolder.getFloat(paramString, currentRow, rowOffset);
  }

  @KeepForSdk
  public double getDouble(@NonNull String paramString)
  {
    return dataHolder.getDouble(paramString, currentRow, rowOffset);
  }

  @KeepForSdk
  public int getInteger(@NonNull String paramString)
  {
    return dataHolder.getInteger(paramString, currentRow, rowOffset);
  }

  @KeepForSdk
  public long getLong(@NonNull String paramString)
  {
    return dataHolder.getLong(paramString, currentRow, rowOffset);
  }

  @KeepForSdk
  public boolean hasColumn(@NonNull String paramString)
  {
    return dataHolder.o0ooOoO.containsKey(paramString);
  }

  @KeepForSdk
  public boolean isNullValue(@NonNull String paramString)
  {
    return dataHolder.OoooO00(paramString, currentRow, rowOffset);
  }

  @KeepForSdk
  public boolean isDataValid()
  {
    return !dataHolder.isClosed();
  }

  public final void setPosition(int paramInt)
  {
    // Accepts only 0 up to o0O0O00 minus one; with o0O0O00 of 5, a row of 5 or -1 fails
    // checkState.
    Preconditions2.checkState((paramInt >= 0) && (paramInt < dataHolder.o0O0O00));
    currentRow = paramInt;
    // Only changing the row through this method keeps rowOffset matched to currentRow; writing the
    // public currentRow field directly leaves the old window index in use.
    rowOffset = dataHolder.getWindowIndex(paramInt);
  }

  @Nullable
  @KeepForSdk
  public Uri getUri(@NonNull String paramString)
  {
    paramString = dataHolder.getString(paramString, currentRow, rowOffset);
    // A null stored string yields a null Uri, so Uri.parse is never handed null.
    if (paramString == null)
      return null;
    return Uri.parse(paramString);
  }

  @Override
  @KeepForSdk
  public boolean equals(@Nullable Object paramObject)
  {
    if (paramObject instanceof DataBufferRef)
    {
      DataBufferRef localDataBufferRef = (DataBufferRef)paramObject;
      // The holder is compared by identity, not equals, so refs over two separate holders with
      // equal contents are unequal.
      if ((ObjectUtils.objectsEqual(Integer.valueOf(localDataBufferRef.currentRow), Integer.valueOf(currentRow))) && (ObjectUtils.objectsEqual(Integer.valueOf(localDataBufferRef.rowOffset), Integer.valueOf(rowOffset))) && (localDataBufferRef.dataHolder == dataHolder))
        return true;
    }
    return false;
  }

  @Override
  @KeepForSdk
  public int hashCode()
  {
    Object[] arrayOfObject = new Object[3];
    arrayOfObject[0] = Integer.valueOf(currentRow);
    arrayOfObject[1] = Integer.valueOf(rowOffset);
    arrayOfObject[2] = dataHolder;
    return Arrays.hashCode(arrayOfObject);
  }
}
