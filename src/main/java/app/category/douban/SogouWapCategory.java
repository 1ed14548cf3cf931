/*
 * Sets up the filter panel for the Sogou WAP source with five rows: source type ("from"), style,
 * zone, year and sort order. The style and zone options depend on the chosen type. buildCategory
 * reads the options from CategoryOptions, and buildFilters inflates one horizontal RecyclerView
 * row per filter, whose adapters and click handlers share the inherited selections map. Unlike the
 * code-based panel, the selected "from" value is used directly as the key into the per-type
 * tables, so no "entity" entry is kept. getSummary joins the labels of the selected items other
 * than "全部".
 */
package app.category.douban;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galderen.movie.R;
import com.galderen.movie.common.itemdecoration.SCommonItemDecoration;
import com.galderen.movie.common.model.category.Filter;
import com.galderen.movie.common.model.category.SourceCategory;
import com.galderen.movie.common.util.FilterUtils;
import com.galderen.movie.network.category.CategoryOptions;
import com.galderen.movie.ui.category.adapter.FilterAdapter;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.loader.HeaderLoader;

import filter.FilterMatcher;

public class SogouWapCategory extends FilterPanel {
    /**
     * Uses the category from buildCategory; selections is the shared map that clicks write into.
     */
    public SogouWapCategory(Context context, HashMap<String, String> selections) {
        super(context, buildCategory(), selections);
    }

    public static SourceCategory buildCategory() {
        SourceCategory category = new SourceCategory();
        category.setName("SoGouWap");
        category.setTag("sogouwwap");
        ArrayList<Filter> filters = new ArrayList<>();
        filters.add(new Filter("from", null, CategoryOptions.typeNames, null));
        // The first value of typeNames is the key for the starting style and zone option lists,
        // and the same kind of value is later stored as the "from" selection.
        String initFrom = firstValue(CategoryOptions.typeNames);
        // Declared as depending on "from"; the loader from createLoader supplies the options for
        // the selected type.
        filters.add(new Filter("style", null, CategoryOptions.genresByType.get(initFrom), StyleDependencies.dependsOn("from")));
        filters.add(new Filter("zone", null, CategoryOptions.regionsByType.get(initFrom), ZoneDependencies.dependsOn("from")));
        // Year and order have fixed option lists and no dependency.
        filters.add(new Filter("year", null, CategoryOptions.years, null));
        filters.add(new Filter("order", null, CategoryOptions.sortOrders, null));
        category.setFilters(filters);
        return category;
    }
    @Override
    public String getSummary() {
        // Gathers the label of each row's selected item, leaving out "全部"; for example, labels A
        // and B are joined as "A • B".
        List<String> values = new ArrayList<>();
        for (Map.Entry<String, FilterAdapter> entry : adapters.entrySet()) {
            FilterAdapter adapter = entry.getValue();
            // A negative position means nothing in that row matches the selection, so the row is
            // skipped.
            int pos = adapter.findSelectedPosition();
            if (pos >= 0) {
                Pair<String, String> pair = adapter.getItem(pos);
                if (pair != null && !Objects.equals(pair.first, "全部")) {
                    values.add(pair.first);
                }
            }
        }
        return android.text.TextUtils.join(" • ", values);
    }

    @Override
    public void buildFilters(LinearLayout filtersContainer) {
        final List<Filter> filterList = category.getFilters();
        for (final Filter filter : filterList) {
            View holder = LayoutInflater.from(context).inflate(R.layout.layout_category_filter, null);
            TextView filterNameView = holder.findViewById(R.id.tv_filter_name);
            RecyclerView recyclerView = holder.findViewById(R.id.rv_filter);

            // The name label is shown only when the category enables names and the filter has a
            // non-empty name.
            if (category.isShowFilterName()) {
                if (!android.text.TextUtils.isEmpty(filter.getName())) {
                    filterNameView.setText(filter.getName());
                    filterNameView.setVisibility(View.VISIBLE);
                } else {
                    filterNameView.setVisibility(View.GONE);
                }
            } else {
                filterNameView.setVisibility(View.GONE);
            }

            List<Pair<String, String>> data = FilterUtils.toPairList(filter.getValues());
            FilterAdapter filterAdapter = new FilterAdapter(filter.getKey(), data);
            // An item is marked selected when its second element equals the stored value for the
            // key; with no stored value, nothing is marked.
            filterAdapter.filterMatcher = new FilterMatcher() {
                @Override
                public boolean accept(String key, Pair<String, String> item) {
                    String selected = selections.get(key);
                    return selected != null && Objects.equals(item.second, selected);
                }
            };
            filterAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Pair<String, String> data = (Pair<String, String>) adapter.getItem(position);
                    if (data == null) return;

                    String key = filter.getKey();
                    String name = data.first;
                    String value = data.second;

                    // A repeat click on the selected value returns before any refresh or select
                    // call.
                    if (selections.containsKey(key) && Objects.equals(value, selections.get(key))) {
                        return;
                    }

                    adapter.notifyDataSetChanged();
                    select(key, data.second);
                }
            });

            // Keyed by filter key, so a duplicate key would overwrite the earlier adapter and
            // view.
            adapters.put(filter.getKey(), filterAdapter);
            recyclerViews.put(filter.getKey(), recyclerView);

            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // Only the final row gets bottom-edge spacing; every row has a top edge.
            boolean isLastFilter = filterList.indexOf(filter) == filterList.size() - 1;
            SCommonItemDecoration.SCommonBuilder commonBuilder = new SCommonItemDecoration.SCommonBuilder();
            recyclerView.addItemDecoration(new SCommonItemDecoration.TypeSpacingBuilder(RecyclerView.HORIZONTAL, commonBuilder)
                    .horizontalSpace(ConvertUtils.dp2px(8.0F))
                    .topBottomSpace(SizeUtils.dp2px(8.0F))
                    .hasLeftEdge(true)
                    .hasRightEdge(true)
                    .hasTopEdge(true)
                    .hasBottomEdge(isLastFilter)
                    .build().build());
            recyclerView.setAdapter(filterAdapter);

            filtersContainer.addView(holder);
        }

    }

    @Override
    public HeaderLoader createLoader() {
        return new HeaderLoader() {
            @Override
            public LinkedHashMap<String, String> load(Filter targetFilter, HashMap<String, String> selectedValues) {
                String filterKey = targetFilter.getKey();
                // The "from" selection is looked up directly in the per-type tables; for example,
                // with "from" set to T, style options are genresByType.get(T).
                String queryName = selectedValues.get("from");

                if ("style".equals(filterKey)) {
                    LinkedHashMap<String, String> dynamic =
                            CategoryOptions.genresByType.get(queryName);
                    // Returns a copy so callers can't change the shared table; an unknown or
                    // missing type yields an empty map.
                    return dynamic != null ? new LinkedHashMap<>(dynamic) : new LinkedHashMap<>();
                } else if ("zone".equals(filterKey)) {
                    LinkedHashMap<String, String> dynamic =
                            CategoryOptions.regionsByType.get(queryName);
                    return dynamic != null ? new LinkedHashMap<>(dynamic) : new LinkedHashMap<>();
                }

                // Filters other than style and zone have no dynamic options and get an empty map.
                return new LinkedHashMap<>();
            }
        };
    }

    /**
     * Lets a caller pass a ready-made category instead of the one from buildCategory.
     */
    public SogouWapCategory(Context context, SourceCategory category, HashMap<String, String> selections) {
        super(context, category, selections);
    }
}
