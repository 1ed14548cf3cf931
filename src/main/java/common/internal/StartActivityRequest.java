/*
 * Deferred launch of an Intent from an Activity: zaa calls startActivityForResult with the stored
 * request code, so the result comes back to that activity.
 */
package common.internal;

import com.google.android.gms.common.internal.zag;
import android.app.Activity;
import android.content.Intent;

public final class StartActivityRequest extends zag {
    public final Activity activity;
    public final int requestCode;
    public final Intent intent;

    public StartActivityRequest(Intent intent, Activity activity, int requestCode) {
        super();
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void zaa() {
        // A null Intent makes zaa do nothing.
        if (this.intent != null) {
            this.activity.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
