package common.internal;

import static common.internal.Preconditions.checkArgument;
import static common.internal.Preconditions.checkNotNull;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.OooOOO0_2;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.util.VisibleForTesting;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.concurrent.GuardedBy;

import app.accountpicker.ConnectionResult;
import app.accountpicker.Feature;
import app.accountpicker.PlayServicesAvailability;

/**
 * An abstract implementation of ServiceClient that handles connected, disconnect and providing
 * error codes.
 *
 * @param <T> The service interface type.
 */
@KeepForSdk
public abstract class BaseServiceClient<T extends IInterface> {

  /** Callbacks notified of the result of a connection attempt. */
  @NonNull
  @VisibleForTesting
  public ConnectionProgressCallback connectionProgressCallback;

  @Nullable public final String logTag;

  /** Constants for mConnectState. States 2 (remote connecting) and 3 (local connecting) are used as literals. */
  /** Disconnected state. */
  @KeepForSdk public static final int STATE_DISCONNECTED = 1;
  /** Connected state. */
  @KeepForSdk public static final int STATE_CONNECTED = 4;

  /** Disconnecting state. */
  @KeepForSdk public static final int STATE_DISCONNECTING = 5;
  public static final Feature[] EMPTY_FEATURES = new Feature[0];

  /** Key of the pending intent. */
  @NonNull @KeepForSdk public static final String KEY_PENDING_INTENT = "pendingIntent";

  @Nullable
  @GuardedBy("mLock")
  public T service;

  @Nullable
  @GuardedBy("mLock")
  public ConnectionServiceConnection serviceConnection;

  @Nullable public volatile String callingPackage;

  /**
   * The generation of the connection attempts. It is passed with the handler messages so that
   * messages belonging to an older connection can be told apart.
   */
  @VisibleForTesting @NonNull public AtomicInteger connectionGeneration;

  @VisibleForTesting public ServiceIdentity currentEndpoint;

  @GuardedBy("mLock")
  public int connectState = STATE_DISCONNECTED;

  /** Set when the client was disconnected while connecting locally. */
  public boolean localConnectionFailed = false;

  /**
   * 0 means never connected; dump() prints the time only when it is above 0.
   */
  public long lastConnectedTime;

  public long lastSuspendedTime;

  public int lastSuspendedCause;

  public long lastFailedTime;

  @Nullable
  @GuardedBy("mServiceBrokerLock")
  public IGmsServiceBroker serviceBroker;

  public final Looper looper;

  public final ConnectionSupervisor connectionSupervisor;

  public final PlayServicesAvailability apiAvailability;

  public final int clientVersion;

  public final Context context;

  public final Handler handler;

  @NonNull
  @KeepForSdk
  public static final String[] SERVICE_NAMES =
      new String[] {"service_esmobile", "service_googleme"};

  public final Object stateLock = new Object();

  public final Object brokerLock = new Object();

  public final ArrayList<ApiCallbackBase<?>> pendingRequests = new ArrayList<>();

  @Nullable public volatile ServiceConnectionInfo serviceResponse = null;

  public int lastFailedStatus;

  @Nullable public final ConnectionCallbacks connectionCallbacks;

  @Nullable public final ConnectionFailedListener connectionFailedListener;

  @Nullable public ConnectionResult connectionResult = null;

  @Nullable public volatile String remoteInstanceId = null;

  /**
   * @param context The context to use for the service.
   * @param looper The looper to use when invoking callbacks.
   * @param connectionSupervisor An interface used to establish a service connection.
   * @param apiAvailability Checker for API availability.
   * @param clientVersion The version of the client.
   * @param connectionCallbacks The callbacks to be invoked when connections events occur.
   * @param connectionFailedListener The callbacks to be invoked when there was an error connecting.
   * @param logTag Log tag used for debugging.
   */
  @VisibleForTesting
  @KeepForSdk
  public BaseServiceClient(
      @NonNull final Context context,
      @NonNull final Looper looper,
      @NonNull final ConnectionSupervisor connectionSupervisor,
      @NonNull final PlayServicesAvailability apiAvailability,
      final int clientVersion,
      @Nullable final ConnectionCallbacks connectionCallbacks,
      @Nullable final ConnectionFailedListener connectionFailedListener,
      @Nullable final String logTag) {
    // The generation starts at 0 and only ever increases.
    connectionGeneration = new AtomicInteger(0);
    checkNotNull(context, "Context must not be null");
    this.context = context;
    checkNotNull(looper, "Looper must not be null");
    this.looper = looper;
    checkNotNull(connectionSupervisor, "Supervisor must not be null");
    this.connectionSupervisor = connectionSupervisor;
    checkNotNull(apiAvailability, "API availability must not be null");
    this.apiAvailability = apiAvailability;
    // Connection messages of this client are handled on the given looper.
    this.handler = new ConnectionHandler(this, looper);
    this.clientVersion = clientVersion;
    this.connectionCallbacks = connectionCallbacks;
    this.connectionFailedListener = connectionFailedListener;
    this.logTag = logTag;
  }

