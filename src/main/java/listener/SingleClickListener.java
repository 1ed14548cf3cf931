package listener;

import android.view.View;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Status-layout click listener that sends the empty, error and custom retries to one
 * onSingleClick, dropping taps that come faster than the interval given to the constructor.
 */
public abstract class SingleClickListener implements OnStatusChildClickListener {

    private final long intervalMillis;
    private long lastClickTime;

    public SingleClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public abstract void onSingleClick(View view);

    private void dispatch(View view) {
        long now = System.currentTimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return;
        }
        lastClickTime = now;
        onSingleClick(view);
    }

    @Override
    public void onEmptyChildClick(View view) {
        dispatch(view);
    }

    @Override
    public void onErrorChildClick(View view) {
        dispatch(view);
    }

    @Override
    public void onCustomerChildClick(View view) {
        dispatch(view);
    }
}
