/*
 * Builds the client for the public sign-in API: the overridden factory casts the options to
 * SignInOptions and returns a new SignInClientImpl wired to the given context, looper, client
 * settings and connection callbacks.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooOo00_2;

import common.internal.ClientSettings;

import signin.internal.SignInClientImpl;

/** Builds the sign-in client. */
public final class SignInClientBuilder extends OooO00o_2.OooO00o_3 {
  public SignInClientBuilder() {}

  @Override
  public final OooO00o_2.OooOO0_2 OooO0OO(Context context, Looper looper,
                                          ClientSettings clientSettings, Object options, OooOo00_2.OooO0O0_2 callbacks,
                                          OooOo00_2.OooO0OO_2 connectionFailedListener) {
    SignInOptions signInOptions = (SignInOptions) options;
    // The argument after the settings is derived from the same client settings by a static helper
    // of SignInClientImpl.
    return new SignInClientImpl(
      context,
      looper,
      /* isInternal= */ true, clientSettings,
      SignInClientImpl.o0ooOO0(clientSettings),
      callbacks,
      connectionFailedListener);
  }

  /**
   * SignIn calls this int constructor for its shared CLIENT_BUILDER; the value is ignored.
   */
  public SignInClientBuilder(int unused) {}
}
