/*
 * Holds the connection settings a client is built from: an optional account, base scopes, extra
 * scopes keyed per API, popup placement, the real client's package and class names, and sign-in
 * options. The main constructor turns nulls into empty collections or defaults. It also computes
 * allScopes once, as the union of the base scopes and every per-API holder. Builder fills only the
 * account, required scopes, names and sign-in options, leaving the rest at defaults. sessionId is
 * the one field that can change after construction, through setSessionId.
 */
package common.internal;

import android.accounts.Account;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.OooOo00_2;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.util.VisibleForTesting;


import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import signin.SignInOptions;

@KeepForSdk
@VisibleForTesting
public final class ClientSettings {

    @Nullable public final Account account;

    /**
     * Unmodifiable view of the set that was passed in, or an empty set when null was passed.
     */
    public final Set<Scope> scopes;

    /**
     * Stored as given, or an empty map when null was passed.
     */
    public final Map<com.google.android.gms.common.api.OooO00o_2<?>, ScopeHolder> scopesByApi;

    @Nullable public final View viewForPopups;

    public final int gravityForPopups;

    public final String realClientPackageName;

    public final String realClientClassName;

    public final SignInOptions signInOptions;

    /**
     * Union computed at construction; later changes to the holders' sets are not reflected here.
     */
    public final Set<Scope> allScopes;

    @Nullable
    public Integer sessionId;

    @KeepForSdk
    public ClientSettings(@NonNull Account account, @NonNull Set<Scope> scopes, @NonNull Map<com.google.android.gms.common.api.OooO00o_2<?>, ScopeHolder> scopesByApi, int gravityForPopups, @Nullable View viewForPopups, @NonNull String realClientPackageName, @NonNull String realClientClassName, @Nullable SignInOptions signInOptions) {
        this(account, scopes, scopesByApi, gravityForPopups, viewForPopups, realClientPackageName, realClientClassName, signInOptions, false);
    }

    @NonNull
    @KeepForSdk
    public static ClientSettings createDefault(@NonNull Context context) {
        return new OooOo00_2.OooO00o_2(context).OooOOOo();
    }

    @NonNull
    @KeepForSdk
    public Set<Scope> getScopes() {
        return this.scopes;
    }

    @androidx.annotation.Nullable
    @KeepForSdk
    public Account getAccount() {
        return this.account;
    }

    @androidx.annotation.Nullable
    @Deprecated
    @KeepForSdk
    public String getAccountName() {
        // Returns null when no account was set.
        Account account = this.account;
        if (account != null) {
            return account.name;
        }
        return null;
    }

    @NonNull
    @KeepForSdk
    public Account getAccountOrDefault() {
        Account account = this.account;
        if (account != null) {
            return account;
        }
        // Without an account, each call builds a new placeholder Account of type com.google
        // instead of returning a shared instance.
        return new Account("<<default account>>", "com.google");
    }

    @NonNull
    @KeepForSdk
    public Set<Scope> getScopesForApi(@NonNull com.google.android.gms.common.api.OooO00o_2<?> api) {
        ScopeHolder scopeHolder = this.scopesByApi.get(api);
        // A missing or empty holder returns the shared unmodifiable base set; otherwise a new
        // mutable HashSet is returned. Example: base {A} and holder {B, A} give {A, B}.
        if (scopeHolder == null || scopeHolder.scopes.isEmpty()) {
            return this.scopes;
        }
        HashSet hashSet = new HashSet(this.scopes);
        hashSet.addAll(scopeHolder.scopes);
        return hashSet;
    }

    @NonNull
    @KeepForSdk
    public Set<Scope> getAllScopes() {
        return this.allScopes;
    }

    @KeepForSdk
    public int getGravityForPopups() {
        return this.gravityForPopups;
    }

    @NonNull
    @KeepForSdk
    public String getRealClientPackageName() {
        return this.realClientPackageName;
    }

    @androidx.annotation.Nullable
    @KeepForSdk
    public View getViewForPopups() {
        return this.viewForPopups;
    }

