/*
 * Shares one ConnectionRecord per ConnectionKey among all callers. The map is only touched while
 * holding its own monitor. bind creates and binds a record on first use, or attaches the caller to
 * an existing one. unbind detaches the caller; when none remain, it posts a delayed message (what
 * 0, obj key) to a handler driven by SupervisorCallback. A later bind of the same key instance
 * cancels that message. The static getters expose fields to other classes.
 */
package common.internal;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.common.CallbackHandler;

import java.util.HashMap;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

import common.internal.service.ServiceBinder;

public final class ServiceConnectionManager2 extends ServiceConnectionManager {
  /**
   * Holds one record per key; bind, unbind and resetHandler all lock on this map itself.
   */
  @GuardedBy("connectionStatus")
  public final HashMap<ConnectionKey, ConnectionRecord> connections = new HashMap<>();

  public final Context appContext;
  /**
   * Kept volatile because resetHandler swaps it, so the unlocked static getter still sees the
   * newest handler.
   */
  public volatile Handler handler;

  public final SupervisorCallback handlerCallback;
  public final ServiceBinder tracker;
  public final long unbindDelayMs;
  public final long connectionTimeoutMs;

  public ServiceConnectionManager2(Context appContext, Looper looper) {
    super(0);
    this.handlerCallback = new SupervisorCallback(this, null);
    this.appContext = appContext.getApplicationContext();
    this.handler = new CallbackHandler(looper, this.handlerCallback, 0);
    this.tracker = ServiceBinder.getInstance();
    // The delay between the last unbind and the posted message is 5 s; the connection timeout of
    // 300000 ms (5 min) is only exposed through the getter here.
    this.unbindDelayMs = 5000L;
    this.connectionTimeoutMs = 300000L;
  }

  public static long getConnectionTimeoutMs(ServiceConnectionManager2 manager) {
    return manager.connectionTimeoutMs;
  }

  public static Handler getHandler(ServiceConnectionManager2 manager) {
    return manager.handler;
  }

  public static Context getAppContext(ServiceConnectionManager2 manager) {
    return manager.appContext;
  }

  public static ServiceBinder getTracker(ServiceConnectionManager2 manager) {
    return manager.tracker;
  }

  public static HashMap getConnections(ServiceConnectionManager2 manager) {
    return manager.connections;
  }

  @Override
  public final boolean bind(ConnectionKey serviceConfig, ServiceConnection serviceConnection, String callerTag, @Nullable Executor executor) {
    Preconditions2.checkNotNull(serviceConnection, "ServiceConnection must not be null");
    synchronized(this.connections) {
      ConnectionRecord connectionStatus = this.connections.get(serviceConfig);
      if (connectionStatus == null) {
        connectionStatus = new ConnectionRecord(this, serviceConfig);
        connectionStatus.addCallback(serviceConnection, serviceConnection, callerTag);
        // The new record is put in the map whatever bind returns, and its bound flag is what the
        // caller gets back.
        connectionStatus.bind(callerTag, executor);
        this.connections.put(serviceConfig, connectionStatus);
      } else {
        // Drops a pending what-0 message whose obj is this exact key instance, because Handler
        // matches obj by identity; this keeps a scheduled unbind from firing on a reused record.
        this.handler.removeMessages(0, serviceConfig);
        // Registering the same ServiceConnection twice for one key is refused with an exception.
        if (connectionStatus.callbacks.containsKey(serviceConnection)) {
          String configString = serviceConfig.toString();
          throw new IllegalStateException((new StringBuilder(81 + configString.length())).append("Trying to bind a GmsServiceConnection that was already connected before.  config=").append(configString).toString());
        }

        connectionStatus.addCallback(serviceConnection, serviceConnection, callerTag);
        // In state 1 the caller gets onServiceConnected at once with the stored component and
        // binder; state 2 starts binding again; any other state only registers the callback.
        switch(connectionStatus.state) {
          case 1:
            serviceConnection.onServiceConnected(connectionStatus.componentName, connectionStatus.binder);
            break;
          case 2:
            connectionStatus.bind(callerTag, executor);
        }
      }

      return connectionStatus.bound;
    }
  }

  @Override
  public final void unbind(ConnectionKey serviceConfig, ServiceConnection serviceConnection, String callerTag) {
    Preconditions2.checkNotNull(serviceConnection, "ServiceConnection must not be null");
    synchronized(this.connections) {
      ConnectionRecord connectionStatus = this.connections.get(serviceConfig);
      // Unknown keys and connections that were never registered both throw instead of being
      // ignored.
      if (connectionStatus == null) {
        String configString = serviceConfig.toString();
        throw new IllegalStateException((new StringBuilder(50 + configString.length())).append("Nonexistent connection status for service config: ").append(configString).toString());
      } else if (!connectionStatus.callbacks.containsKey(serviceConnection)) {
        String configString = serviceConfig.toString();
        throw new IllegalStateException((new StringBuilder(76 + configString.length())).append("Trying to unbind a GmsServiceConnection  that was not bound before.  config=").append(configString).toString());
      } else {
        connectionStatus.removeCallback(serviceConnection, callerTag);
        if (connectionStatus.callbacks.isEmpty()) {
          // The record stays in the map; only the delayed message with the key is queued, after
          // unbindDelayMs.
          this.handler.sendMessageDelayed(this.handler.obtainMessage(0, serviceConfig), this.unbindDelayMs);
        }

      }
    }
  }

  /**
   * The swap happens under the map lock, so a concurrent bind or unbind posts to one handler
   * throughout; messages already queued on the old handler stay there.
   */
  public final void resetHandler(Looper looper) {
    synchronized(this.connections) {
      this.handler = new CallbackHandler(looper, this.handlerCallback, 0);
    }
  }
}
