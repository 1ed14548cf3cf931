/*
 * Lists debug output strings, one TextView per entry; clearItems empties the backing list and
 * redraws.
 */
package com.galderen.movie.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;

import java.util.List;

public class SourceDebugAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SourceDebugAdapter(@Nullable List<String> data) {
        super(R.layout.item_source_debug, data);
    }

    public SourceDebugAdapter() {
        this(null);
    }

    /**
     * Empties the list returned by getData in place and rebinds all rows.
     */
    public void clearItems(){
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        TextView textView = holder.getView(R.id.tv);
        // 重新附加到窗口时切换光标可见性
        if (textView.getTag(R.id.tag1) == null) {
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // Turning the cursor off and back on each time the view returns to the window
                    // makes it set the cursor state again.
                    textView.setCursorVisible(false);
                    textView.setCursorVisible(true);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            };
            textView.addOnAttachStateChangeListener(listener);
            textView.setTag(R.id.tag1, listener);
        }
        textView.setText(item);
    }
}
