/*
 * Shows the files of the current torrent in a single-choice list and hands the tapped file to the
 * TorrentPlayer singleton. initData reads the file list from that player only after canGoBack
 * returns true, and closes the screen otherwise. Each row's checkbox comes from the adapter's
 * selected file id, and a row tap updates that id and posts the file to the player. A toolbar menu
 * item toggles a name sort in place, and keeps a copy of the earlier order so it can be restored.
 * Window insets are split between the root view and the list.
 */
package com.galderen.movie.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppActivity;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.databinding.ActivityTorrentFileListBinding;
import com.galderen.movie.provider.urlholder.TorrentPlayer;
import com.galderen.movie.ui.dialog.torrent.TorrentFileListDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import torrent.TorrentFile;

import app.movie.core.ClickDebouncer;
import app.movie.core.ScrollHelper;

public class TorrentFileListActivity extends BaseAppActivity<ActivityTorrentFileListBinding> {

    /**
     * Assigned only in initData, after the canGoBack check; toggleSort works directly on this
     * adapter's data list.
     */
    public TorrentFileListDialog.TorrentFileAdapter adapter;

    public MenuItem sortMenuItem;
    /**
     * True while the list shows the name-sorted order; each toggleSort call flips it.
     */
    public boolean sorted = false;
    /**
     * Copy of the adapter's order taken just before sorting, copied back into the adapter's list
     * when sorting is undone.
     */
    public List<TorrentFile> originalOrder = new ArrayList<>();

    /**
     * 启动当前Activity的静态工具方法。
     *
     * @param context 应用程序的上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TorrentFileListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_torrent_file_list;
    }

    /**
     * Sorts or restores the adapter's own data list in place, then redraws every row. On the first
     * call the current order is copied to originalOrder and the list is sorted with
     * String.compareTo on names, which is case-sensitive, so "b.mkv", "A.mkv" ends as "A.mkv",
     * "b.mkv". The next call refills the list from the copy. The selection is kept by file id, not
     * position, so the checked file stays checked after either step.
     */
    public final void toggleSort() {
        List<TorrentFile> files = adapter.getData();
        if (!sorted) {
            // The copy must be taken before sorting, because Collections.sort reorders the same
            // list the adapter renders.
            originalOrder = new ArrayList<>(files);
            Collections.sort(files, new Comparator<TorrentFile>() {
                @Override
                public int compare(TorrentFile o1, TorrentFile o2) {
                    return o1.getName().compareTo(o2.getName());
                }
            });
            ToastUtils.show("已按文件名排序");
            sorted = true;
        } else {
            // Clearing and refilling keeps the adapter's list object and only swaps its contents.
            files.clear();
            files.addAll(originalOrder);
            ToastUtils.show("已取消排序");
            sorted = false;
        }
        // Neither branch sends per-item notifications, so a full refresh is needed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        super.initView();

        setSupportActionBar(binding.toolbar);
        setHomeAsUpEnabled(true);
    }

    @Override
    public void initData() {
        // When canGoBack is false, a toast is shown and the method returns before any view is set
        // up, which leaves adapter null.
        if (!TorrentPlayer.getInstance().canGoBack()) {
            ToastUtils.show("文件列表不可用");
            finish();
            return;
        }

        getSupportActionBar().setTitle("文件列表");
        // The subtitle carries the file count; for example, a torrent with 12 files gives "总计：12".
        getSupportActionBar().setSubtitle(String.format("总计：%d", TorrentPlayer.Companion.getInstance().fileList.size()));

        binding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isAllowed(500)) {
                    ScrollHelper.quickScrollToTop(binding.rvTorrentFileList);
                }
            }
        });

        binding.rvTorrentFileList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvTorrentFileList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapter = new TorrentFileListDialog.TorrentFileAdapter() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void convert(@NonNull BaseViewHolder holder, TorrentFile item) {
                holder.setText(R.id.tv_file_name, item.getName());

                // A size of 0 hides the description line. Otherwise the byte count is shown at two
                // decimals in a fitting unit, such as 1536 bytes in kilobytes. Both branches set
                // visibility because rows are recycled.
                if (item.getSize() != 0) {
                    holder.setText(R.id.tv_file_description, "大小：" + ConvertUtils.byte2FitMemorySize(item.getSize(), 2));
                    holder.setVisible(R.id.tv_file_description, true);
                } else {
                    holder.setVisible(R.id.tv_file_description, false);
                }

                CheckBox cb = holder.getView(R.id.cb_file_selector);
                // The checkbox consumes every touch event by returning true, so it never toggles
                // itself. On finger-up it clicks the whole row instead, which runs the item click
                // listener set below. Its checked state therefore comes only from the line after
                // this listener.
                cb.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            holder.itemView.performClick();
                        }
                        return true;
                    }
                });

                // A row is checked only when its file id equals the adapter's selected id, and
                // this is compared again on every bind.
                cb.setChecked(getSelectedFileId() == item.getId());
            }

            @Override
            public void selectFileId(int fileId) {
                selectedFileId = fileId;
                notifyDataSetChanged();
            }
        };
        binding.rvTorrentFileList.setAdapter(adapter);

        adapter.setList(TorrentPlayer.Companion.getInstance().fileList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
                // getItemOrNull yields null for a position outside the list, so a stale click
                // position is ignored rather than throwing.
                TorrentFile file = adapter.getItemOrNull(position);
                if (file != null) {
                    adapter.selectFileId(file.getId());

                    // The file is handed to the player while this screen stays open; no finish
                    // follows.
                    TorrentPlayer.getInstance().postMessage(file);
                }
            }
        });
    }

    @Override
    public void applyInsetsPadding() {
        // The root view takes the left, top and right insets as padding, with a bottom of 0, so
        // the toolbar clears the status bar. The list takes the bottom inset as its own bottom
        // padding with clipToPadding off, so rows scroll behind the navigation bar yet the last
        // row can rise above it. For example, a top of 24 px and a bottom of 48 px give the root a
        // top padding of 24 and the list a bottom padding of 48.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets system = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                int top = system.top;
                int bottom = system.bottom;

                rootView.setPadding(system.left, top, system.right, 0);
                binding.rvTorrentFileList.setPadding(binding.rvTorrentFileList.getPaddingLeft(), binding.rvTorrentFileList.getPaddingTop(), binding.rvTorrentFileList.getPaddingRight(), bottom);
                binding.rvTorrentFileList.setClipToPadding(false);
                // Children receive the insets with top and bottom zeroed and the sides kept, so
                // the vertical insets are not applied a second time further down.
                return new WindowInsetsCompat.Builder(insets).setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(system.left, 0, system.right, 0)).build();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added with no id or group; SHOW_AS_ACTION_ALWAYS keeps it as an icon on the
        // toolbar instead of in the overflow menu.
        sortMenuItem = menu
                .add(Menu.NONE, Menu.NONE, Menu.NONE, "排序")
                .setIcon(R.drawable.ic_round_sort_by_alpha_24)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

        sortMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(@NonNull MenuItem item) {
                toggleSort();
                // Returning true marks the click as handled.
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

}
