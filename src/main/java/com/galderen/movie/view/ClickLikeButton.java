/*
 * A clickable like control made from an inflated layout with an icon and a count text; it reports
 * taps to a listener. The tap handler reads the selected flag but never changes it. The flag, and
 * the icon for a cancel, change only when setSelect is called.
 */
package com.galderen.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderen.movie.R;

/**
 * 封装点击点赞按钮的
 */
public class ClickLikeButton extends RelativeLayout implements View.OnClickListener {

    private ImageView likeIcon;

    private TextView likeNumberView;

    private ClickLikeChangeListener changeListener;

    /**
     * Separate from View's own selected state; only setSelect writes it.
     */
    private boolean selected = false;

    public ClickLikeButton(Context context) {
        super(context);
        initView();
    }

    public ClickLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ClickLikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setClickLikeChangeListener(ClickLikeChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.click_movie_like_layout, this);
        likeIcon = findViewById(R.id.iv_movie_like);
        likeNumberView = findViewById(R.id.tv_like_number);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A tap while selected only reports the cancel. A tap while not selected switches the icon
        // at once and reports the select, so repeated taps before setSelect keep reporting select.
        if(selected){
            if (changeListener != null) {
                changeListener.clickLikeCancel();
            }
        } else {
            likeIcon.setImageResource(R.drawable.icon_comment_support);
            if (changeListener != null) {
                changeListener.clickLikeSelect();
            }
        }
    }

    public void setText(String textPost) {
        likeNumberView.setText(textPost);
    }

    public void setSelect(boolean selected) {
        this.selected = selected;
        if (selected) {
            likeIcon.setImageResource(R.drawable.icon_comment_support);
        } else {
            likeIcon.setImageResource(R.drawable.icon_no_select_like);
        }
    }

    public interface ClickLikeChangeListener {

        void clickLikeSelect();

        void clickLikeCancel();

    }

}
