/*
 * A LockedTask whose execute passes the stored SignInResponse, with the stored recordStore, to the
 * static o000oOoO_2.OooOoo0.
 */
package api.client;

import com.google.android.gms.common.api.internal.o000oOoO_2;
import com.google.android.gms.common.api.internal.o00Oo0_2;

import signin.internal.SignInResponse;

public final class CallbackRunnable2 extends LockedTask {
    public final o000oOoO_2 recordStore;
    public final SignInResponse response;

    public CallbackRunnable2(ServiceCallback serviceCallback, o00Oo0_2 stateLock, o000oOoO_2 recordStore, SignInResponse signInResponse) {
        // The lock object goes to LockedTask; StateHandler runs such tasks through runLocked.
        super(stateLock);
        this.recordStore = recordStore;
        this.response = signInResponse;
    }

    @Override
    public final void execute() {
        o000oOoO_2.OooOoo0(this.recordStore, this.response);
    }
}
