/*
 * Handles the response of a hot-search request for SearchResultFragmentPresenter. On success it
 * reads up to 20 titles from data.itemList and shows them as a single section. On a request
 * failure or a parse error it hides the details view and falls back to the presenter's
 * loadHotWords request.
 */
package com.galderen.movie.mvp.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.ArrayList;

import rxhttp.CallbackObserver;

import exception.ApiException;

import app.movie.vo.KeywordSection;

import okhttp3.ResponseBody;

public class HotSearchCallback extends CallbackObserver<ResponseBody> {
    /**
     * Back-reference used both to show results and to start the fallback request; getView() can be
     * null once the view detaches, so every view call checks it first.
     */
    public final SearchResultFragmentPresenter presenter;

    public HotSearchCallback(SearchResultFragmentPresenter presenter, AutoDisposeConverter<?> scopeProvider) {
        super(scopeProvider);
        this.presenter = presenter;
    }

    @Override
    public void onFailure(ApiException e) {
        if(presenter.getView()!=null){
            presenter.getView().hideDetails();
        }
        presenter.loadHotWords();
    }


    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {

            // Reads the body as text once. Any exception here or in the parsing below lands in the
            // catch and takes the same fallback path as onFailure.
            String json = responseBody.string();
            ArrayList<KeywordSection> sections = new ArrayList<>();
            ArrayList<String> keywords = new ArrayList<>();
            // 解析 JSON 提取热搜词
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            JsonArray itemList = root.get("data").getAsJsonObject().get("itemList").getAsJsonArray();
            // The list is capped at 20 titles: a 30-item array yields items 0 to 19.
            for (int i = 0; i < itemList.size() && i < 20; i++) {
                keywords.add(itemList.get(i).getAsJsonObject().get("title").getAsString());
            }
            KeywordSection bat = new KeywordSection();
            bat.setTitle("热搜");
            bat.setHotKeywords(keywords);
            sections.add(bat);
            if (presenter.getView() != null) {
                presenter.getView().showDetails(sections);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(presenter.getView()!=null){
                presenter.getView().hideDetails();
            }
            presenter.loadHotWords();
        }
    }
}
