/*
 * Binds recommended comment entries, each a user's comment plus the movie it is about, into
 * RecyclerView rows, and sends every user action in a row to one OnRecommentCommentClickListener
 * supplied by the host. onBindViewHolder reads the entry at the bound position from the inherited
 * mDataList, fills the author, content, picture grid, counts and movie card, loads the avatar and
 * poster through Glide, and attaches fresh click handlers that capture that entry and position.
 * Most handlers check network connectivity first and show a toast instead of calling the listener
 * when offline. The like handler also changes the entry and the row on the spot, so the count and
 * icon update before the host responds.
 */
package com.galderen.movie.activity.main.fragment.comment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.activity.moviedetail.adapter.CommentPicAdapter;
import com.galderen.movie.entity.lobbylist.LobbyListEntity;
import com.galderen.movie.entity.videodetail.DetailCommentSplendidAndNormalEntity;
import com.galderen.movie.imagecache.GlideCircleTransform;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.ResolutionUtil;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.LimitLineTextView;
import com.galderen.movie.view.MovieAnimationImageView;
import com.galderen.vcinemalibrary.base.ListBaseAdapter;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

public class RecommendAdapter extends ListBaseAdapter<LobbyListEntity> {
    private Context context;
    private int contentWidth;
    int avatarSize;
    /**
     * Read at click time rather than at bind time, so a listener set after rows are bound still
     * gets their clicks; while it is null, taps only log or toast.
     */
    private OnRecommentCommentClickListener listener;

    public void setOnRecommentCommentClickListener(OnRecommentCommentClickListener listener) {
        this.listener = listener;
    }

    public RecommendAdapter(Context context) {
        this.context = context;
        contentWidth = ScreenUtils.getScreenWidth(this.context) - ResolutionUtil.dp2px(this.context, 28f);
        avatarSize = ResolutionUtil.dp2px(this.context, 49f);
    }

    /**
     * Only empties the backing list and does not notify the RecyclerView, so the caller has to
     * trigger a refresh for the rows to disappear.
     */
    public void cleanData() {
        mDataList.clear();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout_* attributes on the item layout's root are not
        // resolved against the RecyclerView.
        return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recomment_comment, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        // A null entry skips all binding, so a recycled view keeps whatever the previous row put
        // into it.
        final LobbyListEntity item = mDataList.get(position);
        if (item != null) {
            viewHolder.userNameText.setText(item.userNameStr);
            viewHolder.dateText.setText(item.createDateStr);
            //判断用户性别和头像是否存在
            if (!TextUtils.isEmpty(item.userGender) && !"0".equals(item.userGender)) {
                viewHolder.userHeadCircle.setVisibility(View.VISIBLE);
                // mutate() gives this view its own drawable state, so setting the stroke here does
                // not recolour the rings of other rows sharing the same background resource.
                GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.userHeadCircle.getBackground().mutate();
                if (item.userGender.equals("1")) {
                    //男
                    gradientDrawable.setStroke(4, Color.parseColor("#7dbeff"));
                } else {
                    //女
                    gradientDrawable.setStroke(4, Color.parseColor("#ff64a2"));
                }
            } else {
                viewHolder.userHeadCircle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.userPic)) {
                // The URL carries size placeholders, e.g. ".../<width>_<height>.jpg" becomes
                // ".../80_80.jpg".
                String userHeadImagePath = item.userPic.replace("<width>", String.valueOf(80)).replace("<height>", String.valueOf(80));
                RequestOptions options = new RequestOptions();
                // Both memory and disk caching are turned off for avatars, so each bind fetches
                // the image again; the circle transform crops it round.
                options
                        .placeholder(R.drawable.logo_about)
                        .error(R.drawable.logo_about)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new GlideCircleTransform(context));

                // Uses the application-wide context from PumpkinGlobal, so this request is not
                // tied to the hosting screen's lifecycle.
                Glide.with(PumpkinGlobal.getInstance().mContext)
                        .load(userHeadImagePath)
                        .apply(options)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .into(viewHolder.userHeadImage);
            } else {
                viewHolder.userHeadImage.setImageResource(R.drawable.logo_about);
            }

