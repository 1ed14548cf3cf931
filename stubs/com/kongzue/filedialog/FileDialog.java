// Stand-in for kongzue FileDialog (com.kongzue.filedialog, JitPack only): picks a file with one of the given suffixes from the Download folder, in a DialogX bottom menu.
package com.kongzue.filedialog;

import android.os.Environment;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.kongzue.filedialog.interfaces.FileSelectCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileDialog {

    private String[] mSuffixArray = new String[0];

    public static FileDialog build() {
        return new FileDialog();
    }

    public FileDialog setSuffixArray(String[] suffixArray) {
        mSuffixArray = suffixArray;
        return this;
    }

    public FileDialog selectFile(final FileSelectCallBack callBack) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File[] files = dir == null ? null : dir.listFiles();
        final List<File> matched = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase(Locale.ROOT);
                for (String suffix : mSuffixArray) {
                    if (file.isFile() && name.endsWith("." + suffix)) {
                        matched.add(file);
                        break;
                    }
                }
            }
        }
        List<CharSequence> names = new ArrayList<>();
        for (File file : matched) {
            names.add(file.getName());
        }
        BottomMenu.show(names).setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
            @Override
            public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                File file = matched.get(index);
                callBack.onSelect(file, file.getAbsolutePath());
                return false;
            }
        });
        return this;
    }
}
