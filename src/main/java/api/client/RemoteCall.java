package api.client;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.OooO00o_2;

import api.internal.LegacyRemoteCall;

import app.accountpicker.Feature;
import app.callback.TaskCompletionSource;

import common.internal.Preconditions2;

/**
 * A call executed on a connected client. Use {@link #builder()} to construct one. The result is
 * provided through the {@link TaskCompletionSource} passed in to {@code execute}.
 *
 * @param <AnyClient> the client type for this remote call.
 * @param <ResultT> the type of the call's result.
 */
@KeepForSdk
public abstract class RemoteCall<AnyClient extends OooO00o_2.OooO0O0_2, ResultT> {

  /**
   * Null means no features are required. A non-null array is stored as given.
   */
  @Nullable
  public final Feature[] features;

  public final boolean featuresRequired;

  public final int methodKey;

  /**
   * This constructor leaves no features, with featuresRequired false and method key 0.
   */
  @Deprecated
  @KeepForSdk
  public RemoteCall() {
    this.features = null;
    this.featuresRequired = false;
    this.methodKey = 0;
  }

  /** Returns a new builder. */
  @NonNull
  @KeepForSdk
  public static <AnyClient extends OooO00o_2.OooO0O0_2, ResultT> RemoteCall.Builder<AnyClient, ResultT> builder() {
    return new RemoteCall.Builder<>();
  }

  @KeepForSdk
  public boolean isFeaturesRequired() {
    return featuresRequired;
  }

  /** Returns the method key of this remote call. */
  public final int getMethodKey() {
    return methodKey;
  }

  /** Returns the required features for this remote call. */
  @Nullable
  public final Feature[] getFeatures() {
    return features;
  }

  @KeepForSdk
  public RemoteCall(@Nullable Feature[] features, boolean featuresRequired, int methodKey) {
    this.features = features;
    // featuresRequired can only be true when features is non-null, so a required flag passed with
    // null features is dropped.
    this.featuresRequired = features != null && featuresRequired;
    this.methodKey = methodKey;
  }

  /**
   * Implementations report their outcome through taskCompletionSource. A RemoteException thrown
   * here propagates to the caller.
   */
  @KeepForSdk
  public abstract void execute(@NonNull AnyClient anyClient, @NonNull TaskCompletionSource<ResultT> taskCompletionSource) throws RemoteException;

  /**
   * Builder for {@link RemoteCall}.
   *
   * @param <ClientType> the client type for this remote call.
   * @param <ResultT> the type of the call's result.
   */
  @KeepForSdk
  public static class Builder<ClientType extends OooO00o_2.OooO0O0_2, ResultT> {

    /** The lambda to execute on the connected client. */
    public RemoteBiConsumer<ClientType, TaskCompletionSource<ResultT>> remoteCaller;

    public boolean autoResolve;

    /** The list of required features for this remote call. */
    public Feature[] builderFeatures;

    public int builderMethodKey;

    /**
     * Defaults are auto-resolve on, method key 0, no features and no remote caller.
     */
    public Builder() {
      autoResolve = true;
      builderMethodKey = 0;
    }

    /** Returns the call set on {@code builder}. */
    public static RemoteBiConsumer getRemoteCaller(Builder builder) {
      return builder.remoteCaller;
    }

    /**
     * Wraps {@code legacyRemoteCall} as the call to execute on the connected client.
     *
     * @param legacyRemoteCall the call to execute.
     */
    @Deprecated
    @NonNull
    @KeepForSdk
    public RemoteCall.Builder<ClientType, ResultT> setLegacyRemoteCall(
        @NonNull LegacyRemoteCall<ClientType, TaskCompletionSource<ResultT>> legacyRemoteCall) {
      // Both setters leave a RemoteBiConsumer in remoteCaller. Whichever of the two is called last
      // wins.
      this.remoteCaller = (client, taskCompletionSource) -> legacyRemoteCall.accept(client, taskCompletionSource);
      return this;
    }

    /**
     * Sets the call to execute on the connected client.
     *
     * @param remoteCall the call to execute.
     */
    @NonNull
    @KeepForSdk
    public RemoteCall.Builder<ClientType, ResultT> setRemoteCall(
        @NonNull RemoteBiConsumer<ClientType, TaskCompletionSource<ResultT>> remoteCall) {
      this.remoteCaller = remoteCall;
      return this;
    }

    @NonNull
    @KeepForSdk
    public RemoteCall.Builder<ClientType, ResultT> setAutoResolve(boolean autoResolve) {
      this.autoResolve = autoResolve;
      return this;
    }

    @NonNull
    @KeepForSdk
    public RemoteCall.Builder<ClientType, ResultT> setMethodKey(int methodKey) {
      builderMethodKey = methodKey;
      return this;
    }

    /** Sets the features that must be available for this remote call. */
    @NonNull
    @KeepForSdk
    public RemoteCall.Builder<ClientType, ResultT> setFeatures(@NonNull Feature... features) {
      // Calling this with no arguments stores an empty array, not null, so the built call has
      // non-null features.
      this.builderFeatures = features;
      return this;
    }

    /** Returns the new remote call. */
    @NonNull
    @KeepForSdk
    public RemoteCall<ClientType, ResultT> builder() {
      // Fails with "execute parameter required" unless a remote call was set. Features,
      // auto-resolve and method key are optional.
      Preconditions2.checkArgument(remoteCaller != null, "execute parameter required");
      // Each call returns a new RemoteCall built from the builder's current settings.
      return new RemoteCallExecutor(this, builderFeatures, autoResolve, builderMethodKey);
    }
  }
}
