/*
 * Builds a DialogX MessageDialog whose custom view lists a torrent's files and lets the user
 * choose one of them. TorrentFileListView inflates the layout in onBind, copies the given files,
 * hands them to a TorrentFileAdapter, and wires up the sort icon and the two buttons. The adapter
 * keeps the choice as a file id plus a row position. The OK button reads the choice back through
 * getSelectedFile, then calls TorrentFileSelectListener.onSelect and dismisses. A preselection
 * given to the *At factories is applied as a file id when the view binds, and after layout the
 * list scrolls to that file.
 */
package com.galderen.movie.ui.dialog.torrent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.galderen.movie.R;
import com.galderen.movie.common.util.ThemeUtils;
import com.galderen.movie.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import torrent.TorrentFile;

/**
 * Factory methods for a dialog that lets the user pick one file from a torrent. The create*
 * variants differ from the show* ones only by the trailing show() call.
 */
public class TorrentFileListDialog {

    /**
     * The *At factories call setSelectedPosition before the dialog binds, because onBind reads
     * selectedPosition only once.
     */
    public static MessageDialog showDialogAt(List<TorrentFile> files, int selectedIndex, TorrentFileSelectListener listener) {
        TorrentFileListView value = new TorrentFileListView(files, listener);
        value.setSelectedPosition(selectedIndex);
        return MessageDialog.build().setCustomView(value);
    }

    public static MessageDialog showDialog(List<TorrentFile> files, TorrentFileSelectListener listener) {
        TorrentFileListView value = new TorrentFileListView(files, listener);
        return MessageDialog.build().setCustomView(value);
    }

    public static MessageDialog createDialogAt(List<TorrentFile> files, int selectedIndex, TorrentFileSelectListener listener) {
        TorrentFileListView value = new TorrentFileListView(files, listener);
        value.setSelectedPosition(selectedIndex);
        return MessageDialog.build().setCustomView(value)
                .show();
    }

    public static MessageDialog createDialog(List<TorrentFile> files, TorrentFileSelectListener listener) {
        TorrentFileListView value = new TorrentFileListView(files, listener);
        return MessageDialog.build().setCustomView(value)
                .show();
    }

    /**
     * Holds the bound views and the selection state for one dialog; the view fields are filled in
     * onBind, so they are null until the dialog shows its view.
     */
    public static class TorrentFileListView extends OnBindView<MessageDialog> {
        public TextView fileCountText;
        public ImageView sortIcon;
        public RecyclerView fileList;
        public Button cancelButton;
        public Button okButton;

        public List<TorrentFile> files;
        public TorrentFileSelectListener listener;
        public TorrentFileAdapter adapter;
        /**
         * Passed unchanged to adapter.selectFileId, so it is matched against TorrentFile ids, not
         * list indexes; -1 means no preselection.
         */
        public int selectedPosition = -1;

        public TorrentFileListView(List<TorrentFile> files, TorrentFileSelectListener listener) {
            this();
            // Copies the caller's list, so the sort toggle can reorder and refill this one without
            // touching the caller's.
            this.files = new ArrayList<>(files);
            this.listener = listener;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public TorrentFileListView() {
            super(R.layout.dialog_torrent_file_list);
        }

        @Override
        public void onBind(MessageDialog dialog, View v) {
            fileCountText = v.findViewById(R.id.tv_file_count);
            sortIcon = v.findViewById(R.id.iv_torrent_file_list_sort);
            fileList = v.findViewById(R.id.rv_torrent_file_list);
            cancelButton = v.findViewById(R.id.btn_cancel);
            okButton = v.findViewById(R.id.btn_ok);

            // The count is taken from the list before any sorting, and sorting never changes the
            // list's size.
            fileCountText.setText(String.format("总计：%d", files.size()));

            fileList.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.VERTICAL, false));
            adapter = new TorrentFileAdapter();
            fileList.setAdapter(adapter);
            adapter.setList(files);
            // With files whose ids are 0, 1 and 2 and selectedPosition 2, selectFileId finds the
            // file with id 2 at index 2 and checks it; an id that no file has yields index -1 and
            // leaves nothing selected.
            adapter.selectFileId(selectedPosition);

            // Posted so the scroll runs after the RecyclerView has been attached; if no file
            // matched the id, index is -1 and no scroll happens.
            fileList.post(new Runnable() {
                @Override
                public void run() {
                    if (selectedPosition != -1) {
                        int index = files.indexOf(adapter.getSelectedFile());
                        if (index != -1) {
                            fileList.scrollToPosition(index);
                        }
                    }
                }
            });

            // mutate() gives this ImageView its own drawable state, so the tint does not spread to
            // other users of the same resource.
            Drawable drawable = sortIcon.getDrawable().mutate();
            DrawableCompat.setTint(drawable, ContextCompat.getColor(v.getContext(), R.color.common_icon_inner_color));

