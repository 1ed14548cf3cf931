/*
 * Shows a fixed two-button dialog whose layout text is entirely from resources and forwards the
 * button taps to a listener. Cancel and confirm map directly to cancel and enter, and the dialog
 * does not dismiss itself on either one, so closing it is up to the listener.
 */
package com.galderen.movie.pumpkinplayer.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.galderen.movie.R;

public class CopyrightPayVodUpdateVersionTipDialog extends AlertDialog implements View.OnClickListener {


    private TextView cancelView, enterView;

    private OnClickListener clickListener;

    public CopyrightPayVodUpdateVersionTipDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CopyrightPayVodUpdateVersionTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public CopyrightPayVodUpdateVersionTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.pumpkin_vod_update_version_tip_dialog, null);
        setView(view);
        cancelView = view.findViewById(R.id.tv_cancel);
        enterView = view.findViewById(R.id.tv_enter);
        cancelView.setOnClickListener(this);
        enterView.setOnClickListener(this);
    }

    /**
     * Adds no behaviour of its own and only delegates to the AlertDialog show.
     */
    @Override
    public void show() {
        super.show();
    }

    /**
     * Clicks arrive only from the two buttons registered in initView, and any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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

    /**
     * Set through setOnclickListener; when no listener is set, taps do nothing.
     */
    public interface OnClickListener {
        //取消
        void cancel();

        //确定
        void enter();
    }
}
