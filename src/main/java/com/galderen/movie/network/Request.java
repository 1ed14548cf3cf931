/*
 * Declares the backend's HTTP API as a Retrofit service interface. Retrofit generates a client in
 * which each method builds one request from its annotations: the verb, a path relative to the
 * Retrofit instance's base URL, and the arguments placed as path segments, query parameters, form
 * fields, multipart parts or a converted body. Most methods also take the signature_secret,
 * signature_nonce and timestamp headers from the caller, so the values are computed before the
 * call and sent unchanged. Methods returning an RxJava Observable send their request on
 * subscription and emit one parsed response. The few returning a Call are executed or enqueued by
 * the caller. Several endpoints share a path and differ only in overloaded parameters, verb or
 * result type.
 */
package com.galderen.movie.network;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galderen.movie.activity.main.fragment.classify.entity.CategoryResult;
import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntityResult;
import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntityResult_New;
import com.galderen.movie.activity.splash.entity.SplashEntity;
import com.galderen.movie.entity.AppInfoEntity;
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
import com.galderen.movie.entity.diagnosisinfo.UploadDiagnosisPlayResult;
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
import com.galderen.movie.entity.overseas.PayNotifyEntity;
import com.galderen.movie.entity.overseas.SkuListEntity;
import com.galderen.movie.entity.overseaslogin.AreaCodeResult;
import com.galderen.movie.entity.prevuemovie.PrevueMovieEntity;
import com.galderen.movie.entity.prevuemovie.PrevuePlayUrlEntity;
import com.galderen.movie.entity.projectionscreen.DeviceEntity;
import com.galderen.movie.entity.projectionscreen.DevicesResult;
import com.galderen.movie.entity.pumkinspeed.UserPumkinSpeedResult;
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
import com.galderen.movie.entity.user.ChoiceMovieResult;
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
import com.galderen.movie.entity.videodetail.MovieSeasonResult;
import com.galderen.movie.entity.videodetail.MovieUrlResult;
import com.galderen.movie.entity.videodetail.RecommendMovieList;
import com.galderen.movie.entity.vod.ExchangeOrderRequestBody;
import com.galderen.movie.entity.vod.ExchangeOrderResponseBody;
import com.galderen.movie.entity.vod.PayTypeEntity;
import com.galderen.movie.netdiagnosis.DiagnosisPlayInfo;
import com.galderen.movie.netdiagnosis.PlayAnalaysisInfo;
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
import com.galderen.vcinemalibrary.notice.bean.CanChatBean;
import com.galderen.vcinemalibrary.notice.bean.ChatMessageListBean;
import com.galderen.vcinemalibrary.notice.bean.DeleteRecentlyChatBean;
import com.galderen.vcinemalibrary.notice.bean.NoticeCountBean;
import com.galderen.vcinemalibrary.notice.bean.SendMessageResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface Request {

    /**
     * Sends a PUT to user/{user_id}, so userId 42 gives the path user/42, with the UserInfo object
     * serialized as the body by the converter registered on the Retrofit instance. The long
     * timestamp is written as its decimal digits, so 123456 becomes the header text "123456". The
     * Observable captures these arguments, so resubscribing to retry resends the same nonce and
     * timestamp.
     */
    @PUT("user/{user_id}")
    Observable<ResponseEntity> update_user(@Path("user_id") int userId, @Body UserInfo userInfo, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Reads one user's profile with GET user/{user_id}. The reply is parsed into UserResult, the
     * same type returned by get_international_user, get_other_user_info and the login and
     * overseas_login calls, so callers can handle a fetched profile and a login reply with one
     * result type.
     */
    @GET("user/{user_id}")
    Observable<UserResult> user(@Path("user_id") int userId, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Takes the same parameters and returns the same result type as user, but adds the
     * get_international_user segment, so user 7 gives user/get_international_user/7. Only the URL
     * tells the server which lookup to run; the Java signature cannot tell the two calls apart.
     */
    @GET("user/get_international_user/{user_id}")
    Observable<UserResult> get_international_user(@Path("user_id") int userId, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Uploads a profile image as a multipart PUT. Retrofit builds the Content-Disposition header
     * as form-data; name="<name>". This part name closes the quoted name early and appends a
     * filename, so the header comes out as form-data; name="file"; filename="image.png". The
     * filename is always image.png whatever the RequestBody holds, and the part's content type
     * comes from that RequestBody. Removing the embedded escaped quotes would drop the filename
     * attribute and leave a part literally named with them.
     */
    @Multipart
    @PUT("user/{user_id}/update_photo")
    Observable<ResponseEntity> update_photo(@Path("user_id") int userid, @Part("file\"; filename=\"image.png") RequestBody requestBody, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //send_code/{phone} 发送验证码
    @GET("send_code/{phone}")
    Observable<ResponseEntity> send_code(@Path("phone") String phone, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("user/login")
    Observable<UserResult> login(@Field("phone") String phone, @Field("code") String code, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Form POST that sends the int user id as decimal text, e.g. user_id=15&short_url_key=<key>.
     * The reply is parsed into LoginByQrCodeResult rather than UserResult, so it is read
     * differently from the phone login above.
     */
    @FormUrlEncoded
    @POST("user/login_by_qr_code")
    Observable<LoginByQrCodeResult> login_by_qr_code(@Field("user_id") int userId, @Field("short_url_key") String shortUrlKey, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("user/logout")
    Observable<ResponseEntity> logout(@Field("user_id") int userId, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Posts a FeedBack body to a path keyed by the phone string instead of a user id. Path values
     * are URL-encoded, so a phone value containing a space or a slash is percent-encoded inside
     * its one segment instead of adding segments to the path.
     */
    @POST("user/{phone}/add_feedback")
    Observable<ResponseEntity> add_feedback(@Path("phone") String phone, @Body FeedBack feedBack, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Requests one page of category content. page_number and page_count go into the path, so 2 and
     * 20 give category/get_category/2/20. The category ids are sent as a fastjson JSONArray body,
     * written out by whatever converter the Retrofit instance has registered for that type.
     */
    @POST("category/get_category/{page_number}/{page_count}")
    Observable<ClassifyEntityResult> get_category(@Path("page_number") int page_number, @Path("page_count") int page_count, @Body JSONArray categoryIds, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Takes only the signing headers. The Java name get_hot_search differs from the path
     * movie/get_hot_movies, so searching the code for the method name will not find the path, and
     * the reverse.
     */
    @GET("movie/get_hot_movies")
    Observable<HotSearchEntity> get_hot_search(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Posts a single keyword field and parses the reply into MoviesResult. get_new_movie_search
     * below posts the same keyword plus a type field and parses into SearchResult, so the two are
     * not interchangeable at the call site.
     */
    @FormUrlEncoded
    @POST("movie/get_movie_search")
    Observable<MoviesResult> get_movie_search(@Field("keyword") String keyword, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("movie/get_new_movie_search")
    Observable<SearchResult> get_new_movie_search(@Field("keyword") String keyword, @Field("type") String classifyTypeId, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * The form fields are name, type, page_number and page_count, which do not match the Java
     * parameters start, types, pageNumber and PageNum. For example, start "abc", pageNumber 1 and
     * PageNum 10 post name=abc&type=<types>&page_number=1&page_count=10. Paging here is in the
     * form body, unlike the list calls that put page numbers in the path.
     */
    @FormUrlEncoded
    @POST("movie/get_search_all_movie")
    Observable<SearchAllResult> get_search_all_movie(@Field("name") String start, @Field("type") String types, @Field("page_number") int pageNumber, @Field("page_count") int PageNum, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //movie/get_movie_search_words
    @FormUrlEncoded
    @POST("movie/get_movie_search_words")
    Observable<EntrySearchEntity> get_movie_search_words(@Field("keyword") String searchName, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //movie/get_new_movie_search_words
    @FormUrlEncoded
    @POST("movie/get_new_movie_search_words")
    Observable<WordsSearchResult> get_new_movie_search_words(@Field("keyword") String searchName, @Field("search_type") String searchType, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);


    /**
     * Pages through the accounts a user follows, with user id, page number and page size as path
     * segments in that order, so user 5, page 1, size 20 gives user/get_user_follow_list/5/1/20.
     */
    @GET("user/get_user_follow_list/{user_id}/{page_number}/{page_count}")
    Observable<FollowListResult> get_user_follow_list(@Path("user_id") int user_id, @Path("page_number") int page_number, @Path("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Mirrors the follow list for followers: the same three path slots in the same order, with the
     * reply parsed into FansListResult instead of FollowListResult.
     */
    @GET("user/get_user_fan_list/{user_id}/{page_number}/{page_count}")
    Observable<FansListResult> get_user_fan_list(@Path("user_id") int user_id, @Path("page_number") int page_number, @Path("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Takes the viewing user and the viewed user as path segments, in that order. Both are ints,
     * so swapping the two arguments still builds a valid URL and the compiler cannot catch a
     * reversed call.
     */
    @GET("user/get_other_user_info/{user_id}/{other_user_id}")
    Observable<UserResult> get_other_user_info(@Path("user_id")int user_id,@Path("other_user_id")int other_user_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //screen/screen_device
    @POST("screen/screen_device")
    Observable<ResponseEntity> screen_device(@Body DeviceEntity deviceEntity, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //screen/get_screen_device_list
    @GET("screen/get_screen_device_list/{user_id}")
    Observable<DevicesResult> get_screen_device_list(@Path("user_id")int user_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //screen/screen_login
    @FormUrlEncoded
    @POST("screen/screen_login")
    Observable<ResponseEntity> screen_login(@Field("user_id") int user_id, @Field("device_id") String device_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //movie/get_exit_prevue_list
    @GET("movie/get_exit_prevue_list")
    Observable<HomeResult> get_exit_prevue_list(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    @GET("movie/get_exit_prevue_list")
    Observable<HomeResult> get_exit_prevue_list(@Query("page_number") int page_number, @Query("page_count") int page_count, @Query("page_type") String page_type, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Third overload: the same path with only page_number and page_count in the query. Java
     * chooses among the three overloads by argument list. Passing a page_type string picks the
     * previous overload, and passing only the signing headers picks the first one, which adds no
     * query string at all.
     */
    @GET("movie/get_exit_prevue_list")
    Observable<HomeResult> get_exit_prevue_list(@Query("page_number") int page_number, @Query("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //conf
    @GET("conf")
    Observable<ConfigResult> conf(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //conf/get_new_network_test_conf_info
    @GET("conf/get_new_network_test_conf_info")
    Observable<TestCdnResult> get_new_network_test_conf_info(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //user/overseas_login
    @FormUrlEncoded
    @POST("user/overseas_login")
    Observable<UserResult> overseas_login(@Field("phone") String phone, @Field("code") String code, @Field("user_login_type") String user_login_type, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //user/international_user_login 国际用户登录
    @FormUrlEncoded
    @POST("user/international_user_login")
    Observable<InternationalUserLoginResult> international_user_login(@Field("phone") String phone, @Field("code") String code, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * GET for the home banner list. As with the other Observable methods, nothing is sent until
     * subscription. The Observable then emits one BannerResult and completes, or signals an error
     * if the call fails or the server answers with a non-2xx status.
     */
    @GET("home/get_home_banner")
    Observable<BannerResult> get_home_banner(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    @GET("home/{page_number}/{page_count}")
    Observable<HomeResult> home(@Path("page_number") int page, @Path("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //soft/getNewApp/{channels}/{species}/{platform}
    @GET("soft/getNewApp/{channels}/{species}/{platform}")
    Call<AppInfoEntity> getNewApp(@Path("channels")String channels, @Path("species")int species, @Path("platform")int platform, @Query("phone")String phone);

    /**
     * A single endpoint both adds and removes a reservation, chosen by the int status field.
     * movie_id is sent as a string here although most movie calls take an int id, so callers pass
     * its text form, and the form body reads user_id=<id>&movie_id=<text>&status=<n>.
     */
    @FormUrlEncoded
    @POST("movie/add_or_del_reservation")
    Observable<OrderEntity> add_or_del_reservation(@Field("user_id") int user_id, @Field("movie_id") String movie_id, @Field("status") int status, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //splash/get_splash
    @GET("splash/get_splash")
    Observable<SplashEntity> get_new_splash(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //splash/get_splash/{splash_image_md5}/{channel}
    @GET("splash/get_splash/{splash_image_md5}/{channel}")
    Observable<SplashEntity> get_splash(@Path("splash_image_md5") String splash_image_md5, @Path("channel") String channel, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);


    ////////////////////////////////////////////////////////////////////////////////////////////////调起google的接口
    @POST("p/google_pay/notify/pay")
    Call<PayNotifyEntity> getGoogle(@Body JSONObject taskContent);

    //order/create_overseas_order
    @POST("order/create_overseas_order")
    Observable<CreateOrderEntity> create_overseas_order(@Body JSONObject createOrderApiUrl, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //pay/get_pay_type_list
    @GET("pay/get_pay_type_list")
    Observable<PayTypeEntity> get_pay_type_list(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //pay/save_client_pay_state
    @FormUrlEncoded
    @POST("pay/save_client_pay_state")
    Observable<ResponseEntity> save_client_pay_state(@Field("order_number") String order_number, @Field("pay_state") int pay_state, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //order/create_exchange_order
    @POST("order/create_exchange_order")
    Observable<ExchangeOrderResponseBody> create_exchange_order(@Body ExchangeOrderRequestBody exchangeOrderRequestBody, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //pay/get_overseas_prod_list/{platform}/{channel} 获取SKU列表
    @GET("pay/get_overseas_prod_list/{platform}/{channel} ")
    Observable<SkuListEntity> get_overseas_prod_list(@Path("platform") String platform, @Path("channel") String channel, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //user/user_orders/{user_id}/{page_num}/{page_count} 购买记录
    @GET("user/user_orders/{user_id}/{page_num}/{page_count}")
    Observable<PayRecordEntity> get_pay_record(@Path("user_id") int user_id, @Path("page_num") int page_num, @Path("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //movie/ask_for_movie/{keyword} 电影求片
    @GET("movie/ask_for_movie/{keyword}")
    Observable<WishMovieResult> ask_for_movie(@Path("keyword") String keyword, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //user/add_movie_wish
    @POST("user/add_movie_wish")
    Observable<ResponseEntity> add_movie_wish(@Body WishListEntity wishListEntity, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //user/get_user_seed/{user_id} 获取用户南瓜籽
    @GET("user/get_user_seed/{user_id}")
    Observable<UserSeedIntEntity> get_user_seed(@Path("user_id") int user_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //user/get_user_seed_inc/{user_id} 获取用户南瓜子
    @GET("user/get_user_seed_inc/{user_id}")
    Observable<MyPumpkinSpeedIncBean> get_user_seed_inc(@Path("user_id") int user_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //user/get_user_seed_list/{user_id}/{page_number}/{page_count} 获取用户南瓜籽
    @GET("user/get_user_seed_list/{user_id}/{page_number}/{page_count}")
    Observable<MyPumpkinSeedDetailBean> get_user_seed_list(@Path("user_id") int user_id, @Path("page_number") int pageNum, @Path("page_count") int pageCount, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);


    //空中大厅============================================================================================

    //***************首页*******************
    //movie/get_prevue_list 大厅预告片
    @GET("movie/get_prevue_list")
    Observable<PrevueMovieEntity> get_prevue_list(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //movie/get_prevue_play_url/{prevue_id} 根据大厅预告片的id查询
    @GET("movie/get_prevue_play_url/{prevue_id}")
    Observable<PrevuePlayUrlEntity> get_prevue_play_url(@Path("prevue_id") String prevue_id, @Query("media_type") String media_type, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //trailler/get_all_trailers/{page_num}/{page_count} 获取在线观看列表
    @GET("trailler/get_all_trailers/{page_num}/{page_count}")
    Observable<RenewOnlineVideoData> get_all_trailers(@Path("page_num") int page_num, @Path("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //t_paid/get_all_t_paid_movies/{page_num}/{page_count} 获取南瓜数字影院的数据
    @GET("t_paid/get_all_t_paid_movies/{page_num}/{page_count}")
    Observable<RenewPumpkinSeedVodEntity> get_all_t_paid_movies(@Path("page_num") int page_num, @Path("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //trailler/get_category_by_type/{type} 类型接口
    @GET("trailler/get_category_by_type/{type}")
    Observable<RenewCategoryTypeEntity> get_category_by_type(@Path("type") String type, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //trailler/get_category_by_type/{type} 类型接口
    @GET("trailler/get_category_by_type/{type}")
    Observable<RenewCategoryTypeEntity> get_category_by_type_find_list(@Path("type") String type, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //trailler/get_category_value_by_id/{type}/{category_id}/{page_number}/{page_count}/{line_number} 根据类型id查询数据的接口
    @GET("trailler/get_category_value_by_id/{type}/{category_id}/{page_number}/{page_count}/{line_number}")
    Observable<RenewCategoryDetailEntity> get_category_value_by_id(@Path("type") String type, @Path("category_id") String category_id, @Path("page_number") int page_number, @Path("page_count") int page_count, @Path("line_number") int line_number, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //trailler/get_category_value_by_id/{type}/{category_id}/{page_number}/{page_count}/{line_number} 根据类型id查询数据的接口
    @GET("trailler/get_category_value_by_id/{type}/{category_id}/{page_number}/{page_count}/{line_number}")
    Observable<RenewCategoryDetailEntity> get_category_value_by_id_find_list(@Path("type") String type, @Path("category_id") String category_id, @Path("page_number") int page_number, @Path("page_count") int page_count, @Path("line_number") int line_number, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //trailler/get_trailler_play_url/{trailler_id} 根据通告片id获取
    @GET("trailler/get_trailler_play_url/{trailler_id}")
    Observable<TraillerPlayUrlEntity> get_trailler_play_url(@Path("trailler_id") String trailler_id, @Query("media_type") String media_type, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //activity/get_renew_activity/{platform}/{channel} 获取活动的配置id
    @GET("activity/get_renew_activity/{platform}/{channel}")
    Observable<RenewTopActivityEntity> get_renew_activity(@Path("platform") String platform, @Path("channel") String channel, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //t_paid/get_exchange_msg/{movie_id}?goods_key=*** 套壳获取商品信息
    @GET("t_paid/get_exchange_msg/{movie_id}")
    Observable<ExchangeMsgEntity> get_exchange_msg(@Path("movie_id") int movie_id, @Query("goods_key") String goods_key, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //t_paid/add_user_exchange 扣除南瓜籽
    @POST("t_paid/add_user_exchange")
    Observable<PumpkinSeedGetMovieResponseEntity> add_user_exchange(@Body PumpkinSeedGetMovieRequestBody pumpkinSeedGetMovieRequestBody, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //trailler/add_play_record 加播放量
    @POST("trailler/add_play_record")
    Observable<AddPlayCountEntity> add_play_record(@Body AddPlayCountRequestBody addPlayCountRequestBody, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //customer/get_customer_info 客服信息
    @GET("customer/get_customer_info/")
    Observable<CustomerMessageEntity> get_customer_info(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Fetches the daily and prevue block with no arguments beyond the signing headers. The reply
     * type HomeDailyAndPrevueResult differs from the HomeResult of the paged home call, so the two
     * responses are parsed separately.
     */
    @GET("home/get_daily_and_prevue")
    Observable<HomeDailyAndPrevueResult> get_daily_and_prevue(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);
    //***************首页*******************

    //movie/get_movie_search_like 热门搜索
    @GET("movie/get_movie_search_like")
    Observable<MoviesResult> get_movie_search_like(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //movie/get_movie_hot_search 精彩推荐
    @GET("movie/get_movie_hot_search")
    Observable<MoviesResult> get_movie_hot_search(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //*************电影详情*********************
    //movie/get_play_end_recommend_movies/{user_id}/{movie_id} 观看结束后推荐的电影
    @GET("movie/get_play_end_recommend_movies/{user_id}/{movie_id}")
    Observable<RecommendMovieList> get_play_end_recommend_movies(@Path("user_id") int user_id, @Path("movie_id") int movie_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //trailler/get_play_end_comment 预告片结束后推荐的评论
    @GET("trailler/get_play_end_comment")
    Observable<FindListPlayEndComment> get_play_end_comment(@Query("trailer_id") String trailer_id, @Query("movie_id") String movie_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Gets a recommendation list for one movie and one user. Both ids are ints placed in the path
     * as user then movie, so user 3 and movie 88 give movie/get_movie_recommend/3/88.
     */
    @GET("movie/get_movie_recommend/{user_id}/{movie_id}")
    Observable<MoviesResult> get_movie_recommend(@Path("user_id") int user_id, @Path("movie_id") int movie_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Loads movie detail with three path ids: user, movie and season, in that order. The path
     * template requires all three segments, so every call must supply an int for each; none can be
     * left out or made optional.
     */
    @GET("movie/get_movie/{user_id}/{movie_id}/{movie_season_id}")
    Observable<MovieDetailResult> get_movie(@Path("user_id") int user_id, @Path("movie_id") int movie_id, @Path("movie_season_id") int movie_season_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Returns play URL data for one movie. Unlike get_movie it has no user or season segment, so
     * the URL depends on the movie id alone, e.g. movie/get_movie_url/88.
     */
    @GET("movie/get_movie_url/{movie_id}")
    Observable<MovieUrlResult> get_movie_url(@Path("movie_id") int movie_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Posts the movie id as a form field instead of a path segment, so it appears in the body as
     * movie_id=<id> and the URL stays fixed for every movie.
     */
    @FormUrlEncoded
    @POST("movie/get_download_url")
    Observable<MovieDownloadUrlResult> get_download_url(@Field("movie_id") int movie_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Fetches one season by its own id, without the movie id, giving
     * movie/get_movie_season/<season_id>. A caller must already hold the season id, for example
     * from a detail reply.
     */
    @GET("movie/get_movie_season/{movie_season_id}")
    Observable<MovieSeasonResult> get_movie_season(@Path("movie_season_id") int movie_season_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);
    //*************电影详情*********************

    //movie/get_basic_movie_info/{movie_id} 获取电影基本信息
    @GET("movie/get_basic_movie_info/{movie_id}")
    Observable<BasicMovieInfoResult> get_basic_movie_info(@Path("movie_id") int movieId, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //util/upload_comment_pic/{pic_index} 上传评论图片
    @Multipart
    @PUT("util/upload_comment_pic/{pic_index}")
    Observable<IssueCommentPicResult> upload_comment_pic(@Path("pic_index") int picIndex, @Part("file\"; filename=\"image.png") RequestBody requestBody, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Reads the user's setting states as GetSettingStatus. add_or_remove_user_setting below
     * changes one setting per call, naming it by setting_type and passing an int type_value.
     */
    @GET("user/get_user_setting/{user_id}")
    Observable<GetSettingStatus> get_user_setting(@Path("user_id") int user_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Form POST that both sets and clears a setting through one endpoint. The int type_value is
     * sent as decimal text, so setting_type <type> with value 1 posts
     * user_id=<id>&setting_type=<type>&type_value=1.
     */
    @FormUrlEncoded
    @POST("user/add_or_remove_user_setting")
    Observable<SetSettingStatus> add_or_remove_user_setting(@Field("user_id") int user_id, @Field("setting_type") String setting_type, @Field("type_value") int type_value, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //user/get_black_user_status/{user_id}/{view_user_id} 判断对方是不是在自己的黑名单里面和对方是不是把自己拉入黑名单
    @GET("user/get_black_user_status/{user_id}/{view_user_id}")
    Observable<GetUserBlackStatusBean> get_black_user_status(@Path("user_id") int user_id, @Path("view_user_id") int view_user_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //user/get_blacklist_user_info/{user_id}/{page_number}/{page_count} 获取黑名单用户列表
    @GET("user/get_blacklist_user_info/{user_id}/{page_number}/{page_count}")
    Observable<BlackListBean> get_blacklist_user_info(@Path("user_id") int user_id, @Path("page_number") int page_number, @Path("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //user/add_or_del_black_user 移入或者移除黑名单
    @FormUrlEncoded
    @POST("user/add_or_del_black_user")
    Observable<AddBlackListBean> add_or_del_black_user(@Field("user_id") int user_id, @Field("blacklist_user_id") int other_user_id, @Field("type") String status_type, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * 广场
     */
    //category/get_phone_category
    @POST("category/get_phone_category")
    Observable<ClassifyEntityResult_New> get_new_category(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //category/get_phone_category_movie_list/{category_page_type}/{page_number}/{page_count}
    @GET("category/get_phone_category_movie_list/{category_page_type}/{page_number}/{page_count}")
    Observable<CategoryResult> get_phone_category_movie_list(@Path("category_page_type") String category_page_type, @Path("page_number") int page_number, @Path("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * 评论相关接口
     */
    //criticism/commit_or_cancel_follow 关注
    @POST("criticism/commit_or_cancel_follow")
    Observable<AttentionResult> commit_or_cancel_follow(@Body GetAttentionBody attentionBody, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //criticism/get_lobby_list_by_tab 互动大厅列表
    @POST("criticism/get_lobby_list_by_tab")
    Observable<LobbyListResult> get_lobby_list_by_tab(@Body GetLobbyListBody lobbyListBody, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //criticism/get_criticism_by_movie 获取电影的互动列表
    @POST("criticism/get_criticism_by_movie")
    Observable<DetailCommentResult> get_criticism_by_movie(@Body GetDetailCommentBody detailCommentBody, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //criticism/get_comment_by_comment_id 获取评论的回复列表
    @POST("criticism/get_comment_by_comment_id")
    Observable<CommentDetailHeadResult> get_comment_by_comment_id(@Body GetCommentDetailHeadBody detailHeadBody, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //criticism/add_or_del_content 评论或者回复互动
    @POST("criticism/add_or_del_content")
    Observable<AddOrDelCommentResult> add_or_del_content(@Body GetAddOrDelCommentBody getAddOrDelCommentBody, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //criticism/add_or_del_review 点赞或者踩互动或者回复
    @POST("criticism/add_or_del_review")
    Observable<AddOrDelReviewResult> add_or_del_review(@Body CommitAddOrDelReviewBody commitAddOrDelReviewBody, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //criticism/inform_criticism 举报
    @POST("criticism/inform_criticism")
    Observable<ReportResult> inform_criticism(@Body GetReportBody getReportBody, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //movie/get_movie_list_by_actor/{actor_name_str} 根据演员信息获取相关电影
    @GET("movie/get_movie_list_by_actor/{actor_name_str}")
    Observable<ActorMovieExtensionResult> get_movie_list_by_actor(@Path("actor_name_str") String actorNameStr, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //criticism/get_comment_by_user_id/{user_id}/{page_number}/{page_count} 获取个人互动列表
    @GET("criticism/get_comment_by_user_id/{user_id}/{page_number}/{page_count}")
    Observable<MyMovieCommentBean> get_comment_by_user_id(@Path("user_id") int user_id, @Path("page_number") int page_number, @Path("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //movie/get_like_movie_list/{user_id}/{page_number}/{page_count}
    @GET("movie/get_like_movie_list/{user_id}/{page_number}/{page_count}")
    Observable<MyMovieLikeBean> get_like_movie_list(@Path("user_id") int user_id, @Path("page_number") int page_number, @Path("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //movie/get_choose_content_movie_page/{user_id}/{type}/{page_number}/{page_count} 获取对自己评论、回复和点赞过的电影列表
    @GET("movie/get_choose_content_movie_page/{user_id}/{type}/{page_number}/{page_count}")
    Observable<CommentChooseMovieResult> get_movie_list_by_movie_comment(@Path("user_id") int user_id, @Path("type") String type, @Path("page_number") int page_number, @Path("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //movie/get_movie_list/{category_id}/{page_number}/{page_count} 精选页面点击标签后获得标签下的视频
    @GET("movie/get_movie_list/{category_id}/{page_number}/{page_count}")
    Observable<MoviesResult> get_movie_list(@Path("category_id") String category_id, @Path("page_number") int page_number, @Path("page_count") int page_count, @Query("filter_type") String filter_type, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * This overload of get_movie_list adds sort_type and category_index as two more path segments
     * and keeps filter_type in the query. For example, category "c", page 1, size 20, sort 2 and
     * index 0 give movie/get_movie_list/c/1/20/2/0?filter_type=<value>. The next method,
     * get_home_movie_list, uses the same template but takes category_index as a String, sends no
     * filter_type and parses into HomeListResult.
     */
    @GET("movie/get_movie_list/{category_id}/{page_number}/{page_count}/{sort_type}/{category_index}")
    Observable<MoviesResult> get_movie_list(@Path("category_id") String category_id, @Path("page_number") int page_number, @Path("page_count") int page_count, @Path("sort_type") int sort_type, @Path("category_index") int category_index, @Query("filter_type") String filter_type, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //movie/get_movie_list/{category_id}/{page_number}/{page_count}/{sort_type}/{category_index} 精选页面点击标签后获得标签下的视频
    @GET("movie/get_movie_list/{category_id}/{page_number}/{page_count}/{sort_type}/{category_index}")
    Observable<HomeListResult> get_home_movie_list(@Path("category_id") String category_id, @Path("page_number") int page_number, @Path("page_count") int page_count, @Path("sort_type") int sort_type, @Path("category_index") String category_index, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //notice/send_message 发送消息
    @FormUrlEncoded
    @POST("notice/send_message")
    Observable<SendMessageResult> send_message(@Field("send_user_id") int send_user_id, @Field("receive_user_id") int receive_user_id, @Field("resource_type") String resource_type, @Field("content") String content, @Field("index") int comment_or_reply_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //notice/get_notice_list/{user_id}/{page_number}/{page_count} 获取评论页面中的最近聊天列表
    @GET("notice/get_notice_list/{user_id}/{page_number}/{page_count}")
    Observable<RecentlyChatListBean> get_notice_list(@Path("user_id") int user_id, @Path("page_number") int page_number, @Path("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //notice/get_user_message_list/{user_id}/{contact_user_id} 获取聊天的历史记录
    @GET("notice/get_user_message_list/{user_id}/{contact_user_id}/{page_number}/{page_count}")
    Observable<ChatMessageListBean> get_user_message_list(@Path("user_id") int user_id, @Path("contact_user_id") int contact_user_id, @Path("page_number") int page_number, @Path("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //notice/get_send_status/{send_user_id}/{receive_user_id} 判定是否可以发送消息
    @GET("notice/get_send_status/{send_user_id}/{receive_user_id}")
    Observable<CanChatBean> get_send_status(@Path("send_user_id") int send_user_id, @Path("receive_user_id") int receive_user_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //notice/delete_contact_user 删除最近联系人
    @FormUrlEncoded
    @POST("notice/delete_contact_user")
    Observable<DeleteRecentlyChatBean> delete_contact_user(@Field("user_id") int user_id, @Field("contact_user_id") int contact_user_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //notice/get_notify_summary/{user_id}/{type}/{page_number}/{page_count} 获取所有的系统通知
    @GET("notice/get_notify_summary/{user_id}/{type}/{page_number}/{page_count}")
    Observable<SystemNoticeListBean> get_notify_summary(@Path("user_id") int user_id, @Path("type") String type, @Path("page_number") int page_number, @Path("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //notice/get_notify_summary/{user_id} 获取所有的系统通知和私信
    @GET("notice/get_notify_summary/{user_id}")
    Observable<SystemUnreadNoticeBean> get_notify_summary(@Path("user_id") int user_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //notice/get_remind_list/{user_id} 小红点
    @GET("notice/get_remind_list/{user_id}")
    Observable<NoticeCountBean> get_remind_list(@Path("user_id") int user_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //activity/get_activities 获取最新的活动列表，客户端需要判断是否使用
    @GET("activity/get_activities")
    Observable<ActivityListEntity> getActivity(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //criticism/get_criticism_detail 获取互动详情
    @POST("criticism/get_criticism_detail")
    Observable<CommentDetailResult> get_criticism_detail(@Body GetCommentDetailBody commentDetailBody, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //criticism/like_criticism 点赞一级或者二级互动内容
    @POST("criticism/like_criticism")
    Observable<CommentLikeResult> like_criticism(@Body GetCommentLikeBody commentLikeBody, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //share/add_share_record 分享成功
    @POST("share/add_share_record")
    Observable<CommentShareResult> add_share_record(@Body CommitCommentShareBody commitCommentShareBody, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Loads the available search filter conditions as ScreenConditionListResult.
     * get_filtrate_result below takes a JSON object body and returns the filtered data.
     */
    @GET("search/get_filtrate")
    Observable<ScreenConditionListResult> get_filtrate(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * The filter is passed as a fastjson JSONObject body, so its keys are whatever the caller puts
     * in. This interface fixes no field names, and the body's exact text depends on the converter
     * registered on the Retrofit instance.
     */
    @POST("search/get_filtrate_result")
    Observable<ScreenDataResponseBody> get_filtrate_result(@Body JSONObject filterJson, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * GET with only the signing headers, parsed into ChoiceMovieResult. add_user_start_movie below
     * posts a JSONArray of category ids under the user's own path.
     */
    @GET("movie/get_start_movie")
    Observable<ChoiceMovieResult> get_start_movie(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Posts a JSONArray body of category ids under the user's path, so user 9 gives
     * user/9/add_user_start_movie. The reply is the generic ResponseEntity shared with the other
     * write calls.
     */
    @POST("user/{user_id}/add_user_start_movie")
    Observable<ResponseEntity> add_user_start_movie(@Path("user_id") int user_id, @Body JSONArray category_ids, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Reads play history page by page through the path, e.g. user 4, page 1, size 20 gives
     * user/user_movie_play_record/4/1/20. It shares its name with the POST overload below, which
     * Java tells apart by its UserHistory parameter.
     */
    @GET("user/user_movie_play_record/{user_id}/{page_number}/{page_count}")
    Observable<HistoryEntity> user_movie_play_record(@Path("user_id") int user_id, @Path("page_number") int page_number, @Path("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Saves one history entry by posting a UserHistory body to user/user_movie_play_record, the
     * base path that the GET overload extends with ids.
     */
    @POST("user/user_movie_play_record")
    Observable<ResponseEntity> user_movie_play_record(@Body UserHistory userHistory, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    @HTTP(method = "DELETE", path = "user/user_movie_play_record", hasBody = true)
    Observable<ResponseEntity> delete_user_movie_play_record(@Body UserHistory userHistory, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    @DELETE("user/user_movie_play_record/{user_id}/delete_all")
    Observable<ResponseEntity> delete_all_play_record(@Path("user_id") int user_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Lists favorites page by page with the same path layout as the history list (user, page,
     * size), parsed into FavoriteEntity.
     */
    @GET("user/user_movie_favorite/{user_id}/{page_number}/{page_count}")
    Observable<FavoriteEntity> user_movie_favorite(@Path("user_id") int user_id, @Path("page_number") int page_number, @Path("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Adds a favorite by posting a UserFavorite body. It is overloaded with the GET above, and
     * Java selects between them by parameter types.
     */
    @POST("user/user_movie_favorite")
    Observable<ResponseEntity> user_movie_favorite(@Body UserFavorite UserFavorite, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    @HTTP(method = "DELETE", path = "user/user_movie_favorite", hasBody = true)
    Observable<ResponseEntity> delete_user_movie_favorite(@Body UserFavorite userFavorite, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Removes all of a user's favorites in one body-less DELETE, so user 4 gives
     * user/user_movie_favorite/4/delete_all.
     */
    @DELETE("user/user_movie_favorite/{user_id}/delete_all")
    Observable<ResponseEntity> delete_all_favorite(@Path("user_id") int user_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    /**
     * Posts a UserAppraise body, with the whole appraisal carried in the body rather than the URL.
     * The reply is the generic ResponseEntity used by the other write calls.
     */
    @POST("user/user_movie_like")
    Observable<ResponseEntity> user_movie_like(@Body UserAppraise UserAppraise, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //short_video/get_short_video/{page_number}/{page_count}
    @GET("short_video/get_short_video/{page_number}/{page_count}")
    Observable<SplendidEntityResult> get_short_video(@Path("page_number") int page_number, @Path("page_count") int page_count, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //short_video/add_short_video_play_log
    @POST("short_video/add_short_video_play_log")
    Observable<ResponseEntity> add_short_video_play_log(@Body SplendidEntityRespon splendidEntityRespon, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //util/get_client_id 获取验证签名的clientId
    @POST("util/get_client_id")
    Observable<GetClientIdResult> get_client_id(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //user/refresh_user_session_id 刷新token
    @FormUrlEncoded
    @POST("user/refresh_user_session_id")
    Observable<GetTokenResult> refresh_user_session_id(@Field("session_id") String session_id, @Field("user_id") int user_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //user/get_user_level/{user_id} 获取用户等级
    @GET("user/get_user_level/{user_id}")
    Observable<UserLevelBean> get_user_level(@Path("user_id") int user_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //medal/get_all_medal/{user_id} 获取所有的勋章
    @GET("medal/get_all_medal/{user_id}")
    Observable<MedalListBean> get_all_medal(@Path("user_id") int user_id, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //user/get_user_pumpkin_seed
    @GET("user/get_user_pumpkin_seed")
    Observable<UserPumkinSpeedResult> get_user_pumpkin_seed(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //上传网络诊断信息
    //network_analysis/network_analysis_info
    @POST("network_analysis/network_analysis_info")
    Observable<DiagnosisPlayInfo> network_analysis_info(@Body UploadDiagnosisResult niagnosisResult, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

    //上传播放诊断信息
    //network_analysis/play_analysis_info
    @POST("network_analysis/play_analysis_info")
    Observable<PlayAnalaysisInfo> play_analysis_info(@Body UploadDiagnosisPlayResult niagnosisResult, @Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);


    @Streaming// 大文件时要加不然会OOM
    @GET
    Call<ResponseBody> downloadApp(@Url String url);

    //util/getAreaCodes
    @GET("util/getAreaCodes")
    Observable<AreaCodeResult> getAreaCodes(@Header("signature_secret") String signatureSecret, @Header("signature_nonce") String signatureNonce, @Header("timestamp") long timestamp);

}
