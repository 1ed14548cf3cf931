/*
 * Shows the user's favorite movies in a pull-to-refresh, load-more list kept in step with a
 * presenter, a LitePal Favorite table and MQTT messages. A pull clears the table and asks the
 * presenter for page 0. The rows it returns through getMovieCollectData are saved asynchronously,
 * MSG_DATA_SAVED re-reads the table and stages rows in pendingList, and MSG_COLLECT_LOADED appends
 * them to the adapter. List and flag changes go through handler3, where isRefreshing,
 * isLoadingMore, pageIndex and loadedCount decide whether rows replace or extend the list and when
 * the footer shows the end. Deleting one or all favorites sends an MQTT operate message, removes
 * table rows and updates the adapter.
 */
package com.galderen.movie.activity.collect;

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
import com.galderen.movie.activity.collect.adapter.MovieCollectAdapter;
import com.galderen.movie.activity.collect.presenter.MovieCollectPresenter;
import com.galderen.movie.activity.collect.presenter.MovieCollectPresenterImpl;
import com.galderen.movie.activity.collect.view.MovieCollectView;
import com.galderen.movie.activity.commentfilm.IssueCommentActivity;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.entity.common.DeleteMovieEntity;
import com.galderen.movie.entity.common.MovieEntity;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.favorite.FavoriteEntity;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.mqtt.MQTTClient;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * Implements MovieCollectView so the presenter reports results back through getMovieCollectData,
 * getCollectDataFailed and the delete callbacks; it also handles clicks on the two title-bar
 * buttons itself.
 */
@Deprecated
public class MovieCollectActivity extends PumpkinBaseActivity implements View.OnClickListener, MovieCollectView {

    /**
     * Log tag for the PkLog calls in this class.
     */
    private static final String TAG4 = MovieCollectActivity2.class.getSimpleName();

    /**
     * Pull-to-refresh list; its footer state (Loading, Normal, TheEnd, NetWorkError) is set
     * through RecyclerViewStateUtils throughout the handler.
     */
    private LRecyclerView recyclerView = null;
    /**
     * Layout bound to the list by showEmptyState when there are no rows to show.
     */
    private View emptyView = null;

    /**
     * Holds the Favorite rows; onDelete, onItemView and onIssueComment index into its getDataList
     * by adapter position.
     */
    private MovieCollectAdapter adapter = null;
    /**
     * Wraps adapter for LRecyclerView; repaints go through this wrapper via unregisterJumpReceiver
     * rather than through the inner adapter.
     */
    private LRecyclerViewAdapter wrapperAdapter = null;

    private Button refreshButton;

    /**
     * Rows per page; also the threshold for a full page when deciding whether more pages exist.
     */
    private static final int PAGE_SIZE = 30;
    /**
     * Zero-based index of the page last requested. Load more asks for page pageIndex + 1 only when
     * loadedCount equals (pageIndex + 1) * PAGE_SIZE: after two full pages pageIndex is 1 and
     * loadedCount 60, and 60 == 2 * 30, so page 2 is requested; with 45 rows the footer shows
     * TheEnd instead.
     */
    private int pageIndex = 0;
    /**
     * Row count of the last non-empty batch from the presenter, used to scroll to the first row of
     * that batch once the last page is shown.
     */
    private int lastBatchSize;

    /**
     * Set when a pull starts and cleared by MSG_COLLECT_LOADED, MSG_COLLECT_LOAD_FAILED,
     * MSG_DATA_QUERIED or refreshTimeout; while set, further pulls are rejected and the first
     * loaded batch replaces the list.
     */
    private boolean isRefreshing = false;
    /**
     * When set, MSG_COLLECT_LOADED starts another refresh once the current load has been applied.
     */
    private boolean pendingRefresh = false;
    /**
     * Blocks repeated load-more calls until MSG_COLLECT_LOADED or the empty-later-page branch of
     * getMovieCollectData clears it.
     */
    private boolean isLoadingMore = false;

    private TextView titleText;
    /**
     * Created during field initialisation, so it runs its messages on the thread that constructs
     * the activity, the main thread.
     */
    private MovieCollectHandler  handler3 = new MovieCollectHandler(this);
    /**
     * Posted 30 seconds after each refresh starts; if the refresh is still running it stops the
     * spinner and repaints, so a response that never arrives doesn't leave the list stuck in the
     * refreshing state.
     */
    private final Runnable refreshTimeout = new Runnable() {
        @Override
        public void run() {
            if (isRefreshing) {
                isRefreshing = false;
                recyclerView.refreshComplete();
                unregisterJumpReceiver();
            }
        }
    };
    private ImageView noNetImage;
    private TextView noNetText;
    private ImageView leftButton;
    private ImageView rightButton;
    private AlertDialog clearDialog;
    /**
     * Static reference to the current activity, set in registerJumpReceiver and cleared in
     * onDestroy only if it still points at this one; the handler processes messages only while it
     * is set.
     */
    private static MovieCollectActivity instance;
    /**
     * Static, so the count is shared by every instance of this screen and survives between them
     * until a refresh or MSG_COLLECT_LOADED resets it.
     */
    private static int loadedCount = 0;//已加载的数批量
    /**
     * Rows staged by MSG_DATA_SAVED and consumed, then cleared, by MSG_COLLECT_LOADED or
     * MSG_DATA_QUERIED.
     */
    private ArrayList<Favorite> pendingList = new ArrayList<>();//装载待加载的数据
    /**
     * Last full result of reading the Favorite table, replaced on each MSG_DATA_SAVED query.
     */
    private ArrayList<Favorite> favoritesCache = new ArrayList<>();//缓存查询到的数据库数据

