package com.galderen.movie.notice.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galderen.movie.R;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.notice.adapter.RecentlyChatListAdapter;
import com.galderen.movie.notice.bean.RecentlyChatListBean;
import com.galderen.movie.notice.bean.SystemUnreadNoticeBean;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.SwipeMenuView;
import com.galderen.movie.view.Tip48whView;
import com.galderen.movie.view.dividerliner.RecyclerItemVerticalDecoration;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.notice.bean.DeleteRecentlyChatBean;
import com.galderen.vcinemalibrary.notice.bean.NoticeBean;
import com.galderen.vcinemalibrary.notice.control.PumpkinRouterProtocolParser;
import com.galderen.vcinemalibrary.notice.observed.CommandMeObserved;
import com.galderen.vcinemalibrary.notice.observed.ConnectCustomServiceObserved;
import com.galderen.vcinemalibrary.notice.observed.RecentlyChatObserved;
import com.galderen.vcinemalibrary.notice.observed.SupportMeObserved;
import com.galderen.vcinemalibrary.notice.observed.SystemMsgObserved;
import com.galderen.vcinemalibrary.notice.observer.CommandMeObserver;
import com.galderen.vcinemalibrary.notice.observer.ConnectCustomServiceObserver;
import com.galderen.vcinemalibrary.notice.observer.RecentlyChatObserver;
import com.galderen.vcinemalibrary.notice.observer.SupportMeObserver;
import com.galderen.vcinemalibrary.notice.observer.SystemMsgObserver;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * Message hub screen: four category rows with unread badges above a paged list of recent chats. It
 * is registered with five notice channels from initData until onDestroy. A push whose parsed code
 * matches its channel reloads either the badge counts or the chat list.
 */