  /**
   * Creates a client using the shared connection supervisor and availability checker.
   *
   * @param context The context to use for the service.
   * @param looper The looper to use when invoking callbacks.
   * @param clientVersion The version of the client.
   * @param connectionCallbacks The callbacks to be invoked when connections events occur.
   * @param connectionFailedListener The callbacks to be invoked when there was an error connecting.
   * @param logTag Log tag used for debugging.
   */
  @KeepForSdk
  public BaseServiceClient(
      @NonNull final Context context,
      @NonNull final Looper looper,
      final int clientVersion,
      @Nullable final ConnectionCallbacks connectionCallbacks,
      @Nullable final ConnectionFailedListener connectionFailedListener,
      @Nullable final String logTag) {
    // Callbacks and listener go through checkNotNull here, so unlike the other constructors this
    // one is not meant to take null for them.
    this(
        context,
        looper,
        ConnectionSupervisor.getInstance(context),
        PlayServicesAvailability.getInstance(),
        clientVersion,
        checkNotNull(connectionCallbacks),
        checkNotNull(connectionFailedListener),
        logTag);
  }

  /**
   * Creates a client that posts its messages to the given handler.
   *
   * @param context The context to use for the service.
   * @param handler The handler that receives the connection messages.
   * @param connectionSupervisor An interface used to establish a service connection.
   * @param apiAvailability Checker for API availability.
   * @param clientVersion The version of the client.
   * @param connectionCallbacks The callbacks to be invoked when connections events occur.
   * @param connectionFailedListener The callbacks to be invoked when there was an error connecting.
   */
  @KeepForSdk
  @VisibleForTesting
  public BaseServiceClient(
      @NonNull final Context context,
      @NonNull final Handler handler,
      @NonNull final ConnectionSupervisor connectionSupervisor,
      @NonNull final PlayServicesAvailability apiAvailability,
      final int clientVersion,
      @Nullable final ConnectionCallbacks connectionCallbacks,
      @Nullable final ConnectionFailedListener connectionFailedListener) {
    connectionGeneration = new AtomicInteger(0);
    checkNotNull(context, "Context must not be null");
    this.context = context;
    checkNotNull(handler, "Handler must not be null");
    this.handler = handler;
    // The looper is taken from the handler so getLooper() matches the thread that handles
    // messages.
    looper = handler.getLooper();
    checkNotNull(connectionSupervisor, "Supervisor must not be null");
    this.connectionSupervisor = connectionSupervisor;
    checkNotNull(apiAvailability, "API availability must not be null");
    this.apiAvailability = apiAvailability;
    this.clientVersion = clientVersion;
    this.connectionCallbacks = connectionCallbacks;
    this.connectionFailedListener = connectionFailedListener;
    // No tag is taken here, so getLogTag() falls back to the context class name.
    this.logTag = null;
  }

  public static ConnectionResult getConnectionResult(BaseServiceClient client) {
    return client.connectionResult;
  }

  public static ConnectionCallbacks getConnectionCallbacks(BaseServiceClient client) {
    return client.connectionCallbacks;
  }

  public static ConnectionFailedListener getConnectionFailedListener(BaseServiceClient client) {
    return client.connectionFailedListener;
  }

  public static Object getBrokerLock(BaseServiceClient client) {
    return client.brokerLock;
  }

  public static void setConnectionResult(BaseServiceClient client, ConnectionResult connectionResult) {
    client.connectionResult = connectionResult;
  }

  public static ArrayList getPendingRequests(BaseServiceClient client) {
    return client.pendingRequests;
  }

  public static void setServiceBroker(BaseServiceClient client, IGmsServiceBroker serviceBroker) {
    client.serviceBroker = serviceBroker;
  }

  /** Moves the client to the given state without a service; the passed service is ignored. */
  public static void setStateNoService(BaseServiceClient client, int state, IInterface service) {
    client.setState(state, null);
  }

  public static boolean isLocalConnectionFailed(BaseServiceClient client) {
    return client.localConnectionFailed;
  }

  /** Moves the client to {@code newState} only if it is currently in {@code expectedState}. */
  public static boolean setStateIfCurrent(
      BaseServiceClient client, int expectedState, int newState, IInterface service) {
    boolean changed;
    // The comparison and the transition happen under one hold of stateLock, so no other transition
    // can slip in between them.
    synchronized (client.stateLock) {
      if (client.connectState != expectedState) {
        changed = false;
      } else {
        client.setState(newState, service);
        changed = true;
      }
    }
    return changed;
  }

