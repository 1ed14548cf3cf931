/*
 * Shows the viewer's play history or collected items from the app database in one RecyclerView,
 * with the kind chosen by the "type" extra that start() puts on the intent. initData picks the
 * adapter, layout manager and title for that type and builds the status layout manager; loadData
 * and afterInit rely on these. loadData reads all rows through the matching DAO and hands them to
 * the adapter, and updateEmptyState then switches between the empty and content layouts and
 * refreshes the menu. Edit mode can be entered from the menu or by long press, and left by back,
 * home, the edit item or a delete; in it the multiple-selection adapter tracks checked rows, which
 * deleteSelected removes from both the database and the list. A BooleanOption event on the event
 * bus leaves edit mode and reloads without showing the loading layout.
 */
package com.galderen.movie.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppActivity;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.Collect;
import com.galderen.movie.common.data.PlayHistory;
import com.galderen.movie.common.itemdecoration.SCommonItemDecoration;
import com.galderen.movie.common.util.StatusLayoutUtils;
import com.galderen.movie.databinding.ActivityRecordBinding;
import com.galderen.movie.mvp.presenter.ApiTransformer;
import com.galderen.movie.ui.adapter.CollectAdapter;
import com.galderen.movie.ui.adapter.HistoryAdapter;
import com.galderen.movie.ui.adapter.base.BaseMultipleSelectionAdapter;
import com.galderen.movie.ui.dialog.LastWatchDialog;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import app.common.RxLifecycleUtils;

