// Stand-in for PlayerBase's event.BundlePool (com.kk.taurus.playerbase, not served): a fresh Bundle for event arguments.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public final class BundlePool {

    public static Bundle obtain() {
        return new Bundle();
    }
}
