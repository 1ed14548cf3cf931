/*
 * Shows the signed-in user's profile screen with a logout prompt, a customer-service call flow,
 * and a vertical list of horizontal movie rows built from three network responses. onCreate binds
 * the views and, when the network is up, asks the presenter for upcoming movies, play history and
 * favorites, and separately fetches the user profile and customer-service info. Each of the three
 * presenter callbacks sets its own loaded flag, and whichever arrives last posts MSG_UPDATE_LISTS
 * to ActivityHandler. That handler splices history and favorite rows into the upcoming list and
 * hands the result to HomeCategoryAdapter. The customer dialogs read title, content and phone
 * fields that requestCustomerInfo fills in once its response arrives.
 */
package com.galderen.movie.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.common.view.library.precyclerview.WrapContentLinearLayoutManager;
import com.welrafen.vd.BaseVideoView;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinNoSwipBaseActivity;
import com.galderen.movie.activity.classify.MovieClassifyActivity;
import com.galderen.movie.activity.collect.MovieCollectActivity2;
import com.galderen.movie.activity.history.MovieHistoryActivity2;
import com.galderen.movie.activity.login.adapter.DetainmentProductsRecyclerAdapter;
import com.galderen.movie.activity.main.fragment.home.presenter.HomePresenter;
import com.galderen.movie.activity.main.fragment.home.presenter.HomePresenterImpl;
import com.galderen.movie.activity.main.fragment.home.view.HomeView;
import com.galderen.movie.entity.banner.BannerResult;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.favorite.FavoriteEntity;
import com.galderen.movie.entity.history.History;
import com.galderen.movie.entity.history.HistoryEntity;
import com.galderen.movie.entity.home.HomeDailyAndPrevueResult;
import com.galderen.movie.entity.home.HomeEntity;
import com.galderen.movie.entity.home.HomeResult;
import com.galderen.movie.entity.home.OrderEntity;
import com.galderen.movie.entity.renew.CustomerMessageEntity;
import com.galderen.movie.entity.renew.RenewCategoryDetail;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.entity.user.UserResult;
import com.galderen.movie.imagecache.GlideCircleTransform;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.user.adapter.MedalAdapter;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.glide.CircleImageView;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.customdialog.CallCustomerPhoneAlertDialog;
import com.galderen.movie.view.customdialog.CustomerAlertDialog;
import com.galderen.movie.view.customdialog.DetainmentDialog;
import com.galderen.movie.view.dividerliner.RecyclerItemHorizontalDecoration;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.base.ListBaseAdapter;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Serves as the click listener for its own buttons and as the HomeView the presenter reports to;
 * only the upcoming, history, collect and error callbacks do work, and the other HomeView methods
 * are empty.
 */
public class DetainmentActivity extends PumpkinNoSwipBaseActivity implements View.OnClickListener, HomeView {

    private RecyclerView categoryRecycler, medalRecycler;
    private TextView unloginButton, usernameText, phoneText, levelText;
    /**
     * Set to this in findContentLayout, and used by the handler, adapter and dialogs, so it is
     * null until findContentLayout has run.
     */
    private DetainmentActivity activity;
    private HomePresenter presenter;
    private HomeCategoryAdapter categoryAdapter;
    private ImageView backButton, customerButton;
    private static final String LOG_TAG = "DetainmentActivity";
    /**
     * msg.what codes switched on in ActivityHandler; MSG_UPDATE_LISTS is sent only from a callback
     * that finds all three loaded flags true.
     */
    private static final int MSG_UPDATE_LISTS = 1000;
    private static final int MSG_LOAD_ERROR = 1001;
    private static final int MSG_REFRESH_CATEGORIES = 1002;
    private static final int MSG_UPDATE_USER = 1003;

    /**
     * Passed as the count with offset 0, so the history row holds at most the first 50 records the
     * server returns, and the favorite row at most 30.
     */
    private static final int HISTORY_PAGE_SIZE = 50;//播放记录请求条数
    private static final int FAVORITE_PAGE_SIZE = 30;//收藏请求条数

    /**
     * Built in a field initializer, so it is bound to the looper of the thread constructing the
     * activity, which is the main thread; it also keeps a weak reference to the activity.
     */
    private ActivityHandler handler6 = new ActivityHandler(this);

