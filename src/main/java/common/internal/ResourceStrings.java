package common.internal;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.R;
import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * A class that provides access to strings in resources.
 */
@KeepForSdk
public class ResourceStrings {

  public final Resources resources;
  public final String packageName;

  /**
   * Uses the resource package of the {@link Context}'s resources to look strings up.
   *
   * @param context a context is used to get the resources.
   */
  public ResourceStrings(@NonNull final Context context) {
    Preconditions2.checkNotNull(context);
    this.resources = context.getResources();
    // The package comes from a string defined in this library, so lookups search that package, not
    // the caller's.
    this.packageName = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
  }

  /**
   * Gets the string resource with the given name, or {@code null} if no such resource exists.
   */
  @KeepForSdk
  public @Nullable String getStringByName(final @NonNull String name) {
    int stringResId = resources.getIdentifier(name, "string", packageName);
    // getIdentifier returns 0 when no string has that name. Returning null avoids asking getString
    // for id 0.
    if (stringResId == 0)
      return null;
    return resources.getString(stringResId);
  }
}
