/*
 * Builds the recommend screen for a ListView in two stages. loadHomeData fetches the app config
 * and a banner list side by side with zip, and stores their results in AdPrefs, AppSettings and
 * the static source fields of AppConfig. Only after that does it call loadCategories.
 * loadCategories picks category names based on build flags and loads each category's videos in
 * turn through loadRecommendVideos. It wraps each result in a VideoSection and gives the finished
 * list, or a single error, to the view. The query helpers and the nested CategoryRequest only
 * build the service calls that loadRecommendVideos subscribes to.
 */
package com.galderen.movie.mvp.presenter;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.k.base.mvp.MvpBasePresenter;
import com.galderen.movie.common.data.DispatcherFactory;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.network.category.CategoryCodeTables;
import com.galderen.movie.network.category.CategoryFilterTables;
import com.galderen.movie.network.category.CategoryOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.api.MovieClient;
import app.api2.VideoApiClient;
import app.api2.WaptvApiClient;
import rxhttp.CallbackObserver;
import app.config2.AppConfig;
import app.contract.ListView;
import app.douban.SubjectListResponse;
import exception.ApiException;
import exception.ExceptionHandler;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import app.movie.helper.MovieMapper;
import app.movie.vo.MovieInfo;
import app.movie.vo.VideoSection;
import app.remote.ApiResponse;
import app.network.AppConstants;
import app.network.NetworkManager;
import app.network.RxUtils;
import app.network2.PageClient;
import app.prefs.AdPrefs;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableEmitter;
import app.remote.AppConfigResponse;
import app.remote.BannerEntry;
import rx.scheduler.AppSchedulerProvider;
import app.search.SearchResponse;
import app.search.response.FilterResponse;

import okhttp3.Response;

public class RecommendFragmentPresenter extends MvpBasePresenter<ListView> {
    /**
     * Repeats the whole two-stage load, so config and banners are fetched again before the
     * categories.
     */
    public void reload(){
        loadHomeData();
    }

