// Stands in for the pull-to-refresh list library's view.LoadingFooter (com.common.view.library, an app module not in this tree): the list's footer, loading, at the end, or a network error to tap.
package com.common.view.library.precyclerview.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galderen.movie.R;

public class LoadingFooter extends LinearLayout {

    public enum State {
        /** nothing shown */
        Normal,
        /** no more items */
        TheEnd,
        /** the next page is loading */
        Loading,
        /** the next page failed; a tap retries */
        NetWorkError
    }

    private State state = State.Normal;
    private final ProgressBar progress;
    private final TextView text;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(pad * 2, pad * 2));
        text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        addView(text);
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        progress.setVisibility(state == State.Loading ? VISIBLE : GONE);
        text.setVisibility(state == State.Normal ? GONE : VISIBLE);
        if (state == State.Loading) {
            text.setText(R.string.lrecycler_footer_loading);
        } else if (state == State.TheEnd) {
            text.setText(R.string.lrecycler_footer_end);
        } else if (state == State.NetWorkError) {
            text.setText(R.string.lrecycler_footer_network_error);
        }
        if (state != State.NetWorkError) {
            setOnClickListener(null);
            setClickable(false);
        }
    }
}
