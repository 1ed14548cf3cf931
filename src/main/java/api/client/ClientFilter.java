/*
 * An abstract ApiCallHandler that, for a given client, reports the Feature array it needs
 * (possibly null) and whether it can handle that client.
 */
package api.client;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.o00oO0o_2;

import app.accountpicker.Feature;

public abstract class ClientFilter extends ApiCallHandler {
    public ClientFilter(int i) {
        super(i);
    }

    @Nullable
    public abstract Feature[] getFeatures(o00oO0o_2<?> client);

    public abstract boolean canHandle(o00oO0o_2<?> client);

    /**
     * The second int is ignored, and only the first is passed to the superclass.
     */
    public ClientFilter(int i, int i1) {
        super(i);
    }
}