            // Reports the author's userId, not the comment id.
            viewHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickUserHead(item.userId);
                    }
                }
            });

            // Comment text is cut to 5 lines by LimitLineTextView, which reports taps through the
            // listener set below.
            viewHolder.contentText.requestLayout();
            viewHolder.contentText.setContent(item.commentContent);
            viewHolder.contentText.setLimitLineNumber(5);
            viewHolder.contentText.setKeyOpenText(false);
            viewHolder.contentText.setLimitLineTextViewListener(new LimitLineTextView.LimitLineTextViewListener() {
                @Override
                public void clickOpenText() {
                    // Expanding the text logs YP3 and opens the comment the same way as the
                    // message button.
                    VCLogGlobal.getInstance().setActionLog("YP3");
                    if (!NetworkUtil.isConnectNetwork(context)) {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    } else {
                        if (listener != null) {
                            listener.onClickMessage(position, item);
                        }
                    }
                }

                @Override
                public void clickContent() {
                    // Plain taps on the text are debounced by NoFastClickUtils before logging YP4;
                    // the expand tap above is not debounced.
                    if (NoFastClickUtils.noFastClick()) {
                        VCLogGlobal.getInstance().setActionLog("YP4");
                        if (!NetworkUtil.isConnectNetwork(context)) {
                            ToastUtil.showToast(R.string.net_error_check_net, 2000);
                        } else {
                            if (listener != null) {
                                listener.onClickMessage(position, item);
                            }
                        }
                    }
                }
            });

            // Built on every bind because onClickPicItem expects this detail entity type; fields
            // are copied one by one, with moviePicStr and movieNameStr mapped to moviePosterUrl
            // and movieName, and shareCount is not carried over.
            final DetailCommentSplendidAndNormalEntity commentEntity = new DetailCommentSplendidAndNormalEntity();
            commentEntity.movieId = item.movieId;
            commentEntity.userId = item.userId;
            commentEntity.commentContent = item.commentContent;
            commentEntity.auditType = item.auditType;
            commentEntity.createDate = item.createDate;
            commentEntity.createDateStr = item.createDateStr;
            commentEntity.auditStatus = item.auditStatus;
            commentEntity.informStatus = item.informStatus;
            commentEntity.responseCount = item.responseCount;
            commentEntity.auditDate = item.auditDate;
            commentEntity.commentStatus = item.commentStatus;
            commentEntity.praiseCount = item.praiseCount;
            commentEntity.selfStatus = item.selfStatus;
            commentEntity.userPic = item.userPic;
            commentEntity.userGender = item.userGender;
            commentEntity.contentIndex = item.contentIndex;
            commentEntity.praise = item.praise;
            commentEntity.follow = item.follow;
            commentEntity._id = item._id;
            commentEntity.userNameStr = item.userNameStr;
            commentEntity.imagesUrl = item.imagesUrl;
            commentEntity.moviePosterUrl = item.moviePicStr;
            commentEntity.movieName = item.movieNameStr;

            // Empty counts fall back to label strings from resources instead of showing a blank or
            // zero.
            if (!TextUtils.isEmpty(item.responseCount)) {
                viewHolder.messageCountText.setText(item.responseCount);
            } else {
                viewHolder.messageCountText.setText(R.string.detail_comment_num);
            }
            if (!TextUtils.isEmpty(item.praiseCount)) {
                viewHolder.supportCountText.setText(item.praiseCount);
            } else {
                viewHolder.supportCountText.setText(R.string.detail_support_num);
            }
            if (!TextUtils.isEmpty(item.shareCount)) {
                viewHolder.shareCountText.setText(item.shareCount);
            } else {
                viewHolder.shareCountText.setText(R.string.video_detail_share);
            }

            // The praise flag picks both the heart icon and the count colour, and the like handler
            // below repeats the same pair when it turns praise on.
            if (item.praise) {
                viewHolder.supportImage.setImageResource(R.drawable.icon_comment_support);
                viewHolder.supportCountText.setTextColor(Color.parseColor("#FE4284"));
            } else {
                viewHolder.supportImage.setImageResource(R.drawable.icon_comment_no_support);
                viewHolder.supportCountText.setTextColor(Color.parseColor("#9f9f9f"));
            }

            // A new picture adapter is made for each bind, so no picture state survives view
            // recycling.
            final CommentPicAdapter adapter = new CommentPicAdapter(context);
            if (item.imagesUrl != null) {
                // Column count follows the image count: 1 image gives 1 column, 2 or 4 give a 2x2
                // style grid, and 3, 5 or more, as well as an empty list, give 3 columns.
                if (item.imagesUrl.size() == 1) {
                    viewHolder.picRecycler.setLayoutManager(new GridLayoutManager(context, 1));
                } else if (item.imagesUrl.size() == 2 || item.imagesUrl.size() == 4) {
                    viewHolder.picRecycler.setLayoutManager(new GridLayoutManager(context, 2));

                } else {
                    viewHolder.picRecycler.setLayoutManager(new GridLayoutManager(context, 3));

                }
                viewHolder.picRecycler.setAdapter(adapter);
                adapter.setData(item.imagesUrl);
                adapter.notifyDataSetChanged();
            } else {
                // With no image list the grid is cleared; the click listener below is then set on
                // an adapter that is never shown.
                viewHolder.picRecycler.setAdapter(null);
            }
            // Picture taps log YP6 and report the converted entity, the tapped image index within
            // the grid and the row position.
            adapter.setOnCommentPicItemClick(new CommentPicAdapter.OnCommentPicItemClick() {
                @Override
                public void onItemClick(int index) {
                    //点击进入详情图片页面
                    VCLogGlobal.getInstance().setActionLog("YP6");
                    if (listener!=null){
                        listener.onClickPicItem(commentEntity,index,position);
                    }
                }
            });

            viewHolder.movieNameText.setText(item.movieNameStr);
            // Director and actor names are formatted into localized templates via getString with
            // one argument each.
            viewHolder.movieDirectorText.setText(context.getResources().getString(R.string.video_detail_director, item.movieDirector));
            viewHolder.movieActorText.setText(context.getResources().getString(R.string.video_detail_actor, item.movieActorStr));

            // Poster URLs use a 98x136 size, e.g. ".../<width>x<height>" becomes ".../98x136".
            String finalImagePath = "";
            if (!TextUtils.isEmpty(item.moviePicStr)) {
                finalImagePath = item.moviePicStr.replace("<width>", String.valueOf(98)).replace("<height>", String.valueOf(136));
            }

            // Unlike the avatar, the poster keeps Glide's default memory and disk caching.
            RequestOptions options = new RequestOptions();
            options
                    .placeholder(R.drawable.pic_big_default)
                    .error(R.drawable.pic_big_default)
                    .priority(Priority.HIGH)
            ;

            Glide.with(PumpkinGlobal.getInstance().mContext)
                    .load(finalImagePath)
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(viewHolder.moviePoster.getMoviePictureIv());

            // The overflow button reports the comment id, author name, selfStatus and row
            // position; it makes no change itself.
            viewHolder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtil.isConnectNetwork(context)) {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    } else {
                        if (listener != null) {
                            listener.onClickMore(item._id, item.userNameStr, item.selfStatus, position);
                        }
                    }
                }
            });

            // The message button logs YP5 and reports the same onClickMessage call as the text
            // taps.
            viewHolder.messageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VCLogGlobal.getInstance().setActionLog("YP5");
                    if (!NetworkUtil.isConnectNetwork(context)) {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    } else {
                        if (listener != null) {
                            listener.onClickMessage(position, item);
                        }
                    }
                }
            });

            // The listener receives the praise value from before this tap, and only afterwards is
            // the entry updated; if the comment is already praised nothing changes locally, so
            // un-liking is left to the listener.
            viewHolder.supportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtil.isConnectNetwork(context)) {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    } else {
                        if (listener != null) {
                            listener.onClickLike(item._id, item.userId,item.praise);
                        }
                        if (!item.praise) {
                            item.praise = true;
                            viewHolder.supportImage.setImageResource(R.drawable.icon_comment_support);
                            viewHolder.supportCountText.setTextColor(Color.parseColor("#FE4284"));
                            // A null or empty count becomes "1"; a count containing W or w is an
                            // abbreviated figure and is left as shown.
                            if (item.praiseCount != null) {
                                if (!"".equals(item.praiseCount)) {
                                    if (!item.praiseCount.contains("W") && !item.praiseCount.contains("w")) {
                                        // Here the count must be a plain integer string: "41"
                                        // becomes "42".
                                        int temp = Integer.valueOf(item.praiseCount) + 1;
                                        item.praiseCount=String.valueOf(temp);
                                        // Only reaching exactly 10000 is shortened, so "9999"
                                        // becomes "1W"; after that the W check above stops further
                                        // increments.
                                        if (item.praiseCount.equals("10000")) {
                                            item.praiseCount = "1W";
                                        }
                                        viewHolder.supportCountText.setText(""+item.praiseCount);
                                    }
                                } else {
                                    item.praiseCount = String.valueOf(1);
                                    viewHolder.supportCountText.setText("" + item.praiseCount);
                                }
                            } else {
                                item.praiseCount = String.valueOf(1);
                                viewHolder.supportCountText.setText(""+item.praiseCount);
                            }
                        }
                    }
                }
            });

            // Share hands the whole list entry to the listener, including shareCount, which the
            // detail entity above does not carry.
            viewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtil.isConnectNetwork(context)) {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    } else {
                        if (listener != null) {
                            listener.onClickShare(item);
                        }
                    }
                }
            });

            // The poster view itself is passed along so the listener can drive its collect
            // animation or state.
            viewHolder.moviePoster.setCollectListener(new MovieAnimationImageView.CollectListener() {
                @Override
                public void collectMovie(MovieAnimationImageView movieAnimationImageView) {
                    if (!NetworkUtil.isConnectNetwork(context)) {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    } else {
                        if (listener != null) {
                            listener.onCollectMovie(item, movieAnimationImageView);
                        }
                    }
                }
            });

            // Opening the movie skips the network check, unlike the other actions, and logs YP7
            // with the movie id.
            viewHolder.movieDetailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VCLogGlobal.getInstance().setActionLog("YP7", "" + item.movieId);
                    if (listener != null) {
                        listener.onClickMovieDetail(item);
                    }
                }
            });
        }
    }

    /**
     * Looks up all row views once when the holder is created so binding only assigns data and
     * listeners.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        View userHeadCircle;
        ImageView userHeadImage;
        TextView userNameText;
        TextView dateText;
        ImageView moreImage;
        LimitLineTextView contentText;
        RecyclerView picRecycler;
        TextView movieNameText;
        TextView movieDirectorText;
        TextView movieActorText;
        MovieAnimationImageView moviePoster;
        LinearLayout shareLayout;
        TextView shareCountText;
        LinearLayout messageLayout;
        TextView messageCountText;
        LinearLayout supportLayout;
        ImageView supportImage;
        TextView supportCountText;
        RelativeLayout movieDetailLayout;


        public CommentViewHolder(View itemView) {
            super(itemView);
            userHeadCircle=itemView.findViewById(R.id.item_circle_recomment_user_head);
            userHeadImage = (ImageView) itemView.findViewById(R.id.image_comment_recomment_user_head);
            userNameText = (TextView) itemView.findViewById(R.id.text_comment_recomment_user_name);
            dateText = (TextView) itemView.findViewById(R.id.text_comment_recomment_date);
            moreImage = (ImageView) itemView.findViewById(R.id.image_comment_recomment_more);
            contentText = (LimitLineTextView) itemView.findViewById(R.id.text_comment_recomment_content);
            picRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_pic_comment_recomment);
            movieNameText = (TextView) itemView.findViewById(R.id.issue_comment_recomment_movie_name);
            movieDirectorText = (TextView) itemView.findViewById(R.id.issue_comment_recomment_movie_doctor);
            movieActorText = (TextView) itemView.findViewById(R.id.issue_comment_recomment_movie_actor);
            moviePoster = (MovieAnimationImageView) itemView.findViewById(R.id.issue_comment_recomment_movie_poster);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.ll_recommend_share);
            shareCountText = (TextView) itemView.findViewById(R.id.text_recommend_share_num);
            messageLayout = (LinearLayout) itemView.findViewById(R.id.ll_recommend_message);
            messageCountText = (TextView) itemView.findViewById(R.id.text_recommend_message_num);
            supportLayout = (LinearLayout) itemView.findViewById(R.id.ll_recommend_support);
            supportImage = (ImageView) itemView.findViewById(R.id.image_recommend_support);
            supportCountText = (TextView) itemView.findViewById(R.id.text_recommend_support_num);
            movieDetailLayout = (RelativeLayout) itemView.findViewById(R.id.layout_comment_movie_detail);
        }
    }

    /**
     * Callbacks for every action in a row; the adapter performs none of the actions itself apart
     * from the local like update.
     */
    public interface OnRecommentCommentClickListener {
        void onClickUserHead(int id);

        void onClickMessage(int position,LobbyListEntity entity);

        /**
         * praise is the entry's state before the tap, so true means the user is un-liking.
         */
        void onClickLike(String commentId, int userId,boolean praise);

        void onClickShare(LobbyListEntity entity);

        /**
         * selfStatus is passed through unchanged from the entry.
         */
        void onClickMore(String id, String userName, int selfStatus,int position);

        void onClickMovieDetail(LobbyListEntity entity);

        void onCollectMovie(LobbyListEntity entity, MovieAnimationImageView view);

        /**
         * index is the position inside the comment's image list, position the row in this adapter.
         */
        void onClickPicItem(DetailCommentSplendidAndNormalEntity entity,int index,int position);
    }
}
