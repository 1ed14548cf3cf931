/*
 * Builds a filter panel for a fixed category: one row per filter, each a horizontal list of
 * label/value pairs, then a rating-range row that opens a dialog. All rows share the selections
 * map keyed by filter key. List rows highlight the item whose value equals the stored selection
 * and pass clicks to the inherited select. The range row stores "range" itself and calls
 * filterCallback. getSummary turns the highlighted labels of the list rows into one line of text.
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
import com.galderen.movie.common.util.ThemeUtils;
import com.galderen.movie.common.util.FilterUtils;
import com.galderen.movie.network.category.CategoryFilterTables;
import com.galderen.movie.ui.category.adapter.FilterAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.loader.HeaderLoader;

import filter.FilterMatcher;

import app.dialog.range.RangeDialogs;

public class DoubanCategoryPage extends FilterPanel {

    /**
     * Always uses the category from createDoubanCategory and passes selection through to the
     * parent.
     */
    public DoubanCategoryPage(Context context, HashMap<String, String> selection) {
        super(context, createDoubanCategory(), selection);
    }

    @Override
    public HeaderLoader createLoader() {
        return null;
    }

    /**
     * Rows appear in the order of category.getFilters(), and the range row is appended after the
     * loop, so it always comes last.
     */
    @Override
    public void buildFilters(final LinearLayout root) {
        List<Filter> filters = category.getFilters();
        for (final Filter filter : filters) {
            View filterView = LayoutInflater.from(context).inflate(R.layout.layout_category_filter, null);
            TextView filterName = filterView.findViewById(R.id.tv_filter_name);
            RecyclerView filterRecyclerView = filterView.findViewById(R.id.rv_filter);

            // The label shows only when the category asks for names and the filter has a non-empty
            // name; otherwise it is GONE and takes no space.
            if (category.isShowFilterName()) {
                if (!TextUtils.isEmpty(filter.getName())) {
                    filterName.setText(filter.getName());
                    filterName.setVisibility(View.VISIBLE);
                } else {
                    filterName.setVisibility(View.GONE);
                }
            } else {
                filterName.setVisibility(View.GONE);
            }

            // Each pair holds a display label in first and the value kept in selections in second;
            // the matcher and click handler compare second, while getSummary reports first.
            List<Pair<String, String>> entries = FilterUtils.toPairs(filter.getValues());
            FilterAdapter adapter = new FilterAdapter(filter.getKey(), entries);
            // 在 selections 中查找对应 key 的值
            adapter.filterMatcher = new FilterMatcher() {
                @Override
                public boolean accept(String key, Pair<String, String> value) {
                    String selection = selections.get(key);
                    // A key with no stored selection highlights nothing in its row; otherwise
                    // every item whose value equals the stored one is highlighted.
                    return selection != null && Objects.equals(value.second, selection);
                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // 选择变更：更新 selections
                    Pair<String, String> value = (Pair<String, String>) adapter.getItemOrNull(position);
                    // getItemOrNull yields null for a position outside the list, and such a click
                    // is ignored.
                    if (value == null) return;
                    String key = filter.getKey();
                    // Clicking the item that is already selected does nothing, so select is never
                    // called again with the same value.
                    if (selections.containsKey(key) && Objects.equals(value.second, selections.get(key))) {
                        return;
                    }
                    // Rebinds every item of this row so the matcher can move the highlight to the
                    // clicked item.
                    adapter.notifyDataSetChanged();
                    select(key, value.second);
                }
            });

            // Both maps are keyed by filter key, so two filters sharing a key would overwrite each
            // other's entries.
            adapters.put(filter.getKey(), adapter);
            recyclerViews.put(filter.getKey(), filterRecyclerView);
            filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            // Only the last list row gets a bottom edge; with the five filters from
            // createDoubanCategory that is "sort", at index 4 = size 5 - 1.
            boolean isLast = (filters.indexOf(filter) == filters.size() - 1);
            SCommonItemDecoration.SCommonBuilder commonBuilder = new SCommonItemDecoration.SCommonBuilder();
            SCommonItemDecoration.TypeSpacingBuilder spaceBuilder = new SCommonItemDecoration.TypeSpacingBuilder(RecyclerView.HORIZONTAL, commonBuilder);
            filterRecyclerView.addItemDecoration(spaceBuilder.horizontalSpace(ConvertUtils.dp2px(8))
                        .topBottomSpace(SizeUtils.dp2px(8))
                        .hasLeftEdge(true)
                        .hasRightEdge(true)
                        .hasTopEdge(true)
                        .hasBottomEdge(isLast)
                        .build()
                        .build());

            filterRecyclerView.setAdapter(adapter);
            root.addView(filterView);
        }

        // 添加评分范围筛选
        addRangeFilter(root);
    }

    /**
     * Five filters, shown in this order; each key is the selections key its row writes, and each
     * value table comes from CategoryFilterTables.
     */
    public static SourceCategory createDoubanCategory() {
        SourceCategory category = new SourceCategory();
        category.setName("DouBan");
        category.setTag("douban");
        ArrayList<Filter> filters = new ArrayList<>();
        filters.add(new Filter("tags", null, CategoryFilterTables.mediaTypeFilters, null));
        filters.add(new Filter("genres", null, CategoryFilterTables.genreFilters, null));
        filters.add(new Filter("countries", null, CategoryFilterTables.regionFilters, null));
        filters.add(new Filter("year_range", null, CategoryFilterTables.yearFilters, null));
        filters.add(new Filter("sort", null, CategoryFilterTables.sortCodes, null));
        category.setFilters(filters);
        return category;
    }

    @Override
    public String getSummary() {
        // Only rows with a selected position contribute, and a selected "全部" label is skipped;
        // e.g. labels A and B selected in two rows give "A • B", and no selection gives "". The
        // range row is not in adapters, so the rating range never appears here.
        List<String> selectedValues = new ArrayList<>();
        for (Map.Entry<String, FilterAdapter> entry : adapters.entrySet()) {
            FilterAdapter adapter = entry.getValue();
            int position = adapter.findSelectedPosition();
            if (position >= 0) {
                Pair<String, String> selectedItem = adapter.getItemOrNull(position);
                if (selectedItem != null && !Objects.equals(selectedItem.first, "全部")) {
                    selectedValues.add(selectedItem.first);
                }
            }
        }
        return TextUtils.join(" • ", selectedValues);
    }

    /**
     * 添加评分范围筛选项（固定标签 "评分区间筛选"，使用对话框选择，默认 0,10）
     */
    public final void addRangeFilter(final LinearLayout root) {
        // 默认 selections
        if (!selections.containsKey("range")) {
            // The default is stored before the row is built, so the map holds "range" even if the
            // dialog is never opened.
            selections.put("range", "0,10");
        }

        View filterView = LayoutInflater.from(context).inflate(R.layout.layout_category_filter, null);
        filterView.setPadding(ConvertUtils.dp2px(8), 0, SizeUtils.dp2px(8), 0);
        TextView filterName = filterView.findViewById(R.id.tv_filter_name);
        filterName.setText("评分区间筛选");
        filterName.setVisibility(View.VISIBLE);
        // 高亮 + 绑定点击显示对话框
        filterName.setBackgroundResource(ThemeUtils.resolveThemeResource(context, com.p2p.R.attr.selectableItemBackground, 0));
        filterName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the dialog starts from the latest stored range.
                String cur = selections.getOrDefault("range", "0,10");
                RangeDialogs.showRangeDialog(root, cur, range -> {
                    // Only a changed range is stored and reported; the callback gets a copy of the
                    // selections plus the current summary.
                    if (!range.equals(cur)) {
                        selections.put("range", range);
                        if (filterCallback != null) {
                            filterCallback.onFilterChanged(copySelections(), getSummary());
                        }
                    }
                });
            }
        });

        // 移除 RecyclerView（无需列表）
        RecyclerView filterRecyclerView = filterView.findViewById(R.id.rv_filter);
        // The list is removed only when the inflated root is a LinearLayout; with any other root
        // it stays, with no adapter.
        if (filterView instanceof LinearLayout) {
            ((LinearLayout) filterView).removeView(filterRecyclerView);
        }

        root.addView(filterView);
    }

    /**
     * Lets a caller supply its own category; buildFilters then makes rows from its filters plus
     * the same range row.
     */
    public DoubanCategoryPage(Context context, SourceCategory category, HashMap<String, String> selection) {
        super(context, category, selection);
    }
}
