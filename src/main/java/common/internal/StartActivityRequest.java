package common.internal;

import android.app.Activity;
import android.content.Intent;

public final class StartActivityRequest extends BaseRequest {
    public final Activity activity;
    public final int requestCode;
    public final Intent intent;

    public StartActivityRequest(Intent intent, Activity activity, int requestCode) {
        super(0);
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * Does nothing when intent is null; the result reaches the activity's onActivityResult under
     * requestCode.
     */
    @Override
    public final void execute() {
        if (this.intent != null) {
            this.activity.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
