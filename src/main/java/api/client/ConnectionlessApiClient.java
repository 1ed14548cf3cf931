/*
 * Implements the OooOo00_2 client surface with no backing connection. Every overridden method
 * throws an UnsupportedOperationException that carries one shared message. Nothing is stored apart
 * from that message, so an instance can only be passed where an OooOo00_2 is required, and it
 * fails as soon as any of these methods is called.
 */
package api.client;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.accountpicker.ConnectionResult;
import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooOo00_2;
import com.google.android.gms.common.api.Oooo0_2;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

/** A client without a connection; every method throws {@link UnsupportedOperationException}. */
public class ConnectionlessApiClient extends OooOo00_2 {

    /**
     * Built once in the constructor and reused by every method, so all failures share this exact
     * text.
     */
    public final String unsupportedMessage;

    public ConnectionlessApiClient(String which) {
        unsupportedMessage = "Method is not supported by connectionless client."
                + " APIs supporting connectionless client must not call this method.";
    }

    @Override
    public final void OooO() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final ConnectionResult OooO0Oo() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final Oooo0_2<Status> OooO0o() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final ConnectionResult OooO0o0(long timeout, @NonNull TimeUnit unit) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void OooO0oO() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void OooOO0(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    @NonNull
    public final ConnectionResult OooOOOo(@NonNull OooO00o_2<?> api) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean OooOo(@NonNull OooOo00_2.OooO0OO_2 listener) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean OooOo0() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean OooOo00(@NonNull OooO00o_2<?> api) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean OooOo0O() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final boolean OooOo0o(@NonNull OooOo00_2.OooO0O0_2 callbacks) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void OooOoOO() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void OooOoo0(@NonNull OooOo00_2.OooO0O0_2 callbacks) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void OooOooO(@NonNull FragmentActivity activity) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void OooOooo(@NonNull OooOo00_2.OooO0O0_2 callbacks) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void registerConnectionFailedListener(
            @NonNull OooOo00_2.OooO0OO_2 listener) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public final void unregisterConnectionFailedListener(
            @NonNull OooOo00_2.OooO0OO_2 listener) {
        throw new UnsupportedOperationException(unsupportedMessage);
    }
}
