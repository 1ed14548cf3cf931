package com.galderen.movie.view.stateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.galderen.movie.R;

/**
 * Covers a page's content with an empty view or a retry view, or shows the content. inject(view)
 * lays it over the view (inside it when it is a FrameLayout or RelativeLayout, else in a frame put
 * in its place; a page root in a ViewPager stays the pager's child and holds it, last).
 */
public class StateView extends FrameLayout {
    /**
     * Told when a state's view is first inflated: viewState 0 is the empty view, 1 the retry view.
     */
    public interface OnInflateListener {
        void onInflate(int viewState, View view);
    }

    /**
     * Told when the retry view is tapped: first onLoadingAtFrontRetry (show a loading sign), then
     * onRetryClick (load again).
     */
    public interface OnRetryClickListener {
        void onLoadingAtFrontRetry();

        void onRetryClick();
    }

    private static final int EMPTY = 0;
    private static final int RETRY = 1;
    private final View[] views = new View[2];
    private OnInflateListener inflateListener;
    private OnRetryClickListener retryClickListener;

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
        setClickable(true);
    }

    public static StateView inject(View view) {
        StateView stateView = new StateView(view.getContext());
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (view instanceof FrameLayout || view instanceof RelativeLayout || view.getParent() instanceof ViewPager) {
            ((ViewGroup) view).addView(stateView, match);
        } else {
            // The view and the state view share its place in a frame, the state view on top.
            ViewGroup parent = (ViewGroup) view.getParent();
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            parent.removeViewAt(index);
            FrameLayout frame = new FrameLayout(view.getContext());
            frame.addView(view, match);
            frame.addView(stateView, match);
            parent.addView(frame, index, lp);
        }
        return stateView;
    }

    public void setOnInflateListener(OnInflateListener listener) {
        inflateListener = listener;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        retryClickListener = listener;
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void showEmpty() {
        show(EMPTY, R.layout.base_state_empty);
    }

    public void showRetry() {
        show(RETRY, R.layout.base_state_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryClickListener != null) {
                    retryClickListener.onLoadingAtFrontRetry();
                    showContent();
                    retryClickListener.onRetryClick();
                }
            }
        });
    }

    private View show(int state, int layout) {
        if (views[state] == null) {
            views[state] = LayoutInflater.from(getContext()).inflate(layout, this, false);
            addView(views[state]);
            if (inflateListener != null) {
                inflateListener.onInflate(state, views[state]);
            }
        }
        for (View v : views) {
            if (v != null) {
                v.setVisibility(v == views[state] ? VISIBLE : GONE);
            }
        }
        setVisibility(VISIBLE);
        bringToFront();
        return views[state];
    }
}
