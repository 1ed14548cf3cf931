/*
 * Shows the download manager's unfinished tasks and keeps each row current. In initView and on
 * each resume, a one-shot task-list observer is registered. Its callback posts to the root view,
 * filters and reverses the tasks, fills the adapter and then unregisters itself. Between reloads,
 * a download listener sends each task callback to the adapter, with progress callbacks limited to
 * about one per second. A status layout wraps the RecyclerView and switches between loading, empty
 * and content views.
 */
package com.k.library.videodownloader.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.k.library.videodownloader.R;
import com.k.library.videodownloader.view.adapter.VideoDownloadingAdapter;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.common.util.StatusLayoutUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.setup.AppInitializer;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import download.VideoDownloadManager;

import download.DownloadTaskListener;
import download.DownloadTaskObserver;

import com.blankj.utilcode.util.FileUtils;
import logging.Logger;

import download.DownloadTask;

/**
 * Lists unfinished downloads from VideoDownloadManager with the newest first. A tap resumes, pauses or
 * retries the task, and a long press deletes the task and its file.
 */
public class DownloadingListFragment extends DownloadBaseFragment {
    public RecyclerView recyclerView;
    /**
     * Created in initView and null before that, which is why refreshIfAdapterReady and
     * updateEmptyState check it.
     */
    public VideoDownloadingAdapter adapter;

    /**
     * Built in initView around the RecyclerView; it must exist before updateEmptyState runs, which
     * holds because the observer that calls it is registered after the build.
     */
    public StatusLayoutManager statusLayoutManager;

    /**
     * Time in milliseconds of the last onProgressUpdate that reached the adapter. It starts at 0,
     * so the first call always passes the one-second check.
     */
    public long lastUpdateTime;
    /**
     * Same throttle for onDownloadProgress, kept apart from lastUpdateTime. One value covers all
     * tasks, so a call for one task within a second of another task's update is skipped.
     */
    public long lastProgressTime;

    /**
     * The empty layout needs both a non-null adapter and zero rows; in every other case, including
     * a null adapter, the content layout is shown.
     */
    private void updateEmptyState() {
        // 根据数据源是否为空决定显示空视图或内容
        if (adapter != null && adapter.getData().isEmpty()) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }

    public static DownloadingListFragment newInstance() {
        return new DownloadingListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downloading_list;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_download);
        // Pads the list bottom by the system bar inset so the last rows clear the navigation bar.
        // The insets are returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
                // 获取系统栏（状态栏和导航栏）的底部边距
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                int bottomPadding = systemBars.bottom;

