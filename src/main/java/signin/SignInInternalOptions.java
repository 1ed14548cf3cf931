/*
 * Options type of the internal sign-in API whose equals and hashCode both throw instead of
 * returning a value.
 */
package signin;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

/** Options of the internal sign-in API. */

public final class SignInInternalOptions implements Api.ApiOptions.HasOptions {
  @Override
  public final boolean equals(@Nullable Object o) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