  /** Returns whether the service can be reached in this process through the local start action. */
  public static boolean canConnectLocally(BaseServiceClient client) {
    boolean failed = client.localConnectionFailed;
    boolean result = false;
    // Local connection needs three things: no earlier local failure, a non-empty descriptor and a
    // non-empty local start action. The descriptor must also name a class this process can load.
    if (!failed
        && !TextUtils.isEmpty(client.getServiceDescriptor())
        && !TextUtils.isEmpty(client.getLocalStartServiceAction())) {
      try {
        Class.forName(client.getServiceDescriptor());
        result = true;
      } catch (ClassNotFoundException e) {
        // The service class is not available locally.
      }
    }
    return result;
  }

  public static void handleServiceResponse(BaseServiceClient client, ServiceConnectionInfo response) {
    client.serviceResponse = response;
    // Only clients that use remote auth pass the telemetry settings on. A response without a
    // telemetry configuration sets null.
    if (client.usesRemoteAuth()) {
      ConnectionTelemetryConfiguration telemetryConfiguration = response.telemetryConfiguration;
      TelemetryConfigManager.getInstance()
          .setConfiguration(
              telemetryConfiguration == null
                  ? null
                  : telemetryConfiguration.rootTelemetryConfiguration);
    }
  }

  /** Posts a disconnect message; a local connection attempt is marked as failed. */
  public static void sendDisconnectMessage(BaseServiceClient client, int cause) {
    // Only the state read is locked. The state can change before the message is posted.
    int state;
    synchronized (client.stateLock) {
      state = client.connectState;
    }
    int what;
    // A disconnect during local connecting (state 3) sets localConnectionFailed. After that
    // canConnectLocally always returns false, and the message uses what 5 instead of 4.
    if (state == 3) {
      client.localConnectionFailed = true;
      what = 5;
    } else {
      what = 4;
    }
    Handler handler = client.handler;
    // arg1 carries the current generation and arg2 the fixed code 16.
    handler.sendMessage(handler.obtainMessage(what, client.connectionGeneration.get(), 16));
  }

  /**
   * Returns the name of interface descriptor for the service.
   *
   * @return the service descriptor.
   */
  @KeepForSdk
  @NonNull
  public abstract String getServiceDescriptor();

  /**
   * Returns the name of the action used to start the service.
   *
   * @return the start service action.
   */
  @KeepForSdk
  @NonNull
  public abstract String getStartServiceAction();

  /** Defaults to {@code false}. */
  @KeepForSdk
  public boolean usesLocalAccount() {
    return false;
  }

  /**
   * @return {@code true} if the account returned by {@link #getAccount()} is sent with the service
   *     request when no account is required.
   */
  @KeepForSdk
  public boolean usesAccountFromClient() {
    return false;
  }

  /**
   * Sets a remote instance id and disconnects the client.
   *
   * @param id the value to store.
   */
  @KeepForSdk
  public void setRemoteInstanceId(@NonNull final String id) {
    // Storing the id disconnects the client, so it takes effect only on the next connect.
    remoteInstanceId = id;
    disconnect2();
  }

  /** @param connectionProgressCallback The callbacks to be invoked when connection events occur. */
  @KeepForSdk
  public void connect(@NonNull ConnectionProgressCallback connectionProgressCallback) {
    checkNotNull(connectionProgressCallback, "Connection progress callbacks cannot be null.");
    this.connectionProgressCallback = connectionProgressCallback;
    // Every connection attempt starts as remote connecting (state 2). State 3 is only reached
    // through other transitions.
    setState(2, null); // remote connecting
  }

  /**
   * Get the package name of the service the client is connected to.
   *
   * @return The package name of the service.
   * @throws RuntimeException if the client is not connected to the service.
   */
  @NonNull
  @KeepForSdk
  public String getConnectedServiceName() {
    // Both a connected state and a known endpoint are required. Otherwise this throws instead of
    // returning null.
    if (isConnected() && currentEndpoint != null) {
      return currentEndpoint.packageName;
    }
    throw new RuntimeException("Failed to connect when checking package");
  }

  /**
   * Returns {@code true} if a valid account is necessary to connect to this service.
   *
   * <p>Defaults to {@code false}.
   *
   * @return Whether a valid account must be set prior to connecting to this service.
   */
  @KeepForSdk
  public boolean requiresAccount() {
    return false;
  }

  /**
   * Returns {@code true} if the client supports connecting to a GmsCore service.
   *
   * <p>Defaults to {@code true}.
   *
   * @return whether the client can use the GmsCore API to connect to a remote service.
   */
  @KeepForSdk
  public boolean supportsRemoteService() {
    return true;
  }

  /**
   * Returns the binder of the service broker, or null if there is none.
   *
   * @return The binder of the service broker, or null.
   */
  @Nullable
  @KeepForSdk
  public IBinder getServiceBinder() {
    synchronized (brokerLock) {
      return serviceBroker == null ? null : serviceBroker.asBinder();
    }
  }

  /** @param task The task to run. */
  @KeepForSdk
  public void executeTask(@NonNull final Task task) {
    // Runs the task at once on the calling thread; nothing is posted to the handler.
    task.run();
  }

