/*
 * Full-screen pager that shows one comment's images together with its author, text, and share,
 * reply and like counts, all read from the launching Intent. onCreate reads the extras, then finds
 * the views, then fills them; this order matters because filling needs both. Share, like and reply
 * actions update the shown counts locally and send share and like records through the presenter.
 * Each action reports the new state back to the caller with setResult codes 4, 2 and 3, always
 * including parentPosition. Counts are kept as strings because they may arrive abbreviated with a
 * W.
 */
package com.galderen.movie.activity.commentimagepreview;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.activity.FriendsInfoActivity;
import com.galderen.movie.activity.base.PumpkinBaseActivity;
import com.galderen.movie.activity.commentdetail.CommentDetailActivity;
import com.galderen.movie.activity.commentimagepreview.adapter.ImagePreviewAdapter;
import com.galderen.movie.activity.commentimagepreview.presenter.CommentImagePreviewPresenterImpl;
import com.galderen.movie.activity.commentimagepreview.presenter.ICommentImagePreviewPresenter;
import com.galderen.movie.activity.commentimagepreview.view.ICommentImagePreviewView;
import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.entity.videodetail.DetailCommentSplendidAndNormalEntity;
import com.galderen.movie.imagecache.GlideCircleTransform;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.UMShareUtils;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.ClickLikeButton;
import com.galderen.movie.view.LimitLineTextView;
import com.galderen.movie.view.viewpager.AlbumViewPager;
import com.galderen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.galderen.vcinemalibrary.singleton.PumpkinManager;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.ScreenUtils;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.List;

