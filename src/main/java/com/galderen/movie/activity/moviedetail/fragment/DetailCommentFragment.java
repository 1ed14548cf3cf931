/*
 * Shows a movie's comments as a single-column list inside a SmartRefreshLayout that allows
 * load-more but not pull-to-refresh. At attach time it copies the first page and the movie fields
 * from the host BaseMovieActivity. It then merges the splendid and normal comments into one list
 * and gives that list to DetailCommentAdapter, along with how many splendid items lead it. Later
 * pages, likes and deletes go through the presenter, whose results arrive in the
 * IDetailCommentView methods, while reply lists and single-comment refreshes call RequestManager
 * directly. A broadcast reloads from page 0, and results from the image preview patch one item;
 * pageNumber, isLoading and selectedPosition are shared by all these flows.
 */
package com.galderen.movie.activity.moviedetail.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrafen.view.DispatchTouchRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.BaseMovieActivity;
import com.galderen.movie.activity.FriendsInfoActivity;
import com.galderen.movie.activity.commentimagepreview.CommentImagePreviewActivity;
import com.galderen.movie.activity.moviedetail.adapter.DetailCommentAdapter;
import com.galderen.movie.activity.moviedetail.presenter.DetailCommentPresenterImpl;
import com.galderen.movie.activity.moviedetail.presenter.IDetailCommentPresenter;
import com.galderen.movie.activity.moviedetail.view.IDetailCommentView;
import com.galderen.movie.activity.report.ReportActivity;
import com.galderen.movie.entity.commentdetail.CommentDetailHeadResult;
import com.galderen.movie.entity.commentdetail.CommentDetailResult;
import com.galderen.movie.entity.commentdetail.GetCommentDetailBody;
import com.galderen.movie.entity.commentdetail.GetCommentDetailHeadBody;
import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.DetailCommentEntity;
import com.galderen.movie.entity.videodetail.DetailCommentResult;
import com.galderen.movie.entity.videodetail.DetailCommentSplendidAndNormalEntity;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;
import com.galderen.movie.entity.videodetail.GetDetailCommentBody;
import com.galderen.movie.entity.videodetail.NormalListBean;
import com.galderen.movie.entity.videodetail.ResponseCommentsBean;
import com.galderen.movie.entity.videodetail.SplendidListBean;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.CommentPopupWindow;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情页的评论列表
 */

public class DetailCommentFragment extends Fragment implements DetailCommentAdapter.OnCommentClickListener, IDetailCommentView {

    private static final String TAG = "DetailCommentFragment";
    private SmartRefreshLayout refreshLayout;
    private DispatchTouchRecyclerView recyclerView;
    private RelativeLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    private GridLayoutManager layoutManager;
    private DetailCommentAdapter commentAdapter;
    private IDetailCommentPresenter presenter;
    /**
     * Rebuilt by fillEntityList. onActivityResult indexes into this list, while the click and
     * refresh handlers index commentAdapter.getDataList().
     */
    private List<DetailCommentSplendidAndNormalEntity> entityList = new ArrayList<>();

    /**
     * These defaults are overwritten by bindActivityData as soon as the fragment attaches.
     */
    private String moviePositionValue = "";
    private String fromPageCodeValue = "XX";
    /**
     * Sent as page_count, so each page request asks for 10 comments.
     */
    private static final int PAGE_SIZE = 10;
    private String categoryId;
    private String categoryPageType;
    private String categoryOutsideId;
    private String moviePosterUrl;
    private String fromSplendidMovieId;
    private int movieId;
    private int movieType;
    private boolean fromSplash;
    private boolean fromHotSearch;
    private boolean fromCountryAllSearch;
    private int userId;
    /**
     * Zero-based page index. Page 0 replaces the whole list in getDetailCommentDataSuccess, and
     * any higher page is appended to it.
     */
    private int pageNumber = 0;

    private OnClickCommentContentListener clickListener;

