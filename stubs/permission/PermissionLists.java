// Stands in for XXPermissions' PermissionLists (not served): the single permissions callers ask for.
package permission;

import android.Manifest;

public final class PermissionLists {

    private PermissionLists() {
    }

    public static Permission readExternalStorage() {
        return new Permission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static Permission writeExternalStorage() {
        return new Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static Permission readMediaImages() {
        return new Permission(Manifest.permission.READ_MEDIA_IMAGES);
    }

    public static Permission readMediaVideo() {
        return new Permission(Manifest.permission.READ_MEDIA_VIDEO);
    }

    public static Permission systemAlertWindow() {
        return new Permission(Manifest.permission.SYSTEM_ALERT_WINDOW);
    }
}
