/*
 * Message handler on a given Looper that routes two message ids to static methods of its owner:
 * what 1 calls o00O0O_2.Oooo0oo and what 2 calls o00O0O_2.Oooo0oO, each with the owner.
 */
package api.client;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.o00O0O_2;

import concurrent.BaseHandler;

public final class ClientHandler
        extends BaseHandler {
    public final o00O0O_2 owner;

    public ClientHandler(o00O0O_2 owner, Looper looper) {
        super(looper, 0);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        switch (what) {
            default:
                // Any other id is only logged as a warning under the GoogleApiClientImpl tag and
                // then dropped, e.g. "Unknown message id: 7"; 31 is only the builder's starting
                // capacity.
                StringBuilder builder = new StringBuilder(31);
                builder.append("Unknown message id: ");
                builder.append(what);
                Log.w("GoogleApiClientImpl", builder.toString());
                return;
            case 2:
                o00O0O_2.Oooo0oO(this.owner);
                return;
            case 1:
                o00O0O_2.Oooo0oo(this.owner);
                return;
        }
    }
}
