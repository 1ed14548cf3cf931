/*
 * Builds a purchase dialog that shows a movie title and a price and lets the user choose between
 * two payment layouts before confirming. initView inflates the layout and routes every click to
 * onClick, which switches the selection icons or forwards cancel and enter to the registered
 * listener. The setSupport methods hide either payment row and return the dialog, so they can be
 * chained before show(PayTypeTipMessage) fills in the text and displays it. The chosen type lives
 * in selectedPayType and is passed to enter as 0 or 1.
 */
package com.galderen.movie.pumpkinplayer.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.pumpkinplayer.entity.CopyrightTipMessage;

public class BuyTypeDialog extends AlertDialog implements View.OnClickListener {

    /**
     * These are the int values that enter(int) receives, so listeners must compare against 0 and
     * 1.
     */
    private static final int PAY_TYPE_WX = 0; //WX
    private static final int PAY_TYPE_ALI = 1; //ALIPAY

    private LinearLayout wxLayout, aliLayout;
    private TextView enterView;
    private ImageView closeView, wxTypeIcon, aliTypeIcon;
    private TextView movieNameView, moneyView;
    /**
     * The first option is preselected even if the user never taps a row, so enter reports 0 unless
     * the second row was tapped.
     */
    private int selectedPayType = PAY_TYPE_WX;

    private OnClickListener clickListener;
    private PayTypeTipMessage payTypeMessage;

    public BuyTypeDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BuyTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public BuyTypeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        // The view must be attached through setView before the dialog is shown; every findViewById
        // below runs on this inflated tree.
        View view = View.inflate(context, R.layout.buy_type_dialog, null);
        setView(view);
        movieNameView = view.findViewById(R.id.tv_movie_name);
        moneyView = view.findViewById(R.id.tv_money);
        enterView = view.findViewById(R.id.tv_enter);
        closeView = view.findViewById(R.id.img_close);
        wxTypeIcon = view.findViewById(R.id.img_wx_type);
        aliTypeIcon = view.findViewById(R.id.img_ali_type);
        wxLayout = view.findViewById(R.id.layout_buy_wx);
        aliLayout = view.findViewById(R.id.layout_buy_ali);

        closeView.setOnClickListener(this);
        enterView.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
    }

    /**
     * Returns this so the visibility calls can be chained, for example
     * setSupportAliPay(false).setSupportWxPay(true).
     */
    public BuyTypeDialog setSupportAliPay(boolean support) {
        aliLayout.setVisibility(support ? View.VISIBLE : View.GONE);

        return this;
    }

    public BuyTypeDialog setSupportWxPay(boolean support) {
        wxLayout.setVisibility(support ? View.VISIBLE : View.GONE);

        return this;
    }


    /**
     * A null message is ignored and the dialog is not shown. The price field is read directly, and
     * String.valueOf on a null String reference yields the text "null".
     */
    public void show(PayTypeTipMessage warningMessage) {
        if (warningMessage == null)
            return;
        this.payTypeMessage = warningMessage;

        movieNameView.setText(getContext().getResources().getString(R.string.look) + "《" + warningMessage.getMovieName() +
                "》");
        moneyView.setText(String.valueOf(warningMessage.price));

        show();
    }

    @Override
    public void onClick(View v) {
        // None of the branches dismisses the dialog, so closing it after cancel or enter is left
        // to the listener.
        switch (v.getId()) {
            case R.id.img_close:
                if (clickListener != null) {
                    clickListener.cancel();
                }
                break;

            // Both icons are set each time, so exactly one row appears selected after any tap on a
            // payment row.
            case R.id.layout_buy_wx:
                wxTypeIcon.setImageResource(R.drawable.img_vod_buy_select);
                aliTypeIcon.setImageResource(R.drawable.img_vod_buy_unselect);
                selectedPayType = PAY_TYPE_WX;
                break;

            case R.id.layout_buy_ali:
                wxTypeIcon.setImageResource(R.drawable.img_vod_buy_unselect);
                aliTypeIcon.setImageResource(R.drawable.img_vod_buy_select);
                selectedPayType = PAY_TYPE_ALI;
                break;

            // Sends the currently selected type, which is 0 by default, 0 after a tap on the first
            // row and 1 after a tap on the second.
            case R.id.tv_enter:
                if (clickListener != null) {
                    clickListener.enter(selectedPayType);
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
        void enter(int payType);
    }

    public static class PayTypeTipMessage extends CopyrightTipMessage {

        private String movieName;
        private String price;

        public String getMovieName() {
            return movieName;
        }

        public void setMovieName(String movieName) {
            this.movieName = movieName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
