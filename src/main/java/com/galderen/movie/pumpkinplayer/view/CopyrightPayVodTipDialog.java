/*
 * Shows a pay-per-view confirmation dialog with the movie title, the viewing period and a price.
 * show(MovieCopyrightTipMessage) validates the message, stores it for canPlay, fills the texts and
 * displays the dialog, and buildPriceText colours most of the price portion red. The close and
 * cancel controls both call cancel on the registered listener, while the confirm control calls
 * enter. The dialog never dismisses itself in response to a click.
 */
package com.galderen.movie.pumpkinplayer.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.pumpkinplayer.entity.CopyrightPayVodTipMessage;
import com.galderen.movie.utils.ToastUtil;

import java.text.DecimalFormat;

public class CopyrightPayVodTipDialog extends AlertDialog implements View.OnClickListener {


    private TextView cancelView, enterView;
    private TextView movieNameView, validityView, pumpkinSeedView;
    private ImageView closeView;

    private OnClickListener clickListener;
    private MovieCopyrightTipMessage tipMessage;

    public CopyrightPayVodTipDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CopyrightPayVodTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public CopyrightPayVodTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.pumpkin_vod_dialog, null);
        setView(view);
        closeView = view.findViewById(R.id.img_close);
        movieNameView = view.findViewById(R.id.tv_movie_name);
        validityView = view.findViewById(R.id.tv_yxq);
        pumpkinSeedView = view.findViewById(R.id.tv_pumpkin_seed_num);
        cancelView = view.findViewById(R.id.tv_cancel);
        enterView = view.findViewById(R.id.tv_enter);
        closeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        enterView.setOnClickListener(this);
    }

    /**
     * Answers from the message stored by the last successful show; before that, or after a
     * rejected message, the stored message is unchanged or null.
     */
    public boolean canPlay() {
        return tipMessage != null && tipMessage.canPlay();
    }

    /**
     * A null message, or one whose getMoney is 0, returns before tipMessage is replaced. In the
     * zero case a toast is shown for 2000 ms and the dialog is not opened.
     */
    public void show(MovieCopyrightTipMessage warningMessage) {
        if (warningMessage == null)
            return;
        if (warningMessage.getMoney() == 0) {
            ToastUtil.showToast("价格错误",2000);
            return;
        }
        this.tipMessage = warningMessage;

        enterView.setText(R.string.enter);

        movieNameView.setText(getContext().getResources().getString(R.string.look) + "《" + warningMessage.getMovieName() +
                "》");
        validityView.setText(getContext().getResources().getString(R.string.look_yxq) + warningMessage.getCanPlayTime());

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The price text comes from getMoneyDesc rather than getMoney.
        pumpkinSeedView.setText(buildPriceText(String.valueOf(warningMessage.getMoneyDesc())));

        show();
    }

    /**
     * Returns null for an empty price, which leaves the view with no text. For example, a label of
     * length 4 and a price "12.00" give the string label+"12.00" with red applied from index 4 to
     * index 8.
     */
    private SpannableString buildPriceText(String needCountStr) {
        if (TextUtils.isEmpty(needCountStr)) {
            return null;
        }

        String reduceText = getContext().getResources().getString(R.string.pay_movie_price);
        String pumpkinSeedText = reduceText + needCountStr;
        ColorStateList textColor = ColorStateList.valueOf(0xFFF42C2C);
        SpannableString spannableString = new SpannableString(pumpkinSeedText);
        // the last character of the price text stays uncolored
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, textColor, null), reduceText.length(),
                reduceText.length() + needCountStr.length()  - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close icon and the cancel button lead to the same callback.
            case R.id.img_close:
                if (clickListener != null) {
                    clickListener.cancel();
                }
                break;

            case R.id.tv_cancel:
                if (clickListener != null) {
                    clickListener.cancel();
                }
                break;

            case R.id.tv_enter:
                if (clickListener != null) {
                    clickListener.enter();
                }
                break;
        }
    }

    public void setOnclickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        //取消
        void cancel();

        //确定
        void enter();
    }

    /**
     * Adds the movie name and the viewing period, shown after the look_yxq label, to the
     * pay-per-view message type.
     */
    public static class MovieCopyrightTipMessage extends CopyrightPayVodTipMessage {

        private String movieName;
        private String canPlayTime;

        public String getMovieName() {
            return movieName;
        }

        public void setMovieName(String movieName) {
            this.movieName = movieName;
        }

        public String getCanPlayTime() {
            return canPlayTime;
        }

        public void setCanPlayTime(String canPlayTime) {
            this.canPlayTime = canPlayTime;
        }

    }
}
