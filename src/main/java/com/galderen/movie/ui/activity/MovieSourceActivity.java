/*
 * Shows the movie sources of the current mode in a grid and lets the user share, delete, toggle,
 * edit, add, refresh, import, back up, clear, enable all or disable all of them. initArgs chooses
 * the mode by handing any intent subscription to the presenter, and each later branch asks
 * presenter.isSubscription() which store to read or write. loadSources reads that store inside a
 * Single and fills sourceAdapter, and the status layout switches between loading, empty and
 * content around each load. onEditSourceEvent reloads the list when a SubscriptionBean arrives.
 */
package com.galderen.movie.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.FormattingStyle;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseMvpAppActivity;
import com.galderen.movie.common.data.GsonBuilderFactory;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.itemdecoration.GridSpacingItemDecoration;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.common.util.JsonUtils;
import com.galderen.movie.common.util.StatusLayoutUtils;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.databinding.ActivityMovieSourceBinding;
import com.galderen.movie.mvp.presenter.ApiTransformer;
import com.galderen.movie.mvp.presenter.MovieSourcePresenter;
import com.galderen.movie.ui.adapter.MovieSourceAdapter;
import com.galderen.movie.ui.dialog.SourceDialog;

import app.contract.MovieView;

import app.storage.AesCrypto;

import app.model3.SubscriptionBean;

import app.movie.helper.ImportLinks;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import app.common.RxLifecycleUtils;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import model.UpdateResponse;

import app.remote.ApiResponse;
import app.network.NetworkManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.scheduler.AppSchedulerProvider;

import util.StringUtils;

/**
 * Lists movie sources in one of two modes: local sources from FindRuleRepository, or the sources
 * of one Subscription when one arrived in the intent. Every edit writes to the store of the
 * current mode and then posts a SubscriptionBean of kind SOURCE so other screens reload.
 */
public class MovieSourceActivity extends BaseMvpAppActivity<ActivityMovieSourceBinding, MovieSourcePresenter> implements MovieView {

    /**
     * Built at the end of initData over rvSource; updateStatusLayout and loadSources touch it only
     * once sourceAdapter is non-null, and initData assigns both fields.
     */
    public StatusLayoutManager statusLayoutManager;

    /**
     * Holds the rows on screen: setList replaces all of them on each load and after a network
     * update, while removeAt and notifyItemChanged edit single rows in place.
     */
    public MovieSourceAdapter sourceAdapter;

