package com.google.android.gms.common.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;

import common.internal.Preconditions2;

/**
 * Result that holds a status together with a boolean value.
 */
@KeepForSdk
public class BooleanResult implements Result {

  public final Status status;
  public final boolean value;

  /**
   * Creates a result with the given status and boolean value.
   * @param status Status of the operation.
   * @param success The boolean value of the result.
   */
  @KeepForSdk
  @ShowFirstParty
  public BooleanResult(@NonNull Status status, boolean success) {
    // A null status is rejected here, so equals and hashCode can use it without null checks.
    this.status = Preconditions2.checkNotNull(status, "Status must not be null");
    this.value = success;
  }

  /**
   * Returns the boolean value held by this result.
   */
  @KeepForSdk
  public boolean getValue() {
    return value;
  }

  @KeepForSdk
  @Override
  public final boolean equals(@Nullable Object object) {
    if (object == null) {
      return false;
    }
    if (object == this) {
      return true;
    }
    if (!(object instanceof BooleanResult)) {
      return false;
    }
    BooleanResult other = (BooleanResult) object;
    // Two results are equal only when both the status and the boolean value match.
    return status.equals(other.status) && value == other.value;
  }

  /**
   * The status of a requested operation.
   */
  @Override
  @KeepForSdk
  @NonNull
  public Status getStatus() {
    return status;
  }

  @KeepForSdk
  @Override
  public final int hashCode() {
    // 527 is 17 times 31; two results with the same status differ in hash by exactly 1 when only
    // the boolean differs.
    return ((status.hashCode() + 527) * 31) + (value ? 1 : 0);
  }
}
