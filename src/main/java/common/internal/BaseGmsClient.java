/*
 * Base for clients that reach a remote service through the BaseServiceClient parent and carry the
 * account and scopes taken from a ClientSettings. Every constructor ends in one of two super
 * calls, then stores the settings, its account and the validated allScopes. Scope validation runs
 * once, inside the constructor: expandScopes may narrow the requested set but may never add to it.
 * getScopes reports the stored scopes only when requiresAccount is true, while getRequiredScopes
 * returns them unconditionally.
 */
package common.internal;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.OooOo00_2;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;

import api.client.ConnectionCallbacks3;
import api.client.ConnectionResultHandler;
import app.accountpicker.Feature;
import app.accountpicker.GoogleApiAvailability;

@KeepForSdk
public abstract class BaseGmsClient<T extends IInterface> extends BaseServiceClient<T> implements com.google.android.gms.common.api.OooO00o_2.OooOO0_2, ConnectionStatus {
    @Nullable public static volatile Executor defaultExecutor;

    @Nullable public final Account account;
    public final ClientSettings clientSettings;
    /**
     * Result of validateScopes on the settings' allScopes, fixed at construction.
     */
    public final Set<Scope> scopes;

    @KeepForSdk
    @VisibleForTesting
    public BaseGmsClient(@NonNull Context context, @NonNull Handler handler, int i, @NonNull ClientSettings clientSettings2) {
        super(context, handler, ServiceConnectionManager.getInstance(context), GoogleApiAvailability.getInstance3(), i, null, null);
        this.clientSettings = Preconditions2.checkNotNull(clientSettings2);
        this.account = clientSettings2.account;
        this.scopes = validateScopes(clientSettings2.allScopes);
    }

    // Rejects any scope added by expandScopes that was not in the requested set
    public final Set<Scope> validateScopes(@NonNull Set<Scope> scopes) {
        // expandScopes can be overridden and runs from the constructor before any subclass field
        // initializers, so an override must not read subclass state.
        Set<Scope> scopesN = expandScopes(scopes);
        Iterator<Scope> it = scopesN.iterator();
        while (it.hasNext()) {
            // Example: requested {A, B}; an expansion to {A} passes and {A} is returned, while {A,
            // B, C} throws on reaching C.
            if (!scopes.contains(it.next())) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        return scopesN;
    }

    @KeepForSdk
    public BaseGmsClient(@NonNull Context context, @NonNull Looper looper, int i, @NonNull ClientSettings clientSettings2) {
        this(context, looper, ServiceConnectionManager.getInstance(context), GoogleApiAvailability.getInstance3(), i, clientSettings2, null, null);
    }

    @Override
    @NonNull
    @KeepForSdk
    public Feature[] getAvailableFeatures2() {
        // A fresh empty array per call, so no features are advertised unless a subclass overrides
        // this.
        return new Feature[0];
    }

    @Override
    @NonNull
    @KeepForSdk
    public Set<Scope> getScopes() {
        // A client that needs no account reports no scopes even when this.scopes is non-empty;
        // requiresAccount comes from the parent class.
        return requiresAccount() ? this.scopes : Collections.emptySet();
    }

    @Override
    @Nullable
    public final Account getAccount() {
        return this.account;
    }

    @Override
    @Nullable
    public final Executor getExecutor() {
        // This final override always supplies no executor.
        return null;
    }

    @Override
    @NonNull
    @KeepForSdk
    public final Set<Scope> getRequiredScopes() {
        return this.scopes;
    }

    @NonNull
    @KeepForSdk
    public Set<Scope> expandScopes(@NonNull Set<Scope> scopes) {
        // Identity by default, which always passes validateScopes; an override may return only a
        // subset of its argument.
        return scopes;
    }

    @NonNull
    @KeepForSdk
    public final ClientSettings getClientSettings() {
        return this.clientSettings;
    }

    @KeepForSdk
    public BaseGmsClient(@NonNull Context context, @NonNull Looper looper, int i, @NonNull ClientSettings clientSettings2, @NonNull ConnectionCallbacks3 connectionCallbacks, @NonNull ConnectionResultHandler connectionFailedListener) {
        // Both callback arguments are null-checked here, so this path always hands forwarders to
        // the parent.
        this(context, looper, ServiceConnectionManager.getInstance(context), GoogleApiAvailability.getInstance3(), i, clientSettings2, Preconditions2.checkNotNull(connectionCallbacks), Preconditions2.checkNotNull(connectionFailedListener));
    }

    @VisibleForTesting
    public BaseGmsClient(@NonNull Context context, @NonNull Looper looper, @NonNull ServiceConnectionManager serviceConnectionManager, @NonNull GoogleApiAvailability googleApiAvailabilityLight, int i, @NonNull ClientSettings clientSettings2, @Nullable ConnectionCallbacks3 connectionCallbacks, @Nullable ConnectionResultHandler connectionFailedListener) {
        // Each listener is wrapped in a forwarder only when present, and null stays null so the
        // parent gets no callback. A null clientSettings2 fails here with NullPointerException
        // when realClientClassName is read.
        super(context, looper, serviceConnectionManager, googleApiAvailabilityLight, i, connectionCallbacks == null ? null : new ConnectionCallbacksForwarder(connectionCallbacks), connectionFailedListener == null ? null : new ConnectionFailedForwarder(connectionFailedListener), clientSettings2.realClientClassName);
        this.clientSettings = clientSettings2;
        this.account = clientSettings2.account;
        this.scopes = validateScopes(clientSettings2.allScopes);
    }

    @Deprecated
    @KeepForSdk
    public BaseGmsClient(@NonNull Context context, @NonNull Looper looper, int i, @NonNull ClientSettings clientSettings2, @NonNull OooOo00_2.OooO0O0_2 connectionCallbacks, @NonNull OooOo00_2.OooO0OO_2 connectionFailedListener) {
        // The casts succeed only if the old-style listeners also implement ConnectionCallbacks3
        // and ConnectionResultHandler; otherwise a ClassCastException is thrown.
        this(context, looper, i, clientSettings2, (ConnectionCallbacks3) connectionCallbacks, (ConnectionResultHandler) connectionFailedListener);
    }
}
