/*
 * Lays out a horizontal row of up to seven text labels taken from a string list. Empty entries are
 * skipped and small round dot views separate the labels. Each setData call rebuilds the row from
 * scratch.
 */
package com.galderen.movie.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.vcinemalibrary.utils.AppUtil;

import java.util.List;

/**
 * 一行类型标签, 标签之间用圆点分隔
 */
public class BaseRenewItemMovieTypeView extends LinearLayout {

    public BaseRenewItemMovieTypeView(Context context) {
        super(context);
        initView();
    }

    public BaseRenewItemMovieTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseRenewItemMovieTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setData(List<String> dataList) {
        // A null or empty list returns before anything is removed, so the previous row stays on
        // screen.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        int needAdd = dataList.size();
        if (needAdd > 7) {
            needAdd = 7;
        }
        // Finds the last non-empty entry among those shown, stopping at index 0; for ["A", ""]
        // this gives 0, so A gets no trailing dot.
        int lastShown = needAdd - 1;
        while (lastShown > 0 && TextUtils.isEmpty(dataList.get(lastShown))) {
            lastShown--;
        }
        if (getChildCount() != 0) {
            removeAllViews();
        }
        for (int i = 0; i < needAdd; i++) {
            if (TextUtils.isEmpty(dataList.get(i))) {
                continue;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TextView itemText = new TextView(getContext());
            // Label 0 gets its own color and later labels #222222. The 6 dp gap is added only when
            // the previous entry is non-empty: for ["A", "", "B"], B follows the dot after A with
            // no gap, because entry 1 is empty.
            if (i != 0) {
                if (!TextUtils.isEmpty(dataList.get(i - 1))) {
                    params.leftMargin = AppUtil.dp2px(getContext(), 6);
                }
                itemText.setTextColor(Color.parseColor("#222222"));
            } else {
                if (!TextUtils.isEmpty(dataList.get(0))) {
                    itemText.setTextColor(Color.parseColor("#00ff00"));
                }
            }

            itemText.setText(dataList.get(i));
            itemText.setTextSize(13);
            addView(itemText, params);

            // The dot is keyed on the index, so it follows every label except the last non-empty
            // one shown. It is 3 dp square with a 6 dp gap.
            if (i != lastShown) {
                LinearLayout.LayoutParams paramsDot = new LinearLayout.LayoutParams(AppUtil.dp2px(getContext(), 3), AppUtil.dp2px(getContext(), 3));
                paramsDot.leftMargin = AppUtil.dp2px(getContext(), 6);
                TextView dotView = new TextView(getContext());
                dotView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_dot_66ffffff));
                dotView.setLayoutParams(paramsDot);
                addView(dotView, paramsDot);
            }
        }
    }


}
