/*
 * Callback pair marked to run on a worker thread: one receives an optional account accessor and an
 * optional scope set, the other a connection result.
 */
package api.client;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import com.google.android.gms.common.ConnectionResult;

import common.internal.AccountAccessor;

@WorkerThread
public interface AuthCallbacks {
    void onAuthorized(@Nullable AccountAccessor accountAccessor, @Nullable Set<Scope> set);

    void onResult(ConnectionResult connectionResult);
}
