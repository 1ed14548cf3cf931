/*
 * Shows an editable form of labelled text fields, one row per SourceEditItem, and writes edits
 * straight back into those items. setItems replaces the list and rebinds. Each bind fills the
 * EditText from the item's value and hint and swaps in a fresh TextWatcher that copies later text
 * into the item at the holder's current position. It then runs the item's optional callback with
 * the holder, so callers can customise that row. View tags hold the per-view listeners so recycled
 * rows do not stack them.
 */
package com.galderen.movie.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.galderen.movie.R;

import java.util.ArrayList;
import java.util.List;

public class SourceEditAdapter extends RecyclerView.Adapter<SourceEditAdapter.MyViewHolder> {
    public final Context context;
    /**
     * Public and replaced wholesale by setItems; the adapter keeps the caller's list, so edits
     * land in item objects the caller still holds.
     */
    public List<SourceEditItem> items = new ArrayList<>();

    public SourceEditAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_source_edit, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // 重新附加到窗口时恢复光标与焦点
        if (holder.editText.getTag(R.id.tag1) == null) {
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // On reattach the cursor is toggled and focusability is re-enabled, so a field
                    // scrolled off screen and back can be focused and edited again.
                    holder.editText.setCursorVisible(false);
                    holder.editText.setCursorVisible(true);
                    holder.editText.setFocusable(true);
                    holder.editText.setFocusableInTouchMode(true);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            };
            holder.editText.addOnAttachStateChangeListener(listener);
            holder.editText.setTag(R.id.tag1, listener);
        }
        // tag2 holds the watcher from this view's previous bind; removing it keeps one watcher per
        // field, otherwise each rebind would add another and every keystroke would run them all.
        if (holder.editText.getTag(R.id.tag2) != null) {//刷新复用时移除先前设置的TextWatcher，记住要判空
            if (holder.editText.getTag(R.id.tag2) instanceof TextWatcher) {
                holder.editText.removeTextChangedListener((TextWatcher) holder.editText.getTag(R.id.tag2));
            }
        }
        // Value and hint are set while no watcher is attached, so filling the field does not write
        // back into the item.
        holder.editText.setText(items.get(holder.getAbsoluteAdapterPosition()).getValue());
        holder.inputLayout.setHint(items.get(holder.getAbsoluteAdapterPosition()).getHint());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is looked up when the text changes, not captured at bind, so the
                // edit goes to the item this row shows now; a null Editable stores null.
                items.get(holder.getAbsoluteAdapterPosition()).setValue(s == null ? null : s.toString());
            }
        };
        holder.editText.addTextChangedListener(textWatcher);
        holder.editText.setTag(R.id.tag2, textWatcher);
        // The callback runs last, after text, hint and watcher are in place, so it can override
        // any of them; a null callback skips customisation.
        Consumer<MyViewHolder> consumer = items.get(holder.getAbsoluteAdapterPosition()).getCallback();
        if (consumer != null) consumer.accept(holder);
    }

    public void setItems(List<SourceEditItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's input layout and its EditText, looked up once when the row view is created.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextInputLayout inputLayout;
        public AppCompatEditText editText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            inputLayout = itemView.findViewById(R.id.textInputLayout);
            editText = itemView.findViewById(R.id.editText);
        }

        public AppCompatEditText getEditText() {
            return editText;
        }

        public TextInputLayout getInputLayout() {
            return inputLayout;
        }
    }

    /**
     * One form field: value is the current text, kept in sync by the adapter's watcher; hint
     * labels the input layout; name is only stored and returned here.
     */
    public static class SourceEditItem {
        public String name;
        public String value;
        public String hint;
        /**
         * Optional per-row hook that receives the bound holder; null means no hook runs.
         */
        public Consumer<MyViewHolder> callback;

        public SourceEditItem(String name, String value, String hint) {
            this.name = name;
            this.value = value;
            this.hint = hint;
        }

        public String getHint() {
            return hint;
        }

        public Consumer<MyViewHolder> getCallback() {
            return callback;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setCallback(Consumer<MyViewHolder> callback) {
            this.callback = callback;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
