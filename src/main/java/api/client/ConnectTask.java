/*
 * Checks whether the clients in a requirement map are available, using codes from an
 * ErrorCodeCache where 0 means available. If the check fails, it posts a FailureNotifyTask and
 * stops. Otherwise it may tell the sign-in listener that sign-in has finished. It then connects
 * each client, or posts a FailureTask for a client whose own code is non-zero. Tasks are handed to
 * apiManager.OooO00o.OooOo0, so they run later rather than inside execute.
 */
package api.client;

import androidx.annotation.WorkerThread;

import javax.annotation.concurrent.GuardedBy;

import app.accountpicker.ConnectionResult;
import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.internal.o000oOoO_2;

import common.internal.BaseServiceClient;
import common.internal.ErrorCodeCache;

import java.util.ArrayList;
import java.util.Map;

import signin.SignInListener;

/**
 * Checks the availability of the clients, then either reports the failure or connects each
 * client.
 */
public final class ConnectTask extends LockedRunnable {
  public final o000oOoO_2 apiManager;

  /**
   * Each key maps to the ClientRequirement that is passed to that key's OooOO0 as its progress
   * callback.
   */
  public final Map<OooO00o_2.OooOO0_2, ClientRequirement> requirements;

  public ConnectTask(o000oOoO_2 apiManager, Map<OooO00o_2.OooOO0_2, ClientRequirement> clients) {
    super(apiManager, null);
    this.apiManager = apiManager;
    this.requirements = clients;
  }

  @WorkerThread
  @GuardedBy("mLock")
  @Override
  public final void execute() {
    ErrorCodeCache errorCodeCache = new ErrorCodeCache(this.apiManager.OooO0Oo);
    ArrayList<OooO00o_2.OooOO0_2> keys = new ArrayList<>();
    ArrayList<OooO00o_2.OooOO0_2> otherKeys = new ArrayList<>();
    // Keys go into keys when OooOOO0() holds and the requirement is not optional; all other keys
    // go into otherKeys.
    for (OooO00o_2.OooOO0_2 key : requirements.keySet()) {
      if (key.OooOOO0() && !requirements.get(key).optional) {
        keys.add(key);
        continue;
      }
      otherKeys.add(key);
    }
    boolean empty = keys.isEmpty();
    // Only a code of 0 counts as available; any other value left here after the checks is reported
    // as the failure code.
    int resolvedErrorCode = -1;
    int index = 0;
    if (empty) {
      // Without such clients, stop at the first other client that is available.
      int size = otherKeys.size();
      // Stops at the first code of 0, so one available client is enough. If none is 0, the last
      // client's code is kept: codes 2 then 0 give 0, and codes 2 then 3 give 3.
      do {
        if (index >= size) {
          break;
        }
        OooO00o_2.OooOO0_2 client = otherKeys.get(index);
        resolvedErrorCode = errorCodeCache.resolveErrorCode(this.apiManager.OooO0OO, client);
        index++;
      } while (resolvedErrorCode != 0);
    } else {
      // Stop at the first client that is not available.
      int size = keys.size();
      // Stops at the first non-zero code, so every one of these clients must be available. Codes
      // 0, 0, 2 stop at the third client with code 2.
      while (index < size) {
        OooO00o_2.OooOO0_2 client = keys.get(index);
        resolvedErrorCode = errorCodeCache.resolveErrorCode(this.apiManager.OooO0OO, client);
        index++;
        if (resolvedErrorCode != 0) {
          break;
        }
      }
    }

    if (resolvedErrorCode != 0) {
      ConnectionResult connectionResult = new ConnectionResult(resolvedErrorCode, null);
      o000oOoO_2 apiManager = this.apiManager;
      // The failure is posted as a task that calls apiManager.OooOO0o with this result, and no
      // client is connected.
      apiManager.OooO00o.OooOo0(new FailureNotifyTask(this, apiManager, connectionResult));
      return;
    }
    o000oOoO_2 apiManager = this.apiManager;
    // Runs before any client is connected, and only when OooOOO0 is set and a listener exists.
    if (apiManager.OooOOO0) {
      SignInListener signInListener = apiManager.OooOO0O;
      if (signInListener != null) {
        signInListener.onSignInFinished();
      }
    }

    for (OooO00o_2.OooOO0_2 clientKey : requirements.keySet()) {
      BaseServiceClient.ConnectionProgressCallback callback = requirements.get(clientKey);
      // This is a second pass over every key. A key with OooOOO0() true and a non-zero code gets a
      // FailureTask, which reports code 16, instead of being connected.
      if (clientKey.OooOOO0() && errorCodeCache.resolveErrorCode(this.apiManager.OooO0OO, clientKey) != 0) {
        o000oOoO_2 apiManager2 = this.apiManager;
        apiManager2.OooO00o.OooOo0(new FailureTask(this, apiManager2, callback));
        continue;
      }
      clientKey.OooOO0(callback);
    }
  }
}
