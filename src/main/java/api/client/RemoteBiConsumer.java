/*
 * Two-argument consumer whose accept takes non-null arguments and may throw RemoteException.
 */
package api.client;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface RemoteBiConsumer<T, U> {
    @KeepForSdk
    void accept(@NonNull T t, @NonNull U u) throws RemoteException;
}
