/*
 * Base for API results backed by a DataHolder that pair the holder with a Status, so one object
 * both reports the outcome and can be released.
 */
package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

@KeepForSdk
public abstract class DataHolderResult
        implements Result, Releasable {
    @NonNull
    @KeepForSdk
    public final DataHolder dataHolder;
    @NonNull
    @KeepForSdk
    public final Status status;

    @KeepForSdk
    public DataHolderResult(@NonNull DataHolder dataHolder, @NonNull Status status) {
        this.status = status;
        this.dataHolder = dataHolder;
    }

    @Override
    @NonNull
    @KeepForSdk
    public Status getStatus() {
        return status;
    }

    @Override
    @KeepForSdk
    public void release() {
        // Closes the holder each time release is called; rows should not be read from it after
        // release.
        if (dataHolder != null) {
            dataHolder.close();
        }
    }

    /**
     * Builds the Status from the holder's o0Oo0oo value, with no message.
     */
    @KeepForSdk
    public DataHolderResult(@NonNull DataHolder holder) {
        this(holder, new Status(holder.o0Oo0oo, null));
    }
}
