/*
 * Loads a paged list of online catalogue items from one of three sources (douban, sogou,
 * sogou_wap), picked by the source string, and pushes the mapped results to an ItemListView.
 * Filter values come from the params map. refresh() resets offset to the source's starting value
 * and loadMore() advances it; both then call loadData, which builds the source's request through
 * the fetch helpers and subscribes through RxUtils.subscribeWith2. A fresh load goes to showItems
 * and a page append goes to showMore. The offset and isRefresh fields are state shared across
 * these calls, and source must be set first, because a switch on a null String throws
 * NullPointerException.
 */
package com.galderen.movie.mvp.presenter;

import com.k.base.mvp.MvpBasePresenter;
import com.galderen.movie.network.category.CategoryCodeTables;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.api.MovieClient;
import rxhttp.CallbackObserver;
import app.config2.AppConfig;
import app.contract.ItemListView;
import app.douban.SearchResult;
import exception.ApiException;
import app.movie.helper.MovieMapper;
import app.network.RxUtils;
import app.search.SearchResponse;
import app.api2.VideoApiClient;
import app.api2.WaptvApiClient;

import io.reactivex.Observable;

/**
 * 在线内容分类列表Presenter
 */
public class OnlineCategoryPresenter extends MvpBasePresenter<ItemListView> {

    public static final String SOURCE_DOUBAN = "douban";
    public static final String SOURCE_SOGOU = "sogou";
    public static final String SOURCE_SOGOU_WAP = "sogou_wap";

    /**
     * Selects the branch in refresh, loadMore and loadData. A value matching none of the three
     * constants leaves offset unchanged and sends no request.
     */
    public String source;
    /**
     * Keys read per source: douban uses sort, range, tags, genres, countries and year_range; sogou
     * uses query, style, zone, year, order and entity; sogou_wap uses from, style, zone, year and
     * order. Missing keys fall back to the defaults in loadData, but the map itself must not be
     * null when loadData runs.
     */
    public HashMap<String, String> params = new HashMap<>();
    /**
     * Starting value and step depend on the source. For douban and sogou_wap it starts at 0 and
     * moves by the grid span count. For sogou it starts at 1 and moves by 1.
     */
    public int offset = 0;
    /**
     * Set true by refresh and false by loadMore. loadData reads it only to decide whether to hide
     * the loading indicator; the callbacks use the isLoadMore argument instead.
     */
    public boolean isRefresh = true;

    public OnlineCategoryPresenter() {
    }

