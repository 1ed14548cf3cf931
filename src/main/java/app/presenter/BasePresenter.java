package app.presenter;

import android.os.Bundle;

import com.kk.taurus.playerbase.provider.IDataProvider;

import media.DataSource;

/**
 * Data provider of a player page (set through BasePlayerPresenter.setOnProviderListener2): the
 * player hands each requested source to handleSourceData, and the subclass reports the playable
 * source back through onDataStart and onDataSourceReady.
 */
public abstract class BasePresenter implements IDataProvider {
    public static final int PROVIDER_CODE_SUCCESS_MEDIA_DATA = -77001;

    public IDataProvider.OnProviderListener providerListener;

    public BasePresenter(int i) {
    }

    @Override
    public void setOnProviderListener(IDataProvider.OnProviderListener onProviderListener) {
        providerListener = onProviderListener;
    }

    public final void onDataStart() {
        if (providerListener != null) {
            providerListener.onProviderDataStart();
        }
    }

    public final void onDataSourceReady(DataSource dataSource) {
        if (providerListener != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("serializable_data", dataSource);
            providerListener.onProviderDataSuccess(PROVIDER_CODE_SUCCESS_MEDIA_DATA, bundle);
        }
    }
}
