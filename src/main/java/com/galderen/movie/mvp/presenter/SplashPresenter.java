/*
 * Prepares the app's network settings at launch. fetchDomain resolves the API host, falling back
 * to the default domain on error, and applies it to RetrofitUrlManager. loadConfig then downloads
 * the remote app configuration into the ad preferences, AppSettings and AppConfig. loadConfig runs
 * after either outcome of the domain fetch. configLoaded becomes true and the view is refreshed
 * whether or not the config request succeeds.
 */
package com.galderen.movie.mvp.presenter;

import com.k.base.mvp.MvpBasePresenter;
import com.galderen.movie.config.AppSettings;

import java.util.concurrent.atomic.AtomicBoolean;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import io.reactivex.functions.Consumer;

import retry.RetryWithDelay;

import rx.scheduler.AppSchedulerProvider;

import app.config2.AppConfig;

import app.prefs.AdPrefs;

import app.remote.AppConfigResponse;

import app.contract.RefreshView;

import app.remote.ApiResponse;
import network.DomainApi;
import app.network.DomainConfig;
import app.network.NetworkManager;

public class SplashPresenter  extends MvpBasePresenter<RefreshView> {

    /**
     * Set to true when the config request finishes, in either its success or its error consumer.
     * It starts false and nothing in this class resets it.
     */
    public AtomicBoolean configLoaded=new AtomicBoolean(false);

    public void fetchDomain(){

        // On error, the fallback domain and the config load run in doOnError before the error
        // reaches the subscriber, whose error consumer is empty. On success, the fetched domain is
        // used instead.
        DomainApi.getApi().fetchDomain(new ApiTransformer<>(0))
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        applyHost(DomainConfig.getInstance().getDefaultDomain());

                        loadConfig();
                    }
                }).as(getView().getScopeProvider())
                .subscribe(s -> {
                    applyHost(s);
                    loadConfig();
                }, throwable -> {
                    // The fallback to the default domain runs in doOnError above.
                });
    }


    public final void loadConfig(){
        // The request is retried through RetryWithDelay before the error consumer is reached. The
        // shared schedulers are then applied, and the subscription is tied to the view's scope.
        NetworkManager.getApiService().getConfig()
                .retryWhen(new RetryWithDelay(3, 2))
                .compose(AppSchedulerProvider.getInstance().applySchedulers())
                .as(getView().getScopeProvider())
                .subscribe(new Consumer<ApiResponse<AppConfigResponse.AppConfig>>() {
                    @Override
                    public void accept(ApiResponse<AppConfigResponse.AppConfig> appConfigApiResponse) throws Exception {
                        // Settings are updated only for a code-200 response that has data. Any
                        // other response still marks loading as done and refreshes the view below.
                        if (appConfigApiResponse.getCode() == 200 && appConfigApiResponse.getData() != null) {
                            // 更新广告状态
                            AdPrefs.SingletonHolder.getInstance().setAdEnabled(appConfigApiResponse.getData().isEnableAd());
                            AdPrefs.SingletonHolder.getInstance().setShowAdOnCreate(appConfigApiResponse.getData().isShowAdOnCreate());
                            AdPrefs.SingletonHolder.getInstance().setExpiredInterval(appConfigApiResponse.getData().getExpiredInterval());
                            // 缓存固定下载地址
                            AppSettings.InstanceHolder.getInstance().setShareDownloadUrl(appConfigApiResponse.getData().getShareDownloadUrl());
                            AppSettings.InstanceHolder.getInstance().setIdmDownloadUrl(appConfigApiResponse.getData().getIdmDownloadUrl());
                            AppConfig.primarySources=appConfigApiResponse.getData().getBanners();
                            AppConfig.extraSources=appConfigApiResponse.getData().getAnnouncements();
                        }
                        // 标记配置加载完成
                        configLoaded.set(true);
                        // 通知View
                        if(getView()!=null)getView().refresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 即使配置加载失败，也需要标记为已完成
                        configLoaded.set(true);
                        if(getView()!=null)getView().refresh();
                    }
                });
    }

    /**
     * 使用值来应用新的 Host
     */
    public final void applyHost(String domain) {
        //保存当前域名
        DomainConfig.getInstance().setCurrentDomain(domain);
        // The host is read back from DomainConfig after saving, so RetrofitUrlManager receives
        // whatever value DomainConfig stores.
        String dynamicHost = DomainConfig.getInstance().getCurrentDomain();
        RetrofitUrlManager.getInstance().startAdvancedModel(dynamicHost);
        // Registers the host under the domain name DynamicHost, which RetrofitUrlManager uses for
        // requests tagged with that name.
        RetrofitUrlManager.getInstance().putDomain("DynamicHost", dynamicHost);
        DomainConfig.getInstance().setCustomDomainEnabled(true);
    }
}
