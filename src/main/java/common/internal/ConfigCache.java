package common.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.util.VisibleForTesting;

/**
 * Cache for {@link RootTelemetryConfiguration}. When a new config is set, it will compare the
 * current and new version. If the new config has a greater version than existing config it will
 * overwrite it.
 */
@KeepForSdk
public final class ConfigCache {

  @Nullable
  public static ConfigCache instance;

  public static final RootTelemetryConfiguration defaultConfig = new RootTelemetryConfiguration(
          0,
          false,
          false,
          0,
          0);

  @Nullable
  public RootTelemetryConfiguration config;

  public ConfigCache() {
  }

  /**
   * Returns the singleton {@link ConfigCache}.
   */
  @KeepForSdk
  public static synchronized @NonNull ConfigCache getInstance() {
    // Created lazily under the class lock, so concurrent first callers share one instance.
    if (instance == null)
      instance = new ConfigCache(0);

    return instance;
  }

  /** Returns the current {@link RootTelemetryConfiguration}. */
  @KeepForSdk
  public @Nullable RootTelemetryConfiguration getConfig() {
    // Not synchronized. Returns null until setConfig has been called.
    return config;
  }

  /** Updates the config with the incoming one if its version is newer; null resets it to the default. */
  @VisibleForTesting
  public final synchronized void setConfig(
          final @Nullable RootTelemetryConfiguration config) {
    // A null argument always resets to defaultConfig, even if a newer config was held.
    if (config == null)
      this.config = defaultConfig;
    else {
      // Only a strictly greater version replaces the current config; an equal version keeps the
      // old one.
      if (this.config == null || this.config.getVersion() < config.getVersion()) {
        this.config = config;
      }
    }
  }

  public ConfigCache(int ignored) {
  }
}