import app.movie.core.ScrollHelper;
import app.movie.core.ClickDebouncer;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import app.model3.BooleanOption;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordActivity extends BaseAppActivity<ActivityRecordBinding> {

    /**
     * Extra value that selects the play history list; it is also the default when the "type" extra
     * is absent but other extras exist.
     */
    public static final int HISTORY_TYPE = 1;

    public static final int COLLECT_TYPE = 2;

    /**
     * Read once in initData; only 1 and 2 get an adapter, and every later helper branches on it.
     */
    public int type;
    /**
     * Built in initData, so loadData(true) must not run before initData has completed.
     */
    public StatusLayoutManager statusLayoutManager;
    public HistoryAdapter historyAdapter;
    public CollectAdapter collectAdapter;

    /**
     * The three menu items stay null until onCreateOptionsMenu runs, which is why updateMenuState
     * and the selection listener check for null.
     */
    public MenuItem selectAllItem;
    public MenuItem deleteItem;
    public MenuItem editItem;
    /**
     * True while rows show checkboxes; flipped only by toggleEditMode so the adapter's selection
     * mode and the menu stay in step with it.
     */
    public boolean editMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setHomeAsUpEnabled(true);
        // Tapping the toolbar jumps the list back to the top; ClickDebouncer.isAllowed(500) drops
        // repeated taps that come too close together.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isAllowed(500)) {
                    ScrollHelper.quickScrollToTop(binding.rvRecord);
                }
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, the method stops here and neither adapter nor the status layout
        // manager is created.
        if (bundle == null) {
            return;
        }
        type = getIntent().getIntExtra("type", HISTORY_TYPE);
        binding.rvRecord.setVerticalScrollBarEnabled(false);
        if (type == HISTORY_TYPE) {
            setTitle(getString(R.string.history_title));
            historyAdapter = new HistoryAdapter();
            // Tablets show history in two columns, phones in a single vertical list.
            if (DeviceUtils.isTablet()) {
                binding.rvRecord.setLayoutManager(new GridLayoutManager(this, 2));
            } else {
                binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
            }
            binding.rvRecord.setAdapter(historyAdapter);
            historyAdapter.setDiffCallback(new HistoryAdapter.DiffCallBack());
        } else if (type == COLLECT_TYPE) {
            setTitle(getString(R.string.collect_title));
            collectAdapter = new CollectAdapter();
            int spanCount;
            // Span count depends on device and orientation at the time this runs, for example a
            // phone in portrait gets 3 columns and a tablet in landscape gets 9.
            if (DeviceUtils.isTablet()) {
                spanCount = ScreenUtils.isPortrait() ? 5 : 9;
            } else {
                spanCount = ScreenUtils.isPortrait() ? 3 : 6;
            }
            binding.rvRecord.setLayoutManager(new GridLayoutManager(this, spanCount));
            // Only the collection grid gets spacing, the spacing_8 dimension on all sides of each
            // cell.
            binding.rvRecord.addItemDecoration(new SCommonItemDecoration.TypeSpacingBuilder(0, new SCommonItemDecoration.SCommonBuilder()).allSides(getResources().getDimensionPixelSize(R.dimen.spacing_8)).build().build());
            binding.rvRecord.setAdapter(collectAdapter);
            collectAdapter.setDiffCallback(new CollectAdapter.DiffCallBack());
        }

        // The adapter calls this whenever the all-selected state changes; it flips the select-all
        // item between select and deselect, and shows the selection count in both the title and
        // the delete item.
        setOnAllSelectedListener(new BaseMultipleSelectionAdapter.OnAllSelectedListener() {
            @Override
            public void onAllSelected(boolean allSelected) {
                if (selectAllItem != null) {
                    selectAllItem.setTitle(getString(allSelected ? R.string.cancel_select_all : R.string.select_all));
                    selectAllItem.setIcon(ContextCompat.getDrawable(RecordActivity.this,
                            allSelected ? R.drawable.ic_round_deselect_24 : R.drawable.ic_round_select_all_24));
                }
                // 更新删除按钮状态
                BaseMultipleSelectionAdapter<?, ?> adapter = getCurrentAdapter();
                if (deleteItem != null) {
                    int selectedCount = adapter.getSelectedItems().size();
                    // With 3 rows checked, the title reads the selected_count text formatted with
                    // 3 and delete is enabled; with none, the page title comes back and delete is
                    // greyed out.
                    if (selectedCount > 0) {
                        setTitle(String.format(getString(R.string.selected_count), selectedCount));
                        deleteItem.setTitle(String.format(getString(R.string.delete_format), selectedCount));
                        deleteItem.setEnabled(true);
                    } else {
                        setTitle(getString(type == HISTORY_TYPE ? R.string.history_title : R.string.collect_title));
                        deleteItem.setTitle(R.string.delete);
                        deleteItem.setEnabled(false);
                    }
                    // 更新删除按钮图标透明度
                    Drawable icon = deleteItem.getIcon();
                    if (icon != null) {
                        // 255 is fully opaque and 128 about half, so a disabled delete icon looks
                        // dimmed.
                        icon.setAlpha(selectedCount > 0 ? 255 : 128);
                    }
                }
            }
        });

        // 构建状态管理器配置
        StatusLayoutManager.Builder statusBuilder = StatusLayoutUtils.createStatusLayoutManager(binding.rvRecord);
        statusBuilder.setDefaultEmptyClickViewVisible(false);
        statusLayoutManager = statusBuilder.build();

        // 监听数据变化，自动更新空状态显示
        if (type == HISTORY_TYPE) {
            // Only whole-data notifications reach onChanged here; range notifications do not, so
            // loadData also calls updateEmptyState when its stream ends.
            historyAdapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    updateEmptyState();
                }
            });
        } else if (type == COLLECT_TYPE) {
            collectAdapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    updateEmptyState();
                }
            });
        }

    }

    @Override
    public void applyInsetsPadding() {
        // Lets the list draw under the navigation bar while the toolbar stays below the status
        // bar.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                int top = sysBars.top;
                int bottom = sysBars.bottom;

                // The root view takes the left, top and right system bar sizes as padding and
                // leaves the bottom at 0.
                rootView.setPadding(sysBars.left, top, sysBars.right, 0);

                RecyclerView rv = binding.rvRecord;
                // The bottom inset goes to the RecyclerView instead; with clipToPadding off, rows
                // scroll behind the navigation bar yet the last row can still scroll above it, for
                // example 48 px of bottom padding for a 48 px bar.
                rv.setPadding(rv.getPaddingLeft(), rv.getPaddingTop(), rv.getPaddingRight(), bottom);
                rv.setClipToPadding(false);

                // 将系统栏insets传递给子视图，顶部（已由 rootView 处理）和底部（已作为 RecyclerView 内边距）置为 0
                return new WindowInsetsCompat.Builder(insets)
                        .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(sysBars.left, 0, sysBars.right, 0))
                        .build();
            }
        });
    }

    @Override
    public void onLoaded() {
        // The first load shows the loading layout.
        loadData(true);
    }

    public final void loadData(boolean first) {
        // Only the first load shows the loading layout. Event-driven refreshes pass false and skip it.
        if (first) {
            statusLayoutManager.showLoadingLayout();
        }
        // 根据类型决定加载历史记录还是收藏
        if (type == HISTORY_TYPE) {
            if (historyAdapter != null) {
                // getAllByRx yields the full history list; the subscription is disposed at
                // ON_DESTROY so no callback reaches a destroyed activity.
                AppDatabaseProvider.getAppDatabase().getHistoryDao().getAllByRx()
                        .compose(new ApiTransformer<>(0))
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                updateEmptyState();
                            }
                        })
                        .as(RxLifecycleUtils.bindLifecycleOwnerEvent(this, Lifecycle.Event.ON_DESTROY))
                        .subscribe(new Consumer<List<PlayHistory>>() {
                            @Override
                            public void accept(List<PlayHistory> playHistories) throws Exception {
                                // A non-empty result goes to setDiffNewData, and an empty one replaces
                                // the data with a new empty list through setList.
                                if (!playHistories.isEmpty()) {
                                    historyAdapter.setDiffNewData(playHistories);
                                } else {
                                    historyAdapter.setList(new ArrayList<>());
                                }
                            }
                        });
            }
        } else if (type == COLLECT_TYPE) {
            if (collectAdapter != null) {
                // Same pipeline as the history branch, reading the collect table into the collect
                // adapter.
                AppDatabaseProvider.getAppDatabase().getCollectDao().getAllByRx()
                        .compose(new ApiTransformer<>(0))
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                updateEmptyState();
                            }
                        })
                        .as(RxLifecycleUtils.bindLifecycleOwnerEvent(this, Lifecycle.Event.ON_DESTROY))
                        .subscribe(new Consumer<List<Collect>>() {
                            @Override
                            public void accept(List<Collect> playHistories) throws Exception {
                                // An empty result replaces the data with a new empty list; any
                                // other result is diffed against the current rows.
                                if (!playHistories.isEmpty()) {
                                    collectAdapter.setDiffNewData(playHistories);
                                } else {
                                    collectAdapter.setList(new ArrayList<>());
                                }
                            }
                        });
            }
        }
    }

    /**
     * 更新空状态显示
     */
    private void updateEmptyState() {
        BaseMultipleSelectionAdapter<?, ?> adapter = getCurrentAdapter();
        // Decides from the adapter's current data, not from the last query result, so it also
        // reflects rows removed by deleteSelected.
        boolean isEmpty = adapter.getData().isEmpty();
        String emptyContent = getString(type == HISTORY_TYPE ? R.string.history_empty : R.string.collect_empty);

        if (isEmpty) {
            statusLayoutManager.showEmptyLayout();
            // 设置空状态提示文字
            View emptyView = statusLayoutManager.getEmptyLayout();
            TextView tvEmptyContent = emptyView.findViewById(R.id.tv_status_empty_content);
            tvEmptyContent.setText(emptyContent);
        } else {
            statusLayoutManager.showSuccessLayout();
        }
        // Menu visibility depends on whether rows exist, so it is refreshed after every layout
        // switch.
        updateMenuState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_record, menu);
        editItem = menu.findItem(R.id.action_edit);
        editItem.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_mode_edit));
        // All three items start hidden; onPrepareOptionsMenu and updateMenuState decide their real
        // visibility.
        editItem.setVisible(false);
        // 初始化选择全部按钮
        selectAllItem = menu.findItem(R.id.action_select_all);
        selectAllItem.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_round_select_all_24));
        selectAllItem.setVisible(false);
        deleteItem = menu.findItem(R.id.action_delete);
        deleteItem.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_round_delete_forever_24));
        deleteItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            toggleEditMode();
            return true;
        } else if (item.getItemId() == R.id.action_select_all) {
            // Selects every row unless all are already selected: with 2 of 5 checked this passes
            // true, with 5 of 5 it passes false and clears the selection.
            setAllSelected(getSelectedCount() != getCurrentAdapter().getData().size());
            return true;
        } else if (item.getItemId() == R.id.action_delete) {
            deleteSelected();
            // Delete is only visible in edit mode, so toggling right after deleting always leaves
            // edit mode and clears the selection.
            toggleEditMode();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // Home leaves edit mode first; only a second press outside edit mode closes the page.
            if (!editMode) {
                finish();
            } else {
                toggleEditMode();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // 更新编辑按钮状态
        editItem.setVisible(hasItems());
        // 编辑模式下显示选择全部按钮
        selectAllItem.setVisible(editMode);
        // 编辑模式下显示删除按钮
        deleteItem.setVisible(editMode);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 启动记录页面
     *
     * @param activity 上下文
     * @param type     页面类型（HISTORY_TYPE或COLLECT_TYPE）
     */
    public static void start(Context activity, int type) {
        Intent starter = new Intent(activity, RecordActivity.class);
        // The "type" key must match the one read in initData; pass HISTORY_TYPE or COLLECT_TYPE.
        starter.putExtra("type", type);
        activity.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like home: it leaves edit mode before it closes the page.
        if (editMode) {
            toggleEditMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 切换编辑模式状态
     */
    public final void toggleEditMode() {
        // Flips the flag first, since every following step, including setEditMode and
        // updateMenuState, reads the new value.
        editMode = !editMode;
        if (editMode) {
            editItem.setTitle(R.string.cancel);
            editItem.setIcon(R.drawable.ic_mode_cancel);
            selectAllItem.setTitle(R.string.select_all);
            selectAllItem.setIcon(R.drawable.ic_round_select_all_24);
        } else {
            editItem.setTitle(R.string.edit);
            editItem.setIcon(R.drawable.ic_mode_edit);
            selectAllItem.setTitle(R.string.cancel_select_all);
            selectAllItem.setIcon(R.drawable.ic_round_deselect_24);
        }
        MenuItem delete = deleteItem;
        if (delete != null) {
            Drawable drawable = delete.getIcon();
            if (drawable != null) {
                // The delete icon is reset to opaque here; updateMenuState below then sets its
                // final alpha from the selection count.
                drawable.setAlpha(255);
            }
        }
        // Restores the page title, replacing any selected-count title set by the selection
        // listener.
        setTitle(getString(type == HISTORY_TYPE ? R.string.history_title : R.string.collect_title));
        setEditMode(editMode);
        updateMenuState();
    }

    /**
     * 更新菜单按钮的状态（可见/可用）
     */
    public final void updateMenuState() {
        // The first load can end before the menu is created; onPrepareOptionsMenu sets it then.
        if (editItem == null) {
            return;
        }
        // 根据数据是否为空更新按钮状态
        boolean hasData = hasItems();
        editItem.setVisible(hasData);
        selectAllItem.setVisible(editMode);
        deleteItem.setVisible(editMode);
        // 编辑按钮：有数据就启用
        editItem.setEnabled(hasData);

        // 删除按钮：有选中项就启用
        int selectedCount = getSelectedCount();
        // With 2 rows checked the delete title becomes the delete_format text formatted with 2;
        // with 0 it falls back to the plain delete label and the item is disabled.
        if (selectedCount > 0) {
            deleteItem.setTitle(String.format(getString(R.string.delete_format), selectedCount));
        } else {
            deleteItem.setTitle(getString(R.string.delete));
        }
        deleteItem.setEnabled(selectedCount > 0);
        Drawable drawable = deleteItem.getIcon();
        if (drawable != null) {
            drawable.setAlpha(selectedCount != 0 ? 255 : 128);
        }
    }

    /**
     * 获取当前类型对应的适配器
     */
    public final BaseMultipleSelectionAdapter<?, ?> getCurrentAdapter() {
        // Any type other than HISTORY_TYPE yields the collect adapter, which stays null unless the
        // type was COLLECT_TYPE.
        return type == HISTORY_TYPE ? historyAdapter : collectAdapter;
    }

    /**
     * 检查是否有数据项
     */
    public final boolean hasItems() {
        return !getCurrentAdapter().getData().isEmpty();
    }

    /**
     * 获取选中项数量
     */
    public final int getSelectedCount() {
        // Counts the rows checked in the current adapter; this count drives the delete item's
        // label, enabled state and alpha.
        return getCurrentAdapter().getSelectedItems().size();
    }

    /**
     * 设置全选状态
     *
     * @param selected 是否全选
     */
    public void setAllSelected(boolean selected) {
        getCurrentAdapter().setAllSelected(selected);
    }

    /**
     * 注册全选监听器
     *
     * @param listener 全选状态监听器
     */
    public void setOnAllSelectedListener(BaseMultipleSelectionAdapter.OnAllSelectedListener listener) {
        getCurrentAdapter().setOnAllSelectedListener(listener);
    }

    /**
     * 设置编辑模式
     *
     * @param editMode 是否处于编辑模式
     */
    public void setEditMode(boolean editMode) {
        // Passes the mode to the adapter, which switches its rows between normal and selection
        // display.
        getCurrentAdapter().setSelectionMode(editMode);
    }

    /**
     * 删除选中的项
     */
    public void deleteSelected() {
        boolean hasChanges = false;
        switch (type) {
            case HISTORY_TYPE:
                // Removes each row both from the database by its id and from the adapter's data
                // list; with nothing selected the loop makes no calls.
                for (PlayHistory item : historyAdapter.getSelectedItems()) {
                    // Each row is removed both from the database by id and from the adapter's
                    // data list.
                    AppDatabaseProvider.getAppDatabase().getHistoryDao().delete(item.getId());
                    historyAdapter.getData().remove(item);
                    hasChanges = true;
                }
                break;
            case COLLECT_TYPE:
                for (Collect item : collectAdapter.getSelectedItems()) {
                    AppDatabaseProvider.getAppDatabase().getCollectDao().delete(item.getId());
                    collectAdapter.getData().remove(item);
                    hasChanges = true;
                }
                break;
        }
        if (hasChanges) {
            // Runs only when at least one row was deleted, passing false to
            // LastWatchDialog.saveNeedToShow.
            LastWatchDialog.saveNeedToShow(false);
        }
    }

    /**
     * Delivered on the main thread, so the menu and list can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRecordEvent(BooleanOption option) {
        // Only an enabled option triggers a refresh.
        if (!option.isEnabled()) {
            return;
        }
        // Edit mode is left before reloading so no stale selection survives the new data.
        if (editMode) {
            toggleEditMode();
        }
        // Passing false skips the loading layout so the current list stays on screen while it
        // refreshes.
        loadData(false);
    }

    @Override
    public void afterInit() {
        // 设置点击事件处理
        switch (type) {
            case HISTORY_TYPE:
                historyAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View item, int position) {
                        // Taps while rows are selectable are ignored here so they do not open the
                        // detail page.
                        if (historyAdapter.isSelectionMode()) {
                            // 在选择模式下，不处理常规点击
                            return;
                        }

                        PlayHistory history = historyAdapter.getItem(position);
                        if (history != null) {
                            // Opens the detail page with the row's movie URL and the subscription
                            // taken from its stored movie JSON.
                            DetailActivity.startFromSubscriptionPage(RecordActivity.this, history.getMovieUrl(), history.getMovieJson().getSubscription());
                        }
                    }
                });
                historyAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View item, int position) {
                        // A long press while already in edit mode is not consumed.
                        if (editMode) {
                            return false;
                        }
                        // 切换选择模式
                        toggleEditMode();
                        // Toggling has just turned selection mode on, so the pressed row becomes
                        // the first checked one.
                        if (historyAdapter.isSelectionMode()) {
                            // 选择当前项
                            historyAdapter.setItemSelected(position, true);
                            return true;
                        }
                        return false;
                    }
                });
                break;
            case COLLECT_TYPE:
                collectAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View item, int position) {
                        // The collect list ignores taps in selection mode just as the history list
                        // does.
                        if (collectAdapter.isSelectionMode()) {
                            return;
                        }

                        Collect collected = collectAdapter.getItem(position);
                        if (collected != null) {
                            // Collected rows open the detail page through
                            // startFromSubscriptionUrl, whereas history rows use
                            // startFromSubscriptionPage.
                            DetailActivity.startFromSubscriptionUrl(RecordActivity.this, collected.getMovieUrl(), collected.getMovieJson().getSubscription());
                        }
                    }
                });
                collectAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View item, int position) {
                        // A long press outside edit mode enters it and checks the pressed cell;
                        // inside edit mode it returns false and does nothing.
                        if (editMode) {
                            return false;
                        }
                        toggleEditMode();
                        if (collectAdapter.isSelectionMode()) {
                            collectAdapter.setItemSelected(position, true);
                            return true;
                        }
                        return false;
                    }
                });
                break;
        }
    }
}
