/*
 * Minimal panel that keeps the base row building and default selection, summarises the highlighted
 * labels the same way as the detail panel, and supplies no loader. Because createLoader returns
 * null, loadValues yields an empty map. Selecting a filter that others depend on therefore clears
 * those dependents' values and selections.
 */
package app.category.douban;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.galderen.movie.common.model.category.SourceCategory;
import com.galderen.movie.ui.category.adapter.FilterAdapter;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.loader.HeaderLoader;

public class SimpleFilterPanel extends FilterPanel {

    public SimpleFilterPanel(Context context, SourceCategory category, HashMap<String, String> selections) {
        super(context, category, selections);
    }

    @Override
    public String getSummary() {
        ArrayList<String> summary = new ArrayList<>();
        Set<Map.Entry<String, FilterAdapter>> adapters = this.adapters.entrySet();
        for (Map.Entry<String, FilterAdapter> it : adapters) {
            FilterAdapter a = it.getValue();
            int adapterIndex = a.findSelectedPosition();
            if (adapterIndex >= 0) {
                Pair<String, String> item = a.getItem(adapterIndex);
                if (item != null && !Objects.equals(item.first, "全部")) {
                    summary.add(item.first);
                }
            }
        }
        return TextUtils.join(" • ", summary);
    }

    /**
     * With no loader, filters only ever show the values the category already holds.
     */
    @Override
    public HeaderLoader createLoader() {
        return null;
    }
}
