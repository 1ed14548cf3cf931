package com.google.android.gms.common.api;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Set;

import api.client.ApiKey;
import api.client.ConnectionlessLifecycleHelper;
import api.client.ExceptionFactory;
import api.client.GmsServiceClient;
import api.client.RemoteCall;
import api.client.SignInClientImpl;
import api.client.StatusExceptionFactory;

import app.callback.TaskCompletionSource;

import common.internal.BaseServiceClient;
import common.internal.ClientSettings;
import internal.ObjectUtils;
import common.internal.Preconditions2;

import util.PlatformVersion;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

/**
 * Base class for API clients that route their calls through the shared API manager.
 */
@KeepForSdk
public abstract class OooOOOO_2<O extends com.google.android.gms.common.api.OooO00o_2.OooO0o_2> implements HasApiKey<O> {

  public final Context OooO00o;
  @Nullable
  public final String OooO0O0;
  public final com.google.android.gms.common.api.OooO00o_2<O> OooO0OO;
  public final O OooO0Oo;
  public final Looper OooO0o;
  public final ApiKey<O> OooO0o0;
  @NotOnlyInitialized
  public final OooOo00_2 OooO0oo;
  @NonNull
  public final com.google.android.gms.common.api.internal.OooO0o_2 OooOO0;
  public final int OooO0oO;
  public final ExceptionFactory OooO;

  /**
   * Constructor.
   * @param context The context to use for the connection.
   * @param api The API which this client is being constructed to support.
   * @param options The object containing API specific options.
   * @param settings Settings provided by the client.
   */
  @KeepForSdk
  public OooOOOO_2(@NonNull Context context, @NonNull com.google.android.gms.common.api.OooO00o_2<O> api,
      @NonNull O options, @NonNull OooO00o_2 settings) {
    // Passes no Activity, so no lifecycle helper is attached for this client.
    this(context, null, api, options, settings);
  }

  /**
   * Constructor without a settings parameter.
   * @param context The context to use for the connection.
   * @param api The API which this client is being constructed to support.
   * @param options The object containing API specific options.
   * @param exceptionFactory Status exception mapper for this service.
   * @deprecated Use the constructor that takes settings instead.
   */
  @KeepForSdk
  @Deprecated
  public OooOOOO_2(@NonNull Context context, @NonNull com.google.android.gms.common.api.OooO00o_2<O> api,
      @NonNull O options, @NonNull ExceptionFactory exceptionFactory) {
    // Only the exception factory is set, so the built settings fall back to the main looper.
    this(context,
         null,
         api,
         options,
         new OooO00o_2.OooO00o_3(0).OooO0OO(exceptionFactory).OooO00o());
  }

  /**
   * Constructor that takes a {@code Looper}.
   * @param context The context to use for the connection.
   * @param api The API which this client is being constructed to support.
   * @param options The object containing API specific options.
   * @param looper The {@code Looper} to be used when invoking callbacks.
   * @param exceptionFactory Status exception mapper for this service.
   * @deprecated Use the constructor that takes settings instead.
   */
  @KeepForSdk
  @Deprecated
  public OooOOOO_2(@NonNull Context context, @NonNull com.google.android.gms.common.api.OooO00o_2<O> api,
      @NonNull O options, @NonNull Looper looper, @NonNull ExceptionFactory exceptionFactory) {
    // Both the looper and the exception factory are set, so neither default applies.
    this(context,
        null,
        api,
        options,
        new OooO00o_2.OooO00o_3(0).OooO0O0(looper).OooO0OO(exceptionFactory).OooO00o());
  }

  /**
   * Constructor with explicit Activity parameter.
   * @param activity The activity used as the context to use for the connection.
   * @param api The API which this client is being constructed to support.
   * @param options The object containing API specific options.
   * @param exceptionFactory Status exception mapper for this service.
   * @deprecated Use the constructor that takes settings instead.
   */
  @KeepForSdk
  @Deprecated
  public OooOOOO_2(@NonNull Activity activity, @NonNull com.google.android.gms.common.api.OooO00o_2<O> api,
      @NonNull O options, @NonNull ExceptionFactory exceptionFactory) {
    // The activity serves as both context and Activity, and its main looper becomes the callback
    // looper.
    this(activity,
         activity,
         api,
         options,
         new OooO00o_2.OooO00o_3(0)
                 .OooO0OO(exceptionFactory)
                 .OooO0O0(activity.getMainLooper())
                 .OooO00o());
  }

