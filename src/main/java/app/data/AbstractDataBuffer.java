/*
 * Gives a DataBuffer its behaviour over an optional DataHolder. Count, metadata and closed state
 * all come from the holder, and a null holder reads as an empty, closed buffer with no metadata.
 * Subclasses supply get(int), and iterator() walks indexes through get using DataBufferIterator.
 * close() just calls release(), which closes the holder.
 */
package app.data;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.data.DataHolder;

import java.util.Iterator;

public abstract class AbstractDataBuffer<T> implements DataBuffer<T>
{

  @Nullable
  @KeepForSdk
  public final DataHolder dataHolder;

  @KeepForSdk
  public AbstractDataBuffer(@Nullable DataHolder paramDataHolder)
  {
    // May be null, so every reader below checks for null before touching it.
    this.dataHolder = paramDataHolder;
  }

  @Override
  public abstract T get(int paramInt);

  @Override
  @Nullable
  public final Bundle getMetadata()
  {
    if (dataHolder == null)
      return null;
    return dataHolder.o0OO00O;
  }

  @Override
  @NonNull
  public Iterator<T> getIterator()
  {
    return new SourceBean<>(this, 0);
  }

  @Override
  public final void close()
  {
    release();
  }

  @Override
  public int getCount()
  {
    if (dataHolder == null)
      return 0;
    return dataHolder.o0O0O00;
  }

  @Override
  @Deprecated
  public boolean isClosed()
  {
    if (dataHolder == null)
      return true;
    return dataHolder.isClosed();
  }

  @Override
  @NonNull
  public Iterator<T> iterator()
  {
    return new DataBufferIterator<>(this);
  }

  @Override
  public void release()
  {
    if (dataHolder != null)
      dataHolder.close();
  }
}
