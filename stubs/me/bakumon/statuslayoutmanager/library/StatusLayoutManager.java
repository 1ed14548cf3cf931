// Stands in for StatusLayoutManager (me.bakumon:statuslayoutmanager, not served): puts a loading, empty or error layout in the place of a content view, and the content view back.
package me.bakumon.statuslayoutmanager.library;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galderen.movie.R;

public class StatusLayoutManager {

    private final Builder builder;
    private View currentLayout;
    private View loadingLayout;
    private View emptyLayout;
    private View errorLayout;

    private StatusLayoutManager(Builder builder) {
        this.builder = builder;
        this.currentLayout = builder.contentLayout;
    }

    public void showLoadingLayout() {
        if (loadingLayout == null) {
            Context context = builder.contentLayout.getContext();
            LinearLayout layout = newColumn(context);
            layout.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText(builder.loadingText);
            layout.addView(text);
            loadingLayout = layout;
        }
        replaceWith(loadingLayout);
    }

    public void showEmptyLayout() {
        replaceWith(getEmptyLayout());
    }

    public void showErrorLayout() {
        replaceWith(getErrorLayout());
    }

    public void showSuccessLayout() {
        replaceWith(builder.contentLayout);
    }

    public View getErrorLayout() {
        if (errorLayout == null) {
            errorLayout = newMessageLayout(builder.errorText, builder.errorClickText, builder.errorClickViewVisible,
                    R.id.tv_status_error_content, View.NO_ID, false);
        }
        return errorLayout;
    }

    public View getEmptyLayout() {
        if (emptyLayout == null) {
            emptyLayout = newMessageLayout(builder.emptyText, builder.emptyClickText, builder.emptyClickViewVisible,
                    R.id.tv_status_empty_content, R.id.bt_status_empty_click, true);
        }
        return emptyLayout;
    }

    private LinearLayout newColumn(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(builder.backgroundColor);
        return layout;
    }

    private View newMessageLayout(String message, String clickText, boolean clickVisible, int textId, int buttonId,
                                  final boolean empty) {
        Context context = builder.contentLayout.getContext();
        LinearLayout layout = newColumn(context);
        TextView text = new TextView(context);
        text.setId(textId);
        text.setText(message);
        layout.addView(text);
        Button button = new Button(context);
        if (buttonId != View.NO_ID) {
            button.setId(buttonId);
        }
        button.setText(clickText);
        button.setVisibility(clickVisible ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnStatusChildClickListener listener = builder.onStatusChildClickListener;
                if (listener == null) {
                    return;
                }
                if (empty) {
                    listener.onEmptyChildClick(v);
                } else {
                    listener.onErrorChildClick(v);
                }
            }
        });
        layout.addView(button);
        return layout;
    }

    /** Puts target where the shown layout is, in the same parent, index and layout params. */
    private void replaceWith(View target) {
        if (target == currentLayout) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(currentLayout);
        ViewGroup.LayoutParams params = currentLayout.getLayoutParams();
        parent.removeViewAt(index);
        if (target.getParent() instanceof ViewGroup) {
            ((ViewGroup) target.getParent()).removeView(target);
        }
        parent.addView(target, index, params);
        currentLayout = target;
    }

    public static final class Builder {
        private final View contentLayout;
        private String loadingText = "加载中...";
        private String emptyText = "暂无数据";
        private String emptyClickText = "重试";
        private boolean emptyClickViewVisible = true;
        private String errorText = "出错了";
        private String errorClickText = "重试";
        private boolean errorClickViewVisible = true;
        private int backgroundColor = Color.WHITE;
        private OnStatusChildClickListener onStatusChildClickListener;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setDefaultLoadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        public Builder setDefaultEmptyText(String emptyText) {
            this.emptyText = emptyText;
            return this;
        }

        public Builder setDefaultEmptyClickViewVisible(boolean visible) {
            this.emptyClickViewVisible = visible;
            return this;
        }

        public Builder setDefaultLayoutsBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.onStatusChildClickListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
