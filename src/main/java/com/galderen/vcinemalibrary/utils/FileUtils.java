package com.galderen.vcinemalibrary.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small text files of the older version (ids kept on the device's storage) and folder clean-up.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean isExistsFilePath(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * The file's text (UTF-8), or null when it can't be read.
     */
    public static String readFile2String(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            PkLog.e(TAG, "read " + path + ": " + e);
            return null;
        }
    }

    public static String readFileToStr(String path) {
        return readFile2String(path);
    }

    /**
     * Writes the text (UTF-8) over the file, making its folders; false when that fails.
     */
    public static boolean writeFileFromString(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            PkLog.e(TAG, "write " + path + ": " + e);
            return false;
        }
    }

    public static boolean saveFileToSdcard(String content, String path) {
        return writeFileFromString(path, content);
    }

    /**
     * Deletes what the folder holds, and the folder itself when deleteThisPath is true.
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath && file.exists() && !file.delete()) {
            PkLog.e(TAG, "can't delete " + path);
        }
    }
}
