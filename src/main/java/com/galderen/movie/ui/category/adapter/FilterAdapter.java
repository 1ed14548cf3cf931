/*
 * Shows one filter's options as selectable chips, each option a pair of display label and value. A
 * chip is marked selected by comparing its value with selectedValue when that is set, and
 * otherwise by asking the FilterMatcher. findSelectedPosition applies the same precedence to find
 * the first selected index.
 */
package com.galderen.movie.ui.category.adapter;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.chip.Chip;
import com.galderen.movie.R;

import java.util.Objects;

import java.util.List;

import filter.FilterMatcher;

public class FilterAdapter extends BaseQuickAdapter<Pair<String, String>, BaseViewHolder> {

    public String filterKey;
    public FilterMatcher filterMatcher;
    public String selectedValue;

    public FilterAdapter(String filterKey) {
        this(filterKey, null);
    }

    public FilterAdapter(String filterKey, List<Pair<String, String>> data) {
        super(R.layout.item_category_fitler_chip, data);
        this.filterKey = filterKey;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Pair<String, String> item) {
        Chip chip = helper.getView(R.id.chip_filter_key);
        // Turns off the extra padding a Chip adds to reach the minimum touch target size.
        chip.setEnsureMinTouchTargetSize(false);
        chip.setText(item.first);
        boolean selected = false;
        // With selectedValue and filterMatcher both null, the else branch still runs:
        // Objects.equals(null, null) is true, so any option whose value is null shows as selected.
        if (selectedValue == null && filterMatcher != null) {
            selected = filterMatcher.accept(filterKey, item);
        } else {
            selected = Objects.equals(item.second, selectedValue);
        }

        chip.setSelected(selected);
    }

    /**
     * Returns the index of the first matching option, or -1 when nothing matches, when the list is
     * empty, or when neither selectedValue nor filterMatcher is set.
     */
    public int findSelectedPosition() {
        if (selectedValue != null) {
            for (int i = 0; i < getData().size(); i++) {
                Pair<String, String> pair = getData().get(i);
                if (Objects.equals(pair.second, selectedValue)) {
                    return i;
                }
            }
        } else if (filterMatcher != null) {
            for (int i = 0; i < getData().size(); i++) {
                Pair<String, String> pair = getData().get(i);
                if (filterMatcher.accept(filterKey, pair)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(@Nullable String selectedValue) {
        this.selectedValue = selectedValue;
        notifyDataSetChanged();
    }

    public String getFilterKey() {
        return filterKey;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public FilterMatcher getFilterMatcher() {
        return filterMatcher;
    }

    /**
     * Unlike setSelectedValue this does not refresh the chips; the new matcher shows only after
     * the next rebind.
     */
    public void setFilterMatcher(@Nullable FilterMatcher filterMatcher) {
        this.filterMatcher = filterMatcher;
    }
}
