// Stands in for XXPermissions' OnPermissionCallback (not served): the granted and the denied permissions of one request.
package permission;

import androidx.annotation.NonNull;

import java.util.List;

public interface PermissionCallback {

    void onResult(@NonNull List<Permission> granted, @NonNull List<Permission> denied);
}
