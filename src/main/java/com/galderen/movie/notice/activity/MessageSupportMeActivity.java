/*
 * Shows the current user's list of like notices by overriding the hooks of
 * MessageSecondaryActivity. instanceAdapter builds the adapter into the inherited recycler view
 * and wires the row taps. setNewData and addData replace or extend the rows from a fetched
 * SystemNoticeListBean, and getParamsType names the list as PRAISE. The screen also registers
 * itself as a SupportMeObserver in initView and unregisters in onDestroy, so those two calls must
 * stay paired.
 */
package com.galderen.movie.notice.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.FriendsInfoActivity;
import com.galderen.movie.notice.adapter.MessageSupportMeAdapter;
import com.galderen.movie.notice.bean.SystemNoticeListBean;
import com.galderen.movie.router.manager.PumpkinHandleServiceManager;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.notice.bean.NoticeBean;
import com.galderen.vcinemalibrary.notice.control.NoticeManager;
import com.galderen.vcinemalibrary.notice.observed.SupportMeObserved;
import com.galderen.vcinemalibrary.notice.observer.SupportMeObserver;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.Map;

/**
 * 点赞我的
 */
public class MessageSupportMeActivity extends MessageSecondaryActivity implements SupportMeObserver {

    /**
     * Created in instanceAdapter. setNewData, addData and getDataCount all read it, so
     * instanceAdapter must have run before any of them.
     */
    private MessageSupportMeAdapter supportMeAdapter;

    @Override
    public void initView() {
        super.initView();
        // Registers this screen with SupportMeObserved so receiveSupportMe is called for new like
        // notices until onDestroy. This happens after the base view setup.
        SupportMeObserved.getInstance().add(this);
        setTitle(getResources().getString(R.string.support_me));
        setTitleBackgroundColor(R.color.white);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void instanceAdapter() {
        //点赞我的
        supportMeAdapter = new MessageSupportMeAdapter(R.layout.item_message_support_me);
        recyclerView.setAdapter(supportMeAdapter);
        // Child clicks arrive only for the two ids that MessageSupportMeAdapter registers: the
        // avatar and the tv_command text.
        supportMeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                // An avatar tap opens the liker's profile. A row with no notify event, or with an
                // event but no action user, does nothing.
                if (i == R.id.img_user_header) {
                    SystemNoticeListBean.ContentBean.NotifyEventBean notifyEvent = supportMeAdapter.getData().get(position).getNotifyEvent();
                    if (notifyEvent != null) {
                        if (notifyEvent.getActionUser() != null) {
                            int userId = supportMeAdapter.getData().get(position).getNotifyEvent().getActionUser().getUser_id();
                            // The liker's id goes to FriendsInfoActivity under the COMMENT_USER_ID
                            // key.
                            startActivity(new Intent(MessageSupportMeActivity.this, FriendsInfoActivity.class).putExtra("COMMENT_USER_ID", userId));
                            // The action log is tagged with the same id, so user 42 logs DZ1|42.
                            VCLogGlobal.getInstance().setActionLog("DZ1|" + userId);
                        }
                    }
                } else if (i == R.id.tv_command) {
                    // The content tap needs a connection. Offline it shows the network-error toast
                    // and does not navigate or log.
                    if (NetworkUtil.isConnectNetwork(MessageSupportMeActivity.this)) {
                        SystemNoticeListBean.ContentBean.NotifyEventBean notifyEvent = supportMeAdapter.getData().get(position).getNotifyEvent();
                        if (notifyEvent == null) {
                            return;
                        }
                        String actionUri = notifyEvent.getResourceUri();
                        // One resource URI drives both the page jump and the log. Its protocol
                        // parameters are parsed again to pull out "id", so a URI whose parameters
                        // lack that key logs DZ2|null.
                        new PumpkinHandleServiceManager().jumpPage(MessageSupportMeActivity.this, actionUri);
                        Map<String, String> paramsMap = new PumpkinHandleServiceManager().getParser().getProtocolParams(actionUri);
                        if (paramsMap != null) {
                            String id = paramsMap.get("id");
                            VCLogGlobal.getInstance().setActionLog("DZ2|" + id);
                        }
                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                }
            }
        });
    }

    @Override
    protected void setNewData(SystemNoticeListBean systemNoticeListBean) {
        // setNewData replaces every row with the fetched content, while addData below appends it
        // after the rows already shown.
        supportMeAdapter.setNewData(systemNoticeListBean.getContent());
    }

    @Override
    protected void addData(SystemNoticeListBean systemNoticeListBean) {
        supportMeAdapter.addData(systemNoticeListBean.getContent());
    }

    @Override
    protected int getDataCount() {
        // Counts all rows the adapter holds, including those appended by addData.
        return supportMeAdapter.getData().size();
    }

    @Override
    protected void messageIsReadied() {
        // Marks like notices as read for the current user, passing the numeric user id as a
        // string.
        NoticeManager.getInstance().setSupportMeMessageIsRead(String.valueOf(UserInfoGlobal.getInstance().getUserId()));
    }

    @Override
    protected int getEmptyViewRes() {
        return R.drawable.img_default_support_me;
    }

    @Override
    protected int getEmptyViewTip() {
        return R.string.no_support_me_msg_text;
    }

    @Override
    protected String getParamsType() {
        // Identifies this screen's notices to the base class as the PRAISE type.
        return "PRAISE";
    }

    /**
     * 收到点赞我的消息提醒
     */
    @Override
    public void receiveSupportMe(NoticeBean noticeBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer added in initView, so the SupportMeObserved singleton no longer
        // holds this activity once it is destroyed.
        SupportMeObserved.getInstance().remove(this);
    }

}
