package com.google.android.gms.common.api;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.AbstractDataBuffer;
import app.data.DataBuffer;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Iterator;

/**
 * Base class for results that hold a data buffer, delegating all buffer operations to it.
 */
@KeepForSdk
public class OooOOO_2<T, R extends AbstractDataBuffer<T> & Result>
    extends Response<R> implements DataBuffer<T> {

  /**
   * Constructs the result around the given data buffer.
   *
   * @param dataBuffer The data buffer holding the result data.
   */
  @KeepForSdk
  public OooOOO_2(@NonNull R dataBuffer) {
    // Every buffer operation of this result forwards to the buffer stored here.
    super(dataBuffer);
  }

  @KeepForSdk
  public OooOOO_2() {
    super();
  }

  @Override
  @Nullable
  public final Bundle OooO0o0() {
    // The bundle may be null, as the buffer reports it.
    return getResult().OooO0o0();
  }

  @Override
  @NonNull
  public final Iterator<T> iterator() {
    return getResult().iterator();
  }

  @Override
  public final void close() {
    // Close releases the buffer, so close and release have the same effect.
    getResult().release();
  }

  @Override
  @NonNull
  public final T get(int index) {
    return getResult().get(index);
  }

  @Override
  public final int getCount() {
    return getResult().getCount();
  }

  @Override
  public final boolean isClosed() {
    return getResult().isClosed();
  }

  @Override
  @NonNull
  public final Iterator<T> OooOOoo() {
    return getResult().OooOOoo();
  }

  @Override
  public final void release() {
    // Same call as close, so either one releases the buffer.
    getResult().release();
  }
}
