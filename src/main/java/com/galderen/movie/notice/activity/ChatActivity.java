/*
 * Shows a one-to-one chat with the user passed in through the intent bundle, listing messages from
 * the server and sending new text messages. Each time the screen resumes it fetches the block
 * status (canChatBean) first, and that reply, or its failure, reloads the first page of messages,
 * so both the right-button menu and the blocked notice row follow the latest status. Pulling down
 * fetches the next page of older messages and puts them at the top, and the shared page counter
 * goes up after every page that loads. A sent message shows up at once as a local row that is
 * later marked sent or failed. Push notices about this contact make the list reload from page 1.
 */
package com.galderen.movie.notice.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.FriendsInfoActivity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.notice.adapter.ChatMessageListAdapter;
import com.galderen.movie.notice.control.ChatMessageController;
import com.galderen.movie.notice.widget.ChatInputBox;
import com.galderen.movie.notice.widget.CheckSoftInputLayout;
import com.galderen.movie.user.bean.AddBlackListBean;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.AddBlackListPopupWindow;
import com.galderen.movie.view.dividerliner.RecyclerViewItemDecoration;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.notice.bean.CanChatBean;
import com.galderen.vcinemalibrary.notice.bean.ChatMessage;
import com.galderen.vcinemalibrary.notice.bean.ChatMessageListBean;
import com.galderen.vcinemalibrary.notice.bean.ChatMessageSendBody;
import com.galderen.vcinemalibrary.notice.bean.ChatUser;
import com.galderen.vcinemalibrary.notice.bean.NoticeBean;
import com.galderen.vcinemalibrary.notice.bean.SendMessageResult;
import com.galderen.vcinemalibrary.notice.control.NoticeManager;
import com.galderen.vcinemalibrary.notice.observed.NoticeObserved;
import com.galderen.vcinemalibrary.notice.observer.NoticeObserver;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SoftInputUtil;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.List;

/**这个页面是聊天的界面
 */
public class ChatActivity extends BaseMessageRecyclerViewTitleActivity implements NoticeObserver {
    /**
     * Tag used for the debug log of the send result code.
     */
    private final static String TAG="ChatActivity";

    private CheckSoftInputLayout softInputLayout;
    private ChatInputBox chatInputBox;

    private ChatMessageListAdapter messageAdapter;
    /**
     * Starting backing list given to the adapter; after setNewData, read rows through
     * messageAdapter.getData() instead of this field.
     */
    private List<ChatMessage> messages=new ArrayList<>();

    /**
     * Contact read from the intent in initView; it stays null if the bundle or user is missing,
     * and loadSendStatus then sends the screen to loadMessageList, which closes it.
     */
    private ChatUser chatUser;

    /** 黑名单相关的 */
    private CanChatBean canChatBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        if(!NetworkUtil.isConnectNetwork(this)){
            ToastUtil.showToast(R.string.net_error_check_net,2000);
            return;
        }
        if(canChatBean==null||canChatBean.content==null){
            return;
        }
        String code=canChatBean.content.code;
        if(code==null){
            return;
        }
        VCLogGlobal.getInstance().setActionLog("LT2");
        final int choice;
        // Code "1101" means the contact is already on the list, so the menu offers removal; any
        // other code, including "0000" or "1102", offers adding.
        if(code.equals("1101")){
           //已在黑名单
            choice=R.string.remove_black_list;
        }else{
           //未在黑名单
            choice=R.string.add_black_list;
        }
        AddBlackListPopupWindow.choiceItem(this, 0, choice,
                R.string.cancel, new AddBlackListPopupWindow.OnItemClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // The label id picked above also chooses the request: flag "1" for the add
                        // label and "2" for the remove label.
                        switch (choice){
                            case R.string.add_black_list:
                              updateBlackList("1");
                              VCLogGlobal.getInstance().setActionLog("LT3");
                              break;
                            case R.string.remove_black_list:
                              updateBlackList("2");
                              VCLogGlobal.getInstance().setActionLog("LT5");
                              break;
                        }

                    }

