// Stands in for the IAB Open Measurement (OMID) ad-measurement SDK's view reference (app.reference.ViewReference, not in the build): holds an ad view without keeping it alive.
package app.reference;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewReference extends WeakReference<View> {
    public ViewReference(View view) {
        super(view);
    }
}
