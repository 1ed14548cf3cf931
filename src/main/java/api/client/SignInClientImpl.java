/*
 * Coordinates one sign-in client with caller-supplied AuthCallbacks. connect calls OooO0Oo on any
 * previous client, stamps clientSettings.sessionId, and builds a new client through
 * SIGN_IN_BUILDER with this object as both its connection and failure listener. It then either
 * posts ConnectedNotifyTask when there are no scopes or calls onSignInFinished. Sign-in responses
 * arrive on a binder thread and are posted to the handler as a ResultDeliverTask. signInClient and
 * callbacks stay null until connect runs, so the listener methods and handleSignInResponse depend
 * on connect having been called first.
 */
package api.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.BinderThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import app.accountpicker.ConnectionResult;

import common.internal.ClientSettings;
import common.internal.Preconditions2;
import common.internal.ResolveAccountResponse;

import signin.SignIn;
import signin.SignInListener;
import signin.SignInOptions;

import signin.internal.CardListResponse;
import signin.internal.SignInResponse;

public final class SignInClientImpl extends CardListResponse implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    
    public static final Api.AbstractClientBuilder<? extends SignInListener,SignInOptions> SIGN_IN_BUILDER = SignIn.CLIENT_BUILDER;
    
    public final Context context;
    public final Handler handler;
    public final ClientSettings clientSettings;
    public final Set<Scope> scopes;
    public final Api.AbstractClientBuilder<? extends SignInListener,SignInOptions> builder;
    
    /**
     * Replaced on every connect; the previous instance gets OooO0Oo first.
     */
    public SignInListener signInClient;
    public AuthCallbacks callbacks;
    
    @WorkerThread
    public SignInClientImpl(Context context, Handler handler, @NonNull ClientSettings clientSettings)
    {
        super(0);
        Api.AbstractClientBuilder<? extends SignInListener,SignInOptions> clientFactory = SignInClientImpl.SIGN_IN_BUILDER;
        this.context = context;
        this.handler = handler;
        this.clientSettings = Preconditions2.checkNotNull(clientSettings,
                "ClientSettings must not be null");
        // Read once at construction; an empty or null set makes connect skip onSignInFinished.
        this.scopes = clientSettings.scopes;
        builder = clientFactory;
    }
    
    public static AuthCallbacks getCallbacks(SignInClientImpl signInClientImpl)
    {
        return signInClientImpl.callbacks;
    }
    
    /**
     * Checks two levels of success: the outer result, then the resolve-account result inside it.
     * Only when both succeed is onAuthorized called with the account accessor and scopes;
     * otherwise onResult gets whichever result failed. Every path calls OooO0Oo once, and the
     * early return keeps the inner-failure path from calling it twice.
     */
    public static void handleSignInResponse(SignInClientImpl client, SignInResponse signInResponse)
    {
        ConnectionResult connectionResult = signInResponse.connectionResult;
        if (connectionResult.isSuccess())
        {
            ResolveAccountResponse resolveAccountResponse = Preconditions2.checkNotNull(signInResponse.resolveAccountResponse);
            ConnectionResult connectionResult2 = resolveAccountResponse.connectionResult;
            if (!connectionResult2.isSuccess())
            {
                String valueOf2 = String.valueOf(connectionResult2);
                // 48 is the length of the fixed prefix appended next, so the buffer fits the whole
                // message without growing.
                StringBuilder sb2 = new StringBuilder(valueOf2.length() + 48);
                sb2.append("Sign-in succeeded with resolve account failure: ");
                sb2.append(valueOf2);
                // The new Exception only adds a stack trace to the log entry; nothing is thrown.
                Log.wtf("SignInCoordinator", sb2.toString(), new Exception());
                client.callbacks.onResult(connectionResult2);
                client.signInClient.OooO0Oo();
                return;
            }
            client.callbacks.onAuthorized(resolveAccountResponse.getAccountAccessor(), client.scopes);
        }
        else
        {
            client.callbacks.onResult(connectionResult);
        }
        client.signInClient.OooO0Oo();
    }
    
    @Override
    @WorkerThread
    public final void onConnected(@Nullable Bundle bundle)
    {
        this.signInClient.onSignInComplete(this);
    }
    
    @Override
    @WorkerThread
    public final void onConnectionSuspended(int i)
    {
        // Suspension only calls OooO0Oo on the client; the callbacks are not told.
        this.signInClient.OooO0Oo();
    }
    
    @Override
    @WorkerThread
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult)
    {
        this.callbacks.onResult(connectionResult);
    }
    
    @Override
    @BinderThread
    public final void onSignInResponse(SignInResponse signInResponse)
    {
        // Posting moves result handling off the binder thread onto the handler's looper, the same
        // looper the client was built with.
        this.handler.post(new ResultDeliverTask(this, signInResponse));
    }
    
    public final void disconnect()
    {
        Api.Client client = this.signInClient;
        // Does nothing when connect has not yet built a client.
        if (client != null)
        {
            client.OooO0Oo();
        }
    }
    
    @WorkerThread
    public final void connect(AuthCallbacks callbacks)
    {
        Api.Client client = this.signInClient;
        if (client != null)
        {
            client.OooO0Oo();
        }
        // The identity hash of this coordinator ties the settings to the current session.
        this.clientSettings.sessionId = System.identityHashCode(this);
        Api.AbstractClientBuilder<? extends SignInListener,SignInOptions> abstractClientBuilder = this.builder;
        Context context = this.context;
        Looper looper = this.handler.getLooper();
        ClientSettings clientSettings = this.clientSettings;
        // The handler's looper is the one passed to the builder.
        this.signInClient = (SignInListener) abstractClientBuilder.buildClient(context, looper, clientSettings, clientSettings.signInOptions, this, this);
        this.callbacks = callbacks;
        Set<Scope> set = this.scopes;
        // With no scopes there is nothing to sign in for, so connection is reported through a
        // posted task instead.
        if (set == null || set.isEmpty())
        {
            this.handler.post(new ConnectedNotifyTask(this));
        }
        else
        {
            this.signInClient.onSignInFinished();
        }
    }

}
