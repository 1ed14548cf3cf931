/*
 * Shows the user's favorite movies as a paged list with pull-to-refresh and load-more, and mirrors
 * the loaded items into the local LitePal Favorite table. Removing one favorite or clearing all is
 * sent over MQTT as an OPERATE message; after that the local table, the list and the empty state
 * are updated and a broadcast goes out. The inherited page counter is shared by loadFavorites,
 * refresh, retry and the broadcast receiver: page 0 replaces the list and the table, and higher
 * pages append. The receiver is registered in initData and unregistered in onDestroy, so those two
 * calls must stay paired.
 */
package com.galderen.movie.activity.collect;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.vcinema.terminal.basic.MqttMessageFormat;
import cn.vcinema.terminal.net.MQTT;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseTitleRecyclerViewActivity;
import com.galderen.movie.activity.collect.adapter.MovieCollectAdapter2;
import com.galderen.movie.activity.commentfilm.IssueCommentActivity;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.favorite.FavoriteEntity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.SwipeMenuView;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * desc   : 我的收藏
 */
public class MovieCollectActivity2 extends BaseTitleRecyclerViewActivity implements View.OnClickListener {

    private static final String TAG5 = MovieCollectActivity2.class.getSimpleName();
    private MovieCollectAdapter2 adapter;

    /**
     * Sent as FROM_PAGE_CODE when a movie's detail screen is opened from this list.
     */
    private String pageCode = "X17";

    /**
     * Kept so onDestroy can cancel a dialog that is still showing; each showClearDialog call
     * replaces it.
     */
    private AlertDialog clearDialog;

    /**
     * Resetting page to 0 makes loadFavorites take its replace path instead of appending.
     */
    @Override
    protected void retry() {
        page = 0;
        loadFavorites();
    }

    /**
     * The right title button gets the clear icon when a first page with items arrives and is set
     * to 0 when the list empties. Tapping it logs T2 and asks for confirmation.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();

        VCLogGlobal.getInstance().setActionLog("T2");
        showClearDialog();
    }

    /**
     * Chooses the picture from the network state at the moment of the call: the no-network picture
     * when offline, the favorites picture otherwise.
     */
    @Override
    protected int getEmptyViewRes() {
        if (NetworkUtil.isNetworkValidate(this)) {
            return R.drawable.collect_icon;
        } else {
            return R.drawable.img_no_net;
        }
    }

    /**
     * Same network test as getEmptyViewRes, so the message matches the picture.
     */
    @Override
    protected int getEmptyViewTip() {
        if (NetworkUtil.isNetworkValidate(this)) {
            return R.string.no_favorite_data;
        } else {
            return R.string.play_no_network;
        }
    }


