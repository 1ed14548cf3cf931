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
public class OooOO0O_2 implements oo000o_2 {

  public final Status o0ooOO0;
  public final boolean o0ooOOo;

  /**
   * Creates a result with the given status and boolean value.
   * @param status Status of the operation.
   * @param success The boolean value of the result.
   */
  @KeepForSdk
  @ShowFirstParty
  public OooOO0O_2(@NonNull Status status, boolean success) {
    // A null status is rejected here, so equals and hashCode can use it without null checks.
    this.o0ooOO0 = Preconditions2.checkNotNull(status, "Status must not be null");
    this.o0ooOOo = success;
  }

  /**
   * Returns the boolean value held by this result.
   */
  @KeepForSdk
  public boolean OooO00o() {
    return o0ooOOo;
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
    if (!(object instanceof OooOO0O_2)) {
      return false;
    }
    OooOO0O_2 other = (OooOO0O_2) object;
    // Two results are equal only when both the status and the boolean value match.
    return o0ooOO0.equals(other.o0ooOO0) && o0ooOOo == other.o0ooOOo;
  }

  /**
   * The status of a requested operation.
   */
  @Override
  @KeepForSdk
  @NonNull
  public Status getStatus() {
    return o0ooOO0;
  }

  @KeepForSdk
  @Override
  public final int hashCode() {
    // 527 is 17 times 31; two results with the same status differ in hash by exactly 1 when only
    // the boolean differs.
    return ((o0ooOO0.hashCode() + 527) * 31) + (o0ooOOo ? 1 : 0);
  }
}
