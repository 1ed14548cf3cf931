/*
 * Renders a RecyclerView list of comment replies from the CommentDetailEntity rows in the
 * inherited mDataList. An entry with isDataEmpty set to 1 is drawn as a no-comments placeholder.
 * Each reply row shows an avatar with a gender-colored ring, a name, a date, line-limited content
 * and a like count. Avatar, like and more clicks go to an optional OnCommentDetailClickListener.
 * The like click also updates the entity and the row in place, so the model stays in step with the
 * screen without a rebind; like and more clicks first check network connectivity.
 */
package com.galderen.movie.activity.commentdetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.entity.commentdetail.CommentDetailEntity;
import com.galderen.movie.imagecache.GlideCircleTransform;
import com.galderen.movie.utils.Config;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.view.LimitLineTextView;
import com.galderen.vcinemalibrary.base.ListBaseAdapter;
import com.galderen.vcinemalibrary.utils.NetworkUtil;

public class CommentDetailAdapter extends ListBaseAdapter<CommentDetailEntity> {

    /**
     * Row type for entries whose isDataEmpty is 1; every other entry uses VIEW_TYPE_ITEM.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_EMPTY = 1;

    private LayoutInflater inflater;

    /**
     * Optional. Every click handler null-checks it, so clicks before it is set reach no listener,
     * though a like click still updates the row locally.
     */
    private OnCommentDetailClickListener clickListener;
    private Context context;

    public void setOnCommentDetailClickListener(OnCommentDetailClickListener listener) {
        clickListener = listener;
    }

    /**
     * Interface listen to click events
     */
    public interface OnCommentDetailClickListener {
        /**
         * click user head
         */
        void onClickHead(int userId);

        /**
         * click like button
         */
        void onClickLike(String id, int detailCommentId, boolean praise);

        /**
         * click more button
         */
        void onClickMore(int uId, String id, String commentUserId, String detailCommentId, int isSelf, int positon);
    }

    public CommentDetailAdapter(Context context) {
        // The inflater is created once and reused for every row; context is kept for resources and
        // network checks.
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        // Inflates the placeholder layout for VIEW_TYPE_EMPTY and the reply layout otherwise;
        // attachToRoot false lets RecyclerView attach the view itself.
        if (viewType == VIEW_TYPE_EMPTY) {

            View emptyView = inflater.inflate(
                    R.layout.layout_empty_comment,
                    parent, false);

            holder = new EmptyViewHolder(emptyView);

        } else {
            View view = inflater.inflate(R.layout.item_response_comment, parent, false);
            holder = new CommentViewHolder(view);

        }

        return holder;
    }


    /**
     * Clears the backing list without notifying the RecyclerView, so the caller must call a notify
     * method afterwards or the view will index rows that no longer exist.
     */
    public void cleanData() {
        mDataList.clear();
    }


