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
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseMvpAppActivity;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.util.StatusLayoutUtils;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.databinding.ActivitySubscriptionManageBinding;
import com.galderen.movie.mvp.presenter.ApiTransformer;
import com.galderen.movie.mvp.presenter.SubscriptionManagePresenter;
import com.galderen.movie.ui.adapter.SubscriptionAdapter;
import com.galderen.movie.ui.dialog.SubscriptionEditDialog;

import java.util.List;

import app.common.RxLifecycleUtils;
import app.contract.HistoryView;
import app.model3.SubscriptionBean;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscriptions (Mine → 订阅管理): the stored ones in their serial order, each with an enable
 * switch and, for local ones, an edit button; dragging reorders them. A tap opens the sources,
 * parsers or replace rules of the subscription, exports or deletes it. The menu adds one, imports
 * (from a link or a file) and exports all local ones into a folder. Every change posts a
 * SubscriptionBean of kind SUBSCRIPTION so the other screens reload.
 */
public class SubscriptionManageActivity extends BaseMvpAppActivity<ActivitySubscriptionManageBinding, SubscriptionManagePresenter> implements HistoryView {

    private static final int MENU_ADD = 1;
    private static final int MENU_IMPORT_URL = 2;
    private static final int MENU_IMPORT_FILE = 3;
    private static final int MENU_EXPORT_ALL = 4;

    public StatusLayoutManager statusLayoutManager;
    public SubscriptionAdapter subscriptionAdapter;
    /** The subscription an export folder is being picked for; null exports all. */
    public Subscription exportTarget;

