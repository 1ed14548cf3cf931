package com.galderen.movie.update;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the backup download links of an update and offers them in one list dialog. Showing the
 * list hands the entries to the dialog and empties the collection for the next check.
 */
public class BackupDownloadManager {
    public static final List<Entry> entries = new ArrayList<>();

    public static class Entry {
        public final String title;
        public final Runnable action;

        public Entry(String title, Runnable action) {
            this.title = title;
            this.action = action;
        }
    }

    public static List<Entry> getEntries() {
        return entries;
    }

    public static void add(Entry entry) {
        entries.add(entry);
    }

    public static void show(Activity activity) {
        final List<Entry> shown = new ArrayList<>(entries);
        entries.clear();
        if (shown.isEmpty() || activity == null || activity.isFinishing()) {
            return;
        }
        CharSequence[] titles = new CharSequence[shown.size()];
        for (int i = 0; i < shown.size(); i++) {
            titles[i] = shown.get(i).title;
        }
        new AlertDialog.Builder(activity)
                .setTitle("\u5907\u7528\u4e0b\u8f7d")
                .setItems(titles, (dialog, which) -> shown.get(which).action.run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