    /**
     * Each source gets onErrorResumeNext with an empty value, so a failure in one never cancels
     * the zip. A failed config call becomes an empty ApiResponse, which fails the code 200 check,
     * and a failed banner call becomes an empty list.
     */
    public void loadHomeData() {
        Observable<ApiResponse<AppConfigResponse.AppConfig>> configCall = NetworkManager.getApiService().getAppConfig();
        Observable<List<BannerEntry>> bannerCall = loadBannerList();
        Observable.zip(configCall.onErrorResumeNext(Observable.just(new ApiResponse<>()))
                , bannerCall.onErrorResumeNext(Observable.just(new ArrayList<>()))
                , new BiFunction<ApiResponse<AppConfigResponse.AppConfig>, List<BannerEntry>, Boolean>() {
                    @Override
                    public Boolean apply(ApiResponse<AppConfigResponse.AppConfig> appConfigResponse, List<BannerEntry> banner2s) throws Exception {
                        // The Boolean only records whether anything was stored; neither subscribe
                        // callback reads it.
                        Boolean result = false;
                        // Config values are stored only for a code 200 response that has data;
                        // otherwise the ad and URL settings stored earlier stay as they were.
                        if (appConfigResponse != null && appConfigResponse.getCode() == 200 && appConfigResponse.getData() != null) {
                            AdPrefs.SingletonHolder.getInstance().setAdEnabled(appConfigResponse.getData().isEnableAd());
                            AdPrefs.SingletonHolder.getInstance().setShowAdOnCreate(appConfigResponse.getData().isShowAdOnCreate());
                            AdPrefs.SingletonHolder.getInstance().setExpiredInterval(appConfigResponse.getData().getExpiredInterval());
                            AppSettings.InstanceHolder.getInstance().setShareDownloadUrl(appConfigResponse.getData().getShareDownloadUrl());
                            AppSettings.InstanceHolder.getInstance().setIdmDownloadUrl(appConfigResponse.getData().getIdmDownloadUrl());
                            AppConfig.primarySources = appConfigResponse.getData().getBanners();
                            AppConfig.extraSources = appConfigResponse.getData().getAnnouncements();
                            result = true;
                        }
                        // A failed banner load reaches this point as an empty list, which is not
                        // null, so secondarySources is replaced with an empty list rather than
                        // left unchanged.
                        if (banner2s != null) {
                            AppConfig.secondarySources = banner2s;
                            result = true;
                        }
                        return result;
                    }
                }).compose(new DispatcherFactory<>(0))
                .as(getView().bindLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Categories load on success and on error alike, so they always run after
                        // the config attempt and see whatever AppConfig holds by then.
                        loadCategories();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadCategories();
                    }
                });
    }
    /**
     * The names chosen here must match the branch that loadRecommendVideos takes for the same
     * flags. With debug and ads both on they are keys of CategoryOptions.typeNames, and with debug
     * on and ads off they are keys of CategoryCodeTables.typeCodes; each is looked up again in the
     * same map. Without debug they are the values of mediaTypeFilters and are used unchanged as
     * the search term.
     */
    public void loadCategories() {
        String[] types;
        if(AppConstants.debugEnabled){
            if(!AppConstants.adsEnabled){
                types =CategoryCodeTables.typeCodes.keySet().toArray(new String[0]);
            } else {
                types = CategoryOptions.typeNames.keySet().toArray(new String[0]);
            }
        } else {
           List<String> list = new ArrayList<>();
            for (Map.Entry<String, String> entry : CategoryFilterTables.mediaTypeFilters.entrySet()) {
                // The 全部 entry is skipped, so it never becomes a section; every other filter value
                // does, in the map's iteration order.
                if("全部".equals(entry.getKey())){
                    continue;
                }
                list.add(entry.getValue());
            }
            types = list.toArray(new String[0]);
        }

        // concatMap subscribes to one category at a time and keeps their order, so the sections
        // come out in the same order as types.
        Observable.fromArray(types)
        //遍历并拼凑成VideoSection
        .concatMap((Function<String, ObservableSource<VideoSection>>) category -> loadRecommendVideos(category)
                    .concatMap((Function<List<MovieInfo>, ObservableSource<? extends VideoSection>>) videos ->
                            new ObservableSource<VideoSection>() {
                                @Override
                                public void subscribe(@NonNull Observer<? super VideoSection> emitter) {
                                    // A category whose load completes without emitting, because of
                                    // a null response or a null result list, produces no section
                                    // and is left out of the list.
                                    VideoSection section = new VideoSection();
                                    section.setTitle(category);
                                    section.setCommonVideoVos(videos);
                                    // Only a category named 热门 is flagged as the banner section;
                                    // if no such name exists, no section is flagged.
                                    section.setBanner("热门".equals(category));
                                    emitter.onNext(section);
                                    emitter.onComplete();
                                }
                            }
                    ))
            .collect(new Callable<List<VideoSection>>() {
                @Override
                public List<VideoSection> call() throws Exception {
                    return new ArrayList<>();
                }
            }, new BiConsumer<List<VideoSection>, VideoSection>() {
                @Override
                public void accept(List<VideoSection> videoSections, VideoSection videoSection) throws Exception {
                    videoSections.add(videoSection);
                }
            })
       .compose(new ApiTransformer<List<VideoSection>>(0))
       .as(getView().bindLifecycle())
       .subscribe(new Consumer<List<VideoSection>>() {
           @Override
           public void accept(List<VideoSection> videoSections) throws Exception {
               if (getView() != null) {
                   getView().showList(videoSections);
               }
           }
       }, new Consumer<Throwable>() {
           @Override
           public void accept(Throwable throwable) throws Exception {
               if (getView() != null) {
                   // showError always receives an ApiException: an error that already is one is
                   // passed as it is, and any other error is converted by
                   // ExceptionHandler.handleException first.
                   if (throwable instanceof ApiException) {
                       ApiException apiException = (ApiException) throwable;
                       getView().showError(apiException);
                   } else {
                       ApiException apiException = ExceptionHandler.handleException(throwable);
                       getView().showError(apiException);
                   }
               }
           }
       });
    }
    /**
     * Each branch returns an Observable created on demand that sends its request on the io
     * scheduler when subscribed. It emits at most one mapped list and then completes, or it fails
     * with the request's ApiException. The three branches use different services and mappers.
     */
    public final Observable<List<MovieInfo>> loadRecommendVideos(String category) {
        if(AppConstants.debugEnabled){
            if(AppConstants.adsEnabled){
                return Observable.create(new ObservableOnSubscribe<List<MovieInfo>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<MovieInfo>> emitter) throws Exception {
                        // Here category is a typeNames key, and its mapped value is the subtype
                        // sent to the filter API; a name missing from the map gives null.
                        String subType = CategoryOptions.typeNames.get(category);
                        // The grid span count goes in as the page argument of fetchPage, which
                        // always requests a limit of 1.
                        RxUtils.subscribeWith2(CategoryRequest.fetchPage(subType, AppConfig.getGridSpanCount())
                                , new CallbackObserver<FilterResponse>(getView().bindLifecycle()) {
                                    @Override
                                    public void onSuccess(FilterResponse response) {
                                        if(response!=null&&response.getListData()!=null){
                                            emitter.onNext(MovieMapper.fromVideoResults(response.getListData().getResults()));
                                        }
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void onFailure(ApiException e) {
                                        emitter.onError(e);
                                    }
                        });
                    }
                }).subscribeOn(AppSchedulerProvider.getInstance().ioScheduler());
            } else {
                return Observable.create(new ObservableOnSubscribe<List<MovieInfo>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<MovieInfo>> emitter) throws Exception {
                        // The category name is passed as tag and its typeCodes code as classType;
                        // the grid span count becomes the query's limit.
                        RxUtils.subscribeWith2(loadClassPage(category, CategoryCodeTables.typeCodes.get(category),AppConfig.getGridSpanCount()), new CallbackObserver<SearchResponse>(getView().bindLifecycle()) {
                            @Override
                            public void onSuccess(SearchResponse response) {
                                if(response!=null&&response.getLongVideo()!=null){
                                    emitter.onNext(MovieMapper.fromTinyUrlResults(response.getLongVideo().getResults()));
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(ApiException e) {
                                emitter.onError(e);
                            }
                        });
                    }
                }).subscribeOn(AppSchedulerProvider.getInstance().ioScheduler());
            }
        } else {
            return Observable.create(new ObservableOnSubscribe<List<MovieInfo>>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<List<MovieInfo>> emitter) throws Exception {
                    // Without debug, the category string itself is the search term, and the whole
                    // response is mapped, not only its subject list.
                    RxUtils.subscribeWith2(MovieClient.getService().searchSubjects(category), new CallbackObserver<SubjectListResponse>(getView().bindLifecycle()) {
                        @Override
                        public void onSuccess(SubjectListResponse response) {
                            if(response!=null&&response.getSubjects()!=null){
                                emitter.onNext(MovieMapper.fromDoubanSubjects(response));
                            }
                            emitter.onComplete();
                        }
                        @Override
                        public void onFailure(ApiException e) {
                            emitter.onError(e);
                        }
                    });
                }
            }).subscribeOn(AppSchedulerProvider.getInstance().ioScheduler());
        }
    }
    /**
     * Fetches one page synchronously inside subscribe and walks
     * data.CardList[0].children_list.list.cards. Each card whose params.type is 1, 2 or 3 becomes
     * a BannerEntry; cards with no type or any other type are skipped.
     */
    public final Observable<List<BannerEntry>> loadBannerList() {
        return Observable.create(new ObservableOnSubscribe<List<BannerEntry>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<BannerEntry>> emitter) throws Exception {
                // The try-with-resources block closes the OkHttp Response, and its body with it,
                // on every path, including parse failures.
                try (Response  response = PageClient.getInstance().fetchPage().execute()){
                    String content = response.body().string();
                    JsonObject json = JsonParser.parseString(content).getAsJsonObject();
                    // A missing key, a wrong JSON type or an empty CardList throws here and ends
                    // up in the catch.
                    JsonObject data = json.get("data").getAsJsonObject().get("CardList").getAsJsonArray().get(0).getAsJsonObject();
                    JsonArray cardsArray = data.get("children_list").getAsJsonObject().get("list").getAsJsonObject().get("cards").getAsJsonArray();

                    List<BannerEntry> videoLists = new ArrayList<>();
                    for (JsonElement p : cardsArray) {
                        JsonObject card = p.getAsJsonObject();
                        JsonObject params = card.get("params").getAsJsonObject();
                        if (!params.has("type")) continue;

                        String type = params.get("type").getAsString();
                        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) continue;
                        BannerEntry movie = new BannerEntry();
                        // A kept card that lacks mz_title, ready_image_url or stitle_pc throws,
                        // and the whole list is abandoned, not only that card.
                        movie.setBannerTitle(params.get("mz_title").getAsString());
                        movie.setImageUrl(params.get("ready_image_url").getAsString());
                        movie.setBannerSubTitle(params.get("stitle_pc").getAsString());
                        movie.setBannerAction("1");
                        videoLists.add(movie);
                    }
                    emitter.onNext(videoLists);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    // RxJava 2 rejects a null item by signalling an error instead, and the
                    // onComplete that follows has no effect. In loadHomeData that error is then
                    // replaced by an empty list.
                    emitter.onNext(null);
                    emitter.onComplete();
                }
            }
        }).compose(new DispatcherFactory<>(0));
    }

    /**
     * The third argument becomes the limit of queryVideos, while its offset is fixed at 1. tag is
     * sent as keyword, classType as extra and class as sort, with every other filter left empty.
     */
    public final Observable<SearchResponse> loadClassPage(String tag,String classType, int offset) {
        return queryVideos("", "", "", "", "", "", "class", tag, classType, 1, offset);
    }
    public final Observable<SearchResponse> queryVideos(
            String type, String genre, String region, String language,
            String year, String status, String sort, String keyword,
            String extra, int offset, int limit
    ) {
        return VideoApiClient.getService().queryVideos(
                type, genre, region, language, year, status, sort,
                keyword, extra, offset, limit
        );
    }
    /**
     * The returned chain calls bindLifecycle on the view of outer when it is subscribed, so outer
     * must have an attached view by then.
     */
    public static Observable<List<MovieInfo>> recommendVideosOf(RecommendFragmentPresenter outer, String category) {
        return outer.loadRecommendVideos(category);
    }

    public static Observable<SearchResponse> pageOf(RecommendFragmentPresenter outer, String sysSubject,String subject, int pageIndex) {
        return outer.loadClassPage(sysSubject,subject,pageIndex);
    }

    /**
     * Fills in filter defaults in three steps. fetchPage leaves genre, region, year and sort empty
     * and sets limit 1. fetchFilterPage adds site group 8, sub type filter and an empty site code.
     * fetchFilterRaw only forwards the arguments to the Waptv service.
     */
    public static class CategoryRequest {
        public static Observable<FilterResponse> fetchPage(String type, int page) {
            return fetchFilterPage(type, "", "", "", "", page, 1);
        }
        public static Observable<FilterResponse> fetchFilterPage(
                String type, String genre, String region,
                String year, String sort, int page, int limit) {
            String clazz = "filter";
            return fetchFilterRaw("8", type, clazz, genre, region, year, "", sort, page, limit);
        }

        public static Observable<FilterResponse> fetchFilterRaw(
                String siteGroup,String type,String subType,String genre,String region,String year, String siteCode,String sort,
                int page,int limit){
            return WaptvApiClient.getService().queryVideos(
                    siteGroup,type,subType,genre,region,year,
                    siteCode,sort,page,limit);
        }
    }
}
