/*
 * Lists storage volumes as RecyclerView rows and lets the user pick which kind of volume movies
 * are cached on. refreshData hands in the list, which is kept in a static field shared by every
 * instance, and refreshData itself triggers no redraw. Each bind shows a used-space bar for
 * mounted volumes, labels the row, and marks it checked when its removable flag matches pathType.
 * Tapping a row clears the other rows' choice and stores 0 for a non-removable volume or 1 for a
 * removable one in the saved "MOVIE_CACHE_PATH" setting and in LoginUserManager. It then rebinds
 * every row.
 */
package com.galderen.movie.activity.setting.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.vcinemalibrary.entity.StorageBean;
import com.galderen.vcinemalibrary.utils.SPUtils;
import com.galderen.vcinemalibrary.utils.StorageUtils;

import java.util.ArrayList;

public class StoragePathRecyclerAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * 0 makes non-removable volumes the checked ones and any other value makes removable ones
     * checked; row clicks overwrite it with 0 or 1.
     */
    private int pathType;


    public StoragePathRecyclerAdapter(Context context, int pathType) {
        this.context = context;
        this.pathType = pathType;
    }

    /**
     * Static, so the list assigned through refreshData is seen by every adapter instance and by
     * the click handlers of all holders.
     */
    private static ArrayList<StorageBean> storageList;

    public void refreshData(ArrayList<StorageBean> storageList) {
        this.storageList = storageList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View storageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storage_path, parent, false);
        StorageViewHoder storageViewHoder = new StorageViewHoder(storageView);
        return storageViewHoder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StorageViewHoder) holder).setStorageData(storageList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been handed in, so binding never reads a null list.
        return storageList == null || storageList.size() == 0 ? 0 : storageList.size();

    }


    public class StorageViewHoder extends RecyclerView.ViewHolder {

        private final LinearLayout cacheLayout;
        private final ImageView checkBox;
        private final TextView cacheName;
        private final ProgressBar progressBar;
        private final TextView memoryRemind;
        private String path;
        private final View divider;

        public StorageViewHoder(View itemView) {
            super(itemView);
            cacheLayout = itemView.findViewById(R.id.ll_cache_path);
            checkBox = itemView.findViewById(R.id.cb_choice);
            cacheName = itemView.findViewById(R.id.txt_cacheName);
            progressBar = itemView.findViewById(R.id.memory_progressBar);
            memoryRemind = itemView.findViewById(R.id.txt_memory_remind);
            divider = itemView.findViewById(R.id.line);
        }


        /**
         * Binding rewrites bean.isChoice from pathType, so any choice stored on the bean earlier
         * is replaced each time the row is rebound.
         */
        public void setStorageData(final StorageBean bean, final int position) {
            path = bean.getPath();

            // The usage row and divider show only for a mounted volume whose path reports a
            // positive total size; every other volume hides them.
            if (bean.getMounted().equals("mounted") && StorageUtils.getTotalSize(path) > 0) {
                cacheLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                long sumSize = bean.getTotalSize();
                long leaveSzie = bean.getAvailableSize();
                // Used space is the bean's total size minus its available size.
                long bareSize = sumSize - leaveSzie;
                if (sumSize > 0) {
                    // The percentage is truncated. For example, a total of 64 GB with 16 GB free
                    // gives 48/64 = 0.75, so 75 and the first drawable; anything above 90 switches
                    // to the second drawable.
                    int usePross = (int) (((float) bareSize / sumSize) * 100);
                    if (usePross <= 90) {
                        progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.memory_show_progress_bg));
                    } else {
                        progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.play_seekbar_background));
                    }
                    progressBar.setProgress(usePross);
                } else {
                    // A zero or negative total is drawn as a full bar.
                    progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.play_seekbar_background));
                    progressBar.setProgress(100);
                }

                memoryRemind.setText(context.getResources().getString(R.string.memory_reminder, StorageUtils.fmtSpace(bareSize), StorageUtils.fmtSpace(leaveSzie)));
            } else {
                cacheLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            final boolean removable = bean.getRemovable();

            // A path containing "usb" in any letter case is labelled USB and has its usage row
            // hidden even when mounted, overriding the branch above.
            if (path.toLowerCase().contains("usb".toLowerCase())) {
                cacheName.setText("USB");
                cacheLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                cacheName.setText(removable ? context.getString(R.string.movie_cache_sdcard) : context.getString(R.string.movie_cache_phone));
            }

            // With several volumes of the same kind, every one of them shows as checked.
            if (pathType == 0) {
                if (removable == false) {
                    bean.isChoice = true;
                } else {
                    bean.isChoice = false;
                }
            } else {
                if (removable) {
                    bean.isChoice = true;
                } else {
                    bean.isChoice = false;
                }
            }

            // The last row never shows a divider, whatever the branches above set.
            if (position == storageList.size() - 1) {
                divider.setVisibility(View.GONE);
            }

            if (bean.isChoice == true) {
                this.checkBox.setImageResource(R.drawable.checkbox_select);
            } else {
                this.checkBox.setImageResource(R.drawable.checkbox_normal);
            }


            // The listener sits on cacheLayout, which is hidden for unmounted and USB volumes, so
            // those rows cannot be tapped.
            cacheLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged below rebinds every row, and binding recomputes
                    // isChoice from pathType, so the visible checkmarks follow the pathType set
                    // here rather than these flags.
                    bean.isChoice = true;
                    for (int i = 0; i < storageList.size(); i++) {
                        if (i != position) {
                            storageList.get(i).isChoice = false;
                        }
                    }

                    if (!removable) {
                        // Keeps the saved setting, the shared LoginUserManager value and this
                        // adapter's pathType at the same 0/1 value.
                        SPUtils.getInstance().saveInt("MOVIE_CACHE_PATH", 0);
                        LoginUserManager.getInstance().moviePathType = 0;
                        pathType = 0;
                    } else {
                        SPUtils.getInstance().saveInt("MOVIE_CACHE_PATH", 1);
                        LoginUserManager.getInstance().moviePathType = 1;
                        pathType = 1;
                    }

                    // Rebinds every row so the checkmarks match the new pathType.
                    StoragePathRecyclerAdapter.this.notifyDataSetChanged();

                }
            });

        }
    }
}