  /**
   * If the client is connected, returns true. If not, returns false
   *
   * @return true if the client is connected to the service otherwise, false
   */
  @KeepForSdk
  public boolean isConnected() {
    synchronized (stateLock) {
      return connectState == STATE_CONNECTED;
    }
  }

  /** @return extra connection hints; {@code null} by default. */
  @Nullable
  @KeepForSdk
  public Bundle getConnectionHints() {
    return null;
  }

  /** @return true if the client is trying to establish a connection otherwise, false */
  @KeepForSdk
  public boolean isConnecting() {
    synchronized (stateLock) {
      // 2: remote connecting, 3: local connecting
      return connectState == 2 || connectState == 3;
    }
  }

  /**
   * Returns {@code true} if the client has received a response from the service.
   *
   * @return whether the client has already received a response from the server.
   */
  @KeepForSdk
  public boolean hasServiceResponse() {
    return serviceResponse != null;
  }

  /**
   * Called each time the client connects to the service.
   *
   * @param service The service.
   */
  @KeepForSdk
  @CallSuper
  public void onConnectedService(@NonNull final T service) {
    // override if needed
    lastConnectedTime = System.currentTimeMillis();
  }

  /** @return true if the minimum apk version supports the newer service request. */
  @KeepForSdk
  public boolean supportsGetServiceRequestV2() {
    // The newer request form is used only when the minimum apk version is at least 211700000. With
    // the default getMinApkVersion(), that depends on PlayServicesAvailability.CLIENT_VERSION.
    return getMinApkVersion() >= 211700000;
  }

  /** @return The features running in the service. */
  @Nullable
  @KeepForSdk
  public final Feature[] getAvailableFeatures() {
    // The volatile response is read once, so the null check and the return see the same object.
    final ServiceConnectionInfo response = serviceResponse;
    if (response == null) {
      return null;
    }

    return response.features;
  }

  /** @return The telemetry configuration of the service response, or null. */
  @Nullable
  @KeepForSdk
  public ConnectionTelemetryConfiguration getTelemetryConfiguration() {
    final ServiceConnectionInfo response = serviceResponse;
    if (response == null) {
      return null;
    }

    return response.telemetryConfiguration;
  }

  /** @return The minimum apk version requested by the client. */
  @KeepForSdk
  public int getMinApkVersion() {
    return PlayServicesAvailability.CLIENT_VERSION;
  }

  /** @return The value last passed to {@link #setRemoteInstanceId}, or null. */
  @Nullable
  @KeepForSdk
  public String getRemoteInstanceId() {
    return remoteInstanceId;
  }

  /** @return The intent to resolve a connection failure. */
  @NonNull
  @KeepForSdk
  public Intent getSignInIntent() {
    throw new UnsupportedOperationException("Not a sign in API");
  }

  /**
   * Does nothing if the client is connected.
   *
   * @throws IllegalStateException when the current service is not connected.
   */
  @KeepForSdk
  public final void checkConnected() {
    if (!isConnected()) {
      throw new IllegalStateException(
          "Not connected. Call connect() and wait for onConnected() to be called.");
    }
  }

  /**
   * Checks Play services availability before binding. Any non-zero status reports failure without
   * a bind attempt.
   */
  @KeepForSdk
  public void connect() {
    // Check whether Google Play services is available.
    final int availabilityStatus = apiAvailability.checkAvailability(context, getMinApkVersion());
    // The failure goes through the handler as message 3 with the status in arg2, after the client
    // was set back to disconnected.
    if (availabilityStatus != 0) {
      setState(STATE_DISCONNECTED, null);
      sendConnectFailure(new ConnectionResultHandler(), availabilityStatus, null);
      return;
    }
    // On success the default handler asks the broker for the service. A failed result goes to the
    // failure listener.
    connect(new ConnectionResultHandler());
  }

  /** Default callback: requests the service on success, otherwise reports the failure. */
  public class ConnectionResultHandler implements ConnectionProgressCallback {
    @KeepForSdk
    public ConnectionResultHandler() {}

    @Override
    public final void onConnectionResult(@NonNull ConnectionResult connectionResult) {
      // On success the account resolver is null, so the request never gets a callback binder on
      // this path.
      if (connectionResult.isSuccess()) {
        BaseServiceClient<T> client = BaseServiceClient.this;
        client.getRemoteService(null, client.getRequiredScopes());
        return;
      }
      // With no failure listener, a failed result is dropped.
      if (connectionFailedListener != null) {
        connectionFailedListener.onConnectionFailed(connectionResult);
      }
    }
  }

