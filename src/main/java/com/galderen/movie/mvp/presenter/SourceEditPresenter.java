/*
 * Saves, copies and imports movie source rules for an editing screen. Each source is stored either
 * in FindRuleRepository or inside the Subscription set on this presenter. isSubscription decides
 * which store saveSource and the URL cleanup use, so setSubscription must be called before saving
 * when a subscription is being edited. Clipboard import runs through a single tracked Disposable,
 * which is disposed before each new import and on destroy.
 */
package com.galderen.movie.mvp.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ClipboardUtils;
import com.k.base.mvp.MvpBasePresenter;
import com.galderen.movie.common.data.DispatcherFactory;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionHolder;
import com.galderen.movie.common.data.SubscriptionUtils;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.common.util.ToastUtils;

import java.util.Objects;

import java.util.List;

import app.contract.ContextView;

import app.movie.helper.ImportLinks;

import app.storage.AesCrypto;

import app.cache.CacheHelper;

import util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.reactivex.disposables.Disposable;

/**
 * 自定义源编辑Presenter
 */
public class SourceEditPresenter   extends MvpBasePresenter<ContextView> implements SubscriptionHolder {
    /**
     * Holds only the latest clipboard import; it is set in doOnSubscribe and disposed by
     * disposePending.
     */
    public Disposable disposable;
    public  Subscription subscription;

    public void copyText(String movieRule){
        // When encryption yields a blank string, the plain rule text is copied instead, so the
        // clipboard gets the raw rule rather than an empty value.
        String result = AesCrypto.encryptWithRandomKey(movieRule);
        if(StringUtils.isBlank(result)){
            result=movieRule;
        }
        ClipboardUtils.copyText(result);
    }

    public final void saveSource(MovieSource checkedBean, MovieSource currentBean,ObservableEmitter<Boolean> emitter) throws Exception{
        // Only a changed rule gets a new modification time; an unchanged source keeps its old one.
        // When the find URL also changed, the cache for the old bean is refreshed.
        if (!Objects.equals(checkedBean, currentBean)) {
            checkedBean.updateModTime();
            // 修改了规则 则删除缓存
            if (!Objects.equals(checkedBean.getRuleFindUrl(), currentBean.getRuleFindUrl())) {
                CacheHelper.refreshSubscriptionCache(currentBean,subscription);
            }
        }
        // When a non-blank old URL differs from the new one, the entry under the old URL is
        // removed before the new entry is added below.
        if (!TextUtils.isEmpty(currentBean.getMovieSourceUrl())
                && !Objects.equals(checkedBean.getMovieSourceUrl(), currentBean.getMovieSourceUrl())) {
            // 更新了url 则删除旧url
            if(!isSubscription()){
                FindRuleRepository.removeSource(currentBean);
            }else {
                // The subscription is reloaded by id from the repository instead of using the held
                // object. It is saved only if it still exists there.
                Subscription subscription1=SubscriptionRepository.getSubscriptionById(getSubscription().getId());
                if(subscription1!=null){
                    subscription1.deleteMovieSourceBeanInSources(currentBean.getMovieSourceUrl());
                    SubscriptionRepository.saveSubscription(subscription1);
                }
            }

        }

        if(!isSubscription()){
            FindRuleRepository.addSource(checkedBean);
        }else {
            Subscription subscription1=SubscriptionRepository.getSubscriptionById(getSubscription().getId());
            if(subscription1!=null){
                subscription1.addMovieSourceBeanToSources(checkedBean);
                SubscriptionRepository.saveSubscription(subscription1);
            }
        }
        // True is emitted even when the subscription was not found and nothing was stored.
        // Exceptions thrown above reach subscribers as onError through Observable.create.
        emitter.onNext(true);
        emitter.onComplete();
    }

    public Observable<Boolean> createSaveObservable(MovieSource currentBean,MovieSource checkedBean){

        // Arguments are forwarded in the order written here, so this method's currentBean becomes
        // saveSource's checkedBean parameter. The work is composed with DispatcherFactory.
        return Observable.create((ObservableEmitter<Boolean> e) -> saveSource(currentBean,checkedBean, e))
                .compose(new DispatcherFactory<Boolean>(0));
    }

    /**
     * 粘贴分享的规则
     */
    public void importFromClipboard(){
        // Cancels an import that is still running, so only the newest clipboard content can reach
        // showSource.
        disposePending();
        String ruleLink = ClipboardUtils.getText().toString();
        if(StringUtils.isBlank(ruleLink)){
            ToastUtils.showToast("剪贴板为空");
            return;
        }
        // A recognised import link is replaced by its parsed form; otherwise the raw clipboard
        // text goes to findRule unchanged.
        String parseImportLink= ImportLinks.parseImportLink(ruleLink);
        if(!StringUtils.isBlank(parseImportLink)){
            ruleLink= parseImportLink;
        }
        FindRuleRepository.findRule(ruleLink)
                .compose(new DispatcherFactory<List<MovieSource>>(0))
                .doOnSubscribe(disposable1 -> disposable=disposable1)
                .as(getView().getScopeProvider())
                .subscribe(sources -> {
                    // Only the first parsed source is shown. An empty list makes get(0) throw, and
                    // the lambda subscriber routes that to the error handler and its format toast.
                    MovieSource movieSource = sources.get(0);
                    showSource(movieSource);
                }, throwable -> ToastUtils.showToast("数据格式不对"));

    }
    public final void showSource(MovieSource movieSource){
        if(movieSource!=null){
            getView().playMovie(movieSource);
        }else {
            ToastUtils.showToast("数据格式不对");
        }
    }


    /**
     * The field is not cleared, so a second call disposes an already disposed handle, which has no
     * effect in RxJava.
     */
    public final void disposePending() {
        if (null != disposable) {
            disposable.dispose();
        }
    }
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        disposePending();
    }

    @Override
    public Subscription getSubscription() {
        return subscription;
    }

    @Override
    public boolean isSubscription() {
        return SubscriptionUtils.hasSubscription(this);
    }

    @Override
    public void setSubscription(Subscription subscription) {
        this.subscription=subscription;
    }
}
