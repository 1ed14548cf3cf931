/*
 * Returns the device's supported ABIs, in preference order, from Build.SUPPORTED_ABIS.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.os.Build;

public class AbiUtils {

    @SuppressLint("ObsoleteSdkInt")
    public static String[] getSupportedAbis() {
        return Build.SUPPORTED_ABIS;
    }


}
