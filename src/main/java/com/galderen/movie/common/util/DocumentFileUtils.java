package com.galderen.movie.common.util;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写，同时支持普通路径（"file://..."）和存储访问框架授权的目录（"content://..."）。
 * <p>
 * 参数约定：fileName 是文件名，dir 是根目录地址，parts 是根目录下逐级的子目录名。
 */
public class DocumentFileUtils {

    private static final String MIME_BINARY = "application/octet-stream";

    /**
     * 根目录："content://" 按授权的目录树打开，其余按本地路径（可带 "file://"）
     */
    private static DocumentFile root(Context context, String dir) {
        if (dir == null) {
            return null;
        }
        if (dir.startsWith("content://")) {
            return DocumentFile.fromTreeUri(context, Uri.parse(dir));
        }
        String path = dir.startsWith("file://") ? Uri.parse(dir).getPath() : dir;
        return path == null ? null : DocumentFile.fromFile(new File(path));
    }

    /**
     * dir 下按 parts 逐级找目录；create 时缺的目录会建出来，否则缺一级就返回 null
     */
    private static DocumentFile walk(Context context, String dir, boolean create, String... parts) {
        DocumentFile doc = root(context, dir);
        if (doc != null && create && !doc.exists()) {
            File file = dir.startsWith("content://") ? null : new File(dir.startsWith("file://") ? Uri.parse(dir).getPath() : dir);
            if (file != null) {
                file.mkdirs();
            }
        }
        if (parts == null) {
            return doc;
        }
        for (String part : parts) {
            if (doc == null) {
                return null;
            }
            if (part == null || part.isEmpty()) {
                continue;
            }
            DocumentFile next = doc.findFile(part);
            if (next == null && create) {
                next = doc.createDirectory(part);
            }
            doc = next;
        }
        return doc;
    }

    public static DocumentFile getDocumentFile(Context context, String dir, String... parts) {
        return walk(context, dir, false, parts);
    }

    /**
     * dir 下 parts 指的目录，缺的逐级建出来
     */
    public static DocumentFile getDocumentDir(Context context, String dir, String... parts) {
        return walk(context, dir, true, parts);
    }

    /**
     * 在 dir/parts 下建名为 fileName 的目录；已有时返回已有的
     */
    public static DocumentFile createDirectory(Context context, String fileName, String dir, String... parts) {
        DocumentFile parent = walk(context, dir, true, parts);
        if (parent == null) {
            return null;
        }
        DocumentFile existing = parent.findFile(fileName);
        if (existing != null && existing.isDirectory()) {
            return existing;
        }
        return parent.createDirectory(fileName);
    }

    /**
     * 在 dir/parts 下建名为 fileName 的文件；已有时返回已有的
     */
    public static DocumentFile createFile(Context context, String fileName, String dir, String... parts) {
        DocumentFile parent = walk(context, dir, true, parts);
        if (parent == null) {
            return null;
        }
        DocumentFile existing = parent.findFile(fileName);
        if (existing != null && existing.isFile()) {
            return existing;
        }
        return parent.createFile(MIME_BINARY, fileName);
    }

    private static DocumentFile findFile(Context context, String fileName, String dir, String... parts) {
        DocumentFile parent = walk(context, dir, false, parts);
        return parent == null ? null : parent.findFile(fileName);
    }

    public static boolean fileExists(Context context, String fileName, String dir, String... parts) {
        DocumentFile file = findFile(context, fileName, dir, parts);
        return file != null && file.exists();
    }

    public static boolean deleteFile(Context context, String fileName, String dir, String... parts) {
        DocumentFile file = findFile(context, fileName, dir, parts);
        return file != null && file.delete();
    }

    /**
     * 文件名可能是地址编码过的，如 "a%20b.json" -> "a b.json"
     */
    public static String decodeName(String encoded) {
        return encoded == null ? null : Uri.decode(encoded);
    }

    /**
     * 打开 dir/parts/fileName 的输出流（没有就建），从头覆盖；失败时为 null
     */
    public static OutputStream openOutputStream(Context context, String fileName, String dir, String... parts) {
        DocumentFile file = createFile(context, fileName, dir, parts);
        if (file == null) {
            return null;
        }
        try {
            return context.getContentResolver().openOutputStream(file.getUri(), "wt");
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * 打开 dir/parts/fileName 的输入流；文件不在或打不开时为 null
     */
    public static InputStream openInputStream(Context context, String fileName, String dir, String... parts) {
        DocumentFile file = findFile(context, fileName, dir, parts);
        if (file == null) {
            return null;
        }
        try {
            return context.getContentResolver().openInputStream(file.getUri());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * 整个文件的内容；读不到时为 null
     */
    public static byte[] readBytes(Context context, DocumentFile doc) {
        if (doc == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(doc.getUri())) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static byte[] readFileBytes(Context context, String fileName, String dir, String... parts) {
        return readBytes(context, findFile(context, fileName, dir, parts));
    }

    /**
     * 用 bytes 覆盖文件内容
     */
    public static boolean writeBytes(Context context, byte[] bytes, DocumentFile doc) {
        if (doc == null || bytes == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(doc.getUri(), "wt")) {
            if (out == null) {
                return false;
            }
            out.write(bytes);
            out.flush();
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    public static boolean writeBytesToFile(Context context, byte[] bytes, String fileName, String dir, String... parts) {
        return writeBytes(context, bytes, createFile(context, fileName, dir, parts));
    }

    /**
     * 把输入流全部写进文件（覆盖），写完关掉输入流
     */
    public static boolean writeStream(Context context, InputStream in, DocumentFile doc) {
        if (doc == null || in == null) {
            return false;
        }
        try (InputStream input = in; OutputStream out = context.getContentResolver().openOutputStream(doc.getUri(), "wt")) {
            if (out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
