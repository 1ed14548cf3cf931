/*
 * Base panel that turns a category's filters into rows of selectable values, keeps the chosen
 * value for each filter key in selections, and reports changes to a FilterCallback. createView
 * runs fillDefaultSelections, buildFilters and applySelections in that order. Each later selection
 * flows through select, which stores the value, reloads the filters that depend on that key
 * through the subclass's HeaderLoader, and reschedules refreshRunnable on the main-thread handler.
 * The callback therefore fires once, 300 ms after the last change, with a copy of selections and
 * the subclass's getSummary text.
 */
package app.category.douban;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
import com.galderen.movie.ui.category.adapter.FilterAdapter;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.loader.HeaderLoader;

import filter.FilterMatcher;

abstract public class FilterPanel {
    public Context context;
    public SourceCategory category;
    /**
     * Maps a filter key to its chosen value (an item's second element). The panel owns this map,
     * because the constructor copies the caller's map into it.
     */
    public HashMap<String, String> selections;
    /**
     * Main-looper handler, used only to debounce refreshRunnable.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public FilterCallback filterCallback;

    /**
     * Keyed by filter key in filter order. buildFilters fills this map and the adapters map below,
     * and reset empties both.
     */
    public LinkedHashMap<String, RecyclerView> recyclerViews = new LinkedHashMap<>();
    public LinkedHashMap<String, FilterAdapter> adapters = new LinkedHashMap<>();
    // Maps a filter key to the keys of the filters whose values depend on it.
    public LinkedHashMap<String, List<String>> dependents = new LinkedHashMap<>();

    /**
     * Inverts each filter's getDependsOn list into dependents. For example, a filter city that
     * depends on province yields province -> [city].
     */
    public void registerDependencies(List<Filter> filters) {
        if (filters == null) return;
        for (Filter f : filters) {
            for (String dep : f.getDependsOn()) {
                if (!this.dependents.containsKey(dep)) {
                    this.dependents.put(dep, new ArrayList());
                }
                List<String> tmp = this.dependents.get(dep);
                Objects.requireNonNull(tmp);
                tmp.add(f.getKey());
            }
        }
    }

    /**
     * Copies the incoming selections so that later select calls never write into the caller's map.
     * A null map starts empty, and a null category registers no dependencies.
     */
    public FilterPanel(Context context, SourceCategory category, HashMap<String, String> selections) {
        this.context = context;
        this.category = category;
        this.selections = new HashMap();
        if (selections != null) {
            this.selections.putAll(selections);
        }
        if (this.category != null) {
            this.registerDependencies(this.category.getFilters());
        }
    }

