/*
 * Shows the system notice list through the same MessageSecondaryActivity hooks as the other notice
 * screens. It uses a multi-type adapter and leaves transparent 10 dp gaps between rows. A tap on a
 * row's image opens its first action image in an AlertImageView, and a tap on its action text
 * jumps to the resource URI. Every child tap then logs an action code chosen from the notice's
 * resource type. Rows arrive as SYSTEM notices through setNewData and addData.
 */
package com.galderen.movie.notice.activity;

import androidx.core.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.galderen.movie.R;
import com.galderen.movie.notice.adapter.MessageSystemMsgAdapter;
import com.galderen.movie.notice.bean.SystemNoticeListBean;
import com.galderen.movie.router.manager.PumpkinHandleServiceManager;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.AlertImageView;
import com.galderen.movie.view.dividerliner.RecyclerViewItemDecoration;
import com.galderen.vcinemalibrary.notice.bean.NoticeType;
import com.galderen.vcinemalibrary.notice.control.NoticeManager;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
public class MessageSystemMsgActivity extends MessageSecondaryActivity {

    private MessageSystemMsgAdapter systemMsgAdapter;
    /**
     * An empty list the adapter is built with; rows later come in through the adapter's setNewData
     * and addData.
     */
    private List<SystemNoticeListBean.ContentBean> contentList = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.system_msg));
        setTitleBackgroundColor(R.color.white);
    }

    @Override
    protected RecyclerViewItemDecoration getRecyclerViewItemDecoration() {
        // The divider is 10 dp converted to pixels for this screen's density and drawn
        // transparent, so only the gap shows.
        return new RecyclerViewItemDecoration(AppUtil.dp2px(this, 10.0F), ContextCompat.getColor(this, R.color.transparent));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void instanceAdapter() {
        systemMsgAdapter = new MessageSystemMsgAdapter(contentList);
        recyclerView.setAdapter(systemMsgAdapter);
        systemMsgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (i == R.id.img_content) {
                    // The popup uses actionImages, while MessageSystemMsgAdapter draws the row
                    // from resourceImages. Both are requested at 504×284, and nothing opens when
                    // the list is null or empty.
                    List<String> actionImage = systemMsgAdapter.getData().get(position).getNotifyEvent().getActionImages();
                    if (actionImage != null) {
                        if (actionImage.size() > 0) {
                            new AlertImageView(MessageSystemMsgActivity.this).show(GlideUtils.getHandleWHUrl(actionImage.get(0), 504, 284));
                        }
                    }

                } else if (i == R.id.tv_action) {
                    String actionUri = systemMsgAdapter.getData().get(position).getNotifyEvent().getResourceUri();
                    // The action text opens whatever page the notice's resource URI routes to.
                    new PumpkinHandleServiceManager().jumpPage(MessageSystemMsgActivity.this, actionUri);
                }
                // This runs after either branch, so an image tap and an action tap each log one
                // code.
                String type = systemMsgAdapter.getData().get(position).getNotifyEvent().getResourceType();
                if (type != null) {
                    // A type matching none of the listed NoticeType names keeps this default, the
                    // same code as ACTIVITY. A null type logs nothing at all.
                    String vcAction = "XT1";
                    if (type.equals(NoticeType.ACTIVITY.name())) {
                        vcAction = "XT1";
                    } else if (type.equals(NoticeType.MOVIE.name())) {
                        vcAction = "XT2";
                    } else if (type.equals(NoticeType.SUBJECT_SPECIAL.name())) {
                        vcAction = "XT3";
                    } else if (type.equals(NoticeType.SUBJECT_SERIES.name())) {
                        vcAction = "XT4";
                    } else if (type.equals(NoticeType.MOVIE_SERIES.name())) {
                        vcAction = "XT5";
                    }
                    VCLogGlobal.getInstance().setActionLog(vcAction);
                }
            }
        });
    }

    @Override
    protected void setNewData(SystemNoticeListBean systemNoticeListBean) {
        systemMsgAdapter.setNewData(systemNoticeListBean.getContent());
    }

    @Override
    protected void addData(SystemNoticeListBean systemNoticeListBean) {
        systemMsgAdapter.addData(systemNoticeListBean.getContent());
    }

    @Override
    protected int getDataCount() {
        return systemMsgAdapter.getData().size();
    }

    @Override
    protected void messageIsReadied() {
        // Marks system notices as read for the current user, keyed by the user id as a string.
        NoticeManager.getInstance().setSystemMessageIsRead(String.valueOf(UserInfoGlobal.getInstance().getUserId()));
    }

    @Override
    protected int getEmptyViewRes() {
        return R.drawable.img_default_system_msg;
    }

    @Override
    protected int getEmptyViewTip() {
        return R.string.no_system_msg_text;
    }

    @Override
    protected String getParamsType() {
        // Identifies this screen's notices to the base class as the SYSTEM type.
        return "SYSTEM";
    }

}
