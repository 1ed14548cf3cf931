package app.util2;

import java.io.File;

/**
 * 文件工具类
 */
public final class FileUtils {
    /**
     * Always throws, because every member is static.
     */
    public FileUtils() throws InstantiationException {
        throw new InstantiationException(
                "This class is not created for instantiation");
    }

    /**
     * 删除指定目录的内容，包含指定目录本身
     * 和{@link #deleteContents(File, boolean)}作用一样
     *
     * @param dir 指定目录
     * @return 是否删除成功
     */
    public static boolean deleteFileOrDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // list() gives null when the directory cannot be read, and then nothing is deleted.
            if (children == null)
                return false;
            for (String child : children) {
                // Child results are ignored, so only the final delete decides the result, and it
                // fails if any child remains.
                deleteContents(new File(dir, child), false);
            }
        }
        return dir.delete();
    }

    /**
     * 删除指定文件夹目录下的文件，dirSelf 为 true 时不删除这个目录本身
     * 可以实现清空某个目录下的文件操作
     *
     * @param dir     指定文件夹目录
     * @param dirSelf 为 true 时保留本目录，为 false 时连同本目录一起删除
     * @return 删除是否成功
     */
    public static boolean deleteContents(File dir, boolean dirSelf) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null)
                return false;
            for (String child : children) {
                deleteContents(new File(dir, child), false);
            }
        }
        // With dirSelf true this returns true even when some children could not be deleted.
        if (!dirSelf) {
            return dir.delete();
        } else
            return true;
    }

}