    /**
     * Launcher for the file picker opened by the import menu item; being a field initializer, it
     * is registered before the activity starts, as the Activity Result API requires.
     */
    public final ActivityResultLauncher<Intent> importLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        // A canceled pick or an empty result leaves everything as is; otherwise
                        // the presenter gets a single-document wrapper around the chosen Uri.
                        if (data == null || data.getData() == null) return;
                        presenter.importFromFile(DocumentFile.fromSingleUri(MovieSourceActivity.this, data.getData()));
                    }
                }
            });

    /**
     * Launcher for the folder picker opened by the backup menu item; the chosen tree Uri ends up
     * in presenter.backupToFile.
     */
    public final ActivityResultLauncher<Intent> backupLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data == null || data.getData() == null) return;
                        // 持久化 Uri 权限：写 + 读
                        final int takeFlags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                Intent.FLAG_GRANT_READ_URI_PERMISSION;
                        grantUriPermission(getPackageName(), data.getData(), takeFlags);
                        // A persisted grant keeps access to the chosen folder after the app
                        // restarts, not just for this result; the write flag is part of takeFlags
                        // alongside read.
                        getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                        // fromTreeUri wraps the Uri as a directory, matching
                        // ACTION_OPEN_DOCUMENT_TREE, so the presenter receives a folder rather
                        // than a single file.
                        DocumentFile documentFile = DocumentFile.fromTreeUri(MovieSourceActivity.this, data.getData());
                        presenter.backupToFile(documentFile);
                    }
                }
            });

    /**
     * Launcher for SourceEditActivity, used both to edit an existing source and to create a new
     * one; any RESULT_OK result is treated as a change.
     */
    public final ActivityResultLauncher<Intent> editLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        // Posts the SOURCE reload event for other listeners and then reloads this
                        // list directly instead of waiting for the event.
                        SubscriptionBean event = new SubscriptionBean(true);
                        event.setKind(SubscriptionBean.ConfigKind.SOURCE);
                        event.forClass(getClass()).commit();
                        loadSources();
                    }
                }
            });

    /**
     * Opens in local mode: no subscription extra is set, so initArgs leaves the presenter without
     * one.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MovieSourceActivity.class));
    }

    /**
     * Opens in subscription mode; the extra carries the object from cloneWithoutData(), and later
     * reads and writes look up the stored subscription by getId() rather than using this extra's
     * contents.
     */
    public static void startWithSubscription(Context context, Subscription subscription) {
        Intent intent = new Intent(context, MovieSourceActivity.class);
        intent.putExtra("sub_data_key", subscription.cloneWithoutData());
        context.startActivity(intent);
    }

    @Override
    public boolean isEventBusEnabled() {
        // onEditSourceEvent is an EventBus subscriber, so this opt-in is what lets it receive
        // SubscriptionBean posts.
        return true;
    }

    @Override
    public void showError(Throwable e) {
        // Both error callbacks only toast the throwable's message; the list and status layout are
        // left as they are.
        ToastUtils.show(e.getMessage());
    }

    @Override
    public void showTimeout(Throwable e) {
        ToastUtils.show(e.getMessage());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_movie_source;
    }

    @Override
    public void initArgs(@Nullable Bundle savedInstanceState) {
        //订阅源接收
        Subscription subscription = (Subscription) getIntent().getSerializableExtra("sub_data_key");
        if (subscription != null) {
            // From here on every isSubscription() check picks the subscription store, so this must
            // happen before the first loadSources for that load to read the right list.
            presenter.setSubscription(subscription);
            setTitle("站源管理");
            // getSupportActionBar() returns null until setSupportActionBar has run in initView; in
            // that case only the subtitle is skipped, while setTitle still applies.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setSubtitle(subscription.getName());
            }
        }
    }

    @Override
    public void showMovies(List<MovieSource> sourceList) {
        // A non-empty list posts the SOURCE reload event and toasts the count, for example 5
        // sources toast a message with 5 in it; an empty list only toasts a format message. The
        // adapter is not touched here.
        if (sourceList.size() > 0) {
            //通知重新加载站源
            SubscriptionBean event = new SubscriptionBean(true);
            event.setKind(SubscriptionBean.ConfigKind.SOURCE);
            event.forClass(getClass()).commit();
            ToastUtils.show(String.format("已导入%d个源", sourceList.size()));
        } else {
            ToastUtils.show("格式不对");
        }
    }

    @Override
    public void showRecommended(List<MovieSource> sourceList) {
        // Same count-or-format toast for a backup result; unlike showMovies, no reload event is
        // posted.
        if (sourceList.size() > 0) {
            ToastUtils.show(String.format("已备份%d个源", sourceList.size()));
        } else {
            ToastUtils.show("格式不对");
        }
    }

    @Nullable
    @Override
    public MovieSourcePresenter createPresenter() {
        return new MovieSourcePresenter();
    }

    @Override
    public void initView() {
        super.initView();
        // The toolbar becomes the action bar here, which is what the subtitle in initArgs and the
        // options menu both attach to.
        setSupportActionBar(findViewById(R.id.toolbar));
        setHomeAsUpEnabled(true);

    }


    @Override
    public void initData() {
        sourceAdapter = new MovieSourceAdapter();
        // Three columns on tablets, two otherwise; the spacing decoration below uses the same
        // grid.
        if (DeviceUtils.isTablet()) {
            binding.rvSource.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            binding.rvSource.setLayoutManager(new GridLayoutManager(this, 2));
        }
        GridSpacingItemDecoration.GridSpacingBuilder spacingBuilder = new GridSpacingItemDecoration.GridSpacingBuilder();
        spacingBuilder.spacing = getResources().getDimensionPixelSize(R.dimen.spacing_8);
        // includeEdge is turned on in addition to the spacing taken from the spacing_8 resource.
        spacingBuilder.includeEdge = true;
        GridSpacingItemDecoration mDecoration = new GridSpacingItemDecoration(spacingBuilder);
        binding.rvSource.addItemDecoration(mDecoration);
        binding.rvSource.setAdapter(sourceAdapter);
        sourceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MovieSource bean = (MovieSource) adapter.getItem(position);
                // Remote sources (getRemoteSource() true) get no share menu; only local items open
                // the two-level menu.
                if (bean == null || bean.getRemoteSource()) return;
                PopMenu.build().setMenuList(new String[]{"分享"}).setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        PopMenu.build().setMenuList(new String[]{"复制为文本", "复制为链接"}).setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                            @Override
                            public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                                // The share payload is the bean as compact JSON, with fields
                                // picked out by MovieSource.exclusionStrategy left out, so the
                                // text is a single line without indentation.
                                Gson gson = JsonUtils.getGson();
                                GsonBuilder gsonBuilder = GsonBuilderFactory.createBuilder(gson, gson)
                                        .setExclusionStrategies(MovieSource.exclusionStrategy);
                                FormattingStyle policy = FormattingStyle.COMPACT;
                                Objects.requireNonNull(policy);
                                gsonBuilder.setFormattingStyle(policy);
                                String str = gsonBuilder.create().toJson(bean);
                                // 加密结果为空时分享原始 JSON
                                String encrypted = AesCrypto.encryptWithRandomKey(str);
                                if (!StringUtils.isEmpty(encrypted)) {
                                    str = encrypted;
                                }
                                // Index 0 copies the text itself, index 1 wraps the same text with
                                // ImportLinks.buildSourceLink.
                                switch (index) {
                                    case 0:
                                        ClipboardUtils.copyText(str);
                                        ToastUtils.show("已复制");
                                        break;
                                    case 1:
                                        // The link variant copies ImportLinks.buildSourceLink
                                        // applied to the same str, so it wraps the encrypted text
                                        // whenever encryption returned something.
                                        ClipboardUtils.copyText(ImportLinks.buildSourceLink(str));
                                        ToastUtils.show("已复制");
                                        break;
                                }
                                return false;
                            }
                        }).show();
                        return false;
                    }
                }).show();
            }
        });
        // A long press asks for confirmation before deleting; returning true consumes the long
        // press, so the click listener's share menu does not also open.
        sourceAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MovieSource bean = (MovieSource) adapter.getItem(position);
                if (bean == null) return false;

                MessageDialog.show("提示", "是否删除当前源？", "确定", "取消").setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        // Local mode deletes by getMovieSourceUrl() from FindRuleRepository;
                        // subscription mode re-reads the stored subscription, removes the source
                        // with the same URL and saves it. If that subscription is no longer
                        // stored, no row is removed but the event below is still posted.
                        if (!presenter.isSubscription()) {
                            FindRuleRepository.deleteSource(bean.getMovieSourceUrl());
                            adapter.removeAt(position);
                        } else {
                            Subscription subscription = SubscriptionRepository.getSubscriptionById(presenter.getSubscription().getId());
                            if (subscription != null) {
                                subscription.deleteMovieSourceBeanInSources(bean.getMovieSourceUrl());
                                SubscriptionRepository.saveSubscription(subscription);
                                adapter.removeAt(position);
                            }
                        }
                        // Unlike the one-argument form used elsewhere, this event passes a second
                        // false flag; the row has already been removed in place above.
                        SubscriptionBean event = new SubscriptionBean(true, false);
                        event.setKind(SubscriptionBean.ConfigKind.SOURCE);
                        event.forClass(MovieSourceActivity.this.getClass()).commit();
                        return false;
                    }
                });
                return true;
            }
        });
        // Child clicks: the edit button opens the editor, and the switch flips the enabled flag
        // and saves it to the current store.
        sourceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MovieSource bean = (MovieSource) adapter.getItem(position);
                if (bean == null) return;
                if (view.getId() == R.id.tv_edit) {
                    Intent intent = new Intent(MovieSourceActivity.this, SourceEditActivity.class);
                    if (presenter.isSubscription()) {
                        // In subscription mode the editor gets the same kind of subscription extra
                        // as startWithSubscription, so it writes to that subscription instead of
                        // the local store.
                        intent.putExtra("sub_data_key", presenter.getSubscription().cloneWithoutData());
                    }
                    // The editor receives bean.clone() under "data_key" rather than the adapter's
                    // own item; the list shows the result only after editLauncher's reload.
                    intent.putExtra("data_key", (MovieSource) bean.clone());
                    editLauncher.launch(intent);
                } else if (view.getId() == R.id.sc_switch) {
                    // The flag is flipped on the adapter's own item before saving, so
                    // notifyItemChanged redraws that row. In subscription mode, a missing stored
                    // subscription returns right after the flip, with nothing saved, redrawn or
                    // posted.
                    bean.setEnable(!bean.getEnable());
                    if(!presenter.isSubscription()) {
                        FindRuleRepository.updateSource(bean);
                    }else{
                        Subscription subscription = SubscriptionRepository.getSubscriptionById(presenter.getSubscription().getId());
                        if (subscription == null) return;
                        // The stored copy is replaced by URL match with the flipped adapter item,
                        // then the whole subscription is saved.
                        subscription.updateMovieSourceBeanInSources(bean.getMovieSourceUrl(), bean);
                        SubscriptionRepository.saveSubscription(subscription);
                    }
                    adapter.notifyItemChanged(position);
                    SubscriptionBean event = new SubscriptionBean(true, false);
                    event.setKind(SubscriptionBean.ConfigKind.SOURCE);
                    event.forClass(MovieSourceActivity.this.getClass()).commit();
                }
            }
        });
        StatusLayoutManager.Builder statusBuilder = StatusLayoutUtils.createBuilder(binding.rvSource);
        // The default click view on the empty layout is hidden, so the empty state has no retry
        // button.
        statusBuilder.setDefaultEmptyClickViewVisible(false);
        statusLayoutManager = statusBuilder.build();
        // Only onChanged is overridden; RecyclerView calls it for whole-list notifications such as
        // a full list replacement, and it keeps the empty and content layouts in step with the
        // data.
        sourceAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateStatusLayout();
            }
        });
    }

    /**
     * 更新状态布局（内容或空布局）
     */
    public final void updateStatusLayout() {
        // Content versus empty depends only on whether the adapter data is empty. The null check
        // covers calls made before initData has created the adapter.
        if (sourceAdapter != null) {
            if (!sourceAdapter.getData().isEmpty()) {
                statusLayoutManager.showSuccessLayout();
            } else {
                statusLayoutManager.showEmptyLayout();
            }
        }
    }

    @Override
    public void applyInsetsPadding() {
        View rootView = this.rootView;
        if (rootView != null) {
            // 设置 OnApplyWindowInsetsListener，在每次 Insets 变化时应用内边距
            ViewCompat.setOnApplyWindowInsetsListener(
                    rootView,
                    new OnApplyWindowInsetsListener() {
                        @Override
                        @NonNull
                        public WindowInsetsCompat onApplyWindowInsets(
                                @NonNull View v,
                                @NonNull WindowInsetsCompat insets) {

                            // For example, a 24 px status bar and a 48 px navigation bar give the
                            // root a top padding of 24 and a bottom padding of 0, while rvSource
                            // gets a bottom padding of 48. This replaces rvSource's previous
                            // bottom padding each time the insets change.
                            Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                            int top = systemInsets.top;
                            int bottom = systemInsets.bottom;

                            // 应用新的内边距：左、上、右给根视图，底部 0
                            MovieSourceActivity.this.rootView.setPadding(
                                    systemInsets.left,
                                    top,
                                    systemInsets.right,
                                    0
                            );
                            // 底部内边距应用到 RecyclerView，确保内容底部不被底部区域遮挡
                            RecyclerView recyclerView = binding.rvSource;
                            // 保持原有其他方向内边距，只修改底部
                            recyclerView.setPadding(
                                    recyclerView.getPaddingLeft(),
                                    recyclerView.getPaddingTop(),
                                    recyclerView.getPaddingRight(),
                                    bottom // 使用系统 Inset 的底部高度
                            );
                            // 允许 RecyclerView 在内边距区域绘制内容
                            recyclerView.setClipToPadding(false);

                            // 返回已消费系统 Inset 的新 Insets 对象
                            return new WindowInsetsCompat.Builder(insets)
                                    // 清除顶部和底部 Inset（表示它们已被处理/消费）
                                    .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(
                                            systemInsets.left,
                                            0, // Top inset 清零
                                            systemInsets.right,
                                            0  // Bottom inset 清零
                                    ))
                                    .build();
                        }
                    });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the source-management actions; onPrepareOptionsMenu then sets which of them are
        // visible in each mode.
        getMenuInflater().inflate(R.menu.menu_source_manage, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditSourceEvent(SubscriptionBean event) {
        // An event that matchesSimpleName for this class reloads only when both isEnabled() and
        // isStrict() are true; any other SubscriptionBean reloads unconditionally.
        if (event.matchesSimpleName(getClass())) {
            if(event.isEnabled() && event.isStrict()) {
                loadSources();
            }
        }else{
            loadSources();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Most cases return true here; disable-all and enable-all end with break, so their result
        // comes from super.onOptionsItemSelected.
        switch (item.getItemId()) {
            case R.id.action_add_source:
                // Index 0 opens SourceDialog for the presenter's subscription and posts the reload
                // event once it reports a source; index 1 closes the menu and opens the editor
                // with no "data_key" extra, so it starts a new source.
                PopMenu.show(new CharSequence[]{"从采集接口创建", "自定义站源"}).setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        switch (index) {
                            case 0:
                                SourceDialog.show(presenter.getSubscription(), new SourceDialog.SourceAddListener() {
                                    @Override
                                    public void onSourceAdded(MovieSource sourceBean) {
                                        SubscriptionBean event = new SubscriptionBean(true);
                                        event.setKind(SubscriptionBean.ConfigKind.SOURCE);
                                        event.forClass(getClass()).commit();
                                    }
                                });
                                return false;
                            case 1:
                                dialog.dismiss();
                                Intent intent = new Intent(MovieSourceActivity.this, SourceEditActivity.class);
                                if (presenter.isSubscription()) {
                                    intent.putExtra("sub_data_key", presenter.getSubscription().cloneWithoutData());
                                }
                                editLauncher.launch(intent);
                                return true;
                        }
                        return false;
                    }
                });

                return true;
            case R.id.action_update_source:
                // doOnSubscribe shows a wait dialog whose back press closes it and disposes the
                // request, and the ON_DESTROY binding disposes it if the activity is destroyed
                // first.
                NetworkManager.getInstance().getApiService().getMovieSourceList()
                        .compose(AppSchedulerProvider.getInstance().applySchedulers())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                WaitDialog.show("正在更新")
                                        .setOnBackPressedListener(new OnBackPressedListener<WaitDialog>() {
                                            @Override
                                            public boolean onBackPressed(WaitDialog waitDialog) {
                                                waitDialog.doDismiss();
                                                disposable.dispose();
                                                return false;
                                            }
                                        });
                            }
                        })
                        .as(RxLifecycleUtils.bindLifecycleOwnerEvent(this, Lifecycle.Event.ON_DESTROY))
                        .subscribe(new Consumer<ApiResponse<UpdateResponse.Payload<List<MovieSource>>>>() {
                            @Override
                            public void accept(ApiResponse<UpdateResponse.Payload<List<MovieSource>>> rsp) throws Exception {
                                WaitDialog.dismiss();
                                // Only code 200 with non-null data changes anything; null results
                                // become an empty list, which is still saved, and the version is
                                // stored either way. Any other code only closes the wait dialog.
                                if (rsp.getCode() == 200 && rsp.getData() != null) {
                                    List<MovieSource> sourceBeans;
                                    if (rsp.getData().getResults() != null) {
                                        sourceBeans = rsp.getData().getResults();
                                    } else {
                                        sourceBeans = new ArrayList<>();
                                    }
                                    AppSettings.InstanceHolder.getInstance().setSourceVersion(rsp.getData().getVersion());
                                    FindRuleRepository.saveSources(sourceBeans);
                                    // The adapter is refilled from the repository after the save,
                                    // not from the response list, so it shows whatever saveSources
                                    // actually kept.
                                    sourceAdapter.setList(FindRuleRepository.getAllSources());
                                    SubscriptionBean event = new SubscriptionBean(true);
                                    event.setKind(SubscriptionBean.ConfigKind.SOURCE);
                                    event.forClass(getClass()).commit();

                                    ToastUtils.show("站源更新成功");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable r) throws Exception {
                                WaitDialog.dismiss();
                                r.printStackTrace();
                                ToastUtils.show("站源更新失败");
                            }
                        });
                return true;
            case R.id.action_import_source:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"text/*", "application/json"});
                intent.setType("*/*");
                importLauncher.launch(intent);
                return true;
            case R.id.action_backup_source:
                // Asks for a folder rather than a file; backupLauncher persists access to it
                // before the backup starts.
                Intent documentTreeIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                documentTreeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                backupLauncher.launch(documentTreeIntent);
                return true;
            case R.id.action_clear_source:
                MessageDialog.show("提示", "是否清空？", "确定", "取消").setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        // Local mode clears the whole repository; subscription mode passes the
                        // stored subscription to deleteSubscriptionMovieSource. No direct reload
                        // follows, so the list changes only through the posted event.
                        if (!presenter.isSubscription()) {
                            FindRuleRepository.clearSources();
                        } else {
                            Subscription subscription = SubscriptionRepository.getSubscriptionById(presenter.getSubscription().getId());
                            if (subscription != null) {
                                SubscriptionRepository.deleteSubscriptionMovieSource(subscription);
                            }
                        }

                        SubscriptionBean event = new SubscriptionBean(true);
                        event.setKind(SubscriptionBean.ConfigKind.SOURCE);
                        event.forClass(getClass()).commit();
                        return false;
                    }
                });
                return true;
            case R.id.action_disable_all:
                // The work runs on an IO thread. Local mode saves each source with its own
                // updateSource call, while subscription mode changes every source in memory and
                // saves the subscription once.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                    @Override
                    public Object doInBackground() throws Throwable {
                        if (!presenter.isSubscription()) {
                            for (MovieSource bean : FindRuleRepository.getAllSources()) {
                                bean.setEnable(false);
                                FindRuleRepository.updateSource(bean);
                            }
                        }else{
                            Subscription subscription = SubscriptionRepository.getSubscriptionById(presenter.getSubscription().getId());
                            if (subscription != null && subscription.getSources() != null) {
                                for (MovieSource bean : subscription.getSources()) {
                                    bean.setEnable(false);
                                }
                                SubscriptionRepository.saveSubscription(subscription);
                            }
                        }

                        return null;
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Once the background work has finished, the event is posted and the list
                        // reloaded, so the screen shows the stored states.
                        SubscriptionBean event = new SubscriptionBean(true);
                        event.setKind(SubscriptionBean.ConfigKind.SOURCE);
                        event.forClass(getClass()).commit();
                        loadSources();
                    }
                });
                break;
            case R.id.action_enable_all:
                // Same shape as disable-all with the flag set to true: per-source updates in local
                // mode, a single save in subscription mode.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                    @Override
                    public Object doInBackground() throws Throwable {
                        if (!presenter.isSubscription()) {
                            for (MovieSource bean : FindRuleRepository.getAllSources()) {
                                bean.setEnable(true);
                                FindRuleRepository.updateSource(bean);
                            }
                        }else{
                            Subscription subscription = SubscriptionRepository.getSubscriptionById(presenter.getSubscription().getId());
                            if (subscription != null && subscription.getSources() != null) {
                                for (MovieSource bean : subscription.getSources()) {
                                    bean.setEnable(true);
                                }
                                SubscriptionRepository.saveSubscription(subscription);
                            }
                        }

                        return null;
                    }

                    @Override
                    public void onSuccess(Object result) {
                        SubscriptionBean event = new SubscriptionBean(true);
                        event.setKind(SubscriptionBean.ConfigKind.SOURCE);
                        event.forClass(getClass()).commit();
                        loadSources();
                    }
                });

                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_add_source).setVisible(false);
        menu.findItem(R.id.action_add_source).setVisible(true);
        // action_add_source ends up visible in both modes; update is hidden in subscription mode
        // because its handler writes only to FindRuleRepository.
        menu.findItem(R.id.action_update_source).setVisible(!presenter.isSubscription());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void loadData() {
        // The first load and every later reload go through loadSources.
        loadSources();
    }

    /**
     * 重新加载站源列表，列表为空时先显示加载中布局。
     */
    private void loadSources() {
        // 列表为空时显示加载中布局
        if (sourceAdapter != null && sourceAdapter.getData().isEmpty()) {
            statusLayoutManager.showLoadingLayout();
        }

        Single.create(new SingleOnSubscribe<List<MovieSource>>() {
            @Override
            public void subscribe(SingleEmitter<List<MovieSource>> emitter) throws Exception {
                // Local mode emits getAllSources() as returned. Subscription mode emits
                // getSourcesByAsc(), or an empty list when the stored subscription or its sources
                // are null.
                if (!presenter.isSubscription()) {
                    emitter.onSuccess(FindRuleRepository.getAllSources());
                } else {
                    Subscription subscription = SubscriptionRepository.getSubscriptionById(presenter.getSubscription().getId());
                    if (subscription != null) {
                        if (subscription.getSources() != null) {
                            emitter.onSuccess(subscription.getSourcesByAsc());
                        } else {
                            emitter.onSuccess(new ArrayList<>());
                        }
                    } else {
                        emitter.onSuccess(new ArrayList<>());
                    }
                }
            }
        }).compose(new ApiTransformer<List<MovieSource>>(0)).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                updateStatusLayout();
            }
        }).as(RxLifecycleUtils.bindLifecycleOwnerEvent(this, Lifecycle.Event.ON_DESTROY)).subscribe(new Consumer<List<MovieSource>>() {
            @Override
            public void accept(List<MovieSource> sourceBeans) throws Exception {
                // setList replaces every row; the observer's onChanged then updates the status
                // layout for the new data as well.
                sourceAdapter.setList(sourceBeans);
            }
        });
    }
}
