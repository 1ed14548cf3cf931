/*
 * Loads hot-search keyword sections for a CommentView and shows them as KeywordSection lists.
 * loadHotKeywords chooses between two endpoints based on AppConstants.adsEnabled. When it is
 * false, a typed hot-keywords response becomes one section; otherwise the call defers to
 * loadHotWords, which parses raw JSON into one section per channel. Both paths hide the details
 * view on failure and register their subscription with the presenter. A view must be attached when
 * either load starts, because each observer is scoped to the view's scope provider.
 */
package com.galderen.movie.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.k.base.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.Map;

import app.api2.VideoApiClient;

import app.contract.CommentView;

import app.movie.vo.KeywordSection;

import app.network.AppConstants;
import app.network.RxUtils;

import app.network2.RetrofitManager;

import hotword.HotKeywordsResponse;

import rxhttp.CallbackObserver;

import exception.ApiException;

import okhttp3.ResponseBody;

public class SearchResultFragmentPresenter extends MvpBasePresenter<CommentView> {

    public void loadHotKeywords() {
        if(!AppConstants.adsEnabled){
            // getView() is read here without a null check to get the scope provider, so this
            // branch must only run while a view is attached.
            CallbackObserver<HotKeywordsResponse> callbackObserver =
                    new CallbackObserver<HotKeywordsResponse>(getView().getScopeProvider()) {

                        @Override
                        public void onFailure(ApiException e) {
                            if (getView() != null) {
                                getView().hideDetails();
                            }
                        }

                        @Override
                        public void onSuccess(HotKeywordsResponse hotKeywordsResponse) {
                            // The response data becomes the keyword list directly, under the
                            // single title 热搜. Unlike the JSON path, this list has no 20-item cap.
                            ArrayList<KeywordSection> batDataList = new ArrayList<>();
                            KeywordSection bat1 = new KeywordSection();
                            bat1.setTitle("热搜");
                            bat1.setHotKeywords(hotKeywordsResponse.getData());
                            batDataList.add(bat1);
                            if (getView() != null) {
                                getView().showDetails(batDataList);
                            }
                        }
                    };
            addDisposable(RxUtils.subscribeWith2(VideoApiClient.getService().getHotKeywords(), callbackObserver));
        }else {
            loadHotWords();
        }

    }

    public final void loadHotWords() {
        addDisposable(RxUtils.subscribeWith2(RetrofitManager.getService().loadSections(0, System.currentTimeMillis()),
                new CallbackObserver<ResponseBody>(getView().getScopeProvider()) {

                    @Override
                    public void onFailure(ApiException e) {
                        if (getView() != null) {
                            getView().hideDetails();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseBody response) {
                        try {
                            // The whole body is read as one string. Any exception from reading, or
                            // from a missing or mistyped field below, is caught and hides the
                            // details view, so a partly built list is never shown.
                            String json = response.string();
                            ArrayList<KeywordSection> sections = new ArrayList<>();
                            // 解析 JSON 提取 tag 和热搜词
                            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
                            JsonObject dataObj = root.get("data").getAsJsonObject();
                            JsonObject mapResult = dataObj.get("mapResult").getAsJsonObject();

                            // Entries are visited in mapResult's own order, which sets the order
                            // of the shown sections.
                            for (Map.Entry<String, JsonElement> entry : mapResult.entrySet()) {
                                JsonElement section = entry.getValue();
                                String sectionTitle;
                                // A null entry is skipped. A section whose channelTitle is empty
                                // ends the loop: entries after it are dropped, but sections
                                // collected before it are still shown.
                                if (section != null) {
                                    sectionTitle = section.getAsJsonObject().get("channelTitle").getAsString();
                                    if (TextUtils.isEmpty(sectionTitle)) {
                                        break;
                                    }

                                } else {
                                    continue;
                                }
                                ArrayList<String> keywords = new ArrayList<>();
                                JsonArray listInfo = section.getAsJsonObject().get("listInfo").getAsJsonArray();
                                // Each section keeps at most 20 titles: a section with 25 items
                                // keeps items 0 to 19.
                                for (int i = 0; i < listInfo.size() && i < 20; i++) {
                                    keywords.add(listInfo.get(i).getAsJsonObject().get("title").getAsString());
                                }
                                KeywordSection bat = new KeywordSection();
                                if ("热搜".equals(sectionTitle)) {
                                    bat.setTitle("热搜");
                                } else {
                                    bat.setTitle(sectionTitle);
                                }
                                bat.setHotKeywords(keywords);
                                sections.add(bat);
                            }

                            if (getView() != null) {
                                getView().showDetails(sections);

                            }
                        } catch (Exception e) {
                            if (getView() != null) {
                                getView().hideDetails();

                            }
                        }
                    }
                }));
    }

}
