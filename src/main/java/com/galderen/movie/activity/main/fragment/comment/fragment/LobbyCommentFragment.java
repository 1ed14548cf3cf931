package com.galderen.movie.activity.main.fragment.comment.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.galderen.movie.R;
import com.galderen.movie.activity.FriendsInfoActivity;
import com.galderen.movie.activity.commentdetail.CommentDetailActivity;
import com.galderen.movie.activity.commentimagepreview.CommentImagePreviewActivity;
import com.galderen.movie.activity.main.fragment.comment.LobbyCommentResultTag;
import com.galderen.movie.activity.main.fragment.comment.adapter.RecommendAdapter;
import com.galderen.movie.activity.main.fragment.comment.presenter.CommentPresenterImpl;
import com.galderen.movie.activity.main.fragment.comment.presenter.ICommentPresenter;
import com.galderen.movie.activity.main.fragment.comment.view.ICommentView;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.report.ReportActivity;
import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.lobbylist.GetLobbyListBody;
import com.galderen.movie.entity.lobbylist.LobbyListEntity;
import com.galderen.movie.entity.lobbylist.LobbyListResult;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.DetailCommentSplendidAndNormalEntity;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;
import com.galderen.movie.utils.DataUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.UMShareUtils;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.view.CommentPopupWindow;
import com.galderen.movie.view.MovieAnimationImageView;
import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.mqtt.MQTTClient;
import com.galderen.vcinemalibrary.singleton.PumpkinManager;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.DeviceUtils;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.util.ArrayList;

import cn.vcinema.terminal.basic.MqttMessageFormat;
import cn.vcinema.terminal.net.MQTT;

/**
 * One page of the comment tab: the lobby's comments of one tab_type, paged from 0, in the
 * RecommendAdapter rows. A row opens the comment's detail, its pictures, its author or its movie;
 * the detail and picture screens hand the row's new counts back by result. A comment published
 * elsewhere (issue_comment_success) reloads the first page.
 */
public abstract class LobbyCommentFragment extends Fragment implements ICommentView, RecommendAdapter.OnRecommentCommentClickListener {

    private static final int PAGE_SIZE = 30;
    private static final int REQUEST_COMMENT_DETAIL = 0;
    private static final int REQUEST_COMMENT_PREVIEW = 1;
    /**
     * CommentDetailActivity finishes with this code when it deleted the comment.
     */
    private static final int RESULT_COMMENT_DELETED = 5;

    private LRecyclerView listView;
    private RecommendAdapter adapter;
    private ICommentPresenter presenter;
    private int pageNumber = 0;
    private boolean isLoading;
    private boolean isListEnd;
    /**
     * Row of the last opened detail, preview or share; -1 until one is opened.
     */
    private int selectedPosition = -1;

    /**
     * tab_type of the lobby request.
     */
    protected abstract String getTabType();

