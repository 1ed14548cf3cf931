/*
 * Shows a bottom-anchored download dialog that lets the user pick one entry from a list of
 * download qualities, or picks the only entry automatically. Each show first works out which
 * storage path to report: the shared moviePathType is reset to 0 when no removable, mounted,
 * non-USB volume is found, and the free space of the matching save path is shown. The badge starts
 * at the number of unfinished download tasks and goes up by one for the chosen entry. The static
 * fields are shared by every showing, so each show resets or overwrites them before use.
 */
package com.galderen.movie.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.entity.StorageBean;
import com.galderen.vcinemalibrary.utils.DipUtil;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：下载清晰度选择提示
 */
public class ReminderDialog {

    /**
     * Shared by every call: each show replaces it, and closeDialog acts on whichever dialog the
     * field holds at that moment. The delayed dismiss tasks act on the dialog they were posted for.
     */
    private static Dialog dialog;

    /**
     * True once an entry has been picked in the current showing; reset on every show, so later
     * taps in the same dialog are ignored.
     */
    private static boolean rateSelected;

    /**
     * Badge count: unfinished tasks at show time plus one once a choice is made, e.g. 2 unfinished
     * tasks show "2", then "3" after a pick.
     */
    private static int taskCount;

    /**
     * mfileList must hold at least one entry: with more than one, the user picks; with one, get(0)
     * is chosen at once; with none, get(0) throws.
     */
    public static void showAdmissibilityDialog(final Context context, final List<MovieDetailEntity.MovieDownloadEntity> mfileList, final DialogInterface callback, final Handler handler) {
        dialog = new Dialog(context, R.style.dialog_style);
        final Dialog shownDialog = dialog;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reminder_layout, null);
        final LinearLayout sharpnessLayout = (LinearLayout) view.findViewById(R.id.ll_sharpness);
        final LinearLayout rateLayout = (LinearLayout) view.findViewById(R.id.ll_rate);
        LinearLayout cacheLayout = (LinearLayout) view.findViewById(R.id.ll_cache);
        LinearLayout cacheMovieLayout = (LinearLayout) view.findViewById(R.id.ll_cache_movie);
        TextView memoryTxt = (TextView) view.findViewById(R.id.txt_memory);
        final TextView cacheCountsTxt = (TextView) view.findViewById(R.id.txt_cache_counts);
        rateSelected = false;
        String movieSDSavePath = "";
        // Looks for a removable, mounted volume with a non-zero total size, skipping any path
        // containing "usb" in any letter case; the last such volume found wins.
        ArrayList<StorageBean> storageData = StorageUtils.getStorageData(PumpkinGlobal.getInstance().mContext);
        PkLog.i("HHHH", "  storageData:" + storageData.size());
        if (storageData != null && storageData.size() > 0) {
            for (StorageBean storageBean : storageData) {
                if ((storageBean.getPath()).toLowerCase().contains("usb".toLowerCase()) || storageBean.getPath().contains("Usb")) {
                    continue;
                }
                if (storageBean.getRemovable() && storageBean.getMounted().equals("mounted") && StorageUtils.getTotalSize(storageBean.getPath()) > 0) {
                    movieSDSavePath = storageBean.getPath();
                    PkLog.i("HHHH", "  movieSDSavePath:" + movieSDSavePath);
                }
                if (!storageBean.getRemovable() && storageBean.getMounted().equals("mounted") && StorageUtils.getTotalSize(storageBean.getPath()) > 0) {
                    PkLog.i("HHHH", "movieSavePath:" + storageBean.getPath());
                }
            }
        }
        // With no usable removable volume, the shared path type is forced back to local storage so
        // the space shown and checked below comes from movieSavePath.
        if (movieSDSavePath == null || "".equals(movieSDSavePath)) {
            LoginUserManager.getInstance().moviePathType = 0;
        }
        long usableSpace;
        String movieSavePath = PumpkinGlobal.getInstance().movieSavePath;
        if (LoginUserManager.getInstance().moviePathType == 0) {
            usableSpace = StorageUtils.getAvailableSize(PumpkinGlobal.getInstance().movieSavePath);
        } else {
            usableSpace = StorageUtils.getAvailableSize(PumpkinGlobal.getInstance().movieSDSavePath);
        }

        memoryTxt.setText(context.getResources().getString(R.string.available_memory, StorageUtils.fmtSpace(usableSpace)));

        List<VideoDownloadInfo> noFinishedTaskList = PumpkinGlobal.getInstance().mloadOperator.getNoFinishedTaskList();
        if (noFinishedTaskList != null && noFinishedTaskList.size() > 0) {
            taskCount = noFinishedTaskList.size();
            cacheCountsTxt.setText(taskCount + "");
            cacheCountsTxt.setVisibility(View.VISIBLE);
        } else {
            cacheCountsTxt.setVisibility(View.GONE);
            taskCount = 0;
        }

