package com.galderen.movie.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderen.movie.R;

/**
 * A comment's text cut to a number of lines, with a "full text" link below when it is longer. The
 * link opens the whole text in place when setKeyOpenText(true), else it tells the listener
 * (clickOpenText); a tap on the text tells clickContent.
 */
public class LimitLineTextView extends LinearLayout {
    public interface LimitLineTextViewListener {
        void clickOpenText();

        void clickContent();
    }

    private final TextView contentText;
    private final TextView openText;
    private int limitLineNumber = Integer.MAX_VALUE;
    private boolean keyOpenText = true;
    private boolean textOpen;
    private LimitLineTextViewListener listener;

    public LimitLineTextView(Context context) {
        this(context, null);
    }

    public LimitLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        openText = new TextView(context);
        openText.setText(R.string.limit_line_open_text);
        openText.setTextColor(0xFFFE4284);
        openText.setVisibility(GONE);
        // The layout's android:textColor is the content text's colour (dark on light by default).
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        if (a.hasValue(0)) {
            contentText.setTextColor(a.getColorStateList(0));
        }
        a.recycle();
        addView(contentText);
        addView(openText);
        contentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickContent();
                }
            }
        });
        openText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyOpenText) {
                    setTextOpenStatus(true);
                } else if (listener != null) {
                    listener.clickOpenText();
                }
            }
        });
    }

    public void setLimitLineNumber(int limitLineNumber) {
        this.limitLineNumber = limitLineNumber;
        update();
    }

    public void setKeyOpenText(boolean keyOpenText) {
        this.keyOpenText = keyOpenText;
    }

    public void setLimitLineTextViewListener(LimitLineTextViewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the whole text (true) or the text cut to the line limit (false).
     */
    public void setTextOpenStatus(boolean open) {
        textOpen = open;
        update();
    }

    public void setContent(CharSequence content) {
        contentText.setText(content);
        update();
    }

    private void update() {
        contentText.setMaxLines(textOpen ? Integer.MAX_VALUE : limitLineNumber);
        contentText.post(new Runnable() {
            @Override
            public void run() {
                // maxLines only limits the height: the line count is that of the whole text
                openText.setVisibility(!textOpen && contentText.getLineCount() > limitLineNumber ? VISIBLE : GONE);
            }
        });
    }
}