    @Override
    public void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.movie_collect));
        setTitleBackgroundColor(R.color.white);
        // Load-more asks for the current page, while refresh first resets page to 0 so the list is
        // replaced.
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadFavorites();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 0;
                loadFavorites();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        //注册收藏添加和移除 的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ADD_COLLECTION");
        intentFilter.addAction("DELETE_COLLECTION");
        // Registered before the first load, so add and remove broadcasts sent while that load runs
        // are not missed.
        registerReceiver(collectReceiver, intentFilter);

        adapter = new MovieCollectAdapter2(R.layout.item_movie_historyandcollect);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Closes the row's swipe menu first, when its view is found, so it does not stay
                // open after any action.
                SwipeMenuView swipeMenuView = (SwipeMenuView)MovieCollectActivity2.this.adapter.getViewByPosition(position, R.id.swipe_menu_view);
                if (swipeMenuView != null) {
                    swipeMenuView.quickClose();
                }
                switch (view.getId()) {
                    //删除Tag
                    case R.id.txt_delete:
                        // Deleting needs a connection. Without one, the click ends here with a
                        // toast and nothing changes.
                        if (!NetworkUtil.isConnectNetwork(MovieCollectActivity2.this)) {
                            ToastUtil.showToast(R.string.net_error_check_net, 2000);
                            return;
                        }
                        VCLogGlobal.getInstance().setActionLog("T4");
                        removeCollection(position,MovieCollectActivity2.this.adapter.getData().get(position).movie_id);
                        break;
                    //去写评论
                    case R.id.txt_write_comment:
                        // Logs Y5 before and T5 after starting the comment screen, both tagged
                        // with the movie id.
                        VCLogGlobal.getInstance().setActionLog("Y5|"
                                + MovieCollectActivity2.this.adapter.getData().get(position).movie_id);
                        Intent intent = new Intent(MovieCollectActivity2.this, IssueCommentActivity.class);
                        intent.putExtra("FROM_LOBBY_JUMP", true);
                        intent.putExtra("FROM_LOBBY_JUMP_MOVIE_ID",MovieCollectActivity2.this.adapter.getData().get(position).movie_id);
                        startActivity(intent);
                        VCLogGlobal.getInstance().setActionLog("T5|"
                                + MovieCollectActivity2.this.adapter.getData().get(position).movie_id);
                        break;
                    case R.id.ll_content:
                        // Logs T1 with the movie id and its index. It then opens the detail screen
                        // with the id, the type, a fixed category id, this page code and the index
                        // as the position.
                        VCLogGlobal.getInstance().setActionLog("T1", MovieCollectActivity2.this.adapter.getData().get(position).movie_id
                                + "", MovieCollectActivity2.this.adapter.getData().get(position).movie_index);
                        Intent intentdetail = new Intent(MovieCollectActivity2.this, MovieDetailAndCommentActivity.class);

                        intentdetail.putExtra("MOVIE_ID", MovieCollectActivity2.this.adapter.getData().get(position).movie_id);
                        intentdetail.putExtra("MOVIE_TYPE", MovieCollectActivity2.this.adapter.getData().get(position).movie_type);
                        intentdetail.putExtra("CATEGORY_ID", "-29");
                        intentdetail.putExtra("FROM_PAGE_CODE",pageCode);
                        intentdetail.putExtra("MOVIE_POSITION",MovieCollectActivity2.this.adapter.getData().get(position).movie_index);

                        startActivity(intentdetail);
                        break;
                }
            }

        });
        loadFavorites();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Keeps the list in step with favorites changed elsewhere. DELETE_COLLECTION removes the first
     * row whose movie_id matches, and ADD_COLLECTION reloads from page 0 instead of inserting.
     * This screen also sends DELETE_COLLECTION from removeCollection. Broadcasts are delivered
     * later on the main thread, so by the time that one arrives removeCollection has already
     * removed the row at the clicked position.
     */
    private BroadcastReceiver collectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String canshu = intent.getAction();
            if (!TextUtils.isEmpty(canshu)) {
                if (canshu.equals("DELETE_COLLECTION")) {
                    // An id of 0 is taken as a missing extra and ignored.
                    int movieId = intent.getIntExtra("MOVIE_ID", 0);
                    if (movieId == 0) {
                        return;
                    }
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (movieId == adapter.getData().get(i).movie_id) {
                            adapter.remove(i);
                            break;
                        }
                    }
                    // Shows the empty state once the last row is gone.
                    if (adapter.getData().size() == 0) {
                        stateView.showEmpty();
                    }
                } else if (canshu.equals("ADD_COLLECTION")) {
                    // Only the presence of FAVORITE_OBJECT is checked; the list is then rebuilt
                    // from the server starting at page 0.
                    Favorite favorite = (Favorite) intent.getSerializableExtra("FAVORITE_OBJECT");
                    if (favorite == null) {
                        return;
                    }
                    page = 0;
                    loadFavorites();
                }

            }

        }
    };


    /**
     * Builds a fresh confirmation dialog on each call. Its custom layout is put on the window
     * after show(), because AlertDialog installs its own content when it is first shown and would
     * replace any layout set earlier.
     */
    private void showClearDialog() {
        clearDialog = new AlertDialog.Builder(this).create();
        clearDialog.setCanceledOnTouchOutside(false);
        clearDialog.show();
        Window window = clearDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.delete_dialog);
        TextView contentText = (TextView) window.findViewById(R.id.tv_content);

        contentText.setText(R.string.clear_collect);
        window.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VCLogGlobal.getInstance().setActionLog("T3");
                // With no network, the OK tap is logged but the dialog stays open and nothing is
                // deleted.
                if (!NetworkUtil.isNetworkAvailable(MovieCollectActivity2.this)) {
                    return;
                }
                clearDialog.cancel();
                //删除所有收藏
                deleteAllCollection();
            }
        });

        window.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clearDialog != null) {
                    VCLogGlobal.getInstance().setActionLog("T5");
                    clearDialog.cancel();
                }
            }
        });
    }


    /**
     * 删除所有收藏
     */
    private void deleteAllCollection() {
        // If sending the MQTT message throws, the steps after it are skipped and a toast reports
        // the failure. Otherwise the local table is cleared asynchronously while the list is
        // emptied at once. The clear icon is then reset and delete_all_collection_movie is
        // broadcast. The progress dialog is dismissed on either outcome.
        showProgressDialog(this);
        String deleteTag = MqttMessageFormat.deleteAllCollectionMovie(String.valueOf(UserInfoGlobal.getInstance().getUserId()),
                UserInfoGlobal.getInstance().getmDeviceId());
        try {
            PumpkinGlobal.mMQTT.sendMessage(deleteTag, MQTT.message_type.OPERATE);
            // Marks in the shared PumpkinGlobal that favorites were deleted.
            PumpkinGlobal.getInstance().isDeleteCollect = true;
            LitePal.deleteAllAsync(Favorite.class);
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            refresh_layout.finishLoadMore();
            stateView.showEmpty();
            setRightRes(0);
            sendBroadcast(new Intent("delete_all_collection_movie"));
        } catch (Exception e) {
            PkLog.d(TAG5, "deleteCollection " + e);
            ToastUtil.showToast("删除失败", 2000);
        }
        dismissProgressDialog();
    }


    /**
     * 移除收藏
     */
    private void removeCollection(final int position, final int movieId) {

        // The server is told first. If the MQTT send throws, the method returns before the
        // broadcast, the local delete and the row removal, so the list still shows the movie.
        String deleteTag = MqttMessageFormat.collectionMovie(String.valueOf(UserInfoGlobal.getInstance().getUserId()),
                UserInfoGlobal.getInstance().getmDeviceId(), String.valueOf(movieId), "0");
        try {
            PumpkinGlobal.mMQTT.sendMessage(deleteTag, MQTT.message_type.OPERATE);
            //发送删除收藏的广播
            sendBroadcast(new Intent("DELETE_COLLECTION").putExtra("MOVIE_ID", movieId));
            PumpkinGlobal.getInstance().isDeleteCollect = true;
            // The local delete completes asynchronously, independent of the row removal below.
            LitePal.findAllAsync(Favorite.class).listen(new FindMultiCallback<Favorite>() {
                @Override
                public void onFinish(List<Favorite> allFavorites) {
                    if (allFavorites == null) {
                        return;
                    }
                    // Scans the stored favorites from the end and deletes only the first match,
                    // which is the last stored row with this movie_id.
                    for (int i = allFavorites.size() - 1; i >= 0; i--) {
                        if (allFavorites.get(i) == null) {
                            continue;
                        }
                        if (allFavorites.get(i).movie_id == movieId) {
                            //从本地数据库删除这个电影
                            allFavorites.get(i).deleteAsync().listen(new UpdateOrDeleteCallback() {
                                @Override
                                public void onFinish(int rowsAffected) {


                                }
                            });
                            break;
                        }
                    }
                }
            });
        } catch (Exception e) {
            PkLog.d(TAG5, "deleteCollection " + e);
            ToastUtil.showToast("删除失败", 2000);
            return;
        }
        // position is the one captured at click time. The row is removed at once, without waiting
        // for the local delete.
        adapter.remove(position);
        adapter.notifyDataSetChanged();
        if (adapter.getData().size() == 0) {
            // Resetting no-more-data lets load-more work again once favorites are added.
            refresh_layout.setNoMoreData(false);
            stateView.showEmpty();
            setRightRes(0);
        }
    }

    /**
     * 用户收藏影片列表
     */
    private void loadFavorites() {
        // The progress dialog only appears for a first-page load into an empty list, such as the
        // initial load or a retry from the error state.
        if (page == 0 && adapter.getData().size() == 0) {
            showProgressDialog(MovieCollectActivity2.this);
        }
        // Pages hold 30 items, and page is sent as it stands.
        RequestManager.user_movie_favorite(page, 30, new ObserverCallback<FavoriteEntity>() {
            @Override
            public void onSuccess(final FavoriteEntity favoriteEntity) {
                handleFavoriteResult(favoriteEntity);
            }

            public void handleFavoriteResult(final FavoriteEntity favoriteEntity) {
                dismissProgressDialog();
                // Page 0 replaces everything. The local table is wiped and the new items are
                // saved, and only in the save callback does the adapter get the new list, whether
                // or not the save succeeded.
                if (page == 0) {
                    if (favoriteEntity != null && favoriteEntity.content != null && favoriteEntity.content.size() > 0) {
                        setRightRes(R.drawable.icon_clean);
                        LitePal.deleteAllAsync(Favorite.class).listen(new UpdateOrDeleteCallback() {
                            @Override
                            public void onFinish(int rowsAffected) {
                                LitePal.saveAllAsync(favoriteEntity.content).listen(new SaveCallback() {
                                    @Override
                                    public void onFinish(boolean success) {
                                        stateView.showContent();
                                        adapter.setNewData(favoriteEntity.content);
                                    }
                                });
                            }
                        });
                    } else {
                        // An empty first page clears the icon, the table and the list, then shows
                        // the empty state.
                        setRightRes(0);
                        LitePal.deleteAllAsync(Favorite.class).listen(new UpdateOrDeleteCallback() {
                            @Override
                            public void onFinish(int rowsAffected) {
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();
                                stateView.showEmpty();
                            }
                        });

                    }
                    // Refreshing re-enables load-more even if an earlier page had reported no more
                    // data.
                    refresh_layout.setNoMoreData(false);
                    refresh_layout.finishRefresh();
                } else {
                    // Later pages are appended after they are saved locally; an empty page marks
                    // the end of the data.
                    if (favoriteEntity != null && favoriteEntity.content != null && favoriteEntity.content.size() > 0) {
                        LitePal.saveAllAsync(favoriteEntity.content).listen(new SaveCallback() {
                            @Override
                            public void onFinish(boolean success) {
                                adapter.addData(favoriteEntity.content);
                            }
                        });
                    } else {
                        refresh_layout.setNoMoreData(true);
                    }
                    refresh_layout.finishLoadMore();
                }
                // page advances after every successful response, empty or not. For example, the
                // first load sends 0 and leaves page at 1, and each load-more then sends the
                // current value and moves it on.
                page++;
            }

            // page is left unchanged, so the next refresh or load-more asks for the same page
            // again.
            @Override
            public void onFailed(String message) {
                dismissProgressDialog();
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
            }

            // Shows the retry state only when nothing is listed; with rows on screen it just shows
            // a toast and keeps them. page is unchanged here too.
            @Override
            public void onNetError(String message) {
                super.onNetError(message);
                dismissProgressDialog();
                if (adapter.getData().size() == 0) {
                    stateView.showRetry();
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 0);
                }
            }
        });
    }

    /**
     * Unregisters the receiver registered in initData and closes any dialog still showing before
     * the base teardown; a failure while cancelling is only printed.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(collectReceiver);
        dismissProgressDialog();
        VCLogGlobal.getInstance().setActionLog("T0");
        if (clearDialog != null) {
            try {
                if (clearDialog.isShowing()) {
                    clearDialog.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            clearDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean isNeedRetryLoading() {
        return true;
    }


}
