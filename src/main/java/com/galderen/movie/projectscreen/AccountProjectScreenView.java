/*
 * A full overlay shown during same-account casting, displaying the video title, a logo and a
 * status message. Clicks on its back area go to a registered listener. It sets the global
 * PumpkinStaticManager.isProjectScreenDoing flag to true when data is set or the view is attached,
 * and to false when the view is detached. Every touch on the overlay is consumed, so views beneath
 * it receive none.
 */
package com.galderen.movie.projectscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrafen.utils.PumpkinStaticManager;
import com.galderen.movie.R;

/**
 * 同账号投屏视图.
 */
public class AccountProjectScreenView extends RelativeLayout implements View.OnTouchListener {
    private OnAccountProjectScreenBackClick backClickListener;
    private RelativeLayout rootLayout, layoutTop, layoutBack;
    private ImageView imgLogo;
    private TextView tvMsg,
            tvVideoName;

    public AccountProjectScreenView(Context context) {
        super(context);
        initView(context);
    }

    public AccountProjectScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AccountProjectScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as the root attaches the layout and returns the root, so
        // rootLayout is this view itself.
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_account_project_screen_view, this);
        layoutTop = (RelativeLayout) findViewById(R.id.layout_top);
        layoutBack = (RelativeLayout) findViewById(R.id.layout_back);
        imgLogo = (ImageView) findViewById(R.id.img_logo);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        tvVideoName = (TextView) findViewById(R.id.tv_video_name);
        // Without a registered listener, back clicks are ignored.
        layoutBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backClickListener != null) {
                    backClickListener.onAccountProjectScreenBackClick();
                }
            }
        });
        // Because rootLayout is this view, onTouch returning true swallows every touch that
        // reaches the overlay.
        rootLayout.setOnTouchListener(this);
    }

    public void setData(String videoName, int logoResId, String msg) {
        // String.valueOf turns a null title or message into the text "null" rather than clearing
        // the field.
        tvVideoName.setText(String.valueOf(videoName));
        imgLogo.setImageResource(logoResId);
        tvMsg.setText(String.valueOf(msg));
        // Raised here as well as on attach, so the flag is up even if setData runs before
        // attachment.
        PumpkinStaticManager.isProjectScreenDoing = true;
    }

    public void setOnAccountProjectScreenBackClick(OnAccountProjectScreenBackClick listener) {
        this.backClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PumpkinStaticManager.isProjectScreenDoing = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared on detach whatever set it, so removing the overlay ends the casting state.
        PumpkinStaticManager.isProjectScreenDoing = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the touch, so it does not pass through the overlay.
        return true;
    }

    /**
     * 返回点击事件回调
     */
    public interface OnAccountProjectScreenBackClick {
        void onAccountProjectScreenBackClick();
    }
}
