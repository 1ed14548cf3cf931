/*
 * Shows the launch splash screen, counts down to a jump, then routes the user onward. onCreate
 * reads the cached splash settings from preferences, shows the stored splash image from the
 * LitePal table, starts a one-second countdown on SplashHandler and asks the presenter for a newer
 * splash. That reply is saved to preferences and the table and downloaded for later launches. The
 * countdown or the skip button posts MSG_JUMP_HOME, which waits for server time verification, then
 * refreshes the session under a three-second timer and opens the main, pay-tip or multifunction
 * screen; mIsAlreadyJump, mAuthResponded and mAuthTimeCount are shared between the timer thread,
 * network callbacks and the UI thread to decide whether that step still has to act. Separately,
 * onCreate either deletes unfinished video downloads or reconciles their stored states by network
 * type.
 */
package com.galderen.movie.activity.splash;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.request.RequestOptions;
import com.common.view.library.clip.util.ImageUtils;
import com.galderen.movie.R;
import com.galderen.movie.activity.alipush.CurrentMsgQueue;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.login.MultifunctionActivity;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.activity.splash.entity.SplashEntity;
import com.galderen.movie.activity.splash.entity.SplashInfo;
import com.galderen.movie.activity.splash.presenter.SplashPresenter;
import com.galderen.movie.activity.splash.presenter.SplashPresenterImpl;
import com.galderen.movie.activity.splash.view.SplashView;
import com.galderen.movie.activity.web.InternationalPayTipActivity;
import com.galderen.movie.download.DownLoadObserver;
import com.galderen.movie.download.ImageDownManager;
import com.galderen.movie.download.entity.BaseDownInfo;
import com.galderen.movie.entity.authentication.GetTokenResult;
import com.galderen.movie.entity.user.FansListResult;
import com.galderen.movie.moviedownload.DownloadConstant;
import com.galderen.movie.moviedownload.DownloadManager;
import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.network.UtilString;
import com.galderen.movie.utils.FileUtils;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinAppGlobal;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.utils.thumbnail.GlideApp;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.entity.authentication.SessionBean;
import com.galderen.vcinemalibrary.entity.authentication.SessionIdManager;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.ScreenUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;

/**
 * 闪屏界面
 **/
