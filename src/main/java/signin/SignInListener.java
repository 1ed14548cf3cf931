package signin;

import com.google.android.gms.common.api.Api;

import common.internal.AccountAccessor;

import signin.internal.SignInResponseCallbacks;

/**
 * Client of the sign-in service.
 */
public interface SignInListener extends Api.Client {

  void onSignInStarted();

  void onSignInFinished();

  /**
   * @param accountAccessor Binder to the AccountAccessor of the account.
   */
  void onResolveAccount(AccountAccessor accountAccessor, boolean accountStatusHandled);

  /**
   * SignInCallbacksStub forwards only code 8 transactions, to onSignInResponse on this callbacks
   * type.
   */
  void onSignInComplete(SignInResponseCallbacks callbacks);
}
