/*
 * Immutable value holding a service's package name, optional action, user id and exported flag; it
 * only stores these and returns them.
 */
package common.internal;

import androidx.annotation.Nullable;

/**
 * Identifies a service by package name and action.
 */
public final class ServiceIdentity {
    public final String packageName;
    @Nullable
    public final String action;
    public final int userId;
    public final boolean exported;

    /**
     * Arguments are stored as given, with no validation.
     */
    public ServiceIdentity( String packageName, @Nullable String action,  boolean unused, int userId, boolean exported) {
        this.packageName = packageName;
        this.action = action;
        this.userId = userId;
        this.exported = exported;
    }

    public final int getUserId() {
        return userId;
    }

    public final String getPackageName() {
        return packageName;
    }

    @Nullable
    public final String getAction() {
        return action;
    }

    public final boolean isExported() {
        return exported;
    }
}
