// Stand-in for PlayerBase's provider.IDataProvider (com.kk.taurus.playerbase, not served): resolves a requested DataSource into a playable one and reports back.
package com.kk.taurus.playerbase.provider;

import android.os.Bundle;

import media.DataSource;

public interface IDataProvider {

    void handleSourceData(DataSource sourceData);

    void cancel();

    void destroy();

    void setOnProviderListener(OnProviderListener onProviderListener);

    interface OnProviderListener {

        void onProviderDataStart();

        void onProviderDataSuccess(int code, Bundle bundle);

        void onProviderError(int code, Bundle bundle);
    }
}
