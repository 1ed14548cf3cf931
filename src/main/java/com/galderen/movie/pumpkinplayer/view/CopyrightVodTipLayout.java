/*
 * Draws an overlay over the player that explains why playback is blocked or what it will cost, and
 * exposes its buttons for the host to wire up. show casts the incoming message, passes it to
 * update, and makes the view visible; hide clears the sub texts and sets the view to GONE, which
 * makes isShowing false. update stores the message in the base class, then picks a text set based
 * on the runtime type of the message. Span helpers colour the numbers and the purchase sentence
 * red.
 */
package com.galderen.movie.pumpkinplayer.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrafen.entity.BaseTipMessage;
import com.welrafen.entity.BaseVodTipMessage;
import com.galderen.movie.R;
import com.galderen.movie.pumpkinplayer.entity.CopyrightPayVodTipMessage;
import com.galderen.movie.pumpkinplayer.entity.CopyrightTipMessage;

public class CopyrightVodTipLayout extends BaseCopyrightTipView {

    private LayoutInflater inflater;
    private RelativeLayout contentView;
    private TextView subLeftText, subRightText;
    private TextView tipMessageText;
    private LinearLayout subLayout;
    private Button goOnPlayButton, replayButton;
    private TextView payTextView;
    private RelativeLayout backLayout;


    public CopyrightVodTipLayout(Context context) {
        super(context);
        initView(context);
    }

    public CopyrightVodTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CopyrightVodTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        // With this as the root, the inflated children are attached to this layout and inflate
        // returns this, so the cast to RelativeLayout succeeds and contentView is the view itself.
        contentView = (RelativeLayout) inflater.inflate(R.layout.layout_player_copyright_tip, this);
        subLayout = findViewById(R.id.layout_sub);
        backLayout = findViewById(R.id.layout_back);
        tipMessageText = findViewById(R.id.tipMessage);
        subLeftText = findViewById(R.id.tip_message_sub_left);
        subRightText = findViewById(R.id.tip_message_sub_right);
        goOnPlayButton = findViewById(R.id.btn_continureplay);
        replayButton = findViewById(R.id.btn_re_play);
        payTextView = findViewById(R.id.tv_pay);
    }

    public Button getBtn_re_play() {
        return replayButton;
    }

    @Override
    public View getGoOnPlayView() {
        return goOnPlayButton;
    }

    /**
     * Reads the message stored by the last update; it is false until one has been set.
     */
    public boolean canPlay() {
        return getCurrentMessage() != null && getCurrentMessage().canPlay();
    }

    private CopyrightVodTipLayout setPayTextVisible(boolean visible) {
        payTextView.setVisibility(visible ? VISIBLE : GONE);

        return this;
    }

    /**
     * Builds "您也可以 " + prefixText + "购买本片" and colours everything after the lead-in. For example,
     * with prefixText "¥6" the span runs from index 5 to the end of the string.
     */
    private void setPayVodPrice(String prefixText) {
        String price = prefixText;
        String text = price + "购买本片";
        ColorStateList textColor = ColorStateList.valueOf(0xFFF42C2C);
        SpannableString spannableString = new SpannableString("您也可以 " + text);
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, textColor, null), "您也可以 ".length(),
                "您也可以 ".length() + (text).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        payTextView.setText(spannableString);
    }

    public TextView getTv_pay() {
        return payTextView;
    }

    @Override
    public View getCancelOrBackView() {
        return backLayout;
    }

    /**
     * The pay-per-view check comes first, so a message that is an instance of both types takes
     * that branch, and a message of neither type only gets its button text updated.
     */
    @Override
    public void update(BaseVodTipMessage warningMessage) {
        super.update(warningMessage);
        if (warningMessage instanceof CopyrightPayVodTipMessage) {
            subLayout.setVisibility(View.GONE);
            tipMessageText.setText(R.string.can_not_play_by_copyright);
        } else if (warningMessage instanceof CopyrightTipMessage) {
            subLayout.setVisibility(View.VISIBLE);
            if (warningMessage.canPlay()) {
                // The counts go through String.valueOf, so the helpers receive their digits as
                // text.
                subLeftText.setText(buildSubLeftText(String.valueOf(((CopyrightTipMessage) warningMessage).getPumpkinCount())));
                subRightText.setVisibility(VISIBLE);
                subRightText.setText(buildSubRightText(String.valueOf(((CopyrightTipMessage) warningMessage).getPumpkinNeedCount())));
            } else {
                subLeftText.setText(getContext().getResources().getString(R.string.can_not_play_by_pumpkin_seed_count));
                subRightText.setVisibility(GONE);
            }

            String payText = ((CopyrightTipMessage) warningMessage).getPayText();
            if (!TextUtils.isEmpty(payText)) {
                setPayTextVisible(true).setPayVodPrice(payText);
            } else {
                // Even when the row is hidden, its text is rebuilt with an empty prefix so that no
                // earlier price remains in it.
                setPayTextVisible(false).setPayVodPrice("");
            }
        }
        // Runs for every message type, so the continue button always shows the text supplied by
        // the current message.
        goOnPlayButton.setText(warningMessage.getBtnText());
    }

    /**
     * Returns null for empty input, which clears the text; otherwise only the number after the
     * resource prefix is red.
     */
    private SpannableString buildSubLeftText(String pumpkinCountStr) {
        if (!TextUtils.isEmpty(pumpkinCountStr)) {
            String reduceText = getResources().getString(R.string.pumpkin_dot_vod_tip_sub_left);
            String pumpkinSeedText = reduceText + pumpkinCountStr;
            ColorStateList textColor = ColorStateList.valueOf(0xFFF42C2C);
            SpannableString spannableString = new SpannableString(pumpkinSeedText);
            spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, textColor, null), reduceText.length(),
                    reduceText.length() + pumpkinCountStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;
        }
        return null;

    }

    /**
     * The red span covers only the needed count, not the resource suffix appended after it.
     */
    private SpannableString buildSubRightText(String needCountStr) {
        if (!TextUtils.isEmpty(needCountStr)) {
            String reduceText = getResources().getString(R.string.pumpkin_dot_vod_tip_sub_right);
            String pumpkinSeedText = reduceText + needCountStr + getResources().getString(R.string.pumpkin_seed);
            ColorStateList textColor = ColorStateList.valueOf(0xFFF42C2C);
            SpannableString spannableString = new SpannableString(pumpkinSeedText);
            spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, textColor, null), reduceText.length(),
                    reduceText.length() + needCountStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return null;
    }

    /**
     * A message that is not a BaseVodTipMessage causes a ClassCastException here before the view
     * becomes visible.
     */
    @Override
    public void show(BaseTipMessage baseTipMessage) {
        update((BaseVodTipMessage) baseTipMessage);
        setVisibility(View.VISIBLE);
    }

    /**
     * Only the two sub texts are cleared; the stored message and the other texts remain until the
     * next update.
     */
    @Override
    public void hide() {
        subLeftText.setText("");
        subRightText.setText("");
        setVisibility(View.GONE);
    }
}
