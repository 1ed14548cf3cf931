/*
 * Deferred launch of an Intent through a LifecycleFragment host. The int constructor argument is
 * not stored, and zaa always uses request code 2.
 */
package common.internal;

import com.google.android.gms.common.internal.zag;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;

public final class StartHostRequest extends zag {
    public final Intent intent;
    public final LifecycleFragment host;

    public StartHostRequest(Intent intent, LifecycleFragment host, int i) {
        super();
        this.intent = intent;
        this.host = host;
    }

    @Override
    public final void zaa() {
        // A null Intent leaves nothing to launch.
        if (this.intent != null) {
            this.host.startActivityForResult(this.intent, 2);
        }
    }
}
