package common.internal;

import android.content.Intent;

import api.client.LifecycleFragment;

public final class StartHostRequest extends BaseRequest {
    public final Intent intent;
    public final LifecycleFragment host;

    public StartHostRequest(Intent intent, LifecycleFragment host, int i) {
        super(0);
        this.intent = intent;
        this.host = host;
    }

    /**
     * A null intent makes this a no-op; otherwise the host starts it for result.
     */
    @Override
    public final void execute() {
        if (this.intent != null) {
            this.host.startActivityForResult(this.intent, 2);
        }
    }
}
