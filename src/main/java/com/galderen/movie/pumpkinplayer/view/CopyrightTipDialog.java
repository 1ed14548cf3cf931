/*
 * Shows a dialog that offers to unlock a movie by spending a counted currency, or asks the user to
 * get more when the message says playback is not possible. show(MovieCopyrightTipMessage) stores
 * the message, puts the pay text on the cancel button (which also sets payable), shows the close
 * icon only when payable is true, and picks between two text sets using canPlay. The build helpers
 * colour the numbers red inside the resource strings. onClick relies on payable to decide whether
 * the cancel button means pay or cancel, so setPayButtonText must run before any click.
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
import com.galderen.movie.pumpkinplayer.entity.CopyrightTipMessage;

public class CopyrightTipDialog extends AlertDialog implements View.OnClickListener {


    /**
     * Set only by setPayButtonText. It is true when the cancel button shows any text other than
     * the cancel string, and it then turns that button into a pay button.
     */
    private boolean payable;

    private TextView cancelView, enterView;
    private TextView movieNameView, validityView, pumpkinSeedView;
    private ImageView closeView;

    private OnClickListener clickListener;
    private MovieCopyrightTipMessage tipMessage;

    public CopyrightTipDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CopyrightTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public CopyrightTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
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
        cancelView.setOnClickListener(this);
        enterView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    /**
     * Empty text is ignored, which leaves both the button text and payable as they were.
     */
    private void setPayButtonText(String text) {
        if (TextUtils.isEmpty(text))
            return;

        if (cancelView != null) {
            cancelView.setText(String.valueOf(text));
            // For example, the pay text "Buy for 6" gives payable true, while the cancel string
            // itself gives false and keeps the button as a plain cancel.
            payable = !text.equals(getContext().getString(R.string.cancel));
        }
    }

    public boolean canPlay() {
        return tipMessage != null && tipMessage.canPlay();
    }

    public void show(MovieCopyrightTipMessage warningMessage) {
        if (warningMessage == null)
            return;
        this.tipMessage = warningMessage;

        // If the message has no pay text, the cancel string is used, so payable ends up false and
        // the close icon below is hidden.
        if (!TextUtils.isEmpty(warningMessage.getPayText())) {
            setPayButtonText(warningMessage.getPayText());
        } else {
            setPayButtonText(getContext().getString(R.string.cancel));
        }

        // This must come after setPayButtonText, since it reads the payable value that call has
        // just set.
        closeView.setVisibility(payable ? View.VISIBLE : View.GONE);

        movieNameView.setText(getContext().getResources().getString(R.string.look) + "《" + warningMessage.getMovieName() +
                "》");

        // In the playable branch the confirm button spends the currency and the counts are shown;
        // otherwise it invites the user to get more, and only the required count is shown.
        if (warningMessage.canPlay()) {
            enterView.setText(getContext().getResources().getString(R.string.pumpkin_dot_vod));
            validityView.setText(getContext().getResources().getString(R.string.look_yxq) + warningMessage.getCanPlayTime());
            pumpkinSeedView.setText(buildPumpkinSeedText(String.valueOf(warningMessage.getPumpkinCount()),
                    String.valueOf(warningMessage.getPumpkinNeedCount())));
        } else {
            enterView.setText(getContext().getResources().getString(R.string.get_pumpkin));
            validityView.setText(buildNeedPumpkinText(String.valueOf(warningMessage.getPumpkinNeedCount())));
            pumpkinSeedView.setText(getContext().getResources().getString(R.string.please_get_pumpkin));
        }

        show();
    }

    /**
     * Colours only the count. For example, a prefix of length 5 and count "20" give a red span
     * from index 5 to index 7, while the suffix stays uncoloured.
     */
    private SpannableString buildNeedPumpkinText(String count) {
        String reduceText = getContext().getResources().getString(R.string.need_pumpkin);
        String pumpkinSeedText = reduceText + count + getContext().getResources().getString(R.string.pumpkin_get);
        ColorStateList textColor = ColorStateList.valueOf(0xFFF42C2C);
        SpannableString spannableString = new SpannableString(pumpkinSeedText);
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, textColor, null), reduceText.length(),
                reduceText.length() + count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * For example, a label of length 4, count "30", a reduce text of length 3 and need "10" give
     * red spans at indexes 4 to 6 and 10 to 12. Returns null when the owned count is empty.
     */
    private SpannableString buildPumpkinSeedText(String pumpkinCountStr, String needCountStr) {
        if (TextUtils.isEmpty(pumpkinCountStr)) {
            return null;
        }

        String pumpkinText = getContext().getResources().getString(R.string.result_pumpkin_seed);
        String reduceText = getContext().getResources().getString(R.string.will_reduce);
        String pumpkinSeedText = pumpkinText + pumpkinCountStr + "，" + reduceText
                + needCountStr + getContext().getResources().getString(R.string.pumpkin_seed);
        ColorStateList textColor = ColorStateList.valueOf(0xFFF42C2C);
        SpannableString spannableString = new SpannableString(pumpkinSeedText);
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, textColor, null), pumpkinText.length(),
                pumpkinText.length() + pumpkinCountStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The inserted full-width comma and the ASCII "," are both one char long, so the offset
        // skips exactly the separator.
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, textColor, null),
                pumpkinText.length() + pumpkinCountStr.length() + ",".length() + reduceText.length(),
                pumpkinText.length() + pumpkinCountStr.length() + ",".length() + reduceText.length() + needCountStr.length()
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                if (clickListener != null) {
                    clickListener.cancel();
                }
                break;

            // The same button sends pay or cancel depending on payable as it was set by the last
            // show.
            case R.id.tv_cancel:
                if (clickListener != null) {
                    if (payable)
                        clickListener.pay();
                    else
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

    /**
     * The listener decides what each action does; the dialog itself only forwards the clicks.
     */
    public interface OnClickListener {
        //取消
        void cancel();

        //支付
        void pay();

        //确定
        void enter();
    }

    public static class MovieCopyrightTipMessage extends CopyrightTipMessage {

        private String movieName;
        private String canPlayTime;
        private String payText;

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

        @Override
        public String getPayText() {
            return payText;
        }

        public void setPayText(String payText) {
            this.payText = payText;
        }
    }
}
