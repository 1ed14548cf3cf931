/*
 * Abstract base extending IGmsServiceBroker.Stub, adding only a no-argument constructor.
 */
package common.internal;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public abstract class BaseSafeParcelable extends IGmsServiceBroker.Stub {
    @KeepForSdk
    public BaseSafeParcelable() {
    }
}
