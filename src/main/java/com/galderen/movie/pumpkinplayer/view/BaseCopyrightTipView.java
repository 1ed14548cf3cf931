/*
 * Holds the tip message most recently passed to update and reports visibility for the
 * WarningInterface contract, leaving content, layout and the show and hide behaviour to
 * subclasses.
 */
package com.galderen.movie.pumpkinplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrafen.entity.BaseVodTipMessage;
import com.welrafen.vd.WarningInterface;

public abstract class BaseCopyrightTipView extends RelativeLayout implements WarningInterface {

    private BaseVodTipMessage currentMessage;

    public BaseCopyrightTipView(Context context) {
        super(context);
    }

    public BaseCopyrightTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCopyrightTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isShowing() {
        // Only GONE counts as hidden, so a view set to INVISIBLE still reports that it is showing.
        return getVisibility() != View.GONE;
    }

    /**
     * Subclasses that override this should call super first so that getCurrentMessage reflects the
     * new message.
     */
    public void update(BaseVodTipMessage warningMessage) {
        this.currentMessage = warningMessage;
    }

    public BaseVodTipMessage getCurrentMessage() {
        return currentMessage;
    }

}
