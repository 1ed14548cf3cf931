/*
 * Immutable holder that ties together registerMethod, unregisterMethod and a finalizer Runnable.
 * Each is marked @NonNull and fixed at construction, so the three travel as one object.
 */
package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.internal.OooOOO0_2;
import com.google.android.gms.common.api.internal.OooOo00_2;

public final class RegistrationHolder {
    public final OooOOO0_2<OooO00o_2.OooO0O0_2, ?> registerMethod;
    public final OooOo00_2<OooO00o_2.OooO0O0_2, ?> unregisterMethod;
    public final Runnable finalizer;

    public RegistrationHolder(@NonNull OooOOO0_2<OooO00o_2.OooO0O0_2, ?> registerMethod, @NonNull OooOo00_2<OooO00o_2.OooO0O0_2, ?> unregisterMethod, @NonNull Runnable finalizer) {
        this.registerMethod = registerMethod;
        this.unregisterMethod = unregisterMethod;
        this.finalizer = finalizer;
    }
}
