package common.internal;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class StartFragmentRequest extends BaseRequest {
    public final int requestCode;
    public final Intent intent;
    public final Fragment fragment;

    public StartFragmentRequest(Intent intent, Fragment fragment, int requestCode) {
        super(0);
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    /**
     * Does nothing when intent is null; the result reaches the fragment's onActivityResult under
     * requestCode.
     */
    @Override
    public final void execute() {
        if (this.intent != null) {
            this.fragment.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
