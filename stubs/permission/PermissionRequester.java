// Stands in for XXPermissions' request builder for a fragment (XXPermissions.with(fragment), not served): answers from the Android permission check.
package permission;

import androidx.fragment.app.Fragment;

import java.util.List;

public class PermissionRequester {

    private final PermissionRequest request;

    public PermissionRequester(Fragment fragment) {
        this.request = new PermissionRequest(fragment.requireContext());
    }

    public PermissionRequester permission(Permission... permissions) {
        request.permission(permissions);
        return this;
    }

    public void request(PermissionCallback callback) {
        request.request(callback);
    }

    public static void openSettings(Fragment fragment, List<Permission> permissions) {
        PermissionRequest.openSettings(fragment.getContext(), permissions);
    }
}
