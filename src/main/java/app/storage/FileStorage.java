package app.storage;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.k.base.BaseApplication;
import com.galderen.movie.common.util.DocumentFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileStorage {

    public static OutputStream openOutputStream2(String home, String dir, String... parts) {
        if (!dir.startsWith("content://")) {
            dir = "file://" + Uri.decode(dir);
        }
        return DocumentFileUtils.openOutputStream(BaseApplication.getInstance(), home, dir, parts);
    }

    public static DocumentFile getDocumentFile(String dir, String... parts) {
        if (!dir.startsWith("content://")) {
            dir = "file://" + Uri.decode(dir);
        }
        return DocumentFileUtils.getDocumentFile(BaseApplication.getInstance(), dir, parts);
    }

    public static DocumentFile createDirectory(String fileName, String path, String... parts) {
        if (!path.startsWith("content://")) {
            path = "file://" + Uri.decode(path);
        }
        return DocumentFileUtils.createDirectory(BaseApplication.getInstance(), fileName, path, parts);
    }

    public static boolean fileExists(String home, String dir, String... parts) {
        if (!dir.startsWith("content://")) {
            dir = "file://" + Uri.decode(dir);
        }
        return DocumentFileUtils.fileExists(BaseApplication.getInstance(), home, dir, parts);
    }

    public static String decodeName(String encoded) {
        return DocumentFileUtils.decodeName(encoded);
    }

    public static DocumentFile getDocumentDir(String home, String... parts) {
        return DocumentFileUtils.getDocumentDir(BaseApplication.getInstance(), home, parts);
    }

    public static DocumentFile createFile(String home, String dir, String... parts) {
        return DocumentFileUtils.createFile(BaseApplication.getInstance(), home, dir, parts);
    }

    public static InputStream openInputStream(String home, String dir, String... parts) {
        if (!dir.startsWith("content://")) {
            dir = "file://" + Uri.decode(dir);
        }
        return DocumentFileUtils.openInputStream(BaseApplication.getInstance(), home, dir, parts);
    }

    public static boolean deleteFile(String home, String dir, String... parts) {
        return DocumentFileUtils.deleteFile(BaseApplication.getInstance(), home, dir, parts);
    }

    public static String readDocumentAsString(DocumentFile doc) {
        byte[] bytes = DocumentFileUtils.readBytes(BaseApplication.getInstance(), doc);
        String result = null;
        try {
            // Any decoding exception, including the one from a null byte array, is printed and
            // null is returned; readFileAsString follows the same pattern.
            result = new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String readFileAsString(String home, String dir, String... parts) {
        byte[] bytes = DocumentFileUtils.readFileBytes(BaseApplication.getInstance(), home, dir, parts);
        String result = null;
        try {
            result = new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void saveBitmap(Bitmap bitmap, DocumentFile input) throws IOException {
        // Writes through the DocumentFile's own URI, so the work is done by saveBitmapToUri.
        Uri uri = input.getUri();
        saveBitmapToUri(bitmap, uri);
    }

    public static void saveBitmapToUri(Bitmap bitmap, Uri uri) throws IOException {
        OutputStream output = BaseApplication.getInstance()
                .getContentResolver()
                .openOutputStream(uri);
        // Always encodes as JPEG at quality 100, whatever the target file's name or type.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        output.flush();
        output.close();
    }

    public static boolean writeBytes(byte[] bytes, DocumentFile input) {
        // A null target returns false before DocumentFileUtils is called; writeStream and
        // copyFileTo check the same way.
        if (input == null) {
            return false;
        }
        return DocumentFileUtils.writeBytes(BaseApplication.getInstance(), bytes, input);
    }

    public static boolean writeBytesToFile(byte[] bytes, String home, String dir, String... parts) {
        if (!dir.startsWith("content://")) {
            dir = "file://" + Uri.decode(dir);
        }
        return DocumentFileUtils.writeBytesToFile(BaseApplication.getInstance(), bytes, home, dir, parts);
    }

    public static boolean writeStream(InputStream is, DocumentFile input) {
        if (input == null) {
            return false;
        }
        return DocumentFileUtils.writeStream(BaseApplication.getInstance(), is, input);
    }

    public static boolean copyFileTo(File file, DocumentFile input) {
        if (input == null) {
            return false;
        }
        try {
            // The FileInputStream is handed to writeStream, and a missing source file is logged
            // and reported as false.
            InputStream in = new FileInputStream(file);
            return DocumentFileUtils.writeStream(BaseApplication.getInstance(), in, input);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean writeString(final String content, DocumentFile outputUri) {
        // getBytes uses the platform default charset, while the read helpers in this class decode
        // as UTF-8.
        return DocumentFileUtils.writeBytes(BaseApplication.getInstance(), content.getBytes(), outputUri);
    }

    public static boolean writeStringToFile(String content, String home, String dir, String... parts) {
        if (!dir.startsWith("content://")) {
            dir = "file://" + Uri.decode(dir);
        }
        return DocumentFileUtils.writeBytesToFile(BaseApplication.getInstance(), content.getBytes(), home, dir, parts);
    }

    public static byte[] readFileBytes(File file) {
        // Reads in 1000-byte chunks into a growing buffer until read returns -1, so the whole file
        // is held in memory; a missing or unreadable file gives null.
        try {
            FileInputStream input = new FileInputStream(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream(1000);

            byte[] buffer = new byte[1000];
            int len = -1;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }

            input.close();
            output.close();
            return output.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
