/*
 * Handler on the given Looper that dispatches GACStateManager messages. Message what 1 runs the
 * attached LockedTask through runLocked with the manager, and what 2 rethrows the attached
 * RuntimeException on the looper's thread. Any other id is logged as a warning.
 */
package api.client;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.o00Ooo_2;

import common.handler.ClientHandler;

public final class StateHandler extends ClientHandler {
    public final o00Ooo_2 manager;

    public StateHandler(o00Ooo_2 manager, Looper looper) {
        super(looper, 0);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i == 1) {
            ((LockedTask) message.obj).runLocked(this.manager);
        } else if (i != 2) {
            // Capacity 31 is the 20-character prefix plus up to 11 characters for an int.
            StringBuilder stringBuilder = new StringBuilder(31);
            stringBuilder.append("Unknown message id: ");
            stringBuilder.append(i);
            Log.w("GACStateManager", stringBuilder.toString());
        } else {
            throw ((RuntimeException) message.obj);
        }
    }
}
