package signin;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.OooO00o_2;

/** Options of the internal sign-in API. */

public final class SignInInternalOptions implements OooO00o_2.OooO0o_2.OooO0OO_2 {
  /**
   * Both methods throw NullPointerException, so instances can't be compared or used as hash keys.
   */
  @Override
  public final boolean equals(@Nullable Object o) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
