/*
 * Binds one pumpkin-seed transaction row: its title, time and seed amount. Depending on the
 * business detail, it may also show a comment block. That block's visibility and text depend on
 * the movie id, whether the status is PRAISE, and whether there is comment content, worked out in
 * two passes where the second can override the first. The host gets taps on the comment text and
 * on tv_mb through the child-click listener.
 */
package com.galderen.movie.user.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.user.bean.MyPumpkinSeedDetailBean;

public class PumpkinSeedDetailAdapter extends BaseQuickAdapter<MyPumpkinSeedDetailBean.ContentBean, BaseViewHolder> {


    /**
     * These are the businessStatus values the server can send. In this class, only PRAISE changes
     * how a row is shown.
     */
    private static final String SHARE = "SHARE";//分享视频；
    private static final String INVITE = "INVITE";//邀请注册
    private static final String PRIZE = "PRIZE";//幸运转盘；
    private static final String RECHARGE_MONTH = "RECHARGE_MONTH";//充值/vip会员
    private static final String RECHARGE_SEASON = "RECHARGE_SEASON";//充值/vip会员
    private static final String RECHARGE_SIX_MONTH = "RECHARGE_SIX_MONTH";//充值/vip会员
    private static final String RECHARGE_YEAR = "RECHARGE_YEAR";//充值/vip会员
    private static final String EXCHANGE_VIRTUAL = "EXCHANGE_VIRTUAL";//兑换虚拟币话费、...；
    private static final String EXCHANGE_REAL = "EXCHANGE_REAL";//兑换电影票、实物；
    private static final String EXCHANGE_MOVIE = "EXCHANGE_MOVIE";//兑换电影;
    private static final String PRAISE = "PRAISE";//点赞;
    private static final String VIEW_TIME_60 = "VIEW_TIME_60";//观影奖励-满60分钟
    private static final String VIEW_TIME_120 = "VIEW_TIME_120";//观影奖励-满120分钟
    private static final String VIEW_TIME_180 = "VIEW_TIME_180";//观影奖励-满180分钟
    private static final String CLEAR_EXPIRED = "CLEAR_EXPIRED";//系统清除过期南瓜籽

    public PumpkinSeedDetailAdapter(int layoutResId) {
        super(layoutResId);
        // These two views are registered so that taps on them reach the host as child clicks.
        addChildClickViewIds(R.id.tv_comment_description, R.id.tv_mb);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPumpkinSeedDetailBean.ContentBean item) {
        // A null type or date shows as the text "null".
        helper.setText(R.id.tv_title, String.valueOf(item.getBusinessType()))
                .setText(R.id.tv_time, String.valueOf(item.getBusinessDate()));

        // Each comparison with PRAISE checks isEmpty first, which also guards against calling
        // equals on null.
        String businessStatus = item.getBusinessStatus();
        if (item.getBusinessDetail() != null) {
            // movieId 0 hides the comment block. PRAISE with a movie shows it with the
            // deleted-comment text. Otherwise tv_mb is hidden, and layout_comment is shown only
            // when there is comment content.
            if (item.getBusinessDetail().getMovieId() == 0) {
                helper.getView(R.id.layout_comment).setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(businessStatus)
                    && businessStatus.equals(PRAISE)) {
                helper.getView(R.id.layout_comment).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_comment_description, getContext().getResources().getString(R.string.the_movie_comment_is_delete));
            } else {
                helper.getView(R.id.tv_mb).setVisibility(View.GONE);
                helper.getView(R.id.layout_comment).setVisibility(TextUtils.isEmpty(item.getBusinessDetail().getCommentContent()) ? View.GONE : View.VISIBLE);
            }

            // This runs after the block above, so real comment content replaces the
            // deleted-comment text. PRAISE with no content shows layout_comment and tv_mb even when
            // movieId is 0.
            if (!TextUtils.isEmpty(item.getBusinessDetail().getCommentContent())) {
                // Example: PRAISE with movieId 5 and content "Nice". The first pass shows the
                // deleted-comment text, and this pass replaces it with "Nice" and hides tv_mb.
                helper.setText(R.id.tv_comment_description, String.valueOf(item.getBusinessDetail().getCommentContent()));
                helper.getView(R.id.tv_mb).setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(businessStatus)
                    && businessStatus.equals(PRAISE)) {
                helper.getView(R.id.layout_comment).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_mb).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_comment_description, getContext().getResources().getString(R.string.the_movie_comment_is_delete));
            } else {
                helper.getView(R.id.tv_mb).setVisibility(View.GONE);
            }
        } else {
            // With no business detail, the whole comment block is hidden and tv_mb is left as it
            // was.
            helper.getView(R.id.layout_comment).setVisibility(View.GONE);
        }


        // The seed amount is shown as it is, with no sign or unit added.
        helper.setText(R.id.tv_value, String.valueOf(item.getSeedNum()));



    }
}
