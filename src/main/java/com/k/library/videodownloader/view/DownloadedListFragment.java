/*
 * Shows finished downloads, newest first, with loading, empty and content states. initView wires
 * the RecyclerView, the adapter, the tap and long-press handlers and the StatusLayoutManager,
 * shows the loading layout, and then registers taskObserver with VideoDownloadManager. When the
 * manager delivers its task list, the observer keeps only completed tasks, reverses them, fills
 * the adapter and unregisters itself. Each refresh, whether from onResume or from the parent's
 * broadcast, is therefore a one-shot fetch. A tap is forwarded to the host activity if it
 * implements OnItemActionListener, and a long press asks for confirmation before deleting both the
 * file and the task.
 */
package com.k.library.videodownloader.view;

import android.text.TextUtils;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.k.library.videodownloader.R;
import com.k.library.videodownloader.view.adapter.VideoDownloadedAdapter;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.common.util.StatusLayoutUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import download.VideoDownloadManager;

import download.DownloadTaskObserver;

import com.blankj.utilcode.util.FileUtils;

import download.DownloadTask;

/**
 * 已完成下载列表 Fragment
 * <p>
 * 显示已完成的下载任务，点击时回调宿主 Activity，长按删除。
 */
public class DownloadedListFragment extends DownloadBaseFragment {

    public RecyclerView recyclerView;
    public StatusLayoutManager statusLayoutManager;
    public VideoDownloadedAdapter adapter;

    /**
     * 监听下载任务列表的变更，筛选出已完成的任务
     */
    public DownloadTaskObserver taskObserver = new DownloadTaskObserver() {
        @Override
        public void onTasksLoaded(List<DownloadTask> tasks) {
            // Posting to rootView runs the body on the UI thread, which the adapter and status
            // layout updates need.
            rootView.post(() -> {
                // Null entries and unfinished tasks are skipped. For example, tasks [A done, B
                // running, C done] become [C, A] after the reverse.
                List<DownloadTask> completedList = new ArrayList<>();
                for (DownloadTask task : tasks) {
                    if (task != null && task.isCompleted()) {
                        completedList.add(task);
                    }
                }
                //已完成任务列表逆序
                Collections.reverse(completedList);

                adapter.setList(completedList);
                refreshStatus();
                // 绑定 tasks 后，取消监听
                VideoDownloadManager.getInstance().unregisterTaskListObserver(taskObserver);
            });
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-registers the observer to reload the list. Under the pager's
        // resume-only-current behaviour, this happens when the completed tab becomes visible.
        refresh();
    }

    private void registerTaskObserver() {
        VideoDownloadManager.getInstance().registerTaskListObserver(taskObserver);
        // refreshStatus uses statusLayoutManager, so this must not run before that manager is
        // built in initView. An empty list keeps the loading layout until the tasks arrive.
        if (adapter != null && !adapter.getData().isEmpty()) {
            refreshStatus();
        }
    }

    public static DownloadedListFragment newInstance() {
        return new DownloadedListFragment();
    }

    @Override
    public void initView(View rootView) {
        // 为底部系统栏留出内边距
        recyclerView = rootView.findViewById(R.id.rv_download);
        // Bottom padding follows the system bar inset, and setClipToPadding(false) lets rows
        // scroll into that padding instead of being cut off at its edge.
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView, (v, windowInsets) -> {
            Insets navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), navigationBarInsets.bottom);
            if (v instanceof RecyclerView) {
                ((RecyclerView) v).setClipToPadding(false);
            }
            return windowInsets;
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VideoDownloadedAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            DownloadTask item = (DownloadTask) adapter1.getItem(position);
            // Taps reach the host only when it implements OnItemActionListener. Otherwise they do
            // nothing.
            if (item != null && requireActivity() instanceof OnItemActionListener) {
                ((OnItemActionListener) requireActivity()).onItemClick(item, position);
            }
        });

        adapter.setOnItemLongClickListener((adapter12, itemView, position) -> {
            DownloadTask itemInner = (DownloadTask) adapter12.getItem(position);
            if (itemInner == null) {
                // Returning false leaves the long press unconsumed when the row has no item.
                return false;
            }
            MessageDialog.show("提示", "确定删除？", "确定", "取消")
                    .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                        @Override
                        public boolean onClick(MessageDialog dialog, View v) {
                            // A failed file delete is only printed, and the task is still removed
                            // from the manager afterwards.
                            try {
                                String path = itemInner.getFilePath();
                                if (!TextUtils.isEmpty(path)) {
                                    FileUtils.delete(new File(path));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            VideoDownloadManager.getInstance().removeTask(itemInner, true);
                            // The list may have changed while the dialog was open, so the
                            // item is looked up again and removed only if still present.
                            int currentPosition = adapter12.getData().indexOf(itemInner);
                            if (currentPosition >= 0) {
                                adapter12.removeAt(currentPosition);
                            }
                            ToastUtils.show("已删除");
                            return false;
                        }
                    });
            // Returning true consumes the long press, so the row's click does not also fire.
            return true;
        });

        StatusLayoutManager.Builder builder = StatusLayoutUtils.createBuilder(this.recyclerView);
        builder.setDefaultLoadingText("加载中…");
        builder.setDefaultEmptyText("暂无下载记录");
        builder.setDefaultEmptyClickViewVisible(false);
        statusLayoutManager = builder.build();
        //监听数据观察者，判断空视图
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // On a full data-set change, refreshStatus runs again so the empty layout follows
                // the list.
                refreshStatus();
            }
        });
        statusLayoutManager.showLoadingLayout();
        registerTaskObserver();
    }

    private void refreshStatus() {
        // A null adapter falls to the success branch. An empty list shows the empty layout, whose
        // click view was hidden in the builder.
        if (adapter != null && adapter.getData().isEmpty()) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downloaded_list;
    }

    public void refresh() {
        // Before initView the adapter is null, so a refresh broadcast or an early resume does
        // nothing.
        if (adapter != null) {
            registerTaskObserver();
        }
    }


    /**
     * Implemented by the host activity to receive taps on completed tasks, together with their
     * adapter position.
     */
    public interface OnItemActionListener {
        void onItemClick(DownloadTask task, int position);
    }

}
