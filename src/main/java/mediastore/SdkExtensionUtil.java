/*
 * Returns the version number SdkExtensions reports for the extension identified by the given
 * constant.
 */
package mediastore;

import android.os.ext.SdkExtensions;

public final class SdkExtensionUtil {

  public static int queryExtensionVersion(int extension) {
    return SdkExtensions.getExtensionVersion(extension);
  }
}
