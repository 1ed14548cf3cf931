package api.client;

import java.util.concurrent.ExecutorService;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import com.google.android.gms.internal.base.zat;

/** The shared executor to run transform callbacks in {@link TransformedResultImpl}. */
public final class TransformExecutors {

  /**
   * Created once when the class loads and shared by all callers; threads come from a factory
   * labelled GAC_Transform.
   */
  public static final ExecutorService executor =
      zat.zaa()
          .zaa(
              new NamedThreadFactory("GAC_Transform"),
              1);

  /** Returns the {@link ExecutorService} to run transform callbacks. */
  public static ExecutorService getExecutor() {
    return executor;
  }
}
