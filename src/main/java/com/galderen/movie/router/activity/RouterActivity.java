/*
 * Turns a string route code into a launch of one app screen. dispatchRoute reads the code from the
 * launching intent's TO_KEY extra and switches on it to one helper. Each helper sets a target
 * class on one fresh Intent and, where that screen needs input, copies or converts the launching
 * intent's "id" extra into target-specific extras. The router then starts that intent and finishes
 * itself. A missing intent or code ends the activity with nothing launched. Codes with no case,
 * and "ERROR_PROTOCOL", open the main screen on tab 0.
 */
package com.galderen.movie.router.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galderen.movie.R;
import com.galderen.movie.activity.FriendsInfoActivity;
import com.galderen.movie.activity.MyFansActivity;
import com.galderen.movie.activity.MyFollowActivity;
import com.galderen.movie.activity.MyLevelActivity;
import com.galderen.movie.activity.MyMovieCommentsActivity;
import com.galderen.movie.activity.MyPumpkinSeedActivity;
import com.galderen.movie.activity.PersonalCenterSettingActivity;
import com.galderen.movie.activity.PumpkinSpeedDetailActivity;
import com.galderen.movie.activity.classify.MovieClassifyActivity;
import com.galderen.movie.activity.collect.MovieCollectActivity2;
import com.galderen.movie.activity.commentdetail.CommentDetailActivity;
import com.galderen.movie.activity.history.MovieHistoryActivity2;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.activity.moviecache.DownloadingMoviesActivity;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.overseas.GooglePlayActivity;
import com.galderen.movie.activity.persioncenter.PersonalInformationActivity;
import com.galderen.movie.activity.prevuemovie.PrevueActivity;
import com.galderen.movie.activity.search.SearchActivity2;
import com.galderen.movie.activity.setting.AboutActivity;
import com.galderen.movie.activity.setting.FeedBackActivity;
import com.galderen.movie.activity.setting.SettingActivity;
import com.galderen.movie.activity.splendidpreview.SplendidPreviewActivity;
import com.galderen.movie.activity.web.PayRecordActivity;
import com.galderen.movie.activity.web.WebViewActivity;
import com.galderen.movie.notice.activity.MessageActivity;
import com.galderen.movie.notice.activity.MessageCommentMeActivity;
import com.galderen.movie.notice.activity.MessageSupportMeActivity;
import com.galderen.movie.notice.activity.MessageSystemMsgActivity;
import com.galderen.movie.user.activity.BlackListActivity;
import com.galderen.movie.user.activity.MovieLikeActivity;
import com.galderen.movie.user.activity.MyModalActivity;
import com.galderen.movie.zxing.app.CaptureActivity;
import com.galderen.vcinemalibrary.base.RootActivity;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.StringUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 路由转发
 */
public class RouterActivity extends RootActivity {

