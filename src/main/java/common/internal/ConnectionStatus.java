/*
 * Reports whether a connection is up; ClientEventHandler polls it before delivering onConnected.
 */
package common.internal;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public interface ConnectionStatus {
    boolean isConnected();
}
