// Stand-in for com.ctetin:expandabletextviewlibrary (ExpandableTextView, not served on Maven Central):
// a plain TextView that shows the whole content; only the members the app calls.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;
import com.ctetin.expandabletextviewlibrary.model.StatusType;

public class ExpandableTextView extends TextView {

    private ExpandableStatusFix statusFix;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ties the view to an item's expand state; the stand-in always shows the full text, which it
     * records as expanded.
     */
    public void bind(ExpandableStatusFix statusFix) {
        this.statusFix = statusFix;
        if (statusFix != null && statusFix.getStatus() == null) {
            statusFix.setStatus(StatusType.STATUS_EXPAND);
        }
    }

    public void setContent(String content) {
        setText(content);
    }
}