                    @Override
                    public void onCancleClick() {
                        VCLogGlobal.getInstance().setActionLog("LT4");
                    }
                });

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        super.initView();
        Bundle bundle=getIntent().getBundleExtra("MESSAGE_CHAT_USER_BUNDLE");
        if(bundle==null){
            return;
        }
        chatUser= (ChatUser) bundle.get("MESSAGE_CHAT_USER");
        if(chatUser==null){
            return;
        }
        setTitle(String.valueOf(chatUser.getUser_nickname()));
        setRightRes(R.drawable.img_white_more_chat);
        setTitleBackgroundColor(R.color.white);

        softInputLayout= (CheckSoftInputLayout) findViewById(R.id.layout_out);
        softInputLayout.setOnResizeListener(new CheckSoftInputLayout.OnResizeListener() {
            @Override
            public void onResize(int w, int h, int oldw, int oldh) {

            }

            @Override
            public void softInputStatusChanged(boolean isShow) {
                // 保持聊天界面的滚动
                if(messageAdapter.getData().size()>2){
                    recyclerView.scrollToPosition(messageAdapter.getData().size()-1);
                }

            }
        });

        // Only pull-down refresh is used here; it loads the next, older page rather than reloading
        // page 1.
        refresh_layout.setEnableLoadMore(false);
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 下刷加载数据
               loadMessageList();
            }
        });

        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(
                AppUtil.dp2px(this,12),ContextCompat.getColor(this,R.color.transparent)));

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard on a touch-down outside the focused input; returning false
                // still lets the list scroll on the same touch.
                if (softInputLayout.isShowingSoft()) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (SoftInputUtil.isShouldHideInput(getCurrentFocus(), event)) {
                            SoftInputUtil.hideSoftInput(ChatActivity.this, v.getWindowToken());
                        }
                    }
                }
                return false;
            }
        });

        chatInputBox= (ChatInputBox) findViewById(R.id.chat_input_box);
        chatInputBox.setOnSendBtnClickListener(new ChatInputBox.OnSendBtnClickListener() {
            @Override
            public void onSendBtnClick(String content) {
                // Checks run in order: network, then block status, then empty content; none of
                // them adds a local row.
                if(!NetworkUtil.isConnectNetwork(ChatActivity.this)){
                    ToastUtil.showToast(R.string.net_error_check_net,2000);
                    return;
                }
                    if(canChatBean!=null&&canChatBean.content!=null){
                        String code=canChatBean.content.code;
                        if(code!=null){
                            // "1102" and "1101" each stop the send with their own toast; with a
                            // null status or code the send goes ahead and the server decides.
                            if(code.equals("1102")){
                                ToastUtil.showToast(R.string.you_can_not_send_message_because_black_listed,2000);
                                return;
                            }
                            if(code.equals("1101")){
                                ToastUtil.showToast(R.string.you_can_not_send_message_because_black_list,2000);
                                return;
                            }
                        }
                    }
                // Only spaces are stripped for the emptiness check, so "   " is refused, while
                // text made only of tabs or line breaks is still sent.
                if(content.replaceAll(" ","").length()!=0){
                    final ChatMessageSendBody chatMessageSendBody=new ChatMessageSendBody();
                    chatMessageSendBody.setResource_type("TEXT");
                    chatMessageSendBody.setResource_content(content);
                    // Appends the outgoing row at the end before the request; with 5 rows it goes
                    // to index 5, and the list scrolls there.
                    final ChatMessage message = ChatMessageController.getInstance().createSender().createLocalMessage(content, chatUser);
                    message.setItemType(ChatMessage.CHAT_ROW_TYPE_TO_TEXT);
                    messageAdapter.addData(messageAdapter.getData().size(), message);
                    final int position=messageAdapter.getData().size()-1;
                    final ChatMessage localMessage=message;
                    recyclerView.scrollToPosition(position);
                    // The index passed here is where the local copy sat when it was added. The
                    // result callbacks find that message by its current index in the list, so a
                    // first-page reload or older pages added at index 0 do not mislead them.
                    ChatMessageController.getInstance().createSender().sendMessage(UserInfoGlobal.getInstance().getUserId(), chatUser.getUser_id(), "TEXT", new Gson().toJson(chatMessageSendBody),position, new ChatMessageController.Sender.OnSendMessageResultListener() {
                        @SuppressLint("StringFormatInvalid")
                        @Override
                        public void success(SendMessageResult result) {
                            // A null content gives code "", which matches no case, so the list
                            // only scrolls to the bottom; a null code from content skips
                            // everything.
                            String code=result.getContent()==null?"":result.getContent().getCode();
                            PkLog.d(TAG,"code = "+code);
                            if(code!=null){
                                switch (code){
                                    case "0000":
                                        //发送成功，消息状态改为已发送
                                        if(result.getContent().getContent()!=null){
                                            // indexOf returns -1 if a reload has replaced the list
                                            // since sending; get(-1) then throws, the catch skips
                                            // the update, and nothing is marked.
                                            int positionLocal=messageAdapter.getData().indexOf(localMessage);
                                            try{
                                                messageAdapter.getData().get(positionLocal).setSend(true);
                                                messageAdapter.notifyItemChanged(positionLocal);
                                            }catch (IndexOutOfBoundsException exception){}
                                        }
                                        break;
                                    case "1101":
                                        // The server refused because of the block status: the
                                        // local row is marked failed and a notice row with no user
                                        // is added at the bottom.
                                        if(result.getContent().getContent()!=null){
                                            int positionLocal=messageAdapter.getData().indexOf(localMessage);
                                            try{
                                                messageAdapter.getData().get(positionLocal).setIs_fail(true);
                                                messageAdapter.notifyItemChanged(positionLocal);
                                            }catch (IndexOutOfBoundsException exception){}
                                        }
                                        ChatMessage message = ChatMessageController.getInstance().createSender().createLocalMessage(getResources().getString(R.string.you_can_not_send_message_because_black_list), null);
                                        messageAdapter.addData(message);
                                        break;
                                    case "1102":
                                        if(result.getContent().getContent()!=null){
                                            int positionLocal=messageAdapter.getData().indexOf(localMessage);
                                            try{
                                                messageAdapter.getData().get(positionLocal).setIs_fail(true);
                                                messageAdapter.notifyItemChanged(positionLocal);
                                            }catch (IndexOutOfBoundsException exception){}
                                        }
                                        ChatMessage message2 = ChatMessageController.getInstance().createSender().createLocalMessage(getResources().getString(R.string.you_can_not_send_message_because_black_listed), null);
                                        messageAdapter.addData(message2);
                                        break;
                                }
                                //刷列表到最底部
                                recyclerView.scrollToPosition(messageAdapter.getData().size()-1);
                            }
                        }

                        @Override
                        public void fail(String message) {
                            // String.valueOf keeps a null reason from crashing the toast and shows
                            // the text "null" instead.
                            ToastUtil.showToast(String.valueOf(message),2000);
                            //发送失败的状态
                            int failPosition=messageAdapter.getData().indexOf(localMessage);
                            try{
                                messageAdapter.getData().get(failPosition).setIs_fail(true);
                                messageAdapter.notifyItemChanged(failPosition);
                            }catch (IndexOutOfBoundsException exception){}
                        }
                    });

                }else{
                    ToastUtil.showToast(R.string.message_content_can_not_null,2000);
                }
            }
        });

    }

    @Override
    public void initData() {
        NoticeObserved.getInstance().add(this);
        messageAdapter=new ChatMessageListAdapter(messages);
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.img_user_header){
                    try{
                        // Any error here, such as a missing send user on a notice row, is caught
                        // and the tap is ignored.
                        int userId=messageAdapter.getData().get(position).getSendUser().getUser_id();
                       startActivity(new Intent(ChatActivity.this,FriendsInfoActivity.class)
                              .putExtra("COMMENT_USER_ID",userId));
                        VCLogGlobal.getInstance().setActionLog("LT1|"+userId);
                    }catch (Exception e){}
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen fetches the block status again and
        // reloads page 1.
        loadSendStatus();
    }
    private void reloadFirstPage(){
        // Resets the shared counter before loading, so the reply replaces the list instead of
        // adding to the top.
        page=1;
        loadMessageList();
    }


    /**
     * Requests 30 messages for the current page; page only advances in handleMessageList, so after
     * a failure the next pull asks for the same page again.
     */
    private void loadMessageList(){
        if(chatUser==null){
            ToastUtil.showToast(R.string.text_wrong_data,0);
            finish();
            return;
        }
        RequestManager.get_user_message_list(UserInfoGlobal.getInstance().getUserId(), chatUser.getUser_id(), page, 30, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity data) {
                ChatMessageListBean messageListBean= (ChatMessageListBean) data;
                handleMessageList(messageListBean);
            }

            @Override
            public void onFailed(String reason) {
                // The refresh indicators are stopped here because handleMessageList, which
                // normally stops them, is not reached.
                dismissProgressDialog();
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
            }

            @Override
            public void onNetError(String msg) {
                super.onNetError(msg);
                ToastUtil.showToast(R.string.text_no_network,0);
            }
        });
    }

    /**
     * Page 1 replaces the data and scrolls to the bottom; later pages are added in front, for
     * example page 2's 30 older messages go in at index 0.
     */
    public void handleMessageList(ChatMessageListBean messageListBean){
        dismissProgressDialog();
        if(page==1){
            if(messageListBean!=null&&messageListBean.content!=null){
                stateView.showContent();
                // A null content leaves the rows already shown in place, but the block notice row
                // below is still added.
                messageAdapter.setNewData(messageListBean.content);
            }
            //根据canChatBean回显内容
            if(canChatBean!=null&&canChatBean.content!=null){
                String code=canChatBean.content.code;
                if(code!=null){
                    switch (code){
                        case "0000":
                            break;
                        case "1101":
                            ChatMessage message = ChatMessageController.getInstance().createSender().createLocalMessage(getResources().getString(R.string.you_can_not_send_message_because_black_list), null);
                            messageAdapter.addData(message);
                            break;
                        case "1102":
                            ChatMessage message2 = ChatMessageController.getInstance().createSender().createLocalMessage(getResources().getString(R.string.you_can_not_send_message_because_black_listed), null);
                            messageAdapter.addData(message2);
                            break;
                    }
                }
            }
            if(messageAdapter.getData().size()>0){
                recyclerView.scrollToPosition(messageAdapter.getData().size()-1);
            }
        }else{
            // An empty later page adds nothing, but page is still increased and the refresh
            // indicator is still stopped below.
            if(messageListBean!=null&&messageListBean.content!=null&&messageListBean.content.size()>0){
                messageAdapter.addData(0,messageListBean.content);
            }
        }
        //一旦走到这个接口说明聊天的消息已经是已读的了
        NoticeManager.getInstance().setP2PMessageIsRead(String.valueOf(UserInfoGlobal.getInstance().getUserId()),String.valueOf(chatUser.getUser_id()));
        refresh_layout.finishRefresh();
        // After the first load page is 2, so the first pull down asks for the second page of 30.
        page++;

    }
      /** 加载聊天黑名单的信息*/
    private void loadSendStatus(){
        if(chatUser==null){
            loadMessageList();
            return;
        }
        RequestManager.get_send_status(UserInfoGlobal.getInstance().getUserId(), chatUser.getUser_id(), new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity data) {
               CanChatBean canChatBean= (CanChatBean) data;
                handleSendStatus(canChatBean);
            }

            @Override
            public void onFailed(String reason) {
                ToastUtil.showToast(reason,2000);
                reloadFirstPage();
            }
        });
    }


    public void handleSendStatus(CanChatBean bean){
        // Stored before the reload so that handleMessageList can add the matching notice row.
        this.canChatBean=bean;
        //数据这里来了以后先去刷一下列表
        reloadFirstPage();
    }

    /** 操作加入黑名单或者移除黑名单*/
   private void updateBlackList(String flag){
       // flag comes from onRightClick: "1" for the add label, "2" for the remove label; a failure
       // only shows the reason.
       RequestManager.add_or_del_black_user(UserInfoGlobal.getInstance().getUserId(), chatUser.getUser_id(), flag, new ObserverCallback() {
           @Override
           public void onSuccess(BaseEntity data) {
              AddBlackListBean bean= (AddBlackListBean) data;
               handleBlackListResult(bean);
           }

           @Override
           public void onFailed(String reason) {
               ToastUtil.showToast(reason,2000);
           }
       });
   }

   public void handleBlackListResult(AddBlackListBean bean){
         // The reply body is not read; fetching the status again updates the menu choice and,
         // through the page-1 reload, the notice row.
         loadSendStatus();
   }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NoticeObserved.getInstance().remove(this);
    }

    @Override
    public void receive(NoticeBean bean) {
        PkLog.d("Notice", "ChatActivity receive");
        String msg_code=bean.getMsg_code();
        if(msg_code!=null&&msg_code.equals("30004")){
            String id= bean.getContent().getSend_message_user_id();
            PkLog.d("Notice", "zhang p2p"+id+" "+chatUser.getUser_id());
            if(id!=null&&id.equals(String.valueOf(chatUser.getUser_id()))){
                reloadFirstPage();
            }

        }
        if(msg_code!=null&&msg_code.equals("30006")){
            String id= bean.getContent().getReceive_message_user_id();
            PkLog.d("Notice", "zhang read"+id+" "+chatUser.getUser_id());
            if(id!=null&&id.equals(String.valueOf(chatUser.getUser_id()))){
                reloadFirstPage();
            }

        }
    }
}