  /**
   * Constructor with explicit Activity parameter.
   * @param activity The activity used as the context to use for the connection.
   * @param api The API which this client is being constructed to support.
   * @param options The object containing API specific options.
   * @param settings Settings provided by the client.
   */
  @MainThread
  @KeepForSdk
  public OooOOOO_2(@NonNull Activity activity, @NonNull com.google.android.gms.common.api.OooO00o_2<O> api,
      @NonNull O options, @NonNull OooO00o_2 settings) {
    this(activity, activity, api, options, settings);
  }

  /**
   * Constructor with an explicit {@code Context} and optional {@link Activity}.
   *
   * @param context The context to use for the connection.
   * @param activity The Activity context, or null.
   * @param api The API which this client is being constructed to support.
   * @param options The object containing API specific options.
   * @param settings Settings provided by the client.
   */
  public OooOOOO_2(@NonNull Context context, @Nullable Activity activity,
      com.google.android.gms.common.api.OooO00o_2<O> api, O options, OooO00o_2 settings) {
    Preconditions2.checkNotNull(context, "Null context is not permitted.");
    Preconditions2.checkNotNull(api, "Api must not be null.");
    Preconditions2.checkNotNull(settings,
        "Settings must not be null; use Settings.DEFAULT_SETTINGS instead.");

    // Only the application context is kept, so an Activity passed as context is not retained by
    // this field.
    this.OooO00o = context.getApplicationContext();
    String attributionTag = null;
    // The tag is read only when PlatformVersion.OooOOo0() holds; otherwise it stays null.
    if (PlatformVersion.OooOOo0()) {
      // Context#getAttributionTag is looked up reflectively.
      try {
        attributionTag = (String) Context.class.getMethod("getAttributionTag").invoke(context);
      } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
        // The attribution tag stays null.
      }
    }
    // Must be assigned before the ApiKey is built, since the key takes this tag.
    this.OooO0O0 = attributionTag;
    this.OooO0OO = api;
    this.OooO0Oo = options;
    this.OooO0o = settings.OooO0O0;
    this.OooO0o0 = new ApiKey<>(api, options, OooO0O0);
    // The client wrapper receives this object before the constructor finishes, which is why the
    // nullness check is suppressed here.
    @SuppressWarnings("nullness")
    @NotOnlyInitialized
    OooOo00_2 nonNullTmpClient = new com.google.android.gms.common.api.internal.o0ooOOo_2<>(this);
    this.OooO0oo = nonNullTmpClient;
    // The manager is obtained from the application context.
    this.OooOO0 = com.google.android.gms.common.api.internal.OooO0o_2.OooOoO(this.OooO00o);
    // Each client takes the current value of the manager's counter, which is then advanced, so two
    // clients built in a row get consecutive values such as 5 and 6.
    OooO0oO = OooOO0.o000000.getAndIncrement();
    this.OooO = settings.OooO00o;

