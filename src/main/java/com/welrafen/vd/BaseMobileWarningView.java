/*
 * Abstract RelativeLayout base for warning views that keeps the last PlayStatusMessage passed to
 * update and returns it from getCurrentMessage; subclasses implement the rest of WarningInterface.
 */
package com.welrafen.vd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.welrafen.entity.PlayStatusMessage;

public abstract class BaseMobileWarningView extends RelativeLayout implements WarningInterface {

    private PlayStatusMessage playStatus;

    public BaseMobileWarningView(Context context) {
        super(context);
    }

    public BaseMobileWarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMobileWarningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isShowing() {
        // INVISIBLE still counts as showing; only GONE makes this return false.
        return getVisibility() != GONE;
    }

    public void update(PlayStatusMessage playStatus) {
        this.playStatus = playStatus;
    }

    public PlayStatusMessage getCurrentMessage() {
        return playStatus;
    }
}
