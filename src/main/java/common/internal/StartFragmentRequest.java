/*
 * Deferred launch of an Intent from a Fragment: zaa calls the fragment's startActivityForResult
 * with the stored request code, so the result is delivered to that fragment.
 */
package common.internal;

import com.google.android.gms.common.internal.zag;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class StartFragmentRequest extends zag {
    public final int requestCode;
    public final Intent intent;
    public final Fragment fragment;

    public StartFragmentRequest(Intent intent, Fragment fragment, int requestCode) {
        super();
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void zaa() {
        // A null Intent makes zaa do nothing.
        if (this.intent != null) {
            this.fragment.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
