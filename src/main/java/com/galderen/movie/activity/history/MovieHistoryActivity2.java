/*
 * Shows the user's watch history as a paged list fetched from the server and mirrored into the
 * local LitePal History table. initData builds the adapter, wires the row buttons and loads the
 * first page; pull-to-refresh and retry reset the shared page field to 0, while load-more reuses
 * it, and handleHistoryEntity advances it after each successful response. Deleting one record or
 * clearing everything sends an MQTT message, sets PumpkinGlobal's isDeletePlay flag, removes local
 * rows and updates the adapter as soon as sendMessage returns. The clear icon on the title's right
 * side appears only when the first page comes back with records.
 */
package com.galderen.movie.activity.history;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.galderen.movie.activity.commentfilm.IssueCommentActivity;
import com.galderen.movie.activity.history.adapter.MovieHistoryAdapter2;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.entity.history.History;
import com.galderen.movie.entity.history.HistoryEntity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.SwipeMenuView;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * 观影历史界面
 */
public class MovieHistoryActivity2 extends BaseTitleRecyclerViewActivity implements View.OnClickListener {
    /**
     * Tag for the PkLog lines written when an MQTT delete throws.
     */
    private static final String logTag = "MovieHistoryActivity2";
    private MovieHistoryAdapter2 historyAdapter;
    private AlertDialog deleteDialog;
    /**
     * Sent to the detail page as the FROM_PAGE_CODE extra.
     */
    private String fromPageCode = "X16";//访问我的观看历史

    @Override
    protected void retry() {
        // With page back at 0, the response takes the first-page branch, so the list and local
        // cache are replaced rather than appended to.
        page = 0;
        openCustomerService();
    }

    @Override
    protected int getEmptyViewRes() {
        return R.drawable.img_default_movie_like_bg;
    }

    @Override
    protected boolean isNeedRetryLoading() {
        return true;
    }

    @Override
    protected int getEmptyViewTip() {
        return R.string.no_history_data;
    }

    /**
     * The right button only carries the clear icon when records exist; clicking it logs an action
     * and opens the clear-all confirmation dialog.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        VCLogGlobal.getInstance().setActionLog("Y2");
        findContentLayout();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.self_history));
        setTitleBackgroundColor(R.color.white);
        //下拉刷新监听
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not touch page. Because page is incremented after every
                // successful response, this asks for the next one; after the first load page is 1,
                // so the request is for page 1 with 30 items.
                openCustomerService();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                openCustomerService();
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        //往上的历史记录列表中添加数据
        historyAdapter = new MovieHistoryAdapter2(R.layout.item_movie_historyandcollect);
        recyclerView.setAdapter(historyAdapter);
        //点击事件
        historyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any open swipe menu on the tapped row is closed first; the null check skips this
                // when no view is found for the position.
                SwipeMenuView swipe_menu_view = (SwipeMenuView) historyAdapter.getViewByPosition(position, R.id.swipe_menu_view);
                if(swipe_menu_view != null)
                    swipe_menu_view.quickClose();
                switch (view.getId()) {//观影历史界面的点击事件
                    case R.id.ll_content://观影历史的内容
                        //收集日志  查看电影详情
                        VCLogGlobal.getInstance().setActionLog("Y1", historyAdapter.getData().get(position).movie_id+"", historyAdapter.getData().get(position).movie_index);
                        //转到该电影的详细页面
                        Intent intent = new Intent(MovieHistoryActivity2.this, MovieDetailAndCommentActivity.class);
                        intent.putExtra("MOVIE_ID", historyAdapter.getData().get(position).movie_id);
                        intent.putExtra("MOVIE_TYPE", historyAdapter.getData().get(position).movie_type);
                        // A fixed category id is passed along with the movie id, type and index.
                        intent.putExtra("CATEGORY_ID", "-29");
                        intent.putExtra("FROM_PAGE_CODE", fromPageCode);
                        intent.putExtra("MOVIE_POSITION", historyAdapter.getData().get(position).movie_index);

                        startActivity(intent);
                        break;
                    case R.id.txt_delete://删除按钮
                        // Without a connection the delete is refused with a toast and nothing is
                        // removed, locally or on the server.
                        if(!NetworkUtil.isConnectNetwork(MovieHistoryActivity2.this)){
                            ToastUtil.showToast(R.string.net_error_check_net, 2000);
                            return;
                        }
                        VCLogGlobal.getInstance().setActionLog("Y4");
                        // The movie id is read here while position still points at the item;
                        // deleteRecord removes that position from the adapter afterwards.
                        deleteRecord(position, historyAdapter.getData().get(position).movie_id);
                        break;
                    case R.id.txt_write_comment://写影评
                        //收集日志
                        VCLogGlobal.getInstance().setActionLog("Y5|" + historyAdapter.getData().get(position).movie_id);
                        Intent intent1=new Intent(MovieHistoryActivity2.this, IssueCommentActivity.class);
                        intent1.putExtra("FROM_LOBBY_JUMP", true);
                        intent1.putExtra("FROM_LOBBY_JUMP_MOVIE_ID", historyAdapter.getData().get(position).movie_id);
                        startActivity(intent1);
                        // A second action log is written after the comment page is started, in
                        // addition to the one before it.
                        VCLogGlobal.getInstance().setActionLog("ZP1|" + historyAdapter.getData().get(position).movie_id);
                        break;
                }
            }
        });
        openCustomerService();
    }

    /**
     * 点击清空按钮的时候，开启弹窗，分为确定与取消按钮
     */
    private void findContentLayout() {
        // The dialog is created empty; its custom layout is set on the window after show(), and
        // both buttons are looked up in that layout.
        deleteDialog = new AlertDialog.Builder(MovieHistoryActivity2.this)
                .create();
        //不允许除了按键以外别的区域关闭对话框，除非主动调用该对话框的关闭函数
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.show();
        Window window = deleteDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.delete_dialog);

