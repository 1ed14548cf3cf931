/*
 * Shows the comment notices addressed to the current user as one concrete page of the shared paged
 * notice list. The base class drives loading and paging. This class supplies the adapter, the
 * "COMMENT" request type, the empty-state image and text, and the read-marking call, and it feeds
 * each page of results into its adapter. Tapping an avatar opens that user's profile, and tapping
 * the comment text follows the notice's resource URI to its target page; both taps can write an
 * action log entry.
 */
package com.galderen.movie.notice.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.FriendsInfoActivity;
import com.galderen.movie.notice.adapter.MessageCommandMeAdapter;
import com.galderen.movie.notice.bean.SystemNoticeListBean;
import com.galderen.movie.router.manager.PumpkinHandleServiceManager;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.notice.control.NoticeManager;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.Map;

/**
 * 评论消息
 */
public class MessageCommentMeActivity extends MessageSecondaryActivity {

    /**
     * Created in instanceAdapter, which the base calls in initData before the first request, so
     * setNewData, addData and getDataCount can rely on it being set.
     */
    private MessageCommandMeAdapter commandMeAdapter;

    @Override
    public void initView() {
        super.initView();

        setTitle(getResources().getString(R.string.command_me));
        setTitleBackgroundColor(R.color.white);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void instanceAdapter() {
        commandMeAdapter = new MessageCommandMeAdapter(R.layout.item_message_comment_me);
        recyclerView.setAdapter(commandMeAdapter);

        // Child clicks are told apart by view id, and position indexes the adapter's current data
        // list.
        commandMeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_user_header:
                        SystemNoticeListBean.ContentBean.NotifyEventBean notifyEvent = commandMeAdapter.getData()
                                .get(position)
                                .getNotifyEvent();

                        // A notice without an event or an acting user is ignored, so getUser_id
                        // below is never reached through a null.
                        if (notifyEvent == null || notifyEvent.getActionUser() == null) {
                            return;
                        }

                        int userId = commandMeAdapter.getData().get(position).getNotifyEvent().getActionUser().getUser_id();
                        startActivity(new Intent(MessageCommentMeActivity.this, FriendsInfoActivity.class).putExtra(
                                "COMMENT_USER_ID", userId));
                        // For example, user 42 is logged as "PL1|42".
                        VCLogGlobal.getInstance().setActionLog("PL1|" + userId);
                        break;
                    case R.id.tv_command_mine:
                        // The jump needs a connection; offline, only a 2000 ms toast is shown and
                        // nothing is logged.
                        if (NetworkUtil.isConnectNetwork(MessageCommentMeActivity.this)) {
                            SystemNoticeListBean.ContentBean.NotifyEventBean commentEvent = commandMeAdapter.getData()
                                    .get(position)
                                    .getNotifyEvent();
                            if (commentEvent == null) {
                                return;
                            }
                            String resourceUri = commentEvent.getResourceUri();
                            new PumpkinHandleServiceManager().jumpPage(MessageCommentMeActivity.this, resourceUri);
                            // The same URI is parsed again only for logging its "id" value as
                            // "PL2|" plus the id; if params is null the jump has already happened
                            // but no log is written.
                            Map<String, String> params = new PumpkinHandleServiceManager().getParser()
                                    .getProtocolParams(resourceUri);
                            if (null != params) {
                                String commentId = params.get("id");
                                VCLogGlobal.getInstance().setActionLog("PL2|" + commentId);
                            }
                        } else {
                            ToastUtil.showToast(R.string.net_error_check_net, 2000);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void setNewData(SystemNoticeListBean result) {
        // Replaces the whole list; the base calls this only for a non-empty first page.
        commandMeAdapter.setNewData(result.getContent());
    }

    @Override
    protected void addData(SystemNoticeListBean result) {
        // Appends to the list; the base calls this only for a non-empty page after the first.
        commandMeAdapter.addData(result.getContent());
    }

    @Override
    protected int getDataCount() {
        // The base reads this after a network error: 0 shows the full retry view, anything else
        // only a toast.
        return commandMeAdapter.getData().size();
    }

    @Override
    protected void messageIsReadied() {
        // Run after each first-page response, marking comment notices as read for the current user
        // id passed as a string.
        NoticeManager.getInstance().setCommentMeMessageIsRead(String.valueOf(UserInfoGlobal.getInstance().getUserId()));
    }

    @Override
    protected int getEmptyViewRes() {
        return R.drawable.img_default_comment_me;
    }

    @Override
    protected int getEmptyViewTip() {
        return R.string.no_comment_me_msg_text;
    }

    @Override
    protected String getParamsType() {
        // Sent with every summary request to pick which kind of notice the server lists.
        return "COMMENT";
    }
}
