/*
 * Supplies a package name lazily by calling the stored Callable on each request; any exception it
 * throws comes back wrapped in a RuntimeException.
 */
package app.accountpicker;

import java.util.concurrent.Callable;

public final class CallablePackageName extends TorrentFile {
    public final Callable<String> callable;

    public CallablePackageName(Callable callable, Placeholder placeholder) {
        super(false, null, null);
        this.callable = callable;
    }

    @Override // app.accountpicker.TorrentFile
    public final String getPackageName() {
        try {
            return this.callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