    @NonNull
    public final SignInOptions getSignInOptions() {
        return this.signInOptions;
    }

    @androidx.annotation.Nullable
    public final Integer getSessionId() {
        return this.sessionId;
    }

    @NonNull
    public final Map<com.google.android.gms.common.api.OooO00o_2<?>, ScopeHolder> getScopesByApi() {
        return this.scopesByApi;
    }

    @androidx.annotation.Nullable
    public final String getRealClientClassName() {
        return this.realClientClassName;
    }

    /**
     * Overwrites any earlier id, and no synchronization guards this field.
     */
    public final void setSessionId(@NonNull Integer num) {
        this.sessionId = num;
    }

    @KeepForSdk
    public static final class Builder {
        @Nullable public Account account;
        public ArraySet<Scope> scopes;
        public String realClientPackageName;
        public String realClientClassName;
        /**
         * Same default that the constructor substitutes for a null signInOptions.
         */
        public SignInOptions signInOptions = SignInOptions.DEFAULT_OPTIONS;

        @NonNull
        @KeepForSdk
        public ClientSettings build() {
            // Passes no per-API scopes, gravity 0 and no popup view. The builder's own scope set
            // is handed over and only wrapped, so scopes added to this builder after build appear
            // in the built getScopes but not in its allScopes; add all scopes first. If none were
            // added, scopes is null and becomes an empty set.
            return new ClientSettings(this.account, this.scopes, null, 0, null, this.realClientPackageName, this.realClientClassName, this.signInOptions, false);
        }

        @NonNull
        @KeepForSdk
        public Builder setRealClientPackageName(@NonNull String realClientPackageName) {
            this.realClientPackageName = realClientPackageName;
            return this;
        }

        @NonNull
        public final Builder addAllRequiredScopes(@NonNull Collection<Scope> collection) {
            // Created lazily, so a builder that never receives scopes passes null to build.
            if (this.scopes == null) {
                this.scopes = new ArraySet<>();
            }
            this.scopes.addAll(collection);
            return this;
        }

        @NonNull
        public final Builder setAccount(@Nullable Account account) {
            this.account = account;
            return this;
        }

        @NonNull
        public final Builder setRealClientClassName(@NonNull String realClientClassName) {
            this.realClientClassName = realClientClassName;
            return this;
        }
    }

    public ClientSettings(@Nullable Account account, @NonNull Set<Scope> scopes, @NonNull Map<com.google.android.gms.common.api.OooO00o_2<?>, ScopeHolder> scopesByApi, int gravityForPopups, @Nullable View viewForPopups, @NonNull String realClientPackageName, @NonNull String realClientClassName, @Nullable SignInOptions signInOptions, boolean flag) {
        this.account = account;
        // unmodifiableSet wraps rather than copies, so a caller can still change the set through
        // its own reference.
        this.scopes = scopes == null ? Collections.emptySet() : Collections.unmodifiableSet(scopes);
        if (scopesByApi == null) {
            scopesByApi = Collections.emptyMap();
        }
        this.scopesByApi = scopesByApi;
        this.viewForPopups = viewForPopups;
        this.gravityForPopups = gravityForPopups;
        this.realClientPackageName = realClientPackageName;
        this.realClientClassName = realClientClassName;
        // A null here becomes DEFAULT_OPTIONS, so getSignInOptions never returns null.
        this.signInOptions = signInOptions == null ? SignInOptions.DEFAULT_OPTIONS : signInOptions;
        // Union of the base scopes and every per-API scope
        HashSet hashSet = new HashSet(this.scopes);
        Iterator<ScopeHolder> it = scopesByApi.values().iterator();
        while (it.hasNext()) {
            // Example: scopes {A} with holders {B} and {A, C} give allScopes {A, B, C}, because
            // the HashSet collapses duplicates.
            hashSet.addAll(it.next().scopes);
        }
        this.allScopes = Collections.unmodifiableSet(hashSet);
    }
}
