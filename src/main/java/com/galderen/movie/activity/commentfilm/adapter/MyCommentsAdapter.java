/*
 * Binds a user's film comments into list rows through BaseQuickAdapter, filling user info, counts,
 * the folding comment text, the avatar, a picture grid and the film poster for each ContentBean.
 * Taps on the row views named in the constructor go through the base adapter's child-click
 * mechanism. Text expansion, picture taps and poster collection go to one
 * OnCommentItemClickListener, set by setOnCommentPicItemClickListener. Whenever a header is
 * attached, positions passed to that listener are lowered by one so they index the data list
 * rather than the adapter.
 */
package com.galderen.movie.activity.commentfilm.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.activity.moviedetail.adapter.CommentPicAdapter;
import com.galderen.movie.user.bean.MyMovieCommentBean;
import com.galderen.movie.utils.glide.CircleImageView;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.LimitLineTextView;
import com.galderen.movie.view.MovieAnimationImageView;

public class MyCommentsAdapter extends BaseQuickAdapter<MyMovieCommentBean.ContentBean,BaseViewHolder> {

    /**
     * Host callbacks; position arguments arrive already corrected for a header view.
     */
    public interface OnCommentItemClickListener{
        //打开评论
        void onClickOpen(MyMovieCommentBean.ContentBean bean,int position);
        /**
         * currentPostion is the index inside the comment's picture grid, position the comment's
         * index in the data list.
         */
        void onPicItemClick(MyMovieCommentBean.ContentBean bean ,int currentPostion, int position);

        //点击图片收藏电影
        void onCollectMovie(MyMovieCommentBean.ContentBean bean , MovieAnimationImageView imageView);
    }

    private OnCommentItemClickListener itemClickListener ;


    public MyCommentsAdapter(int layoutResId) {
        super(layoutResId);
        // Registers these row views so taps on them reach the base adapter's child click listener
        // instead of being handled in this class.
        addChildClickViewIds(R.id.image_comment_recomment_user_head, R.id.image_comment_recomment_more, R.id.ll_recommend_message,
                R.id.ll_recommend_support, R.id.ll_recommend_share, R.id.layout_comment_movie_detail, R.id.text_comment_recomment_content);
    }

