/*
 * Exposes one public string constant, kept for SDK use and marked for first-party display.
 */
package app.accountpicker;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;

@KeepForSdk
@ShowFirstParty
public class FirstPartyScopes {

  @KeepForSdk
  @NonNull
  public static final String firstPartyScope = "https://www.googleapis.com/auth/games.firstparty";
}