    /**
     * Log tag passed to PkLog by dispatchRoute and the web-view helpers.
     */
    public static final String TAG = "RouterActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The route is dispatched inside onCreate, so the target starts as soon as the router is
        // created, and the router finishes in the same call.
        setContentView(R.layout.activity_router);
        dispatchRoute();
    }


    /**
     * 路由分发
     */
    private void dispatchRoute() {
        // Both guards below finish without starting anything, so a bad launch just closes the
        // router with no fallback screen.
        Intent comeFrom = getIntent();
        if (comeFrom == null) {
            finish();
            return;
        }
        // The code is read as a String extra; a code stored under TO_KEY as any other type is not
        // returned by getStringExtra and takes the early-exit path.
        String to = comeFrom.getStringExtra("TO_KEY");
        if (to == null) {
            finish();
            return;
        }
        PkLog.d(TAG, "转换之后的跳转码 " + to);
        // A new Intent rather than the incoming one, so extras reach the target only when a helper
        // copies them explicitly; each helper fills this same object and returns it.
        Intent intent = new Intent();
        // String switch matching is exact and case-sensitive, so "062" or " 62" gets no case and
        // falls to the default main-tab route.
        switch (to) {
            case "1":
                //单独影片
                intent = toMovieHomepage(intent, to);
                break;
            case "2":
                //单独影片
                intent = toMovieHomepage(intent, to);
                break;
            case "3":
                //消息中心
                intent = toMessage(intent, to);
                break;
            case "5":
                //影片分类
                intent = toMovieClassify(intent, to);
                break;
            case "30001":
                //消息中心--系统消息
                intent = toMessageSystemMsg(intent, to);
                break;
            case "30002":
                //消息中心--评论消息
                intent = toMessageCommentMe(intent, to);
                break;
            case "30003":
                //消息中心--支持消息
                intent = toMessageSupportMe(intent, to);
                break;
            case "30004":
                //消息中心
                intent = toMessageCenter(intent, to);
                break;
            case "30005":
                //消息中心
                intent = toMessageHome(intent, to);
                break;
            case "30007":
                //消息中心
                intent = toMessage(intent, to);
                break;
            case "41":
                //H5页面跳转
                intent = toWebViewWithUrl(intent, to);
                break;
            case "42":
                //H5页面跳转
                intent = toWebViewWithUrlCopy(intent, to);
                break;
            case "61":
                //本地主页
                intent = toMainTab(intent, 0);
                break;
            case "62":
                //本地主页
                intent = toMainTab(intent, 1);
                break;
            case "620001":
                //本地主页
                intent = toMainTab(intent, 1);
                break;
            case "63":
                //本地主页
                intent = toMainTab(intent, 3);
                break;
            case "640001":
                //个人中心--个人信息
                intent = toPersonalInfo(intent, to);
                break;
            case "640002":
                //个人中心--个人信息
                intent = toPersonalInformation(intent, to);
                break;
            case "640003":
                //个人中心--MyModal页
                intent = toMyModal(intent, to);
                break;
            case "640004":
                //个人中心--我的等级
                intent = toMyLevel(intent, to);
                break;
            case "640005":
                //个人中心--我的关注
                intent = toMyFollow(intent, to);
                break;
            case "640006":
                //个人中心--我的粉丝
                intent = toMyFans(intent, to);
                break;
            case "640007":
                //个人中心--我的评论
                intent = toMyMovieComments(intent, to);
                break;
            case "66":
                //本地--电影下载页
                intent = toDownloadingMovies(intent, to);
                break;
            case "65":
                //本地--搜索页
                intent = toSearch(intent, to);
                break;
            case "67":
                //不指定目标页
                intent = toMainTabFallback(intent, to);
                // "67" and "730003" also reach tab 0, through toMainTabFallback and
                // toMainTabDefault, which only call toMainTab(intent, 0).
                break;
            case "69":
                //本地--本地收藏页
                intent = toMovieCollect(intent, to);
                break;
            case "70":
                //本地主页
                intent = toMainTab(intent, 2);
                break;
            case "71":
                //本地--本地纯GooglePlay
                intent = toGooglePlay(intent, to);
                break;
            case "72":
                //支付记录页
                intent = toPayRecord(intent, to);
                break;
            case "64":
                //我的好友详情
                intent = toFriendsInfo(intent, to);
                break;
            case "68":
                //观看历史
                intent = toMovieHistory(intent, to);
                break;
            case "730001":
                //个人中心设置页
                intent = toPersonalCenterSetting(intent, to);
                break;
            case "730002":
                //黑名单
                intent = toBlackList(intent, to);
                break;
            case "73":
                // Code "73" opens the general settings screen, while "730001" opens the
                // personal-center settings screen.
                intent = toSetting(intent, to);
                break;
            case "730003":
                //默认首页
                intent = toMainTabDefault(intent, to);
                break;
            case "730004":
                //关于页
                intent = toAbout(intent, to);
                break;
            case "730005":
                //意见反馈页
                intent = toFeedBack(intent, to);
                break;
            case "74":
                //本地扫码播放
                intent = toCapture(intent, to);
                break;
            case "75":
                //精彩预告
                intent = toSplendidPreview(intent, to);
                break;
            case "76":
                //片花
                intent = toPrevue(intent, to);
                break;
            case "77":
                //评论详情
                intent = toCommentDetail(intent, to);
                break;
            case "78":
                //本地主页
                intent = toMainTab(intent, 0);
                break;
            case "79":
                //我的南瓜籽
                intent = toMyPumpkinSeed(intent, to);
                break;
            case "790001":
                //南瓜籽赚取详情
                intent = toPumpkinSpeedDetail(intent, to);
                break;
            case "80":
                //猜你喜欢
                intent = toMovieLike(intent, to);
                break;
            case "ERROR_PROTOCOL":
                //跳转出错
                intent = toMainTab(intent, 0);
                break;
            default:
                intent = toMainTab(intent, 0);
        }

        // The router is finished right after startActivity, so the target opens and the router
        // does not stay in the back stack.
        startActivity(intent);
        finish();
    }


    /**
     * 获取传递进来的userId，没有时取当前用户的userId
     */
    private int getUserIdExtra(Intent intent) {
        // Starts from the current user's id and replaces it only if the launching intent's "id"
        // extra is non-null, non-empty and accepted by StringUtils.isNum. For example, "id"="1024"
        // gives 1024, while a missing id or "abc" gives the current user's id. Callers pass
        // getIntent(), the router's launching intent, not the intent being built.
        int userId = UserInfoGlobal.getInstance().getUserId();
        if (intent != null && intent.getStringExtra("id") != null
                && !intent.getStringExtra("id").equals("") && StringUtils.isNum(intent.getStringExtra("id"))) {
            // Integer.parseInt runs only after the isNum check, so non-numeric text never reaches
            // it.
            userId = Integer.parseInt(intent.getStringExtra("id"));
        }
        return userId;
    }

    /**
     * 默认首页
     */
    private Intent toMainTabDefault(Intent intent, String to) {
        // Same result as toMainTabFallback: the main screen on tab 0.
        intent = toMainTab(intent, 0);
        return intent;
    }

    /**
     * 关于
     */
    private Intent toAbout(Intent intent, String to) {
        intent.setClass(this, AboutActivity.class);
        return intent;
    }

    /**
     * 意见反馈
     */
    private Intent toFeedBack(Intent intent, String to) {
        intent.setClass(this, FeedBackActivity.class);
        return intent;
    }

    /**
     * 黑名单
     */
    private Intent toBlackList(Intent intent, String to) {
        intent.setClass(this, BlackListActivity.class);
        return intent;
    }

    /**
     * 精彩预告
     */
    private Intent toSplendidPreview(Intent intent, String to) {
        intent.setClass(this, SplendidPreviewActivity.class);
        return intent;
    }

    /**
     * 片花
     */
    private Intent toPrevue(Intent intent, String to) {
        intent.setClass(this, PrevueActivity.class);
        return intent;
    }

    /**
     * 我的南瓜籽页面
     */
    private Intent toMyPumpkinSeed(Intent intent, String to) {
        // Profile-style screens (pumpkin seed, comments, modal, level, follow, fans, friend info)
        // all get COMMENT_USER_ID as an int from getUserIdExtra. So a numeric "id" shows that
        // user, and otherwise the current user.
        intent.setClass(this, MyPumpkinSeedActivity.class)
                .putExtra("COMMENT_USER_ID", getUserIdExtra(getIntent()));
        return intent;
    }


    /**
     * 南瓜籽获取详情页面
     */
    private Intent toPumpkinSpeedDetail(Intent intent, String to) {
        // No extras are set, so this screen opens with only its class.
        intent.setClass(this, PumpkinSpeedDetailActivity.class);
        return intent;
    }


    /**
     * 猜你喜欢
     */
    private Intent toMovieLike(Intent intent, String to) {
        // Opens with no extras; only the target class is set.
        intent.setClass(this, MovieLikeActivity.class);
        return intent;
    }


    /**
     * 我的评论
     */
    private Intent toMyMovieComments(Intent intent, String to) {
        // Same COMMENT_USER_ID rule as toMyPumpkinSeed: numeric "id" wins, otherwise the current
        // user.
        intent.setClass(this, MyMovieCommentsActivity.class)
                .putExtra("COMMENT_USER_ID", getUserIdExtra(getIntent()));
        return intent;
    }

    /**
     * MyModal 页面
     */
    private Intent toMyModal(Intent intent, String to) {
        // Same COMMENT_USER_ID rule as the other profile-style helpers.
        intent.setClass(this, MyModalActivity.class)
                .putExtra("COMMENT_USER_ID", getUserIdExtra(getIntent()));
        return intent;
    }

    /**
     * 我的等级
     */
    private Intent toMyLevel(Intent intent, String to) {
        // Same COMMENT_USER_ID rule as the other profile-style helpers.
        intent.setClass(this, MyLevelActivity.class)
                .putExtra("COMMENT_USER_ID", getUserIdExtra(getIntent()));
        return intent;
    }


    /**
     * 个人中心信息
     */
    private Intent toPersonalInformation(Intent intent, String to) {
        // Codes "640001" and "640002" both open PersonalInformationActivity with no user id,
        // unlike the profile-style helpers.
        intent.setClass(this, PersonalInformationActivity.class);
        return intent;
    }

    /**
     * 我的关注
     */
    private Intent toMyFollow(Intent intent, String to) {
        // Same COMMENT_USER_ID rule as the other profile-style helpers.
        intent.setClass(this, MyFollowActivity.class)
                .putExtra("COMMENT_USER_ID", getUserIdExtra(getIntent()));
        return intent;
    }

    /**
     * 我的粉丝
     */
    private Intent toMyFans(Intent intent, String to) {
        // Same COMMENT_USER_ID rule as the other profile-style helpers.
        intent.setClass(this, MyFansActivity.class)
                .putExtra("COMMENT_USER_ID", getUserIdExtra(getIntent()));
        return intent;
    }

    /**
     * 默认页面（首页）
     */
    private Intent toMainTabFallback(Intent intent, String to) {
        // Used for code "67", which names no target page, so it falls back to tab 0.
        intent = toMainTab(intent, 0);
        return intent;
    }


    /**
     * 我的好友详情
     */
    private Intent toFriendsInfo(Intent intent, String to) {
        // Friend details carry the same int COMMENT_USER_ID, so without a numeric "id" it shows
        // the current user.
        intent.setClass(this, FriendsInfoActivity.class)
                .putExtra("COMMENT_USER_ID", getUserIdExtra(getIntent()));
        return intent;
    }

    /**
     * 本地主页，to 为要打开的Tab
     */
    private Intent toMainTab(Intent intent, int to) {
        // Reuses the TO_KEY name but stores an int tab index, so MainActivity gets an int under
        // the key that holds a String code on the router's own intent.
        intent.setClass(this, MainActivity.class);
        intent.putExtra("TO_KEY", to);
        return intent;
    }

    /**
     * 纯Google Play
     */
    private Intent toGooglePlay(Intent intent, String to) {
        intent.setClass(this, GooglePlayActivity.class);
        // The pay URL is read from SPUtils storage under H5_ANDROID_NEW_PAY_URL, not from the
        // launching intent.
        intent.putExtra("PAY_H5_URL", SPUtils.getInstance().getString("H5_ANDROID_NEW_PAY_URL"));
        return intent;
    }

    /**
     * 本地消息页
     */
    private Intent toMessage(Intent intent, String to) {
        // Plain MessageActivity with no extras; toMessageCenter and toMessageHome build the same
        // intent.
        intent.setClass(this, MessageActivity.class);
        return intent;
    }

    /**
     * 系统消息
     */
    private Intent toMessageSystemMsg(Intent intent, String to) {
        // Each message sub-screen opens with no extras; only the target class differs.
        intent.setClass(this, MessageSystemMsgActivity.class);
        return intent;
    }

    /**
     * 评论消息
     */
    private Intent toMessageCommentMe(Intent intent, String to) {
        intent.setClass(this, MessageCommentMeActivity.class);
        return intent;
    }

    /**
     * 赞消息
     */
    private Intent toMessageSupportMe(Intent intent, String to) {
        intent.setClass(this, MessageSupportMeActivity.class);
        return intent;
    }

    /**
     * 本地消息页
     */
    private Intent toMessageCenter(Intent intent, String to) {
        // Same target as toMessage; kept as its own helper for code "30004".
        intent.setClass(this, MessageActivity.class);
        return intent;
    }


    /**
     * 本地消息页
     */
    private Intent toMessageHome(Intent intent, String to) {
        // Same target as toMessage; kept as its own helper for code "30005".
        intent.setClass(this, MessageActivity.class);
        return intent;
    }

    /**
     * H5 展示页
     */
    private Intent toWebViewWithUrl(Intent intent, String to) {
        // For the web routes, the "id" extra carries a URL-encoded web address rather than a
        // numeric id.
        String url = getIntent().getStringExtra("id");
        PkLog.d(TAG, String.valueOf(url));

        // Decoding is skipped for null or empty values, which are passed on to WEB_H5 unchanged.
        if (!TextUtils.isEmpty(url)) {
            try {
                // URLDecoder turns %XX sequences into UTF-8 characters and '+' into a space, so
                // "a%20b+c" becomes "a b c".
                url = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // If the charset lookup fails, the exception is only printed and url keeps its
                // still-encoded value.
                e.printStackTrace();
            }
        }
        intent.setClass(this, WebViewActivity.class)
                .putExtra("WEB_H5", url);
        return intent;
    }


    /**
     * H5 展示页面
     */
    private Intent toWebViewWithUrlCopy(Intent intent, String to) {
        // Same decode-and-forward steps as toWebViewWithUrl, used for code "42".
        String url = getIntent().getStringExtra("id");
        PkLog.d(TAG, String.valueOf(url));

        if (!TextUtils.isEmpty(url)) {
            try {
                url = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        intent.setClass(this, WebViewActivity.class)
                .putExtra("WEB_H5", url);
        return intent;
    }


    /**
     * 本地影片分类页
     */
    private Intent toMovieClassify(Intent intent, String to) {
        // The "id" extra is forwarded as a String CATEGORY_ID, not parsed, and FROM_PAGE_CODE is
        // always the fixed value "X8".
        String id = getIntent().getStringExtra("id");
        intent.setClass(this, MovieClassifyActivity.class)
                .putExtra("CATEGORY_ID", id)
                .putExtra("FROM_PAGE_CODE", "X8");
        return intent;
    }

    /**
     * 设置页
     */
    private Intent toSetting(Intent intent, String to) {
        // Both settings helpers open their screen with no extras.
        intent.setClass(this, SettingActivity.class);
        return intent;
    }

    /**
     * 个人中心设置页
     */
    private Intent toPersonalCenterSetting(Intent intent, String to) {
        intent.setClass(this, PersonalCenterSettingActivity.class);
        return intent;
    }

    /**
     * 个人信息
     */
    private Intent toPersonalInfo(Intent intent, String to) {
        // Same intent as toPersonalInformation.
        intent.setClass(this, PersonalInformationActivity.class);
        return intent;
    }

    /**
     * 电影搜索页
     */
    private Intent toSearch(Intent intent, String to) {
        // This reads from the intent being built, not from getIntent(), and the value is not used;
        // SearchActivity2 opens with no extras.
        String id = intent.getStringExtra("id");
        intent.setClass(this, SearchActivity2.class);
        return intent;
    }

    /**
     * 下载中页面
     */
    private Intent toDownloadingMovies(Intent intent, String to) {
        // Download, history, collect, pay-record and capture routes pass no extras.
        intent.setClass(this, DownloadingMoviesActivity.class);
        return intent;
    }

    /**
     * 观看历史
     */
    private Intent toMovieHistory(Intent intent, String to) {
        intent.setClass(this, MovieHistoryActivity2.class);
        return intent;
    }

    /**
     * 本地收藏页
     */
    private Intent toMovieCollect(Intent intent, String to) {
        intent.setClass(this, MovieCollectActivity2.class);
        return intent;
    }

    /**
     * 支付记录
     */
    private Intent toPayRecord(Intent intent, String to) {
        intent.setClass(this, PayRecordActivity.class);
        return intent;
    }

    /**
     * 本地扫码页
     */
    private Intent toCapture(Intent intent, String to) {
        // Scan screen opens with no extras; only the target class is set.
        intent.setClass(this, CaptureActivity.class);
        return intent;
    }


    /**
     * 评论详情页
     */
    private Intent toCommentDetail(Intent intent, String to) {
        // The "id" extra is forwarded unparsed as the comment id, and the two boolean extras are
        // always true for this route.
        String id = getIntent().getStringExtra("id");
        intent.setClass(this, CommentDetailActivity.class)
                .putExtra("FROM_PUMPKIN_SPEED_DETAIL_JUMP_COMMENT_ID", id)
                .putExtra("FROM_LOBBY_JUMP", true)
                .putExtra("FROM_PUMPKIN_SPEED_DETAIL_JUMP", true);
        return intent;
    }

    /**
     * 影片详情页
     */
    private Intent toMovieHomepage(Intent intent, String to) {
        // MOVIE_ID is sent as an int: "id"="3021" gives 3021, and a missing or non-numeric id
        // gives 0. CATEGORY_ID is copied from the launching intent's CATEGORY_ID extra, with null
        // replaced by "".
        String movieId = getIntent().getStringExtra("id");
        String categoryId = getIntent().getStringExtra("CATEGORY_ID");
        // This is the only helper that adds FLAG_ACTIVITY_NEW_TASK; every other route starts its
        // target with no added flags.
        intent.setClass(this, MovieDetailAndCommentActivity.class)
                .putExtra("MOVIE_ID", StringUtils.isNum(movieId) ? Integer.parseInt(movieId) : 0)
                .putExtra("CATEGORY_ID", categoryId == null ? "" : categoryId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


}