        // One tappable row per entry, tagged with its index so the shared click logic can tell
        // which entry was tapped.
        if (mfileList.size() > 1) {
            for (int i = 0; i < mfileList.size(); i++) {
                final TextView txt1 = new TextView(context);
                final int finalI = i;
                txt1.setTag(i);
                txt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a network the tap does nothing but replace any current toast
                        // with the no-network message; the choice stays open.
                        if (NetworkUtil.isConnectNetwork(context)) {
                            if (!rateSelected) {
                                // A store that is 98% or more full blocks the choice before
                                // rateSelected is set, so the user may tap again after freeing
                                // space.
                                if (isMemoryAlmostFull(context)) {
                                    ToastUtil.showToast(R.string.memory_not_enough, 2000);
                                    return;
                                } else {
                                    taskCount++;
                                    cacheCountsTxt.setText(taskCount + "");
                                    cacheCountsTxt.setVisibility(View.VISIBLE);
                                }
                                rateSelected = true;
                                int i1 = (int) v.getTag();
                                // Highlights only the tapped row and resets every other row to the
                                // normal text color, matching by child index against the tag.
                                for (int j = 0; j < rateLayout.getChildCount(); j++) {
                                    if (j == i1) {
                                        ((TextView) rateLayout.getChildAt(j)).setTextColor(context.getResources().getColor(R.color.color_FE4284));
                                    } else {
                                        ((TextView) rateLayout.getChildAt(j)).setTextColor(context.getResources().getColor(R.color.color_222222));
                                    }
                                }
                                // isUnique is false here because the user chose among several
                                // entries.
                                if (callback != null) {
                                    callback.OnRateClick(mfileList.get(i1), false);
                                }
                                // Close 3 s after a choice. The dialog is captured when it is
                                // shown, not read from the field when the task runs.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        shownDialog.dismiss();
                                    }
                                }, 3000);
                            }
                        } else {
                            ToastUtil.cancelToast();
                            ToastUtil.showToast(R.string.text_no_network, 2000);
                        }
                    }
                });
                txt1.setTextColor(context.getResources().getColor(R.color.color_222222));
                txt1.setTextSize(14);
                txt1.setText(mfileList.get(i).media_name);
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first row sits flush at the top; each later row is spaced 16 dp below the
                // previous one.
                layoutParam.topMargin = finalI == 0 ? 0 : DipUtil.dip2px(context, 16);
                rateLayout.addView(txt1, layoutParam);
            }
        } else {
            // Single-entry path: counts and reports the only entry immediately with isUnique true,
            // hides the picker and shows the cache layout instead.
            taskCount++;
            cacheCountsTxt.setVisibility(View.VISIBLE);
            cacheCountsTxt.setText(taskCount + "");
            if (callback != null) {
                callback.OnRateClick(mfileList.get(0), true);
            }
            sharpnessLayout.setVisibility(View.GONE);
            cacheLayout.setVisibility(View.VISIBLE);
        }

        // Dismisses whichever dialog the static field holds at click time, then reports the
        // confirm action; callback is used here without a null check.
        cacheMovieLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                callback.OnAffirmClick();
            }
        });
        dialog.setContentView(view);
        // Full screen width, height fitting the content, pinned to the bottom of the screen.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        // Only the single-entry dialog closes on its own after 3 s; the field is cleared only if
        // no newer dialog has replaced it meanwhile.
        if (mfileList.size() <= 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shownDialog.dismiss();
                    if (dialog == shownDialog) {
                        dialog = null;
                    }
                }
            }, 3000);
        }
    }

    /**
     * Acts only on a dialog that is still showing, then drops the reference so a later call does
     * nothing.
     */
    public static void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface DialogInterface {
        void OnRateClick(MovieDetailEntity.MovieDownloadEntity mFile, boolean isUnique);

        void OnAffirmClick();
    }

    /**
     * Returns true when the save path chosen by moviePathType is at least 98% used.
     */
    private static boolean isMemoryAlmostFull(Context mcontext) {
        int sdIndex;
        ArrayList<StorageBean> storageData = StorageUtils.getStorageData(mcontext);
        List<StorageBean> delList = new ArrayList<>();
        // Drops every entry whose path contains "usb" in any letter case, then marks each
        // remaining one as removable (1) or local (0).
        if (storageData != null && storageData.size() > 0) {
            for (StorageBean storageBean : storageData) {
                if ((storageBean.getPath()).toLowerCase().contains("usb".toLowerCase()) || storageBean.getPath().contains("Usb")) {
                    delList.add(storageBean);
                }
            }
            storageData.removeAll(delList);
            for (StorageBean storageBean : storageData) {
                if (storageBean.getRemovable()) {
                    //sd卡
                    sdIndex = 1;
                } else {
                    //本地存储
                    sdIndex = 0;
                }
            }
        }
        long totalSize;
        long usableSpace;
        if (LoginUserManager.getInstance().moviePathType == 0) {
            totalSize = StorageUtils.getTotalSize(PumpkinGlobal.getInstance().movieSavePath);
            usableSpace = StorageUtils.getAvailableSize(PumpkinGlobal.getInstance().movieSavePath);
        } else {
            totalSize = StorageUtils.getTotalSize(PumpkinGlobal.getInstance().movieSDSavePath);
            usableSpace = StorageUtils.getAvailableSize(PumpkinGlobal.getInstance().movieSDSavePath);
        }
        // Used share of the total, truncated to an int: total 64000, usable 1000 gives 63000/64000
        // = 98.4, so 98 and true; usable 1500 gives 97.6, so 97 and false.
        int progress = (int) (((float) (totalSize - usableSpace) / (float) totalSize) * 100);
        return progress >= 98;
    }

}