    @Override
    public int getItemViewType(int position) {

        // The row type comes from the entity itself, so an empty-state placeholder is simply a
        // list entry with isDataEmpty equal to 1.
        if (mDataList.get(position).isDataEmpty == 1) {
            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Placeholder rows only get the no-comments image and text, then return before any entity
        // fields are read.
        if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            if (holder instanceof EmptyViewHolder) {
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.imageView.setImageResource(R.drawable.no_detail_comment);
                emptyViewHolder.textView.setText(context.getResources().getString(R.string.no_movie_comments_response_text));
            }

            return;
        }
        final CommentDetailEntity entity = mDataList.get(position);

        if (entity != null) {


            final CommentViewHolder commentHolder = (CommentViewHolder) holder;
            commentHolder.contentText.requestLayout();
            // A null, empty or "0" gender hides the ring. Config.INSTANCE.MEN gives a blue 4-pixel
            // stroke, and any other value gives a pink one.
            if (!TextUtils.isEmpty(entity.userGender) && !"0".equals(entity.userGender)) {   //男性，女性
                // mutate() gives this row its own drawable state; backgrounds inflated from one
                // resource share state, so recoloring an unmutated one would recolor other rows
                // too.
                GradientDrawable gradientDrawable = (GradientDrawable) commentHolder.userHeadLayout.getBackground().mutate();
                commentHolder.userHeadLayout.setVisibility(View.VISIBLE);
                if (entity.userGender.equals(Config.INSTANCE.MEN)) {
                    gradientDrawable.setStroke(4, Color.parseColor("#7dbeff"));

                } else {
                    gradientDrawable.setStroke(4, Color.parseColor("#ff64a2"));
                }

            } else {  //不显示
                commentHolder.userHeadLayout.setVisibility(View.GONE);

            }

            String url = "";
            final int picSize = 80;
            // The avatar address is a template: for example a_<width>x<height>.jpg becomes
            // a_80x80.jpg. With no picture the url stays empty, and the row still ends on
            // logo_about, which is both the placeholder and the error image.
            if (!TextUtils.isEmpty(entity.userPic)) {
                url = entity.userPic.replace("<width>", String.valueOf(picSize))
                        .replace("<height>", String.valueOf(picSize));
            }


            RequestOptions options = new RequestOptions();


            options.placeholder(R.drawable.logo_about);
            options.error(R.drawable.logo_about);
            options.priority(Priority.HIGH);
            // Memory and disk caching are both off, so every bind loads the avatar again;
            // GlideCircleTransform is applied to each result.
            options.skipMemoryCache(true);
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
            options.transform(new GlideCircleTransform(context));

            Glide.with(PumpkinGlobal.getInstance().mContext)
                    .load(url)
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(commentHolder.userHeadImage);
            // Listeners are reassigned on every bind so their closures capture this row's entity;
            // otherwise a recycled holder would report the row it showed before.
            commentHolder.userHeadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClickHead(entity.userId);
                    }
                }
            });

            commentHolder.userNameText.setText(entity.userNameStr);
            commentHolder.dateText.setText(entity.createDateStr);
            commentHolder.contentText.setContent(entity.responseContent);
            // Set on each bind so a reused holder does not keep the open status of its previous
            // row.
            commentHolder.contentText.setTextOpenStatus(false);

            //点赞数
            if (!TextUtils.isEmpty(entity.praiseCount)) {
                // An empty count falls back to the detail_support_num string resource.
                commentHolder.supportCountText.setText(entity.praiseCount);
            } else {
                commentHolder.supportCountText.setText(R.string.detail_support_num);
            }

            //点赞的状态
            if (entity.praise) {
                // Icon and count color are set on every bind, pink when praised and gray
                // otherwise, so recycled rows never keep another row's state.
                commentHolder.supportIcon.setImageResource(R.drawable.icon_comment_support);
                commentHolder.supportCountText.setTextColor(context.getResources().getColor(R.color.color_FE4080));
            } else {
                commentHolder.supportIcon.setImageResource(R.drawable.icon_comment_no_support);
                commentHolder.supportCountText.setTextColor(context.getResources().getColor(R.color.color_888888));
            }


            //点击更多按钮
            commentHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection the listener is never called and a network-error toast
                    // is shown instead.
                    if (NetworkUtil.isConnectNetwork(context)) {
                        if (clickListener != null) {
                            clickListener.onClickMore(entity.commentUserId,
                                    entity._id, entity.commentId, entity.userNameStr, entity.selfStatus, position);
                        }

                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                }
            });

            //点击支持
            commentHolder.supportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtil.isConnectNetwork(context)) {
                        if (clickListener != null) {
                            // The listener receives the praise state from before this click,
                            // because the local update below runs afterwards.
                            clickListener.onClickLike(entity._id, entity.userId, entity.praise);
                        }
                        // Only an unpraised row changes locally; an already praised one is left as
                        // is, so repeated clicks cannot raise the count twice.
                        if (!entity.praise) {
                            entity.praise = true;
                            commentHolder.supportIcon.setImageResource(R.drawable.icon_comment_support);
                            commentHolder.supportCountText.setTextColor(context.getResources().getColor(R.color.color_FE4080));
                            if (entity.praiseCount != null) {
                                if (!"".equals(entity.praiseCount)) {
                                    // Counts containing W or w are not parsed. A plain number is
                                    // incremented in place, for example "12" becomes "13".
                                    if (entity.praiseCount.contains("W") || entity.praiseCount.contains("w")) {
                                        //上万的数据不更新显示
                                    } else {

                                        int num = Integer.valueOf(entity.praiseCount);
                                        num += 1;
                                        entity.praiseCount = String.valueOf(num);
                                        commentHolder.supportCountText.setText("" + entity.praiseCount);
                                    }
                                } else {
                                    // An empty count is treated as zero likes, so the first like
                                    // shows 1.
                                    entity.praiseCount = String.valueOf(1);
                                    commentHolder.supportCountText.setText("" + entity.praiseCount);
                                }
                            } else {
                                // A null count is likewise treated as zero and becomes 1.
                                entity.praiseCount = String.valueOf(1);
                                commentHolder.supportCountText.setText("" + entity.praiseCount);
                            }
                        }

                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                }
            });

        }
    }

    /**
     * Looks up the reply row's views once per inflated item so that binding does not search the
     * view tree again.
     */
    private class CommentViewHolder extends RecyclerView.ViewHolder {
        View userHeadLayout;
        ImageView userHeadImage;
        TextView userNameText;
        TextView dateText;
        ImageView moreButton;
        LimitLineTextView contentText;
        ImageView supportIcon;
        TextView supportCountText;
        LinearLayout supportLayout;


        public CommentViewHolder(View itemView) {
            super(itemView);
            userHeadLayout = itemView.findViewById(R.id.response_user_head);
            userHeadImage = (ImageView) itemView.findViewById(R.id.image_response_user_head);
            userNameText = (TextView) itemView.findViewById(R.id.text_response_user_name);
            dateText = (TextView) itemView.findViewById(R.id.text_response_detail_date);
            moreButton = (ImageView) itemView.findViewById(R.id.image_response_more);
            contentText = (LimitLineTextView) itemView.findViewById(R.id.response_comment_content);
            // Every reply row's content is limited to 5 lines, set once per holder rather than on
            // each bind.
            contentText.setLimitLineNumber(5);
            supportIcon = (ImageView) itemView.findViewById(R.id.image_response_support);
            supportCountText = (TextView) itemView.findViewById(R.id.text_response_support_num);
            supportLayout = (LinearLayout) itemView.findViewById(R.id.layout_response_support);
        }

    }

    /**
     * Holder for the placeholder row shown when an entry's isDataEmpty is 1.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_empty);
            textView = (TextView) itemView.findViewById(R.id.text_empty);

        }

    }
}
