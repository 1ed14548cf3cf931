/*
 * Factory that SignIn registers as INTERNAL_CLIENT_BUILDER; its build method casts the options to
 * SignInInternalOptions and reads a static constant of SignInClientImpl before throwing.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooOo00_2;

import common.internal.ClientSettings;

import signin.internal.SignInClientImpl;

/** Client builder of the internal sign-in API; building always fails. */
public final class SignInInternalClientBuilder extends OooO00o_2.OooO00o_3 {
  public SignInInternalClientBuilder() {}

  @Override
  public final OooO00o_2.OooOO0_2 OooO0OO(Context context, Looper looper, ClientSettings clientSettings, Object options,
      OooOo00_2.OooO0O0_2 callbacks, OooOo00_2.OooO0OO_2 connectionFailedListener) {
    // The cast throws ClassCastException for options of any other type, before the throw below is
    // reached.
    SignInInternalOptions signInInternalOptions = (SignInInternalOptions) options;
    int ignored = SignInClientImpl.o0000ooO;
    // Throwing null raises a NullPointerException at run time.
    throw null;
  }

  public SignInInternalClientBuilder(int unused) {}
}
