/*
 * Shows the medals, grouped by category, of the user whose id comes in the COMMENT_USER_ID extra,
 * or 0 when absent. One unpaged request fills the medal count and the list, so refresh and
 * load-more are off. A network error shows the retry view, and retry repeats the request. When
 * that id is the signed-in user's, the header shows their nickname and avatar. Tapping a medal
 * then opens a detail popup whose unlock action routes to the medal's protocol URI through
 * PumpkinHandleServiceManager, while taps on another user's medals do nothing.
 */
package com.galderen.movie.user.activity;

import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseTitleRecyclerViewActivity;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.router.manager.PumpkinHandleServiceManager;
import com.galderen.movie.user.adapter.MedalListAdapter;
import com.galderen.movie.user.bean.MedalListBean;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.glide.CircleImageView;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.view.dividerliner.RecyclerItemVerticalDecoration;
import com.galderen.movie.view.popup_window.MedalDetailPopupWindow;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

public class MyModalActivity extends BaseTitleRecyclerViewActivity {
    private MedalListAdapter medalAdapter;

    /**
     * Header views are looked up in initView, which must run before initData fills them.
     */
    private CircleImageView userHeaderView;
    private TextView userNameView;
    private TextView medalNumView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_modal;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.medal);
        setTitleBackgroundColor(R.color.white);

        refresh_layout.setEnableRefresh(false);
        refresh_layout.setEnableLoadMore(false);
        medalNumView = findViewById(R.id.tv_medal_num);
        userNameView = findViewById(R.id.tv_user_name);
        userHeaderView = findViewById(R.id.img_user_header);
        // Adds a 16-unit transparent gap between category rows.
        RecyclerItemVerticalDecoration decoration = new RecyclerItemVerticalDecoration(this, 16, ContextCompat.getColor(this, R.color.transparent));
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void initData() {
        super.initData();
        medalAdapter = new MedalListAdapter(R.layout.item_medal_list);
        recyclerView.setAdapter(medalAdapter);
        UserInfo user = LoginUserManager.getInstance().getUserInfo();
        // The signed-in user's name and photo head only their own medals.
        if (null != user && UserInfoGlobal.getInstance().isSelf(getIntent().getIntExtra("COMMENT_USER_ID", 0))) {
            userNameView.setText(String.valueOf(user.user_nickname));
            // Both sizes come from base_dimen_120, converted to pixels and truncated to int, so
            // the avatar URL asks for a square image.
            String url = GlideUtils.getHandleWHUrl(user.user_photo, (int) getResources().getDimension(R.dimen.base_dimen_120), (int) getResources().getDimension(R.dimen.base_dimen_120));
            GlideUtils.loadNetCircleImage(this, url, userHeaderView, 1, ContextCompat.getColor(this, R.color.color_1c1c1c), R.drawable.logo_about, R.drawable.logo_about);
        }
        medalAdapter.setOnSubItemClickListener(new MedalListAdapter.OnSubItemClickListener() {
            @Override
            public void onSubItemClick(final MedalListBean.ContentBean.MedalCatgEntityListBean.MedalListItem item) {
                // A medal tap on anyone but the signed-in user returns here, before any popup is
                // built.
                if(getIntent().getIntExtra("COMMENT_USER_ID",0) != UserInfoGlobal.getInstance().getUserId()){
                    return;
                }
                final MedalDetailPopupWindow popupWindow = new MedalDetailPopupWindow(MyModalActivity.this);
                // The popup is shown first and filled with the item afterwards.
                popupWindow.showAtLocation(rootLayout, Gravity.NO_GRAVITY, 0, 0);
                popupWindow.setData(item);
                popupWindow.setOnActionListener(new MedalDetailPopupWindow.OnActionListener() {
                    @Override
                    public void unLock(MedalListBean.ContentBean.MedalCatgEntityListBean.MedalListItem medalListItem) {
                        // A null item only logs; the popup stays open.
                        if (medalListItem == null) {
                            Log.e("", "item is null");
                            return;
                        } else {
                            Log.e("", "unLock-----" + medalListItem.getHonorUri());
                        }
                        // When offline the popup stays open and a toast asks to check the network,
                        // so the unlock can be tried again.
                        if (NetworkUtil.isConnectNetwork(MyModalActivity.this)) {
                            // Uses the overload without a callback, so RouterActivity is launched
                            // with whatever key the parser returns.
                            new PumpkinHandleServiceManager().jumpPage(MyModalActivity.this, medalListItem.getHonorUri());
                            // Dismissed only after the jump has been started.
                            popupWindow.dismiss();
                        } else {
                            ToastUtil.showToast(R.string.net_error_check_net, 2000);
                        }
                    }
                });
            }
        });


        findContentLayout();
    }

    private void findContentLayout() {
        RequestManager.get_all_medal(getIntent().getIntExtra("COMMENT_USER_ID",0), new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity response) {
                handleMedalResult((MedalListBean) response);
            }

            private void handleMedalResult(MedalListBean response) {
                // Content is shown even if getContent() is null, in which case the count and list
                // keep their earlier values.
                stateView.showContent();

                if (null != response.getContent()) {
                    // The count shown is the server's honors count, not the number of listed
                    // categories.
                    medalNumView.setText(String.valueOf(response.getContent().getHonorsCount()));
                    medalAdapter.setNewData(response.getContent().getMedalCatgEntityList());
                }

            }

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onNetError(String msg) {
                super.onNetError(msg);
                // Network errors show the retry view; retry below repeats the same request.
                stateView.showRetry();
            }
        });
    }


    @Override
    protected boolean isNeedRetryLoading() {
        return true;
    }

    @Override
    protected void retry() {
        super.retry();
        findContentLayout();
    }
}
