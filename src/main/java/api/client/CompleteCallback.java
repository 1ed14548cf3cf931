package api.client;

import com.google.android.gms.common.annotation.KeepForSdk;

/** Interface for listening for the completion of an operation. */
@KeepForSdk
public interface CompleteCallback {

  /** Called when an operation completes. */
  @KeepForSdk
  void onComplete();
}
