/*
 * Scrapes live TV channels from one web page and passes them to the view in a Bundle. On an io
 * thread the page is fetched with Jsoup. Each navigation link becomes a LiveGroup titled by its
 * text, and the list container at the same index supplies that group's channels, each with a name,
 * an absolute image url and a stream url taken from data-url. Results go to notifyView with code 2
 * on the main thread, and any thrown error goes to notifyState with code 3.
 */
package com.galderen.movie.mvp.presenter;

import android.os.Bundle;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.k.base.mvp.MvpBasePresenter;
import com.galderen.movie.R;
import com.galderen.movie.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseView;

import app.model.LiveGroup;

import app.network.AppConstants;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

import org.jsoup.Jsoup;

public class LiveFragmentPresenter extends MvpBasePresenter<BaseView> {
    public void loadLiveChannels() {
        addDisposable(Observable.create(new ObservableOnSubscribe<List<LiveGroup>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LiveGroup>> emitter) throws Exception {
                // Without a connection only a toast is shown; the emitter neither emits nor
                // completes, so neither view callback runs.
                if (NetworkUtils.isConnected()) {
                    org.jsoup.nodes.Element element1 = Jsoup.connect(AppConstants.easyViewUrl).get();
                    List<LiveGroup> liveGroups = new ArrayList<>();
                    org.jsoup.select.Elements elements = element1.select(".zb-nav a");
                    org.jsoup.select.Elements elements2 = element1.select(".zb-con .zb-list");

                    // Groups and channel lists are matched by position: the nth nav link pairs
                    // with the nth list. If there are fewer lists than links, get(i) throws and
                    // the error path reports state 3.
                    for (int i = 0; i < elements.size(); i++) {
                        LiveGroup liveGroup = new LiveGroup();
                        List<LiveGroup.LiveChannel> liveList = new ArrayList<>();
                        liveGroup.setTitle(elements.get(i).text());
                        org.jsoup.select.Elements lis = elements2.get(i).select("li a");
                        for (org.jsoup.nodes.Element itemLi : lis) {
                            LiveGroup.LiveChannel LiveTV = new LiveGroup.LiveChannel();
                            String liveName = itemLi.select("span").text();
                            // absUrl resolves src against the page url. An item with no img makes
                            // first() return null and this call throws, which fails the whole load
                            // rather than just that channel.
                            String livePic = itemLi.select("img").first().absUrl("src");
                            String liveUrl = itemLi.attr("data-url");
                            LiveTV.setLiveName(liveName);
                            LiveTV.setLivePic(livePic);
                            LiveTV.setLiveUrl(liveUrl);
                            liveList.add(LiveTV);
                        }
                        liveGroup.setList(liveList);
                        liveGroups.add(liveGroup);
                    }
                    emitter.onNext(liveGroups);
                    emitter.onComplete();
                } else {
                    ToastUtils.show(StringUtils.getString(R.string.no_network, null));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().bindToLifecycle())
                .subscribe(new Consumer<List<LiveGroup>>() {
                    @Override
                    public void accept(List<LiveGroup> liveGroups) throws Exception {
                        Bundle bundle = new Bundle();
                        // The cast holds because liveGroups is always built as an ArrayList above;
                        // the Bundle needs a Serializable list.
                        bundle.putSerializable("live_list", (ArrayList<LiveGroup>) liveGroups);
                        notifyView(2, bundle);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        notifyState(3);
                    }
                }));
    }
}