                // 更新 paddingBottom 为系统导航栏高度
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomPadding);

                // 确保内容在底部安全区域内可见
                if (view instanceof RecyclerView) {
                    ((RecyclerView) view).setClipToPadding(false);
                }

                return insets;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VideoDownloadingAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                DownloadTask task = (DownloadTask) adapter.getItem(position);
                if (task != null) {
                    // Only paused, downloading and failed tasks react, checked in that order; a
                    // tap on a task in any other state does nothing.
                    if (task.isPaused()) {
                        // 继续下载
                        VideoDownloadManager.getInstance().resume(task);
                    } else if (task.isDownloading()) {
                        // 暂停下载
                        VideoDownloadManager.getInstance().pause(task.getTaskId());
                    } else if (task.isFailed()) {
                        // 重试下载
                        VideoDownloadManager.getInstance().retry(task.getTaskId());
                    }
                }
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DownloadTask task = (DownloadTask) adapter.getItem(position);
                if (task != null) {
                    // The delete happens only when the OK button is pressed; returning true below
                    // consumes the long press so a normal click does not also fire.
                    MessageDialog.show("提示", "确定删除当前下载任务？", "确定", "取消")
                            .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                                @Override
                                public boolean onClick(MessageDialog dialog, View v) {
                                    // A failure while deleting the file is only printed, so the
                                    // task is still removed from the manager afterwards.
                                    try {
                                        // 清理文件
                                        String path = task.getFilePath();
                                        // An empty or null path skips file deletion and goes
                                        // straight to removing the task.
                                        if (!TextUtils.isEmpty(path)) {
                                            FileUtils.delete(new File(path));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // 从队列中移除
                                    VideoDownloadManager.getInstance().removeTask(task, true);
                                    // 刷新列表（移除对应位置）
                                    // The list may have changed while the dialog was open, so the
                                    // task is looked up again and removed only if still present.
                                    int currentPosition = adapter.getData().indexOf(task);
                                    if (currentPosition >= 0) {
                                        adapter.removeAt(currentPosition);
                                    }
                                    ToastUtils.show("已删除");
                                    return false;
                                }
                            });
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Added here and removed in onDestroyView, so task callbacks reach the adapter only while
        // this view exists.
        VideoDownloadManager.getInstance().addListener(downloadListener);

        StatusLayoutManager.Builder builder = StatusLayoutUtils.createStatusLayoutManager(recyclerView);
        // 设置各个状态
        builder.setDefaultLoadingText("加载中…");
        builder.setDefaultEmptyText("暂无下载记录");
        builder.setDefaultEmptyClickViewVisible(false);

        statusLayoutManager = builder.build();

        // Only full refreshes (onChanged, as sent by setList) update the empty state; item-level
        // notices such as those from removeAt or setData do not reach this callback.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateEmptyState(); // 数据完全刷新时更新状态
            }
        });

        // Show loading state initially
        statusLayoutManager.showLoadingLayout();

        registerTaskObserver();
    }

    /**
     * Registers the one-shot observer so the list is reloaded from the manager.
     */
    private void registerTaskObserver() {
        VideoDownloadManager.getInstance().registerTaskListObserver(taskObserver);
        // When rows remain from an earlier load, the content view is shown at once instead of
        // staying on whatever layout was last set until the callback arrives.
        if (adapter != null && !adapter.getData().isEmpty()) {
            updateEmptyState();
        }
    }

    /**
     * Every callback passes the task to adapter.updateTask. That method posts to the main thread
     * itself, so these callbacks need not run there.
     */
    public DownloadTaskListener downloadListener = new DownloadTaskListener(0) {

        @Override
        public void onDownloadPrepare(DownloadTask task) {
            Logger.debug(tag, "onDownloadPrepare: " + task);
            adapter.updateTask(task);
        }

        @Override
        public void onDownloadPending(DownloadTask task) {
            Logger.debug(tag, "onDownloadPending: " + task);
            adapter.updateTask(task);

        }

        @Override
        public void onDownloadStart(DownloadTask task) {
            Logger.debug(tag, "onDownloadStart: " + task);
            adapter.updateTask(task);
            // Start and success also send a local broadcast with the action action_refresh to
            // receivers in this process.
            Intent intent = new Intent();
            intent.setAction("action_refresh");
            LocalBroadcastManager.getInstance(AppInitializer.appContext).sendBroadcast(intent);
        }

        @Override
        public void onDownloadPause(DownloadTask task) {
            Logger.debug(tag, "onDownloadPause: " + task.getTaskId());
            adapter.updateTask(task);
        }

        @Override
        public void onDownloadSuccess(DownloadTask task) {
            Logger.debug(tag, "onDownloadSuccess: " + task);
            // A finished task is only updated in place here. It leaves this list at the next
            // reload, which skips completed tasks.
            adapter.updateTask(task);
            Intent intent = new Intent();
            intent.setAction("action_refresh");
            LocalBroadcastManager.getInstance(AppInitializer.appContext).sendBroadcast(intent);
        }

        @Override
        public void onDownloadProgress(DownloadTask task) {
            long currentTime = System.currentTimeMillis();
            // Example: with the last update at 1000 ms, a call at 1500 ms is skipped (500 is not
            // over 1000) and a call at 2100 ms passes (1100) and resets the time.
            if (currentTime - lastProgressTime > 1000) {
                // 每秒更新一次 UI
                Logger.debug(tag, "onDownloadProgress: " + task.getProgressText() + ", curTs=" + task.getCurrentTs() + ", totalTs=" + task.getTotalTs());
                adapter.updateTask(task);
                lastProgressTime = currentTime;
            }
        }

        @Override
        public void onProgressUpdate(DownloadTask task) {
            long currentTime = System.currentTimeMillis();
            // Uses its own timestamp, so this callback and onDownloadProgress can each update the
            // adapter once per second.
            if (currentTime - lastUpdateTime > 1000) {
                // 每秒更新一次 UI
                adapter.updateTask(task);
                lastUpdateTime = currentTime;
            }
        }

        @Override
        public void onDownloadDefault(DownloadTask task) {
            Logger.debug(tag, "onDownloadDefault: " + task);
            adapter.updateTask(task);
        }

        @Override
        public void onDownloadError(DownloadTask task) {
            Logger.debug(tag, "onDownloadError: " + task.getTaskId());
            adapter.updateTask(task);
        }
    };

    public DownloadTaskObserver taskObserver = new DownloadTaskObserver() {
        @Override
        public void onTasksLoaded(List<DownloadTask> tasks) {
            // The list is applied through rootView.post so adapter and status layout changes
            // happen on the UI thread.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    ArrayList<DownloadTask> rTasks = new ArrayList<>();
                    for (DownloadTask task : tasks) {
                        // Null, removed and finished tasks are left out. After the reverse, the
                        // manager's order [A, B, C] is shown as C, B, A.
                        if (task != null && !task.isRemoved() && !task.isCompleted()) {
                            rTasks.add(task);
                        }
                    }
                    // Reversing after filtering puts the manager's last task at the top of the
                    // list.
                    Collections.reverse(rTasks);
                    adapter.setList(rTasks);
                    updateEmptyState();
                    // Unregistering after the first delivery makes each registration a single
                    // reload; onResume registers again to fetch a fresh list.
                    VideoDownloadManager.getInstance().unregisterTaskListObserver(taskObserver);
                }
            });
        }
    };

    /**
     * Does nothing before initView has created the adapter, so an early onResume cannot register
     * the observer twice.
     */
    public void refreshIfAdapterReady() {
        if (adapter != null) {
            registerTaskObserver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfAdapterReady();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops task callbacks from reaching an adapter whose views are gone.
        VideoDownloadManager.getInstance().removeListener(downloadListener);
    }
}
