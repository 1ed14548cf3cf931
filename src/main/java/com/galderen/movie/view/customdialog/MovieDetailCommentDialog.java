/*
 * Collects a comment in a bottom-anchored dialog and passes the typed text to a listener when send
 * is pressed. onCreate builds nothing. The view, key handling, show listener and window size are
 * all set up in initView, which only setHintText calls, so setHintText must run before show for
 * the dialog to have content. Each setHintText call inflates the layout again, replacing the
 * EditText and dropping any typed text. When shown, the dialog focuses the EditText and opens the
 * soft keyboard; the back key dismisses it and notifies the listener.
 */
package com.galderen.movie.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.galderen.movie.R;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.view.MaxTextLengthFilter;

/**
 * 影片评论输入弹窗：弹出时显示软键盘，点击发送时回调评论内容
 */

public class MovieDetailCommentDialog extends Dialog {

    private Context context;
    private OnSendCommentClickListener listener;
    private EditText commentEdit;
    private Button sendButton;

    public void setOnSendCommentClickListener(OnSendCommentClickListener listener) {
        this.listener = listener;
    }

    public MovieDetailCommentDialog(@NonNull Context context) {
        super(context, R.style.movie_detail_comment_dialog_style);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void setHintText(String text) {
        initView();
        if (commentEdit != null) {
            commentEdit.setHint("@" + text);
        }
    }

    private void initView() {

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Dismisses before calling onBackClick, so the listener sees a closing dialog;
                // returning true consumes the key, so no separate cancel happens.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    if (listener != null) {
                        listener.onBackClick();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Registered before the view exists; commentEdit is read only when the dialog is actually
        // shown, by which time initView has assigned it.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // 当对话框弹出时，使EditText获取焦点并显示输入法
                focusAndShowKeyboard(commentEdit);
            }
        });

        View view = LayoutInflater.from(context).inflate(R.layout.layout_movie_detail_send_comment, null);
        setContentView(view);
        //业务控件初始化
        commentEdit = view.findViewById(R.id.edit_comment_content);
        // Each new inflation starts with an empty field.
        commentEdit.getText().clear();
        sendButton = view.findViewById(R.id.send_comment);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NoFastClickUtils gates rapid repeat taps; the dialog stays open after sending,
                // and the text is passed as is, empty strings included.
                if (NoFastClickUtils.noFastClick()) {
                    if (listener != null) {
                        // 当用户点击发送评论时，调用回调并传递评论内容
                        listener.onSendCommentClick(commentEdit.getText().toString());
                    }
                }
            }
        });

        //Dialog弹框控制
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is fixed by base_dimen_98 rather than wrap_content, so the layout must fit within
        // that height.
        lp.height = (int)context.getResources().getDimension(R.dimen.base_dimen_98);
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        //编辑框内容+字数监听
        commentEdit.addTextChangedListener(new TextWatcher() {

            /**
             * 编辑框的内容发生改变之前的回调方法
             * @param s 输入框变化前的内容
             * @param start 输入框内容变化的开始位置
             * @param count 输入框准备改变的内容数量（删除掉的字符）
             * @param after 输入框改变后的字符数量（增加的字符）
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            /**
             * 编辑框的内容正在发生改变时的回调方法 >>用户正在输入
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            /**
             * 编辑框的内容改变以后的回调方法 >>完成了一次输入
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Shows a toast once the text is longer than 2000 characters; nothing is trimmed
                // here, and length limiting is left to the MaxTextLengthFilter installed below.
                if (commentEdit.getText().toString().length() > 2000) {
                    ToastUtil.showToast(R.string.comment_response_exceed_content, 2000);
                    return;
                }

            }
        });
        // setFilters replaces any filters the layout declared with this single one, built with a
        // 2000 limit.
        commentEdit.setFilters(new InputFilter[]{new MaxTextLengthFilter(2000, false)});

    }

    /**
     * 辅助方法：在任意EditText上调用，以聚焦并显示输入法
     *
     * @param editText 需要显示输入法的EditText
     */
    private void focusAndShowKeyboard(EditText editText) {
        // A null EditText does nothing.
        if (editText != null) {
            // 设置EditText为可以获取焦点
            editText.setFocusable(true);
            // Focusability in touch mode lets requestFocus succeed while the user is interacting
            // by touch.
            editText.setFocusableInTouchMode(true);
            // 请求获取焦点
            editText.requestFocus();
            // 获取InputMethodManager实例，并显示输入法
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Flag 0 requests the keyboard with no extra options.
                imm.showSoftInput(editText, 0);
            }
            // Also sets the window's soft input state to always visible, so the keyboard is
            // requested when the window takes focus, not only by the direct showSoftInput call.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * onSendCommentClick receives the raw EditText text; onBackClick fires after the back key has
     * already dismissed the dialog.
     */
    public interface OnSendCommentClickListener {
        void onSendCommentClick(String comment);
        void onBackClick();
    }
}
