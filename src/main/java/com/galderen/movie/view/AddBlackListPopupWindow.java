/*
 * Shows a bottom-anchored confirmation dialog and reports the choice through OnItemClickListener.
 * Each call to the static method builds a new dialog, fills the two buttons from string resource
 * ids, wires their clicks and shows it. The mode argument decides whether confirming takes one tap
 * or two.
 */
package com.galderen.movie.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galderen.movie.R;

public class AddBlackListPopupWindow {
    private int clickMode;

    /**
     * 显示弹窗
     */
    public static void choiceItem(Context context, int mode,int sure, int cancel, final OnItemClickListener listener) {
        // sure and cancel are string resource ids passed to TextView.setText(int). With mode 1 the
        // first confirm tap only reveals the tip and a second tap confirms; if the layout already
        // shows the tip, one tap is enough. A null listener is allowed, and the buttons then only
        // dismiss.
        final Dialog dialog = new Dialog(context, R.style.dialog_style);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.add_black_list_popup_window, null);
        TextView popupTip = view.findViewById(R.id.text_popup_delete_tip);
        TextView sureView = view.findViewById(R.id.text_sure);
        TextView cancleView = view.findViewById(R.id.text_cancle);
        sureView.setText(sure);
        cancleView.setText(cancel);

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mode == 1){
                    if(popupTip.getVisibility() != View.VISIBLE){
                        popupTip.setVisibility(View.VISIBLE);
                    }  else {
                        if (listener != null) {
                            listener.onConfirmClick();
                        }
                        dialog.dismiss();
                    }
                }else {
                    // In any mode other than 1 the tip is hidden and the confirmation fires on the
                    // first tap.
                    popupTip.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onConfirmClick();
                    }
                    dialog.dismiss();
                }
            }
        });

        cancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancleClick();
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // 全屏
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height follows the content, so with bottom gravity the dialog sits as a full-width
        // strip along the bottom of the screen.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 弹出window对齐的位置
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);
        // 动画
        dialog.getWindow().setWindowAnimations(R.style.PopupAnimation);
        // 显示
        dialog.show();
    }

    public interface OnItemClickListener {
        void onConfirmClick();

        void onCancleClick();
    }

}
