// Stands in for XXPermissions' PermissionGroups (not served): permissions asked for together.
package permission;

import android.os.Build;

public final class PermissionGroups {

    private PermissionGroups() {
    }

    /** Storage reads: the media permissions from Android 13, the external-storage ones before. */
    public static Permission[] storage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new Permission[]{PermissionLists.readMediaImages(), PermissionLists.readMediaVideo()};
        }
        return new Permission[]{PermissionLists.readExternalStorage(), PermissionLists.writeExternalStorage()};
    }
}
