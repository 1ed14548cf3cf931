/*
 * Shows a full-width dialog pinned near the bottom, with a content text and one action button
 * whose labels come from the constructor and are applied in onCreate. The action button calls the
 * listener's doConfirm and then dismisses. The close image only dismisses. The window is lifted
 * above the bottom edge by the space_49 dimension.
 */
package com.galderen.movie.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galderen.movie.R;

/**
 * 领取影票-引导到影院使用弹框
 */
public class GoToCinemaPlayDialog extends Dialog {

    private Context context;
    private String content;
    private String buttonText;
    private ClickListenerInterface clickListener;

    public GoToCinemaPlayDialog(@NonNull Context context, String content, String buttonText) {
        super(context, R.style.dialog_activity_style);
        this.context = context;
        this.content = content;
        this.buttonText = buttonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gotocinema_layout, null);
        setContentView(view);
        //业务控件初始化
        TextView txtContent = view.findViewById(R.id.txt_content);
        TextView txtBtn = view.findViewById(R.id.txt_btn);
        ImageView image_close = view.findViewById(R.id.image_close);
        txtContent.setText(content);
        txtBtn.setText(buttonText);
        txtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check here, so setClicklistener has to be called before the
                // button can be tapped; dismiss runs after the callback returns.
                clickListener.doConfirm();
                dismiss();
            }
        });
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //Dialog弹框控制
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With BOTTOM gravity, y is an upward offset from the bottom edge; getDimension returns
        // pixels as a float, which the cast truncates.
        lp.y = (int) context.getResources().getDimension(R.dimen.space_49);
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListenerInterface {
        public void doConfirm();

    }

}