  /**
   * Returns the service interface.
   *
   * @throws DeadObjectException if the client is disconnecting.
   */
  @NonNull
  @KeepForSdk
  public final T getService() throws DeadObjectException {
    final T service;
    synchronized (stateLock) {
      // Disconnecting is checked first so callers get DeadObjectException, a RemoteException,
      // instead of IllegalStateException from checkConnected().
      if (connectState == STATE_DISCONNECTING) {
        throw new DeadObjectException();
      }
      checkConnected();
      service = this.service;
      checkNotNull(service, "Client is connected but service is null");
    }
    return service;
  }

  public final void setState(final int state, @Nullable final T service) {
    // A service is stored only with STATE_CONNECTED and STATE_CONNECTED always needs one. Any
    // other mix fails this check before the state lock is taken.
    checkArgument(
        (state == STATE_CONNECTED) == (service != null));
    // State, service and binding change together under stateLock, so readers such as isConnected()
    // and getService() never see a half-applied transition.
    synchronized (stateLock) {
      this.connectState = state;
      this.service = service;
      switch (state) {
        case STATE_DISCONNECTED:
          // Unbinds only when a binding exists. currentEndpoint is kept after the unbind, so dump
          // and later reconnects can still read it.
          if (serviceConnection != null) {

            connectionSupervisor.unbindServiceFromParts(
                checkNotNull(currentEndpoint.action),
                currentEndpoint.packageName,
                currentEndpoint.userId,
                serviceConnection,
                getLogTag(),
                currentEndpoint.exported);

            serviceConnection = null;
          }
          break;
        case 2: // remote connecting
        case 3: // local connecting
          // Reconnecting while bound first drops the old binding, then bumps the generation.
          // Messages still queued for the old attempt then carry a stale generation and can be
          // told apart.
          if (serviceConnection != null && currentEndpoint != null) {
            // This could happen if connect is called again when the connection is already
            // established.
            final String urlAction = currentEndpoint.action;
            final String pkgName = currentEndpoint.packageName;
            // Sizing hint only: 70 is the length of the fixed text, 66 characters before the
            // action plus 4 for " on ". String.valueOf turns a null action or package into "null".
            final StringBuilder sb =
                new StringBuilder(
                    String.valueOf(urlAction).length()
                        + 70
                        + String.valueOf(pkgName).length());
            sb.append(
                    "Calling connect() while still connected, missing disconnect() for ")
                .append(urlAction)
                .append(" on ")
                .append(pkgName);
            Log.e("GmsClient", sb.toString());

            connectionSupervisor.unbindServiceFromParts(
                checkNotNull(currentEndpoint.action),
                currentEndpoint.packageName,
                currentEndpoint.userId,
                serviceConnection,
                getLogTag(),
                currentEndpoint.exported);
            // Make sure any future connect() calls use a new connection generation.
            connectionGeneration.incrementAndGet();
          }

          // (Re)start the connection.
          serviceConnection =
              new ConnectionServiceConnection(this, connectionGeneration.get());

          // The local endpoint in this app's own package is used only in state 3 with a non-null
          // local action. Every other case binds the remote package with the remote start action.
          ServiceIdentity common;
          if (connectState == 3 && getLocalStartServiceAction() != null) {
            common =
                new ServiceIdentity(
                    context.getPackageName(),
                    getLocalStartServiceAction(),
                    true,
                    ConnectionSupervisor.getClientVersion(),
                    false);
          } else {
            common =
                new ServiceIdentity(
                    getRemotePackageName(),
                    getStartServiceAction(),
                    false,
                    ConnectionSupervisor.getClientVersion(),
                    supportsGetServiceRequestV2());
          }
          currentEndpoint = common;
          // An exported endpoint needs a minimum apk version of at least 17895000. This throws
          // while stateLock is held, after the new state and connection object were stored.
          if (currentEndpoint.exported && getMinApkVersion() < 17895000) {
            final String action = String.valueOf(currentEndpoint.action);
            throw new IllegalStateException(
                action.length() != 0
                    ? "Internal Error, the minimum apk version of this BaseGmsClient is too low to support dynamic lookup. Start service action: "
                        .concat(action)
                    : new String(
                        "Internal Error, the minimum apk version of this BaseGmsClient is too low to support dynamic lookup. Start service action: "));
          }

          // A failed bind is reported through the handler as error 16 under the current
          // generation, so callbacks still get a result rather than waiting forever.
          if (!connectionSupervisor.bind(
              new ConnectionKey(
                  checkNotNull(currentEndpoint.action),
                  currentEndpoint.packageName,
                  currentEndpoint.userId,
                  currentEndpoint.exported),
              serviceConnection,
              getLogTag(),
              getExecutor())) {
            final String urlAction = currentEndpoint.action;
            final String pkgName = currentEndpoint.packageName;
            // 34 is "unable to connect to service: " (30 characters) plus " on " (4).
            final StringBuilder sb =
                new StringBuilder(
                    String.valueOf(urlAction).length()
                        + 34
                        + String.valueOf(pkgName).length());
            sb.append("unable to connect to service: ").append(urlAction).append(" on ").append(pkgName);
            Log.w("GmsClient", sb.toString());
            // Schedule a failure so the callbacks get the result.
            sendErrorMessage(
                16,
                null,
                connectionGeneration.get());
          }
          break;
        // This runs inside stateLock, so an override of onConnectedService runs while holding the
        // lock.
        case STATE_CONNECTED:
          checkNotNull(service);
          onConnectedService(service);
          break;
      }
    }
  }