    /**
     * Runs for each row; empty response, praise and share counts show fallback resource strings
     * instead of a number, and director and actor values are formatted into resource templates.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final MyMovieCommentBean.ContentBean item) {

        // A null entry returns before any view is touched, so the row keeps what it showed before.
        if(item == null){
            return;
        }
        //评论信息
        helper.setText(R.id.text_comment_recomment_user_name, item.getUserNameStr())
                .setText(R.id.text_comment_recomment_date, item.getCreateDateStr())
                .setText(R.id.text_recommend_message_num, TextUtils.isEmpty(item.getResponseCount()) ? getContext().getResources().getString(R.string.detail_comment_num) : item.getResponseCount())
                .setText(R.id.text_recommend_support_num, TextUtils.isEmpty(item.getPraiseCount()) ? getContext().getResources().getString(R.string.detail_support_num) : item.getPraiseCount())
                .setText(R.id.text_recommend_share_num, TextUtils.isEmpty(item.getShareCount())? getContext().getResources().getString(R.string.video_detail_share): item.getShareCount())
                .setText(R.id.issue_comment_recomment_movie_name,item.getMovieNameStr())
                .setText(R.id.issue_comment_recomment_movie_doctor, getContext().getResources().getString(R.string.video_detail_director,item.getMovieDirector()))
                .setText(R.id.issue_comment_recomment_movie_actor, getContext().getResources().getString(R.string.video_detail_actor, item.getMovieActorStr()));
        //评论内容
        LimitLineTextView limitLineTextView = helper.getView(R.id.text_comment_recomment_content);
        limitLineTextView.requestLayout();
        limitLineTextView.setContent(item.getCommentContent());
        limitLineTextView.setKeyOpenText(false);
        // Long comment text folds after five lines.
        limitLineTextView.setLimitLineNumber(5);
        limitLineTextView.setLimitLineTextViewListener(new LimitLineTextView.LimitLineTextViewListener() {
            @Override
            public void clickOpenText() {
                // Only the expand action logs an action code before opening the comment; a plain
                // content tap opens it without logging.
                VCLogGlobal.getInstance().setActionLog("YP3");
                if (itemClickListener != null) {
                    // With a header present, adapter position 3 becomes data index 2; one is
                    // subtracted whatever the header count is.
                    int adapterPos = helper.getAdapterPosition();
                    if (getHeaderLayoutCount() != 0) {
                        adapterPos -= 1;
                    }
                    itemClickListener.onClickOpen(item, adapterPos);
                }
            }

            @Override
            public void clickContent() {
                if (itemClickListener != null) {
                    int adapterPos = helper.getAdapterPosition();
                    if (getHeaderLayoutCount() != 0) {
                        adapterPos -= 1;
                    }
                    itemClickListener.onClickOpen(item, adapterPos);
                }
            }
        });

        //是否赞
        ImageView imageSupport = helper.getView(R.id.image_recommend_support);
        // Praise state only switches the icon; the count text comes from getPraiseCount above.
        imageSupport.setImageResource(item.isPraise() ? R.drawable.icon_comment_support : R.drawable.icon_comment_no_support);
        //用户头像
        String headPortraitStr;
        // Avatar URLs carry width and height tokens, replaced with 80 each; an empty URL becomes
        // an empty string and is still passed to GlideUtils with logo_about as placeholder and
        // error image.
        if(!TextUtils.isEmpty(item.getUserPic())){
            headPortraitStr = item.getUserPic()
                    .replace("<width>", String.valueOf(80))
                    .replace("<height>",String.valueOf(80));
        }else{
            headPortraitStr = "";
        }
        CircleImageView headPortraitImage = helper.getView(R.id.image_comment_recomment_user_head);
        GlideUtils.loadCircleImageView(getContext(), headPortraitStr, headPortraitImage, R.drawable.logo_about, R.drawable.logo_about);
        headPortraitImage.handleGender(item.getUserGender());
        // 图片路径
        RecyclerView recyclerView = helper.getView(R.id.recycler_pic_comment_recomment);
        // A new picture adapter is built on every bind, so its click listener below refers only to
        // this row's item.
        CommentPicAdapter commentPicAdapter = new CommentPicAdapter(getContext());
        if(item.getImagesUrl()!=null) {
            // Column count follows picture count: one picture uses one column, two or four use
            // two, and three, five or more, or none use three. A null list keeps the layout
            // manager the recycled view already had.
            if (item.getImagesUrl().size() == 1) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            } else if (item.getImagesUrl().size() == 2 || item.getImagesUrl().size() == 4) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            }
        }
        recyclerView.setAdapter(commentPicAdapter);
        commentPicAdapter.setData(item.getImagesUrl());
        commentPicAdapter.notifyDataSetChanged();
        commentPicAdapter.setOnCommentPicItemClick(new CommentPicAdapter.OnCommentPicItemClick() {
            @Override
            public void onItemClick(int currentPostion) {
                // Reports the tapped picture's index together with the header-corrected row
                // position.
                if (itemClickListener != null) {
                    int adapterPos = helper.getAdapterPosition();
                    if (getHeaderLayoutCount() != 0) {
                        adapterPos -= 1;
                    }
                    itemClickListener.onPicItemClick(item, currentPostion, adapterPos);
                }
            }
        });
        //电影图片
        MovieAnimationImageView imageView = helper.getView(R.id.issue_comment_recomment_movie_poster);
        // A collect action on the poster hands the poster view back to the host together with this
        // row's item.
        imageView.setCollectListener(new MovieAnimationImageView.CollectListener() {
            @Override
            public void collectMovie(MovieAnimationImageView imageView) {
                if(itemClickListener != null){
                    itemClickListener.onCollectMovie(item , imageView);
                }
            }
        });
        // Poster URLs get their tokens replaced with 98 by 136 and load at high priority with a
        // cross-fade, using pic_big_default as placeholder and error image.
        if(!TextUtils.isEmpty(item.getMoviePicStr())){
            String url = item.getMoviePicStr()
                    .replace("<width>", String.valueOf(98))
                    .replace("<height>",String.valueOf(136));
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.pic_big_default);
            options.error(R.drawable.pic_big_default);
            options.priority(Priority.HIGH);
            Glide.with(PumpkinGlobal.getInstance().mContext)
                    .load(url)
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(imageView.getMoviePictureIv());
        }else{
            // Clearing any pending load first stops an earlier request for this recycled view from
            // replacing the default poster afterwards.
            Glide.with(PumpkinGlobal.getInstance().mContext).clear(imageView.getMoviePictureIv());
            imageView.getMoviePictureIv().setImageResource(R.drawable.pic_big_default);
        }
    }
    /**
     * Sets the single listener used for text expansion, picture taps and poster collection.
     */
    public void setOnCommentPicItemClickListener(OnCommentItemClickListener listener){
        this.itemClickListener = listener;
    }
}
