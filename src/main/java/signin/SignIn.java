package signin;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ShowFirstParty;

import signin.internal.SignInClientImpl;

/** Keys, client builders, scopes and API handles of the sign-in API. */
public final class SignIn {
  /**
   * Each key is its own instance even though both are built with 0; API pairs this one with
   * CLIENT_BUILDER.
   */
  public static final OooO00o_2.OooOO0O_2<SignInClientImpl> CLIENT_KEY =
    new OooO00o_2.OooOO0O_2<>(0);

  /**
   * CLIENT_KEY for the internal client.
   */
  @ShowFirstParty
  public static final OooO00o_2.OooOO0O_2<SignInClientImpl> INTERNAL_CLIENT_KEY =
    new OooO00o_2.OooOO0O_2<>(0);

  /** Builder for SignInClientImpl instances. */
  public static final OooO00o_2.OooO00o_3<SignInClientImpl, SignInOptions>
    CLIENT_BUILDER = new SignInClientBuilder(0);

  /**
   * Builder for internal SignInClientImpl instances.
   */
  public static final OooO00o_2.OooO00o_3<SignInClientImpl, SignInInternalOptions>
    INTERNAL_CLIENT_BUILDER = new SignInInternalClientBuilder(0);

  public static final Scope PROFILE_SCOPE = new Scope(1, "profile");

  public static final Scope EMAIL_SCOPE = new Scope(1, "email");

  public static final OooO00o_2<SignInOptions> API =
    new OooO00o_2<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);

  /**
   * Internal sign-in API.
   */
  public static final OooO00o_2<SignInInternalOptions> INTERNAL_API =
    new OooO00o_2<>(
      "SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
}
