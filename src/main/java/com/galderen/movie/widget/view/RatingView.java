/*
 * A horizontal compound view that inflates layout_rating into itself and shows a score both as
 * text and on a rating bar. Every constructor runs init, which finds both children and shrinks the
 * first one; setRating then updates both views.
 */
package com.galderen.movie.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.galderen.movie.R;

/**
 * 展示评分控件
 */
public class RatingView extends LinearLayout {

    private TextView mRatingText;
    private AppCompatRatingBar mRatingBar;

    public RatingView(final Context context) {
        super(context);

        init();
    }

    public RatingView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public RatingView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public RatingView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated views are added to this layout, and getChildAt(0)
        // below is the first of them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_rating, this, true);

        mRatingText = findViewById(R.id.rating_text);
        mRatingBar  = findViewById(R.id.rating_bar);

        // NOTE 调整第一个子组件的比例大小
        getChildAt(0).setScaleX(0.84f);
        getChildAt(0).setScaleY(0.84f);
    }

    public void setRating(final float rating) {
        // Shows the raw value, for example 7.8 as "7.8" and 8 as "8.0".
        mRatingText.setText(String.valueOf(rating));
        // The value is floored before halving, so 7.8 becomes 7 and then 3.5 on the bar, while the
        // text still shows 7.8.
        mRatingBar.setRating((float) Math.floor(rating) / 2f);
    }

}
