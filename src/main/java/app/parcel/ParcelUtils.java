/*
 * Converts SafeParcelable objects to and from byte arrays and carries them in Intents and Bundles.
 * toByteArray writes one object into a Parcel taken with obtain and marshals it. createFromBytes
 * reverses this: it unmarshals into a fresh Parcel, rewinds it and hands it to the Creator, and
 * the string forms wrap both in Base64. Lists travel in two layouts: the deprecated forms store a
 * Serializable ArrayList of per-item byte arrays, while the bytes forms marshal the whole list as
 * one typed list. Each reader only understands the layout written by its paired writer.
 */
package app.parcel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.common.zzag;

import java.util.ArrayList;
import java.util.Iterator;

import common.internal.Preconditions2;
import com.google.android.gms.common.util.Base64Utils;

@VisibleForTesting
@KeepForSdk
public final class ParcelUtils
{
  @Deprecated
  public static <T extends SafeParcelable> void putParcelablesInBundle(@NonNull Iterable<T> paramIterable, @NonNull Bundle paramBundle, @NonNull String paramString)
  {
    Iterator<T> localIterator = paramIterable.iterator();
    ArrayList localArrayList;
    // Each item is marshalled on its own, so the stored list holds one byte array per item, in
    // iteration order.
    for (localArrayList = new ArrayList(); localIterator.hasNext(); localArrayList.add(toByteArray(localIterator.next())));
    paramBundle.putSerializable(paramString, localArrayList);
  }

  @KeepForSdk
  @NonNull
  public static <T extends SafeParcelable> T createFromBytes(@NonNull byte[] paramArrayOfByte, @NonNull Parcelable.Creator<T> paramCreator)
  {
    Preconditions2.checkNotNull(paramCreator);
    Parcel localParcel = Parcel.obtain();
    localParcel.unmarshall(paramArrayOfByte, 0, paramArrayOfByte.length);
    // unmarshall leaves the data position at the end of the bytes, so rewinding to 0 is needed
    // before the creator reads.
    localParcel.setDataPosition(0);
    T localSafeParcelable = paramCreator.createFromParcel(localParcel);
    localParcel.recycle();
    return localSafeParcelable;
  }

  @Nullable
  @KeepForSdk
  public static <T extends SafeParcelable> T getParcelableFromIntent(@NonNull Intent paramIntent, @NonNull String paramString, @NonNull Parcelable.Creator<T> paramCreator)
  {
    byte[] localBytes = paramIntent.getByteArrayExtra(paramString);
    // An absent extra returns null without obtaining a Parcel.
    if (localBytes == null)
      return null;
    return createFromBytes(localBytes, paramCreator);
  }

  @KeepForSdk
  @NonNull
  public static <T extends SafeParcelable> T parseFromString(@NonNull String paramString, @NonNull Parcelable.Creator<T> paramCreator)
  {
    // Expects the Base64 text produced by toEncodedString.
    return createFromBytes(Base64Utils.decode(paramString), paramCreator);
  }

  @Deprecated
  @Nullable
  public static <T extends SafeParcelable> ArrayList<T> getParcelableListFromBundle(@NonNull Bundle paramBundle, @NonNull String paramString, @NonNull Parcelable.Creator<T> paramCreator)
  {
    // Expects the layout written by putParcelablesInBundle: an ArrayList whose entries are byte
    // arrays, each decoded separately; anything else under the key fails the casts.
    ArrayList localSerialized = (ArrayList)paramBundle.getSerializable(paramString);
    if (localSerialized == null)
      return null;
    ArrayList<T> localArrayList = new ArrayList<>(localSerialized.size());
    int j = localSerialized.size();
    for (int i = 0; i < j; i++)
      localArrayList.add(createFromBytes((byte[])localSerialized.get(i), paramCreator));
    return localArrayList;
  }

  @Nullable
  public static <T extends SafeParcelable> ArrayList<T> createListFromBytes(@Nullable byte[] paramArrayOfByte, @NonNull Parcelable.Creator<T> paramCreator)
  {
    // A null array, as getByteArray returns for a missing key, gives null rather than an empty
    // list.
    if (paramArrayOfByte == null)
      return null;
    int i = paramArrayOfByte.length;
    Parcel localParcel = Parcel.obtain();
    localParcel.unmarshall(paramArrayOfByte, 0, i);
    localParcel.setDataPosition(0);
    try
    {
      ArrayList<T> localArrayList = new ArrayList<>();
      // Reads the layout written by listToBytes; the finally block recycles the parcel even when
      // reading throws.
      localParcel.readTypedList(localArrayList, paramCreator);
      return localArrayList;
    }
    finally
    {
      localParcel.recycle();
    }
  }

