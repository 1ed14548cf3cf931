/*
 * Bridges an auth flow to a client's callbacks for one ApiKey. onAuthorized stores the accessor
 * and scopes, and signIn forwards them to clientCallbacks.OooO0oo only when setConnected has run
 * and an accessor is present. A signIn that comes too early does nothing, so it must be repeated
 * later through triggerSignIn. Failures are sent to the client found under apiKey in the map from
 * OooO0o_2.Oooo00O. onConnectionResult defers its work by posting a ConnectionResultRunnable.
 */
package api.client;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.OooO0o_2;
import com.google.android.gms.common.api.internal.o00oO0o_2;

import java.util.Set;

import app.accountpicker.ConnectionResult;

import common.internal.AccountAccessor;
import common.internal.BaseServiceClient;

public final class SignInManager
        implements BaseServiceClient.ConnectionProgressCallback, AuthCallbacks {
    public final ApiKey<?> apiKey;
    public final OooO0o_2 handler;
    public final OooO00o_2.OooOO0_2 clientCallbacks;
    @Nullable
    public AccountAccessor accountAccessor = null;
    @Nullable
    public Set<Scope> scopes = null;
    public boolean connected = false;

    public SignInManager(OooO0o_2 handler, OooO00o_2.OooOO0_2 client, ApiKey apiKey) {
        this.handler = handler;
        this.clientCallbacks = client;
        this.apiKey = apiKey;
    }

    public static OooO00o_2.OooOO0_2 getClient(SignInManager manager) {
        return manager.clientCallbacks;
    }

    // The flag is ignored; the manager is always marked as connected
    public static void setConnected(SignInManager manager, boolean connected) {
        manager.connected = true;
    }

    public static ApiKey getApiKey(SignInManager manager) {
        return manager.apiKey;
    }

    public static void triggerSignIn(SignInManager manager) {
        manager.signIn();
    }

    @WorkerThread
    public final void signIn() {
        if ((!this.connected) || (this.accountAccessor == null)) {
            return;
        }
        // Scopes cannot be null here, because onAuthorized sets them only together with a non-null
        // accessor.
        this.clientCallbacks.OooO0oo(this.accountAccessor, this.scopes);
    }

    @Override
    @WorkerThread
    public final void onAuthorized(@Nullable AccountAccessor accessor, @Nullable Set<Scope> scopeSet) {
        if ((accessor != null) && (scopeSet != null)) {
            this.accountAccessor = accessor;
            this.scopes = scopeSet;
            signIn();
            return;
        }
        // A null accessor or scope set is logged with Log.wtf, using a new Exception for its stack
        // trace, and then reported as a ConnectionResult with code 4.
        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
        onResult(new ConnectionResult(4));
    }

    @Override
    @WorkerThread
    public final void onResult(ConnectionResult result) {
        // Looks up the client currently registered for this apiKey; if there is none, the result
        // is dropped.
        o00oO0o_2 client = (o00oO0o_2) OooO0o_2.Oooo00O(this.handler).get(this.apiKey);
        if (client != null) {
            client.Oooo0(result);
        }
    }

    @Override
    public final void onConnectionResult(@NonNull ConnectionResult result) {
        // Does not handle the result on the calling thread; it only posts a
        // ConnectionResultRunnable through OooO0o_2.OooOOoo(handler).
        OooO0o_2.OooOOoo(this.handler).post(new ConnectionResultRunnable(this, result));
    }
}
