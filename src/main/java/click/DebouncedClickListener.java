package click;

import android.view.View;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Status-layout click listener that drops taps coming faster than the interval given to the
 * constructor (0 lets every tap through). Subclasses pick the empty and error retries they need.
 */
public abstract class DebouncedClickListener implements OnStatusChildClickListener {

    private final long intervalMillis;
    private long lastClickTime;

    public DebouncedClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    private boolean accept() {
        long now = System.currentTimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public void onEmptyClick(View view) {
    }

    public void onErrorClick(View view) {
    }

    public void onCustomClick(View view) {
    }

    @Override
    public final void onEmptyChildClick(View view) {
        if (accept()) {
            onEmptyClick(view);
        }
    }

    @Override
    public final void onErrorChildClick(View view) {
        if (accept()) {
            onErrorClick(view);
        }
    }

    @Override
    public final void onCustomerChildClick(View view) {
        if (accept()) {
            onCustomClick(view);
        }
    }
}
