/*
 * Shows a grid of parser configurations and lets the user edit them. The list is either the
 * app-wide store or the parser list of one subscription, depending on whether `initArgs` handed
 * the presenter a subscription from the intent extra. `loadParsers` reads the chosen store off the
 * main thread and fills `parserAdapter`, and `updateStatusLayout` swaps between the list and the
 * empty layout. Taps, long presses, child views and menu items each change storage directly, then
 * post a `SubscriptionBean` event; `onEditSourceEvent` turns matching events back into a reload.
 * File import and backup go through the presenter, which reports back through `showParsers` and
 * `showExtraParsers`.
 */
package com.galderen.movie.ui.activity;

import android.app.Activity;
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.DeviceUtils;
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
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.GsonBuilderFactory;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.itemdecoration.GridSpacingItemDecoration;
import com.galderen.movie.common.parse.ParserRepository;
import com.galderen.movie.common.util.JsonUtils;
import com.galderen.movie.common.util.StatusLayoutUtils;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.databinding.ActivityParserManageBinding;
import com.galderen.movie.mvp.presenter.ApiTransformer;
import com.galderen.movie.mvp.presenter.ParserManagePresenter;
import com.galderen.movie.ui.adapter.ParserAdapter;
import com.galderen.movie.ui.dialog.ParserEditDialog;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import rx.scheduler.AppSchedulerProvider;

import app.common.RxLifecycleUtils;

import app.storage.AesCrypto;

import app.movie.helper.ImportLinks;

import update.UpdateResult;

import app.remote.ApiResponse;
import app.network.NetworkManager;

import app.contract.ParserView;

import app.model3.SubscriptionBean;

import util.StringUtils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every storage branch below tests `presenter.isSubscription()`. When it is false, the code works
 * on `ParserRepository` or the parser DAO. When it is true, the code fetches the `Subscription`
 * again by id, changes it, and saves the whole object back with `SubscriptionRepository`.
 */
public class ParserManageActivity extends BaseMvpAppActivity<ActivityParserManageBinding, ParserManagePresenter> implements ParserView {

    /**
     * Stays null until `initData` runs, which is why `loadParsers` and `updateStatusLayout` check
     * it before use.
     */
    public ParserAdapter parserAdapter;

