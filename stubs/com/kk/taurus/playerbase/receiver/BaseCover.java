// Stand-in for PlayerBase's receiver.BaseCover (com.kk.taurus.playerbase, not served): a receiver with a view laid over the video.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.view.View;

public abstract class BaseCover extends BaseReceiver implements View.OnAttachStateChangeListener {

    public static final int COVER_LEVEL_LOW = 0;
    public static final int COVER_LEVEL_MEDIUM = 32;
    public static final int COVER_LEVEL_HIGH = 64;

    private final View mCoverView;

    public BaseCover(Context context) {
        super(context);
        mCoverView = onCreateCoverView(context);
        mCoverView.addOnAttachStateChangeListener(this);
    }

    public abstract View onCreateCoverView(Context context);

    public int getCoverLevel() {
        return COVER_LEVEL_LOW;
    }

    public final View getView() {
        return mCoverView;
    }

    public final void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    @SuppressWarnings("unchecked")
    protected final <T extends View> T findViewById(int id) {
        return (T) mCoverView.findViewById(id);
    }

    public void onCoverAttachedToWindow() {
    }

    public void onCoverDetachedToWindow() {
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        onCoverAttachedToWindow();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        onCoverDetachedToWindow();
    }

    protected final int levelLow(int priority) {
        return COVER_LEVEL_LOW + Math.max(0, Math.min(priority, 31));
    }

    protected final int levelMedium(int priority) {
        return COVER_LEVEL_MEDIUM + Math.max(0, Math.min(priority, 31));
    }

    protected final int levelHigh(int priority) {
        return COVER_LEVEL_HIGH + Math.max(0, Math.min(priority, 31));
    }
}