    // Attach the lifecycle helper when an activity is given on the main thread.
    if (activity != null && !(activity instanceof GoogleApiActivity)
        && Looper.myLooper() == Looper.getMainLooper()) {
      // GoogleApiActivity instances are excluded, and off the main looper no helper is attached
      // even when an Activity is given.
      ConnectionlessLifecycleHelper.OooOo0O(activity, OooOO0, OooO0o0);
    }
    // Registration with the manager is the last step, after every field, including the counter
    // value, is set.
    OooOO0.OooO0OO(this);
  }

  /**
   * Creates the client object for this API.
   * @param looper Looper to use when invoking callbacks.
   * @param callbacks Object holding service callbacks.
   * @return The client built by the API's client builder.
   */
  @WorkerThread
  public final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooOo0o(Looper looper,
      com.google.android.gms.common.api.internal.o00oO0o_2<O> callbacks) {
    // Client settings are built afresh on every call from the current options.
    ClientSettings clientSettings = OooO0Oo().OooO00o();
    // Throws if the API carries no client builder; the same callbacks object is passed for both
    // callback parameters.
    com.google.android.gms.common.api.OooO00o_2.OooOO0_2 tmpClient = Preconditions2.checkNotNull(OooO0OO.OooO00o)
        .OooO0OO(OooO00o, looper, clientSettings, OooO0Oo, callbacks, callbacks);
    String attributionTag = OooOOo();
    // The attribution tag is applied only when present, and only to clients of these types; other
    // clients never receive it.
    if (attributionTag != null && tmpClient instanceof BaseServiceClient) {
      ((BaseServiceClient) tmpClient).setCallingPackage(attributionTag);
    }
    if (attributionTag != null && tmpClient instanceof GmsServiceClient) {
      ((GmsServiceClient) tmpClient).token = attributionTag;
    }
    return tmpClient;
  }

  /** Creates a sign-in client using this API's client settings. */
  public final SignInClientImpl OooOo(Context context, Handler handler) {
    return new SignInClientImpl(context, handler, OooO0Oo().OooO00o());
  }

  /**
   * Creates a listener holder on this API's looper.
   * @param listener Listener to use when building the holder.
   * @param listenerKey Key to use when building the holder.
   * @return The holder of the given listener.
   */
  @KeepForSdk
  @NonNull
  public <L> com.google.android.gms.common.api.internal.OooOO0_2<L> OooOo0(@NonNull L listener, @NonNull String listenerKey) {
    return com.google.android.gms.common.api.internal.OooOO0O_2.OooO00o(listener, OooO0o, listenerKey);
  }

  @KeepForSdk
  @NonNull
  public Looper OooOo00() {
    return OooO0o;
  }

  /**
   * Creates a client settings builder filled with the account, scopes and context of this API.
   */
  @KeepForSdk
  @NonNull
  public ClientSettings.OooO00o_2 OooO0Oo() {
    ClientSettings.OooO00o_2 builder = new ClientSettings.OooO00o_2();
    GoogleSignInAccount googleSignInAccount;
    Account account;
    // The account comes from the sign-in account when the options are OooO0O0_2 and hold one;
    // OooO0O0_2 options without a sign-in account still fall through to the OooO00o_3 check, and
    // any other options get a null account.
    if (OooO0Oo instanceof com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0O0_2
        && (googleSignInAccount =
            ((com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0O0_2) OooO0Oo).OooOOOo()) != null) {
      account = googleSignInAccount.OooOOo0();
    } else if (OooO0Oo instanceof com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO00o_3) {
      account = ((com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO00o_3) OooO0Oo).OooOOo0();
    } else {
      account = null;
    }
    builder.OooO00o = account;
    Set scopes;
    if (OooO0Oo instanceof com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0O0_2) {
      GoogleSignInAccount signin =
          ((com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0O0_2) OooO0Oo).OooOOOo();
      // Without a sign-in account the scope set is empty, never null.
      scopes = signin == null
          ? Collections.emptySet()
          : signin.OoooO00();
    } else {
      scopes = Collections.emptySet();
    }
    builder.OooO0OO(scopes);
    // The class name and package recorded are those of the application context.
    builder.OooO0Oo = OooO00o.getClass().getName();
    builder.OooO0OO = OooO00o.getPackageName();
    return builder;
  }

  public final int OooOo0O() {
    return OooO0oO;
  }

  /**
   * Executes a read call and returns its result as a {@link Task}.
   */
  @NonNull
  @KeepForSdk
  public <TResult, A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2> Task<TResult> OooO(
      @NonNull RemoteCall<A, TResult> remoteCall) {
    return OooOoO(0, remoteCall);
  }

  /**
   * Executes a write call and returns its result as a {@link Task}.
   */
  @NonNull
  @KeepForSdk
  public <TResult, A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2> Task<TResult> OooOOOO(
      @NonNull RemoteCall<A, TResult> remoteCall) {
    return OooOoO(1, remoteCall);
  }

  /**
   * Executes a best effort write call and returns its result as a {@link Task}.
   */
  @NonNull
  @KeepForSdk
  public <TResult, A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2> Task<TResult> OooO0oO(
      @NonNull RemoteCall<A, TResult> remoteCall) {
    return OooOoO(2, remoteCall);
  }

  /**
   * Hands a call of the given operation type to the API manager.
   *
   * @param type The operation type: 0 read, 1 write, 2 best effort write.
   * @param remoteCall Call to be executed.
   * @return Task that completes when the call finishes.
   */
  public final <TResult, A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2> Task<TResult> OooOoO(
      int type, @NonNull RemoteCall<A, TResult> remoteCall) {
    // The returned task is completed by the manager through this completion source, not here.
    TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
    // The exception factory from the settings goes with every call, to map between statuses and
    // exceptions.
    OooOO0.Oooo0OO(this, type, remoteCall, taskCompletionSource, OooO);
    return taskCompletionSource.OooO00o;
  }

  /**
   * Start an operation to register a listener with separate register and unregister methods.
   *
   * @param registerListenerMethod Method for adding the listener
   * @param unregisterListenerMethod Method for removing the listener
   * @return A {@link Task} for the registration.
   */
  @KeepForSdk
  @Deprecated
  @NonNull
  public <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, T extends com.google.android.gms.common.api.internal.OooOOO0_2<A, ?>, U extends com.google.android.gms.common.api.internal.OooOo00_2<A, ?>> Task<Void> OooOO0(
      @NonNull T registerListenerMethod, @NonNull U unregisterListenerMethod) {
    Preconditions2.checkNotNull(registerListenerMethod);
    Preconditions2.checkNotNull(unregisterListenerMethod);
    // A holder that returns null counts as released and is rejected before the two holders are
    // compared.
    Preconditions2.checkNotNull(
        registerListenerMethod.OooO0O0(), "Listener has already been released.");
    Preconditions2.checkNotNull(
        unregisterListenerMethod.OooO00o(), "Listener has already been released.");
    // Register and unregister methods must share one listener holder; a mismatch throws.
    Preconditions2.checkArgument(
        ObjectUtils.objectsEqual(
            registerListenerMethod.OooO0O0(), unregisterListenerMethod.OooO00o()),
        "Listener registration and unregistration methods must be constructed with the"
            + " same ListenerHolder.");

    return OooOO0.OooOooO(
        this, registerListenerMethod, unregisterListenerMethod, NoOpRunnable.INSTANCE);
  }

  /**
   * Start an operation to register a listener described by a single registration object.
   *
   * @param listenerRegistration Methods for registering and unregistering the listener.
   * @return A {@link Task} for the registration.
   */
  @NonNull
  @KeepForSdk
  public <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2> Task<Void> OooOO0O(
      @NonNull com.google.android.gms.common.api.internal.OooOOO_2<A, ?> listenerRegistration) {
    Preconditions2.checkNotNull(listenerRegistration);
    Preconditions2.checkNotNull(
        listenerRegistration.OooO00o.OooO0O0(), "Listener has already been released.");
    Preconditions2.checkNotNull(
        listenerRegistration.OooO0O0.OooO00o(),
        "Listener has already been released.");
    // The two parts are widened to the base client type before being handed to the manager.
    return OooOO0.OooOooO(
        this,
        (com.google.android.gms.common.api.internal.OooOOO0_2<com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ?>) (com.google.android.gms.common.api.internal.OooOOO0_2) listenerRegistration.OooO00o,
        (com.google.android.gms.common.api.internal.OooOo00_2<com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ?>) (com.google.android.gms.common.api.internal.OooOo00_2) listenerRegistration.OooO0O0,
        listenerRegistration.OooO0OO);
  }

  /**
   * Start an operation to remove a listener.
   *
   * @param listenerKey Key that is used to uniquely identify the listener to be removed.
   * @return A {@link Task} telling whether anything was removed.
   */
  @KeepForSdk
  @NonNull
  public Task<Boolean> OooOO0o(@NonNull com.google.android.gms.common.api.internal.OooOO0_2.OooO00o_2<?> listenerKey) {
    // Removing without a result code uses 0.
    return OooOOO0(listenerKey, 0);
  }

  /**
   * Start an operation to remove a listener with the given connection result code.
   *
   * @param listenerKey Key that is used to uniquely identify the listener to be removed.
   * @param connectionResultCode The connection result code.
   * @return A {@link Task} telling whether anything was removed.
   */
  @KeepForSdk
  @NonNull
  public Task<Boolean> OooOOO0(
      @NonNull com.google.android.gms.common.api.internal.OooOO0_2.OooO00o_2<?> listenerKey, int connectionResultCode) {
    // A null key throws before anything reaches the manager.
    Preconditions2.checkNotNull(listenerKey, "Listener key cannot be null.");
    return OooOO0.OooOooo(this, listenerKey, connectionResultCode);
  }

  @Override
  @NonNull
  public final ApiKey<O> getApiKey() {
    return OooO0o0;
  }

  @NonNull
  @KeepForSdk
  public O OooOOOo() {
    return OooO0Oo;
  }

  @NonNull
  @KeepForSdk
  public Context OooOOo0() {
    return OooO00o;
  }

  @Nullable
  @KeepForSdk
  public String OooOOo() {
    return OooO0O0;
  }

  @Nullable
  @KeepForSdk
  @Deprecated
  public String OooOOoo() {
    // Returns the same tag as OooOOo.
    return OooO0O0;
  }

  /**
   * Returns the API client of this instance.
   */
  @NonNull
  @KeepForSdk
  public OooOo00_2 OooO0OO() {
    return OooO0oo;
  }

  @NonNull
  @KeepForSdk
  public <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, T extends com.google.android.gms.common.api.internal.OooO0O0_2.OooO00o_2<? extends Result,
          A>>
      T OooO0oo(@NonNull T aTBaseTask) {
    // Queues with type code 0, the code used for read calls; the given task is returned for
    // chaining.
    OooOoO0(0, aTBaseTask);
    return aTBaseTask;
  }

  @NonNull
  @KeepForSdk
  public <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, T extends com.google.android.gms.common.api.internal.OooO0O0_2.OooO00o_2<? extends Result,
          A>>
      T OooOOO(@NonNull T aTBaseTask) {
    // Queues with type code 1, the code used for write calls.
    OooOoO0(1, aTBaseTask);
    return aTBaseTask;
  }

  @NonNull
  @KeepForSdk
  public <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, T extends com.google.android.gms.common.api.internal.OooO0O0_2.OooO00o_2<? extends Result,
          A>>
      T OooO0o(@NonNull T aTBaseTask) {
    // Queues with type code 2, the code used for best effort write calls.
    OooOoO0(2, aTBaseTask);
    return aTBaseTask;
  }

  /** Asks the API manager to disconnect this API. */
  @NonNull
  @KeepForSdk
  public Task<Boolean> OooO0o0() {
    return OooOO0.OooOoo(this);
  }

  /**
   * Prepares the given task, hands it to the API manager with the operation type and returns it.
   */
  public final <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, T extends com.google.android.gms.common.api.internal.OooO0O0_2.OooO00o_2<? extends Result,
          A>>
      T OooOoO0(int type, @NonNull T baseTask) {
    // The task's OooOOoo runs before the manager receives it.
    baseTask.OooOOoo();
    OooOO0.Oooo0O0(this, type, baseTask);
    return baseTask;
  }

  /**
   * Settings for API clients: the status exception mapper and the callback looper.
   */
  @KeepForSdk
  public static class OooO00o_2 {

    /**
     * Holds StatusExceptionFactory(0) and the main looper, the defaults the builder fills in when
     * nothing is set.
     */
    @KeepForSdk
    @NonNull
    public static final OooO00o_2 OooO0OO = new OooO00o_3(0).OooO00o();

    @NonNull
    public final ExceptionFactory OooO00o;

    @NonNull
    public final Looper OooO0O0;

    /** Constructor for Settings; the account is not stored. */
    @KeepForSdk
    public OooO00o_2(ExceptionFactory exceptionMapper, Account account, Looper looper) {
      // The account argument is never stored or read.
      this.OooO00o = exceptionMapper;
      this.OooO0O0 = looper;
    }

    public OooO00o_2(ExceptionFactory exceptionMapper, Account account, Looper looper,
        o000000O_2 marker) {
      // The marker is ignored and the account is passed on as null.
      this(exceptionMapper, null, looper);
    }

    @KeepForSdk
    public static class OooO00o_3 {

      public ExceptionFactory OooO00o;
      public Looper OooO0O0;

      /**
       * Constructor for the {@link OooO00o_3}.
       */
      @KeepForSdk
      public OooO00o_3() {}

      /**
       * Sets the {@link Looper} used for callbacks to the client.
       */
      @KeepForSdk
      @NonNull
      public OooO00o_3 OooO0O0(@NonNull Looper looper) {
          // A null looper throws here rather than being replaced by the main looper at build time.
          Preconditions2.checkNotNull(looper, "Looper must not be null.");
          this.OooO0O0 = looper;
          return this;
      }

      /**
       * Sets the {@link ExceptionFactory} that maps between {@link Status} objects and exceptions.
       */
      @KeepForSdk
      @NonNull
      public OooO00o_3 OooO0OO(@NonNull ExceptionFactory exceptionMapper) {
          Preconditions2.checkNotNull(exceptionMapper, "StatusExceptionMapper must not be null.");
          this.OooO00o = exceptionMapper;
          return this;
      }

      /**
       * Builds the settings, using a default mapper and the main looper where none were set.
       */
      @NonNull
      @KeepForSdk
      public OooO00o_2 OooO00o() {
        // Unset values get defaults at build time, so a builder with neither setter called yields
        // settings equal in content to OooO0OO.
        if (OooO00o == null) {
          OooO00o = new StatusExceptionFactory(0);
        }
        if (OooO0O0 == null) {
          OooO0O0 = Looper.getMainLooper();
        }
        // The built settings never carry an account.
        return new OooO00o_2(OooO00o, null, OooO0O0);
      }

      public OooO00o_3(int ignored) {}
    }
  }
}