  @Nullable
  @KeepForSdk
  public static <T extends SafeParcelable> ArrayList<T> getParcelableListFromBundleBytes(@NonNull Bundle paramBundle, @NonNull String paramString, @NonNull Parcelable.Creator<T> paramCreator)
  {
    // Pairs with putParcelablesAsBytesInBundle.
    return createListFromBytes(paramBundle.getByteArray(paramString), paramCreator);
  }

  @Deprecated
  @KeepForSdk
  @Nullable
  public static <T extends SafeParcelable> ArrayList<T> getParcelableListFromIntent(@NonNull Intent paramIntent, @NonNull String paramString, @NonNull Parcelable.Creator<T> paramCreator)
  {
    // Pairs with putParcelablesInIntent and uses the same per-item byte-array layout as the bundle
    // form.
    ArrayList localSerialized = (ArrayList)paramIntent.getSerializableExtra(paramString);
    if (localSerialized == null)
      return null;
    ArrayList<T> localArrayList = new ArrayList<>(localSerialized.size());
    int j = localSerialized.size();
    for (int i = 0; i < j; i++)
      localArrayList.add(createFromBytes((byte[])localSerialized.get(i), paramCreator));
    return localArrayList;
  }

  @KeepForSdk
  @Nullable
  public static <T extends SafeParcelable> ArrayList<T> getParcelableListFromIntentBytes(@NonNull Intent paramIntent, @NonNull String paramString, @NonNull Parcelable.Creator<T> paramCreator)
  {
    // Pairs with putParcelablesAsBytesInIntent.
    return createListFromBytes(paramIntent.getByteArrayExtra(paramString), paramCreator);
  }

  public static <T extends SafeParcelable> void putParcelablesAsBytesInBundle(@NonNull Iterable<T> paramIterable, @NonNull Bundle paramBundle, @NonNull String paramString)
  {
    paramBundle.putByteArray(paramString, listToBytes(paramIterable));
  }

  @Deprecated
  @KeepForSdk
  public static <T extends SafeParcelable> void putParcelablesInIntent(@NonNull Iterable<T> paramIterable, @NonNull Intent paramIntent, @NonNull String paramString)
  {
    Iterator<T> localIterator = paramIterable.iterator();
    ArrayList localArrayList;
    for (localArrayList = new ArrayList(); localIterator.hasNext(); localArrayList.add(toByteArray(localIterator.next())));
    // The raw ArrayList goes in through the Serializable putExtra overload.
    paramIntent.putExtra(paramString, localArrayList);
  }

  @KeepForSdk
  public static <T extends SafeParcelable> void putParcelablesAsBytesInIntent(@NonNull Iterable<T> paramIterable, @NonNull Intent paramIntent, @NonNull String paramString)
  {
    paramIntent.putExtra(paramString, listToBytes(paramIterable));
  }

  @KeepForSdk
  public static <T extends SafeParcelable> void putParcelableInIntent(@NonNull T paramT, @NonNull Intent paramIntent, @NonNull String paramString)
  {
    paramIntent.putExtra(paramString, toByteArray(paramT));
  }

  @KeepForSdk
  @NonNull
  public static <T extends SafeParcelable> byte[] toByteArray(@NonNull T paramT)
  {
    Parcel localParcel = Parcel.obtain();
    paramT.writeToParcel(localParcel, 0);
    // marshall returns a new byte array, so the result stays valid after the parcel is recycled.
    byte[] localBytes = localParcel.marshall();
    localParcel.recycle();
    return localBytes;
  }

  @KeepForSdk
  @NonNull
  public static <T extends SafeParcelable> String toEncodedString(@NonNull T paramT)
  {
    return Base64Utils.encode(toByteArray(paramT));
  }

  public static <T extends SafeParcelable> byte[] listToBytes(Iterable<T> paramIterable)
  {
    Parcel localParcel = Parcel.obtain();
    try
    {
      // writeTypedList records the item count ahead of the items, which readTypedList in
      // createListFromBytes uses to rebuild the list.
      localParcel.writeTypedList(zzag.zzj(paramIterable));
      return localParcel.marshall();
    }
    finally
    {
      localParcel.recycle();
    }
  }
}
