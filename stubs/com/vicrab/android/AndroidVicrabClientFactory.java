// Stands in for Vicrab crash reporting's android.AndroidVicrabClientFactory (com.vicrab, not served): the Android client settings; nothing is sent here.
package com.vicrab.android;

import android.content.Context;

public class AndroidVicrabClientFactory {

    public AndroidVicrabClientFactory(Context context) {
    }
}