public class CommentImagePreviewActivity extends PumpkinBaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener,ICommentImagePreviewView,
        ClickLikeButton.ClickLikeChangeListener{

    private AlbumViewPager imageViewPager; //图片数据
    private ImageView closeImageView;
    private TextView imageNumberText;
    private RelativeLayout forwardLayout;
    private RelativeLayout commentLayout;
    private TextView forwardCountText;
    private TextView commentCountText;
    private ClickLikeButton likeButton;


    /**
     * Comment being previewed, taken from the Intent. When it is null nothing is filled in and the
     * pager gets no adapter.
     */
    private DetailCommentSplendidAndNormalEntity commentEntity;
    /**
     * Copy of the comment's image URLs. It backs the pager and the "n/total" counter, and stays
     * empty when the comment has no images.
     */
    private List<String> imageUrls;
    private ImagePreviewAdapter previewAdapter;
    //当前点击图片位置
    private int initialPosition;
    private TextView commentTimeText;
    private TextView userNameText;
    private LimitLineTextView commentContentText;
    private ImageView userHeadImage;
    /**
     * The share, reply and like counts arrive as display strings from the caller. Each may be
     * null, empty, plain digits, or an abbreviated form containing W, and each form is handled
     * separately when a count is incremented.
     */
    private String shareCount;
    private String responseCount;
    private String praiseCount;
    /**
     * Whether the current user has already liked the comment. Only a true value changes the like
     * button, and nothing here ever deselects it.
     */
    private boolean praiseStatus;
    private boolean fromLobbyJump; //来自大厅的跳转
    /**
     * Index of this comment in the caller's list. It is echoed back in every result Intent so the
     * caller can update that row.
     */
    private int parentPosition;
    private ICommentImagePreviewPresenter presenter;
    private int currentUserId; //当前登录用户id
    /**
     * Request code for the reply-detail screen. onActivityResult handles only results that carry
     * this code together with RESULT_OK.
     */
    private static final int REQUEST_CODE_COMMENT_DETAIL = 0;
    /**
     * Ring behind the avatar. Its stroke colour follows userGender, and it is hidden when the
     * gender is empty.
     */
    private View userHeadView;

    @Override
    protected boolean isNeedListenerQuickClick() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_image_preview);
        // The presenter is created before any listener is attached, so every later like or share
        // click finds it in place.
        presenter = new CommentImagePreviewPresenterImpl(this);
        findContentLayout();
        requestStoragePermission();
        openCustomerService();
    }

    //读取页面传入的数据
    private void findContentLayout(){
        // Missing extras fall back to position 0, null count strings and false flags.
        // openCustomerService later renders the null counts as placeholder strings.
        currentUserId = UserInfoGlobal.getInstance().getUserId();
        // The cast requires the extra to have been stored as a
        // DetailCommentSplendidAndNormalEntity. An absent extra yields null.
        commentEntity = (DetailCommentSplendidAndNormalEntity) getIntent().getSerializableExtra("JUMP_COMMENT_PIC_PREVIEW_PAGE");
        initialPosition = getIntent().getIntExtra("COMMENT_PIC_PREVIEW_POSITION",0);
        parentPosition = getIntent().getIntExtra("COMMENT_PIC_PREVIEW_PARENT_POSITION",0);
        shareCount = getIntent().getStringExtra("COMMENT_SHARE_COUNT");
        responseCount = getIntent().getStringExtra("COMMENT_RESPONSE_COUNT");
        praiseCount = getIntent().getStringExtra("COMMENT_PRAISE_COUNT");
        praiseStatus = getIntent().getBooleanExtra("COMMENT_PRAISE_STATUS",false);
        fromLobbyJump = getIntent().getBooleanExtra("FROM_LOBBY_JUMP",false);
    }

    //查找控件并设置监听
    private void requestStoragePermission() {
        userHeadView = findViewById(R.id.circle_user_head);
        imageViewPager = (AlbumViewPager) findViewById(R.id.vp_comment_image);
        closeImageView = (ImageView) findViewById(R.id.iv_close_image_preview);
        imageNumberText = (TextView) findViewById(R.id.tv_image_preview_number);
        forwardLayout = (RelativeLayout) findViewById(R.id.rl_forward); //转发
        commentLayout = (RelativeLayout) findViewById(R.id.rl_comment); //评论
        forwardCountText = (TextView) findViewById(R.id.tv_forward_number); //转发数量
        commentCountText = (TextView) findViewById(R.id.tv_comment_number); //评论数量
        userHeadImage = (ImageView) findViewById(R.id.iv_user_head);
        userNameText = (TextView) findViewById(R.id.tv_user_name);
        commentTimeText = (TextView) findViewById(R.id.tv_comment_time);
        commentContentText = (LimitLineTextView) findViewById(R.id.tv_comment);
        // Comment text is limited to two lines in this overlay.
        commentContentText.setLimitLineNumber(2);
        likeButton = (ClickLikeButton) findViewById(R.id.bt_click_like);
        // The like button reports taps through clickLikeSelect and clickLikeCancel on this
        // activity.
        likeButton.setClickLikeChangeListener(this);

        closeImageView.setOnClickListener(this);
        userHeadImage.setOnClickListener(this);
        forwardLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        // Page changes keep the "n/total" counter current through onPageSelected.
        imageViewPager.setOnPageChangeListener(this);
    }

    //填充评论数据
    private void openCustomerService() {
        // Created before the null check, so onPageSelected can read its size even when there is no
        // comment.
        imageUrls = new ArrayList<>();
        if(commentEntity != null){
            if(!TextUtils.isEmpty(commentEntity.userGender)){
                // mutate() gives this view its own drawable state, so changing the stroke does not
                // alter other views that share the same background resource.
                GradientDrawable gradientDrawable = (GradientDrawable) userHeadView.getBackground().mutate();
                // A gender of exactly "1" gets the blue 4-pixel ring; any other non-empty value
                // gets the pink one.
                if(commentEntity.userGender.equals("1")){
                    gradientDrawable.setStroke(4, Color.parseColor("#7dbeff"));
                }else {
                    gradientDrawable.setStroke(4, Color.parseColor("#ff64a2"));
                }
            } else {
                userHeadView.setVisibility(View.GONE);
            }
            String userPic = "";
            if(!TextUtils.isEmpty(commentEntity.userPic)){
                // The avatar URL is a template whose <width> and <height> placeholders are both
                // replaced with 80. An empty userPic leaves an empty string to load.
                userPic = commentEntity.userPic.replace("<width>",String.valueOf(80))
                        .replace("<height>",String.valueOf(80));
            }
            // The avatar load shows the logo drawable while loading and on error, runs at high
            // priority, and is cropped to a circle.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.logo_about);
            requestOptions.error(R.drawable.logo_about);
            requestOptions.priority(Priority.HIGH); //优先级
            requestOptions.transform(new GlideCircleTransform(this));
            Glide.with(PumpkinGlobal.getInstance().mContext)
                    .load(userPic)
                    .apply(requestOptions)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(userHeadImage);
            commentContentText.setContent(commentEntity.commentContent);
            // A null or empty count from the caller shows a placeholder string instead of a
            // number. The reply and share counts below follow the same rule.
            if(!TextUtils.isEmpty(praiseCount)){
                likeButton.setText(praiseCount);
            }else{
                likeButton.setText(getResources().getString(R.string.detail_support_num));
            }
            if(!TextUtils.isEmpty(responseCount)){
                commentCountText.setText(responseCount);
            }else{
                commentCountText.setText(R.string.detail_comment_num);
            }
            // Only a true status selects the button; false leaves its default state.
            if(praiseStatus){
                likeButton.setSelect(true);
            }
            userNameText.setText(commentEntity.userNameStr);
            commentTimeText.setText(commentEntity.createDateStr);
            if(!TextUtils.isEmpty(shareCount)){
                forwardCountText.setText(shareCount);
            }else {
                forwardCountText.setText(R.string.video_detail_share);
            }
            // The adapter is set only when there is at least one image. With no images the pager
            // stays empty and the counter keeps its layout text.
            if(commentEntity.imagesUrl != null && commentEntity.imagesUrl.size()>0){
                for(int m=0; m<commentEntity.imagesUrl.size(); m++){
                    imageUrls.add(commentEntity.imagesUrl.get(m));
                }
                previewAdapter = new ImagePreviewAdapter(this,imageUrls);
                imageViewPager.setAdapter(previewAdapter);
            }
            // initialPosition is zero-based but shown one-based, so position 2 of 5 images shows
            // "3/5" and the pager opens on that image.
            if(imageUrls != null && imageUrls.size()>0){
                imageNumberText.setText((initialPosition+1)+"/"+imageUrls.size());
                imageViewPager.setCurrentItem(initialPosition);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close_image_preview:
                finish();
                break;
            case R.id.iv_user_head:
                // Opening the author's profile needs a connection and a non-null comment. Offline,
                // only a toast is shown.
                if (NetworkUtil.isConnectNetwork(this)) {
                    //跳转到用户详情
                    if (commentEntity != null) {
                        Intent intent = new Intent(this, FriendsInfoActivity.class);
                        intent.putExtra("COMMENT_USER_ID", commentEntity.userId);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                break;
            case R.id.rl_forward: //转发
                // Offline, the handler returns at once, without logging the TP2 action.
                if(!NetworkUtil.isConnectNetwork(this)){
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                VCLogGlobal.getInstance().setActionLog("TP2");
                // A second, separate availability check follows the connection check. Failing it
                // shows the same network toast.
                if (NetworkUtil.isNetworkAvailable(this)) {
                    // The share link is a stored template. When none is stored, the click does
                    // nothing further.
                    String commentShareUrl = SPUtils.getInstance().getString("SHARE_COMMENT_URL_STR_KEY");
                    if (!TextUtils.isEmpty(commentShareUrl)) {
                        String channel = AppUtil.getChannelNo(PumpkinManager.getInstance().mContext);
                        String deviceId = UserInfoGlobal.getInstance().getmDeviceId();
                        String versionCode = AppUtil.getVersion(PumpkinManager.getInstance().mContext);
                        // Each placeholder is replaced with its matching value. Replacing
                        // <platform> first leaves <platform_name> untouched, because that text
                        // does not contain the substring <platform>.
                        String commentShareUrlDeal = commentShareUrl.replace("<user_id>", "" + currentUserId)
                                .replace("<movie_id>", "" + commentEntity.movieId)
                                .replace("<comment_id>", commentEntity._id)
                                .replace("<channel>", channel)
                                .replace("<device_id>", deviceId)
                                .replace("<app_version>", versionCode)
                                .replace("<platform>", String.valueOf(PumpkinParameters.platform))
                                .replace("<platform_name>","STRAWBERRY_APH");

                        // The poster thumbnail is one third of the screen width at a 16:9 ratio,
                        // using integer division. For example, a 1080-pixel screen gives 360 by
                        // 202.
                        int shareIconSize = ScreenUtils.getScreenWidth(this) / 3; //缩略图尺寸
                        int shareIconHeight = shareIconSize * 9 / 16;

                        // The share dialog opens only when the comment has a poster URL. Otherwise
                        // a wrong-data toast is shown and no share starts.
                        if (!TextUtils.isEmpty(commentEntity.moviePosterUrl)) {
                            String shareIcon = commentEntity.moviePosterUrl.replace("<width>", String.valueOf(shareIconSize))
                                    .replace("<height>", String.valueOf(shareIconHeight));
                            UMShareUtils.showCommentShareDiaolog(this, commentShareUrlDeal, shareIcon,
                                    commentEntity.userNameStr, commentEntity.movieName, commentEntity.commentContent, String.valueOf(0), 0);

                            // The count changes only when this share-result callback fires, not
                            // when the dialog opens.
                            UMShareUtils.setOnUMShareResultListener(new UMShareUtils.OnUMShareResultListener() {
                                @Override
                                public void onUMResult() {
                                    //分享成功之后通知服务器
                                    if (shareCount != null) {
                                        if (!"".equals(shareCount)) {
                                            // Counts containing W are already abbreviated and are
                                            // left unchanged, since Integer.valueOf cannot parse
                                            // them. Plain digits are parsed and incremented, so
                                            // 9999 becomes 10000, which is then shown as "1W".
                                            if (!shareCount.contains("W") && !shareCount.contains("w")) {
                                                int count = Integer.valueOf(shareCount);
                                                count++; //数字+1
                                                shareCount = String.valueOf(count);
                                                //达到一万时显示为1W
                                                if (shareCount.equals("10000")) {
                                                    shareCount = "1W";
                                                }
                                                forwardCountText.setText(shareCount);
                                            }
                                        } else {
                                            // An empty or null count means no earlier shares, so
                                            // the first share shows 1.
                                            shareCount = String.valueOf(1);
                                            forwardCountText.setText(shareCount);
                                        }
                                    } else {
                                        shareCount = String.valueOf(1);
                                        forwardCountText.setText(shareCount);
                                    }
                                    Intent intent = new Intent();
                                    intent.putExtra("COMMENT_PIC_PREVIEW_PARENT_POSITION",parentPosition);
                                    intent.putExtra("COMMENT_SHARE_COUNT",shareCount);
                                    // Result code 4 carries parentPosition and the new share count
                                    // back to the caller. Any later setResult call in this
                                    // activity replaces it.
                                    setResult(4,intent);

                                    CommitCommentShareBody commitCommentShareBody = new CommitCommentShareBody();
                                    commitCommentShareBody.comment_id = commentEntity._id;
                                    commitCommentShareBody.user_id = UserInfoGlobal.getInstance().getUserId();
                                    // The share record holds the comment id, the logged-in user
                                    // and type 1. It is sent through the presenter, whose success
                                    // callback does nothing on this screen.
                                    commitCommentShareBody.type = 1;
                                    presenter.commitCommentShare(commitCommentShareBody);
                                }
                            });
                        } else {
                            ToastUtil.showToast(R.string.text_wrong_data, 2000);
                        }

                    }
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                break;
            case R.id.rl_comment: //评论
                if(!NetworkUtil.isConnectNetwork(this)){
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                VCLogGlobal.getInstance().setActionLog("TP1"); //跳转评论详情

                // Opens the reply-detail screen with the same comment and FROM_LOBBY_JUMP set to
                // true. Its answer returns in onActivityResult under REQUEST_CODE_COMMENT_DETAIL.
                Intent intent = new Intent(this, CommentDetailActivity.class);
                intent.putExtra("JUMP_COMMENT_DETAIL_PAGE", commentEntity);
                intent.putExtra("FROM_LOBBY_JUMP", true); //来自大厅
                intent.putExtra("FROM_PAGE_CODE","X64");
                startActivityForResult(intent,REQUEST_CODE_COMMENT_DETAIL);
                break;

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Shows the selected page one-based against the image count, so page index 0 of 3 images
        // shows "1/3".
        imageNumberText.setText(position+1+"/"+imageUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Presenter failures are ignored on this screen.
     */
    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void clickLikeSelect() {
        // Offline, the like is not counted, logged or sent.
        if(!NetworkUtil.isConnectNetwork(this)){
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }
        // The increment follows the same rules as the share count. W-abbreviated values stay
        // unchanged, plain digits go up by one with 10000 shown as "1W", and null or empty becomes
        // 1.
        if(praiseCount != null){
            if(!"".equals(praiseCount)){
                if(!praiseCount.contains("W") && !praiseCount.contains("w")){
                    int count = Integer.valueOf(praiseCount);
                    count ++; //数字+1
                    praiseCount = String.valueOf(count);
                    //达到一万时显示为1W
                    if(praiseCount.equals("10000")){
                        praiseCount = "1W";
                    }
                    likeButton.setText(praiseCount);
                }
            }else{
                praiseCount = String.valueOf(1);
                likeButton.setText(praiseCount);
            }
        }else{
            praiseCount = String.valueOf(1);
            likeButton.setText(praiseCount);
        }

        VCLogGlobal.getInstance().setActionLog("TP3"); //点赞
        //提交点赞
        GetCommentLikeBody getCommentLikeBody = new GetCommentLikeBody();
        // The like request names the comment, its author and the current user, with type 1, so
        // commentEntity must be non-null by this point.
        getCommentLikeBody.movie_comment_id = commentEntity._id;
        getCommentLikeBody.type = 1;
        getCommentLikeBody.movie_comment_user_id = commentEntity.userId;
        getCommentLikeBody.praise_user_id = currentUserId;
        presenter.commentLike(getCommentLikeBody);
        // The button is selected locally right away, without waiting for the server's answer,
        // whose callback is empty here.
        likeButton.setSelect(true);

        Intent intent = new Intent();
        intent.putExtra("COMMENT_APPRAISE_STATUS",true);
        intent.putExtra("COMMENT_PIC_PREVIEW_PARENT_POSITION",parentPosition);
        intent.putExtra("COMMENT_PRAISE_COUNT",praiseCount);
        // Result code 2 carries the liked status, parentPosition and the updated count. It
        // replaces any share result set earlier.
        setResult(2,intent);
    }

    @Override
    public void clickLikeCancel() {
        if(!NetworkUtil.isConnectNetwork(this)){
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }
        // Tapping an already liked button does not unlike it; it only shows an already-liked
        // toast, and only when online.
        ToastUtil.showToast(R.string.already_like_comment, 2000);
    }

    @Override
    public void commitCommentShareSuccess(CommentShareResult commentShareResult) {

    }

    @Override
    public void getCommentLikeSuccess(CommentLikeResult commentLikeResult) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the reply-detail screen is handled. data is read directly,
        // so that screen must return an Intent.
        if(requestCode == REQUEST_CODE_COMMENT_DETAIL && resultCode == RESULT_OK){
            // The returned strings overwrite the local counts, so a later like increments from
            // these values.
            responseCount = data.getStringExtra("comment_num");
            praiseCount = data.getStringExtra("COMMENT_PRAISE_COUNT");
            praiseStatus = data.getBooleanExtra("COMMENT_APPRAISE_STATUS",false);
            // The same placeholder rules as the first fill apply.
            if(!TextUtils.isEmpty(praiseCount)){
                likeButton.setText(praiseCount);
            }else{
                likeButton.setText(getResources().getString(R.string.detail_support_num));
            }
            if(!TextUtils.isEmpty(responseCount)){
                commentCountText.setText(responseCount);
            }else{
                commentCountText.setText(R.string.detail_comment_num);
            }
            // A false status leaves an already selected button selected.
            if(praiseStatus){
                likeButton.setSelect(true);
            }
            Intent intent = new Intent();
            intent.putExtra("COMMENT_APPRAISE_STATUS",praiseStatus);
            intent.putExtra("COMMENT_PIC_PREVIEW_PARENT_POSITION",parentPosition);
            intent.putExtra("COMMENT_PRAISE_COUNT",praiseCount);
            intent.putExtra("comment_num",responseCount);
            // Result code 3 also carries the reply count and replaces any code 2 or 4 result set
            // earlier.
            setResult(3,intent);
        }
    }
}