    /**
     * Request code for the image preview screen; onActivityResult only handles results that carry
     * it.
     */
    private static final int REQUEST_COMMENT_PREVIEW = 0;
    private String movieName;
    private static final int REPORT_ITEM_ID = 10001;
    /**
     * Index of the last comment the user acted on, or -1 before any click. updateMovieComment
     * reads it to find the item to patch or remove.
     */
    private int selectedPosition = -1;
    /**
     * First-page result taken from the host activity in bindActivityData; onCreateView shows it if
     * it has content.
     */
    private DetailCommentResult commentResult;
    /**
     * Current page-0 content. Besides feeding fillEntityList, its criticism_number_str is the
     * count that updateCommentCount decrements.
     */
    private DetailCommentEntity commentEntity;
    private static final int DELETE_ITEM_ID = 10002;
    private boolean isFirstLoad = false;
    private boolean isAdding = false;
    /**
     * True from loadCommentData until getDetailCommentDataSuccess or onFailed, so overlapping page
     * requests are refused.
     */
    private boolean isLoading = false;

    /**
     * Host callbacks for taps on a comment's text and on its message button; the fragment forwards
     * these taps to the host and does not handle them itself.
     */
    public interface OnClickCommentContentListener {
        void onClickCommentContent(int pos, DetailCommentSplendidAndNormalEntity entity);
        void onClickMessage(DetailCommentSplendidAndNormalEntity entity);
    }

    /*
     * 设置评论点击空白响应者
     *
     * @param: listener
     */
    public void setOnClickCommentContentListener(OnClickCommentContentListener listener) {
        // With a null listener, content and message taps do nothing.
        this.clickListener = listener;
    }

    /*
     * 返回评论列表数据
     *
     * @return: List<DetailCommentSplendidAndNormalEntity>
     */
    public List<DetailCommentSplendidAndNormalEntity> getDetailCommentSplendidAndNormalEntityList() {
        // Returns the field itself, so the caller sees each rebuild by fillEntityList and can
        // change the list.
        return entityList;
    }

    /*
     * 设置recyclerView是否可以响应事件
     */
    public void setRecyclerViewEventOnly(boolean isOnly) {
        // Guarded because recyclerView is only set in onCreateView; a call before that is ignored.
        if (recyclerView != null)
            recyclerView.setNestedEnable(isOnly);
    }

    /**
     * Only onLoadMore does work, because onCreateView turns pull-to-refresh off.
     */
    private OnRefreshLoadMoreListener refreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        /**
         * 功能描述：上拉加载更多
         */
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {

            // Needs an attached activity and a network connection. Otherwise it shows a toast and
            // ends the load-more gesture, so the footer does not keep spinning.
            if (getActivity() != null && NetworkUtil.isConnectNetwork(getActivity())) {
                // A page request is still pending, so this gesture is ended without starting a
                // second one.
                if (isLoading) {
                    refreshLayout.finishLoadMore();
                } else {
                    // pageNumber is raised before the request is sent; if the request fails,
                    // onFailed lowers it again.
                    recyclerView.stopScroll();
                    pageNumber += 1;
                    loadCommentData();
                }
            } else {
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
                refreshLayout.finishLoadMore();
            }

        }

        /**
         * 功能描述：下拉刷新
         */
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {

        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy.
        registerCommentReceiver();
        View view = inflater.inflate(R.layout.fragment_detail_comment, null);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.empty_layout);
        emptyImage = (ImageView) view.findViewById(R.id.image_empty);
        emptyText = (TextView) view.findViewById(R.id.text_empty);
        emptyText.setText(getResources().getString(R.string.no_movie_comments_text));
        // The presenter gets this fragment as its IDetailCommentView; the overridden view methods
        // below are the callbacks available to it.
        this.presenter = new DetailCommentPresenterImpl(this);
        // Cached once here and used as praise_user_id for likes; buildCommentBody reads the user
        // id again on each call.
        this.userId = UserInfoGlobal.getInstance().getUserId();
        this.refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        this.refreshLayout.setEnableRefresh(false);
        this.refreshLayout.setEnableOverScrollDrag(false);
        this.refreshLayout.setOnRefreshLoadMoreListener(refreshLoadMoreListener);
        this.recyclerView = (DispatchTouchRecyclerView) view.findViewById(R.id.comment_recyclerview);
        // A grid with one span lays the items out as a plain vertical list.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        commentAdapter = new DetailCommentAdapter(getActivity());
        commentAdapter.setOnCommentClickListener(this);
        recyclerView.setAdapter(commentAdapter);


