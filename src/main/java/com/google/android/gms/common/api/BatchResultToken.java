package com.google.android.gms.common.api;

/**
 * Holds the index of a call added to a {@link OooO0o_2} batch.
 */
public final class BatchResultToken<R extends Result> {

  /**
   * Index of the call within the batch.
   */
  public final int mId;

  public BatchResultToken(int index) {
    // The index counts the calls added before this one, starting at 0.
    this.mId = index;
  }
}
