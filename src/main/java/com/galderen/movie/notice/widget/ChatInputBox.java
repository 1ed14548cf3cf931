/*
 * Bottom input bar for chat: an inflated layout with a text field and a send button. A TextWatcher
 * swaps the send icon between an active and a default image as the text becomes non-blank or
 * blank. A tap on the send area passes the current text to the registered listener and then clears
 * the field. A tap is ignored when no listener is set, and refused with a toast when the text
 * exceeds 5000 characters.
 */
package com.galderen.movie.notice.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galderen.movie.R;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.vcinemalibrary.utils.PkLog;

/**
 * 聊天信息底部输入栏
 */
public class ChatInputBox extends RelativeLayout {

    private static final String TAG = ChatInputBox.class.getSimpleName();

    private RelativeLayout rootView;
    private EditText editText;
    private RelativeLayout sendLayout;
    private ImageView sendImage;

    /**
     * Set through setOnSendBtnClickListener; while null, taps on the send area do nothing.
     */
    private OnSendBtnClickListener sendBtnClickListener;

    public ChatInputBox(Context context) {
        super(context);
        initView(context);
    }

    public ChatInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatInputBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context){
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // rootView is this ChatInputBox itself.
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.chat_input_box, this);
        editText = (EditText) rootView.findViewById(R.id.edit_content);
        /* 设置输入框文本改变监听 */
        editText.addTextChangedListener(contentWatcher);
        sendLayout = (RelativeLayout) rootView.findViewById(R.id.layout_send);
        sendImage = (ImageView) rootView.findViewById(R.id.img_send);
        /* 设置发送按钮点击监听 */
        sendLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener means the tap is dropped and the typed text stays.
                if(null == sendBtnClickListener){
                    return;
                }
                // Counts UTF-16 chars, and more than 5000 is refused; the text stays in the
                // box so it can be shortened.
                if(getContentText().length()>5000){
                    ToastUtil.showToast("最多输入5000字哦~", 2000);
                    return;
                }
                // The listener gets the text before it is cleared; the clear then fires the
                // watcher, which resets the icon to the default image.
                sendBtnClickListener.onSendBtnClick(getContentText());
                editText.setText("");
            }
        });
    }

    public ImageView getImg_send() {
        return sendImage;
    }

    public RelativeLayout getLayout_send() {
        return sendLayout;
    }

    /**
     * Returns the raw text, with surrounding whitespace kept.
     */
    public String getContentText(){
        return editText.getText().toString();
    }

    /**
     * 输入框文本改变监听
     */
    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            PkLog.d(TAG, "文本框内容 --> " + charSequence.toString() + " " + i + " " + i1 + " " + i2);

            // Only non-whitespace counts: for example "  " trims to length 0 and shows the default
            // icon, while " a" shows the active one.
            if(charSequence.toString().trim().length() > 0){
                sendImage.setImageResource(R.drawable.img_send);
            } else {
                sendImage.setImageResource(R.drawable.img_send_default);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Replaces any earlier listener; passing null turns sending off.
     */
    public void setOnSendBtnClickListener(OnSendBtnClickListener listener){
        sendBtnClickListener = listener;
    }

    public interface OnSendBtnClickListener {
        public void onSendBtnClick(String msg);
    }
}
