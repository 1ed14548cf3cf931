/*
 * Sets up the filter panel for the Sogou source with five rows: query type, style, zone, year and
 * sort order. The style and zone options depend on which query type is chosen. buildCategory
 * assembles the filters from CategoryCodeTables, and buildFilters inflates one horizontal
 * RecyclerView row per filter. Each row's adapter reads the inherited selections map to show its
 * checked item, and each click writes to that same map. fillDefaultSelections fills in missing
 * keys and keeps an extra "entity" entry holding the type code for the current query name. The
 * loader from createLoader turns that name into a code to fetch style and zone options.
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
import com.galderen.movie.network.category.CategoryCodeTables;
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

public class SogouCategory extends FilterPanel {

    /**
     * Uses the category from buildCategory; selections is the shared map that clicks and defaults
     * write into.
     */
    public SogouCategory(Context context, HashMap<String, String> selections) {
        super(context, buildCategory(), selections);
    }

    public static SourceCategory buildCategory() {
        SourceCategory category = new SourceCategory();
        category.setName("SoGou");
        category.setTag("sogou");
        ArrayList<Filter> filters = new ArrayList<>();
        // The query row uses each type name as both key and value, so the stored "query" selection
        // is a name; the loader and fillDefaultSelections turn it into a code through typeCodes.
        LinkedHashMap<String, String> entityFilters = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : CategoryCodeTables.typeCodes.entrySet()) {
            entityFilters.put(entry.getKey(), entry.getKey());
        }
        filters.add(new Filter("query", null, entityFilters, null));
        // The result of firstValue on typeCodes is used as the key into the per-type genre and
        // region tables, so style and zone start with the options for that first type.
        String initialEntity = firstValue(CategoryCodeTables.typeCodes);
        // This row is declared as depending on "query"; createLoader's loader supplies its options
        // from the selected query type.
        filters.add(new Filter("style", null, CategoryCodeTables.genreFiltersByType.get(initialEntity), QueryStyleDependencies.dependsOn("query")));
        filters.add(new Filter("zone", null, CategoryCodeTables.regionFiltersByType.get(initialEntity), QueryZoneDependencies.dependsOn("query")));
        // Year and order have fixed option lists and no dependency.
        filters.add(new Filter("year", null, CategoryCodeTables.yearCodes, null));
        filters.add(new Filter("order", null, CategoryCodeTables.sortOrders, null));
        category.setFilters(filters);
        return category;
    }
    @Override
    public String getSummary() {
        // Collects the label of each row's selected item, skipping "全部"; for example, selected
        // labels A, "全部" and B give "A • B".
        List<String> values = new ArrayList<>();
        for (Map.Entry<String, FilterAdapter> entry : adapters.entrySet()) {
            FilterAdapter adapter = entry.getValue();
            // A negative position means no item matched the selection, so that row adds nothing.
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

            // The name label appears only when the category enables names and this filter has a
            // non-empty name; otherwise it is GONE and takes no space.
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
            // An item counts as selected when its second element equals the stored selection for
            // this filter's key; a key with no selection matches nothing.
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

                    // Clicking the value that is already selected returns early, so there is no
                    // refresh and no select call.
                    if (selections.containsKey(key) && Objects.equals(value, selections.get(key))) {
                        return;
                    }

                    // Handle parent-child dependency
                    if ("query".equalsIgnoreCase(key)) {
                        // "entity" is written before select runs, so it already holds the code for
                        // the clicked name; a name missing from typeCodes stores null.
                        String entityCode = CategoryCodeTables.typeCodes.get(name);
                        selections.put("entity", entityCode);
                    }

                    adapter.notifyDataSetChanged();
                    select(key, data.second);
                }
            });

            // Adapters and row views are registered under the filter key, so a later filter with
            // the same key would replace an earlier one.
            adapters.put(filter.getKey(), filterAdapter);
            recyclerViews.put(filter.getKey(), recyclerView);

            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // Only the last row gets a bottom edge, while every row gets a top edge, so the gap
            // between rows comes from the top spacing.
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
                // The loader reads the query name from selectedValues and converts it itself,
                // rather than using "entity"; for example, with name N and typeCodes N→C, style
                // options come from genreFiltersByType.get(C).
                String filterKey = targetFilter.getKey();
                String queryName = selectedValues.get("query");
                String entityCode = CategoryCodeTables.typeCodes.get(queryName);

                if ("style".equals(filterKey)) {
                    LinkedHashMap<String, String> dynamic =
                            CategoryCodeTables.genreFiltersByType.get(entityCode);
                    // A copy is returned so changes by the caller don't touch the shared table; a
                    // missing code or table entry gives an empty map.
                    return dynamic != null ? new LinkedHashMap<>(dynamic) : new LinkedHashMap<>();
                } else if ("zone".equals(filterKey)) {
                    LinkedHashMap<String, String> dynamic =
                            CategoryCodeTables.regionFiltersByType.get(entityCode);
                    return dynamic != null ? new LinkedHashMap<>(dynamic) : new LinkedHashMap<>();
                }

                // Filters other than style and zone have no dynamic options and get an empty map.
                return new LinkedHashMap<>();
            }
        };
    }

    @Override
    public void fillDefaultSelections() {
        // Each filter without a selection defaults to its first option value; for the query row,
        // that value is a type name.
        for (Filter filter : category.getFilters()) {
            if (!selections.containsKey(filter.getKey())) {
                String defaultValue = firstValue(filter.getValues());
                if (defaultValue != null) selections.put(filter.getKey(), defaultValue);
                // Sync "entity" with the default "query" value
                if ("query".equalsIgnoreCase(filter.getKey())) {
                    String entity = CategoryCodeTables.typeCodes.get(defaultValue);
                    selections.put("entity", entity);
                }
            } else {
                // When "query" already has a selection, for example one passed in by the caller,
                // "entity" is recomputed from it so the two keys agree; a null name leaves
                // "entity" as it was.
                if ("query".equalsIgnoreCase(filter.getKey())) {
                    String queryName = selections.get(filter.getKey());
                    if (queryName != null) {
                        String entity = CategoryCodeTables.typeCodes.get(queryName);
                        selections.put("entity", entity);
                    }
                }
            }
        }
    }

    /**
     * Lets a caller supply a ready-made category instead of the one from buildCategory.
     */
    public SogouCategory(Context context, SourceCategory category, HashMap<String, String> selections) {
        super(context, category, selections);
    }
}
