/*
 * Adapts a manager object to the ConnectionStatus interface, answering isConnected by delegating
 * to the manager's OooOo0 method.
 */
package api.client;

import com.google.android.gms.common.api.internal.o00O0O_2;

import common.internal.ConnectionStatus;

public final class ApiManagerChecker implements ConnectionStatus {
    public final o00O0O_2 manager;

    public ApiManagerChecker(o00O0O_2 manager) {
        this.manager = manager;
    }

    @Override // common.internal.ConnectionStatus
    public final boolean isConnected() {
        return this.manager.OooOo0();
    }
}
