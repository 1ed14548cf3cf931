/*
 * Shows the user's watch history as a paged pull-to-refresh list, keeps each delivered page in the
 * local LitePal History table, and sends single and bulk deletes as MQTT messages. A refresh (on
 * resume or pull-down) first clears the local table, then asks the presenter for page 0. The
 * presenter answers through getMovieHistoryData, which saves the rows asynchronously and posts
 * MSG_HISTORY_LOADED. The handler stages the rows in pendingHistories and posts MSG_ADD_UI_DATA,
 * which replaces or extends the adapter on the main thread. The flags refreshing and loadingMore,
 * together with pageIndex and currentCounter, are shared by the listeners and the handler, and
 * decide whether a page replaces the list and whether another page may be requested.
 */
package com.galderen.movie.activity.history;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.vcinema.terminal.basic.MqttMessageFormat;
import cn.vcinema.terminal.net.MQTT;

import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.commentfilm.IssueCommentActivity;
import com.galderen.movie.activity.history.adapter.MovieHistoryAdapter;
import com.galderen.movie.activity.history.presenter.MovieHistoryPresenter;
import com.galderen.movie.activity.history.presenter.MovieHistoryPresenterImpl;
import com.galderen.movie.activity.history.view.MovieHistoryView;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.entity.common.DeleteMovieEntity;
import com.galderen.movie.entity.common.MovieEntity;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.history.History;
import com.galderen.movie.entity.history.HistoryEntity;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.mqtt.MQTTClient;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class MovieHistoryActivity extends PumpkinBaseActivity implements View.OnClickListener, MovieHistoryView {

    /**
     * Message codes handled by HistoryHandler. MSG_HISTORY_LOADED always queues MSG_ADD_UI_DATA,
     * so each delivered page passes through both codes in that order.
     */
    private static final int MSG_ADD_UI_DATA = 6000;


    private static final String TAG8 = MovieHistoryActivity2.class.getSimpleName();
    private static final int MSG_LOAD_FAILED = 6001;
    private static final int MSG_UPDATE_LIST = 6003;
    private static final int MSG_HISTORY_LOADED = 6004;
    private static final int MSG_DELETE_ALL = 6005;
    private LRecyclerView recyclerView = null;
    private ImageView leftButton;
    private TextView titleView;
    private View emptyView = null;
    private ImageView rightImage;
    private MovieHistoryAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Created while the activity is constructed, so it runs on the main thread's looper. Every
     * change to the adapter and to the paging flags goes through this handler.
     */
    private MovieHistoryActivity.HistoryHandler handler5 = new MovieHistoryActivity.HistoryHandler(this);
    /**
     * Posted by the pull-to-refresh listener and removed in onDestroy, so it cannot run against a
     * destroyed screen.
     */
    private final Runnable refreshTimeout = new Runnable() {
        @Override
        public void run() {
            if (refreshing) {
                refreshing = false;
                recyclerView.refreshComplete();
                openCustomerService();
            }
        }
    };
    /**
     * Staging buffer between MSG_HISTORY_LOADED and MSG_ADD_UI_DATA. It is emptied after each use,
     * so rows are never added twice.
     */
    private ArrayList<History> pendingHistories = new ArrayList<>();
    private ArrayList<History> histories = new ArrayList<>();
    private ImageView noNetImage;
    private TextView noNetText;
    private Button refreshButton;
    /**
     * Rows appended since the last reset. It is compared with (pageIndex + 1) * PAGE_SIZE to
     * decide whether another page may exist. Example: pages 0 and 1 both full gives 60 == (1 + 1)
     * * 30, so load-more asks for page 2. If page 1 held 12 rows, 42 != 60 and the end footer is
     * shown.
     */
    private int currentCounter = 0;
    private MovieHistoryPresenter presenter;
    private static final int PAGE_SIZE = 30;
    private LinearLayoutManager layoutManager;
    /**
     * Zero-based index of the page most recently requested.
     */
    private int pageIndex = 0;
    /**
     * While true, the next delivered page replaces the list instead of being appended, and a
     * failure clears the list.
     */
    private boolean refreshing = false;
    /**
     * Set when load-more starts. It is reset by a delivered page (MSG_ADD_UI_DATA) or by a pull
     * refresh, so until then further scroll-to-end events are ignored, including after a failure
     * or after the end footer is shown.
     */
    private boolean loadingMore = false;
    /**
     * When true after a page is added, MSG_ADD_UI_DATA starts another pull refresh.
     */
    private boolean pendingRefresh = false;
    private AlertDialog dialog;
    private String pageCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_common);
        presenter = new MovieHistoryPresenterImpl(this);
        leftButton = (ImageView) findViewById(R.id.left_button);
        titleView = (TextView) findViewById(R.id.top_title_content);
        rightImage = (ImageView) findViewById(R.id.img_right);
        recyclerView = (LRecyclerView) findViewById(R.id.list);
        emptyView = findViewById(R.id.empty_view);
        noNetImage = (ImageView) findViewById(R.id.no_net_imageView);
        noNetText = (TextView) findViewById(R.id.no_net_fillView);
        refreshButton = (Button) findViewById(R.id.btn_refresh);
        requestStoragePermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtil.isConnectNetwork(this)) {
            // Page 0 with refreshing set makes the arriving page replace whatever the adapter
            // holds.
            pageIndex = 0;
            refreshing = true;
            LitePal.deleteAllAsync(History.class).listen(new UpdateOrDeleteCallback() {
                @Override
                public void onFinish(int rowsAffected) {
                    presenter.loadHistoryList(0, PAGE_SIZE);
                }
            });
        } else {
            handler5.sendEmptyMessage(MSG_HISTORY_LOADED);
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    /**
     * Sets up the screen: shows the progress dialog (dismissed by the first handler message), the
     * title bar and the clean button. The list uses MovieHistoryAdapter wrapped in an
     * LRecyclerViewAdapter. Row-level notifications go to the inner adapter, while whole-list
     * redraws go to the wrapper through openCustomerService.
     */
    private void requestStoragePermission() {
        showProgressDialog(this);
        leftButton.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.drawable.icon_clean);
        leftButton.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        pageCode = "X16";
        titleView.setText(R.string.movie_history);
        adapter = new MovieHistoryAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(0);
        PkLog.i(TAG8, "histories.size()1:" + histories.size());

        //下拉刷新(最顶部的那个)
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a page load or another refresh is running is dropped.
                // refreshComplete is still called so the spinner stops.
                final LoadingFooter.State footerState = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                if (footerState == LoadingFooter.State.Loading || refreshing) {
                    PkLog.d(TAG8, "the state is Loading, just wait..");
                    recyclerView.refreshComplete();
                    return;
                }
                // Starts again from page 0 with an empty counter and cancels any pending
                // load-more.
                currentCounter = 0;
                refreshing = true;
                loadingMore = false;
                pageIndex = 0;
                // Counted as offline only when both checks fail. The message then carries no list,
                // but refreshing is true, so MSG_ADD_UI_DATA clears the displayed rows and stops
                // the spinner.
                if (!NetworkUtil.isNetworkAvailable(MovieHistoryActivity.this) && !NetworkUtil.isConnectNetwork(MovieHistoryActivity.this)) {
                    handler5.sendEmptyMessage(MSG_HISTORY_LOADED);
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                } else {
                    LitePal.deleteAllAsync(History.class).listen(new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int rowsAffected) {
                            // pageIndex is read when the delete finishes, not when the pull
                            // happened.
                            presenter.loadHistoryList(pageIndex, PAGE_SIZE);
                        }
                    });
                }
                // Fallback after 30 * 1000 ms: if the refresh flag is still set, the spinner is
                // stopped so it cannot spin forever when no reply arrives. An earlier refresh's
                // fallback is dropped first, so it cannot end this one.
                handler5.removeCallbacks(refreshTimeout);
                handler5.postDelayed(refreshTimeout, 30 * 1000);
            }
        });
        //加载更多(添加到尾部)
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only one load-more runs at a time.
                if (!loadingMore) {
                    loadingMore = true;
                    if (currentCounter == (pageIndex + 1) * PAGE_SIZE) {
                        // loading more
                        RecyclerViewStateUtils.setFooterViewState(MovieHistoryActivity.this, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.Loading, null);
                        if (NetworkUtil.isNetworkValidate(MovieHistoryActivity.this)) {
                            // pageIndex advances only when a request is actually sent. The offline
                            // branch posts MSG_LOAD_FAILED, which shows the network-error footer
                            // with retryListener if rows are displayed.
                            pageIndex++;
                            presenter.loadHistoryList(pageIndex, PAGE_SIZE);
                        } else {
                            handler5.sendEmptyMessage(MSG_LOAD_FAILED);
                        }
                    } else {
                        // the end
                        RecyclerViewStateUtils.setPayRecordFooterViewState(MovieHistoryActivity.this, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.TheEnd, null);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new MovieHistoryAdapter.onSwipeListener() {
            @Override
            public void onDelete(int pos) {
                // A position outside the list skips the delete but still redraws the list and logs
                // the action below.
                if (pos > -1 && pos < adapter.getDataList().size()) {
                    if (NetworkUtil.isNetworkAvailable(MovieHistoryActivity.this)) {
                        PkLog.i(TAG8, "onDelete is ");
                        try {
                            DeleteMovieEntity deleteMovieEntity = new DeleteMovieEntity();
                            MovieEntity movieEntity = new MovieEntity();
                            movieEntity.movie_id = adapter.getDataList().get(pos).movie_id;
                            movieEntity.user_id = UserInfoGlobal.getInstance().getUserId();
                            deleteMovieEntity.content = movieEntity;
                            deleteMovieEntity.device_id = UserInfoGlobal.getInstance().getmDeviceId();
                            deleteMovieEntity.msg_type = "delete_play_record";
                            // The payload sent is built by MqttMessageFormat from the user, device
                            // and movie ids.
                            String historyMessage = MqttMessageFormat.deletePlayMovieRecord(String.valueOf(movieEntity.user_id),
                                    String.valueOf(deleteMovieEntity.device_id), String.valueOf(movieEntity.movie_id));
                            // Both callbacks are empty. The delete counts as done once
                            // sendMqttMessage returns without throwing; no reply is awaited.
                            PumpkinGlobal.mMQTT.sendMqttMessage(historyMessage, MQTT.message_type.OPERATE, new MQTTClient.MQTTReceiveListener() {
                                @Override
                                public void receiveMessage(String topic, MqttMessage mqttMessage) {

                                }

                                @Override
                                public void sendMessageSuccess(int messageId, MQTT.message_type message_type) {

                                }
                            });
                            PkLog.i(TAG8, "historyMessage:" + historyMessage);
                            // The local copy is removed by movie_id. pos is read here, before the
                            // row is removed from the adapter.
                            LitePal.deleteAllAsync(History.class, "movie_id = ?", String.valueOf(adapter.getDataList().get(pos).movie_id));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(R.string.text_abnormal_network, 2000);
                            return;
                        }
                        // The row leaves the adapter only once the delete message was sent.
                        adapter.getDataList().remove(pos);
                        adapter.notifyItemRemoved(pos);
                        // Rebinds the rows after the removed one so their positions match again.
                        // Example: 5 rows, delete pos 1, size becomes 4, and 3 rows are rebound
                        // starting at 1. This is skipped when the last row was removed.
                        if (pos != adapter.getDataList().size()) {
                            adapter.notifyItemRangeChanged(pos, adapter.getDataList().size() - pos);
                        }
                        // Removing the final row goes through MSG_LOAD_FAILED. With refreshing
                        // false and an empty list, page 0 shows the empty view; a later page only
                        // resets the footer.
                        if (adapter.getDataList().size() == 0) {
                            handler5.sendEmptyMessage(MSG_LOAD_FAILED);
                        }
                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                        return;
                    }
                }
                openCustomerService();
                VCLogGlobal.getInstance().setActionLog("Y4");
            }

            @Override
            public void onItemView(int position) {
                //跳转到详情页面
                Intent intent = new Intent(MovieHistoryActivity.this, MovieDetailAndCommentActivity.class);
                intent.putExtra("MOVIE_ID", adapter.getDataList().get(position).movie_id);
                intent.putExtra("MOVIE_TYPE", adapter.getDataList().get(position).movie_type);
                intent.putExtra("CATEGORY_ID", "-28");
                intent.putExtra("MOVIE_POSITION", adapter.getDataList().get(position).movie_index);
                intent.putExtra("FROM_PAGE_CODE", "X16");
                startActivity(intent);
                VCLogGlobal.getInstance().setActionLog("Y1", adapter.getDataList().get(position).movie_id + "",
                        adapter.getDataList().get(position).movie_index);
            }

            @Override
            public void onIssueComment(int position) {
                VCLogGlobal.getInstance().setActionLog("Y5|" + adapter.getDataList().get(position).movie_id);
                Intent intent = new Intent(MovieHistoryActivity.this, IssueCommentActivity.class);
                intent.putExtra("FROM_LOBBY_JUMP", true);
                intent.putExtra("FROM_LOBBY_JUMP_MOVIE_ID", adapter.getDataList().get(position).movie_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Keeps currentCounter in step with the rows appended, because the page-end test in onLoadMore
     * depends on it.
     */
    private void addItems(ArrayList<History> historyList) {
        adapter.addAll(historyList);
        currentCounter += historyList.size();
        PkLog.d(TAG8, "addItems mCurrentCounter = " + currentCounter);
    }

    /**
     * Notifies the wrapper adapter, so header, footer and rows are all redrawn.
     */
    private void openCustomerService() {
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the empty state. The clean button is hidden, and the image and text depend on
     * connectivity; the refresh button appears only when offline. setEmptyView lets the list show
     * emptyView while it has no rows.
     */
    private void registerJumpReceiver() {
        rightImage.setVisibility(View.GONE);
        if (NetworkUtil.isNetworkValidate(this)) {
            noNetImage.setImageResource(R.drawable.img_default_movie_like_bg);
            noNetText.setText(R.string.no_history_data);
            refreshButton.setVisibility(View.GONE);
        } else {
            noNetImage.setImageResource(R.drawable.img_no_net);
            noNetText.setText(R.string.play_no_network);
            refreshButton.setVisibility(View.VISIBLE);
        }
        recyclerView.setEmptyView(emptyView);

    }

    /**
     * 点击加载更多执行(同样添加到尾部)
     *
     */
    private  final View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry from the network-error footer asks for the page after the rows already shown.
            if (NetworkUtil.isNetworkValidate(MovieHistoryActivity.this)) {
                // The network-error footer switches back to loading while the retry runs.
                RecyclerViewStateUtils.setFooterViewState(MovieHistoryActivity.this, recyclerView, PAGE_SIZE, LoadingFooter.State.Loading, null);
                // Recomputes the page from the rows actually shown. Example: 60 rows gives page 60
                // / 30 = 2, the page after the two full ones.
                pageIndex = currentCounter / PAGE_SIZE;
                presenter.loadHistoryList(pageIndex, PAGE_SIZE);
            } else {
                ToastUtil.showToast(R.string.net_error_check_net, 3000);
            }
        }
    };

    @Override
    public void getMovieHistoryData(final HistoryEntity historyEntity) {

        // A null page, or an empty page 0, wipes the local table and is treated as a failure. During a refresh
        // this clears the list and shows the empty view.
        if (historyEntity != null && historyEntity.content.size() > 0) {
            // Every row is marked with isNeedUpload = 1 before it is saved locally.
            for(History hist:historyEntity.content){
                hist.isNeedUpload = 1;
            }
            // The handler is posted only after the save finishes. arg1 and arg2 both carry the row
            // count, and obj carries the row list.
            LitePal.saveAllAsync(historyEntity.content).listen(new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                    int arg1 = 0;
                    if (null != historyEntity.content  && historyEntity.content.size() > 0) {
                        arg1 = historyEntity.content.size();
                    }
                    PkLog.d(TAG8, "arg1 = " + arg1);
                    handler5.obtainMessage(MSG_HISTORY_LOADED, arg1, arg1, historyEntity.content).sendToTarget();
                }
            });
        } else if (historyEntity != null && pageIndex > 0) {
            // An empty later page keeps the current rows. Example: 60 rows shown and page 2 comes
            // back empty, so the next load-more tests 60 against (2 + 1) * 30 = 90 and shows the
            // end footer.
            handler5.sendEmptyMessage(MSG_HISTORY_LOADED);
        } else {
            LitePal.deleteAllAsync(History.class);
            handler5.sendEmptyMessage(MSG_LOAD_FAILED);

        }

    }

    @Override
    public void deleteAllHistoryData(ResponseEntity responseEntity) {
        LitePal.deleteAllAsync(History.class);
    }

    @Override
    public void deleteSingleHistoryData(int movieId, ResponseEntity responseEntity) {
        PkLog.i(TAG8, "deleteSingleHistoryData is ");
        LitePal.deleteAllAsync(History.class, "movie_id = ?", String.valueOf(movieId));
    }

    @Override
    public void getHistoryDataFailed() {
        handler5.sendEmptyMessage(MSG_LOAD_FAILED);
    }

    @Override
    public void loadError() {
        // Only logs; the spinner, footer and flags are left as they are.
        PkLog.i(TAG8, "loadError is ");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right:
                try {
                    // Kept in a field so that MSG_DELETE_ALL and onDestroy can close it.
                    dialog = new AlertDialog.Builder(this).create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    // The layout is set after show(), so it replaces the AlertDialog's own
                    // content.
                    window.setContentView(R.layout.delete_dialog);
                    window.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When an MQTT client exists, sends an empty OPERATE message first;
                            // its success callback sets the global isDeletePlay flag.
                            // MSG_DELETE_ALL is posted whether or not a client exists. If the
                            // client is null there, the exception is caught, a toast is shown and
                            // the list is left as it is.
                            if (NetworkUtil.isNetworkAvailable(MovieHistoryActivity.this)) {
                                if (PumpkinGlobal.getInstance().mMQTT != null) {
                                    PumpkinGlobal.getInstance().mMQTT.sendMqttMessage("", MQTT.message_type.OPERATE, new MQTTClient.MQTTReceiveListener() {
                                        @Override
                                        public void receiveMessage(String topic, MqttMessage mqttMessage) {
                                            PkLog.i(TAG8, "topic:" + topic);
                                        }

                                        @Override
                                        public void sendMessageSuccess(int messageId, MQTT.message_type message_type) {
                                            PkLog.i(TAG8, "messagId:" + messageId + "  msg_type:" + message_type);
                                            PumpkinGlobal.getInstance().isDeletePlay = true;
                                        }
                                    });
                                }
                                handler5.sendEmptyMessage(MSG_DELETE_ALL);
                                VCLogGlobal.getInstance().setActionLog("Y3");
                            } else {
                                ToastUtil.showToast(R.string.net_error_check_net, 2000);
                            }
                        }
                    });
                    window.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel only closes the dialog and logs the action; nothing is
                            // deleted.
                            if (dialog != null) {
                                VCLogGlobal.getInstance().setActionLog("Y5");
                                dialog.cancel();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.cancelToast();
                    ToastUtil.showToast(R.string.text_abnormal_network, 2000);
                    return;
                }
                VCLogGlobal.getInstance().setActionLog("Y2");
                break;
            case R.id.left_button:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        VCLogGlobal.getInstance().setActionLog("Y0");
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
        handler5.removeCallbacks(refreshTimeout);
        super.onDestroy();
    }

    /**
     * An inner class, so it reads the activity both through activityRef and directly through its
     * own fields.
     */
    private class HistoryHandler extends Handler {

        private WeakReference<MovieHistoryActivity> activityRef;
        HistoryHandler(MovieHistoryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs for every message code, so whichever message comes first also hides the initial
            // progress dialog.
            dismissProgressDialog();
            final MovieHistoryActivity activity = activityRef.get();
            // Checks the outer activity, and stops handling once it is finishing.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {

                case MSG_LOAD_FAILED:
                    // Removing queued copies of the same code collapses repeated failures into one
                    // update.
                    handler5.removeMessages(MSG_LOAD_FAILED);
                    // A failed refresh clears the rows and stops the spinner. The empty view is
                    // shown only for page 0.
                    if (activity.refreshing) {
                        activity.refreshing = false;
                        activity.adapter.clear();
                        recyclerView.refreshComplete();
                        if (activity.pageIndex == 0) {
                            registerJumpReceiver();
                        }
                    } else {
                        // A failed load-more with rows shown leaves them in place and offers retry
                        // in the footer. With no rows, page 0 shows the empty view.
                        if (null != activity.adapter.getDataList() && activity.adapter.getDataList().size() > 0) {
                            PkLog.i(TAG8, "here is ");
                            RecyclerViewStateUtils.setFooterViewState(MovieHistoryActivity.this, recyclerView, PAGE_SIZE, LoadingFooter.State.NetWorkError, retryListener);
                        } else {
                            PkLog.i(TAG8, "here  2 is ");
                            if (activity.pageIndex == 0) {
                                registerJumpReceiver();
                            }
                            RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
                        }
                    }
                    openCustomerService();
                    break;
                case MSG_HISTORY_LOADED:
                    handler5.removeMessages(MSG_HISTORY_LOADED);
                    // The buffer is emptied before it is refilled, so only this page's rows reach
                    // MSG_ADD_UI_DATA.
                    if (null != activity.pendingHistories) {
                        activity.pendingHistories.clear();
                    } else {
                        activity.pendingHistories = new ArrayList<History>();
                    }
                    // sent without a list when there is no network
                    if (msg.obj != null) {
                        activity.pendingHistories.addAll((List<History>) msg.obj);
                    }
                    // Queued rather than handled inline, so it runs after any messages already
                    // waiting.
                    activity.handler5.sendEmptyMessage(MSG_ADD_UI_DATA);
                    break;
                // Replaces the rows on refresh, appends pending rows and resets the footer. It
                // does not reset loadingMore or redraw the wrapper.
                case MSG_UPDATE_LIST:
                    PkLog.d(TAG8, "UPDATE_LISTVIEW_UI ");
                    handler5.removeMessages(MSG_UPDATE_LIST);
                    if (activity.refreshing) {
                        activity.adapter.clear();
                        currentCounter = 0;
                    }
                    if (null != activity.pendingHistories && activity.pendingHistories.size() > 0) {
                        PkLog.d(TAG8, "null != historyArrayList && historyArrayList.size() > 0 ");
                        activity.addItems(activity.pendingHistories);
                        activity.pendingHistories.clear();
                    }
                    if (activity.refreshing) {
                        activity.refreshing = false;
                        recyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    break;
                case MSG_ADD_UI_DATA:
                    PkLog.d(TAG8, "ADD_UI_DATA ");
                    handler5.removeMessages(MSG_ADD_UI_DATA);
                    loadingMore = false;
                    // On refresh, or when page 0 arrives after the refresh timed out, the old rows
                    // are dropped and the counter reset before the new page is added, so
                    // currentCounter matches the list size again.
                    if (activity.refreshing || (activity.pageIndex == 0 && activity.pendingHistories.size() > 0)) {
                        activity.adapter.cleanData();
                        currentCounter = 0;
                    }
                    if (null != activity.pendingHistories && activity.pendingHistories.size() > 0) {
                        PkLog.d(TAG8, "null != historyArrayList && historyArrayList.size() > 0 ");
                        activity.addItems(activity.pendingHistories);
                    }
                    // Same list as activity.pendingHistories, reached through the outer field.
                    pendingHistories.clear();
                    // Shows the clean button again, which the empty state had hidden.
                    rightImage.setVisibility(View.VISIBLE);
                    if (activity.refreshing) {
                        activity.refreshing = false;
                        recyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    openCustomerService();
                    // Starts a new pull refresh only after the current page has been applied.
                    if (pendingRefresh) {
                        pendingRefresh = false;
                        recyclerView.setRefreshing(true);
                    }
                    break;
                case MSG_DELETE_ALL:
                    // Sends the formatted delete-all message for this user and device.
                    handler5.removeMessages(MSG_DELETE_ALL);
                    try {
                        DeleteMovieEntity deleteMovieEntity = new DeleteMovieEntity();
                        MovieEntity movieEntity = new MovieEntity();
                        movieEntity.user_id = UserInfoGlobal.getInstance().getUserId();
                        deleteMovieEntity.content = movieEntity;
                        deleteMovieEntity.device_id = UserInfoGlobal.getInstance().getmDeviceId();
                        deleteMovieEntity.msg_type = "delete_all_play_record";
                        String historyMessage = MqttMessageFormat.deleteAllPlayMovieRecord(String.valueOf(movieEntity.user_id), String.valueOf(deleteMovieEntity.device_id));
                        PumpkinGlobal.getInstance().mMQTT.sendMqttMessage(historyMessage, MQTT.message_type.OPERATE, new MQTTClient.MQTTReceiveListener() {
                            @Override
                            public void receiveMessage(String topic, MqttMessage mqttMessage) {

                            }

                            @Override
                            public void sendMessageSuccess(int messageId, MQTT.message_type message_type) {

                            }
                        });
                        // Clears the local table after the delete-all message is sent. A failure
                        // in either step is caught, and the list is then left as it is.
                        LitePal.deleteAllAsync(History.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(R.string.text_abnormal_network, 2000);
                        break;
                    }
                    // The adapter is emptied only when the send and the table clear did not throw.
                    adapter.clear();
                    adapter.getDataList().clear();
                    openCustomerService();
                    // With the list now empty and refreshing normally false, page 0 shows the
                    // empty view, while a later page only resets the footer. The confirmation
                    // dialog is closed last.
                    handler5.sendEmptyMessage(MSG_LOAD_FAILED);
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    break;
            }
        }
    }
}
