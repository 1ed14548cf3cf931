/*
 * Holds a non-null set of Scope values behind a read-only view; later changes to the set passed in
 * still show through that view.
 */
package common.internal;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;

import java.util.Set;

public final class ScopeHolder {
    public final Set<Scope> scopes;

    public ScopeHolder(Set<Scope> set) {
        Preconditions2.checkNotNull(set);
        this.scopes = Collections.unmodifiableSet(set);
    }
}
