/*
 * Declares an indexed collection of items that can be iterated, closed and released;
 * DataBufferIterator calls get with each index from 0 to getCount() minus one, and getMetadata may
 * return null.
 */
package app.data;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Releasable;

import java.io.Closeable;
import java.util.Iterator;

public abstract interface DataBuffer<T> extends Iterable<T>, Releasable, Closeable
{

  @KeepForSdk
  @Nullable
  public abstract Bundle getMetadata();

  @NonNull
  public abstract Iterator<T> getIterator();

  @Override
  public abstract void close();

  public abstract T get(int paramInt);

  public abstract int getCount();

  @Deprecated
  public abstract boolean isClosed();

  @Override
  @NonNull
  public abstract Iterator<T> iterator();

  @Override
  public abstract void release();
}
