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
public class OooOOO_2<T, R extends AbstractDataBuffer<T> & oo000o_2>
    extends o00Ooo_2<R> implements DataBuffer<T> {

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
    super(0);
  }

  @Override
  @Nullable
  public final Bundle OooO0o0() {
    // The bundle may be null, as the buffer reports it.
    return OooO00o().OooO0o0();
  }

  @Override
  @NonNull
  public final Iterator<T> iterator() {
    return OooO00o().iterator();
  }

  @Override
  public final void close() {
    // Close releases the buffer, so close and release have the same effect.
    OooO00o().release();
  }

  @Override
  @NonNull
  public final T get(int index) {
    return OooO00o().get(index);
  }

  @Override
  public final int getCount() {
    return OooO00o().getCount();
  }

  @Override
  public final boolean isClosed() {
    return OooO00o().isClosed();
  }

  @Override
  @NonNull
  public final Iterator<T> OooOOoo() {
    return OooO00o().OooOOoo();
  }

  @Override
  public final void release() {
    // Same call as close, so either one releases the buffer.
    OooO00o().release();
  }
}