    private CircleImageView avatarImage;

    /**
     * Starts empty rather than null and is replaced only by a non-null response list, so the merge
     * step can always index into it; the merged rows are added to this same list, which then goes
     * to the adapter.
     */
    private List<HomeEntity> upcomingList = new ArrayList<>();
    private List<History> historyList = new ArrayList<>();
    private List<Favorite> favoriteList = new ArrayList<>();

    /**
     * Each flag turns true when its callback runs, whether or not data came back, and none is ever
     * reset, so the merge waits for one response of each kind.
     */
    private boolean collectLoaded = false;//收藏列表是否请求到数据
    private boolean historyLoaded = false;//记录列表是否请求到数据
    private boolean upcomingLoaded = false;//首页列表是否请求到数据

    /**
     * Values taken from the launching intent, 0 or null when an extra is absent; in this class the
     * two positions are only logged.
     */
    private int currentTrailerPosition;
    private int renewCategoryPosition;
    private String trailerId;
    private int renewPageNumber;
    private ArrayList<RenewCategoryDetail> renewDetailList;
    private int renewDetailTotalPage;
    private int renewDetailTotalSize;
    private MedalAdapter medalAdapter;

    /**
     * Created in onCreate with this activity so callPhone can ask for CALL_PHONE at runtime.
     */
    private RxPermissions rxPermissions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detainment);
        rxPermissions = new RxPermissions(this);
        presenter = new HomePresenterImpl(this);
        currentTrailerPosition = getIntent().getIntExtra("CURRENT_TRAILLED_POSITION", 0);
        renewCategoryPosition = getIntent().getIntExtra("RENEW_CUR_CATEGORY_POSITION", 0);
        trailerId = getIntent().getStringExtra("TRAILLER_ID");
        renewPageNumber = getIntent().getIntExtra("RENEW_PAGE_NUMBER", 0);
        // Unchecked cast of the serializable extra; the result is null when the extra is missing.
        renewDetailList = (ArrayList<RenewCategoryDetail>)getIntent().getSerializableExtra("RENEW_DETAIL_LIST");
        renewDetailTotalPage = getIntent().getIntExtra("RENEW_DETAIL_TOTAL_PAGE", 0);
        renewDetailTotalSize = getIntent().getIntExtra("RENEW_DETAIL_TOTAL_SIZE", 0);
        PkLog.i("KKKK", "DetainmentActivity" +
                "---->mCurrentTrailledPosition:"+currentTrailerPosition+";mRenewCurCategoryPosition:"+renewCategoryPosition);
        PkLog.i("KKKK", "mTotalPage:"+renewDetailTotalPage+";mTotalSize:"+renewDetailTotalSize);
        findContentLayout();
        // With no network none of the five requests is sent, so the flags stay false and the
        // category list stays empty. The header then shows only the cached info from
        // MSG_UPDATE_USER, and the logout button keeps its layout visibility.
        if(NetworkUtil.isNetworkAvailable(this)){
            // The three presenter calls may answer in any order; the loaded flags make the merge
            // independent of that order.
            presenter.getUpcomingMovies();
            presenter.getHistoryMoives(0, HISTORY_PAGE_SIZE);
            presenter.getCollectMovies(0, FAVORITE_PAGE_SIZE);

            requestUserInfo();
            requestCustomerInfo();
        }



    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Binds the views, sets up both lists and the click listeners, then posts MSG_UPDATE_USER so
     * that cached login info fills the header before requestUserInfo's response overwrites it.
     */
    private void findContentLayout() {
        activity = this;


        avatarImage = (CircleImageView) findViewById(R.id.iv_headimage);
        usernameText =  findViewById(R.id.text_username);
        phoneText =  findViewById(R.id.text_phonenumber);
        levelText = findViewById(R.id.tv_level);
        categoryRecycler = findViewById(R.id.recyclerview);
        medalRecycler = findViewById(R.id.recycler_madel);
        unloginButton = findViewById(R.id.btn_unlogin);
        backButton = findViewById(R.id.iv_back);
        customerButton = findViewById(R.id.img_customer);


        categoryAdapter = new HomeCategoryAdapter(activity);
        categoryRecycler.setAdapter(categoryAdapter);

        // The category list scrolls vertically; each row gets its own horizontal layout manager in
        // onBindViewHolder.
        WrapContentLinearLayoutManager linearlayoutManager = new WrapContentLinearLayoutManager(activity);
        categoryRecycler.setLayoutManager(linearlayoutManager);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false);
        medalRecycler.setLayoutManager(layoutManager);
        RecyclerItemHorizontalDecoration horizontalDecoration = new RecyclerItemHorizontalDecoration(
                this, 3,ContextCompat.getColor(this, R.color.transparent));
        medalRecycler.addItemDecoration(horizontalDecoration);
        medalAdapter = new MedalAdapter(R.layout.item_modal);
        medalRecycler.setAdapter(medalAdapter);

        unloginButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        customerButton.setOnClickListener(this);

        // Posted rather than run directly, so the header update happens on a later pass of the
        // main loop, after onCreate returns.
        handler6.sendEmptyMessage(MSG_UPDATE_USER);
        // Enlarges the back icon's touch area by 40 on each of its four sides so it is easier to
        // hit.
        AppUtil.expandViewTouchDelegate(backButton, 40, 40, 40, 40);
    }

    /**
     * Fetches the profile from the server and overwrites the cached values MSG_UPDATE_USER
     * displayed; a failure is ignored, leaving the cached header in place.
     */
    private void requestUserInfo() {
        RequestManager.user(new ObserverCallback<UserResult>() {
            @Override
            public void onSuccess(UserResult entity) {
                showUserInfo(entity);
            }

            public void showUserInfo(UserResult result) {
                // A null result or null content leaves the whole header untouched.
                if (result == null || result.content == null) return;
                usernameText.setText(String.valueOf(result.content.user_nickname));
                if (!TextUtils.isEmpty(result.content.user_phone)) {
                    // Unlike the cached path, the phone appears as the expire_tip string followed
                    // by the number in parentheses, and it is replaced only when the number is
                    // non-empty.
                    phoneText.setText(String.valueOf(getResources().getString(R.string.expire_tip) +"(" +result.content.user_phone +")"));
                }
                if (!TextUtils.isEmpty(result.content.getUser_level_str())) {
                    levelText.setText(String.valueOf(result.content.getUser_level_str()));
                }
                // Each successful response replaces the medal adapter's data with the user's medal
                // list.
                medalAdapter.setNewData(result.content.getModalBeanList());
                avatarImage.handleGender(result.content.user_gender);

                GlideUtils.loadCircleImageView(DetainmentActivity.this, result.content.user_photo,avatarImage
                        ,R.drawable.logo_about, R.drawable.logo_about);
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * click event
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Debounce for every button, back included: a click that noFastClick rejects is dropped
        // without any action.
        if(!NoFastClickUtils.noFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.btn_unlogin:
                // Logs action P10, then opens the logout confirmation dialog; its listener is
                // attached after show().
                VCLogGlobal.getInstance().setActionLog("P10");

                DetainmentDialog detainmentDialog1 = new DetainmentDialog(activity);
                detainmentDialog1.show();

                detainmentDialog1.setClicklistener(new DetainmentDialog.ClickListenerInterface() {
                    @Override
                    public void onBack() {
                        detainmentDialog1.dismiss();
                        activity.finish();
                    }

                    @Override
                    public void doConfirm() {
                        // Logs out and stops all video players before leaving, then opens
                        // MultifunctionActivity with type 0 and finishes so this screen is removed
                        // from the back stack.
                        LoginUserManager.getInstance().logout(DetainmentActivity.this);
                        //回到多功能页——重置登录数据
                        BaseVideoView.releaseAllVideos();
                        detainmentDialog1.dismiss();
                        Intent intent = new Intent(DetainmentActivity.this, MultifunctionActivity.class);
                        intent.putExtra("MULTIFUNCTION_TYPE", 0);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void doCancel() {
                        detainmentDialog1.dismiss();
                    }

                });

                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.img_customer:
                //客服
                VCLogGlobal.getInstance().setActionLog("P36");
                showCustomerDialog();//显示联系客服的confirmDialog
                break;

            default:
                break;
        }
    }

    //客服电话
    private CallCustomerPhoneAlertDialog callPhoneDialog;
    //客服弹框
    private CustomerAlertDialog customerDialog;


    //点击客服图标弹出的提示框
    private void showCustomerDialog() {
        // The dialog is created once and reused, but title and content are re-applied on each open
        // because requestCustomerInfo may have filled them after the first open; until it does,
        // both are null.
        if (customerDialog == null) {
            customerDialog = new CustomerAlertDialog(DetainmentActivity.this, R.style.customer_dialog_style);
        }
        customerDialog.setTitle(customerTitle).setContent(customerContent);
        customerDialog.show();
        // enter logs P37 and moves on to the phone dialog, and cancel logs P38 and just closes.
        customerDialog.setOnclickListener(new CustomerAlertDialog.OnClickListener() {
            @Override
            public void enter() {
                VCLogGlobal.getInstance().setActionLog("P37");
                customerDialog.dismiss();
                showCallPhoneDialog();//点击弹框确定按钮后显示的联系客服的phoneDialog
            }

            @Override
            public void cancel() {
                VCLogGlobal.getInstance().setActionLog("P38");
                customerDialog.dismiss();
            }
        });
    }

    /**
     * Shows the customer phone number as the dialog title. Confirming dials only when a number has
     * arrived; otherwise it shows a toast and the dialog stays open.
     */
    private void showCallPhoneDialog() {
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallCustomerPhoneAlertDialog(DetainmentActivity.this, R.style.customer_dialog_style);
        }
        callPhoneDialog.setTitle(customerPhone);
        callPhoneDialog.show();
        callPhoneDialog.setOnclickListener(new CallCustomerPhoneAlertDialog.OnClickListener() {
            @Override
            public void enter() {
                if (!TextUtils.isEmpty(customerPhone)) {
                    callPhoneDialog.dismiss();
                    callPhone(customerPhone);
                } else {
                    ToastUtil.showToast("号码错误", 2000);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void callPhone(String phonenumber) {
        /**危险权限需用户动态给予授权*/
        rxPermissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if(granted){  //用户给予授权
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        String data = "tel:" + phonenumber;
                        intent.setData(Uri.parse(data));
                        startActivity(intent);
                    }else {//用户拒绝
                        ToastUtil.showToast(R.string.no_permission_tips,2000);
                    }
                });
    }

    /**
     * Each mDataList entry is one category row: a title header plus a horizontal list whose items
     * come from a DetainmentProductsRecyclerAdapter built from that HomeEntity.
     */
    private class HomeCategoryAdapter extends ListBaseAdapter<HomeEntity> {
        private LayoutInflater inflater;
        private Context context;


        public HomeCategoryAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {

            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryViewHolder(inflater.inflate(R.layout.item_home, parent, false));
        }

        /**
         * Empties the data without notifying the RecyclerView; the handler uses the base class
         * clear() followed by setDataList instead.
         */
        public void clearData() {
            mDataList.clear();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;

            // A position past the end of the data leaves the reused holder showing whatever it
            // held before.
            if (position < mDataList.size()) {

                final HomeEntity categoryData = mDataList.get(position);

                if (mDataList.size() > 0 && categoryData != null) {
                    PkLog.e("PPPPPPP",  "category_type"+categoryData.category_type);
                    // Each bind gives the row a fresh horizontal layout manager and a new product
                    // adapter, so a rebound row starts from its first item.
                    WrapContentLinearLayoutManager linearlayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    categoryHolder.itemRecycler.setLayoutManager(linearlayoutManager);
                    categoryHolder.itemRecycler.setHasFixedSize(true);
                    categoryHolder.titleText.setText(categoryData.category_name);


                    if (mDataList != null && position >= 0 && position < mDataList.size() && mDataList.size() > 0) {
                        PkLog.e("PPPPPPP",  "if==="+categoryData.category_type);
                        DetainmentProductsRecyclerAdapter categoryAdapter = new DetainmentProductsRecyclerAdapter(context, categoryData);
                        categoryHolder.itemRecycler.setAdapter(categoryAdapter);
                        categoryAdapter.notifyDataSetChanged();
                    }

                    // Type 5 rows hide their header when the name is null or empty. Types 10 and
                    // 20 are the history and favorite rows the handler inserts. Any other type
                    // wires its more area to goToClassify.
                    if(categoryData.category_type == 5){
                        categoryHolder.moreLayout.setVisibility(View.GONE);
                        categoryHolder.rightImage.setVisibility(View.GONE);
                        if(categoryData.category_name == null || "".equals(categoryData.category_name)){
                            categoryHolder.topLayout.setVisibility(View.GONE);
                        }else{
                            categoryHolder.topLayout.setVisibility(View.VISIBLE);
                        }
                    }else if (categoryData.category_type == 10) {//历史记录
                        categoryHolder.moreLayout.setVisibility(View.GONE);
                        categoryHolder.topLayout.setVisibility(View.VISIBLE);
                        categoryHolder.rightImage.setVisibility(View.VISIBLE);
                        categoryHolder.moreText.setText(context.getResources().getString(R.string.all_tip));
                        categoryHolder.moreLayout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                context.startActivity(new Intent(context, MovieHistoryActivity2.class).putExtras(bundle));
                                VCLogGlobal.getInstance().setActionLog("H24");
                            }
                        });

                    } else if (categoryData.category_type == 20) {//收藏
                        categoryHolder.moreLayout.setVisibility(View.GONE);
                        categoryHolder.topLayout.setVisibility(View.VISIBLE);
                        categoryHolder.rightImage.setVisibility(View.VISIBLE);
                        categoryHolder.moreText.setText(context.getResources().getString(R.string.all_tip));
                        categoryHolder.moreLayout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                context.startActivity(new Intent(context, MovieCollectActivity2.class).putExtras(bundle));
                                VCLogGlobal.getInstance().setActionLog("H23");

                            }
                        });

                    } else {
                        categoryHolder.moreLayout.setVisibility(View.GONE);
                        categoryHolder.topLayout.setVisibility(View.VISIBLE);
                        categoryHolder.moreText.setText(context.getResources().getString(R.string.more));
                        categoryHolder.rightImage.setVisibility(View.GONE);
                        categoryHolder.moreLayout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                goToClassify(categoryData.category_type, categoryData.category_name, categoryData.category_id);
                            }
                        });

                    }
                    // These run after every branch, so the divider and right image end up hidden
                    // for all category types.
                    categoryHolder.dividerView.setVisibility(View.GONE);
                    categoryHolder.rightImage.setVisibility(View.GONE);

                }

            }

        }

        /**
         * Looks up the header, title, more area and text, inner list, divider and right image once
         * per inflated item_home row.
         */
        private class CategoryViewHolder extends RecyclerView.ViewHolder {
            FrameLayout topLayout;
            TextView titleText;
            LinearLayout moreLayout;
            TextView moreText;
            RecyclerView itemRecycler;
            View dividerView;
            ImageView rightImage;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                topLayout = (FrameLayout) itemView.findViewById(R.id.top_rl);
                titleText = (TextView) itemView.findViewById(R.id.title);
                moreLayout = (LinearLayout) itemView.findViewById(R.id.more);
                moreText = (TextView) itemView.findViewById(R.id.txt_more);
                itemRecycler = (RecyclerView) itemView.findViewById(R.id.viewpager);
                dividerView = itemView.findViewById(R.id.lineView);
                rightImage = (ImageView) itemView.findViewById(R.id.his_coll_img_right);
            }
        }

    }


    /**
     * 前往片库详情
     */
    private void goToClassify(int category_type, String categoryName, String categoryId) {
        // Sends the id and name plus the fixed page codes X3 and X5. CATEGORY_TYPE is 4 only for
        // type 4 and 0 otherwise, so a type 7 row sends 0. Afterwards it logs H18 with the
        // category id.
        Intent classifyIntent = new Intent(activity, MovieClassifyActivity.class);

        classifyIntent.putExtra("CATEGORY_ID", categoryId);
        classifyIntent.putExtra("CATEGORY_NAME", categoryName);

        classifyIntent.putExtra("FROM_PAGE_CODE", "X3");
        classifyIntent.putExtra("TO_PAGE_CODE", "X5");

        if (category_type == 4) {
            classifyIntent.putExtra("CATEGORY_TYPE", 4);
        } else {
            classifyIntent.putExtra("CATEGORY_TYPE", 0);
        }
        activity.startActivity(classifyIntent);
        VCLogGlobal.getInstance().setActionLog("H18", categoryId, "");
    }


    @Override
    public void getHomeData(HomeResult obj) {

    }

    @Override
    public void getAddOrDelReservationMovies(OrderEntity obj) {
    }

    @Override
    public void onNetError(String msg) {
    }

    @Override
    public void getUpcomingMovies(HomeResult obj) {
        // The flag is set even when the response is null, and the last of the three responses
        // triggers the merge whether or not it has content.
        upcomingLoaded = true;
        if (obj != null && obj.content != null) {
            // The response list itself becomes upcomingList, so the history and favorite rows the
            // handler inserts are added to the server's list object.
            upcomingList = obj.content;
        }
        // The same three-flag test appears in all three callbacks, so only the last response to
        // arrive posts the merge.
        if(historyLoaded && upcomingLoaded && collectLoaded){
            handler6.sendEmptyMessage(MSG_UPDATE_LISTS);
        }
        PkLog.i(LOG_TAG, "getUpcomingMovies");
    }

    @Override
    public void getHistoryMovies(HistoryEntity obj) {
        // A null response sets the flag and leaves the lists as they are.
        historyLoaded = true;
        if (obj != null) {
            if (obj.content == null ||  obj.content.size() <= 0) {//没有历史记录时，清空本地数据
                if (historyList != null) {
                    historyList.clear();
                }
                // An empty server history also deletes every locally stored History row,
                // asynchronously.
                LitePal.deleteAllAsync(History.class);
            }else{
                // Each record is marked isNeedUpload = 1 before the batch is saved locally in the
                // background and becomes the history row's data.
                for (History h : obj.content) {
                    h.isNeedUpload = 1;
                }
                LitePal.saveAllAsync(obj.content);
                historyList = obj.content;
            }

        }
        if(historyLoaded && upcomingLoaded && collectLoaded){
            handler6.sendEmptyMessage(MSG_UPDATE_LISTS);
        }
        PkLog.i(LOG_TAG, "getHistoryMovies");
    }

    @Override
    public void getCollectMovies(FavoriteEntity obj) {
        collectLoaded = true;
        // A null response or null content sets the flag but keeps the current list. An empty list
        // clears it and deletes the local Favorite rows. Otherwise the rows are saved locally and
        // replace the list.
        if (obj != null && obj.content != null) {
            if (obj.content.size() <= 0) {//没有收藏记录时，清空本地数据
                if (favoriteList != null) {
                    favoriteList.clear();
                }
                LitePal.deleteAllAsync(Favorite.class);
            }else{
                LitePal.saveAllAsync(obj.content);
                favoriteList = obj.content;
            }

        }
        if(historyLoaded && upcomingLoaded && collectLoaded){
            handler6.sendEmptyMessage(MSG_UPDATE_LISTS);
        }
        PkLog.i(LOG_TAG, "getCollectMovies");
    }

    @Override
    public void getError() {
        // Only posts MSG_LOAD_ERROR; no loaded flag is set here, so an error does not count toward
        // the three responses the merge waits for.
        handler6.sendEmptyMessage(MSG_LOAD_ERROR);
    }

    @Override
    public void getBannerDate(BannerResult result) {

    }
    @Override
    public void getDailyAndPrevueData(HomeDailyAndPrevueResult result) {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs before the debounce check, so the check only decides whether
        // finish() is also called here.
        super.onBackPressed();
        if(!NoFastClickUtils.noFastClick()){
            return;
        }
        finish();
    }

    @Override
    protected boolean isNeedProjectScreenDoingBtn() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Inner class that also holds the activity weakly. handleMessage acts only while the activity
     * field is set and the screen is not finishing, then switches on msg.what.
     */
    private class ActivityHandler extends android.os.Handler{
        /**
         * Last avatar URL handed to Glide, with size placeholders already filled in; a photo equal
         * to it is not loaded again.
         */
        private  String lastPhotoUrl="";
        private WeakReference<DetainmentActivity> activityRef;

        ActivityHandler(DetainmentActivity activity) {
            activityRef = new WeakReference<DetainmentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final DetainmentActivity app = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what){
                    case MSG_UPDATE_LISTS:
                        // Dropping queued copies keeps a second MSG_UPDATE_LISTS from running the
                        // merge again and inserting the extra rows twice.
                        handler6.removeMessages(MSG_UPDATE_LISTS);
                        //首页的upcomingList 数据已经加载完毕
                        if (upcomingList != null && upcomingList.size() > 0) {{
                            if (favoriteList != null && favoriteList.size() > 0) {
                                HomeEntity collectEntity = new HomeEntity();
                                // The negative ids, types 20 and 10, and page codes X17 and X16
                                // mark these synthetic rows; the adapter's type 10 and 20 branches
                                // match them.
                                collectEntity.category_id = "-15";
                                collectEntity.category_type = 20;
                                collectEntity.category_name = getResources().getString(R.string.movie_collect);
                                collectEntity.category_page_code = "X17";
                                collectEntity.favoriteList = favoriteList;
                                upcomingList.add(1, collectEntity);
                            }

                            if (historyList != null && historyList.size() > 0) {

                                HomeEntity historyEntity = new HomeEntity();
                                historyEntity.category_id = "-14";
                                historyEntity.category_type = 10;
                                historyEntity.category_name = getResources().getString(R.string.movie_history);
                                historyEntity.category_page_code = "X16";
                                historyEntity.historyList = historyList;
                                upcomingList.add(1, historyEntity);
                            }

                            if (upcomingList != null) {
                                //首页列表数据
                                app.categoryAdapter.clear();
                                categoryAdapter.setDataList(upcomingList);
                            }

                        }
                        } else if (upcomingList != null && upcomingList.size() == 0) {//upcomingList 数据已经加载完毕, 但只有收藏记录和播放记录
                            {
                                if (favoriteList != null && favoriteList.size() > 0) {
                                    HomeEntity collectEntity = new HomeEntity();
                                    collectEntity.category_id = "-15";
                                    collectEntity.category_type = 20;
                                    collectEntity.category_name = getResources().getString(R.string.movie_collect);
                                    collectEntity.category_page_code = "X17";
                                    collectEntity.favoriteList = favoriteList;
                                    upcomingList.add(0, collectEntity);
                                }

                                if (historyList != null && historyList.size() > 0) {

                                    HomeEntity historyEntity = new HomeEntity();
                                    historyEntity.category_id = "-14";
                                    historyEntity.category_type = 10;
                                    historyEntity.category_name = getResources().getString(R.string.movie_history);
                                    historyEntity.category_page_code = "X16";
                                    historyEntity.historyList = historyList;
                                    upcomingList.add(0, historyEntity);
                                }


                                if (upcomingList != null) {
                                    //首页列表数据
                                    app.categoryAdapter.clear();
                                    categoryAdapter.setDataList(upcomingList);
                                }
                            }
                        }
                        // The logout button becomes visible after every merge, whatever the lists
                        // held.
                        unloginButton.setVisibility(View.VISIBLE);
                        break;
                    case MSG_LOAD_ERROR:
                        handler6.removeMessages(MSG_LOAD_ERROR);
                        // The network-error toast appears only when rows are already on screen;
                        // with an empty list the error is only logged.
                        if (categoryAdapter.getDataList() == null || categoryAdapter.getDataList().size() <= 0) {
                            PkLog.i("DDDD", "here  2 is ");
                        } else {
                            PkLog.i("DDDD", "here is ");
                            ToastUtil.showToast(R.string.net_error_check_net, 3000);
                        }
                        break;
                    case MSG_REFRESH_CATEGORIES:
                        handler6.removeMessages(MSG_REFRESH_CATEGORIES);
                        if(upcomingList != null && favoriteList != null && historyList != null){
                        }

                        break;
                    case MSG_UPDATE_USER:
                        // Fills the header from the cached login user. The phone is shown bare
                        // here, while requestUserInfo later prefixes it with expire_tip.
                        UserInfo info = LoginUserManager.getInstance().getUserInfo();
                        if (info != null) {
                            usernameText.setText(info.user_nickname);
                            phoneText.setText(info.user_phone);

                            // A non-empty headUrl is treated as a local file path. An existing
                            // file is loaded with a placeholder and circle crop on every pass; a
                            // missing file falls back to the remote user_photo.
                            if(LoginUserManager.getInstance().headUrl != null && !"".equals(LoginUserManager.getInstance().headUrl)){
                                File file = new File(LoginUserManager.getInstance().headUrl);
                                if (file != null && file.exists()) {
                                    RequestOptions options = new RequestOptions();
                                    options.placeholder(R.drawable.logo_about);
                                    options.error(R.drawable.logo_about);
                                    options.transform(new GlideCircleTransform(activity));
                                    options.dontAnimate();
                                    Glide.with(PumpkinGlobal.getInstance().mContext).load(file).apply(options)
                                            .transition(new DrawableTransitionOptions().crossFade()).into(avatarImage);
                                } else {
                                    if (!info.user_photo.equals(lastPhotoUrl)) {

                                        lastPhotoUrl = info.user_photo;
                                        // Both size placeholders are replaced by base_dimen_112 in
                                        // pixels, written as a float. If it resolves to 168
                                        // pixels, p_<width>x<height> becomes p_168.0x168.0.
                                        if (info.user_photo.contains("<width>")) {
                                            lastPhotoUrl = info.user_photo.replace("<width>", getResources().getDimension(R.dimen.base_dimen_112) + "");
                                            lastPhotoUrl = lastPhotoUrl.replace("<height>", getResources().getDimension(R.dimen.base_dimen_112) + "");
                                        }

                                        RequestOptions options = new RequestOptions();
                                        options.error(R.drawable.logo_about);
                                        options.transform(new GlideCircleTransform(activity));
                                        options.dontAnimate();

                                        Glide.with(PumpkinGlobal.getInstance().mContext).load(
                                                lastPhotoUrl)
                                                .apply(options)
                                                .transition(new DrawableTransitionOptions().crossFade())
                                                .into(avatarImage);
                                    }
                                }
                            }else{
                                // Without a local path, the remote photo loads only when it
                                // differs from lastPhotoUrl, and this path sets an error image but
                                // no placeholder.
                                if (!info.user_photo.equals(lastPhotoUrl)) {
                                    RequestOptions options = new RequestOptions();
                                    options.error(R.drawable.logo_about);
                                    options.transform(new GlideCircleTransform(activity));
                                    options.dontAnimate();

                                    lastPhotoUrl = info.user_photo;
                                    if (info.user_photo.contains("<width>")) {
                                        lastPhotoUrl = info.user_photo.replace("<width>", getResources().getDimension(R.dimen.base_dimen_112) + "");
                                        lastPhotoUrl = lastPhotoUrl.replace("<height>", getResources().getDimension(R.dimen.base_dimen_112) + "");
                                    }

                                    Glide.with(PumpkinGlobal.getInstance().mContext).load(
                                            lastPhotoUrl)
                                            .apply(options)
                                            .transition(new DrawableTransitionOptions().crossFade())
                                            .into(avatarImage);
                                }

                            }

                        }
                        break;

                    default:
                        break;

                }

            }
        }


    }


    //请求客服信息
    private void requestCustomerInfo() {
        // Fills the three customer fields the dialogs read; a failure is ignored, leaving them
        // null, so the phone dialog will not dial.
        RequestManager.get_customer_info(new ObserverCallback<CustomerMessageEntity>() {

            @Override
            public void onSuccess(CustomerMessageEntity result) {
                showCustomerInfo(result);
            }

            public void showCustomerInfo(CustomerMessageEntity entity) {
                if(entity == null || entity.getContent() == null) return;
                customerTitle = entity.getContent().getCustomer_title();//客服弹框title
                String[] customerEntity = entity.getContent().getCustomer_desc();//客服弹框content
                // Only the first description line is shown; an empty array leaves customerContent
                // as it was.
                if(customerEntity.length > 0){
                    customerContent = customerEntity[0];
                }
                customerPhone = entity.getContent().getPhone();//客服电话号码
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    //客服电话
    private String customerPhone;
    //客服弹框title
    private String customerTitle;
    //客服弹框content
    private String customerContent;

}
