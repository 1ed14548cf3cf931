// Stands in for the XXPermissions permissions the overlay helper asks for (not served).
package permission;

public final class PermissionManager {

    private PermissionManager() {
    }

    /** The floating-window permission, the one the overlay helper needs by default. */
    public static Permission getDefaultPermission() {
        return getOverlayPermission();
    }

    public static Permission getOverlayPermission() {
        return PermissionLists.systemAlertWindow();
    }
}
