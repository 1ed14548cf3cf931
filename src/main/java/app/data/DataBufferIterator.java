/*
 * Walks a DataBuffer by index, asking the buffer for its count on every hasNext and fetching each
 * item with get, so a count change between calls is seen at once.
 */
package app.data;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Iterator;
import java.util.NoSuchElementException;

import common.internal.Preconditions2;

@KeepForSdk
public class DataBufferIterator<T> implements Iterator<T>
{

  @NonNull
  public final DataBuffer<T> buffer;
  public int position;

  public DataBufferIterator(@NonNull DataBuffer<T> paramDataBuffer)
  {
    buffer = Preconditions2.checkNotNull(paramDataBuffer);
    // Starts before the first item so the first next() moves to index 0.
    position = -1;
  }

  @Override
  public final boolean hasNext()
  {
    // With a count of 3, positions 0, 1 and 2 are handed out; once position is 2, hasNext is
    // false.
    return position < -1 + buffer.getCount();
  }

  @Override
  @NonNull
  public T next()
  {
    if (!hasNext())
    {
      int i = position;
      throw new NoSuchElementException("Cannot advance the iterator beyond " + i);
    }
    DataBuffer<T> localDataBuffer = buffer;
    int i = 1 + position;
    position = i;
    return localDataBuffer.get(i);
  }

  @Override
  public final void remove()
  {
    throw new UnsupportedOperationException("Cannot remove elements from a DataBufferIterator");
  }
}