    public OnlineCategoryPresenter(String source, HashMap<String, String> params) {
        this.source = source;
        this.params = params;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getSource() {
        return source;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    /**
     * Resets offset to the source's first value (0 for douban and sogou_wap, 1 for sogou), then
     * loads with isLoadMore false, so the results replace the list through showItems.
     */
    public void refresh() {
        switch (source) {
            case SOURCE_DOUBAN:
                offset = 0;
                break;
            case SOURCE_SOGOU:
                offset = 1;
                break;
            case SOURCE_SOGOU_WAP:
                offset = 0;
                break;
        }
        isRefresh = true;
        loadData(false);
    }

    /**
     * Advances offset before loading. For example, with a grid span count of 3, douban goes 0 → 3
     * → 6, while sogou goes 1 → 2 → 3.
     */
    public void loadMore() {
        switch (source) {
            case SOURCE_DOUBAN:
                offset += AppConfig.getGridSpanCount();
                break;
            case SOURCE_SOGOU:
                offset += 1;
                break;
            case SOURCE_SOGOU_WAP:
                offset += AppConfig.getGridSpanCount();
                break;
        }
        isRefresh = false;
        loadData(true);
    }

    /**
     * Uses offset as it stands, so a direct call reloads the current position. isLoadMore decides
     * whether results replace the list (showItems) or are appended (showMore).
     */
    public void loadData(boolean isLoadMore) {
        if (isRefresh)
            getView().hideLoading();

        clearDisposables();

        switch (source) {
            case SOURCE_DOUBAN:
                // Douban defaults are sort "U" and range "0,10"; the other filters default to
                // empty strings.
                String sort = params.getOrDefault("sort", "U");
                String range = params.getOrDefault("range", "0,10");
                String tags = params.getOrDefault("tags", "");
                String genres = params.getOrDefault("genres", "");
                String countries = params.getOrDefault("countries", "");
                String year_range = params.getOrDefault("year_range", "");
                Observable<SearchResult> call2 =
                        fetchDoubanMovies(sort, range, tags, genres, countries, year_range, offset);
                addDisposable(RxUtils.subscribeWith2(call2, new CallbackObserver<SearchResult>(getView().getScope()) {
                    @Override
                    public void onSuccess(SearchResult data) {
                        // A missing response or data list is shown as an empty list, replacing the
                        // items on a load or appending nothing on a load more, instead of as an
                        // error. offset is left as it is.
                        if (data == null || data.getData() == null) {
                            if (!isLoadMore) {
                                getView().showItems(new ArrayList<>());
                            } else {
                                getView().showMore(new ArrayList<>());
                            }
                            return;
                        }

                        if (!isLoadMore) {
                            // 渲染数据
                            getView().showItems(MovieMapper.fromDoubanMovies(data));
                        } else {
                            // 底部加载
                            getView().showMore(MovieMapper.fromDoubanMovies(data));
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (getView() != null) {
                            getView().showError(e);
                        }
                        // Undoes loadMore's step so the next loadMore asks for the same position
                        // again. For example, with a span count of 3, offset 6 goes back to 3. A
                        // failed refresh leaves offset at 0.
                        if (offset != 0) {
                            offset = offset - AppConfig.getGridSpanCount();
                        }
                    }
                }));
                break;
            case SOURCE_SOGOU:
                String query = params.getOrDefault("query", "");
                String style = params.getOrDefault("style", "");
                String zone = params.getOrDefault("zone", "");
                String year = params.getOrDefault("year", "");
                String order = params.getOrDefault("order", "");
                String entity = params.getOrDefault("entity", "");
                // Without an entity, take the code whose value matches the query
                if (entity == null || entity.isEmpty()) {
                    for (Map.Entry<String, String> entry :
                            CategoryCodeTables.typeCodes.entrySet()) {
                        if (Objects.equals(entry.getValue(), query)) {
                            entity = entry.getKey();
                            break;
                        }
                    }
                }

                Observable<SearchResponse> call = fetchSogouMovies(
                        style,
                        zone,
                        year,
                        order,
                        query,
                        entity,
                        offset,
                        AppConfig.getGridSpanCount());

                addDisposable(RxUtils.subscribeWith2(call, new CallbackObserver<SearchResponse>(getView().getScope()) {
                    @Override
                    public void onSuccess(SearchResponse data) {
                        // Each level of the response is checked for null, because results sit two
                        // objects deep under getLongVideo().
                        if (data == null || data.getLongVideo() == null || data.getLongVideo().getResults() == null) {
                            if (!isLoadMore) {
                                getView().showItems(new ArrayList<>());
                            } else {
                                getView().showMore(new ArrayList<>());
                            }
                            return;
                        }
                        if (!isLoadMore) {
                            // 渲染数据
                            getView().showItems(MovieMapper.fromTinyUrlResults(data.getLongVideo().getResults()));
                        } else {
                            // 底部加载
                            getView().showMore(MovieMapper.fromTinyUrlResults(data.getLongVideo().getResults()));
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (getView() != null) {
                            getView().showError(e);
                        }
                        // Steps back only while offset is above 1, so a failure never takes it
                        // below the value 1 that refresh sets. For example, 3 becomes 2, while 1
                        // stays 1.
                        if (offset > 1) {
                            offset = offset - 1;
                        }
                    }
                }));
                break;
            case SOURCE_SOGOU_WAP:
                String from = params.getOrDefault("from", "");
                String style2 = params.getOrDefault("style", "");
                String zone2 = params.getOrDefault("zone", "");
                String year2 = params.getOrDefault("year", "");
                String order2 = params.getOrDefault("order", "");

                // The grid span count goes in as the size argument and offset as the page argument
                // of fetchSogouWapFilter.
                Observable<app.search.response.SearchResponse> call3 = fetchSogouWapFilter(
                        from, style2, zone2, year2, order2, AppConfig.getGridSpanCount(), offset
                );
                addDisposable(RxUtils.subscribeWith2(call3, new CallbackObserver<app.search.response.SearchResponse>(getView().getScope()) {
                    @Override
                    public void onSuccess(app.search.response.SearchResponse response) {
                        if (response == null || response.getListData() == null || response.getListData().getResults() == null) {
                            if (!isLoadMore) {
                                getView().showItems(new ArrayList<>());
                            } else {
                                getView().showMore(new ArrayList<>());
                            }
                            return;
                        }
                        if (!isLoadMore) {
                            // 渲染数据
                            getView().showItems(MovieMapper.fromVideoResults(response.getListData().getResults()));
                        } else {
                            // 底部加载
                            getView().showMore(MovieMapper.fromVideoResults(response.getListData().getResults()));
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (getView() != null) {
                            getView().showError(e);
                        }
                        // Same rollback as the douban branch: with a span count of 4, offset 8
                        // returns to 4, and 0 stays 0.
                        if (offset != 0) {
                            offset = offset - AppConfig.getGridSpanCount();
                        }
                    }
                }));
                break;
        }
    }

    /**
     * Forwards the filters and offset unchanged to the douban search service.
     */
    public final Observable<SearchResult> fetchDoubanMovies(
            String sort, String range, String tags, String genres, String countries, String yearRange, int offset) {
        return MovieClient.getService().searchDouban(sort, range, tags, genres, countries, yearRange, offset);
    }

    public final Observable<app.search.response.SearchResponse> fetchSogouWapFilter(
            String from, String style, String zone, String year, String order, int size, int page) {
        // Fixes tab to "8", action to "filter" and mtype to empty. It maps style to channel, zone
        // to region and order to sort.
        return fetchSogouWap("8", from, "filter", style, zone, year, "", order, size, page);
    }

    public final Observable<app.search.response.SearchResponse> fetchSogouWap(
            String tab,
            String from,
            String action,
            String channel,
            String region,
            String year,
            String mtype,
            String sort,
            int size,
            int page) {
        return WaptvApiClient.getService().searchWap(
                tab,
                from,
                action,
                channel,
                region,
                year,
                mtype,
                sort,
                size,
                page
        );
    }

    public final Observable<SearchResponse> fetchSogouMovies(
            String style, String zone, String year, String order, String query, String entity, int size, int page) {
        // Fixes category and subCategory to empty strings and ptype to "class", then delegates to
        // fetchSogouList.
        return fetchSogouList(style, zone, year, "", "", order, "class", query, entity, size, page);
    }

    public final Observable<SearchResponse> fetchSogouList(
            String style,
            String zone,
            String year,
            String category,
            String subCategory,
            String order,
            String ptype,
            String query,
            String entity,
            int size,
            int page) {

        // Every argument is passed positionally in the same order, so the parameter order here
        // must match queryVideos.
        return VideoApiClient.getService().queryVideos(
                style,
                zone,
                year,
                category,
                subCategory,
                order,
                ptype,
                query,
                entity,
                size,
                page
        );
    }
}