        // With no first page from the activity, load-more is disabled and the empty image is
        // shown. Only a broadcast-driven reload of page 0 can turn load-more back on, through
        // fillEntityList.
        if (commentResult != null && commentResult.content != null) {
            commentEntity = commentResult.content;
            PkLog.d(TAG, "null != mDetailCommentResult");
            fillEntityList();

        } else {
            refreshLayout.setEnableLoadMore(false);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_detail_comment);
        }


        return view;
    }

    /**
     * 功能描述：网络接口拉取评论列表数据
     *
     */
    private void loadCommentData(){
        PkLog.d(TAG, " : getData");
        // Set before the request goes out so that onLoadMore sees it straight away.
        isLoading = true;
        presenter.getDetailCommentData(buildCommentBody());
    }

    /**
     * movie_id is sent as a string; for example, 123 becomes "123". The page values are the
     * current pageNumber and PAGE_SIZE.
     */
    private GetDetailCommentBody buildCommentBody() {
        GetDetailCommentBody body = new GetDetailCommentBody();
        body.user_id = UserInfoGlobal.getInstance().getUserId();
        body.movie_id = "" + movieId;
        body.page_count = PAGE_SIZE;
        body.page_number = pageNumber;
        return body;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        bindActivityData(activity);
    }

    private void bindActivityData(Activity activity) {
        // The host must be a BaseMovieActivity; any other activity makes this cast throw a
        // ClassCastException.
        BaseMovieActivity baseMovieActivity = (BaseMovieActivity) activity;
        // Runs in onAttach, before onCreateView, which is why onCreateView can already read
        // commentResult.
        commentResult = baseMovieActivity.getCommentData();
        moviePosterUrl = baseMovieActivity.getMoviePosterUrl();
        fromSplendidMovieId = baseMovieActivity.getmFromSplendidMovieId();
        movieId = baseMovieActivity.getmMovieId();
        movieType = baseMovieActivity.getmMovieType();
        categoryId = baseMovieActivity.getmCategoryId();
        categoryPageType = baseMovieActivity.getmCategoryPageType();
        categoryOutsideId = baseMovieActivity.getmCategoryOutsideId();
        moviePositionValue = baseMovieActivity.getmMoviePosition();
        fromPageCodeValue = baseMovieActivity.getmFromPageCode();
        fromSplash = baseMovieActivity.getisFromSplash();
        fromHotSearch = baseMovieActivity.getisFromHotSearch();
        fromCountryAllSearch = baseMovieActivity.getisFromCountryAllSearch();
        movieName = baseMovieActivity.getMovieName();
    }

    /*
     * 填充评论列表数据
     */
    private void fillEntityList(){

        if (null != entityList){
            entityList.clear();
        }

        // Stays 0 when there is no splendid list, so the adapter treats every item as normal.
        int splendid_list_size = 0;

        List<SplendidListBean> splendid_list = commentEntity.splendid_list;
        if (splendid_list != null && splendid_list.size() > 0){
            splendid_list_size = splendid_list.size();
            for (int i = 0;i < splendid_list.size();i++){
                DetailCommentSplendidAndNormalEntity entity = new DetailCommentSplendidAndNormalEntity();
                entity.movieId = splendid_list.get(i).movieId;
                entity.userId = splendid_list.get(i).userId;
                entity.commentContent = splendid_list.get(i).commentContent;
                entity.auditType = splendid_list.get(i).auditType;
                entity.createDate = splendid_list.get(i).createDate;
                entity.createDateStr = splendid_list.get(i).createDateStr;
                entity.auditStatus = splendid_list.get(i).auditStatus;
                entity.informStatus = splendid_list.get(i).informStatus;
                entity.responseCount = splendid_list.get(i).responseCount;
                entity.auditDate = splendid_list.get(i).auditDate;
                entity.commentStatus = splendid_list.get(i).commentStatus;
                entity.praiseCount = splendid_list.get(i).praiseCount;
                entity.selfStatus = splendid_list.get(i).selfStatus;
                entity.userPic = splendid_list.get(i).userPic;
                entity.userGender = splendid_list.get(i).userGender;
                entity.contentIndex = splendid_list.get(i).contentIndex;
                entity.praise = splendid_list.get(i).praise;
                entity.follow = splendid_list.get(i).follow;
                entity._id = splendid_list.get(i)._id;
                entity.imagesUrl = splendid_list.get(i).imagesUrl;
                entity.responseComments = splendid_list.get(i).responseComments;
                entity.userNameStr = splendid_list.get(i).userNameStr;
                entity.shareCount = splendid_list.get(i).shareCount;
                // The movie name comes from the host activity, not from the bean.
                entity.movieName = movieName;

                entityList.add(entity);
            }
        }


        //假如有normal_list
        List<NormalListBean> normal_list = commentEntity.normal_list;
        // Normal items are appended after all splendid items, so splendid_list_size marks where
        // the normal items begin.
        if (normal_list != null && normal_list.size() > 0){
            for (int i = 0;i < normal_list.size();i++){
                DetailCommentSplendidAndNormalEntity entity = new DetailCommentSplendidAndNormalEntity();
                entity.movieId = normal_list.get(i).movieId;
                entity.userId = normal_list.get(i).userId;
                entity.commentContent = normal_list.get(i).commentContent;
                entity.auditType = normal_list.get(i).auditType;
                entity.createDate = normal_list.get(i).createDate;
                entity.createDateStr = normal_list.get(i).createDateStr;
                entity.auditStatus = normal_list.get(i).auditStatus;
                entity.informStatus = normal_list.get(i).informStatus;
                entity.responseCount = normal_list.get(i).responseCount;
                entity.auditDate = normal_list.get(i).auditDate;
                entity.commentStatus = normal_list.get(i).commentStatus;
                entity.praiseCount = normal_list.get(i).praiseCount;
                entity.selfStatus = normal_list.get(i).selfStatus;
                entity.userPic = normal_list.get(i).userPic;
                entity.userGender = normal_list.get(i).userGender;
                entity.contentIndex = normal_list.get(i).contentIndex;
                entity.praise = normal_list.get(i).praise;
                entity.follow = normal_list.get(i).follow;
                entity._id = normal_list.get(i)._id;
                entity.imagesUrl = normal_list.get(i).imagesUrl;
                entity.responseComments = normal_list.get(i).responseComments;
                entity.userNameStr = normal_list.get(i).userNameStr;
                entity.shareCount = normal_list.get(i).shareCount;
                entity.movieName = movieName;

                entityList.add(entity);
            }
        }


        // When both lists are empty, load-more is switched off and the empty image is shown. The
        // else branch does not hide the empty layout; getDetailCommentDataSuccess hides it after a
        // page-0 load.
        if (entityList == null || entityList.size() == 0){
            refreshLayout.setEnableLoadMore(false);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.no_detail_comment);
        } else {
            refreshLayout.setEnableLoadMore(true);
            // The adapter is cleared before the new list is set, so a reload replaces the old
            // items instead of adding to them.
            commentAdapter.clear();
            commentAdapter.setSplendidListSize(splendid_list_size).setDataList(entityList);

            refreshAdapter();

        }
    }

    @Override
    public void onClickMore(String commentId,String userName,int topStatus,int index) {
        selectedPosition = index;
        if (topStatus == 0){
            CommentPopupWindow.choiceItem(getActivity(), topStatus, R.string.report_title, R.string.cacel, new CommentPopupWindow.OnItemClickListener() {
                @Override
                public void onConfirmClick() {
                    // The report screen receives the comment id, the author name and report type
                    // 1.
                    Intent intent = new Intent(getActivity(), ReportActivity.class);
                    intent.putExtra("COMMENT_REPORT_ID", commentId);
                    intent.putExtra("COMMENT_REPORT_USER_NAME", userName);
                    intent.putExtra("COMMENT_REPORT_TYPE", 1);
                    startActivity(intent);
                }

                @Override
                public void onCancleClick() {

                }
            });

        } else {
            CommentPopupWindow.choiceItem(getActivity(), topStatus, R.string.delete, R.string.cacel, new CommentPopupWindow.OnItemClickListener() {
                @Override
                public void onConfirmClick() {
                    // When offline, the popup closes after a toast and nothing is sent or removed.
                    if (!NetworkUtil.isConnectNetwork(getActivity())) {

                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                        return;
                    }

                    // The delete request carries the comment id and type 2.
                    GetAddOrDelCommentBody getAddOrDelCommentBody = new GetAddOrDelCommentBody();
                    getAddOrDelCommentBody._id = commentId;
                    getAddOrDelCommentBody.type = 2;
                    presenter.addOrDelComment(getAddOrDelCommentBody);
                    // Local state changes as soon as the request is sent, without waiting for
                    // getAddOrDelCommentSuccess. The count drops by one and the item at index is
                    // removed, so index must still match the adapter list.
                    updateCommentCount();
                    commentAdapter.getDataList().remove(index);
                    commentAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCancleClick() {

                }
            });
        }
    }

    @Override
    public void onClickLike(String commentID, int commentUserId,boolean status,int position) {
        selectedPosition = position;
        if (status){
            ToastUtil.showToast(R.string.already_like_comment, 2000);
            return;
        }
        GetCommentLikeBody getCommentLikeBody = new GetCommentLikeBody();
        getCommentLikeBody.movie_comment_id = commentID;
        getCommentLikeBody.type = 1;
        getCommentLikeBody.movie_comment_user_id = commentUserId;
        getCommentLikeBody.praise_user_id = userId;
        presenter.commentLike(getCommentLikeBody);

    }

    @Override
    public void getCommentLikeSuccess(CommentLikeResult result) {
    }

    @Override
    public void onClickMessage(DetailCommentSplendidAndNormalEntity entity,int position) {
        if (NetworkUtil.isConnectNetwork(getActivity())) {
            if (null != clickListener) {
                if (null != entity){
                    selectedPosition = position;
                    entity.moviePosterUrl = moviePosterUrl;
                    clickListener.onClickMessage(entity);
                }else {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                }
            }
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }

    }

    @Override
    public void onClickCommentContent(int position,DetailCommentSplendidAndNormalEntity entity) {
        if (!NoFastClickUtils.noFastClick()) {
            return;
        }

        if (null != clickListener) {
            selectedPosition = position;
            clickListener.onClickCommentContent(position,entity);
        }
    }

    @Override
    public void onClickPicItem(DetailCommentSplendidAndNormalEntity entity,int position,int parentPosition) {
        if (NetworkUtil.isConnectNetwork(getActivity())) {
            if (null != entity) {
                selectedPosition = parentPosition;
                String shareCount = "";
                String comment_num = "";
                String praiseCount = "";
                boolean praise = false;
                // When the adapter list is empty, the preview gets empty strings and praise false.
                // parentPosition must be a valid index into the adapter list.
                if (null != commentAdapter && null != commentAdapter.getDataList() && commentAdapter.getDataList().size() > 0 && null != commentAdapter.getDataList().get(parentPosition)){
                    shareCount = commentAdapter.getDataList().get(parentPosition).shareCount;
                    comment_num = commentAdapter.getDataList().get(parentPosition).responseCount;
                    praiseCount = commentAdapter.getDataList().get(parentPosition).praiseCount;
                    praise = commentAdapter.getDataList().get(parentPosition).praise;
                }
                entity.moviePosterUrl = moviePosterUrl;
                Intent intent = new Intent(getActivity(),CommentImagePreviewActivity.class);
                intent.putExtra("JUMP_COMMENT_PIC_PREVIEW_PAGE",entity);
                intent.putExtra("COMMENT_PIC_PREVIEW_POSITION",position);
                intent.putExtra("COMMENT_PIC_PREVIEW_PARENT_POSITION",parentPosition);
                intent.putExtra("COMMENT_SHARE_COUNT",shareCount);
                intent.putExtra("COMMENT_RESPONSE_COUNT",comment_num);
                intent.putExtra("COMMENT_PRAISE_COUNT",praiseCount);
                intent.putExtra("COMMENT_PRAISE_STATUS",praise);
                startActivityForResult(intent, REQUEST_COMMENT_PREVIEW);
            }
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }

    }

    @Override
    public void onClickHead(int commentUserId) {
        if (PumpkinGlobal.getInstance().vipStatus != 2) {
            return;
        }
        VCLogGlobal.getInstance().setActionLog("A26", String.valueOf(commentUserId));
        if (NetworkUtil.isConnectNetwork(getActivity())) {
            Intent intent = new Intent(getActivity(), FriendsInfoActivity.class);
            intent.putExtra("COMMENT_USER_ID", commentUserId);
            startActivity(intent);
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    @Override
    public void getDetailCommentDataSuccess(DetailCommentResult result) {

        isLoading = false;
        refreshLayout.finishLoadMore();
        if (pageNumber == 0) {
            if (result == null || result.content == null) {
                // isLoading is already cleared at this point, so a page-0 result with no content
                // leaves the current list in place and load-more usable.
                return;
            }
            refreshLayout.setNoMoreData(false);
            // Re-reads the activity fields, which needs the fragment to still be attached to a
            // BaseMovieActivity.
            bindActivityData(getActivity());
            commentEntity = result.content;
            fillEntityList();
            if (getActivity() instanceof BaseMovieActivity) {
                ((BaseMovieActivity)getActivity()).updateMovieCommentCount(commentEntity.criticism_number_str);
            }
            if (commentAdapter.getDataList() != null && commentAdapter.getDataList().size() != 0) {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            // Splendid comments are only taken from page 0; later pages use normal_list alone.
            if (result != null && result.content != null) {
                List<NormalListBean> normal_list = result.content.normal_list;
                List<DetailCommentSplendidAndNormalEntity> connectList = new ArrayList<DetailCommentSplendidAndNormalEntity>();
                //假如有normal_list
                if (normal_list != null && normal_list.size() > 0){
                    for (int i = 0;i < normal_list.size();i++){
                        DetailCommentSplendidAndNormalEntity entity = new DetailCommentSplendidAndNormalEntity();
                        entity.movieId = normal_list.get(i).movieId;
                        entity.userId = normal_list.get(i).userId;
                        entity.commentContent = normal_list.get(i).commentContent;
                        entity.auditType = normal_list.get(i).auditType;
                        entity.createDate = normal_list.get(i).createDate;
                        entity.createDateStr = normal_list.get(i).createDateStr;
                        entity.auditStatus = normal_list.get(i).auditStatus;
                        entity.informStatus = normal_list.get(i).informStatus;
                        entity.responseCount = normal_list.get(i).responseCount;
                        entity.auditDate = normal_list.get(i).auditDate;
                        entity.commentStatus = normal_list.get(i).commentStatus;
                        entity.praiseCount = normal_list.get(i).praiseCount;
                        entity.selfStatus = normal_list.get(i).selfStatus;
                        entity.userPic = normal_list.get(i).userPic;
                        entity.userGender = normal_list.get(i).userGender;
                        entity.contentIndex = normal_list.get(i).contentIndex;
                        entity.praise = normal_list.get(i).praise;
                        entity.follow = normal_list.get(i).follow;
                        entity._id = normal_list.get(i)._id;
                        entity.imagesUrl = normal_list.get(i).imagesUrl;
                        entity.responseComments = normal_list.get(i).responseComments;
                        entity.userNameStr = normal_list.get(i).userNameStr;
                        entity.shareCount = normal_list.get(i).shareCount;
                        entity.movieName = movieName;

                        connectList.add(entity);
                    }

                    // New rows are added at the end of the adapter list, after the existing rows.
                    commentAdapter.addAll(connectList);
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void getAddOrDelCommentSuccess(AddOrDelCommentResult result) {
        if (result != null && result.content != null && result.content.code == 3003) {
            ToastUtil.showToast(R.string.delete_comment_success, 2000);
        } else {
            ToastUtil.showToast(R.string.delete_comment_fail, 2000);
        }
    }


    /**
     * Removes the first adapter item whose _id equals commentId and decrements the shown count. It
     * does nothing before onCreateView has created the adapter.
     */
    public void deleteMovieComment(String commentId){
        if (commentAdapter == null){
            return;
        }

        int size = commentAdapter.getDataList().size();
        for (int i = 0;i < size;i++){
            DetailCommentSplendidAndNormalEntity entity = commentAdapter.getDataList().get(i);
            if (entity != null) {
                if (entity._id.equals(commentId)){
                    commentAdapter.remove(i);
                    updateCommentCount();
                    break;
                }
            }
        }
    }

    /**
     * Needs an attached BaseMovieActivity and a non-null commentEntity whose count string is a
     * plain integer.
     */
    private void updateCommentCount() {
        if (getActivity() != null) {
            if (getActivity() instanceof BaseMovieActivity) {
                // The shown count is the stored criticism_number_str minus one, clamped at 0, and
                // the new value is stored back. For example, "5" becomes "4" and "0" stays "0".
                // The string must parse as an int.
                int commentCount = Integer.parseInt(commentEntity.criticism_number_str);
                commentCount--;
                if (commentCount < 0) {
                    commentCount = 0;
                }
                commentEntity.criticism_number_str = String.valueOf(commentCount);
                ((BaseMovieActivity)getActivity()).updateMovieCommentCount(String.valueOf(commentCount));
            }
        }
    }

    /*
      * 功能描述：获取评论回复内容
      */
    private void loadResponseComments(String commentId,DetailCommentSplendidAndNormalEntity entity) {
        final DetailCommentSplendidAndNormalEntity finalEntity = entity;
        GetCommentDetailBody getCommentDetailBody = new GetCommentDetailBody();
        getCommentDetailBody.comment_id = commentId;
        getCommentDetailBody.page_count = 10;
        getCommentDetailBody.page_number = 0;
        getCommentDetailBody.user_id = UserInfoGlobal.getInstance().getUserId();

        RequestManager.get_criticism_detail(getCommentDetailBody, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity data) {
                CommentDetailResult result = (CommentDetailResult) data;
                handleDetailResult(result);
            }

            public void handleDetailResult(CommentDetailResult result){
                if (result != null && result.content != null){
                    if (result.content.size() == 0){
                        return;
                    }
                    int list_size = result.content.size();
                    // The old replies are cleared first, so the new replies replace them instead
                    // of being added on.
                    finalEntity.responseComments.clear();
                    for (int i = 0;i < list_size;i++){
                        ResponseCommentsBean bean = new ResponseCommentsBean();

                        bean._id = result.content.get(i)._id;
                        bean.auditDate = result.content.get(i).auditDate;
                        bean.auditStatus = result.content.get(i).auditStatus;
                        bean.auditType = result.content.get(i).auditType;
                        bean.commentId = result.content.get(i).commentId;
                        bean.commentUserId = result.content.get(i).commentUserId;
                        bean.createDate = result.content.get(i).createDate;
                        bean.createDateStr = result.content.get(i).createDateStr;
                        bean.follow = result.content.get(i).follow;
                        bean.informStatus = result.content.get(i).informStatus;
                        bean.praise = result.content.get(i).praise;
                        bean.praiseCount = result.content.get(i).praiseCount;
                        bean.responseContent = result.content.get(i).responseContent;
                        bean.selfStatus = result.content.get(i).selfStatus;
                        bean.userGender = result.content.get(i).userGender;
                        bean.userId = result.content.get(i).userId;
                        bean.userNameStr = result.content.get(i).userNameStr;
                        bean.userPic = result.content.get(i).userPic;

                        finalEntity.responseComments.add(bean);
                    }
                    // Refreshes the whole list, because the position of finalEntity is not tracked
                    // here.
                    commentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    /**
     * Re-fetches one comment by id and patches the item at selectedPosition. It needs a non-empty
     * list and selectedPosition >= 0, and that index must still hold the comment with commentId.
     */
    public void updateMovieComment(String commentId){
        if (commentAdapter.getDataList().size() == 0) {
            return;
        }
        if (selectedPosition >= 0) {
            GetCommentDetailHeadBody getCommentDetailBody = new GetCommentDetailHeadBody();
            getCommentDetailBody.comment_id = commentId;
            getCommentDetailBody.user_id = UserInfoGlobal.getInstance().getUserId();
            getCommentDetailBody.page_number = pageNumber;
            getCommentDetailBody.page_number = 10;
            RequestManager.get_comment_by_comment_id(getCommentDetailBody, new ObserverCallback() {
                @Override
                public void onSuccess(BaseEntity data) {
                    CommentDetailHeadResult result = (CommentDetailHeadResult) data;
                    handleHeadResult(result);
                }

                public void handleHeadResult(CommentDetailHeadResult result){
                    // A result whose _id is null removes the item. If that empties the list, the
                    // list is reloaded from page 0.
                    if (result.content._id == null) {
                        commentAdapter.remove(selectedPosition);
                        if (commentAdapter.getDataList().size() == 0) {
                            pageNumber = 0;
                            loadCommentData();
                        }
                        return;
                    }
                    // Copies the fresh share, reply and praise values into the existing item, then
                    // reloads its replies, which also refreshes the adapter.
                    DetailCommentSplendidAndNormalEntity entity = commentAdapter.getDataList().get(selectedPosition);
                    entity.shareCount = result.content.shareCount;
                    entity.responseCount = result.content.responseCount;
                    entity.praiseCount = result.content.praiseCount;
                    entity.praise = result.content.praise;
                    loadResponseComments(commentId,entity);
                }

                @Override
                public void onFailed(String error) {

                }
            });
        }
    }

    @Override
    public void onFailed(String message) {
        if ( pageNumber > 0) {
            pageNumber--;
        }
        isLoading = false;
        refreshLayout.finishLoadMore();
        ToastUtil.showToast(message, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_COMMENT_PREVIEW){
            if(resultCode == 2){
                boolean appraiseStatus = data.getBooleanExtra("COMMENT_APPRAISE_STATUS", false);
                int parentPosition = data.getIntExtra("COMMENT_PIC_PREVIEW_PARENT_POSITION",0);
                if (appraiseStatus && null != entityList && entityList.size() > 0) {
                    DetailCommentSplendidAndNormalEntity entity = entityList.get(parentPosition);
                    entity.praise = true;

                    if (null != entity.praiseCount){
                        if (!"".equals(entity.praiseCount)){
                            // Counts containing W or w are left unchanged. Otherwise the count is
                            // raised by one, for example "12" becomes "13"; a null or empty count
                            // becomes "1".
                            if (!entity.praiseCount.contains("W") && !entity.praiseCount.contains("w")){
                                // The count must parse as an int here, or Integer.valueOf throws.
                                int count = Integer.valueOf(entity.praiseCount);
                                count += 1;
                                entity.praiseCount = String.valueOf(count);
                            }
                        }else {
                            entity.praiseCount = String.valueOf(1);
                        }
                    }else {
                        entity.praiseCount = String.valueOf(1);
                    }

                    commentAdapter.notifyDataSetChanged();
                }

            }else if (resultCode == 3){
                boolean appraiseStatus = data.getBooleanExtra("COMMENT_APPRAISE_STATUS", false);
                int parentPosition = data.getIntExtra("COMMENT_PIC_PREVIEW_PARENT_POSITION",0);
                String comment_num = data.getStringExtra("comment_num");
                String praiseCount = data.getStringExtra("COMMENT_PRAISE_COUNT");
                if (null != entityList && entityList.size() > 0) {
                    DetailCommentSplendidAndNormalEntity entity = entityList.get(parentPosition);
                    entity.praise = appraiseStatus;
                    entity.praiseCount = praiseCount;
                    entity.responseCount = comment_num;

                    refreshAdapter();
                }

            }else if (resultCode == 4){
                int parentPosition = data.getIntExtra("COMMENT_PIC_PREVIEW_PARENT_POSITION",0);
                String shareCount = data.getStringExtra("COMMENT_SHARE_COUNT");


                if (null != entityList && entityList.size() > 0) {
                    DetailCommentSplendidAndNormalEntity entity = entityList.get(parentPosition);
                    entity.shareCount = shareCount;

                    refreshAdapter();
                }

            }
        }
    }

    /**
     * Null-safe, because onActivityResult and fillEntityList call it and the adapter only exists
     * after onCreateView.
     */
    private void refreshAdapter() {
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(issueCommentReceiver);
        }
    }

    /**
     * An issue_comment_success broadcast resets to page 0 and reloads, which rebuilds the whole
     * list. Intents with a null action are ignored.
     */
    private BroadcastReceiver issueCommentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals("issue_comment_success")) {
                PkLog.d(TAG, "receiver : issue_comment_success");
                pageNumber = 0;
                loadCommentData();
            }
        }
    };

    /**
     * Listens for the single issue_comment_success action on the host activity. Registration is
     * skipped when no activity is attached.
     */
    private void registerCommentReceiver() {
        PkLog.d(TAG, " : registerReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction("issue_comment_success");
        if (getActivity() != null) {
            PkLog.d(TAG, "getActivity : registerReceiver");
            getActivity().registerReceiver(issueCommentReceiver, filter);
        }
    }
}
