/*
 * Wraps backend endpoints as static methods that sign each call and hand its result to an RxJava
 * observer. Each endpoint method reads a timestamp from DateTools, the app version and the
 * logged-in user id, and builds the URL path it will sign. It draws a fresh nonce and passes all
 * of these to StringUtils.apiSignature. It then asks getRequest for the shared Retrofit Request
 * proxy, which is built once through OkHttpRequestClient and cached in mRequest, and calls the
 * matching Request method with the signature, nonce and timestamp. The resulting Observable runs
 * its network work on the io scheduler and reports to the observer on the Android main thread,
 * while a second cached proxy, mRequestOther, serves callers that supply their own base URL.
 */
package com.galderen.movie.network;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galderen.movie.activity.main.fragment.classify.entity.CategoryResult;
import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntityResult;
import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntityResult_New;
import com.galderen.movie.activity.splash.entity.SplashEntity;
import com.galderen.movie.entity.FeedBack;
import com.galderen.movie.entity.actormovieextensioninfo.ActorMovieExtensionResult;
import com.galderen.movie.entity.addordelreview.AddOrDelReviewResult;
import com.galderen.movie.entity.addordelreview.CommitAddOrDelReviewBody;
import com.galderen.movie.entity.appraise.UserAppraise;
import com.galderen.movie.entity.attention.AttentionResult;
import com.galderen.movie.entity.attention.GetAttentionBody;
import com.galderen.movie.entity.authentication.GetClientIdResult;
import com.galderen.movie.entity.authentication.GetTokenResult;
import com.galderen.movie.entity.banner.BannerResult;
import com.galderen.movie.entity.cdndata.TestCdnResult;
import com.galderen.movie.entity.commentchoosemovie.CommentChooseMovieResult;
import com.galderen.movie.entity.commentdetail.CommentDetailHeadResult;
import com.galderen.movie.entity.commentdetail.CommentDetailResult;
import com.galderen.movie.entity.commentdetail.FindListPlayEndComment;
import com.galderen.movie.entity.commentdetail.GetCommentDetailBody;
import com.galderen.movie.entity.commentdetail.GetCommentDetailHeadBody;
import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.entity.common.MoviesResult;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.config.ActivityListEntity;
import com.galderen.movie.entity.config.ConfigResult;
import com.galderen.movie.entity.diagnosisinfo.UploadDiagnosisResult;
import com.galderen.movie.entity.favorite.FavoriteEntity;
import com.galderen.movie.entity.favorite.UserFavorite;
import com.galderen.movie.entity.history.HistoryEntity;
import com.galderen.movie.entity.history.UserHistory;
import com.galderen.movie.entity.home.HomeDailyAndPrevueResult;
import com.galderen.movie.entity.home.HomeListResult;
import com.galderen.movie.entity.home.HomeResult;
import com.galderen.movie.entity.home.OrderEntity;
import com.galderen.movie.entity.internationaluser.InternationalUserLoginResult;
import com.galderen.movie.entity.issuecomment.BasicMovieInfoResult;
import com.galderen.movie.entity.lobbylist.GetLobbyListBody;
import com.galderen.movie.entity.lobbylist.LobbyListResult;
import com.galderen.movie.entity.overseas.CreateOrderEntity;
import com.galderen.movie.entity.overseas.SkuListEntity;
import com.galderen.movie.entity.overseaslogin.AreaCodeResult;
import com.galderen.movie.entity.prevuemovie.PrevueMovieEntity;
import com.galderen.movie.entity.prevuemovie.PrevuePlayUrlEntity;
import com.galderen.movie.entity.renew.AddPlayCountEntity;
import com.galderen.movie.entity.renew.AddPlayCountRequestBody;
import com.galderen.movie.entity.renew.CustomerMessageEntity;
import com.galderen.movie.entity.renew.ExchangeMsgEntity;
import com.galderen.movie.entity.renew.PumpkinSeedGetMovieRequestBody;
import com.galderen.movie.entity.renew.PumpkinSeedGetMovieResponseEntity;
import com.galderen.movie.entity.renew.RenewCategoryDetailEntity;
import com.galderen.movie.entity.renew.RenewCategoryTypeEntity;
import com.galderen.movie.entity.renew.RenewOnlineVideoData;
import com.galderen.movie.entity.renew.RenewPumpkinSeedVodEntity;
import com.galderen.movie.entity.renew.RenewTopActivityEntity;
import com.galderen.movie.entity.renew.TraillerPlayUrlEntity;
import com.galderen.movie.entity.report.GetReportBody;
import com.galderen.movie.entity.report.ReportResult;
import com.galderen.movie.entity.search.EntrySearchEntity;
import com.galderen.movie.entity.search.HotSearchEntity;
import com.galderen.movie.entity.search.ScreenConditionListResult;
import com.galderen.movie.entity.search.ScreenDataResponseBody;
import com.galderen.movie.entity.search.SearchAllResult;
import com.galderen.movie.entity.search.SearchResult;
import com.galderen.movie.entity.search.WishListEntity;
import com.galderen.movie.entity.search.WishMovieResult;
import com.galderen.movie.entity.search.WordsSearchResult;
import com.galderen.movie.entity.shortmovie.SplendidEntityRespon;
import com.galderen.movie.entity.shortmovie.SplendidEntityResult;
import com.galderen.movie.entity.user.FansListResult;
import com.galderen.movie.entity.user.FollowListResult;
import com.galderen.movie.entity.user.LoginByQrCodeResult;
import com.galderen.movie.entity.user.PayRecordEntity;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.entity.user.UserSeedIntEntity;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.DetailCommentResult;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;
import com.galderen.movie.entity.videodetail.GetDetailCommentBody;
import com.galderen.movie.entity.videodetail.IssueCommentPicResult;
import com.galderen.movie.entity.videodetail.MovieDetailResult;
import com.galderen.movie.entity.videodetail.MovieDownloadUrlResult;
import com.galderen.movie.entity.videodetail.MovieUrlResult;
import com.galderen.movie.entity.videodetail.RecommendMovieList;
import com.galderen.movie.entity.vod.ExchangeOrderRequestBody;
import com.galderen.movie.entity.vod.ExchangeOrderResponseBody;
import com.galderen.movie.entity.vod.PayTypeEntity;
import com.galderen.movie.netdiagnosis.DiagnosisPlayInfo;
import com.galderen.movie.notice.bean.RecentlyChatListBean;
import com.galderen.movie.notice.bean.SystemNoticeListBean;
import com.galderen.movie.notice.bean.SystemUnreadNoticeBean;
import com.galderen.movie.user.bean.AddBlackListBean;
import com.galderen.movie.user.bean.BlackListBean;
import com.galderen.movie.user.bean.GetSettingStatus;
import com.galderen.movie.user.bean.GetUserBlackStatusBean;
import com.galderen.movie.user.bean.MedalListBean;
import com.galderen.movie.user.bean.MyMovieCommentBean;
import com.galderen.movie.user.bean.MyMovieLikeBean;
import com.galderen.movie.user.bean.MyPumpkinSeedDetailBean;
import com.galderen.movie.user.bean.MyPumpkinSpeedIncBean;
import com.galderen.movie.user.bean.SetSettingStatus;
import com.galderen.movie.user.bean.UserLevelBean;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.request.RequestManage;
import com.galderen.vcinemalibrary.entity.authentication.SessionIdManager;
import com.galderen.vcinemalibrary.notice.bean.CanChatBean;
import com.galderen.vcinemalibrary.notice.bean.ChatMessageListBean;
import com.galderen.vcinemalibrary.notice.bean.DeleteRecentlyChatBean;
import com.galderen.vcinemalibrary.notice.bean.NoticeCountBean;
import com.galderen.vcinemalibrary.notice.bean.SendMessageResult;
import com.galderen.vcinemalibrary.request.Network;
import com.galderen.vcinemalibrary.request.OkHttpRequestClient;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.DateTools;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.StringUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class RequestManager {
    /**
     * Log tag taken from the simple name of the imported RequestManage class; within this class
     * only get_short_video logs with it, the other methods pass literal tags to PkLog.
     */
    private static String TAG = RequestManage.class.getSimpleName();

    /**
     * Proxy shared by every endpoint method below, filled lazily by
     * getRequest(InitRequestCallback) once OkHttpRequestClient delivers its Retrofit instance.
     * While it is still null, each call to that overload starts a Retrofit setup of its own.
     */
    private static Request mRequest;

    /**
     * Proxy for callers that name their own base URL. Both base-URL overloads of getRequest write
     * it, so it holds the proxy made most recently by either of them and is not bound to any one
     * base URL.
     */
    private static Request mRequestOther;

    /**
     * Builds a new proxy synchronously from Network's Retrofit for baseUrl on every call and
     * stores it in mRequestOther before returning it. A later call to the callback overload below
     * finds this proxy cached and returns it, even if that call names a different base URL.
     */
    public static Request getRequest(String baseUrl) {
        // Unlike the callback overloads, this path never checks the cache, so repeated calls
        // create a new proxy each time.
        mRequestOther = Network.getRetrofit(baseUrl).create(Request.class);
        return mRequestOther;
    }

    /**
     * Hands mRequestOther to callback, creating it through Network's asynchronous Retrofit setup
     * only while the field is null. Once a proxy is cached, baseUrl and refreshIdentity are
     * ignored and the cached proxy is passed back at once on the calling thread. A null callback
     * is allowed: the proxy is still built and cached, just not delivered.
     */
    public static void getRequest(String baseUrl, final InitRequestCallback callback, boolean refreshIdentity) {
        // The null test is the only thing that decides between building and reusing; nothing
        // compares the requested base URL with the one the cached proxy was made for.
        if (mRequestOther == null) {
            Network.getRetrofit(new Network.InitRetrofitCallback() {
                @Override
                public void onComplete(Retrofit retrofit) {
                    // The field is assigned before the callback runs, so a getRequest call made
                    // from inside callback.onComplete already finds the proxy cached and does not
                    // start a second setup.
                    mRequestOther = retrofit.create(Request.class);
                    if (callback != null)
                        callback.onComplete(mRequestOther);
                }
            }, baseUrl, refreshIdentity);
        } else {
            // Cached path: the callback fires synchronously, before getRequest returns to its
            // caller.
            if (callback != null)
                callback.onComplete(mRequestOther);
        }
    }

    /**
     * Lazy accessor for the main proxy. The first call asks OkHttpRequestClient for a Retrofit
     * instance and caches the Request created from it, and later calls reuse mRequest
     * synchronously. Every endpoint method below goes through here, so the first endpoint call in
     * a process waits for the client setup before its request is issued.
     */
    public static void getRequest(final InitRequestCallback callback) {
        // Until the assignment inside the callback below has run, every endpoint call sees null
        // here and starts its own OkHttpRequestClient setup.
        if (mRequest == null) {
            OkHttpRequestClient.getRetrofit(new OkHttpRequestClient.InitRetrofitCallback() {
                @Override
                public void onComplete(Retrofit retrofit) {
                    // Each completed setup assigns the field; after the first assignment, the else
                    // branch serves all later calls.
                    mRequest = retrofit.create(Request.class);
                    if (callback != null)
                        callback.onComplete(mRequest);
                }
            });
        } else {
            // The callback runs on the caller's thread in this branch, so endpoint methods called
            // on the main thread subscribe on the main thread too; subscribeOn then moves the
            // network work to io.
            if (callback != null)
                callback.onComplete(mRequest);
        }
    }

    /**
     * Fetches the app configuration with a GET on /conf. It has no logged-in check, so it also
     * runs with no user; the signature then carries the user id 0 as the text "0".
     */
    public static void conf(ObserverCallback<ConfigResult> observer) {
        try {
            // Taken once and used both as a signature input and as the value sent with the call,
            // so the signed time and the sent time are always the same number.
            long currenttime = DateTools.getServerVerifyTimeMillis();
            // The app version, read through the context held by PumpkinGlobal, feeds only the
            // signature; it is not passed to the proxy method.
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            // The logged-in user id; 0 is the value that most other methods here treat as no user
            // and use to skip the call.
            int userId = UserInfoGlobal.getInstance().getUserId();
            // A new nonce is drawn for each call and is both signed and sent, so two calls made in
            // the same millisecond still differ in their signature inputs.
            String signature_nonce = StringUtils.genNonceStr();
            // Signature inputs in order: verb, path, the literal "JSON", user id as text, nonce,
            // version, the literal "API_SIGNATURE_SECRET", timestamp and a null last argument.
            // Verb and path are part of what is signed, so they are kept in step with the proxy
            // method called below.
            String signature_secret = StringUtils.apiSignature("GET", "/conf", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            // Final copies that the anonymous callback captures; the callback may run after
            // getRequest finishes building the proxy, well after these values were computed.
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            // The request itself is deferred until a proxy exists; when mRequest is already cached
            // this runs at once on the current thread.
            getRequest(new RequestManager.InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    // subscribeOn(io) performs the HTTP call off the caller's thread,
                    // observeOn(mainThread) delivers every observer callback on the Android main
                    // thread so the observer may touch views, and unsubscribeOn(io) moves disposal
                    // work onto io.
                    request.conf(finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            // Only failures while preparing the call land here, such as an exception from signing
            // or from reading the version. The observer is not told, so it receives no callback at
            // all; network and parsing errors instead reach its onError through the Observable.
            e.printStackTrace();
        }
    }

    /**
     * Loads splash-screen data with a GET on /splash/get_splash. There is no login check, so it
     * runs for anonymous users with id "0" in the signature. It takes a plain RxJava Observer
     * rather than an ObserverCallback.
     */
    public static void get_new_splash(String app_version, String platform, Observer<SplashEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String signature_nonce = StringUtils.genNonceStr();
            // The signed path is fixed; no argument of this method is placed into it.
            String signature_secret = StringUtils.apiSignature("GET", "/splash/get_splash", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new RequestManager.InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_new_splash(finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a verification code for user_phone with a GET whose path carries the phone number,
     * so the number is part of the signed path. There is no login check, so with nobody logged in
     * the id signed is "0".
     */
    public static void send_code(String user_phone, Observer<ResponseEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // Example: user_phone "5550100" yields "/send_code/5550100"; the same string is
            // forwarded to the proxy. A null phone becomes the text "null" through string
            // concatenation.
            String path = "/send_code/" + user_phone;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new RequestManager.InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.send_code(user_phone, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Logs in with a phone number and code through a signed POST on /user/login. Phone and code
     * are forwarded as call arguments and are not in the signed path, so only the fixed path is
     * signed. No login check is made; the id signed is whatever UserInfoGlobal holds at the time,
     * "0" when it holds none.
     */
    public static void login(String user_phone, String code, ObserverCallback<UserResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/user/login", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            // Writes the computed signature to the log under the tag SSSS before the request is
            // issued.
            PkLog.i("SSSS", "signature_secret:" + signature_secret);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new RequestManager.InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.login(user_phone, code, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as login, but signs /user/overseas_login and forwards user_login_type as a third
     * argument. The signed path stays the same whatever login type is passed, so the type reaches
     * the server only through the proxy call.
     */
    public static void overseas_login(String user_phone, String code, String user_login_type, ObserverCallback<UserResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/user/overseas_login", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new RequestManager.InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.overseas_login(user_phone, code, user_login_type, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the list of area codes with a GET on /util/getAreaCodes and no login check. It
     * accepts any RxJava Observer of AreaCodeResult, since the value is handed straight to
     * subscribe.
     */
    public static void getAreaCodes(Observer<AreaCodeResult> observer) {

        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", "/util/getAreaCodes", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new RequestManager.InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.getAreaCodes(finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the home banner list with a signed GET on /home/get_home_banner, but only when a user
     * is logged in.
     */
    public static void get_home_banner(Observer<BannerResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // With no logged-in user (id 0) the method returns before any request is built. The
            // observer then gets no callback of any kind, so a caller that waits for one keeps
            // waiting; the same rule holds for each method below with this check.
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", "/home/get_home_banner", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            // Logs the signature under the tag SSSS, as login does.
            PkLog.i("SSSS", "signature_secret:" + signature_secret);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_home_banner(finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through the home feed. Both paging values are placed into the signed path and
     * forwarded to request.home; there is no login check, so an anonymous caller signs with id
     * "0".
     */
    public static void home(int page_number, int page_count, ObserverCallback<HomeResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // Example: page_number 2 and page_count 20 give "/home/2/20". Because the numbers are
            // joined as decimal text, a negative page would appear with its minus sign, for
            // example "/home/-1/20".
            String path = "/home/" + page_number + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.home(page_number, page_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one class's movie list with paging, sort order and category index. All five values
     * are joined into the signed path in the same order in which they are forwarded to the proxy.
     * There is no login check.
     */
    public static void get_home_movie_list(String classId, int page_number, int page_count, int sort_type, String category_index, ObserverCallback<HomeListResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // Example: classId "7", page 1, count 20, sort 0 and category_index "3" give
            // "/movie/get_movie_list/7/1/20/0/3". A null classId or category_index is joined as
            // the text "null".
            String path = "/movie/get_movie_list/" + classId + "/" + page_number + "/" + page_count + "/" + sort_type + "/" + category_index;

            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new RequestManager.InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_home_movie_list(classId, page_number, page_count, sort_type, category_index, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets or clears a reservation for movie_id through a signed POST on
     * /movie/add_or_del_reservation. The logged-in id is both signed and forwarded as the first
     * argument, and state is forwarded unchanged. There is no check for id 0, so an anonymous call
     * forwards user id 0.
     */
    public static void add_or_del_reservation(String movie_id, int state, ObserverCallback<OrderEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            // Declared final so the anonymous callback can capture it and forward it together with
            // movie_id and state.
            final int user_id = UserInfoGlobal.getInstance().getUserId();
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/movie/add_or_del_reservation", "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new RequestManager.InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.add_or_del_reservation(user_id, movie_id, state, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the upcoming-movie list without paging, using a GET on /movie/get_exit_prevue_list
     * and the proxy's no-argument variant of get_exit_prevue_list. There is no login check.
     */
    public static void getUpcomingMovies(ObserverCallback<HomeResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", "/movie/get_exit_prevue_list", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_exit_prevue_list(finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paged variant of the method above. It signs the same fixed path and leaves page, pageCount
     * and page_type out of the signature; they are forwarded only to the proxy's paged
     * get_exit_prevue_list. It returns the same HomeResult type.
     */
    public static void getUpcomingMovies(int page, int pageCount, String page_type, ObserverCallback<HomeResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", "/movie/get_exit_prevue_list", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_exit_prevue_list(page, pageCount, page_type, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches categories page by page and excludes the ids listed in ex_category_ids. The signed
     * verb is POST and the signed path carries the paging; the exclusion array is forwarded as it
     * is and is not part of the signature. There is no login check.
     */
    public static void get_category(int page, int pageCount, JSONArray ex_category_ids, ObserverCallback<ClassifyEntityResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // Example: page 1 and pageCount 10 give "/category/get_category/1/10"; the signed path
            // is the same whatever ex_category_ids holds, including an empty or null array.
            String path = "/category/get_category/" + page + "/" + pageCount;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_category(page, pageCount, ex_category_ids, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the phone category layout through a signed POST on /category/get_phone_category.
     * Nothing beyond the signature values is sent, and there is no login check.
     */
    public static void get_new_category(ObserverCallback<ClassifyEntityResult_New> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/category/get_phone_category", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_new_category(finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through the movies of one category page type with a signed GET. All three arguments
     * are joined into the path and forwarded to the proxy in that order. There is no login check.
     */
    public static void get_phone_category_movie_list(String category_page_type, int page_number, int page_count, ObserverCallback<CategoryResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // Example: category_page_type "hot", page 0, count 30 give
            // "/category/get_phone_category_movie_list/hot/0/30".
            String path = "/category/get_phone_category_movie_list/" + category_page_type + "/" + page_number + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_phone_category_movie_list(category_page_type, page_number, page_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through short videos for a logged-in user. The entry log runs before the login check,
     * so it appears even when the method then returns early without sending anything.
     */
    public static void get_short_video(int page_number, int page_count, ObserverCallback<SplendidEntityResult> observer) {
        PkLog.d(TAG, "get_short_video FANGFA DOING ...");
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // Example: page 1 with 10 items gives "/short_video/get_short_video/1/10".
            String path = "/short_video/get_short_video/" + page_number + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_short_video(page_number, page_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a short-video play by posting entity to /short_video/add_short_video_play_log. The
     * entity is forwarded as the call's body object and does not affect the signed path. For a
     * logged-out user the call is skipped and the observer gets no callback.
     */
    public static void add_short_video_play_log(SplendidEntityRespon entity, ObserverCallback<ResponseEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/short_video/add_short_video_play_log", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.add_short_video_play_log(entity, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the logged-in user's own profile. The single id read from UserInfoGlobal is used for
     * the signer, the path and the proxy argument, so all three always agree.
     */
    public static void user(ObserverCallback<UserResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            // Returning here means "/user/0" is never requested.
            if (user_id == 0) {
                return;
            }
            // Example: logged-in id 1234 gives "/user/1234".
            String path = "/user/" + user_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            // Logs the id under the tag VVVV before the request is issued.
            PkLog.i("VVVV", "user_id:" + user_id);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.user(user_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the profile of any user_id. The check tests the argument, not the logged-in user. The
     * signature is computed with the logged-in id from UserInfoGlobal, so viewing user 42 while
     * logged in as 7 signs the path "/user/42" with user id "7".
     */
    public static void user(int user_id, ObserverCallback<UserResult> observer) {
        PkLog.i("RequestManager", " user_id: " + user_id);
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            // Only a zero argument stops the call. A logged-out caller who passes a non-zero id
            // still gets the request sent, signed with "0".
            if (user_id == 0) {
                return;
            }
            String path = "/user/" + user_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.user(user_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the activity list from /activity/get_activities for a logged-in user. It writes a
     * verbose log line on every attempt, including attempts that then stop at the login check.
     */
    public static void getActivity(ObserverCallback<ActivityListEntity> observer) {
        try {
            PkLog.v("RequestManager", "getactivity");
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", "/activity/get_activities", "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.getActivity(finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            // Logs the exception's localized message before the stack trace; getLocalizedMessage
            // may return null, in which case null is what PkLog receives.
            PkLog.v("RequestManager", e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs the screen identified by device_id into the logged-in account through a signed POST on
     * /screen/screen_login. The user id is both signed and forwarded; the device id is only
     * forwarded and stays out of the signature.
     */
    public static void screen_login(String device_id, final ObserverCallback<ResponseEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/screen/screen_login", "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.screen_login(user_id, device_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads detail for one movie season. The path embeds the logged-in id, the movie id and the
     * season id, and the same three values go to the proxy in the same order.
     */
    public static void get_movie(int movieId, int movieSeasonId, final ObserverCallback<MovieDetailResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            // Example: user 7, movie 100, season 2 give "/movie/get_movie/7/100/2".
            String path = "/movie/get_movie/" + user_id + "/" + movieId + "/" + movieSeasonId;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_movie(user_id, movieId, movieSeasonId, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the movies recommended alongside movie_id for the logged-in user. The path and the
     * proxy call both carry user and movie id in that order.
     */
    public static void get_movie_recommend(int movie_id, final ObserverCallback<MoviesResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            // Example: user 7 and movie 100 give "/movie/get_movie_recommend/7/100".
            String path = "/movie/get_movie_recommend/" + user_id + "/" + movie_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_movie_recommend(user_id, movie_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the appraisal in entity to /user/user_movie_like. The entity is forwarded untouched;
     * the logged-in id is only signed here and is not written into the entity.
     */
    public static void user_movie_like(UserAppraise entity, ObserverCallback<ResponseEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/user/user_movie_like", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.user_movie_like(entity, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the download URL of movie_id through a signed POST on /movie/get_download_url. The
     * movie id is forwarded but, unlike in get_movie_url, is not placed in the signed path.
     */
    public static void get_download_url(int movie_id, ObserverCallback<MovieDownloadUrlResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/movie/get_download_url", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_download_url(movie_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads reviews for a movie. All query details travel inside entity, which is forwarded whole,
     * so the signature covers only the fixed path /criticism/get_criticism_by_movie with the verb
     * POST.
     */
    public static void get_criticism_by_movie(final GetDetailCommentBody entity, final ObserverCallback<DetailCommentResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/criticism/get_criticism_by_movie", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_criticism_by_movie(entity, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds or removes a comment through a POST on /criticism/add_or_del_content. This method only
     * forwards entity, so whether the server adds or deletes depends entirely on what the caller
     * put into it.
     */
    public static void add_or_del_content(final GetAddOrDelCommentBody entity, final ObserverCallback<AddOrDelCommentResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/criticism/add_or_del_content", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.add_or_del_content(entity, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a CommitAddOrDelReviewBody unchanged to /criticism/add_or_del_review. As with
     * add_or_del_content, the choice between adding and deleting lives in the body, which this
     * method does not inspect.
     */
    public static void add_or_del_review(final CommitAddOrDelReviewBody entity, final ObserverCallback<AddOrDelReviewResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/criticism/add_or_del_review", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.add_or_del_review(entity, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads one comment picture. The signed verb is PUT and index is the last path segment;
     * requestBody is forwarded as the upload content and plays no part in the signature. For a
     * logged-out user nothing is uploaded and the observer gets no callback.
     */
    public static void upload_comment_pic(final int index, RequestBody requestBody, final ObserverCallback<IssueCommentPicResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // Example: index 0 gives "/util/upload_comment_pic/0"; the same index is forwarded, so
            // the signed path and the forwarded index always match.
            String path = "/util/upload_comment_pic/" + index;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("PUT", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            // A final copy of the body for capture; the callback reads it only once the proxy is
            // ready, which may be after this method has returned.
            final RequestBody finalRequestBody = requestBody;
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.upload_comment_pic(index, finalRequestBody, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches summary information for movie_id with a signed GET. The id becomes the last path
     * segment and is also forwarded to the proxy.
     */
    public static void get_basic_movie_info(final int movie_id, final ObserverCallback<BasicMovieInfoResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // Example: movie_id 100 gives "/movie/get_basic_movie_info/100".
            String path = "/movie/get_basic_movie_info/" + movie_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_basic_movie_info(movie_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the like request held in body through a signed POST on /criticism/like_criticism. The
     * body is forwarded untouched and the signature covers only the fixed path.
     */
    public static void like_criticism(final GetCommentLikeBody body, final ObserverCallback<CommentLikeResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/criticism/like_criticism", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.like_criticism(body, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends body to /criticism/commit_or_cancel_follow. Whether it commits or cancels depends only
     * on body's contents, since this method adds nothing to it and signs only the fixed path.
     */
    public static void commit_or_cancel_follow(final GetAttentionBody body, final ObserverCallback<AttentionResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/criticism/commit_or_cancel_follow", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.commit_or_cancel_follow(body, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits a report that the caller built in body, through a signed POST on
     * /criticism/inform_criticism. The result type is ReportResult.
     */
    public static void inform_criticism(final GetReportBody body, final ObserverCallback<ReportResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/criticism/inform_criticism", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.inform_criticism(body, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the detail list of a review. The query is carried in body and forwarded as it is, with
     * a POST signature on /criticism/get_criticism_detail even though the call only reads data.
     */
    public static void get_criticism_detail(final GetCommentDetailBody body, final ObserverCallback<CommentDetailResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/criticism/get_criticism_detail", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_criticism_detail(body, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the CommentDetailHeadResult for the comment identified in body. It is signed as a
     * POST on /criticism/get_comment_by_comment_id, so the comment id never enters the signed
     * path.
     */
    public static void get_comment_by_comment_id(final GetCommentDetailHeadBody body, final ObserverCallback<CommentDetailHeadResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/criticism/get_comment_by_comment_id", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_comment_by_comment_id(body, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the lobby list for a tab. The query travels in body; the signed POST covers only
     * /criticism/get_lobby_list_by_tab.
     */
    public static void get_lobby_list_by_tab(final GetLobbyListBody body, final ObserverCallback<LobbyListResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/criticism/get_lobby_list_by_tab", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_lobby_list_by_tab(body, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a share described by body through a signed POST on /share/add_share_record. The
     * result type is CommentShareResult.
     */
    public static void add_share_record(final CommitCommentShareBody body, final ObserverCallback<CommentShareResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/share/add_share_record", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.add_share_record(body, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the play URL for movie_id. The id is part of the signed GET path and is also
     * forwarded to the proxy.
     */
    public static void get_movie_url(final int movie_id, final ObserverCallback<MovieUrlResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // Example: movie_id 100 gives "/movie/get_movie_url/100".
            String path = "/movie/get_movie_url/" + movie_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_movie_url(movie_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the movies recommended at the end of playback for movie_id. The path carries the
     * logged-in id first and the movie id second, matching the argument order of the proxy call.
     */
    public static void get_play_end_recommend_movies(final int movie_id, final ObserverCallback<RecommendMovieList> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            // Not declared final, yet the callback captures it; this compiles because the variable
            // is never reassigned and so counts as effectively final.
            int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            // Example: user 7 and movie 100 give "/movie/get_play_end_recommend_movies/7/100".
            String path = "/movie/get_play_end_recommend_movies/" + user_id + "/" + movie_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_play_end_recommend_movies(user_id, movie_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through a category's movies with a filter string. The signed path holds category, page
     * and count only; filter is forwarded to the proxy without being signed.
     */
    public static void get_movie_list(String category_id, int page_number, int page_count, String filter, final ObserverCallback<MoviesResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // Example: category "12", page 1, count 20 give "/movie/get_movie_list/12/1/20". The
            // same text is produced for any filter value, including null.
            String path = "/movie/get_movie_list/" + category_id + "/" + page_number + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_movie_list(category_id, page_number, page_count, filter, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that adds a sort order. It appends sort and a fixed 0 as the last two path segments
     * and forwards both to the proxy, so the signed path here always has five segments after
     * get_movie_list.
     */
    public static void get_movie_list(String category_id, int page_number, int page_count, int sort, String filter, final ObserverCallback<MoviesResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // Example: category "12", page 1, count 20, sort 2 give
            // "/movie/get_movie_list/12/1/20/2/0".
            String path = "/movie/get_movie_list/" + category_id + "/" + page_number + "/" + page_count + "/" + sort + "/" + 0;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    // The literal 0 forwarded here matches the trailing 0 in the signed path; the
                    // two keep the forwarded value and the signed text in step.
                    request.get_movie_list(category_id, page_number, page_count, sort, 0, filter, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches movies for the hot-search area with a GET on /movie/get_movie_hot_search, parsed as
     * MoviesResult. Compare get_hot_search, which signs a different path and yields
     * HotSearchEntity.
     */
    public static void get_movie_hot_search(final ObserverCallback<MoviesResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", "/movie/get_movie_hot_search", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_movie_hot_search(finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches hot search entries as HotSearchEntity. The signed path is /movie/get_hot_movies,
     * which does not follow the method name, so trace this endpoint by its path.
     */
    public static void get_hot_search(final ObserverCallback<HotSearchEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", "/movie/get_hot_movies", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_hot_search(finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches search word suggestions for keywords through a signed POST on
     * /movie/get_movie_search_words. The keywords go to the proxy but not into the signed path, so
     * any text, slashes and spaces included, leaves the signature inputs unchanged.
     */
    public static void get_movie_search_words(String keywords, ObserverCallback<EntrySearchEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/movie/get_movie_search_words", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            // A final copy of keywords for the callback; the parameter itself is effectively final
            // too, so this copy only names the captured value.
            final String finalKeywords = keywords;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_movie_search_words(finalKeywords, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a keyword search through a POST on /movie/get_movie_search, parsed as MoviesResult.
     * Signing matches the suggestion call above except for the path.
     */
    public static void get_movie_search(String keywords, ObserverCallback<MoviesResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/movie/get_movie_search", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            final String finalKeywords = keywords;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_movie_search(finalKeywords, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the movie list with a GET on /movie/get_movie_search_like. Nothing beyond the
     * signature values is sent.
     */
    public static void get_movie_search_like(ObserverCallback<MoviesResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", "/movie/get_movie_search_like", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_movie_search_like(finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits the wished-for movie in wishListEntity through a signed POST on
     * /user/add_movie_wish. For a logged-out user it is skipped without any callback.
     */
    public static void add_movie_wish(WishListEntity wishListEntity, ObserverCallback<ResponseEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/user/add_movie_wish", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.add_movie_wish(wishListEntity, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full search with a filter type and paging. All four values are forwarded in the order
     * search_words, filtrate_type, page_number, page_count, and none of them enters the signed
     * path /movie/get_search_all_movie.
     */
    public static void get_search_all_movie(String search_words, String filtrate_type, int page_number, int page_count, ObserverCallback<SearchAllResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/movie/get_search_all_movie", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_search_all_movie(search_words, filtrate_type, page_number, page_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches search word suggestions of a given type. keywords and type are forwarded to the
     * proxy in that order, and the signed POST covers only /movie/get_new_movie_search_words.
     */
    public static void get_new_movie_search_words(String keywords, String type, ObserverCallback<WordsSearchResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/movie/get_new_movie_search_words", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            final String finalKeywords = keywords;
            final String finalType = type;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_new_movie_search_words(finalKeywords, finalType, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a typed keyword search with a POST on /movie/get_new_movie_search and parses the answer
     * as SearchResult. The forwarded keywords and type do not affect the signature.
     */
    public static void get_new_movie_search(String keywords, String type, ObserverCallback<SearchResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/movie/get_new_movie_search", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            final String finalKeywords = keywords;
            final String finalType = type;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_new_movie_search(finalKeywords, finalType, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the logged-in user's profile by signing a PUT on "/user/<id>" and forwarding the id
     * with userInfo. It shares its path with the GET in user(), so only the signed verb tells the
     * two apart.
     */
    public static void update_user(UserInfo userInfo, ObserverCallback<ResponseEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            // Example: id 7 gives "/user/7".
            String path = "/user/" + user_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("PUT", path, "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.update_user(user_id, userInfo, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads a new profile photo. It signs a PUT on the user's update_photo path and forwards
     * requestBody unchanged; the body content plays no part in the signature.
     */
    public static void update_photo(RequestBody requestBody, ObserverCallback<ResponseEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            // Example: id 7 gives "/user/7/update_photo".
            String path = "/user/" + user_id + "/update_photo";
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("PUT", path, "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.update_photo(user_id, requestBody, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts feedback. The path uses the logged-in user's phone number from LoginUserManager rather
     * than the numeric id, and the same phone string is forwarded with entity.
     */
    public static void add_feedback(FeedBack entity, ObserverCallback<ResponseEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // If getUserInfo() returns null, this dereference throws a NullPointerException that
            // the catch below absorbs, and the observer hears nothing. A null user_phone instead
            // puts the text "null" into the path.
            String phone = LoginUserManager.getInstance().getUserInfo().user_phone;
            // Example: phone "5550100" gives "/user/5550100/add_feedback".
            String path = "/user/" + phone + "/add_feedback";
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.add_feedback(phone, entity, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through the logged-in user's play history. The path carries user, page and count in
     * the order they are forwarded to the proxy.
     */
    public static void user_movie_play_record(int page_num, int page_count, ObserverCallback<HistoryEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            // Example: user 7, page 1, count 20 give "/user/user_movie_play_record/7/1/20".
            String path = "/user/user_movie_play_record/" + user_id + "/" + page_num + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.user_movie_play_record(user_id, page_num, page_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one play-history entry. The signed verb is DELETE on the fixed record path, and the
     * request body is a UserHistory built here from movie_id, the logged-in id and state 0.
     */
    public static void delete_user_movie_play_record(final int movie_id, final ObserverCallback<ResponseEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("DELETE", "/user/user_movie_play_record", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            // The body is built before getRequest, so its user_id reflects the user at call time
            // even if the proxy is still being created when the callback later runs.
            final UserHistory userHistory = new UserHistory();
            userHistory.movie_id = movie_id;
            userHistory.user_id = userId;
            // State 0 is set explicitly in the body sent with the DELETE.
            userHistory.state = 0;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.delete_user_movie_play_record(userHistory, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the whole play history. The signed verb is DELETE and the path ends in delete_all.
     */
    public static void delete_all_play_record(final ObserverCallback<ResponseEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            // Example: user 7 gives "/user/user_movie_play_record/7/delete_all".
            String path = "/user/user_movie_play_record/" + user_id + "/delete_all";
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("DELETE", path, "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.delete_all_play_record(user_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds movie_id to favorites by posting a UserFavorite with state 1.
     * delete_user_movie_favorite sends a body of the same type with state 0 under a DELETE
     * signature, so state is the field that tells the two bodies apart.
     */
    public static void user_movie_favorite(final int movie_id, final ObserverCallback<ResponseEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/user/user_movie_favorite", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            final UserFavorite entity = new UserFavorite();
            entity.movie_id = movie_id;
            entity.user_id = userId;
            entity.state = 1;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.user_movie_favorite(entity, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that reads the favorites list instead of changing it, with a GET whose path carries
     * user, page and count.
     */
    public static void user_movie_favorite(int page_number, int page_count, final ObserverCallback<FavoriteEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            // Example: user 7, page 2, count 20 give "/user/user_movie_favorite/7/2/20".
            String path = "/user/user_movie_favorite/" + user_id + "/" + page_number + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            final int finalPage_number = page_number;
            final int finalPage_count = page_count;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.user_movie_favorite(user_id, finalPage_number, finalPage_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes movie_id from favorites. It signs a DELETE on the fixed /user/user_movie_favorite
     * path, the same path text the add variant signs with POST.
     */
    public static void delete_user_movie_favorite(final int movie_id, final ObserverCallback<ResponseEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("DELETE", "/user/user_movie_favorite", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            final UserFavorite entity = new UserFavorite();
            entity.movie_id = movie_id;
            entity.user_id = userId;
            // State 0 here, against state 1 in the add variant, is the only field that differs
            // between the two bodies built by this class.
            entity.state = 0;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.delete_user_movie_favorite(entity, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears all favorites with a DELETE signature on a path that ends in delete_all.
     */
    public static void delete_all_favorite(final ObserverCallback<ResponseEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            // Example: user 7 gives "/user/user_movie_favorite/7/delete_all".
            String path = "/user/user_movie_favorite/" + user_id + "/delete_all";
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("DELETE", path, "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.delete_all_favorite(user_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the client-side state of payment order pay_order_id. The order id and state are
     * forwarded with a POST on /pay/save_client_pay_state and are not signed.
     */
    public static void save_client_pay_state(String pay_order_id, int state, ObserverCallback<ResponseEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/pay/save_client_pay_state", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.save_client_pay_state(pay_order_id, state, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through the user's orders. The signed path sits under /user/user_orders even though
     * the method and result type speak of pay records.
     */
    public static void get_pay_record(int page_num, int page_count, final ObserverCallback<PayRecordEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            // Example: user 7, page 1, count 20 give "/user/user_orders/7/1/20".
            String path = "/user/user_orders/" + user_id + "/" + page_num + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            final int finalPage_num = page_num;
            final int finalPage_count = page_count;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_pay_record(user_id, finalPage_num, finalPage_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a logout for the current user with a POST on /user/logout, forwarding the id. Nothing
     * in this method changes UserInfoGlobal or the cached proxy, so both still hold their values
     * after it returns.
     */
    public static void logout(final ObserverCallback<ResponseEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/user/logout", "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.logout(user_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches network test configuration with a GET on /conf/get_new_network_test_conf_info. There
     * is no login check, so it also works with id "0".
     */
    public static void get_new_network_test_conf_info(ObserverCallback<TestCdnResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", "/conf/get_new_network_test_conf_info", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_new_network_test_conf_info(finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads diagnosis results in body with a POST on /network_analysis/network_analysis_info;
     * the response is parsed as DiagnosisPlayInfo.
     */
    public static void network_analysis_info(final UploadDiagnosisResult body, final ObserverCallback<DiagnosisPlayInfo> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/network_analysis/network_analysis_info", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.network_analysis_info(body, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the prevue list with a GET on /movie/get_prevue_list for a logged-in user.
     */
    public static void get_prevue_list(ObserverCallback<PrevueMovieEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", "/movie/get_prevue_list", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_prevue_list(finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the play URL for one prevue. The prevue id becomes the last path segment; media_type
     * is forwarded to the proxy but is not signed.
     */
    public static void get_prevue_play_url(String prevue_movie_id, String media_type, ObserverCallback<PrevuePlayUrlEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // Example: prevue_movie_id "55" gives "/movie/get_prevue_play_url/55".
            String path = "/movie/get_prevue_play_url/" + prevue_movie_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_prevue_play_url(prevue_movie_id, media_type, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the category list for a type from the trailler endpoints. The type is the last path
     * segment and is forwarded as well.
     */
    public static void get_category_by_type(String type, ObserverCallback<RenewCategoryTypeEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // Example: type "movie" gives "/trailler/get_category_by_type/movie".
            String path = "/trailler/get_category_by_type/" + type;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_category_by_type(type, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through the values of one category. The five arguments before the observer are joined
     * into the signed path in the order they are forwarded.
     */
    public static void get_category_value_by_id(String type, String category_id, int page_number, int page_count, int line_number, ObserverCallback<RenewCategoryDetailEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String path = "/trailler/get_category_value_by_id/" + type + "/" + category_id + "/" + page_number + "/" + page_count + "/" + line_number;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_category_value_by_id(type, category_id, page_number, page_count, line_number, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a trailer's play URL. media_id becomes the last path segment; media_type is
     * forwarded to the proxy without being signed.
     */
    public static void get_trailler_play_url(String media_id, String media_type, ObserverCallback<TraillerPlayUrlEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // Example: media_id "88" gives "/trailler/get_trailler_play_url/88".
            String path = "/trailler/get_trailler_play_url/" + media_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_trailler_play_url(media_id, media_type, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the combined daily and prevue data for the home screen with a GET on
     * /home/get_daily_and_prevue, only when a user is logged in.
     */
    public static void get_daily_and_prevue(final ObserverCallback<HomeDailyAndPrevueResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", "/home/get_daily_and_prevue", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_daily_and_prevue(finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists movies for an actor. actorName is joined into the path as it is, with no URL encoding
     * here, so a name with spaces or slashes enters the signed path exactly as passed.
     */
    public static void get_movie_list_by_actor(String actorName, final ObserverCallback<ActorMovieExtensionResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // Example: "Ann Lee" gives "/movie/get_movie_list_by_actor/Ann Lee", space included.
            String path = "/movie/get_movie_list_by_actor/" + actorName;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_movie_list_by_actor(actorName, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Lists movies a user can choose for a comment. The check and the path use the user_id
     * argument, while the signature uses the logged-in id, so signer and subject can differ. The
     * signed path is /movie/get_choose_content_movie_page, not a path named after this method.
     */
    public static void get_movie_list_by_movie_comment(final int user_id, final String type, final int page_number, final int page_count, final ObserverCallback<CommentChooseMovieResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            // Example: user 7, type "all", page 1, count 20 give
            // "/movie/get_choose_content_movie_page/7/all/1/20".
            String path = "/movie/get_choose_content_movie_page/" + user_id + "/" + type + "/" + page_number + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_movie_list_by_movie_comment(user_id, type, page_number, page_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through the comments written by user_id. As in the method above, the argument drives
     * the check and the path, and the logged-in id drives the signature.
     */
    public static void get_comment_by_user_id(final int user_id, final int page_number, final int page_count, final ObserverCallback<MyMovieCommentBean> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            // Example: user 42, page 1, count 10 give "/criticism/get_comment_by_user_id/42/1/10".
            String path = "/criticism/get_comment_by_user_id/" + user_id + "/" + page_number + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_comment_by_user_id(user_id, page_number, page_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through the fans of user_id. Only a zero argument stops the call; a logged-out caller
     * with a non-zero id still sends it, signed with "0".
     */
    public static void get_user_fan_list(final int user_id, final int page_number, final int page_count, final ObserverCallback<FansListResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            // Example: user 42, page 1, count 20 give "/user/get_user_fan_list/42/1/20".
            String path = "/user/get_user_fan_list/" + user_id + "/" + page_number + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_user_fan_list(user_id, page_number, page_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through the users that user_id follows, with the same signing split as the fan list:
     * argument in the path, logged-in id in the signature.
     */
    public static void get_user_follow_list(final int user_id, final int page_number, final int page_count, final ObserverCallback<FollowListResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            // Example: user 42, page 2, count 20 give "/user/get_user_follow_list/42/2/20".
            String path = "/user/get_user_follow_list/" + user_id + "/" + page_number + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_user_follow_list(user_id, page_number, page_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through the blacklist of user_id with a signed GET; the argument fills the path and
     * the logged-in id fills the signature.
     */
    public static void get_blacklist_user_info(final int user_id, final int page_number, final int page_count, final ObserverCallback<BlackListBean> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            // Example: user 7, page 1, count 20 give "/user/get_blacklist_user_info/7/1/20".
            String path = "/user/get_blacklist_user_info/" + user_id + "/" + page_number + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_blacklist_user_info(user_id, page_number, page_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a user's seed increase as MyPumpkinSpeedIncBean. The user_id argument is both
     * checked and placed into the path.
     */
    public static void get_user_seed_inc(final int user_id, final ObserverCallback<MyPumpkinSpeedIncBean> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            // Example: user 7 gives "/user/get_user_seed_inc/7".
            String path = "/user/get_user_seed_inc/" + user_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_user_seed_inc(user_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through a user's seed detail list. All three numeric arguments become path segments,
     * in the order they are forwarded.
     */
    public static void get_user_seed_list(final int user_id, final int page_number, final int page_count, final ObserverCallback<MyPumpkinSeedDetailBean> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            // Example: user 7, page 1, count 20 give "/user/get_user_seed_list/7/1/20".
            String path = "/user/get_user_seed_list/" + user_id + "/" + page_number + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_user_seed_list(user_id, page_number, page_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the level of user_id. The argument is placed into the path, and the logged-in id is
     * signed.
     */
    public static void get_user_level(final int user_id, final ObserverCallback<UserLevelBean> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            // Example: user 42 gives "/user/get_user_level/42".
            String path = "/user/get_user_level/" + user_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_user_level(user_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the block status between user_id and view_user_id. Only user_id is tested for zero;
     * a view_user_id of 0 is still joined into the path and sent.
     */
    public static void get_black_user_status(final int user_id, final int view_user_id, final ObserverCallback<GetUserBlackStatusBean> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            // Example: user 7 viewing user 42 gives "/user/get_black_user_status/7/42".
            String path = "/user/get_black_user_status/" + user_id + "/" + view_user_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_black_user_status(user_id, view_user_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds or removes blacklist_user_id from user_id's blacklist through a signed POST. All three
     * values are forwarded but none is in the signed path, and only user_id is checked for zero.
     */
    public static void add_or_del_black_user(final int user_id, final int blacklist_user_id, final String type, final ObserverCallback<AddBlackListBean> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/user/add_or_del_black_user", "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.add_or_del_black_user(user_id, blacklist_user_id, type, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches another user's profile as seen by user_id. Both ids go into the path and are
     * forwarded in the same order; only user_id is checked for zero.
     */
    public static void get_other_user_info(final int user_id, final int other_user_id, final ObserverCallback<UserResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            // Example: user 7 viewing user 42 gives "/user/get_other_user_info/7/42".
            String path = "/user/get_other_user_info/" + user_id + "/" + other_user_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_other_user_info(user_id, other_user_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches all medals for user_id with a signed GET; the argument is both checked and placed
     * into the path.
     */
    public static void get_all_medal(final int user_id, final ObserverCallback<MedalListBean> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            // Example: user 42 gives "/medal/get_all_medal/42".
            String path = "/medal/get_all_medal/" + user_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_all_medal(user_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through the logged-in user's liked movies. Unlike the argument-driven lists above, the
     * id comes from UserInfoGlobal and is used for check, path, signature and proxy call alike.
     */
    public static void get_like_movie_list(final int page_number, final int page_count, final ObserverCallback<MyMovieLikeBean> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            // Example: user 7, page 1, count 20 give "/movie/get_like_movie_list/7/1/20".
            String path = "/movie/get_like_movie_list/" + user_id + "/" + page_number + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_like_movie_list(user_id, page_number, page_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the logged-in user's settings; the same id is placed into the path and forwarded.
     */
    public static void get_user_setting(ObserverCallback<GetSettingStatus> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            // Example: user 7 gives "/user/get_user_setting/7".
            String path = "/user/get_user_setting/" + user_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_user_setting(user_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets one setting of user_id to status through a signed POST. type and status are forwarded
     * but not signed, and only a zero user_id stops the call.
     */
    public static void add_or_remove_user_setting(final int user_id, final String type, final int status, final ObserverCallback<SetSettingStatus> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/user/add_or_remove_user_setting", "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.add_or_remove_user_setting(user_id, type, status, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through the recent-chat list of user_id. The argument fills the path and the logged-in
     * id fills the signature.
     */
    public static void get_notice_list(final int user_id, final int page_number, final int page_count, final ObserverCallback<RecentlyChatListBean> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            // Example: user 7, page 1, count 20 give "/notice/get_notice_list/7/1/20".
            String path = "/notice/get_notice_list/" + user_id + "/" + page_number + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_notice_list(user_id, page_number, page_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through the messages between user_id and contact_user_id. Only user_id is checked for
     * zero; the contact id is joined into the path whatever its value.
     */
    public static void get_user_message_list(final int user_id, final int contact_user_id, final int page_number, final int page_count, final ObserverCallback<ChatMessageListBean> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            // Example: user 7 with contact 42, page 1, count 30 give
            // "/notice/get_user_message_list/7/42/1/30".
            String path = "/notice/get_user_message_list/" + user_id + "/" + contact_user_id + "/" + page_number + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_user_message_list(user_id, contact_user_id, page_number, page_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a chat message through a signed POST on /notice/send_message. There is no zero check
     * on any id, so the call always goes out; every argument is forwarded, and the signature
     * carries the logged-in id, which need not equal send_user_id.
     */
    public static void send_message(int send_user_id, int receive_user_id, String resource_type, String content, int index, final ObserverCallback<SendMessageResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/notice/send_message", "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.send_message(send_user_id, receive_user_id, resource_type, content, index, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the unread-notice summary for the logged-in user. The id is read once for the check
     * and path and read again from UserInfoGlobal for the signature.
     */
    public static void get_notify_summary(ObserverCallback<SystemUnreadNoticeBean> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            // Example: user 7 gives "/notice/get_notify_summary/7".
            String path = "/notice/get_notify_summary/" + user_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_notify_summary(user_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that pages through one type of system notice for user_id and returns
     * SystemNoticeListBean instead of the summary. Its path extends the summary path with type,
     * page and count.
     */
    public static void get_notify_summary(final int user_id, final String type, final int page_number, final int page_count, final ObserverCallback<SystemNoticeListBean> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            // Example: user 7, type "system", page 1, count 20 give
            // "/notice/get_notify_summary/7/system/1/20".
            String path = "/notice/get_notify_summary/" + user_id + "/" + type + "/" + page_number + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_notify_summary(user_id, type, page_number, page_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches notice counts for user_id as NoticeCountBean with a signed GET.
     */
    public static void get_remind_list(final int user_id, final ObserverCallback<NoticeCountBean> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            // Example: user 7 gives "/notice/get_remind_list/7".
            String path = "/notice/get_remind_list/" + user_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_remind_list(user_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes contact_user_id from user_id's recent chats through a signed POST on
     * /notice/delete_contact_user. Both ids are forwarded, neither is signed, and only user_id is
     * checked for zero.
     */
    public static void delete_contact_user(final int user_id, final int contact_user_id, final ObserverCallback<DeleteRecentlyChatBean> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            if (user_id == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/notice/delete_contact_user", "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.delete_contact_user(user_id, contact_user_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether send_user_id may message receive_user_id. There is no zero check, so the
     * request goes out even for a logged-out caller, signed with "0".
     */
    public static void get_send_status(final int send_user_id, final int receive_user_id, final ObserverCallback<CanChatBean> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            // Example: sender 7, receiver 42 give "/notice/get_send_status/7/42".
            String path = "/notice/get_send_status/" + send_user_id + "/" + receive_user_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_send_status(send_user_id, receive_user_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the international profile of the logged-in user. The same id fills the path, the
     * signature and the proxy call.
     */
    public static void get_international_user(ObserverCallback<UserResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            // Example: user 7 gives "/user/get_international_user/7".
            String path = "/user/get_international_user/" + user_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            // Logs the id under the tag 4444 before the request.
            PkLog.i("4444", "get_international_user---user_id:" + user_id);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_international_user(user_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs in an international user with phone and code through a signed POST on
     * /user/international_user_login. There is no login check; phone and code are forwarded only.
     */
    public static void international_user_login(String user_phone, String code, ObserverCallback<InternationalUserLoginResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/user/international_user_login", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            PkLog.i("4444", "international_user_login---user_id:" + userId);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.international_user_login(user_phone, code, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a new session id for the logged-in user. The current session id from
     * SessionIdManager is read at call time and forwarded with the user id; neither is part of the
     * signed path.
     */
    public static void refresh_user_session_id(ObserverCallback<GetTokenResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/user/refresh_user_session_id", "JSON", user_id + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);

            // Read before getRequest, so if the proxy is still being built, the callback forwards
            // the session id as it was when this method ran, not as it is when the request goes
            // out.
            String session_id = SessionIdManager.getSessionId();
            PkLog.i("4444", "refresh_user_session_id---user_id:" + user_id);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.refresh_user_session_id(session_id, user_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a client id through a signed POST on /util/get_client_id. There is no login check,
     * so it also works with id "0"; nothing beyond the signature values is forwarded.
     */
    public static void get_client_id(ObserverCallback<GetClientIdResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/util/get_client_id", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            PkLog.i("4444", "refresh_user_session_id---user_id:" + userId);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_client_id(finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through all t_paid movies. The paging values form the signed path and are forwarded;
     * the user id appears only in the signature.
     */
    public static void get_all_t_paid_movies(final int page_number, final int page_count, final ObserverCallback<RenewPumpkinSeedVodEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // Example: page 1 with 20 items gives "/t_paid/get_all_t_paid_movies/1/20".
            String path = "/t_paid/get_all_t_paid_movies/" + page_number + "/" + page_count;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_all_t_paid_movies(page_number, page_count, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches customer service information with a signed GET for a logged-in user. Nothing besides
     * the signature values is forwarded.
     */
    public static void get_customer_info(final ObserverCallback<CustomerMessageEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // The signed path ends with a slash; changing it to the form without the slash changes
            // the text the signature covers.
            String path = "/customer/get_customer_info/";
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_customer_info(finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the renew activity for a platform and channel, both joined into the signed path and
     * forwarded in that order.
     */
    public static void get_renew_activity(final String platform, final String channel, final ObserverCallback<RenewTopActivityEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // Example: platform "android", channel "main" give
            // "/activity/get_renew_activity/android/main".
            String path = "/activity/get_renew_activity/" + platform + "/" + channel;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_renew_activity(platform, channel, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the logged-in user's seed count as UserSeedIntEntity. The id is placed into the path
     * and forwarded.
     */
    public static void get_user_seed(final ObserverCallback<UserSeedIntEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            // Example: user 7 gives "/user/get_user_seed/7".
            String path = "/user/get_user_seed/"+user_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_user_seed(user_id,finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void add_user_exchange(PumpkinSeedGetMovieRequestBody body, final ObserverCallback<PumpkinSeedGetMovieResponseEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/t_paid/add_user_exchange", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;

            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.add_user_exchange(body, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches exchange information for movie_id. The movie id is in the signed path; goods_key is
     * forwarded to the proxy but not signed.
     */
    public static void get_exchange_msg(int movie_id, String goods_key, final ObserverCallback<ExchangeMsgEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            // Example: movie_id 100 gives "/t_paid/get_exchange_msg/100" for any goods_key.
            String path = "/t_paid/get_exchange_msg/" + movie_id;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_exchange_msg(movie_id, goods_key, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the available screening conditions with a GET on /search/get_filtrate for a logged-in
     * user.
     */
    public static void get_filtrate(final ObserverCallback<ScreenConditionListResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", "/search/get_filtrate", "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_filtrate(finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a filtered search with the fastjson JSONObject screenDataRequestBody forwarded
     * untouched. Only the fixed POST path /search/get_filtrate_result is signed, so any change to
     * the criteria leaves the signature inputs unchanged.
     */
    public static void get_filtrate_result(final JSONObject screenDataRequestBody, final ObserverCallback<ScreenDataResponseBody> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/search/get_filtrate_result", "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_filtrate_result(screenDataRequestBody, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms a QR-code login for qr_key on behalf of the already logged-in user. Both the id and
     * qr_key are forwarded; without a logged-in user the call is skipped and the observer gets no
     * callback.
     */
    public static void login_by_qr_code(String qr_key, final ObserverCallback<LoginByQrCodeResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            final int user_id = UserInfoGlobal.getInstance().getUserId();
            if (user_id == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/user/login_by_qr_code", "JSON", UserInfoGlobal.getInstance().getUserId() + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.login_by_qr_code(user_id, qr_key, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs the same path as get_category_by_type, "/trailler/get_category_by_type/<type>", but
     * calls the proxy's get_category_by_type_find_list. The two methods differ only in which proxy
     * method runs.
     */
    public static void get_category_by_type_find_list(String type, final ObserverCallback<RenewCategoryTypeEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String path = "/trailler/get_category_by_type/" + type;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_category_by_type_find_list(type, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches end-of-play comments for a trailer and a movie. Both ids are forwarded, but the
     * signed path /trailler/get_play_end_comment is fixed and contains neither.
     */
    public static void get_play_end_comment(String trailer_id, String movie_id, final ObserverCallback<FindListPlayEndComment> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", "/trailler/get_play_end_comment", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_play_end_comment(trailer_id, movie_id, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a play with the body forwarded untouched through a signed POST on
     * /trailler/add_play_record; the answer is parsed as AddPlayCountEntity.
     */
    public static void add_play_record(final AddPlayCountRequestBody body, final ObserverCallback<AddPlayCountEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/trailler/add_play_record", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.add_play_record(body, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an exchange order from body through a signed POST on /order/create_exchange_order;
     * it is skipped without callback when nobody is logged in.
     */
    public static void create_exchange_order(final ExchangeOrderRequestBody body, final ObserverCallback<ExchangeOrderResponseBody> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            if (userId == 0) {
                return;
            }
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/order/create_exchange_order", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.create_exchange_order(body, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists payment types with a GET on /pay/get_pay_type_list. There is no login check, so it
     * runs for anonymous callers with id "0" in the signature.
     */
    public static void get_pay_type_list(final ObserverCallback<PayTypeEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", "/pay/get_pay_type_list", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_pay_type_list(finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through all trailers with no login check. page and size form the signed path and are
     * forwarded.
     */
    public static void get_all_trailers(int page, int size, final ObserverCallback<RenewOnlineVideoData> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // Example: page 1, size 20 give "/trailler/get_all_trailers/1/20".
            String path = "/trailler/get_all_trailers/" + page + "/" + size;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_all_trailers(page, size, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a movie by keywords, with no login check. The keywords are joined raw into the
     * signed path, so spaces or slashes appear in the signed text exactly as passed.
     */
    public static void ask_for_movie(String keywords, final ObserverCallback<WishMovieResult> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // Example: keywords "night train" give "/movie/ask_for_movie/night train".
            String path = "/movie/ask_for_movie/" + keywords;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.ask_for_movie(keywords, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists overseas products for a platform and channel. There is no login check; both values
     * form the signed path and are forwarded.
     */
    public static void get_overseas_prod_list(final String platform, final String channel, final ObserverCallback<SkuListEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            // Example: platform "android", channel "main" give
            // "/pay/get_overseas_prod_list/android/main".
            String path = "/pay/get_overseas_prod_list/" + platform + "/" + channel;
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("GET", path, "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.get_overseas_prod_list(platform, channel, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an overseas order from the fastjson JSONObject forwarded untouched. The signed POST
     * path /order/create_overseas_order is fixed, and there is no login check.
     */
    public static void create_overseas_order(final JSONObject jsonObject, final ObserverCallback<CreateOrderEntity> observer) {
        try {
            long currenttime = DateTools.getServerVerifyTimeMillis();
            String version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
            int userId = UserInfoGlobal.getInstance().getUserId();
            String signature_nonce = StringUtils.genNonceStr();
            String signature_secret = StringUtils.apiSignature("POST", "/order/create_overseas_order", "JSON", userId + "", signature_nonce, version, "API_SIGNATURE_SECRET", currenttime, null);
            final String finalSignature_secret = signature_secret;
            final String finalSignature_nonce = signature_nonce;
            final long finalCurrenttime = currenttime;
            getRequest(new InitRequestCallback() {
                @Override
                public void onComplete(Request request) {
                    request.create_overseas_order(jsonObject, finalSignature_secret, finalSignature_nonce, finalCurrenttime).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the Request proxy once getRequest has one. It is called synchronously on the
     * caller's thread when the proxy is already cached, or later on whichever thread the Retrofit
     * setup callback fires when it is not, so implementations should not assume either thread.
     */
    public interface InitRequestCallback {
        void onComplete(Request request);
    }
}