public class SplashActivity extends PumpkinBaseActivity implements
		View.OnClickListener, SplashView {
	private static final String TAG = "SplashActivity";
	/**
	 * Message codes handled by SplashHandler; the countdown, image display, splash saving and
	 * download-state work all pass through these on the main thread.
	 */
	private static final int MSG_SAVE_SPLASH = 100;
	private static final int MSG_SHOW_SPLASH_IMAGE = 101;
	private static final int MSG_JUMP_HOME = 102;
	private static final int MSG_INIT_SPLASH_IMAGE = 103;
	private static final int MSG_SET_LOG = 104;
	private static final int MSG_CLEAR_DOWNLOADS = 105;
	private static final int MSG_COUNTDOWN = 106;
	/**
	 * Display time read from preferences in milliseconds; zero skips the countdown and jumps at
	 * once, otherwise it sets MAX_COUNT.
	 */
	private int mSplashWaitTime;
	private ImageView mSplashImage;
	private Button mSkipButton;
	/**
	 * Number of countdown seconds; static and reassigned in onCreate from mSplashWaitTime, e.g.
	 * 3500 ms gives 3, while 1 to 999 ms gives 1 through the Math.max floor.
	 */
	public static int MAX_COUNT = 5;
	public static final int DELAY_MILLIS = 1000;
	private int mScreenWidth;
	private int mScreenHeight;
	/**
	 * Fallback bitmap shown when the table has no splash row; only the MSG_INIT_SPLASH_IMAGE case
	 * assigns it, so until that runs it stays null.
	 */
	private Bitmap mSplashBitmap;
	/**
	 * Created with the activity on the main thread, so its messages run on the main looper; it
	 * holds the activity only weakly.
	 */
	private SplashHandler mHandler = new SplashHandler(this);
	private SplashPresenter mPresenter;
	/**
	 * Link values cached from an earlier splash response; they are read once in initSplashSpData,
	 * so a response arriving during this launch only affects the next one.
	 */
	private String mInternalChain;
	private String mOutsideChain;
	/**
	 * 内链类型：movie , season , subject
	 */
	private String mInternalChainType;
	/***
	 * 专题描述
	 */
	private String mSubjectDesc;
	/**
	 * 0:默认（点击跳过按钮）
	 * 1:点击更多且有内链
	 * 2:点击更多且无内链
	 */
	private int mJumpType;
	/**
	 * Push service handle, assigned only in bindPushAccount.
	 */
	private CloudPushService mCloudPushService;
	private RelativeLayout mMoreLayout;
	/**
	 * Set by handleAuthResult before any navigation; the timer thread and every session callback
	 * check it so a late result does not start a second screen.
	 */
	private boolean mIsAlreadyJump;
	/**
	 * Seconds the session refresh may take; once mAuthTimeCount reaches it, the timer thread
	 * proceeds without a result and later callbacks are ignored.
	 */
	private int mAuthCartonTime = 3;
	/**
	 * True once any session-refresh callback has fired, whether it succeeded or failed.
	 */
	private boolean mAuthResponded;
	/**
	 * 鉴权等待计时（秒）
	 */
	int mAuthTimeCount;
	/**
	 * Half-second ticks counted by startWaitCountdown; reset to zero after each wait so a later
	 * MSG_JUMP_HOME starts counting from the beginning.
	 */
	int mWaitCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideBottomUIMenu();  //隐藏底部导航栏
		setContentView(R.layout.activity_splash_other);
		PkLog.d(TAG, "onCreate");
		// When the task already exists, a launcher tap with ACTION_MAIN would otherwise stack a
		// new splash over it; finishing here returns to the screen already in that task.
		if (!isTaskRoot()) {
			final Intent intent = getIntent();
			final String intentAction = intent.getAction();
			if (intent.hasCategory(android.content.Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}
		}
		PkLog.d(TAG, "onCreate....");
		mPresenter = new SplashPresenterImpl(this);
		mSplashImage = (ImageView) findViewById(R.id.img_splash);
		mSkipButton = (Button) findViewById(R.id.btn_splash);
		AppUtil.expandViewTouchDelegate(mSkipButton, 50, 50, 50, 50);
		mMoreLayout = findViewById(R.id.rl_more);
		// FIRST_ENTER_APP stays false until the block below stores true, so the old-download
		// decision is made once and later launches keep the stored value.
		boolean isFirstEnterApp = SPUtils.getInstance()
				.getBoolean("FIRST_ENTER_APP");
		int versionCode = AppUtil.getVersionCode(this);
		PkLog.e(TAG, "versionCode:" + versionCode + ";isFirstEnterApp:"
				+ isFirstEnterApp);
		if(!isFirstEnterApp){
			// Builds at version code 103 or lower mark unfinished downloads for deletion; e.g. 103
			// stores true and 104 stores false.
			if(versionCode <= 103){//版本号不大于103时标记删除旧下载数据
				SPUtils.getInstance().saveBoolean("DELETE_DOWNLOAD_DATA_BEFORE_456",true);
			}else{
				SPUtils.getInstance().saveBoolean("DELETE_DOWNLOAD_DATA_BEFORE_456",false);
			}
		}
		if(!isFirstEnterApp){
			SPUtils.getInstance().saveBoolean("FIRST_ENTER_APP",true);
		}
		mSkipButton.setOnClickListener(this);
		mMoreLayout.setOnClickListener(this);
		mScreenWidth = ScreenUtils.getScreenWidth(this);
		mScreenHeight = ScreenUtils.getScreenHeight(this);
		// Sizes the image to the full screen in pixels; the same dimensions fill the image URL
		// placeholders and Glide's override size.
		RelativeLayout.LayoutParams mlayoutParams = new RelativeLayout.LayoutParams(mScreenWidth, mScreenHeight);
		mSplashImage.setLayoutParams(mlayoutParams);
		PkLog.d(TAG, "Build.BRAND = " + Build.BRAND);
		PkLog.d(TAG, "Build.MODEL = " + Build.MODEL);
		initSplashSpData();
		if (mSplashWaitTime != 0) {
			mSplashImage.setVisibility(View.VISIBLE);
			// E.g. a 5000 ms wait gives MAX_COUNT 5 and the label 5; the first tick is sent with
			// no delay and shows that same number again.
			MAX_COUNT = Math.max(1, mSplashWaitTime / DELAY_MILLIS);
			String text = getString(R.string.splash_skip, "" + MAX_COUNT);
			mSkipButton.setText(new SpannableString(text));
			Message msg = Message.obtain();
			msg.what = MSG_COUNTDOWN;
			msg.arg1 = MAX_COUNT;
			mHandler.sendMessage(msg);

			// Shows the previously downloaded image right away while the request below fetches any
			// newer one.
			loadSplashFromDb();
			// With no network the cached image stays and only the countdown leads on.
			if (!NetworkUtil.isNetworkAvailable(this)) {
			} else {
				String userChannel = LoginUserManager.getInstance().channel;
				// The MD5 of the last saved splash goes with the request; a missing or empty value
				// is sent as "-1".
				String md5 = SPUtils.getInstance().getString("SPLASH_MD5");
				if ((md5 == null) || (md5.equals(""))) {
					md5 = "-1";
				}
				mPresenter.getSplashImage(userChannel, md5);
			}
		} else {
			// Posted rather than run directly, so the jump runs after onCreate returns.
			mHandler.sendEmptyMessage(MSG_JUMP_HOME);
		}
		// True removes every unfinished task by its download URL; false instead reconciles stored
		// download states through MSG_CLEAR_DOWNLOADS.
		boolean deleteBefore456 = SPUtils.getInstance().getBoolean("DELETE_DOWNLOAD_DATA_BEFORE_456");
		if(deleteBefore456){
			List<VideoDownloadInfo> infoList = PumpkinGlobal.getInstance().mloadOperator.getNoFinishedTaskList();
			if (infoList != null && infoList.size() > 0) {
				for (int i = 0; i < infoList.size(); i++) {
					PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(infoList.get(i).download_url);
				}
			}
		}else{
			mHandler.sendEmptyMessage(MSG_CLEAR_DOWNLOADS);
		}
	}

	/**
	 * Starts the session-refresh timeout: a background thread adds one to mAuthTimeCount per
	 * second until it reaches mAuthCartonTime, so about three seconds, then hands control to the
	 * UI thread to proceed without a session result if nothing has navigated yet. An interrupted
	 * sleep still counts as a tick because the increment sits outside the try.
	 */
	private void findContentLayout() {
		PkLog.d(TAG, "checkAuthTimeOut start...");
		final Thread timeThread = new Thread(new Runnable() {
			@Override
			public void run() {
				do {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mAuthTimeCount++;
					PkLog.d(TAG, "checkAuthTimeOut time check " + mAuthTimeCount);
				} while (mAuthTimeCount < mAuthCartonTime);
				// Both branches can post when a callback already answered, since the loop only
				// exits with the count at or above the limit; the mIsAlreadyJump re-check inside
				// each runnable lets only the first one call handleAuthResult, which sets the
				// flag.
				if (mAuthResponded && !mIsAlreadyJump) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							PkLog.d(TAG, "handleAuthResult authGetResult !isAlreadyJump");
							if (mIsAlreadyJump) {
								return;
							}
							handleAuthResult(null);
						}
					});
				}
				if (mAuthTimeCount >= mAuthCartonTime) {
					if (!mIsAlreadyJump) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								PkLog.d(TAG, "handleAuthResult timeCount >= authCartonTime !isAlreadyJump");
								if (mIsAlreadyJump) {
									return;
								}
								handleAuthResult(null);
							}
						});
					}
				}

			}
		});
		timeThread.start();
	}

	/**
	 * Decides where to go from the session-refresh outcome; null stands for a timeout or failure
	 * and proceeds with the existing session. Setting mIsAlreadyJump first keeps the timer thread
	 * and late callbacks from repeating the jump.
	 */
	private void handleAuthResult(GetTokenResult authGetResult) {
		mIsAlreadyJump = true;
		if (authGetResult == null) {
			openCustomerService();
		} else {
			// A missing content or error code "50008" counts as a failed refresh: the user gets a
			// toast and is sent to MultifunctionActivity instead of the main screen.
			if (authGetResult.getContent() == null || authGetResult.error_code.equals("50008")) {
				ToastUtil.showToast(R.string.refresh_session_error, 2000);
				unregisterJumpReceiver();
			} else {
				// Otherwise the new session id is stored through SessionIdManager before the next
				// screen opens.
				SessionBean session = new SessionBean();
				session.setSessionId(authGetResult.getContent()
						.getUser_session_id_str());
				//更新/保存session
				SessionIdManager.saveOrUpdateSessionId(session);
				PkLog.d(TAG, "获取 session_id = " + authGetResult.getContent()
						.getUser_session_id_str());
				openCustomerService();
			}
		}
	}

	/**
	 * Begins the session step: the timeout thread starts first so mAuthTimeCount runs while the
	 * refresh request is in flight. Every callback sets mAuthResponded and drops its result when
	 * the timer has already expired or a jump happened; failures proceed exactly like a timeout.
	 */
	private void requestStoragePermission() {
		findContentLayout();
		RequestManager.refresh_user_session_id(new ObserverCallback() {
			@Override
			public void onSuccess(BaseEntity response) {
				onAuthResult((GetTokenResult) response);
			}

			@Override
			public void onFailed(String errorCode) {
				PkLog.d(TAG, "refresh_user_session_id onFailed " + errorCode);
				mAuthResponded = true;
				if (mAuthTimeCount >= mAuthCartonTime || mIsAlreadyJump) {
					PkLog.d(TAG, "onFailed timeCount >= authCartonTime !isAlreadyJump");
					return;
				}
				handleAuthResult(null);
			}

			@Override
			public void onNetError(String errorCode) {
				super.onNetError(errorCode);
				mAuthResponded = true;
				PkLog.d(TAG, "refresh_user_session_id onNetError " + errorCode);
				if (mAuthTimeCount >= mAuthCartonTime || mIsAlreadyJump) {
					PkLog.d(TAG, "onNetError timeCount >= authCartonTime !isAlreadyJump");
					return;
				}
				handleAuthResult(null);
			}

			// Success path; unlike onFailed it passes the token result on so the new session id
			// can be saved.
			public void onAuthResult(GetTokenResult authGetResult) {
				mAuthResponded = true;

				if (mAuthTimeCount >= mAuthCartonTime || mIsAlreadyJump) {
					PkLog.d(TAG, "onSuccess timeCount >= authCartonTime !isAlreadyJump");
					return;
				}

				handleAuthResult(authGetResult);
			}
		});
	}

	/**
	 * Opens the next screen after the session step. The launch intent's extraMap string and
	 * isWxWake flag are copied onto the new intent, and FLAG_ACTIVITY_CLEAR_TOP clears activities
	 * above an existing instance of the target in the task.
	 */
	private void openCustomerService() {

		Intent intent = getIntent();
		Intent intent1 = new Intent();
		intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (intent != null) {
			PkLog.d(TAG, "initAliPushJump " + intent.getStringExtra("extraMap"));
			intent1.putExtra("extraMap", intent.getStringExtra("extraMap"));
			intent1.putExtra("isWxWake", intent.getBooleanExtra("isWxWake", false));
		}
		if (PumpkinGlobal.getInstance().isOverseas) {
			int userVipState = LoginUserManager.getInstance().getUserInfo()
					.user_vip_state;
			// Overseas users with user_vip_state 3 go to InternationalPayTipActivity and skip the
			// fan-list request.
			if (userVipState == 3) {
				intent1.setClass(this,
						InternationalPayTipActivity.class);
				startActivity(intent1);
				registerJumpReceiver();
				PkLog.d(TAG, "authOkJumpMainActivity InternationalPayTipActivity");
				return;
			}
		}
		PkLog.d(TAG, "authOkJumpMainActivity MainActivity");
		intent1.setClass(this, MainActivity.class);
		jumpWithHomeInfo(intent1);
	}

	/**
	 * Only finishes the activity; callers start their target first so the splash leaves the back
	 * stack.
	 */
	private void registerJumpReceiver() {
		finish();
	}

	/**
	 * Reached when there is no logged-in user or the session refresh fails. extraMap is parked in
	 * CurrentMsgQueue because MultifunctionActivity is started without the launch extras; the zero
	 * transition removes the animation between the two screens.
	 */
	private void unregisterJumpReceiver() {
		Intent intent = getIntent();
		if (intent != null) {
			CurrentMsgQueue.getInstance().setMsg(intent.getStringExtra("extraMap"));
		}
		startActivity(new Intent(SplashActivity.this, MultifunctionActivity.class));
		overridePendingTransition(0, 0);
		finish();
	}

	/**
	 * If the session timer has already expired, the main screen opens at once. Otherwise it
	 * requests the user's fan list with arguments 0 and 30 and opens the screen from the reply's
	 * callback; the splash finishes in every case.
	 */
	private void jumpWithHomeInfo(final Intent intent) {
		PkLog.d(TAG, "getHomeInfo");
		//超时时间到，直接跳转
		if (mAuthTimeCount >= mAuthCartonTime) {
			startActivity(intent);
			finish();
			return ;
		}
		RequestManager.get_user_fan_list(UserInfoGlobal.getInstance().getUserId(),
				0, 30,
				new ObserverCallback() {


					@Override
					public void onSuccess(BaseEntity response) {
						onFansListResult((FansListResult) response);
					}

					@Override
					public void onFailed(String errorCode) {
						startActivity(intent);
						registerJumpReceiver();
						PkLog.d(TAG, "getHomeInfo onFailed");
					}

					@Override
					public void onNetError(String errorCode) {
						super.onNetError(errorCode);
						startActivity(intent);
						registerJumpReceiver();
						PkLog.d(TAG, "getHomeInfo onNetError");
					}

					// Traced: a null result or null error_code starts the screen, code "0" starts
					// it, and code "99999" skips startActivity, so only the splash finishes.
					public void onFansListResult(FansListResult getHomeInfoResult) {
						if (getHomeInfoResult == null || getHomeInfoResult.error_code == null) {
							startActivity(intent);
						} else if (!getHomeInfoResult.error_code.equals("99999")) {
							startActivity(intent);
						}
						registerJumpReceiver();
						PkLog.d(TAG, "getHomeInfo onSuccess");
					}

				}
		);
	}

	/**
	 * Binds the push service to the user's phone number when one is present, and to the user id as
	 * the account; the callbacks only log and change no state here.
	 */
	private void bindPushAccount() {
		//绑定账户
		mCloudPushService = PushServiceFactory.getCloudPushService();
		//绑定手机账户
		String mobile = UserInfoGlobal.getInstance().getPhone();
		if (!TextUtils.isEmpty(mobile)) {
			mCloudPushService.bindPhoneNumber(String.valueOf(mobile), new CommonCallback() {
				@Override
				public void onSuccess(String response) {

				}

				@Override
				public void onFailed(String errorCode, String errorMessage) {

				}
			});
		}
		//绑定用户ID 作为别名
		String userId = String.valueOf(UserInfoGlobal.getInstance().getUserId());
		if (!TextUtils.isEmpty(userId)) {
			mCloudPushService.bindAccount(String.valueOf(userId), new CommonCallback() {
				@Override
				public void onSuccess(String response) {
					Log.d("绑定账户  ", response);
				}

				@Override
				public void onFailed(String errorCode, String errorMessage) {
					PkLog.d("绑定账户  ", errorCode + "  " + errorMessage);
				}
			});
		}

	}

	/**
	 * Reads every SplashInfo row asynchronously and shows the stored file of the last row
	 * returned. Glide scales it to the screen size with center crop, showing layer_splash_bg while
	 * loading or on error, and the skip button appears. With no rows the image gets mSplashBitmap
	 * instead.
	 */
	private void loadSplashFromDb() {
		LitePal.findAllAsync(SplashInfo.class).listen(new FindMultiCallback<SplashInfo>() {
			@Override
			public void onFinish(List<SplashInfo> splashInfos) {
				int cacheImageNum = splashInfos == null ? 0 : splashInfos.size();
				PkLog.i("SplashActivity---getSplashOperator", "splashInfos.size():" + cacheImageNum);
				if (splashInfos == null || splashInfos.size() == 0 || splashInfos.size() <= splashInfos.size() - 1) {
					mSplashImage.setImageBitmap(mSplashBitmap);
				} else {
					String imageFile = splashInfos.get(splashInfos.size() - 1).fileName;
					RequestOptions options = new RequestOptions();
					options.placeholder(R.drawable.layer_splash_bg);//加载成功之前占位图
					options.error(R.drawable.layer_splash_bg);//加载错误之后的错误图
					options.override(mScreenWidth, mScreenHeight);

					PkLog.i("SplashActivity---getSplashOperator", "imageFile:" + imageFile);
					GlideApp.with(PumpkinGlobal.getInstance().mContext)
							.load(imageFile)
							.apply(options)
							.centerCrop()
							.into(mSplashImage);
					mSkipButton.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Loads the cached splash settings saved by getSplashImageData on an earlier launch and
	 * decides from the link type whether the "more" layout is visible. For "movie" and "season" it
	 * is shown, for "subject" only when a subject description exists, and any other type hides it.
	 * The final check hides it whenever both the internal and outside links are empty, e.g. type
	 * "movie" with both links "" ends hidden.
	 */
	private void initSplashSpData() {
		/**
		 * 闪屏等待时间 闪屏内连，链接类型，闪屏外链，专题描述
		 */
		PkLog.i(TAG, "---initSpData");
		mSplashWaitTime = SPUtils.getInstance().getInt("SPLASH_WAIT_TIME");// 闪屏时间
		PkLog.d(TAG, "splash_display_time = " + mSplashWaitTime);
		mInternalChain = SPUtils.getInstance().getString("SPLASH_INTERNAL_CHAIN");// 闪屏内连
		mOutsideChain = SPUtils.getInstance().getString("SPLASH_OUTSIDE_CHAIN");// 闪屏外连
		mInternalChainType = SPUtils.getInstance().getString("SP_SPLASH_INTERNAL_CHAIN_TYPE"); //链接类型
		mSubjectDesc = SPUtils.getInstance().getString("SP_SUBJECT_DESC");
		PkLog.i("SplashActivity---initSpData", "" + mInternalChain);
		PkLog.i("SplashActivity---initSpData", "" + mInternalChainType);
		switch (mInternalChainType) {
			case "movie":
				if (mInternalChain.equals("") && mInternalChainType.equals("")) {
					mMoreLayout.setVisibility(View.GONE);
					mSkipButton.setVisibility(View.GONE);
				} else {
					mMoreLayout.setVisibility(View.VISIBLE);
				}
				break;
			case "season":
				if (mInternalChain.equals("") && mInternalChainType.equals("")) {
					mMoreLayout.setVisibility(View.GONE);
					mSkipButton.setVisibility(View.GONE);
				} else {
					mMoreLayout.setVisibility(View.VISIBLE);
				}
				break;
			case "subject":
				if (UtilString.isStringEmpty(mSubjectDesc)) {
					mMoreLayout.setVisibility(View.GONE);
				} else {
					mMoreLayout.setVisibility(View.VISIBLE);
				}
				break;
			case "":
				mMoreLayout.setVisibility(View.GONE);
				break;
			default:
				mMoreLayout.setVisibility(View.GONE);
				break;

		}
		if (mInternalChain.equals("") && mOutsideChain.equals("")) { // 内外链都为空时隐藏
			mMoreLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void getSplashImageData(final SplashEntity response) {
		PkLog.i(TAG, "---getSplashImageData");
		if (response == null || response.content == null) {
			PkLog.i(TAG, "---getSplashImageData response == null || response.content == null");
			mHandler.sendEmptyMessage(MSG_SHOW_SPLASH_IMAGE);
		} else {
			PkLog.i(TAG, "---getSplashImageData response != null && response.content != null");
			new Thread(new Runnable() {
				@Override
				public void run() {
					final SplashInfo info = response.content; // 闪屏
					SPUtils.getInstance().saveString("SPLASH_INTERNAL_CHAIN",
							info.splash_internal_chain); // 闪屏内连地址
					SPUtils.getInstance().saveString("SPLASH_OUTSIDE_CHAIN",
							info.splash_outside_chain); // 闪屏外连地址
					SPUtils.getInstance().saveString("SP_SPLASH_INTERNAL_CHAIN_TYPE",
							info.splash_internal_chain_type); //这里存储的是闪屏内连类型
					SPUtils.getInstance().saveString("SP_SUBJECT_DESC",
							info.subject_desc); //存储专题描述
					SPUtils.getInstance().saveString("SPLASH_MD5",
							info.md5); // 保存返回的MD5的值

					PkLog.i("SplashActivity---getSplashImageData", "" + info.splash_internal_chain);
					PkLog.i("SplashActivity---getSplashImageData", "" + info.subject_desc);

					Message msg = mHandler.obtainMessage();
					msg.what = MSG_SAVE_SPLASH;
					msg.obj = response.content;
					mHandler.sendMessage(msg);
				}
			}).start();

		}

	}

	@Override
	public void loadError() {
		mHandler.sendEmptyMessage(MSG_SHOW_SPLASH_IMAGE);
	}

	/**
	 * Runs every splash message on the main thread; messages arriving after the activity is gone
	 * or finishing are dropped, so late timers cannot touch views or start screens.
	 */
	private class SplashHandler extends Handler {
		private static final int DEFAULT_STATE = 1;
		private static final int WAIT_VERIFY_SERVER_TIME = 8;
		private WeakReference<SplashActivity> mActivityRef;

		public SplashHandler(SplashActivity activity) {
			mActivityRef = new WeakReference<SplashActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final SplashActivity activity = mActivityRef.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			switch (msg.what) {
				// Stores the new splash: old .png files in the files directory are deleted, the
				// image URL and its hash are copied into img_path and md5, and the row is saved
				// asynchronously. The URL placeholders are filled from the screen size, e.g.
				// ".../<width>x<height>.jpg" on a 1080 by 2340 screen becomes ".../1080x2340.jpg".
				case MSG_SAVE_SPLASH:
					PkLog.d(TAG, "进入到了SAVE");
					mHandler.removeMessages(MSG_SAVE_SPLASH);
					deleteCachedPngFiles();
					final SplashInfo splashInfo = (SplashInfo) msg.obj;
					splashInfo.img_path = splashInfo.splash_image_url;
					splashInfo.md5 = splashInfo.splash_image_mds;
					splashInfo.saveOrUpdateAsync().listen(new SaveCallback() {
						@Override
						public void onFinish(boolean success) {
							// This runs after the save whether or not it succeeded; an empty
							// img_path skips both the download and the URL update.
							if (!TextUtils.isEmpty(splashInfo.img_path)) {
								String imageUrl = splashInfo.img_path.replace("<width>", String.valueOf(mScreenWidth)).replace("<height>", String.valueOf(mScreenHeight));
								PkLog.i("SplashActivity---SAVE_SPLASH_DATA",
										"SAVE_SPLASH_DATA1  imageUrl:" + imageUrl);
								String url = SPUtils.getInstance()
										.getString("SPLASH_IMAGE_URL");
								PkLog.i("SplashActivity---SAVE_SPLASH_DATA", "SAVE_SPLASH_DATA  splash_image_url:" + url);
								// The image is downloaded again, since the cached png files were
								// removed above. The stored URL is only updated when the filled
								// URL differs from the one stored last time.
								downloadSplashImage(splashInfo);
								if (!url.equals(imageUrl)) {
									PkLog.i("SplashActivity---SAVE_SPLASH_DATA", "SAVE_SPLASH_DATA2  imageUrl:" + imageUrl);
									SPUtils.getInstance().saveString("SPLASH_IMAGE_URL", imageUrl);
								}
							}
						}
					});
					break;

				// Shows the cached splash. With no rows it hides the skip and "more" controls,
				// shows the fallback bitmap and deletes SPLASH_MD5, so the next request sends
				// "-1". With rows it shows the last row's file and downloads that row's image
				// again.
				case MSG_SHOW_SPLASH_IMAGE:// 设置闪屏图
					PkLog.d("SplashActivity---SHOW_SPLASH_IMAGE", "进入到了SHOW");
					mHandler.removeMessages(MSG_SHOW_SPLASH_IMAGE);
					LitePal.findAllAsync(SplashInfo.class).listen(new FindMultiCallback<SplashInfo>() {
						@Override
						public void onFinish(List<SplashInfo> splashInfos) {
							if (splashInfos == null || splashInfos.size() <= 0) {
								PkLog.i("SplashActivity---SHOW_SPLASH_IMAGE", "SHOW_SPLASH_IMAGE :5");
								mSkipButton.setVisibility(View.GONE);
								mMoreLayout.setVisibility(View.GONE);
								mSplashImage.setImageBitmap(mSplashBitmap);
								SPUtils.getInstance().deleteData("SPLASH_MD5");
							} else {
								PkLog.i("SplashActivity---SHOW_SPLASH_IMAGE", "SHOW_SPLASH_IMAGE :1");
								PkLog.i("SplashActivity---SHOW_SPLASH_IMAGE", "SHOW_SPLASH_IMAGE====state:" + splashInfos.get(splashInfos.size() - 1).state);
								String imageFile = splashInfos.get(splashInfos.size() - 1).fileName;
								PkLog.i("SplashActivity---SHOW_SPLASH_IMAGE", "SHOW_SPLASH_IMAGE imageFile:" + imageFile);

								RequestOptions options = new RequestOptions();
								options.placeholder(R.drawable.layer_splash_bg);//加载成功之前占位图
								options.error(R.drawable.layer_splash_bg);//加载错误之后的错误图
								options.override(mScreenWidth, mScreenHeight);

								GlideApp.with(PumpkinGlobal.getInstance().mContext)
										.load(imageFile)
										.apply(options)
										.centerCrop()
										.into(mSplashImage);
								mSkipButton.setVisibility(View.VISIBLE);
								// The download runs only with a non-empty img_path; the URL filled
								// here is only logged, since downloadSplashImage fills it again.
								if (!TextUtils.isEmpty(splashInfos.get(splashInfos.size() - 1).img_path)) {
									String downUrl = splashInfos.get(splashInfos.size() - 1).img_path.replace("<width>", String.valueOf(mScreenWidth)).replace("<height>", String.valueOf(mScreenHeight));
									PkLog.i("SplashActivity---SHOW_SPLASH_IMAGE", "SHOW_SPLASH_IMAGE :6 downloadUrl：" + downUrl);
									downloadSplashImage(splashInfos.get(splashInfos.size() - 1));
								}
							}
						}
					});
					break;
				// Leaves the splash: removing queued MSG_JUMP_HOME and MSG_COUNTDOWN stops the
				// countdown after a skip and drops a pending duplicate jump, then
				// startWaitCountdown begins the wait for server time. The links and mJumpType are
				// written under keys separate from the splash cache, together with Main_FROM_PAGE
				// 1.
				case MSG_JUMP_HOME:
					mHandler.removeMessages(MSG_JUMP_HOME);
					mHandler.removeMessages(MSG_COUNTDOWN);
					PkLog.e(TAG, "LoginUserManager.getInstance().getUserInfo()--->" + LoginUserManager.getInstance().getUserInfo());
					startWaitCountdown();
					SPUtils.getInstance().saveInt("Main_FROM_PAGE", 1);
					SPUtils.getInstance().saveInt("JUMP_TYPE", mJumpType);
					SPUtils.getInstance().saveString("INTENT_INTERNAL_CHAIN", mInternalChain);
					SPUtils.getInstance().saveString("SPLASH_INTERNAL_CHAIN_TYPE", mInternalChainType);   // 存储内链类型
					SPUtils.getInstance().saveString("SUBJECT_DESC", mSubjectDesc);
					break;
				// Builds the fallback bitmap from layer_splash_bg scaled to two thirds of the
				// screen; the division runs first, e.g. 1080 by 1920 gives 720 by 1280, and a
				// width of 1081 also gives 720.
				case MSG_INIT_SPLASH_IMAGE: //设置默认闪屏
					mHandler.removeMessages(MSG_INIT_SPLASH_IMAGE);
					mSplashBitmap = BitmapFactory.decodeResource(
							getResources(), R.drawable.layer_splash_bg);
					mSplashBitmap = ImageUtils.zoomImage(mSplashBitmap,
							mScreenWidth / 3 * 2, mScreenHeight / 3 * 2);
					mSplashImage.setImageBitmap(mSplashBitmap);
					break;
				// Posted by startWaitCountdown when the wait ends. A user with stored info and a
				// non-zero user_id goes through the session refresh; anyone else goes to
				// MultifunctionActivity.
				case WAIT_VERIFY_SERVER_TIME:

					if (LoginUserManager.getInstance().getUserInfo() != null && LoginUserManager.getInstance().getUserInfo().user_id != 0) {
						requestStoragePermission();
					} else {
						unregisterJumpReceiver();
					}
					break;
				// Sends the common and startup logs; without user info it reports vip state 4 and
				// phone "0".
				case MSG_SET_LOG:
					mHandler.removeMessages(MSG_SET_LOG);
					int vipState = 4;
					String phoneNum = "0";
					if (LoginUserManager.getInstance().getUserInfo() != null) {
						vipState = LoginUserManager.getInstance().getUserInfo().user_vip_state;
						phoneNum = LoginUserManager.getInstance().getUserInfo().user_phone;
					}
					PumpkinGlobal.getInstance().setCommonLog(activity, vipState, phoneNum);
					PumpkinGlobal.getInstance().setStartUpLog(
							PumpkinGlobal.STARTUP_KIND.MAIN, "");
					break;
				// Picks the download reconciliation by network: when isWifiDataEnable is true
				// syncVideoDownloadState may resume tasks, else when isOnlyMobileType is true
				// updateMobileDownloadState pauses running ones; with neither nothing happens.
				// Both run on a new thread.
				case MSG_CLEAR_DOWNLOADS:
					mHandler.removeMessages(MSG_CLEAR_DOWNLOADS);
					if (NetworkUtil.isWifiDataEnable(activity)) {
						Runnable runnable = new Runnable() {
							@Override
							public void run() {
								syncVideoDownloadState();
							}
						};
						new Thread(runnable).start();
					} else if (NetworkUtil.isOnlyMobileType(activity)) {
						Runnable updateRunnable = new Runnable() {
							@Override
							public void run() {
								updateMobileDownloadState();
							}
						};
						new Thread(updateRunnable).start();
					}
					break;
				// Each tick shows arg1 and schedules arg1 - 1. With MAX_COUNT 5 the button reads
				// 5, 4, 3, 2, 1, and MSG_JUMP_HOME follows one second after "1", about 5 s in all.
				// A wait time of 1 to 999 ms is raised to MAX_COUNT 1, so the jump follows one
				// second after "1".
				case MSG_COUNTDOWN:
					// Clearing queued ticks leaves only the chain that this tick continues.
					mHandler.removeMessages(MSG_COUNTDOWN);
					int time = msg.arg1 - 1;
					String text = getString(R.string.splash_skip, String.valueOf(msg.arg1));
					mSkipButton.setText(new SpannableString(text));
					if (time >= 1) {
						Message msgTime = Message.obtain();
						msgTime.what = MSG_COUNTDOWN;
						msgTime.arg1 = time; //递减
						sendMessageDelayed(msgTime, DELAY_MILLIS);
					} else if (time == 0) {  //为0时，跳到跳转页面
						mHandler.sendEmptyMessageDelayed(MSG_JUMP_HOME,
								DELAY_MILLIS);
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_splash: // 点击skip按钮
				if (NoFastClickUtils.noFastClick()) {
					VCLogGlobal.getInstance().setActionLog("SP1");
					mHandler.sendEmptyMessage(MSG_JUMP_HOME);
				}
				break;
			case R.id.rl_more: // 跳转至内部或者外部
				if (NoFastClickUtils.noFastClick()) {
					if (NetworkUtil.isNetworkValidate(SplashActivity.this)) {
						if (null != mInternalChain && !mInternalChain.equals("")) {
							mJumpType = 1;
							mHandler.sendEmptyMessage(MSG_JUMP_HOME);
							VCLogGlobal.getInstance().setActionLog(
									"SP2", mInternalChain);
						} else {
							mJumpType = 2;
						}
					} else {
						ToastUtil.showToast(R.string.net_error_check_net, 2000);
					}
				}
				break;
			default:
				break;
		}

	}

	/**
	 * Deletes every .png file directly inside the files directory, where downloadSplashImage
	 * records downloaded images, before the new splash image is fetched.
	 */
	private void deleteCachedPngFiles() {
		File file = new File(this.getFilesDir().getAbsolutePath());
		String[] names = file.list();
		for (int i = 0; i < names.length; i++) {
			if (names[i].endsWith(".png")) {
				new File(file + "/" + names[i]).delete();
			}
		}
		PkLog.d(TAG, "dir 中 file 数量 " + Arrays.toString(file.list()));

	}

	/**
	 * Waits on a background thread in 500 ms steps for server time verification, stopping after
	 * six counted steps (about three seconds), as soon as verifyServerTimeComplete is true, or
	 * when the network is not connected; then it posts WAIT_VERIFY_SERVER_TIME. Being a do-while,
	 * it always sleeps at least once.
	 */
	private void startWaitCountdown() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				do {
					try {
						Thread.sleep(500);
						mWaitCount++;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} while ((mWaitCount != 6)
						&& (!PumpkinAppGlobal.getInstance().verifyServerTimeComplete) &&
						NetworkUtil.isConnectNetwork(SplashActivity.this));
				// SplashHandler.WAIT_VERIFY_SERVER_TIME (8) must stay distinct from the MSG_* values
				// (100 to 106).
				mHandler.obtainMessage(SplashHandler.WAIT_VERIFY_SERVER_TIME).sendToTarget();
				// Resetting here lets a later jump wait the full time again.
				mWaitCount = 0;
			}
		}).start();
	}

	/**
	 * 下载闪屏图片
	 **/
	private void downloadSplashImage(final SplashInfo splashInfo) {
		// Same placeholder filling as in the handler, so the requested image matches the screen
		// size.
		String downUrl = splashInfo.img_path.replace("<width>", String.valueOf(mScreenWidth)).replace("<height>", String.valueOf(mScreenHeight));
		ImageDownManager.getInstance().download(downUrl, new DownLoadObserver() {
			@Override
			public void onNext(BaseDownInfo downloadInfo) {
				super.onNext(downloadInfo);
				// Only state 4 updates the row: its state becomes 4 and, when a file name is
				// given, fileName gets the absolute path under the files directory and the row is
				// saved, which is what loadSplashFromDb and MSG_SHOW_SPLASH_IMAGE later load.
				// Other states and errors leave the row unchanged.
				if (downloadInfo.getState() == 4) {
					PkLog.i("SplashActivity---downloadImage", "downUrl:" + downloadInfo.getUrl());
					PkLog.i("SplashActivity---downloadImage", "2downloadInfo.getState():" + downloadInfo.getState());
					splashInfo.state = 4;
					if (downloadInfo.getFileName() != null) {
						File file = new File(getFilesDir(), downloadInfo.getFileName());
						splashInfo.fileName = file.getAbsolutePath();
						splashInfo.saveOrUpdateAsync().listen(new SaveCallback() {
							@Override
							public void onFinish(boolean success) {
								PkLog.d(TAG, "getAbsolutePath = " + file.getAbsolutePath());
							}
						});
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				PkLog.i("SplashActivity---downloadImage", "download pic error " + e);
				super.onError(e);

			}

			@Override
			public void onComplete() {
				PkLog.i("SplashActivity---downloadImage", "download pic end ");

			}
		});

	}

	/**
	 * 同步视频下载状态
	 *
	 **/
	private void syncVideoDownloadState() {
		// Runs only on Wi-Fi. With no active download it repairs stored states and then may start
		// a task; with a download active it only moves rows waiting on a network change back to
		// waiting when storage has room.
		if (!DownloadManager.getInstance().isDownloading) { // 当前没有下载任务
			LitePal.findAllAsync(VideoDownloadInfo.class).listen(new FindMultiCallback<VideoDownloadInfo>() {
				@Override
				public void onFinish(List<VideoDownloadInfo> allInfos) {
					// DOWNLOAD_MOVIE_TAG holds the download URL treated as the current task;
					// whether it is empty decides which branch below starts a task.
					String downloadUrl = SPUtils.getInstance()
							.getString("DOWNLOAD_MOVIE_TAG");
					if (allInfos == null) {
						return;
					}
					List<VideoDownloadInfo> downloadCacheInfos = PumpkinGlobal
							.getInstance().mloadOperator.getDifferentFinishedVideoIdList();
					List<VideoDownloadInfo> downloadNofinishedInfos = PumpkinGlobal
							.getInstance().mloadOperator
							.getDifferentNoFinishedTaskList();
					// Finished entries with is_type 1 count as movies and the rest as the other
					// kind; unfinished entries are counted the same way, but an is_type 2 entry
					// loses one for each finished entry with the same video_id. Example: finished
					// {type 1; type 2 id 7}, unfinished {type 1; type 2 id 7; type 2 id 9} gives
					// totals 2 and 1 + (2 - 1) = 2.
					int downloadCacheMovieNum = 0;
					int downloadCacheTeleplayNum = 0;
					if (downloadCacheInfos != null) {
						PkLog.e(TAG, "downloadCacheInfos--size:" + downloadCacheInfos.size());
						for (int i = 0; i < downloadCacheInfos.size(); i++) {
							if (downloadCacheInfos.get(i).is_type == 1) {
								downloadCacheMovieNum++;
							}
						}
						downloadCacheTeleplayNum = downloadCacheInfos.size()
								- downloadCacheMovieNum;
						PkLog.e(TAG, "downloadCacheMovieNum:" + downloadCacheMovieNum
								+ ";downloadCacheTeleplayNum："
								+ downloadCacheTeleplayNum);
					}
					int noFinishDownloadCacheMovieNum = 0;
					int noFinishDownloadCacheTeleplayNum = 0;
					if (downloadNofinishedInfos != null) {
						PkLog.e(TAG, "downloadNofinishedInfos---size"
								+ downloadNofinishedInfos.size());
						for (int i = 0; i < downloadNofinishedInfos.size(); i++) {
							if (downloadNofinishedInfos.get(i).is_type == 1) {
								noFinishDownloadCacheMovieNum++;
							}
						}
						noFinishDownloadCacheTeleplayNum = downloadNofinishedInfos
								.size() - noFinishDownloadCacheMovieNum;
						for (int j = 0; j < downloadNofinishedInfos.size(); j++) {
							if (downloadNofinishedInfos.get(j).is_type == 2 && downloadCacheInfos != null) {
								for (int k = 0; k < downloadCacheInfos.size(); k++) {
									if (downloadNofinishedInfos.get(j).video_id == downloadCacheInfos
											.get(k).video_id) { // 与已下载完成的同一剧集不重复计数
										noFinishDownloadCacheTeleplayNum--;
									}
								}
							}
						}
						PkLog.e(TAG, "noFinishDownloadCacheMovieNum:"
								+ noFinishDownloadCacheMovieNum
								+ ";noFinishDownloadCacheTeleplayNum："
								+ noFinishDownloadCacheTeleplayNum);
					}
					int totalDownloadMovieNum = downloadCacheMovieNum
							+ noFinishDownloadCacheMovieNum;
					int totalDownloadTeleplayNum = downloadCacheTeleplayNum
							+ noFinishDownloadCacheTeleplayNum;
					PkLog.e(TAG, "totalDownloadMovieNum:" + totalDownloadMovieNum
							+ ";totalDownloadTeleplayNum:"
							+ totalDownloadTeleplayNum);
					// Above 30 movies or 4 of the other kind, nothing is repaired or started; the
					// example above passes.
					if (totalDownloadMovieNum > 30
							|| totalDownloadTeleplayNum > 4) {
						return;
					}
					// Marks rows as finished when their file exists and the downloaded bytes reach
					// a non-zero file size, e.g. 100 of 100.
					for (VideoDownloadInfo item : allInfos) {
						final File saveFile = item.saveFile;
						if ((saveFile != null && saveFile.exists()) && (item.file_size != 0) && (item.file_size <= item.download_size) && (item.state != DownloadConstant.DOWNLOAD_FINISH)) {
							item.state = DownloadConstant.DOWNLOAD_FINISH;
							PumpkinGlobal.getInstance().mloadOperator.updateState(item.download_url, item.state);
						}
					}
					// Marks finished rows back to waiting when the file exists but the size is
					// zero or larger than what was downloaded, e.g. 60 of 100. The two passes
					// select disjoint rows, so the second never undoes the first.
					for (VideoDownloadInfo item : allInfos) {
						final File saveFile = item.saveFile;
						if ((saveFile != null && saveFile.exists()) && ((item.file_size != 0) && (item.file_size > item.download_size) || (item.file_size == 0)) && (item.state == DownloadConstant.DOWNLOAD_FINISH)) {
							item.state = DownloadConstant.DOWNLOAD_WAITTING;
							PumpkinGlobal.getInstance().mloadOperator.updateState(item.download_url, item.state);
						}
					}
					// Rows parked by a network change or lack of space are revived when
					// isSdcardAvailable reports room for the remaining bytes, file size minus
					// downloaded: waiting rows become DOWNLOAD_WAITTING and started rows
					// DOWNLOAD_START again.
					if (null != allInfos && allInfos.size() > 0) {
						for (VideoDownloadInfo downloadInfo : allInfos) {
							if (downloadInfo.getState() == DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET) {
								if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
									downloadInfo.setState(DownloadConstant.DOWNLOAD_WAITTING);
									PumpkinGlobal
											.getInstance().mloadOperator
											.updateState(downloadInfo.getDownloadUrl(), DownloadConstant.DOWNLOAD_WAITTING);
								}

							}
							if (downloadInfo.getState() == DownloadConstant.SYSTEM_SPACE_NOT_ENOUGH) {
								if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
									downloadInfo.setState(DownloadConstant.DOWNLOAD_WAITTING);
									PumpkinGlobal
											.getInstance().mloadOperator
											.updateState(downloadInfo.getDownloadUrl(), DownloadConstant.DOWNLOAD_WAITTING);
								}

							}
							if (downloadInfo.getState() == DownloadConstant.START_NETWORK_CHANGE_TO_MOBILE_OR_NONET) {
								if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
									downloadInfo.setState(DownloadConstant.DOWNLOAD_START);
									PumpkinGlobal
											.getInstance().mloadOperator
											.updateState(downloadInfo.getDownloadUrl(), DownloadConstant.DOWNLOAD_START);
								}

							}
						}
						// With a current URL and unfinished tasks, every other started unfinished
						// task goes back to waiting and the current one is resumed, unless paused
						// or finished, when storage has room; the method then returns.
						if (downloadUrl != null && !"".equals(downloadUrl) && downloadNofinishedInfos != null && downloadNofinishedInfos.size() > 0) {
							for (VideoDownloadInfo downloadInfo : downloadNofinishedInfos) {
								PkLog.i(TAG, "downloadInfo.getState:" + downloadInfo.getState() + "-----（当前未下载完电影的状态）devLog");
								if (!downloadInfo.getDownloadUrl().equals(downloadUrl) && downloadInfo.getState() == DownloadConstant.DOWNLOAD_START) { // 不是记录中正在下载的那一部
									downloadInfo.setState(DownloadConstant.DOWNLOAD_WAITTING);
									PumpkinGlobal
											.getInstance().mloadOperator
											.updateState(downloadInfo.getDownloadUrl(), DownloadConstant.DOWNLOAD_WAITTING);

								}
								if (downloadInfo.getDownloadUrl().equals(downloadUrl) && downloadInfo.getState() != DownloadConstant.DOWNLOAD_PAUSE && downloadInfo.getState() != DownloadConstant.DOWNLOAD_FINISH) {
									if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
										DownloadManager
												.getInstance().download(downloadInfo);
									}
								}
							}
							return;
						} else {
							// Otherwise the first started row is cancelled with argument 100 and
							// downloaded again when storage has room, and the method returns even
							// when it lacked room.
							for (VideoDownloadInfo downloadInfo : allInfos) {
								if (downloadInfo.getState() == DownloadConstant.DOWNLOAD_START) {
									final String itemDownloadUrl = downloadInfo
											.getDownloadUrl();
									if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
										// 先取消再重新下载
										DownloadManager.getInstance().cancel(100, downloadInfo);
										DownloadManager.getInstance().download(downloadInfo);
									}
									return; // 中断处理
								}
							}
							if (downloadUrl != null && !"".equals(downloadUrl)) {
								for (VideoDownloadInfo downloadInfo : allInfos) {
									if (downloadInfo.getState() == DownloadConstant.DOWNLOAD_START && !downloadInfo.getDownloadUrl().equals(downloadUrl)) {
										downloadInfo.setState(DownloadConstant.DOWNLOAD_WAITTING);
										PumpkinGlobal
												.getInstance().mloadOperator
												.updateState(downloadInfo.getDownloadUrl(), DownloadConstant.DOWNLOAD_WAITTING);
									}
								}
							} else {
								// Without a current URL the first row started before a network
								// change is downloaded and the method returns.
								for (VideoDownloadInfo downloadInfo : allInfos) {
									if (downloadInfo.getState() == DownloadConstant.START_NETWORK_CHANGE_TO_MOBILE_OR_NONET) {
										final String itemDownloadUrl = downloadInfo
												.getDownloadUrl();
										if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
											DownloadManager.getInstance().download(downloadInfo);
										}
										return; // 中断处理
									}
								}
							}
						}
						// Still without a current URL, the first waiting row is started, and
						// failing that the first row waiting on a network change; each search
						// stops at its first match.
						if (null == downloadUrl || "".equals(downloadUrl)) {
							for (VideoDownloadInfo downloadInfo : allInfos) {
								if (DownloadConstant.DOWNLOAD_WAITTING == downloadInfo.getState()) {
									final String itemDownloadUrl = downloadInfo
											.getDownloadUrl();
									if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
										DownloadManager.getInstance().download(downloadInfo);
									}
									return; // 中断处理
								}
							}
						}
						if (null == downloadUrl || "".equals(downloadUrl)) {
							for (VideoDownloadInfo downloadInfo : allInfos) {
								if (DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET == downloadInfo.getState()) {
									final String itemDownloadUrl = downloadInfo
											.getDownloadUrl();
									if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
										DownloadManager.getInstance().download(downloadInfo);
									}
									return; // 中断处理
								}
							}
						}
					}
				}
			});
		} else {
			// 正在下载
			LitePal.findAllAsync(VideoDownloadInfo.class).listen(new FindMultiCallback<VideoDownloadInfo>() {
				@Override
				public void onFinish(List<VideoDownloadInfo> t) {
					// While a download runs, rows waiting on a network change only move back to
					// waiting when storage has room; nothing is started.
					if (null != t && t.size() > 0) {
						for (VideoDownloadInfo downloadInfo : t) {
							if (downloadInfo.getState() == DownloadConstant.WAITTING_NETWORK_CHANGE_TO_MOBILE_OR_NONET) {
								if (FileUtils.isSdcardAvailable(downloadInfo.getFullDir(), downloadInfo.getFileSize() - downloadInfo.getDownloadSize())) {
									downloadInfo.setState(DownloadConstant.DOWNLOAD_WAITTING);

									PumpkinGlobal
											.getInstance().mloadOperator
											.updateState(downloadInfo.getDownloadUrl(), DownloadConstant.DOWNLOAD_WAITTING);
								}

							}
						}
					}
				}
			});
		}

	}

	/**
	 * On mobile data only: each started row with fewer bytes than its size is paused, e.g. 50 of
	 * 100, and a started row whose downloaded bytes equal a positive size is marked finished, e.g.
	 * 100 of 100. A started row at 0 of 0 and rows in other states are left alone.
	 */
	private void updateMobileDownloadState() {
		LitePal.findAllAsync(VideoDownloadInfo.class).listen(new FindMultiCallback<VideoDownloadInfo>() {
			@Override
			public void onFinish(List<VideoDownloadInfo> allInfos) {
				if (null != allInfos && allInfos.size() > 0) {

					for (VideoDownloadInfo downloadInfo : allInfos) {
						if (downloadInfo.getState() == DownloadConstant.DOWNLOAD_START && downloadInfo.download_size < downloadInfo.file_size) {
							downloadInfo.setState(DownloadConstant.DOWNLOAD_PAUSE);
							PumpkinGlobal
									.getInstance().mloadOperator
									.updateState(downloadInfo.getDownloadUrl(), DownloadConstant.DOWNLOAD_PAUSE);

						} else if (downloadInfo.getState() == DownloadConstant.DOWNLOAD_START) {
							if (downloadInfo.download_size == downloadInfo.file_size && downloadInfo.file_size > 0) {
								downloadInfo.setState(DownloadConstant.DOWNLOAD_FINISH);
								PumpkinGlobal
										.getInstance().mloadOperator
										.updateState(downloadInfo.getDownloadUrl(), DownloadConstant.DOWNLOAD_FINISH);
							}
						}
					}
				}
			}
		});

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			PkLog.d(TAG, "devuser onConfigurationChanged 当前为横屏");
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			PkLog.d(TAG, "devuser onConfigurationChanged 当前为竖屏");
		}
	}


	/**
	 * From Android 5.0 the window draws the system bar backgrounds, clears translucent status and
	 * sets a translucent navigation bar; older versions get a translucent status bar.
	 */
	protected void hideBottomUIMenu() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
	@Override
	protected boolean isSupportSwipeBack() {
		return false;
	}

}