    /**
     * Text shown while the tab has no comment.
     */
    protected abstract int getEmptyText();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lobby_comment, container, false);
        presenter = new CommentPresenterImpl(this);
        ((TextView) view.findViewById(R.id.lobby_comment_empty_text)).setText(getEmptyText());
        listView = (LRecyclerView) view.findViewById(R.id.lobby_comment_list);
        listView.setEmptyView(view.findViewById(R.id.lobby_comment_empty));
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecommendAdapter(getActivity());
        adapter.setOnRecommentCommentClickListener(this);
        listView.setAdapter(new LRecyclerViewAdapter(adapter));
        listView.setOnRefreshListener(() -> loadPage(0));
        listView.setOnLoadMoreListener(() -> {
            if (isLoading) {
                return;
            }
            if (isListEnd) {
                RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.TheEnd);
                return;
            }
            RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.Loading);
            loadPage(pageNumber + 1);
        });
        ContextCompat.registerReceiver(getActivity(), issueCommentReceiver, new IntentFilter("issue_comment_success"), ContextCompat.RECEIVER_NOT_EXPORTED);
        loadPage(0);
        return view;
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(issueCommentReceiver);
        super.onDestroyView();
    }

    /**
     * Scrolls the list back to its first comment.
     */
    public void setStick() {
        if (listView != null) {
            listView.scrollToPosition(0);
        }
    }

    private void loadPage(int page) {
        if (!NetworkUtil.isConnectNetwork(getActivity())) {
            listView.refreshComplete();
            RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.NetWorkError);
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }
        isLoading = true;
        pageNumber = page;
        GetLobbyListBody body = new GetLobbyListBody();
        body.user_id = UserInfoGlobal.getInstance().getUserId();
        body.tab_type = getTabType();
        body.page_number = page;
        body.page_count = PAGE_SIZE;
        presenter.getLobbyList(body);
    }

    @Override
    public void getLobbyListSuccess(LobbyListResult result) {
        isLoading = false;
        listView.refreshComplete();
        java.util.List<LobbyListEntity> list = result == null || result.content == null ? new ArrayList<>() : result.content;
        // A page shorter than PAGE_SIZE is the last one.
        isListEnd = list.size() < PAGE_SIZE;
        if (pageNumber == 0) {
            adapter.setDataList(list);
        } else {
            adapter.addAll(list);
        }
        RecyclerViewStateUtils.setFooterViewState(listView, isListEnd ? LoadingFooter.State.TheEnd : LoadingFooter.State.Normal);
    }

    @Override
    public void getAddOrDelCommentSuccess(AddOrDelCommentResult result) {
        if (result != null && result.content != null && !TextUtils.isEmpty(result.content.message)) {
            ToastUtil.showToast(result.content.message, 2000);
        }
    }

    @Override
    public void getCommentLikeSuccess(CommentLikeResult result) {
        // The row was marked praised when it was tapped.
    }

    @Override
    public void commitCommentShareSuccess(CommentShareResult result) {
        if (result != null && result.content != null && selectedPosition >= 0 && selectedPosition < adapter.getDataList().size()) {
            adapter.getDataList().get(selectedPosition).shareCount = result.content;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(String msg, int method) {
        if (method == LobbyCommentResultTag.GET_LOBBY_DATA_TAG) {
            isLoading = false;
            if (pageNumber > 0) {
                pageNumber--;
            }
            listView.refreshComplete();
            RecyclerViewStateUtils.setFooterViewState(listView, LoadingFooter.State.NetWorkError);
        }
        ToastUtil.showToast(msg, 2000);
    }

    @Override
    public void onClickUserHead(int id) {
        startActivity(new Intent(getActivity(), FriendsInfoActivity.class).putExtra("COMMENT_USER_ID", id));
    }

    @Override
    public void onClickMessage(int position, LobbyListEntity entity) {
        selectedPosition = position;
        Intent intent = new Intent(getActivity(), CommentDetailActivity.class);
        intent.putExtra("JUMP_COMMENT_DETAIL_PAGE", toDetailEntity(entity));
        intent.putExtra("FROM_LOBBY_JUMP", true);
        intent.putExtra("FROM_LOBBY_JUMP_COMMENT_POSITION", position);
        intent.putExtra("MOVIE_ID", entity.movieId);
        intent.putExtra("MOVIE_TYPE", entity.movieType);
        startActivityForResult(intent, REQUEST_COMMENT_DETAIL);
    }

    @Override
    public void onClickLike(String commentId, int userId, boolean praise) {
        // An already praised comment is not sent again.
        if (praise) {
            ToastUtil.showToast(R.string.already_like_comment, 2000);
            return;
        }
        GetCommentLikeBody body = new GetCommentLikeBody();
        body.movie_comment_id = commentId;
        body.type = 1;
        body.movie_comment_user_id = userId;
        body.praise_user_id = UserInfoGlobal.getInstance().getUserId();
        presenter.commentLike(body);
    }

    @Override
    public void onClickShare(LobbyListEntity entity) {
        // Sharing needs the comment share URL template; without it the tap does nothing.
        String shareUrl = SPUtils.getInstance().getString("SHARE_COMMENT_URL_STR_KEY");
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        selectedPosition = adapter.getDataList().indexOf(entity);
        shareUrl = shareUrl.replace("<user_id>", "" + UserInfoGlobal.getInstance().getUserId())
                .replace("<movie_id>", "" + entity.movieId).replace("<comment_id>", entity._id)
                .replace("<channel>", AppUtil.getChannelNo(PumpkinManager.mContext))
                .replace("<device_id>", UserInfoGlobal.getInstance().getmDeviceId()).replace("<device_info>", DeviceUtils.getDeviceInfo())
                .replace("<app_version>", AppUtil.getVersion(PumpkinManager.mContext))
                .replace("<platform>", String.valueOf(PumpkinParameters.platform)).replace("<platform_name>", "STRAWBERRY_APH");
        String image = TextUtils.isEmpty(entity.moviePicStr) ? "" : entity.moviePicStr.replace("<width>", "80").replace("<height>", "80");
        UMShareUtils.showCommentShareDiaolog(getActivity(), shareUrl, image, entity.userNameStr, entity.movieNameStr, entity.commentContent, String.valueOf(0), 0);
        UMShareUtils.setOnUMShareResultListener(() -> {
            CommitCommentShareBody body = new CommitCommentShareBody();
            body.comment_id = entity._id;
            body.user_id = UserInfoGlobal.getInstance().getUserId();
            body.type = 1;
            presenter.commitCommentShare(body);
        });
    }

    @Override
    public void onClickMore(String id, String userName, int selfStatus, int position) {
        // One's own comment can be deleted, another's reported.
        if (selfStatus != 0) {
            CommentPopupWindow.choiceItem(getActivity(), selfStatus, R.string.delete, R.string.cacel, new CommentPopupWindow.OnItemClickListener() {
                @Override
                public void onConfirmClick() {
                    GetAddOrDelCommentBody body = new GetAddOrDelCommentBody();
                    body._id = id;
                    body.type = 2;
                    presenter.addOrDelComment(body);
                    adapter.getDataList().remove(position);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onCancleClick() {
                }
            });
        } else {
            CommentPopupWindow.choiceItem(getActivity(), selfStatus, R.string.report_title, R.string.cacel, new CommentPopupWindow.OnItemClickListener() {
                @Override
                public void onConfirmClick() {
                    startActivity(new Intent(getActivity(), ReportActivity.class).putExtra("COMMENT_REPORT_ID", id)
                            .putExtra("COMMENT_REPORT_USER_NAME", userName).putExtra("COMMENT_REPORT_TYPE", 1));
                }

                @Override
                public void onCancleClick() {
                }
            });
        }
    }

    @Override
    public void onClickMovieDetail(LobbyListEntity entity) {
        startActivity(new Intent(getActivity(), MovieDetailAndCommentActivity.class).putExtra("MOVIE_ID", entity.movieId)
                .putExtra("MOVIE_TYPE", entity.movieType).putExtra("CATEGORY_ID", ""));
    }

    @Override
    public void onCollectMovie(LobbyListEntity entity, MovieAnimationImageView view) {
        // Collected locally and reported over MQTT, as the comment screens do.
        Favorite favorite = DataUtils.getCommentFavorite(entity);
        favorite.saveOrUpdateAsync("movie_id = ?", String.valueOf(favorite.movie_id));
        String message = MqttMessageFormat.collectionMovie(String.valueOf(UserInfoGlobal.getInstance().getUserId()),
                UserInfoGlobal.getInstance().getmDeviceId(), String.valueOf(entity.movieId), "1");
        PumpkinGlobal.mMQTT.sendMqttMessage(message, MQTT.message_type.OPERATE, new MQTTClient.MQTTReceiveListener() {
            @Override
            public void receiveMessage(String topic, MqttMessage msg) {
            }

            @Override
            public void sendMessageSuccess(int msgId, MQTT.message_type messageType) {
            }
        });
        view.collectSuccess();
    }

    @Override
    public void onClickPicItem(DetailCommentSplendidAndNormalEntity entity, int index, int position) {
        selectedPosition = position;
        LobbyListEntity row = adapter.getDataList().get(position);
        Intent intent = new Intent(getActivity(), CommentImagePreviewActivity.class);
        intent.putExtra("JUMP_COMMENT_PIC_PREVIEW_PAGE", entity);
        intent.putExtra("COMMENT_PIC_PREVIEW_POSITION", index);
        intent.putExtra("COMMENT_PIC_PREVIEW_PARENT_POSITION", position);
        intent.putExtra("COMMENT_SHARE_COUNT", row.shareCount);
        intent.putExtra("COMMENT_RESPONSE_COUNT", row.responseCount);
        intent.putExtra("COMMENT_PRAISE_COUNT", row.praiseCount);
        intent.putExtra("COMMENT_PRAISE_STATUS", row.praise);
        intent.putExtra("FROM_LOBBY_JUMP", true);
        startActivityForResult(intent, REQUEST_COMMENT_PREVIEW);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (selectedPosition < 0 || selectedPosition >= adapter.getDataList().size()) {
            return;
        }
        LobbyListEntity row = adapter.getDataList().get(selectedPosition);
        if (resultCode == RESULT_COMMENT_DELETED) {
            adapter.getDataList().remove(selectedPosition);
        } else if (data == null) {
            return;
        } else if (resultCode == Activity.RESULT_OK || resultCode == 3) {
            // Back from the detail (or from the preview after it): replies, praise state and count.
            row.responseCount = data.getStringExtra("comment_num");
            row.praise = data.getBooleanExtra("COMMENT_APPRAISE_STATUS", row.praise);
            if (data.getStringExtra("COMMENT_PRAISE_COUNT") != null) {
                row.praiseCount = data.getStringExtra("COMMENT_PRAISE_COUNT");
            }
        } else if (resultCode == 2) {
            // Praised in the preview.
            row.praise = true;
            row.praiseCount = data.getStringExtra("COMMENT_PRAISE_COUNT");
        } else if (resultCode == 4) {
            row.shareCount = data.getStringExtra("COMMENT_SHARE_COUNT");
        }
        adapter.notifyDataSetChanged();
    }

    private DetailCommentSplendidAndNormalEntity toDetailEntity(LobbyListEntity item) {
        DetailCommentSplendidAndNormalEntity entity = new DetailCommentSplendidAndNormalEntity();
        entity._id = item._id;
        entity.movieId = item.movieId;
        entity.userId = item.userId;
        entity.userNameStr = item.userNameStr;
        entity.commentContent = item.commentContent;
        entity.praiseCount = item.praiseCount;
        entity.praise = item.praise;
        entity.responseCount = item.responseCount;
        entity.shareCount = item.shareCount;
        entity.imagesUrl = item.imagesUrl;
        entity.moviePosterUrl = item.moviePicStr;
        entity.movieName = item.movieNameStr;
        return entity;
    }

    private final BroadcastReceiver issueCommentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadPage(0);
        }
    };
}