    //=============================================================
    private static final int MSG_COLLECT_LOADED      = 7000; //获取到数据
    /**
     * Message codes that handler3 switches on; each case first removes queued duplicates of its
     * own code, so a burst of the same message is handled once.
     */
    private static final int MSG_COLLECT_LOAD_FAILED = 7001; //获取数据失败
    private static final int MSG_DATA_SAVED          = 7003; //数据保存完成
    private static final int MSG_DATA_QUERIED        = 7004; //查询数据库数据完成
    private static final int MSG_DELETE_ALL          = 7005; //1.数据库全部删除  2.删除收藏和获取的时候调用
    private static final int MSG_FOOTER_UPDATE = 7006;

    /**
     * Created in onCreate with this view; every load in the class goes through
     * presenter.loadCollectList(pageIndex, PAGE_SIZE).
     */
    private MovieCollectPresenter presenter;
    private LinearLayoutManager layoutManager;

    //===========================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before registerJumpReceiver, since that method looks up
        // every view with findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_common);
        // Created before registerJumpReceiver because the listeners registered there call into
        // presenter.
        presenter = new MovieCollectPresenterImpl(this);
        registerJumpReceiver();
    }

    /**
     * Sent as FROM_PAGE_CODE when opening the movie detail screen.
     */
    private String fromPageCode = "X17";// 本页面的页面编码，跳转详情页时传递

    /**
     * Binds the title bar and list views, sets the static instance, builds the adapter pair and
     * layout manager, and registers the refresh, load-more and item listeners.
     */
    private void registerJumpReceiver() {
        //找到左侧返回键
        instance = this;
        leftButton = (ImageView) findViewById(R.id.left_button);
        //找到当前控件顶部的标题栏
        titleText = (TextView) findViewById(R.id.top_title_content);
        //找到顶部右侧的图片控件
        rightButton = (ImageView) findViewById(R.id.img_right);

        // 下面是数据内容部分----------------------------------------------------------
        recyclerView = (LRecyclerView)findViewById(R.id.list);
        /**标识空布局*/
        emptyView = findViewById(R.id.empty_view);
        noNetImage = (ImageView) findViewById(R.id.no_net_imageView);
        noNetText = (TextView) findViewById(R.id.no_net_fillView);
        refreshButton = (Button)findViewById(R.id.btn_refresh);

        /**设置顶部左侧返回键可见*/
        leftButton.setVisibility(View.VISIBLE);
        // Right title-bar button shows the clear icon and opens the clear-all dialog via onClick.
        rightButton.setImageResource(R.drawable.icon_clean);

        /**设置顶部左侧的键为点击事件，即点击完结束当前的界面*/
        leftButton.setOnClickListener(this);
        /**设置顶部右侧的图片为点击事件；点击右侧的按钮可以清空数据列表*/
        rightButton.setOnClickListener(this);
        /**设置顶部的标识为”我的收藏“*/
        titleText.setText(R.string.movie_collect);

        /***数据内容部分设置***/
        // 实例化一个收藏的适配器
        adapter = new MovieCollectAdapter(this);
        // 将这个适配器与可拉动刷新的控件整合成一个控件
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        // 设置recyclerview的适配器
        recyclerView.setAdapter(wrapperAdapter);

        // 实例化一个竖直向的线性布局管理器
        layoutManager = new LinearLayoutManager(instance);
        // 设置recyclerview的布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // 设置下拉刷新的进度样式
        recyclerView.setRefreshProgressStyle(0);

        // 可拉动的recyclerview 的拉动刷新的监听器
        recyclerView.setOnRefreshListener(new OnRefreshListener() {

            // 响应拉动刷新方法
            @Override
            public void onRefresh() {

                // 记录当前底部状态提示的内容----通过可拉动监听器的属性获取，查看当前底部状态提示的样式是什么样的
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // 如果加载状态提示不是Loading 并且没有进行刷新，则执行下列代码
                if (state != LoadingFooter.State.Loading && !isRefreshing) {
                    // 已加载条数归零
                    loadedCount = 0;
                    // 设置正在进行刷新状态为true
                    isRefreshing = true;
                    // A refresh cancels any load-more in progress so the load-more guard opens
                    // again once the refresh finishes.
                    isLoadingMore = false;
                    /**分页，从第一页开始加载*/
                    pageIndex = 0;

                    // The offline branch is taken only when both network checks fail. It sends
                    // MSG_DATA_SAVED with arg1 0, so the handler reads the existing table and
                    // stages every row instead of waiting for the presenter.
                    if (!NetworkUtil.isNetworkAvailable(instance) && !NetworkUtil.isConnectNetwork(instance)) {

                        //发送数据保存完成，从数据库读取数据,备注：并不是真正的下拉刷新网络完成
                        handler3.sendEmptyMessage(MSG_DATA_SAVED);
                        /**提示网络异常*/
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);

                    } else {

                        // Online, the table is emptied first and page 0 is requested only when
                        // that delete finishes, so rows saved from the response are written after
                        // the delete has run.
                        LitePal.deleteAllAsync(Favorite.class).listen(new UpdateOrDeleteCallback() {
                            @Override
                            public void onFinish(int rowsAffected) {
                                PkLog.d("DDDD", "数据：" + loadedCount + "页数：" + pageIndex + "加载多少条：" + PAGE_SIZE);
                                presenter.loadCollectList(pageIndex, PAGE_SIZE);  //执行网络请求
                                PkLog.d("DDDD", "上拉刷新");
                            }
                        });
                    }
                    //如果30秒后仍在刷新则结束刷新
                    handler3.removeCallbacks(refreshTimeout);
                    // Removing and reposting restarts the 30-second timeout on each accepted pull.
                    handler3.postDelayed(refreshTimeout, 30000);

                } else {
                    //提示用户正在刷新请求
                    PkLog.d("DDDD", "the state is Loading, just wait..");
                    // A pull while a load or refresh is running is refused; refreshComplete hides
                    // the spinner that the pull gesture showed.
                    recyclerView.refreshComplete();
                }
            }
        });

        // 可拉动的recyclerview 的上拉加载的监听器
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {

            // 上拉加载响应方法
            @Override
            public void onLoadMore() {
                // Logs loadedCount, pageIndex, PAGE_SIZE and the adapter's current row count on
                // each load-more trigger.
                PkLog.d(TAG4,  "----->"  + "======数据：" + loadedCount + "。======页数："+ pageIndex + "。=====加载多少条：" + PAGE_SIZE + "。=====aaaaaa：" + adapter.getDataList().size());
                // Only one load-more runs at a time; the flag stays set until a result arrives
                // through the handler.
                if (!isLoadingMore) {
                    isLoadingMore = true;
                    // A full set of pages so far means another page may exist; a short count means
                    // the last page was already received.
                    if (loadedCount == (pageIndex + 1) * PAGE_SIZE) {
                        // Footer switches to Loading, then pageIndex advances before the request
                        // so the presenter and the later callbacks both see the new page.
                        RecyclerViewStateUtils.setFooterViewState(MovieCollectActivity.this, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.Loading, null);
                        pageIndex++;
                        if (NetworkUtil.isNetworkValidate(MovieCollectActivity.this)) {
                            presenter.loadCollectList(pageIndex, PAGE_SIZE);  //执行网络请求
                        } else {
                            // Offline, the failure path runs with isRefreshing false, so rows
                            // already shown stay and the footer offers retryClickListener, which
                            // re-requests the page index just advanced to.
                            handler3.sendEmptyMessage(MSG_COLLECT_LOAD_FAILED);
                        }
                    } else {
                        // Fewer rows than full pages means no further page, so only the
                        // end-of-list footer is shown.
                        RecyclerViewStateUtils.setPayRecordFooterViewState(MovieCollectActivity.this, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.TheEnd, null);
                    }
                }
            }
        });

        /**设置，点击一个item会出现的状态，包括播放，删除，发布评论*/
        adapter.setOnItemClickListener(new MovieCollectAdapter.onSwipeListener() {

            /**删除一个电影收藏*/
            @Override
            public void onDelete(int position) {
                /**判断position的持有状态位置是否正常*/
                if (position < 0 || position >= adapter.getDataList().size()) {
                    // Positions outside the current list are ignored, so a stale swipe after the
                    // list changed does nothing.
                    return;
                }

                // Removing a favorite requires a network, since the removal is reported over MQTT.
                if (!NetworkUtil.isNetworkAvailable(instance)) {

                    ToastUtil.showToast(R.string.net_error_check_net, 2000);

                    return;
                }

                // The MQTT message is built from the movie's id, the user id, the device id and
                // state 0, the state used here for removing a favorite.
                try {//删除网络上对应的数据
                /*执行对应的和MQTT相关的代码，删除服务器上存储的数据*/
                    DeleteMovieEntity entity = new DeleteMovieEntity();
                    MovieEntity movie = new MovieEntity();
                    movie.movie_id = adapter.getDataList().get(position).movie_id;//电影id
                    movie.user_id = UserInfoGlobal.getInstance().getUserId();//用户id
                    movie.state = 0;
                    entity.content = movie;
                    entity.device_id = UserInfoGlobal.getInstance().getmDeviceId();
                    entity.msg_type = "collection_movie";

                    /**对对应的请求执行删除操作*/
                    final String deleteCollectMessage = MqttMessageFormat.collectionMovie(String.valueOf(movie.user_id), String.valueOf(entity.device_id), String.valueOf(movie.movie_id), String.valueOf(movie.state));
                    /**通过MQTT对应的逻辑发送一个删除操作*/
                    PumpkinGlobal.getInstance().mMQTT.sendMqttMessage(deleteCollectMessage, MQTT.message_type.OPERATE, new MQTTClient.MQTTReceiveListener() {
                        @Override
                        public void receiveMessage(String topic, MqttMessage message) {
                        }

                        @Override
                        public void sendMessageSuccess(int qos, MQTT.message_type message_type) {
                        }
                    });
                    // After the message is sent, the table row with the same movie_id is deleted
                    // asynchronously.
                    PkLog.i(TAG4, "deleteCollectMessage:" + deleteCollectMessage);

                    /**在本地数据库删除对应电影id的数据*/
                    LitePal.deleteAllAsync(Favorite.class, "movie_id = ?", String.valueOf(adapter.getDataList().get(position).movie_id));

                } catch (Exception e) {
                    // Any exception while building or sending the message or starting the table
                    // delete leaves the adapter row in place and shows a network error toast.
                    ExceptionErrorCollectManager.getInstance().collectError(e);
                    e.printStackTrace();
                    ToastUtil.showToast(R.string.text_abnormal_network, 2000);
                    return;
                }

                // 删除对应position上面的数据
                adapter.getDataList().remove(position);
                // 通为数据的改变做的布局改变
                adapter.notifyItemRemoved(position);
                // 如果删除的位置不在最后
                if (position != adapter.getDataList().size()) {
                    // 通知以下的数据改变做出改变
                    adapter.notifyItemRangeChanged(position, adapter.getDataList().size() - position);
                }

                // Reached only when no exception occurred; the row has been removed and the
                // following rows renumbered. A repaint follows, and if the list is now empty
                // MSG_COLLECT_LOAD_FAILED shows the empty state on page 0.
                unregisterJumpReceiver();
                //如果删除一条就刚好剩余0条
                if (adapter.getDataList().size()==0) handler3.sendEmptyMessage(MSG_COLLECT_LOAD_FAILED);
                /**添加删除电影收藏的日志打印*/
                VCLogGlobal.getInstance().setActionLog("T4");
            }

            /**播放一部选中的收藏电影*/
            @Override
            public void onItemView(int position) {
                /**判断position的持有状态位置是否正常*/
                if (position < 0 || position >= adapter.getDataList().size()) {
                    // Out-of-range positions are ignored so a click on a stale row opens nothing.
                    return;
                }
                // 实例化一个电影详细评论界面的intent
                Intent intent = new Intent(MovieCollectActivity.this, MovieDetailAndCommentActivity.class);
                // Detail screen receives the movie's id and type, a fixed category id, this page's
                // code and the favorite's movie_index.
                intent.putExtra("MOVIE_ID", adapter.getDataList().get(position).movie_id);
                intent.putExtra("MOVIE_TYPE", adapter.getDataList().get(position).movie_type);
                intent.putExtra("CATEGORY_ID", "-15");
                intent.putExtra("FROM_PAGE_CODE", fromPageCode);
                intent.putExtra("MOVIE_POSITION", adapter.getDataList().get(position).movie_index);
                startActivity(intent);

                // Logs the movie_index that is also sent as MOVIE_POSITION and as the T1 action
                // log value.
                PkLog.i("0000", "action_position:" + adapter.getDataList().get(position).movie_index);

                //打印播放一部视频
                VCLogGlobal.getInstance().setActionLog("T1", adapter.getDataList().get(position).movie_id + "", adapter.getDataList().get(position).movie_index);

            }

            /**发布一条收藏的评论*/
            @Override
            public void onIssueComment(int position) {

                /**添加对应发布评论的日志*/
                VCLogGlobal.getInstance().setActionLog("T5|" + adapter.getDataList().get(position).movie_id);

                /**创建发布本次收藏的发布评论界面 的intent*/
                Intent intent = new Intent(MovieCollectActivity.this, IssueCommentActivity.class);
                // Flags the comment screen as opened from a list item and passes the movie id to
                // comment on.
                intent.putExtra("FROM_LOBBY_JUMP", true);
                /**上传被发布评论的电影id*/
                intent.putExtra("FROM_LOBBY_JUMP_MOVIE_ID", adapter.getDataList().get(position).movie_id);
                /**跳转到发布评论的界面，准备发送对应的电影评论*/
                startActivity(intent);
            }
        });
    }

    /**
     * Runs on the first resume as well as on later ones.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Puts the list into its refreshing state on every resume, including the first; onCreate
        // itself starts no load.
        recyclerView.setRefreshing(true);
    }

    /**
     * 将数据追加到列表并累计已加载条数
     */

    private void appendFavorites(ArrayList<Favorite> favorites) {
        // Appends the rows and grows the static loadedCount by their number; callers repaint
        // afterwards with unregisterJumpReceiver.
        adapter.addAll(favorites);

        PkLog.d(TAG4,"----->list.size()---》" + favorites.size());
        loadedCount += favorites.size();
        PkLog.d(TAG4,"----->mCurrentCounter---》" + loadedCount);
    }

    /**
     * 刷新列表显示
     */
    private void unregisterJumpReceiver() {
        // Notifies the wrapper attached to the list rather than the inner adapter.
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * 设置加载没有数据之后的状态
     */
    private void showEmptyState() {
        /**隐藏右侧清空按钮*/
        rightButton.setVisibility(View.GONE);
        // With a network the empty layout reads as "no favorites" and hides the refresh button;
        // without one it reads as "no network" and shows it. The clear button is hidden in both
        // cases.
        if (NetworkUtil.isNetworkValidate(instance)) {
            noNetImage.setImageResource(R.drawable.collect_icon);
            noNetText.setText(R.string.no_favorite_data);
            refreshButton.setVisibility(View.GONE);
        } else {
            noNetImage.setImageResource(R.drawable.img_no_net);
            noNetText.setText(R.string.play_no_network);
            refreshButton.setVisibility(View.VISIBLE);
        }
        //最后绑定一个空的布局
        recyclerView.setEmptyView(emptyView);
    }


    /**
     * 获取网络回应的收藏数据回调方法
     *
     * @param entity
     */
    @Override
    public void getMovieCollectData(final FavoriteEntity entity) {
        // Three outcomes: a non-empty batch is saved and then reloaded from the table; an empty
        // later page marks the end; an empty or missing first page clears the table and reports
        // failure.
        if (entity != null && entity.content.size() > 0) {

            PkLog.d(TAG4, "获取到了数据---->" + entity.content.size());

            // Kept so the last-page scroll in MSG_COLLECT_LOADED can jump to the first row of this
            // batch.
            lastBatchSize = entity.content.size();

            //保存拉去到的数据到数据库
            LitePal.saveAllAsync(entity.content).listen(new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                    // arg1 carries the saved row count into MSG_DATA_SAVED, where it selects how
                    // many trailing table rows to stage.
                    Message message = Message.obtain();
                    message.what = MSG_DATA_SAVED;
                    if (entity.content != null && entity.content.size() > 0) {
                        message.arg1 = entity.content.size();
                    }else {
                        message.arg1 = 0;
                    }

                    PkLog.d("DDDD", entity.content.size() + "!!!!!!!");
                    // Delivered one second after the save finishes. Example: a second page of 12
                    // rows gives arg1 12; the table then holds 42 rows, which is at least
                    // PAGE_SIZE, so the last 12 query results, indices 30 to 41, are staged.
                    handler3.sendMessageDelayed(message, 1000);
                }
            });
        } else if (pageIndex > 0) {
            // An empty later page means the end of the list.
            handler3.post(new Runnable() {
                @Override
                public void run() {
                    // Clears the load-more guard and shows TheEnd through handler3, like the other
                    // list changes.
                    isLoadingMore = false;
                    RecyclerViewStateUtils.setPayRecordFooterViewState(MovieCollectActivity.this, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.TheEnd, null);
                }
            });
        } else {//当网络返回数据为空或者为0条的时候
            // With nothing returned for page 0, the table is emptied and the failure path clears
            // the list and shows the empty state when a refresh is running.
            LitePal.deleteAllAsync(Favorite.class);
            handler3.sendEmptyMessage(MSG_COLLECT_LOAD_FAILED);
        }
    }

    /**
     * 删除所有数据回调
     */
    @Override
    public void deleteAllCollectData(ResponseEntity entity) {
        // Result of a delete-all from the presenter; the table is emptied whatever the response
        // holds.
        LitePal.deleteAllAsync(Favorite.class);
    }

    /**
     * 删除单个元素的回调
     */
    @Override
    public void deleteSingleCollectData(int position, ResponseEntity entity) {
        // Also empties the whole table; position and entity are not used.
        LitePal.deleteAllAsync(Favorite.class);
    }

    @Override
    public void loadError() {

    }

    /**
     * 加载数据失败的回调
     */
    @Override
    public void getCollectDataFailed() {
        // Presenter failures take the same path as offline and empty-result cases.
        handler3.sendEmptyMessage(MSG_COLLECT_LOAD_FAILED);
    }

    // 点击事件的回调---- 主要是实现 退出页面 和 清空收藏列表
    @Override
    public void onClick(View view) {
        // Dispatches on view id: the left button closes the screen, the right one opens the
        // clear-all dialog.
        int n = view.getId();
        if (n == R.id.left_button) {
            // instance is this activity while it is alive, so this finishes the current screen.
            instance.finish();
        } else if (n == R.id.img_right) {
            /**点击清空全部收藏*/
            try {
                /**提示是否清空数据*/
                clearDialog = new AlertDialog.Builder(instance).create();
                // Tapping outside doesn't close the dialog; only its two buttons do.
                clearDialog.setCanceledOnTouchOutside(false);
                clearDialog.show();
                Window window = clearDialog.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // After show(), the dialog window's content is replaced with delete_dialog, and
                // its text and buttons are found through window.findViewById.
                window.setContentView(R.layout.delete_dialog);
                TextView contentText = (TextView) window.findViewById(R.id.tv_content);
                contentText.setText(R.string.clear_collect);

                /**点击确定清空全部收藏*/
                window.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing requires a network; without one only a toast appears and the
                        // dialog stays open.
                        if (!NetworkUtil.isNetworkAvailable(MovieCollectActivity.instance)) {

                            ToastUtil.showToast(R.string.net_error_check_net, 2000);

                            return;
                        }
                        /**删除全部数据并刷新列表*/
                        handler3.sendEmptyMessage(MSG_DELETE_ALL);

                        // This send's listener sets PumpkinGlobal's isDeleteCollect once the
                        // message is sent; mMQTT is read as a static field and the send is skipped
                        // when it is null.
                        PumpkinGlobal.getInstance();
                        if (PumpkinGlobal.mMQTT != null) {

                            PkLog.i(TAG4, "PumpkinGlobal.getInstance().mMQTT");
                            // mqtt发送删除收藏的信息
                            PumpkinGlobal.getInstance();
                            PumpkinGlobal.mMQTT.sendMqttMessage(MqttMessageFormat.deleteAllCollectionMovie(String.valueOf(UserInfoGlobal.getInstance().getUserId()), UserInfoGlobal.getInstance().getmDeviceId()), MQTT.message_type.OPERATE, new MQTTClient.MQTTReceiveListener() {
                                @Override
                                public void receiveMessage(String topic, MqttMessage message) {
                                    PkLog.i("mqtthistory", "topic:" + topic);
                                }

                                @Override
                                public void sendMessageSuccess(int qos, MQTT.message_type message_type) {
                                    PumpkinGlobal.getInstance().isDeleteCollect = true;
                                }
                            });
                        }

                        /**添加删除所有收藏的日志*/
                        VCLogGlobal.getInstance().setActionLog("T3");
                    }
                });

                /**点击取消，关闭对话框，不删除对应的所有收藏*/
                window.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel closes the dialog and logs T5 without changing data.
                        if (clearDialog != null) {
                            /**添加点击取消清空全部收藏的日志*/
                            VCLogGlobal.getInstance().setActionLog("T5");
                            clearDialog.cancel();
                        }
                    }
                });
            } catch (Exception e) {
                // A failure while building the dialog shows a network error toast and returns
                // before the T2 log below.
                ExceptionErrorCollectManager.getInstance().collectError(e);
                e.printStackTrace();

                ToastUtil.cancelToast();
                ToastUtil.showToast(R.string.text_abnormal_network, 2000);
                return;
            }

            /**添加清空数据的日志打印*/
            VCLogGlobal.getInstance().setActionLog("T2");
        }
    }

    /**
     * 当当前收藏的界面要销毁的时候执行一些动作
     */
    @Override
    public void onDestroy() {
        // Logs T0 for leaving the screen and closes the dialog if it is showing.
        PkLog.d("============", "销毁了");
        // 添加关闭当前界面可查看到的日志打印
        VCLogGlobal.getInstance().setActionLog("T0");
        if (clearDialog != null) {
            try {
                if (clearDialog.isShowing()) {
                    clearDialog.cancel();
                }

            } catch (Exception e) {
                ExceptionErrorCollectManager.getInstance().collectError(e);
                e.printStackTrace();
            }
            clearDialog = null;
        }
        // Cleared only when it still refers to this activity, so a newer instance that already
        // replaced it keeps its reference.
        if (instance == this) {
            instance = null;
        }
        // Removes the pending refresh timeout so it can't run against a destroyed screen.
        handler3.removeCallbacks(refreshTimeout);
        // Messages still queued afterwards are ignored by the handler because instance is null or
        // finishing.
        super.onDestroy();
    }

    /**
     * 收藏页面更新ui的handler
     */
    private class MovieCollectHandler extends Handler {
        /**
         * Holds the activity weakly; the cases act through both this reference and the outer
         * fields directly.
         */
        private WeakReference<MovieCollectActivity> activityRef;

        MovieCollectHandler(MovieCollectActivity activity) {
            activityRef = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            // Each case runs only while the static instance is set and not finishing, so saves and
            // queries that finish after the screen closes change nothing.
            final MovieCollectActivity activity = activityRef.get();
            // 页面未销毁时才处理消息
            if (instance != null && !instance.isFinishing()) {
                switch (msg.what) {
                    case MSG_COLLECT_LOADED:
                        // isLoadingMore is cleared first so the next load-more can start whatever
                        // this batch holds.
                        handler3.removeMessages(MSG_COLLECT_LOADED);
                        isLoadingMore = false;
                        // On a refresh, or when page 0 arrives after the refresh timed out, the list
                        // and loadedCount restart from zero, so the new rows replace the old ones
                        // instead of extending them.
                        if (activity.isRefreshing || pageIndex == 0) {
                            // The adapter is emptied and the count reset before staged rows are
                            // appended, so a refresh shows only the new rows.
                            activity.adapter.cleanData();
                            loadedCount = 0;//将数据条数归零
                        }
                        // Tracks whether the end footer was set, so the Normal footer below
                        // doesn't overwrite it.
                        boolean reachedEnd = false;
                        if (pendingList != null && pendingList.size() > 0) {//如果有等待加载的数据
                            activity.appendFavorites(pendingList);
                            // A short batch means no more pages. Example: page 1 stages 12 rows,
                            // loadedCount becomes 42, the footer shows TheEnd and the list scrolls
                            // to position 42 - 12 = 30, the first new row; a full batch of 30
                            // leaves the footer Normal.
                            if (pendingList.size() < PAGE_SIZE) {//当加载的数据小于PAGE_SIZE数的时候，显示底部
                                RecyclerViewStateUtils.setFooterViewState(MovieCollectActivity.this, recyclerView, (pageIndex + 1) * pendingList.size(), LoadingFooter.State.TheEnd, null);
                                reachedEnd = true;
                                // Skips the scroll if the adapter holds fewer rows than the last
                                // batch, which would give a negative position.
                                if (adapter.getItemCount() - lastBatchSize >= 0) {
                                    recyclerView.scrollToPosition(adapter.getItemCount() - lastBatchSize);//数据加载完毕之后滚动到上次结束的地方
                                }
                            }
                        }
                        //清除list
                        pendingList.clear();
                        // Shows the clear button again, since showEmptyState hides it.
                        rightButton.setVisibility(View.VISIBLE);
                        if (activity.isRefreshing) {
                            //加载效果结束
                            activity.isRefreshing = false;
                            // Ends a running refresh only after the new rows are in the adapter.
                            activity.recyclerView.refreshComplete();
                        }
                        if (!reachedEnd) {
                            // Normal footer lets the next scroll to the bottom trigger load more.
                            RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
                        }
                        //刷新界面
                        activity.unregisterJumpReceiver();
                        // 如果还在等待刷新
                        if (pendingRefresh) {
                            pendingRefresh = false;
                            // Starts another refresh after this batch is shown when one was
                            // requested while loading.
                            recyclerView.setRefreshing(true);
                        }
                        break;
                    case MSG_COLLECT_LOAD_FAILED:
                        // Failure handling depends on whether a refresh was running and whether
                        // rows are already shown.
                        handler3.removeMessages(MSG_COLLECT_LOAD_FAILED);

                        // 网络加载失败的时候
                        if (activity.isRefreshing) {  //如果正在刷新但是没有数据或者网络返回错误，下拉刷新
                            // A failed refresh clears the list; the empty layout is bound only for
                            // the first page.
                            activity.isRefreshing = false;
                            activity.adapter.clear();
                            activity.recyclerView.refreshComplete();
                            //如果是第一次进来就没有数据
                            if (pageIndex == 0) {
                                showEmptyState();
                            }
                        } else {//如果加载路上的时候发生错误
                            // Rows already shown stay, and the footer offers retry through
                            // retryClickListener.
                            if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {//如果之前已经有内存缓存了
                                PkLog.i("DDDD", "here is ");
                                RecyclerViewStateUtils.setFooterViewState(MovieCollectActivity.instance, activity.recyclerView, PAGE_SIZE, LoadingFooter.State.NetWorkError, activity.retryClickListener);
                            } else {//没有数据则显示空布局
                                PkLog.i("DDDD", "here  2 is ");
                                // No rows at all on the first page shows the empty layout; the
                                // footer returns to Normal either way.
                                if (pageIndex == 0) {
                                    showEmptyState();
                                }
                                RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
                            }

                        }
                        // Repaint after any of the failure branches.
                        activity.unregisterJumpReceiver();
                        break;
                    case MSG_DATA_SAVED:
                        // Reads the whole table and stages rows for MSG_COLLECT_LOADED; the count
                        // is read from msg before the asynchronous query.
                        handler3.removeMessages(MSG_DATA_SAVED);
                        // 消息处理完后会被回收，先记下本次保存的条数
                        final int savedCount = msg.arg1;
                        //查询数据库数据，放入待加载列表
                        LitePal.findAllAsync(Favorite.class).listen(new FindMultiCallback<Favorite>() {
                            @Override
                            public void onFinish(List<Favorite> list) {
                                // The query result replaces the cache on each save.
                                favoritesCache = (ArrayList<Favorite>) list;

                                // A null or empty result posts MSG_COLLECT_LOAD_FAILED, which ends
                                // a running refresh.
                                if (favoritesCache != null && favoritesCache.size() != 0) {
                                    // Logs each stored movie name.
                                    for (int i = 0; i < favoritesCache.size(); i++) {
                                        PkLog.i("DDDD", "favorites:" + favoritesCache.get(i).movie_name);
                                    }

                                    // Staging starts empty so rows from an earlier query aren't
                                    // appended twice.
                                    if (pendingList != null) {
                                        pendingList.clear();
                                    }

                                    if (favoritesCache != null && favoritesCache.size() != 0) {
                                        PkLog.i("FFFF", "laile");
                                        // With PAGE_SIZE or more rows in the table, the last
                                        // savedCount rows are staged, or every row when savedCount
                                        // is 0; with fewer, every row is.
                                        if (favoritesCache.size() >= PAGE_SIZE) {//如果数据库的数据不少于PAGE_SIZE
                                            // Example: savedCount 12 with 42 rows starts at index
                                            // 30; savedCount 0 with 35 rows starts at index 0 and
                                            // stages all 35.
                                            for (int i = savedCount > 0 ? favoritesCache.size() - savedCount : 0; i < favoritesCache.size(); i++) {
                                                pendingList.add(favoritesCache.get(i));
                                            }
                                        } else {
                                            for (int i = 0; i < favoritesCache.size(); i++) {
                                                pendingList.add(favoritesCache.get(i));
                                            }
                                        }
                                        // Staged rows are applied on the handler in
                                        // MSG_COLLECT_LOADED.
                                        handler3.sendEmptyMessage(MSG_COLLECT_LOADED);
                                    } else {
                                        handler3.sendEmptyMessage(MSG_COLLECT_LOAD_FAILED);
                                    }
                                } else {
                                    // Empty or null result takes the failure path, which also ends
                                    // a running refresh.
                                    handler3.sendEmptyMessage(MSG_COLLECT_LOAD_FAILED);
                                }
                            }
                        });
                        // The case returns before the query finishes; the result arrives later
                        // through the callback.
                        break;
                    // Like MSG_COLLECT_LOADED but without the end-of-list check: staged rows are
                    // appended and the footer is always set to Normal.
                    case MSG_DATA_QUERIED:
                        handler3.removeMessages(MSG_DATA_QUERIED);
                        // During a refresh the list and loadedCount start again from zero before
                        // appending.
                        if (activity.isRefreshing) {
                            //如果是下拉刷新,清空所有数据
                            activity.adapter.clear();
                            loadedCount = 0;
                        }
                        if (pendingList != null && pendingList.size() > 0) {//如果有等待加载的数据
                            activity.appendFavorites(pendingList);
                            pendingList.clear();
                        }

                        if (activity.isRefreshing) {
                            //加载效果结束
                            activity.isRefreshing = false;
                            activity.recyclerView.refreshComplete();
                        }
                        // Footer always returns to Normal here.
                        RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
                        break;
                    // Triggered by the clear dialog's OK button; removes every favorite on the
                    // server side via MQTT, in the table and in the adapter.
                    case MSG_DELETE_ALL:
                        handler3.removeMessages(MSG_DELETE_ALL);
                        try {
                            DeleteMovieEntity entity = new DeleteMovieEntity();
                            MovieEntity movie = new MovieEntity();
                            movie.user_id = UserInfoGlobal.getInstance().getUserId();//用户id
                            entity.content = movie;
                            entity.device_id = UserInfoGlobal.getInstance().getmDeviceId();
                            entity.msg_type = "delete_all_collection_movie";

                            /**通过MQTT发送删除全部收藏的消息*/
                            final String deleteCollectMessage = MqttMessageFormat.deleteAllCollectionMovie(String.valueOf(UserInfoGlobal.getInstance().getUserId()), UserInfoGlobal.getInstance().getmDeviceId());
                            // Sent with an empty listener, so nothing here reacts to delivery.
                            PumpkinGlobal.getInstance().mMQTT.sendMqttMessage(deleteCollectMessage, MQTT.message_type.OPERATE, new MQTTClient.MQTTReceiveListener() {
                                @Override
                                public void receiveMessage(String topic, MqttMessage message) {
                                }

                                @Override
                                public void sendMessageSuccess(int qos, MQTT.message_type message_type) {
                                }
                            });

                            // Table is emptied asynchronously after the send is issued.
                            LitePal.deleteAllAsync(Favorite.class);
                        } catch (Exception e) {
                            ExceptionErrorCollectManager.getInstance().collectError(e);
                            e.printStackTrace();
                            ToastUtil.showToast(R.string.text_abnormal_network, 2000);
                            // On an exception the list, the table and the open dialog stay as they
                            // are, and only a toast is shown.
                            break;
                        }
                        //前端页面数据也需要改变
                        activity.adapter.clear();
                        activity.adapter.getDataList().clear();
                        // Repaint after both the adapter and its data list are cleared.
                        activity.unregisterJumpReceiver();
                        // The failure path then shows the empty state when pageIndex is 0, as the
                        // list now holds no rows.
                        handler3.sendEmptyMessage(MSG_COLLECT_LOAD_FAILED);
                        if (clearDialog != null) {
                            // Dialog closes only after a successful clear.
                            clearDialog.cancel();
                        }

                        break;
                }

            }


        }
    }

    /**
     * 无网点击重新加载的方法
     * 网络重连之直接拉动加载
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        // Re-requests the current pageIndex with a Loading footer when the network is valid; the
        // result returns through getMovieCollectData like any other page.
        @Override
        public void onClick(View v) {
            if (NetworkUtil.isNetworkValidate(instance)) {//如果网络正常，显示正在加载
                RecyclerViewStateUtils.setFooterViewState(instance, recyclerView, PAGE_SIZE, LoadingFooter.State.Loading, null);
                presenter.loadCollectList(pageIndex, PAGE_SIZE);  //执行网络请求
            } else {//如果网络不可用
                // Without a network only a toast appears and the footer keeps its retry state.
                ToastUtil.showToast(R.string.net_error_check_net, 3000);
            }

        }
    };


}
