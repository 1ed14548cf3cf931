/*
 * Lists movie sources in R.layout.item_movie_source with a name, an edit button for non-remote
 * sources, and an enable switch whose checked state and status text follow getEnable. Each bind
 * registers tv_edit and sc_switch as child click views and calls bindViewClickListener for the
 * holder. The switch's touch listener then decides whether touches toggle the switch or click the
 * row.
 */
package com.galderen.movie.ui.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.common.rule.bean.MovieSource;

import java.util.List;

public class MovieSourceAdapter extends BaseQuickAdapter<MovieSource, BaseViewHolder> {

    public MovieSourceAdapter() {
        this(null);
    }

    public MovieSourceAdapter(@Nullable List<MovieSource> data) {
        super(R.layout.item_movie_source, data);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(@NonNull BaseViewHolder holder, MovieSource item) {
        holder.setText(R.id.tv_name, item.getMovieSourceName());
        // Remote sources hide the edit button with INVISIBLE, which keeps its layout space.
        if (!item.getRemoteSource()) {
            holder.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_edit).setVisibility(View.INVISIBLE);
        }
        // Both ids are registered on every bind before bindViewClickListener runs for this holder;
        // the touch listener below checks the same id set.
        addChildClickViewIds(R.id.tv_edit);
        addChildClickViewIds(R.id.sc_switch);
        bindViewClickListener(holder, holder.getItemViewType());
        SwitchCompat switchCompat = holder.getView(R.id.sc_switch);
        // Replaced on every bind. When the child click ids hold the switch id, only ACTION_MOVE is consumed,
        // so a tap still reaches the switch but a drag does not. Otherwise every event is
        // consumed, the switch never toggles itself, and releasing clicks the whole row.
        switchCompat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MovieSourceAdapter.this.getChildClickViewIds().contains(R.id.sc_switch)) {
                    return event.getAction() == MotionEvent.ACTION_MOVE;
                } else {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        holder.itemView.performClick();
                    }
                    return true;
                }
            }
        });

        // The checked state is set directly from getEnable after the listener is attached, and the
        // status text reads enabled or disabled to match.
        if (item.getEnable()) {
            switchCompat.setChecked(true);
            holder.setText(R.id.tv_status, "已启用");
        } else {
            switchCompat.setChecked(false);
            holder.setText(R.id.tv_status, "已停用");
        }
    }
}
