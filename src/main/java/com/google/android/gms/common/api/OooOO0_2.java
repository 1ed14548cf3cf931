package com.google.android.gms.common.api;

/**
 * Holds the index of a call added to a {@link OooO0o_2} batch.
 */
public final class OooOO0_2<R extends oo000o_2> {

  /**
   * Index of the call within the batch.
   */
  public final int OooO00o;

  public OooOO0_2(int index) {
    // The index counts the calls added before this one, starting at 0.
    this.OooO00o = index;
  }
}