            // Toggles between name-sorted order and the original order
            sortIcon.setOnClickListener(new View.OnClickListener() {
                // Snapshot of the order taken before the most recent switch to sorted; it is
                // restored when the toggle is switched off.
                public List<TorrentFile> originalFiles = new ArrayList<>();

                @Override
                public void onClick(View v) {
                    // The icon's selected state doubles as the sort flag: false means the original
                    // order is shown, true means the list is sorted by name.
                    boolean isSelected = sortIcon.isSelected();

                    if (!isSelected) {
                        if (files != null) {
                            originalFiles = new ArrayList<>(files);
                            // Sorts in place with String.compareTo on the names, so the order is
                            // case-sensitive. The checkboxes follow selectedFileId, so the checked
                            // file stays checked after reordering.
                            Collections.sort(files, new Comparator<TorrentFile>() {
                                @Override
                                public int compare(TorrentFile o1, TorrentFile o2) {
                                    return o1.getName().compareTo(o2.getName());
                                }
                            });
                        }
                    } else {
                        if (files != null) {
                            // Refilling from the snapshot keeps the same files and count; only the
                            // order goes back.
                            files.clear();
                            files.addAll(originalFiles);
                        }
                    }

                    // A full rebind is used because every row may have moved.
                    adapter.notifyDataSetChanged();

                    // Flipped only after the list has changed, so the next click takes the other
                    // branch.
                    sortIcon.setSelected(!isSelected);

                    Drawable drawable = sortIcon.getDrawable().mutate();
                    isSelected = sortIcon.isSelected();
                    Context context = v.getContext();
                    // The sorted state uses the theme's colorSecondary; the unsorted state uses
                    // the same neutral tint applied at bind time.
                    DrawableCompat.setTint(drawable,
                            isSelected ? ThemeUtils.getAttrColor(context, R.attr.colorSecondary) :
                                    ContextCompat.getColor(context, R.color.common_icon_inner_color));
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // OK finishes only when a file is chosen. With a selection it reports the file and
            // dismisses; without one it keeps the dialog open and shows a toast; with a null
            // listener the tap does nothing.
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        TorrentFile file = adapter.getSelectedFile();
                        if (file != null) {
                            listener.onSelect(file);
                            dialog.dismiss();
                        } else {
                            ToastUtils.show("请选择文件");
                        }

                    }
                }
            });
        }

    }

    /**
     * Single-choice list adapter. selectedFileId is what getSelectedFile and the checkboxes read;
     * selectedPosition is the row index used to pick the rows to refresh and to detect a repeat
     * tap on the same row.
     */
    public static class TorrentFileAdapter extends BaseQuickAdapter<TorrentFile, BaseViewHolder> {
        public int selectedFileId = -1;

        public int selectedPosition = -1;

        public TorrentFileAdapter() {
            this(null);
        }

        public TorrentFileAdapter(@Nullable List<TorrentFile> data) {
            super(R.layout.item_torrent_file, data);
        }

        // Selecting the already selected position clears the selection
        private void updateSelection(final int targetPosition) {
            if (selectedPosition != targetPosition) {
                // The id is read from the row at targetPosition, so the choice is stored by file
                // id and survives later reordering of the data.
                selectedFileId = getData().get(targetPosition).getId();
                final int prevSelectPosition = selectedPosition;
                selectedPosition = targetPosition;

                try {
                    // No refresh is posted while getRecyclerViewOrNull() returns null. The checkbox still updates
                    // on the next bind, which reads the id.
                    if (getRecyclerViewOrNull() != null) {
                        // Refreshing both rows unchecks the previous one (prevSelectPosition is -1
                        // on the first selection) and checks the new one; the refresh is deferred
                        // with post rather than run inside the click.
                        getRecyclerViewOrNull().post(new Runnable() {
                            @Override
                            public void run() {
                                notifyItemChanged(prevSelectPosition);
                                notifyItemChanged(selectedPosition);
                            }
                        });
                    }
                } catch (Exception e) {
                }
            } else {
                // Tapping the checked row again leaves no file selected, so getSelectedFile
                // returns null and OK shows the toast.
                selectedFileId = -1;
                selectedPosition = -1;
                try {
                    if (getRecyclerViewOrNull() != null) {
                        getRecyclerViewOrNull().post(new Runnable() {
                            @Override
                            public void run() {
                                notifyItemChanged(targetPosition);
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        }

        /**
         * Linear search by id over the current data, so it works in any order; if ids repeat, the
         * first match in the current order wins.
         */
        public TorrentFile getSelectedFile() {
            for (TorrentFile item : getData()) {
                if (item.getId() == selectedFileId) {
                    return item;
                }
            }
            return null;
        }

        public int getSelectedFileId() {
            return selectedFileId;
        }

        /**
         * Sets the id first so getSelectedFile can locate the file, then sends its index through
         * updateSelection to sync selectedPosition and the row refresh. Because updateSelection
         * toggles, calling this again for the file already selected clears the selection.
         */
        public void selectFileId(int fileId) {
            this.selectedFileId = fileId;
            updateSelection(getData().indexOf(getSelectedFile()));
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void convert(@NonNull BaseViewHolder holder, TorrentFile item) {
            holder.setText(R.id.tv_file_name, item.getName());
            // A size of 0 hides the description line; otherwise the byte count is formatted in a
            // fitting unit with two decimals.
            if (item.getSize() != 0) {
                holder.setText(R.id.tv_file_description, "大小：" + ConvertUtils.byte2FitMemorySize(item.getSize(), 2));
                holder.setVisible(R.id.tv_file_description, true);
            } else {
                holder.setVisible(R.id.tv_file_description, false);
            }

            // The position is read at click time, so the row's current index is used even after
            // the data has been reordered.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelection(holder.getAbsoluteAdapterPosition());
                }
            });
            CheckBox cb = holder.getView(R.id.cb_file_selector);
            // The checkbox forwards taps to the row instead of toggling itself
            cb.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        holder.itemView.performClick();
                    }
                    // Returning true for every event keeps the CheckBox from toggling on its own;
                    // only ACTION_UP forwards a click to the row, so each tap is handled once.
                    return true;
                }
            });
            // The checked state comes from the id comparison on each bind, so recycled views never
            // keep a stale check.
            cb.setChecked(getSelectedFileId() == item.getId());
        }
    }

    /**
     * Called by the OK button with the chosen file just before the dialog is dismissed.
     */
    public interface TorrentFileSelectListener {
        void onSelect(TorrentFile file);
    }
}