    /**
     * Built at the end of `initData` over `rvParser`. `loadParsers` calls it whenever the adapter
     * exists and holds no items.
     */
    public StatusLayoutManager statusLayoutManager;

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED. It handles the result of the
     * `ACTION_GET_CONTENT` picker opened by `action_import_parser`. On `RESULT_OK` with a Uri, the
     * Uri is wrapped as a single-document `DocumentFile` and passed to `presenter.importFromFile`.
     * Cancelled results and results without a Uri are dropped silently.
     */
    public final ActivityResultLauncher<Intent> importParserLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.getData() != null) {
                            presenter.importFromFile(DocumentFile.fromSingleUri(ParserManageActivity.this, data.getData()));
                        }
                    }
                }
            }
    );

    /**
     * Handles the directory picked through `ACTION_OPEN_DOCUMENT_TREE` by `action_backup_parser`.
     * The outcome of the backup comes back through `showExtraParsers`.
     */
    public final ActivityResultLauncher<Intent> backupParserLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.getData() != null) {
                            grantUriPermission(getPackageName(), data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            // Takes a persistable read/write grant so the tree Uri stays usable
                            // after this callback returns. The directory is then wrapped with
                            // `fromTreeUri`, not `fromSingleUri`, because the picker returns a
                            // folder rather than a single file.
                            getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            DocumentFile documentFile = DocumentFile.fromTreeUri(ParserManageActivity.this, data.getData());
                            presenter.backupToFile(documentFile);
                        }
                    }
                }
            }
    );

    @Override
    public boolean isEventBusEnabled() {
        // Returns true, which turns on the event-bus switch for this activity. `onEditSourceEvent`
        // is the `@Subscribe` handler that receives the posted `SubscriptionBean` events.
        return true;
    }

    @Override
    public void showError(Throwable throwable) {
        ToastUtils.showToast(throwable.getMessage());
    }

    /**
     * Presenter callback after a file import. The list is not refreshed here; a non-empty result
     * only posts an event, and any reload happens through `onEditSourceEvent`. For example, a file
     * holding 3 parsers posts one event and shows a toast with the count 3. An empty list shows
     * the format-error toast and posts nothing.
     */
    @Override
    public void showParsers(List<ParserConfig> parserBeans) {
        if (parserBeans.size() > 0) {
            new SubscriptionBean(true)
                    .forClass(this.getClass())
                    .withParserKind()
                    .post();
            ToastUtils.showToast(String.format("已导入%d个", parserBeans.size()));
        } else {
            ToastUtils.showToast("格式不对");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parser_manage;
    }

    /**
     * Only a data-less clone travels in the extra. The shown code uses just its id and name; every
     * read or write reloads the stored subscription by id through SubscriptionRepository.
     */
    public static void startWithSubscription(Context context, Subscription subscription) {
        Intent intent = new Intent(context, ParserManageActivity.class);
        intent.putExtra("sub_data_key", subscription.cloneWithoutData());
        context.startActivity(intent);
    }

    /**
     * Starts the activity without the `sub_data_key` extra, so it works on the app-wide parser
     * store.
     */
    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, ParserManageActivity.class));
    }

    /**
     * Without the extra, the presenter keeps no subscription and every branch below takes the
     * app-wide path. The title and subtitle are set only in subscription mode, with the
     * subscription's name as the subtitle.
     */
    @Override
    public void initArgs(@Nullable Bundle savedInstanceState) {
        // The key must match the one written in `startWithSubscription`. A missing extra yields
        // null, not an exception.
        Subscription subscription = (Subscription) getIntent().getSerializableExtra("sub_data_key");
        if (subscription != null) {
            presenter.setSubscription(subscription);
            setTitle("解析管理");
            if (getSupportActionBar() != null) {
                getSupportActionBar().setSubtitle(subscription.getName());
            }
        }
    }

    /**
     * Presenter callback after a backup. It uses the same count-toast and format-error rule as
     * `showParsers`, but posts no event because stored data is unchanged.
     */
    @Override
    public void showExtraParsers(List<ParserConfig> parserBeans) {
        if (parserBeans.size() > 0) {
            ToastUtils.showToast(String.format("已备份%d个", parserBeans.size()));
        } else {
            ToastUtils.showToast("格式不对");
        }
    }

    @Nullable
    @Override
    public ParserManagePresenter createPresenter() {
        return new ParserManagePresenter();
    }

    @Override
    public void showLoadError(Throwable e) {
        ToastUtils.showToast(e.getMessage());
    }

    @Override
    public void initView() {
        super.initView();
        // The toolbar becomes the support action bar here, which is what makes
        // `getSupportActionBar()` non-null for the subtitle and the options menu.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setHomeAsUpEnabled(true);
    }

    /**
     * Order matters here: the layout manager and decoration are set first, then the adapter and
     * listeners. The status layout is built over the RecyclerView after that, and the data
     * observer is registered last, so `updateStatusLayout` never runs before `statusLayoutManager`
     * exists.
     */
    @Override
    public void initData() {
        parserAdapter = new ParserAdapter();
        // The column count is 3 when DeviceUtils.isTablet() is true and 2 otherwise. The spacing
        // decoration works with whichever count is set.
        if (DeviceUtils.isTablet()) {
            binding.rvParser.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            binding.rvParser.setLayoutManager(new GridLayoutManager(this, 2));
        }

        GridSpacingItemDecoration.GridSpacingBuilder builder = new GridSpacingItemDecoration.GridSpacingBuilder();
        // The spacing is read as a pixel size from the dimension resource, so the gap scales with
        // screen density.
        builder.spacing = getResources().getDimensionPixelSize(R.dimen.spacing_8);
        builder.includeEdge = true;
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(builder);

        binding.rvParser.addItemDecoration(gridSpacingItemDecoration);
        binding.rvParser.setAdapter(parserAdapter);
        parserAdapter.setDiffCallback(new ParserAdapter.DiffCallBack());
        // Only parsers whose `getRemoteSource()` is false open the share menu; a tap on a
        // remote-sourced parser does nothing. The first menu has a single entry, so its index is
        // not checked.
        parserAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ParserConfig parser = (ParserConfig) adapter.getItem(position);
                if (parser != null && !parser.getRemoteSource()) {
                    PopMenu.build()
                            .setMenuList(new String[]{"分享"})
                            .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                                @Override
                                public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                                    PopMenu.build()
                                            .setMenuList(new String[]{"复制为文本", "复制为链接"})
                                            .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                                                @Override
                                                public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                                                    Gson gson = JsonUtils.getGson();
                                                    // Builds a serializer from the app's shared Gson,
                                                    // applies `ParserConfig.exclusionStrategy` so
                                                    // excluded fields stay out of the payload, and uses
                                                    // compact formatting so the JSON is one line.
                                                    GsonBuilder builder = GsonBuilderFactory.createBuilder(gson, gson)
                                                            .setExclusionStrategies(ParserConfig.exclusionStrategy);
                                                    builder.setFormattingStyle(FormattingStyle.COMPACT);
                                                    String parserString = builder.create().toJson(parser);
                                                    String encrypted = AesCrypto.encryptWithRandomKey(parserString);
                                                    // Fall back to the plain JSON when encryption yields nothing
                                                    if (!StringUtils.isEmpty(encrypted)) {
                                                        parserString = encrypted;
                                                    }

                                                    // The index selects from the second menu: 0 copies
                                                    // the payload as it is, and 1 wraps it with
                                                    // `ImportLinks.buildParserLink` first. Both paths
                                                    // copy the encrypted form when encryption produced
                                                    // one.
                                                    if (index == 0) {
                                                        ClipboardUtils.copyText(parserString);
                                                        ToastUtils.showToast("已复制");
                                                    } else if (index == 1) {
                                                        ClipboardUtils.copyText(ImportLinks.buildParserLink(parserString));
                                                        ToastUtils.showToast("已复制");
                                                    }

                                                    return false;
                                                }
                                            })
                                            .show();
                                    return false;
                                }
                            })
                            .show();
                }
            }
        });

        // Returns true, consuming the long press, whenever a parser sits at that position, even
        // before the user answers the dialog. Deletion happens only on the OK button. Parsers are
        // matched by `getParserUrl()` in both stores.
        parserAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ParserConfig parser = (ParserConfig) adapter.getItem(position);
                if (parser != null) {
                    MessageDialog.show("提示", "是否删除当前解析？", "确定", "取消")
                            .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                                @Override
                                public boolean onClick(MessageDialog dialog1, View v) {
                                    if (!presenter.isSubscription()) {
                                        ParserRepository.deleteParserByUrl(parser.getParserUrl());
                                        // `position` was captured when the long press happened, so
                                        // it still points at this parser only if the list has not
                                        // changed while the dialog was open.
                                        adapter.removeAt(position);
                                    } else {
                                        Subscription subscription = SubscriptionRepository.getSubscriptionById(presenter.getSubscription().getId());
                                        // If the subscription row is gone, nothing is deleted and
                                        // no item is removed from the adapter, but the event below
                                        // is still posted.
                                        if (subscription != null) {
                                            subscription.deleteParserBeanInParsers(parser.getParserUrl());
                                            SubscriptionRepository.saveSubscription(subscription);
                                            adapter.removeAt(position);
                                        }
                                    }
                                    new SubscriptionBean(true, false)
                                            .forClass(ParserManageActivity.this.getClass())
                                            .withParserKind()
                                            .post();
                                    return false;
                                }
                            });
                    return true;
                }
                return false;
            }
        });

        // Child views are told apart by view id. `tv_edit` opens the edit dialog with the current
        // subscription, which is null in app-wide mode. `sc_switch` toggles the enabled flag.
        parserAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ParserConfig parser = (ParserConfig) adapter.getItem(position);
                if (parser != null) {
                    if (view.getId() == R.id.tv_edit) {
                        ParserEditDialog.show(parser, presenter.getSubscription(), new ParserEditDialog.OnSaveListener() {
                            @Override
                            public void onSaved() {
                                new SubscriptionBean(true)
                                        .forClass(this.getClass())
                                        .withParserKind()
                                        .post();
                            }
                        });
                    } else if (view.getId() == R.id.sc_switch) {
                        // The flag is flipped on the adapter's own object before saving, so
                        // `notifyItemChanged` redraws from that same instance. In subscription
                        // mode, a missing subscription row makes the method return right after
                        // this flip, with nothing saved, no redraw and no event.
                        parser.setEnable(!parser.getEnable());
                        if (!presenter.isSubscription()) {
                            ParserRepository.saveParser(parser);
                        } else {
                            Subscription subscription = SubscriptionRepository.getSubscriptionById(presenter.getSubscription().getId());
                            if (subscription == null) return;
                            // Replaces the entry whose parser URL matches with this edited object,
                            // then saves the whole subscription back.
                            subscription.updateParserBeanInParsers(parser.getParserUrl(), parser);
                            SubscriptionRepository.saveSubscription(subscription);
                        }
                        adapter.notifyItemChanged(position);
                        new SubscriptionBean(true, false)
                                .forClass(ParserManageActivity.this.getClass())
                                .withParserKind()
                                .post();
                    }
                }
            }
        });

        StatusLayoutManager.Builder statusBuilder = StatusLayoutUtils.createStatusLayoutManager(this.binding.rvParser);
        // Hides the clickable view on the empty layout, so the empty state cannot trigger
        // anything.
        statusBuilder.setDefaultEmptyClickViewVisible(false);
        statusLayoutManager = statusBuilder.build();

        // Only `onChanged` is overridden, so the status layout follows whole-list replacements
        // such as `setList` and `setNewInstance`.
        parserAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateStatusLayout();
            }
        });
    }

    @Override
    public void onLoaded() {
        // The first load of the list happens here, once the base activity signals it has loaded.
        loadParsers();
    }

    /**
     * The system-bar insets are split between two views. The top and side insets become padding on
     * the root view. The bottom inset becomes bottom padding on the RecyclerView, and
     * `clipToPadding` is false so items scroll under the navigation bar while the last item can
     * still scroll clear of it. For example, with top 24 and bottom 48, the root gets padding
     * (left, 24, right, 0) and the list gets bottom padding 48. Children then receive insets with
     * top 0 and bottom 48.
     */
    @Override
    public void applyInsetsPadding() {
        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                    Insets sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    int topInset = sysBars.top;
                    int bottomInset = sysBars.bottom;
                    rootView.setPadding(sysBars.left, topInset, sysBars.right, 0);
                    RecyclerView rv = binding.rvParser;
                    // This sets the bottom padding to the inset instead of adding to it, so
                    // repeated inset dispatches do not pile up.
                    rv.setPadding(rv.getPaddingLeft(), rv.getPaddingTop(), rv.getPaddingRight(), bottomInset);
                    rv.setClipToPadding(false);
                    return new WindowInsetsCompat.Builder(insets)
                            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(sysBars.left, 0, sysBars.right, sysBars.bottom))
                            .build();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_parser_manage, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs on the main thread because `loadParsers` touches views. An event aimed at another class
     * always causes a reload. An event whose target matches this activity reloads only when both
     * `isStrict()` and `isEnabled()` are true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditSourceEvent(SubscriptionBean event) {
        if (!event.matchesSimpleName(this.getClass())) {
            loadParsers();
            return;
        }

        if (event.isStrict() && event.isEnabled()) {
            loadParsers();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add_parser) {
            // Passes a null parser to the edit dialog. The subscription passed along is null in
            // app-wide mode.
            ParserEditDialog.show(null, presenter.getSubscription(), new ParserEditDialog.OnSaveListener() {
                @Override
                public void onSaved() {
                    new SubscriptionBean(true)
                            .forClass(this.getClass())
                            .withParserKind()
                            .post();
                }
            });
            return true;
        } else if (id == R.id.action_import_parser) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // 设置可选的 MIME 类型
            String[] mimeTypes = {"text/*", "application/json"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            // 设置默认的 MIME 类型为所有文件
            intent.setType("*/*");
            importParserLauncher.launch(intent);
            return true;
        } else if (id == R.id.action_backup_parser) {
            // 启动系统文件选择器来选择备份目录
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The returned tree Uri is handled by `backupParserLauncher`, which takes the
            // persistable grant.
            backupParserLauncher.launch(intent);
            return true;
        } else if (id == R.id.action_clear_parser) {
            // In app-wide mode, clearing deletes every row in the parser DAO. In subscription
            // mode, it clears that subscription's parsers through `SubscriptionRepository`, and
            // does nothing if the row is gone. The list is not reloaded here; only the posted
            // event can refresh it.
            MessageDialog.show("提示", "是否清空？", "确定", "取消")
                    .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                        @Override
                        public boolean onClick(MessageDialog dialog, View v) {
                            if (!presenter.isSubscription()) {
                                AppDatabaseProvider.getAppDatabase().getParserBeanDao().deleteAll();
                            } else {
                                Subscription subscription = SubscriptionRepository.getSubscriptionById(presenter.getSubscription().getId());
                                if (subscription != null) {
                                    SubscriptionRepository.deleteSubscriptionParser(subscription);
                                }
                            }
                            new SubscriptionBean(true)
                                    .forClass(this.getClass())
                                    .withParserKind()
                                    .post();
                            return false;
                        }
                    });
            return true;
        } else if (id == R.id.action_update_parser) {
            // Reachable only in app-wide mode, because `onPrepareOptionsMenu` hides this item when
            // a subscription is set. The wait dialog opens on subscribe, and pressing back both
            // closes it and disposes the request. The subscription is disposed automatically at
            // `ON_DESTROY`.
            NetworkManager.getApiService().getParserList()
                    .compose(AppSchedulerProvider.getInstance().applySchedulers())
                    .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {
                        @Override
                        public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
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
                    .subscribe(new Consumer<ApiResponse<UpdateResult.Data<List<ParserConfig>>>>() {
                                   @Override
                                   public void accept(ApiResponse<UpdateResult.Data<List<ParserConfig>>> payloadApiResponse) throws Exception {
                                       WaitDialog.dismiss();
                                       // A response counts as successful only when the code is 200
                                       // and the data is non-null. Any other response closes the
                                       // wait dialog with no toast. When the results are null, an
                                       // empty list is saved and the version is still recorded.
                                       if (payloadApiResponse.getCode() == 200 && payloadApiResponse.getData() != null) {
                                           List<ParserConfig> parsers = new ArrayList<>();
                                           if (payloadApiResponse.getData().getResults() != null) {
                                               parsers = payloadApiResponse.getData().getResults();
                                           }
                                           AppSettings.InstanceHolder.getInstance().setParserVersion(payloadApiResponse.getData().getVersion());
                                           ParserRepository.saveParsers(parsers);
                                           // Refreshes the adapter directly from the repository,
                                           // independent of any reload triggered by the posted
                                           // event.
                                           parserAdapter.setList(ParserRepository.getAllParsers());
                                           new SubscriptionBean(true)
                                                   .forClass(this.getClass())
                                                   .withParserKind()
                                                   .post();
                                           ToastUtils.showToast("解析更新成功");
                                       }
                                   }
                               }
                            , new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                    WaitDialog.dismiss();
                                    ToastUtils.showToast("解析更新失败");
                                }
                            });

            return true;
        } else if (id == R.id.action_enable_all) {
            // Runs on an IO thread; `onSuccess` runs back on the main thread, which is what makes
            // `loadParsers` safe to call there. In app-wide mode, each parser is saved one at a
            // time, giving one write per parser. In subscription mode, all flags are set in memory
            // and the subscription is saved once.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() throws Throwable {
                    if (!presenter.isSubscription()) {
                        List<ParserConfig> parsers = ParserRepository.getAllParsers();
                        for (ParserConfig parser : parsers) {
                            parser.setEnable(true);
                            ParserRepository.saveParser(parser);
                        }
                    } else {
                        Subscription subscription = SubscriptionRepository.getSubscriptionById(presenter.getSubscription().getId());
                        if (subscription != null && subscription.getParsers() != null) {
                            for (ParserConfig parser : subscription.getParsers()) {
                                parser.setEnable(true);
                            }
                            SubscriptionRepository.saveSubscription(subscription);
                        }
                    }
                    return null;
                }

                @Override
                public void onSuccess(Object result) {
                    new SubscriptionBean(true)
                            .forClass(this.getClass())
                            .withParserKind()
                            .post();
                    loadParsers();
                }
            });
        } else if (id == R.id.action_disable_all) {
            // Mirrors `action_enable_all`, but with the flag set to false: one save per parser in
            // app-wide mode, a single save of the subscription otherwise, and a reload on the main
            // thread afterwards.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() throws Throwable {
                    if (!presenter.isSubscription()) {
                        List<ParserConfig> parsers = ParserRepository.getAllParsers();
                        for (ParserConfig parser : parsers) {
                            parser.setEnable(false);
                            ParserRepository.saveParser(parser);
                        }
                    } else {
                        Subscription subscription = SubscriptionRepository.getSubscriptionById(presenter.getSubscription().getId());
                        if (subscription != null && subscription.getParsers() != null) {
                            for (ParserConfig parser : subscription.getParsers()) {
                                parser.setEnable(false);
                            }
                            SubscriptionRepository.saveSubscription(subscription);
                        }
                    }
                    return null;
                }

                @Override
                public void onSuccess(Object result) {
                    new SubscriptionBean(true)
                            .forClass(this.getClass())
                            .withParserKind()
                            .post();
                    loadParsers();
                }
            });
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_add_parser).setVisible(false);
        menu.findItem(R.id.action_add_parser).setVisible(true);
        // The network update item is shown only in app-wide mode, since it writes to
        // `ParserRepository`.
        menu.findItem(R.id.action_update_parser).setVisible(!presenter.isSubscription());
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The loading layout appears only when the adapter is empty, so a refresh of a list that
     * already has items keeps those items visible. Reading happens inside `Single.create`, with
     * scheduling left to `ApiTransformer`. `doFinally` calls `updateStatusLayout` after both
     * success and error, so a failed read does not leave the loading layout showing. The chain is
     * disposed at `ON_DESTROY`.
     */
    private void loadParsers() {
        if (parserAdapter != null) {
            if (parserAdapter.getData().isEmpty()) {
                statusLayoutManager.showLoadingLayout();
            }
        }

        Single.create(new SingleOnSubscribe<List<ParserConfig>>() {
                    @Override
                    public void subscribe(SingleEmitter<List<ParserConfig>> emitter) throws Exception {
                        if (!presenter.isSubscription()) {
                            emitter.onSuccess(ParserRepository.getAllParsers());
                        } else {
                            Subscription subscription = SubscriptionRepository.getSubscriptionById(presenter.getSubscription().getId());
                            // If the subscription row no longer exists, or has no parsers, an
                            // empty list is emitted so the load always completes.
                            if (subscription != null && subscription.getParsers() != null) {
                                // The subscription's parsers are emitted in the order returned by
                                // `getParsersByAsc`.
                                emitter.onSuccess(subscription.getParsersByAsc());
                            } else {
                                emitter.onSuccess(new ArrayList<>());
                            }
                        }
                    }
                })
                .compose(new ApiTransformer<List<ParserConfig>>(0))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        updateStatusLayout();
                    }
                })
                .as(RxLifecycleUtils.bindLifecycleOwnerEvent(ParserManageActivity.this, Lifecycle.Event.ON_DESTROY))
                .subscribe(new Consumer<List<ParserConfig>>() {
                    @Override
                    public void accept(List<ParserConfig> parserConfigs) throws Exception {
                        // An empty result goes through setList with a fresh list, and a non-empty
                        // one through setNewInstance. The two cases must stay on separate adapter calls.
                        if (!parserConfigs.isEmpty()) {
                            parserAdapter.setNewInstance(parserConfigs);
                        } else {
                            parserAdapter.setList(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * Chooses the state from the adapter's current data: at least one item shows the success
     * layout, and zero items show the empty layout. It is called from the data observer and from
     * the `doFinally` in `loadParsers`.
     */
    private void updateStatusLayout() {
        if (parserAdapter != null) {
            if (!parserAdapter.getData().isEmpty()) {
                statusLayoutManager.showSuccessLayout();
            } else {
                statusLayoutManager.showEmptyLayout();
            }
        }
    }
}
