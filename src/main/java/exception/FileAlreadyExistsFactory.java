package exception;

import java.nio.file.FileAlreadyExistsException;

public final class FileAlreadyExistsFactory {

    /**
     * 创建一个 FileAlreadyExistsException。<br>
     *
     * @param path 路径
     * @return FileAlreadyExistsException
     */
    public static FileAlreadyExistsException create(String path) {
        // Only builds the exception; the caller decides whether to throw it.
        return new FileAlreadyExistsException(path);
    }
}