    public final ActivityResultLauncher<Intent> importLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    if (result.getResultCode() != RESULT_OK || data == null || data.getData() == null) return;
                    presenter.importFromFile(DocumentFile.fromSingleUri(SubscriptionManageActivity.this, data.getData()));
                }
            });

    public final ActivityResultLauncher<Intent> exportLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    if (result.getResultCode() != RESULT_OK || data == null || data.getData() == null) return;
                    int flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    getContentResolver().takePersistableUriPermission(data.getData(), flags);
                    if (exportTarget != null) {
                        presenter.exportSubscriptionToFile(exportTarget, DocumentFile.fromTreeUri(SubscriptionManageActivity.this, data.getData()));
                    } else {
                        presenter.exportAllToTree(data.getData().toString());
                    }
                }
            });

    public static void start(Context context) {
        context.startActivity(new Intent(context, SubscriptionManageActivity.class));
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscription_manage;
    }

    @Nullable
    @Override
    public SubscriptionManagePresenter createPresenter() {
        return new SubscriptionManagePresenter();
    }

    @Override
    public void initView() {
        super.initView();
        setSupportActionBar(findViewById(R.id.toolbar));
        setHomeAsUpEnabled(true);
        setTitle("订阅管理");
    }

    @Override
    public void initData() {
        subscriptionAdapter = new SubscriptionAdapter();
        binding.rvSubscription.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSubscription.setAdapter(subscriptionAdapter);
        subscriptionAdapter.addChildClickViewIds(R.id.sc_switch);
        subscriptionAdapter.getDraggableModule().setDragEnabled(true);
        subscriptionAdapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                saveOrder(subscriptionAdapter.getData());
            }
        });
        subscriptionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Subscription subscription = (Subscription) adapter.getItem(position);
                if (subscription == null) return;
                if (view.getId() == R.id.tv_edit) {
                    edit(subscription);
                } else if (view.getId() == R.id.sc_switch) {
                    SubscriptionRepository.enableSubscription(subscription, !subscription.getEnable());
                    adapter.notifyItemChanged(position);
                    postChange(false);
                }
            }
        });
        subscriptionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Subscription subscription = (Subscription) adapter.getItem(position);
                if (subscription != null) showItemMenu(subscription, position);
            }
        });
        StatusLayoutManager.Builder statusBuilder = StatusLayoutUtils.createStatusLayoutManager(binding.rvSubscription);
        statusBuilder.setDefaultEmptyText("暂无订阅");
        statusBuilder.setDefaultEmptyClickViewVisible(false);
        statusLayoutManager = statusBuilder.build();
    }

    @Override
    public void loadData() {
        loadSubscriptions();
    }

    private void loadSubscriptions() {
        Single.fromCallable(SubscriptionRepository::getAllSubscription)
                .compose(new ApiTransformer<List<Subscription>>(0))
                .as(RxLifecycleUtils.bindLifecycleOwnerEvent(this, Lifecycle.Event.ON_DESTROY))
                .subscribe(new Consumer<List<Subscription>>() {
                    @Override
                    public void accept(List<Subscription> subscriptions) throws Exception {
                        subscriptionAdapter.setList(subscriptions);
                        if (subscriptions.isEmpty()) {
                            statusLayoutManager.showEmptyLayout();
                        } else {
                            statusLayoutManager.showSuccessLayout();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(throwable);
                    }
                });
    }

    /** The new order is stored as serial numbers 0, 1, 2, ... off the main thread. */
    private void saveOrder(final List<Subscription> ordered) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                for (int i = 0; i < ordered.size(); i++) {
                    Subscription subscription = ordered.get(i);
                    subscription.setSerialNumber(i);
                    SubscriptionRepository.saveSubscription(subscription);
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                postChange(false);
            }
        });
    }

    private void edit(Subscription subscription) {
        SubscriptionEditDialog.show(this, subscription, new SubscriptionEditDialog.OnSaveCallback() {
            @Override
            public void onSaved(Subscription saved, boolean isEditing, MessageDialog dialog) {
                postChange(true);
            }
        });
    }

    private void showItemMenu(final Subscription subscription, final int position) {
        PopMenu.show(new CharSequence[]{"站源管理", "解析管理", "净化管理", "导出", "删除"})
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        switch (index) {
                            case 0:
                                MovieSourceActivity.startWithSubscription(SubscriptionManageActivity.this, subscription);
                                break;
                            case 1:
                                ParserManageActivity.startWithSubscription(SubscriptionManageActivity.this, subscription);
                                break;
                            case 2:
                                // Started by name with the same extra as its startWithSubscription,
                                // so this screen does not depend on the Kotlin one to build.
                                Intent intent = new Intent();
                                intent.setClassName(SubscriptionManageActivity.this, "com.galderen.movie.ui.activity.ReplaceRuleManageActivity");
                                intent.putExtra("sub_data_key", subscription.cloneWithoutData());
                                startActivity(intent);
                                break;
                            case 3:
                                exportTarget = subscription;
                                exportLauncher.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
                                break;
                            case 4:
                                MessageDialog.show("提示", "是否删除订阅“" + subscription.getName() + "”？", "确定", "取消")
                                        .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                                            @Override
                                            public boolean onClick(MessageDialog messageDialog, View v) {
                                                SubscriptionRepository.deleteSubscription(subscription);
                                                postChange(true);
                                                return false;
                                            }
                                        });
                                break;
                        }
                        return false;
                    }
                });
    }

    /** Tells every screen that subscriptions changed; reload asks this screen to reload too. */
    private void postChange(boolean reload) {
        new SubscriptionBean(true, reload)
                .forClass(getClass())
                .withSubscriptionKind()
                .commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditSourceEvent(SubscriptionBean event) {
        // Own events reload only when strict (a change of the list itself); others always do.
        if (!event.matchesSimpleName(getClass()) || (event.isEnabled() && event.isStrict())) {
            loadSubscriptions();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_ADD, 0, "添加订阅").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, MENU_IMPORT_URL, 1, "网络导入").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, MENU_IMPORT_FILE, 2, "本地导入").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, MENU_EXPORT_ALL, 3, "导出全部").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ADD:
                SubscriptionEditDialog.show(this, null, new SubscriptionEditDialog.OnSaveCallback() {
                    @Override
                    public void onSaved(Subscription saved, boolean isEditing, MessageDialog dialog) {
                        postChange(true);
                    }
                });
                return true;
            case MENU_IMPORT_URL:
                InputDialog.show("网络导入", "输入订阅地址", "导入", "取消")
                        .setOkButton(new OnInputDialogButtonClickListener<InputDialog>() {
                            @Override
                            public boolean onClick(InputDialog dialog, View v, String inputStr) {
                                if (inputStr == null || !inputStr.trim().startsWith("http")) {
                                    ToastUtils.show("请输入以 http 开头的地址");
                                    return true;
                                }
                                presenter.importFromUrl(inputStr.trim());
                                return false;
                            }
                        });
                return true;
            case MENU_IMPORT_FILE:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"text/*", "application/json"});
                intent.setType("*/*");
                importLauncher.launch(intent);
                return true;
            case MENU_EXPORT_ALL:
                exportTarget = null;
                exportLauncher.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showError(Throwable t) {
        ToastUtils.show(t.getMessage());
    }

    /** Import result. */
    @Override
    public void showFavorites(List<Subscription> list) {
        if (list != null && !list.isEmpty()) {
            ToastUtils.show(String.format("已导入%d个订阅", list.size()));
            postChange(true);
        } else {
            ToastUtils.show("格式不对");
        }
    }

    /** A single export failed. */
    @Override
    public void showFavoritesError(Throwable t) {
        ToastUtils.show(t.getMessage());
    }

    /** Export of all local subscriptions. */
    @Override
    public void showHistory(List<Subscription> list) {
        ToastUtils.show(String.format("已导出%d个订阅", list.size()));
    }

    /** A single export. */
    @Override
    public void showItem(Subscription sub) {
        ToastUtils.show("已导出：" + sub.getName());
    }

    /** Import failed. */
    @Override
    public void showLoadError(Throwable t) {
        ToastUtils.show("导入失败：" + t.getMessage());
    }
}