  /** Posts an error result; the bundle is not passed on. */
  public final void sendErrorMessage(final int responseCode, @Nullable final Bundle data, final int generation) {
    final Message message =
        handler.obtainMessage(7, generation, -1, new ErrorTask(this, responseCode, null));
    handler.sendMessage(message);
  }

  /**
   * Disconnects from the service. After this returns, the callbacks passed to connect will not get
   * callbacks unless connect is called again.
   */
  @KeepForSdk
  public void disconnect2() {
    // Increase generation number to invalidate current connection issued messages.
    connectionGeneration.incrementAndGet();

    // Remove api callbacks.
    synchronized (pendingRequests) {
      // Each pending request is unregistered before the list is cleared. Locking the list itself
      // keeps concurrent adds out while it is emptied.
      final int size = pendingRequests.size();
      for (int i = 0; i < size; i++) {
        pendingRequests.get(i).unregister();
      }
      pendingRequests.clear();
    }

    // Clear binder interface instance.
    synchronized (brokerLock) {
      // Clearing the broker makes getRemoteService only log and return, with no callback, if it
      // runs after this point.
      serviceBroker = null;
    }

    // Unbinding comes last. The generation was already bumped at the start of disconnect2, so
    // results posted by the connection being torn down are stale by the time they are handled.
    setState(STATE_DISCONNECTED, null);
  }

  /**
   * Dumps the connection state of this client to the given writer.
   *
   * @param prefix Prefix of the first line of each entry
   * @param fd The file descriptor of the dump
   * @param writer The writer to print to
   * @param args Optional arguments
   */
  @KeepForSdk
  public void dump(
      @NonNull String prefix,
      @NonNull FileDescriptor fd,
      @NonNull PrintWriter writer,
      @NonNull String[] args) {
    final int state;
    final T service;
    // State and service are read together under stateLock. The broker is read under its own lock
    // afterwards, so the two snapshots may come from different moments.
    synchronized (stateLock) {
      state = this.connectState;
      service = this.service;
    }
    final IGmsServiceBroker broker;
    synchronized (brokerLock) {
      broker = this.serviceBroker;
    }
    writer.append(prefix).append("mConnectState=");
    switch (state) {
      case STATE_DISCONNECTED:
        writer.print("DISCONNECTED");
        break;
      case STATE_CONNECTED:
        writer.print("CONNECTED");
        break;
      case 2:
        writer.print("REMOTE_CONNECTING");
        break;
      case 3:
        writer.print("LOCAL_CONNECTING");
        break;
      case STATE_DISCONNECTING:
        writer.print("DISCONNECTING");
        break;
      default:
        writer.print("UNKNOWN");
        break;
    }
    writer.append(" mService=");
    if (service == null) {
      writer.append("null");
    } else {
      writer
          .append(getServiceDescriptor())
          .append("@")
          .append(Integer.toHexString(System.identityHashCode(service.asBinder())));
    }
    writer.append(" mServiceBroker=");
    if (broker == null) {
      writer.println("null");
    } else {
      writer
          .append("IGmsServiceBroker@")
          .println(Integer.toHexString(System.identityHashCode(broker.asBinder())));
    }

    // A new formatter per dump, since SimpleDateFormat instances are not thread-safe.
    final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    if (lastConnectedTime > 0) {
      writer.append(prefix).append("lastConnectedTime=");
      final long time = lastConnectedTime;
      final String timeStr = format.format(new Date(lastConnectedTime));
      // 21 leaves room for the longest long, 20 characters such as "-9223372036854775808", plus
      // the space.
      writer.println(
          new StringBuilder(21 + String.valueOf(timeStr).length())
              .append(time)
              .append(" ")
              .append(timeStr)
              .toString());
    }
    if (lastSuspendedTime > 0) {
      writer.append(prefix).append("lastSuspendedCause=");
      switch (lastSuspendedCause) {
        case ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED:
          writer.append("CAUSE_SERVICE_DISCONNECTED");
          break;
        // Cause 2 has no constant in ConnectionCallbacks but is still printed by name. Unknown
        // causes print as their number.
        case 2:
          writer.append("CAUSE_NETWORK_LOST");
          break;
        case ConnectionCallbacks.CAUSE_DEAD_OBJECT_EXCEPTION:
          writer.append("CAUSE_DEAD_OBJECT_EXCEPTION");
          break;
        default:
          writer.append(String.valueOf(lastSuspendedCause));
          break;
      }
      writer.append(" lastSuspendedTime=");
      final long time = lastSuspendedTime;
      final String timeStr = format.format(new Date(lastSuspendedTime));
      writer.println(
          new StringBuilder(21 + String.valueOf(timeStr).length())
              .append(time)
              .append(" ")
              .append(timeStr)
              .toString());
    }
    if (lastFailedTime > 0) {
      writer
          .append(prefix)
          .append("lastFailedStatus=")
          .append(OooOOO0_2.OooO00o(lastFailedStatus));
      writer.append(" lastFailedTime=");
      final long time = lastFailedTime;
      final String timeStr = format.format(new Date(lastFailedTime));
      writer.println(
          new StringBuilder(21 + String.valueOf(timeStr).length())
              .append(time)
              .append(" ")
              .append(timeStr)
              .toString());
    }
  }