public class MessageActivity extends BaseMessageRecyclerViewTitleActivity
        implements CommandMeObserver, ConnectCustomServiceObserver, RecentlyChatObserver, SupportMeObserver,
                   SystemMsgObserver {

    private final static String TAG = "MessageActivity";

    private LinearLayout layoutSupportMe;
    private LinearLayout layoutCommandMe;
    private LinearLayout layoutSystemMsg;
    private LinearLayout layoutConnectCustomService;

    private Tip48whView supportMeTip;
    private Tip48whView commandMeTip;
    private Tip48whView systemMsgTip;
    private Tip48whView connectCustomServiceTip;

    private RecentlyChatListAdapter recentlyChatAdapter;

    /**
     * One listener serves all four category rows and picks the action by view id, so a row reacts
     * only if its layout id matches one of these cases. Every click also writes an action log
     * entry.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_support_me:
                    startActivity(new Intent(MessageActivity.this, MessageSupportMeActivity.class));
                    VCLogGlobal.getInstance().setActionLog("TZ1");
                    break;

                case R.id.layout_command_me:
                    startActivity(new Intent(MessageActivity.this, MessageCommentMeActivity.class));
                    VCLogGlobal.getInstance().setActionLog("TZ2");
                    break;

                case R.id.layout_system_msg:
                    startActivity(new Intent(MessageActivity.this, MessageSystemMsgActivity.class));
                    VCLogGlobal.getInstance().setActionLog("TZ3");
                    break;

                case R.id.layout_connect_custom_service:
                    aboutMe();
                    VCLogGlobal.getInstance().setActionLog("TZ4");
                    break;
            }
        }
    };

    /**
     * 重试点击
     */
    @Override
    protected void retry() {
        // Retry reloads the same pair that onResume loads: the badge counts and the first page of
        // chats.
        super.retry();
        loadUnreadSummary();
        refreshFirstPage();
    }

    @Override
    protected boolean isNeedRetryLoading() {
        return true;
    }

    @Override
    protected boolean openAboutMe() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        super.initView();

        //标题
        setTitle(getResources().getString(R.string.message));
        setTitleBackgroundColor(R.color.white);

        layoutSupportMe = findViewById(R.id.layout_support_me);
        layoutCommandMe = findViewById(R.id.layout_command_me);
        layoutSystemMsg = findViewById(R.id.layout_system_msg);
        layoutConnectCustomService = findViewById(R.id.layout_connect_custom_service);

        // All four rows include the same sub-layout, so each tip view is looked up inside its own
        // row. A lookup on the activity would only return the first match.
        supportMeTip = layoutSupportMe.findViewById(R.id.tip48wh_view);
        commandMeTip = layoutCommandMe.findViewById(R.id.tip48wh_view);
        systemMsgTip = layoutSystemMsg.findViewById(R.id.tip48wh_view);
        connectCustomServiceTip = layoutConnectCustomService.findViewById(R.id.tip48wh_view);

        supportMeTip.setType(0);
        commandMeTip.setType(0);
        systemMsgTip.setType(0);
        connectCustomServiceTip.setType(0);

        supportMeTip.getCircleImageView().setImageResource(R.drawable.img_support_me);
        commandMeTip.getCircleImageView().setImageResource(R.drawable.img_command_me);
        systemMsgTip.getCircleImageView().setImageResource(R.drawable.img_system_msg);
        connectCustomServiceTip.getCircleImageView().setImageResource(R.drawable.img_connect_custom_service);

        ((TextView) layoutSupportMe.findViewById(R.id.textView)).setText(getResources().getString(R.string.support_me));
        ((TextView) layoutCommandMe.findViewById(R.id.textView)).setText(getResources().getString(R.string.command_me));
        ((TextView) layoutSystemMsg.findViewById(R.id.textView)).setText(getResources().getString(R.string.system_msg));
        ((TextView) layoutConnectCustomService.findViewById(R.id.textView)).setText(getResources()
                .getString(R.string.connect_custom_service));

        layoutSupportMe.setOnClickListener(clickListener);
        layoutCommandMe.setOnClickListener(clickListener);
        layoutSystemMsg.setOnClickListener(clickListener);
        layoutConnectCustomService.setOnClickListener(clickListener);

        RecyclerItemVerticalDecoration itemDecoration = new RecyclerItemVerticalDecoration(this, 1,
                ContextCompat.getColor(this, R.color.color_dddddd));
        recyclerView.addItemDecoration(itemDecoration);

        //下拉刷新
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNoticeList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down resets paging to 1. Load-more keeps the current page, which the
                // success handler has already advanced.
                page = 1;
                loadNoticeList();
            }
        });
    }

    @Override
    public void initData() {
        // Each add here has a matching remove in onDestroy; keep the two lists in step.
        SupportMeObserved.getInstance().add(this);
        CommandMeObserved.getInstance().add(this);
        SystemMsgObserved.getInstance().add(this);
        ConnectCustomServiceObserved.getInstance().add(this);
        RecentlyChatObserved.getInstance().add(this);

        recentlyChatAdapter = new RecentlyChatListAdapter(R.layout.item_message_recently_chat);
        recyclerView.setAdapter(recentlyChatAdapter);

        recentlyChatAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout_parent:
                        // Close an open swipe menu before leaving. The view is null when the row
                        // is not on screen, hence the check.
                        SwipeMenuView swipeMenuView = (SwipeMenuView) recentlyChatAdapter.getViewByPosition(position,
                                R.id.swipe_menu_view);
                        if (null != swipeMenuView) {
                            swipeMenuView.quickClose();
                        }

                        Bundle bundle = new Bundle();
                        // The contact goes as a Serializable inside a bundle extra, so the
                        // receiving screen must read it with both keys as written.
                        bundle.putSerializable("MESSAGE_CHAT_USER", recentlyChatAdapter.getData().get(position).getContactUser());
                        startActivity(new Intent(MessageActivity.this, ChatActivity.class)
                                .putExtra("MESSAGE_CHAT_USER_BUNDLE", bundle));
                        VCLogGlobal.getInstance().setActionLog("TZ5");
                        break;
                    case R.id.tv_delete:
                        deleteRecentlyChat(position);
                        VCLogGlobal.getInstance().setActionLog("TZ6");
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Badge counts and chats reload on every resume, so coming back from a category or chat
        // screen shows fresh data. Both requests start before super.onResume.
        loadUnreadSummary();
        refreshFirstPage();
        super.onResume();
    }

    private void loadNoticeList() {
        // Pages hold 30 items. The inherited page counter moves forward only in the success
        // handler.
        RequestManager.get_notice_list(UserInfoGlobal.getInstance().getUserId(), page, 30, new ObserverCallback(this) {
            @Override
            public void onSuccess(BaseEntity entity) {
                handleRecentlyChatList((RecentlyChatListBean) entity);
            }

            public void handleRecentlyChatList(RecentlyChatListBean bean) {
                dismissProgressDialog();

                // Page 1 replaces the list and turns load-more back on. A null or empty first page
                // leaves the current list and state view as they were.
                if (page == 1) {
                    if (null != bean && null != bean.getContent() && bean.getContent().size() > 0) {
                        stateView.showContent();
                        recentlyChatAdapter.setNewData(bean.getContent());
                    }

                    refresh_layout.setNoMoreData(false);
                    refresh_layout.finishRefresh();
                } else {
                    if (null != bean && null != bean.getContent() && bean.getContent().size() > 0) {
                        recentlyChatAdapter.addData(bean.getContent());
                    } else {
                        // A later page with no items marks the end, so load-more stops asking
                        // until a refresh.
                        refresh_layout.setNoMoreData(true);
                    }

                    refresh_layout.finishLoadMore();
                }

                // Advances after every success, including an empty later page.
                page++;
            }

            @Override
            public void onFailed(String msg) {
                dismissProgressDialog();
                // On failure both spinners stop and page is unchanged, so the next attempt asks
                // for the same page.
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
            }

            @Override
            public void onNetError(String msg) {
                super.onNetError(msg);
                // With nothing listed the whole view switches to retry. With items on screen they
                // stay and only a toast appears.
                if (recentlyChatAdapter.getData().size() == 0) {
                    stateView.showRetry();
                } else {
                    ToastUtil.showToast(R.string.text_no_network, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void loadUnreadSummary() {
        RequestManager.get_notify_summary(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                handleSummary((SystemUnreadNoticeBean) entity);
            }

            public void handleSummary(SystemUnreadNoticeBean result) {
                // Only the four known types update a badge; any other type is ignored. A type
                // missing from the response leaves its badge unchanged.
                if (null == result.getContent()) {
                    return;
                }

                int size = result.getContent().size();
                for (int i = 0; i < size; ++i) {
                    String notifyType = result.getContent().get(i).getNotifyType();
                    int unreadNum = result.getContent().get(i).getUnreadNum();
                    switch (notifyType) {
                        case "PRAISE":
                            supportMeTip.setTipNum(unreadNum);
                            break;
                        case "COMMENT":
                            commandMeTip.setTipNum(unreadNum);
                            break;
                        case "SYSTEM":
                            systemMsgTip.setTipNum(unreadNum);
                            break;
                        case "CUSTOM":
                            connectCustomServiceTip.setTipNum(unreadNum);
                            break;
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    private void deleteRecentlyChat(final int position) {
        int contactId = recentlyChatAdapter.getData().get(position).getContactUser().getUser_id();
        // The row is removed only after the server confirms. On failure it stays and a toast is
        // shown.
        RequestManager.delete_contact_user(UserInfoGlobal.getInstance().getUserId(), contactId, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                handleDeleteResult((DeleteRecentlyChatBean) entity);
            }

            public void handleDeleteResult(DeleteRecentlyChatBean result) {
                recentlyChatAdapter.remove(position);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.showToast("\u5220\u9664\u5931\u8d25", 2000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SupportMeObserved.getInstance().remove(this);
        CommandMeObserved.getInstance().remove(this);
        SystemMsgObserved.getInstance().remove(this);
        ConnectCustomServiceObserved.getInstance().remove(this);
        RecentlyChatObserved.getInstance().remove(this);
    }

    /**
     * Restarts paging from the first page. Used by resume, retry and chat pushes.
     */
    private void refreshFirstPage() {
        page = 1;
        loadNoticeList();
    }

    /************
     * 通知消息回调*
     *************/

    @Override
    public void receiveCommandMe(NoticeBean bean) {
        // All five callbacks follow this pattern: parse msg_code and act only on this channel's
        // own code, ignoring a null result. Four of them reload the badge counts; the recent-chat
        // callback reloads the first page of chats instead.
        String msg_code = bean.getMsg_code();
        String code = new PumpkinRouterProtocolParser().parseProtocolString(msg_code);
        if (null != code && code.equals("30002")) {
            loadUnreadSummary();
        }
    }

    @Override
    public void receiveConnectCustomService(NoticeBean bean) {
        String msg_code = bean.getMsg_code();
        String code = new PumpkinRouterProtocolParser().parseProtocolString(msg_code);
        if (null != code && code.equals("30005")) {
            loadUnreadSummary();
        }
    }

    @Override
    public void receiveSupportMe(NoticeBean bean) {
        String msg_code = bean.getMsg_code();
        String code = new PumpkinRouterProtocolParser().parseProtocolString(msg_code);
        if (null != code && code.equals("30003")) {
            loadUnreadSummary();
        }
    }

    @Override
    public void receiveSystemMsg(NoticeBean bean) {
        String msg_code = bean.getMsg_code();

        String code = new PumpkinRouterProtocolParser().parseProtocolString(msg_code);
        if (null != code && code.equals("30001")) {
            loadUnreadSummary();
        }
    }

    @Override
    public void receiveRecentlyChat(NoticeBean bean) {
        PkLog.d("Notice", "MessageActivity receiveRecentlyChat");
        String msg_code = bean.getMsg_code();
        String code = new PumpkinRouterProtocolParser().parseProtocolString(msg_code);
        if (null != code && code.equals("30004")) {
            refreshFirstPage();
        }
    }
}
