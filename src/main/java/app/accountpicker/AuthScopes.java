/*
 * Holds OAuth scope strings as shared constants in a final class. Most are full Google API scope
 * URLs, while the profile, email and openid entries are short names; every field is a public
 * static final String marked NonNull.
 */
package app.accountpicker;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

public final class AuthScopes {

  @KeepForSdk
  @NonNull public static final String DRIVE_SCOPE = "https://www.googleapis.com/auth/drive";

  @NonNull public static final String GAMES_SCOPE = "https://www.googleapis.com/auth/games";

  @KeepForSdk
  @NonNull public static final String GAMES_LITE_SCOPE = "https://www.googleapis.com/auth/games_lite";

  /**
   * Of the two scopes on the plus path, only this one is left undeprecated.
   */
  @NonNull
  public static final String PLUS_ME_SCOPE =
      "https://www.googleapis.com/auth/plus.me";

  /**
   * These three scopes are bare names rather than URLs, unlike the other constants in this class.
   */
  @NonNull
  public static final String PROFILE_SCOPE = "profile";

  @NonNull
  public static final String EMAIL_SCOPE = "email";

  @KeepForSdk
  @NonNull
  public static final String OPENID_SCOPE = "openid";

  @NonNull
  public static final String APP_STATE_SCOPE = "https://www.googleapis.com/auth/appstate";

  @KeepForSdk
  @NonNull
  public static final String DRIVE_APPS_SCOPE = "https://www.googleapis.com/auth/drive.apps";

  /**
   * Still public and NonNull despite being Deprecated, so existing references resolve unchanged.
   */
  @Deprecated
  @NonNull
  public static final String PLUS_LOGIN_SCOPE =
      "https://www.googleapis.com/auth/plus.login";

  @NonNull
  public static final String DATASTORE_SCOPE = "https://www.googleapis.com/auth/datastoremobile";

  @NonNull
  public static final String DRIVE_FILE_SCOPE = "https://www.googleapis.com/auth/drive.file";

  @NonNull
  public static final String DRIVE_APPDATA_SCOPE = "https://www.googleapis.com/auth/drive.appdata";
}
