/*
 * Builds an AlertDialog whose body is an inflated layout with title, content, cancel and confirm
 * text views. Each constructor inflates and wires these views at once, so the chainable setters
 * work before show. Taps on the two buttons go through this dialog's own onClick to an optional
 * listener. That handler never calls dismiss, so closing the dialog is left to the listener.
 */
package com.galderen.movie.view.customdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galderen.movie.R;

/**
 * 公共弹窗
 */
public class CustomerAlertDialog extends AlertDialog implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private TextView enterView;
    private TextView cancelView;
    private OnClickListener clickListener;

    public CustomerAlertDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CustomerAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public CustomerAlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    /**
     * Called from every constructor, so all four view fields are non-null once construction ends;
     * setView attaches the layout as the AlertDialog's custom content.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.customer_dialog, null);
        setView(view);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        enterView = (TextView) view.findViewById(R.id.tv_enter);

        cancelView.setOnClickListener(this);
        enterView.setOnClickListener(this);
    }

    /**
     * A null or empty title leaves the layout's existing text in place rather than clearing it;
     * returning this allows chaining such as setTitle(a).setContent(b).
     */
    public CustomerAlertDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        return this;
    }

    public CustomerAlertDialog setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; ids other than the two buttons do nothing, and without a listener
        // both taps are no-ops.
        switch (view.getId()) {
            case R.id.tv_enter:
                if (clickListener != null) {
                    clickListener.enter();
                }
                break;
            case R.id.tv_cancel:
                if (clickListener != null) {
                    clickListener.cancel();
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null silences both buttons.
     */
    public void setOnclickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void enter();

        void cancel();
    }
}