  /**
   * Records a failed connection attempt.
   *
   * @param connectionResult The result of the failed attempt.
   */
  @KeepForSdk
  @CallSuper
  public void recordConnectionFailure(@NonNull ConnectionResult connectionResult) {
    // Sets the values shown by dump(). lastFailedTime stays 0 until the first failure, so dump
    // skips it until then.
    lastFailedStatus = connectionResult.errorCode;
    lastFailedTime = System.currentTimeMillis();
  }

  /**
   * Calculate extra arguments to the service on connect.
   *
   * @return extra arguments to send with the service request
   */
  @NonNull
  @KeepForSdk
  public Bundle createExtras() {
    return new Bundle();
  }

  // Requests the service from the broker for the given account accessor and scopes.
  @WorkerThread
  @KeepForSdk
  public void getRemoteService(
      @Nullable final AccountAccessor resolver, @NonNull Set<Scope> scopes) {
    // Builds the request and sends it to the broker. The outcome comes back later through
    // GetServiceCallback tagged with the current generation.
    final Bundle extras = createExtras();
    final GetServiceRequest request =
        new GetServiceRequest(clientVersion, callingPackage);
    request.packageName = this.context.getPackageName();
    request.extras = extras;
    // A null scope set leaves request.scopes unset rather than failing.
    if (scopes != null) {
      request.scopes = scopes.toArray(new Scope[scopes.size()]);
    }
    if (requiresAccount()) {
      Account account = getAccount();
      if (account == null) {
        // With an account required but none set, a placeholder account named DEFAULT_ACCOUNT_NAME
        // with type "com.google" is sent.
        account = new Account(DEFAULT_ACCOUNT_NAME, "com.google");
      }
      request.account = account;
      if (resolver != null) {
        request.callbackBinder = resolver.asBinder();
      }
    } else if (usesAccountFromClient()) {
      request.account = getAccount();
    }
    // Available features are always sent as the shared empty array; only requested features vary
    // by client.
    request.availableFeatures = EMPTY_FEATURES;
    request.requestedFeatures = getRequestedFeatures();
    if (usesRemoteAuth()) {
      request.requestingTelemetryConfiguration = true;
    }
    // The broker call is made while holding brokerLock, so disconnect2() cannot clear the broker
    // in the middle of it.
    try {
      synchronized (brokerLock) {
        if (serviceBroker != null) {
          serviceBroker.getService(
              new GetServiceCallback(this, connectionGeneration.get()), request);
        } else {
          // A null broker means the client was disconnected. No message is posted, so no callback
          // follows.
          Log.w("GmsClient", "mServiceBroker is null, client disconnected");
        }
      }
    } catch (DeadObjectException e) {
      // DeadObjectException is a RemoteException, so it must be caught before the broader catch
      // below. It becomes a suspension with CAUSE_DEAD_OBJECT_EXCEPTION.
      Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
      sendSuspendedMessage(ConnectionCallbacks.CAUSE_DEAD_OBJECT_EXCEPTION);
    } catch (SecurityException e) {
      // SecurityException is a RuntimeException. It is caught here first only so the multi-catch
      // below cannot turn it into a status result; it reaches the caller.
      throw e;
    } catch (RemoteException | RuntimeException e) {
      // Any other failure is reported as status 8 with no binder, under the current generation.
      Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
      onPostInitComplete(
          8,
          null,
          null,
          connectionGeneration.get());
    }
  }

  /**
   * Sets the client's calling package.
   *
   * @param pkg the package name sent with the service request.
   */
  @KeepForSdk
  public void setCallingPackage(@NonNull final String pkg) {
    callingPackage = pkg;
  }

  @KeepForSdk
  @VisibleForTesting
  public void sendConnectFailure(
      @NonNull final ConnectionProgressCallback callback,
      final int availabilityStatus,
      @Nullable final PendingIntent pendingIntent) {
    checkNotNull(callback, "Connection progress callbacks cannot be null.");
    this.connectionProgressCallback = callback;
    // Message 3 carries the generation in arg1, the availability status in arg2 and the pending
    // intent, which may be null, as obj.
    Message msg = handler.obtainMessage(3, connectionGeneration.get(), availabilityStatus, pendingIntent);
    handler.sendMessage(msg);
  }