        TextView btn_enter = window
                .findViewById(R.id.bt_ok);
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收集日志  确定删除
                VCLogGlobal.getInstance().setActionLog("Y3");
                //如果没有网络，返回
                if (!NetworkUtil.isNetworkAvailable(MovieHistoryActivity2.this)) {
                    return;
                }
                //关闭对话框
                deleteDialog.cancel();
                //向服务器请求删除
                requestStoragePermission();//mqtt
            }
        });
        TextView btn_cancel = window
                .findViewById(R.id.bt_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check guards against onDestroy having already cleared the field.
                if (deleteDialog != null) {
                    //收集日志  取消删除
                    VCLogGlobal.getInstance().setActionLog("Y5");
                    deleteDialog.cancel();
                }
            }
        });
    }

    //mqtt
    private void requestStoragePermission() {
        // The progress dialog is dismissed at the end of this same call, after the try/catch, so
        // it closes on both the success and the failure path.
        showProgressDialog(this);
        String message = MqttMessageFormat.deleteAllPlayMovieRecord(String.valueOf(UserInfoGlobal.getInstance().getUserId()),
                UserInfoGlobal.getInstance().getmDeviceId());
        try {
            // If anything in this block throws, the remaining steps are skipped and a failure
            // toast is shown, so the list stays as it was unless the exception came after the
            // adapter was cleared.
            PumpkinGlobal.mMQTT.sendMessage(message, MQTT.message_type.OPERATE);
            PumpkinGlobal.getInstance().isDeletePlay = true;
            // The local wipe runs asynchronously with no listener; the adapter is cleared right
            // away instead of waiting for it.
            LitePal.deleteAllAsync(History.class);
            historyAdapter.getData().clear();
            historyAdapter.notifyDataSetChanged();
            refresh_layout.finishLoadMore();
            // Showing the empty state and removing the clear icon keeps the screen consistent with
            // an empty adapter.
            stateView.showEmpty();
            //界面右下角的清空按钮的隐藏
            setRightRes(0);
        } catch (Exception e) {
            PkLog.d(logTag, "deleteRecord " + e);
            ToastUtil.showToast("删除失败", 2000);
        }
        dismissProgressDialog();
    }

    /**
     * 删除单独一个电影记录  mqtt
     *
     * @param position 电影记录的索引
     */
    private void deleteRecord(final int position, final int movieId) {
        String message = MqttMessageFormat.deletePlayMovieRecord(String.valueOf(UserInfoGlobal.getInstance().getUserId()),
                UserInfoGlobal.getInstance().getmDeviceId(), String.valueOf(movieId));
        try {
            PumpkinGlobal.mMQTT.sendMessage(message, MQTT.message_type.OPERATE);
            PumpkinGlobal.getInstance().isDeletePlay = true;

            // All local rows are loaded and scanned from the end, and the scan stops at the first
            // row whose movie_id matches. If several rows share that id, only the one nearest the
            // end of the list is deleted.
            LitePal.findAllAsync(History.class).listen(new FindMultiCallback<History>() {
                @Override
                public void onFinish(List<History> allSongs) {
                    if(allSongs == null)
                        return;

                    // 删除所选电影的本地历史记录
                    for (int i = allSongs.size() - 1; i >= 0; i--) {
                        History song = allSongs.get(i);
                        if(song != null && song.movie_id == movieId){
                            song.deleteAsync();
                            break;
                        }
                    }
                }
            });

        } catch (Exception e) {
            PkLog.d(logTag, "deleteRecord " + e);
            ToastUtil.showToast("删除失败", 2000);
            // Returning here keeps the item in the adapter when the MQTT send fails.
            return;
        }

        // The adapter entry is removed at once, independent of the asynchronous local delete
        // above.
        historyAdapter.remove(position);
        historyAdapter.notifyDataSetChanged();
        // When the last item goes, the no-more-data footer state is reset, the empty view shown
        // and the clear icon hidden, matching what an empty first page does.
        if (historyAdapter.getData().size() == 0) {//全部清楚掉了
            refresh_layout.setNoMoreData(false);
            stateView.showEmpty();
            setRightRes(0);
        }
    }

    /**
     * 向服务器请求观影历史信息
     */
    private void openCustomerService() {
        // The blocking progress dialog appears only on a first load into an empty list, so a
        // refresh over existing rows relies on the refresh header instead.
        if (page == 0 && historyAdapter.getData().size() == 0)
            showProgressDialog(this);

        RequestManager.user_movie_play_record(page, 30, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                HistoryEntity historyEntity = (HistoryEntity) entity;
                handleHistoryEntity(historyEntity);
            }

            @Override
            public void onFailed(String msg) {
                // A failure leaves page and the state view as they were, so the next load-more
                // asks for the same page again.
                dismissProgressDialog();
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
            }

            @Override
            public void onNetError(String msg) {
                super.onNetError(msg);
                dismissProgressDialog();
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
                // The retry view is used only when nothing is on screen; otherwise existing rows
                // stay visible and a toast reports the error.
                if(historyAdapter.getData().size() == 0)
                    stateView.showRetry();
                else
                    ToastUtil.showToast(R.string.net_error_check_net, 0);
            }

            // Handles page 0 and later pages differently. On page 0 with records, the local table
            // is wiped, the new records are saved, and only then is the content shown and the
            // adapter's data replaced; on page 0 without records, the table and list are cleared
            // and the empty view shown. Later pages are saved and appended.
            public void handleHistoryEntity(final HistoryEntity historyEntity) {
                dismissProgressDialog();
                if (page == 0) {//首页、刷新
                    if (historyEntity != null && historyEntity.content != null && historyEntity.content.size() > 0) {
                        //加载到了观影记录
                        setRightRes(R.drawable.icon_clean);
                        //先清除掉之前的历史缓存记录，然后更新觀影記錄
                        LitePal.deleteAllAsync(History.class).listen(new UpdateOrDeleteCallback() {
                            @Override
                            public void onFinish(int rowsAffected) {
                                // 保存新的历史记录
                                LitePal.saveAllAsync(historyEntity.content).listen(new SaveCallback() {
                                    @Override
                                    public void onFinish(boolean success) {
                                        stateView.showContent();
                                        // The adapter gets the data inside the save callback
                                        // whatever the success flag says, so a failed local save
                                        // still shows the server data.
                                        historyAdapter.setNewData(historyEntity.content);
                                    }
                                });
                            }
                        });
                    } else {
                        setRightRes(0);
                        LitePal.deleteAllAsync(History.class).listen(new UpdateOrDeleteCallback() {
                            @Override
                            public void onFinish(int rowsAffected) {
                                historyAdapter.getData().clear();
                                historyAdapter.notifyDataSetChanged();
                                stateView.showEmpty();
                            }
                        });


                    }
                    // Re-enables load-more after a refresh, since a previous empty page may have
                    // set no-more-data to true.
                    refresh_layout.setNoMoreData(false);
                    refresh_layout.finishRefresh();
                } else {//加载更多
                    if (historyEntity != null && historyEntity.content != null && historyEntity.content.size() > 0) {
                        //有数据
                        LitePal.saveAllAsync(historyEntity.content).listen(new SaveCallback() {
                            @Override
                            public void onFinish(boolean success) {
                                // New rows are appended only after the local save finishes, so
                                // they appear a moment after the load-more animation stops.
                                historyAdapter.addData(historyEntity.content);
                            }
                        });
                    } else//没有数据
                    {
                        // An empty later page marks the end of the list and stops further
                        // load-more requests.
                        refresh_layout.setNoMoreData(true);
                    }
                    refresh_layout.finishLoadMore();
                }
                // Runs for every successful response, including an empty one; for example, an
                // empty first page still moves page from 0 to 1.
                page++;
            }
        });

    }

    @Override
    public void onDestroy() {
        // Closes the progress dialog and the delete dialog before the activity goes away; the
        // cancel is wrapped so an error there cannot stop super.onDestroy from running.
        dismissProgressDialog();
        VCLogGlobal.getInstance().setActionLog("Y0");
        if (deleteDialog != null) {
            try {
                if (deleteDialog.isShowing())
                    deleteDialog.cancel();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Clearing the field makes the cancel button's null check skip its work if it is
            // somehow triggered after destruction.
            deleteDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }
}
