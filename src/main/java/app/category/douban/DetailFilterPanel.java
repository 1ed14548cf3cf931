/*
 * Panel variant that loads any missing filter values through a FilterLoader before defaults are
 * chosen, and whose value chips also respond to long presses. It reuses the base flow of
 * FilterPanel. createView calls fillDefaultSelections (here preceded by loadEmptyFilters), then
 * buildFilters, then applySelections. Every accepted tap goes through select, which updates the
 * shared selections map, refreshes dependent filters and schedules the debounced callback.
 * getSummary reads the adapters that buildFilters registers, so it returns an empty string until
 * the view has been built.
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
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.galderen.movie.R;
import com.galderen.movie.common.itemdecoration.SCommonItemDecoration;
import com.galderen.movie.common.model.category.Filter;
import com.galderen.movie.common.model.category.SourceCategory;
import com.galderen.movie.common.util.FilterUtils;
import com.galderen.movie.ui.category.adapter.FilterAdapter;
import com.galderen.movie.ui.category.loader.FilterLoader;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import app.loader.HeaderLoader;

import filter.FilterMatcher;

public class DetailFilterPanel extends FilterPanel {

    public DetailFilterPanel(Context context, SourceCategory category, HashMap<String, String> selections) {
        super(context, category, selections);
    }

    /**
     * Joins the labels of the highlighted items with " • ", in filter order because adapters is a
     * LinkedHashMap filled by buildFilters. A filter with no highlighted item, or whose item is
     * labelled "全部", adds nothing. For example, highlighted labels Drama, 全部 and 2020 give "Drama
     * • 2020".
     */
    @Override
    public String getSummary() {
        ArrayList<String> summary = new ArrayList<>();
        Set<Map.Entry<String, FilterAdapter>> adapters = this.adapters.entrySet();
        for (Map.Entry<String, FilterAdapter> it : adapters) {
            FilterAdapter a = it.getValue();
            // A negative position means the adapter reports no selected item for this filter.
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
     * Inflates one row per filter in category order, each with an optional title and a horizontal
     * list of value chips. The adapter and the list are stored under the filter key so getSummary
     * and updateDependents can reach them later.
     */
    @Override
    public void buildFilters(LinearLayout root) {
        List<Filter> filters = this.category.getFilters();
        for (Filter filter : filters) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.layout_category_filter, null);
            TextView name = view.findViewById(R.id.tv_filter_name);
            RecyclerView recyclerView = view.findViewById(R.id.rv_filter);
            // The title shows only when the category enables filter names and this filter has a
            // non-empty name.
            if (this.category.isShowFilterName()) {
                if (!TextUtils.isEmpty(filter.getName())) {
                    name.setText(filter.getName());
                    name.setVisibility(View.VISIBLE);
                } else {
                    name.setVisibility(View.GONE);
                }
            } else {
                name.setVisibility(View.GONE);
            }

            List<Pair<String, String>> values = FilterUtils.toPairList(filter.getValues());
            FilterAdapter adapter = new FilterAdapter(filter.getKey(), values);

            // Highlights an item when its value (the second element) equals the value stored for
            // this filter's key; a key with no selection highlights nothing.
            adapter.filterMatcher = new FilterMatcher() {
                @Override
                public boolean accept(String key, Pair<String, String> item) {
                    String selectedKey = DetailFilterPanel.this.selections.get(key);
                    if (selectedKey == null) return false;
                    return Objects.equals(item.second, selectedKey);
                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Pair<String, String> item = (Pair<String, String>) adapter.getItem(position);
                    if (item == null) return;
                    String key = filter.getKey();
                    String name = item.first;
                    String value = item.second;
                    // Tapping the value that is already selected returns early, so no dependents
                    // are reloaded and no callback is scheduled.
                    if (DetailFilterPanel.this.selections.containsKey(key) && Objects.equals(value, DetailFilterPanel.this.selections.get(key))) {
                        return;
                    }
                    adapter.notifyDataSetChanged();
                    // The stored value is the item's second element, not its display label.
                    select(key, item.second);
                }
            });
            adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Pair<String, String> item = (Pair<String, String>) adapter.getItem(position);
                    if (item == null) return false;
                    String name = item.first;
                    String value = item.second;
                    // Only values that start with "Exception-", in any letter case, open a dialog.
                    // Returning false for all other values leaves the long press unconsumed.
                    if (!isException(item)) return false;
                    MessageDialog.build()
                            .setTitle("提示")
                            .setMessage(name)
                            .setOkButton("确定")
                            .setDialogLifecycleCallback(new DialogLifecycleCallback<MessageDialog>() {
                                @Override
                                public void onShow(MessageDialog dialog) {
                                    super.onShow(dialog);
                                    // Makes the dialog message selectable so the shown label can
                                    // be copied.
                                    dialog.getDialogImpl().txtDialogTip.setTextIsSelectable(true);
                                }
                            })
                            .show();
                    return true;
                }

                public final boolean isException(Pair<String, String> item) {
                    if (item == null) return false;
                    String value = item.second;
                    return value.startsWith("Exception-") || value.toLowerCase().startsWith("exception-");
                }
            });
            this.adapters.put(filter.getKey(), adapter);
            this.recyclerViews.put(filter.getKey(), recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
            // Only the last row gets bottom spacing, so adjacent rows are separated only by the
            // next row's top space.
            boolean isLast = filters.indexOf(filter) == filters.size() - 1;
            SCommonItemDecoration.SCommonBuilder commonBuilder = new SCommonItemDecoration.SCommonBuilder();
            recyclerView.addItemDecoration(new SCommonItemDecoration.TypeSpacingBuilder(0, commonBuilder)
                    .horizontalSpace(ConvertUtils.dp2px(8.0F))
                    .topBottomSpace(SizeUtils.dp2px(8.0F))
                    .hasLeftEdge(true)
                    .hasRightEdge(true)
                    .hasTopEdge(true)
                    .hasBottomEdge(isLast)
                    .build()
                    .build());
            recyclerView.setAdapter(adapter);
            root.addView(view);
        }
    }

    /**
     * Returns a new loader on each call; loadValues and loadEmptyFilters therefore use a fresh one
     * for every load.
     */
    @Override
    public HeaderLoader createLoader() {
        return new FilterLoader();
    }

    /**
     * Loads values first so that the base method's firstValue has entries to pick from for filters
     * that arrived empty.
     */
    @Override
    public void fillDefaultSelections() {
        loadEmptyFilters();
        super.fillDefaultSelections();
    }

    // If any filter has no values yet, load the values of every filter.
    public final void loadEmptyFilters() {
        List<Filter> filters = this.category.getFilters();
        for (Filter filter : filters) {
            if (filter.getValues() == null || filter.getValues().isEmpty()) {
                List<Filter> tempFilters = this.category.getFilters();
                for (Filter f : tempFilters) {
                    // Each load receives the current selections. One empty filter reloads every
                    // filter once, and the break stops the outer loop. The result is copied, since
                    // a filter without a script loader gets back its own values map.
                    LinkedHashMap<String, String> values = new LinkedHashMap<>(this.createLoader().load(f, this.selections));
                    f.getValues().clear();
                    f.getValues().putAll(values);
                }
                break;
            }
        }
    }
}