  /**
   * Returns {@code true} if the client requests the telemetry configuration from the service.
   *
   * @return {@code false} by default.
   */
  @KeepForSdk
  public boolean usesRemoteAuth() {
    return false;
  }

  @NonNull
  public final String getLogTag() {
    // Example: a client built with a null tag from an Activity logs under that Activity's class
    // name.
    return logTag == null ? context.getClass().getName() : logTag;
  }

  @KeepForSdk
  @CallSuper
  public void recordSuspension(final int cause) {
    lastSuspendedCause = cause;
    lastSuspendedTime = System.currentTimeMillis();
  }

  // Posts the broker's result for the given connection generation to the handler.
  @KeepForSdk
  public void onPostInitComplete(
      final int statusCode,
      @Nullable final IBinder service,
      @Nullable final Bundle params,
      final int generation) {
    // Message 1 carries the generation in arg1 so results of an older connection attempt can be
    // told apart once a newer one has started.
    final Message message =
        handler.obtainMessage(
            1,
            generation,
            -1,
            new ConnectedTask(this, statusCode, service, params));
    handler.sendMessage(message);
  }

  /** The default account name used when an account is required. */
  @NonNull
  @KeepForSdk
  public static final String DEFAULT_ACCOUNT_NAME = "<<default account>>";

  /** Posts a connection-suspended message with the given cause. */
  @KeepForSdk
  public void sendSuspendedMessage(final int cause) {
    // Message 6 carries the generation in arg1 and the suspension cause in arg2.
    handler.sendMessage(
        handler.obtainMessage(6, connectionGeneration.get(), cause));
  }

  @Nullable
  @KeepForSdk
  public abstract T createServiceInterface(@NonNull IBinder service);

  /** Defaults to {@code false}. */
  @KeepForSdk
  public boolean usesPermissionCheck() {
    return false;
  }

  /**
   * @return An account that has been set by the client connecting or {@code null} if the client did
   *     not set one.
   */
  @Nullable
  @KeepForSdk
  public Account getAccount() {
    return null;
  }

  /**
   * Returns a set of Scopes that applies to the providing account.
   *
   * @return The set of scopes applies to the client's account or an empty set.
   */
  @NonNull
  @KeepForSdk
  public Set<Scope> getRequiredScopes() {
    return Collections.emptySet();
  }

  /**
   * Returns the features requested by this client.
   *
   * @return The features requested by the client.
   */
  @NonNull
  @KeepForSdk
  public Feature[] getRequestedFeatures() {
    return EMPTY_FEATURES;
  }

  @Nullable
  @KeepForSdk
  public Executor getExecutor() {
    return null;
  }

  /** @return The {@link Context} that this client was constructed with. */
  @NonNull
  @KeepForSdk
  public final Context getContext() {
    return this.context;
  }

  /** @return The version that this client was constructed with. */
  @KeepForSdk
  public int getClientVersion() {
    return this.clientVersion;
  }

  /** @return The default name of the package comprising the service to connect to. */
  @NonNull
  @KeepForSdk
  public String getRemotePackageName() {
    return "com.google.android.gms";
  }

  /** @return Action the local service must response to. */
  @Nullable
  @KeepForSdk
  public String getLocalStartServiceAction() {
    return null;
  }

  @NonNull
  @KeepForSdk
  public final Looper getLooper() {
    return this.looper;
  }

  @KeepForSdk
  public interface ConnectionCallbacks {

    @KeepForSdk int CAUSE_SERVICE_DISCONNECTED = 1;
    @KeepForSdk int CAUSE_DEAD_OBJECT_EXCEPTION = 3;

    /**
     * Called when the client is connected.
     *
     * @param extras a Bundle for use in connecting the service.
     */
    @KeepForSdk
    void onConnected2(@Nullable Bundle extras);

    /**
     * Called when the client is temporarily in a disconnected state.
     *
     * @param cause The reason for the disconnection. Defined by constants CAUSE_.
     */
    @KeepForSdk
    void onConnectionSuspended(int cause);
  }

  @KeepForSdk
  public interface ConnectionFailedListener {

    /**
     * Called when there was an error connecting the client to the service.
     *
     * @param connectionResult A ConnectionResult that can be used for resolving the error.
     */
    @KeepForSdk
    void onConnectionFailed(@NonNull ConnectionResult connectionResult);
  }

  @KeepForSdk
  public interface ConnectionProgressCallback {

    /**
     * Called with the result of connecting to the service.
     *
     * @param connectionResult the result of connecting to the service.
     */
    @KeepForSdk
    void onConnectionResult(@NonNull ConnectionResult connectionResult);
  }

  @KeepForSdk
  public interface Task {

    /** Runs the task. */
    @KeepForSdk
    void run();
  }
}