    /**
     * Defaults are filled before the rows are built so that each adapter's matcher finds a value
     * to highlight. applySelections runs last so updateDependents can reach the adapters, and it
     * schedules the first callback.
     */
    public View createView() {
        LinearLayout root = new LinearLayout(this.context);
        root.setOrientation(LinearLayout.VERTICAL);
        this.fillDefaultSelections();
        this.buildFilters(root);
        this.applySelections();
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                // Cancels a pending callback once the panel leaves the window, and unregisters the
                // listener so it runs at most once.
                FilterPanel.this.handler.removeCallbacks(FilterPanel.this.refreshRunnable);
                v.removeOnAttachStateChangeListener(this);
            }
        });
        return root;
    }

    /**
     * Default row builder: one title and one horizontal value list per filter. Re-taps of the
     * current value are ignored, and any other tap calls select.
     */
    public void buildFilters(LinearLayout root) {
        List<Filter> filters = this.category.getFilters();
        for (Filter filter : filters) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.layout_category_filter, null);
            TextView name = view.findViewById(R.id.tv_filter_name);
            RecyclerView recyclerView = view.findViewById(R.id.rv_filter);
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
            adapter.filterMatcher = new FilterMatcher() {
                @Override
                public boolean accept(String key, Pair<String, String> item) {
                    String selectedKey = FilterPanel.this.selections.get(key);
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
                    if (FilterPanel.this.selections.containsKey(key) && Objects.equals(value, FilterPanel.this.selections.get(key))) {
                        return;
                    }
                    adapter.notifyDataSetChanged();
                    select(key, item.second);
                }
            });
            this.adapters.put(filter.getKey(), adapter);
            this.recyclerViews.put(filter.getKey(), recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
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

    public abstract HeaderLoader createLoader();

    /**
     * Drops views, adapters, dependency links and all selections, and cancels any pending
     * callback. Dependencies are not registered again here.
     */
    public void reset() {
        this.handler.removeCallbacks(this.refreshRunnable);
        this.recyclerViews.clear();
        this.adapters.clear();
        this.dependents.clear();
        this.selections.clear();
    }

    /**
     * Linear scan by key. Returns null when the category, its filter list or a matching key is
     * missing.
     */
    public Filter findFilter(String key) {
        if (this.category == null) return null;
        if (this.category.getFilters() == null) return null;
        List<Filter> filters = this.category.getFilters();
        for (Filter f : filters) {
            if (f.getKey().equals(key)) return f;
        }
        return null;
    }

    public HashMap<String, String> copySelections() {
        return new HashMap(this.selections);
    }

    /**
     * With no loader this returns an empty map, which updateDependents treats as a filter with no
     * values.
     */
    public final LinkedHashMap<String, String> loadValues(Filter filter, HashMap<String, String> diff) {
        HeaderLoader loader = createLoader();
        if (loader == null) return new LinkedHashMap<>();
        return loader.load(filter, diff);
    }

    /**
     * changed is computed before the put, so re-selecting the stored value gives false. Dependents
     * are updated synchronously, and then any queued callback is replaced. For example, two
     * selections 100 ms apart produce one callback, 300 ms after the second.
     */
    public void select(String key, String newestValue) {
        boolean changed = !Objects.equals(selections.get(key), newestValue);
        selections.put(key, newestValue);
        updateDependents(key, changed);
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 300);
    }

    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // With no callback set, changes are stored but not reported.
            if (filterCallback != null) {
                // Passes a copy, so edits made by the receiver cannot alter the panel's
                // selections.
                filterCallback.onFilterChanged(FilterPanel.this.copySelections(), FilterPanel.this.getSummary());
            }
        }
    };

    /**
     * Replays each stored selection so that dependents are reloaded and one callback is scheduled.
     * Each call passes the stored value, so changed is false, and a dependent keeps its current
     * choice while that choice is still offered.
     */
    public void applySelections() {
        if (this.selections.isEmpty()) return;
        // Iterates over a snapshot because updateDependents may put or remove keys during the
        // loop. The containsKey check skips keys removed earlier in the same pass.
        Set<String> keys = new HashSet<>(this.selections.keySet());
        for (String key : keys) {
            if (!this.selections.containsKey(key)) continue;
            select(key, this.selections.get(key));
        }
    }

    // Reloads the values of every filter that depends on the given key and fixes their selections.
    public void updateDependents(String key, boolean changed) {
        // Only direct dependents are handled. Fallback values are written straight into selections
        // rather than through select, so they neither cascade further nor reschedule the callback.
        List<String> dependentKeys = this.dependents.get(key);
        if (dependentKeys == null) return;
        for (String dependentKey : dependentKeys) {
            Filter dependentFilter = findFilter(dependentKey);
            if (dependentFilter == null) continue;
            // Copied, since a filter without a script loader gets back its own values map.
            LinkedHashMap<String, String> tmp = new LinkedHashMap<>(loadValues(dependentFilter, this.selections));
            if (!tmp.isEmpty()) {
                dependentFilter.getValues().clear();
                dependentFilter.getValues().putAll(tmp);
                String dependentSelected = this.selections.get(dependentKey);
                // After a real parent change, the dependent falls back to its first reloaded
                // value. Otherwise its choice is kept unless the reloaded map has no value equal
                // to it.
                if (changed) {
                    // For example, reloaded values {A=a, B=b} select a, whatever the dependent
                    // held before.
                    String selectedValue = firstValue(tmp);
                    selections.put(dependentKey, selectedValue);
                } else if (dependentSelected != null && !tmp.containsValue(dependentSelected)) {
                    // For example, a stored b stays when tmp holds b, but a stored c that tmp
                    // lacks falls back to the first value. A dependent with no stored value stays
                    // unselected.
                    String selectedValue = firstValue(tmp);
                    selections.put(dependentKey, selectedValue);
                }
                FilterAdapter adapter = this.adapters.get(dependentKey);
                if (adapter != null) {
                    List<Pair<String, String>> pairs = FilterUtils.toPairList(tmp);
                    adapter.setList(pairs);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // With no values, the dependent is emptied, loses its selection and its row shows
                // nothing.
                dependentFilter.getValues().clear();
                this.selections.remove(dependentKey);
                FilterAdapter adapter = this.adapters.get(dependentKey);
                if (adapter != null) {
                    adapter.setList(null);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Gives each filter without a stored selection its first value; a filter whose value map is
     * null or empty gets no entry. Requires a non-null category.
     */
    public void fillDefaultSelections() {
        List<Filter> filters = this.category.getFilters();
        for (Filter filter : filters) {
            if (this.selections.containsKey(filter.getKey())) continue;
            String firstKey = firstValue(filter.getValues());
            if (firstKey != null) {
                this.selections.put(filter.getKey(), firstKey);
            }
        }
    }

    /**
     * Returns the value of the first entry in iteration order. For example, a LinkedHashMap
     * {All=all, Drama=drama} gives all. A null or empty map gives null.
     */
    public static String firstValue(Map<String, String> m) {
        if (m == null) return null;
        if (m.isEmpty()) return null;
        for (Map.Entry<String, String> e : m.entrySet()) {
            return e.getValue();
        }
        return null;
    }

    public abstract String getSummary();

    /**
     * Stores the callback and returns this, cast to the caller's chosen subtype, for chaining. The
     * cast is unchecked, so assigning the result to the wrong panel type fails only at the call
     * site.
     */
    public <T extends FilterPanel> T setCallback(FilterCallback callback) {
        this.filterCallback = callback;
        return (T) this;
    }

    /**
     * Receives a copy of the selections and the summary text once the debounce delay has passed.
     */
    public interface FilterCallback {
        void onFilterChanged(HashMap<String, String> selections, String summary);
    }
}
