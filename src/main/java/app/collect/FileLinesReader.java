/*
 * Opens a file as a lazily read stream of its lines, decoded with the given charset.
 */
package app.collect;

import java.util.stream.Stream;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;

/** 读取文件行 */
public final class FileLinesReader {
    public static Stream readLines(Path path, Charset charset) throws IOException {
        // Files.lines keeps the file open until the stream is closed, so callers should close it,
        // for example with try-with-resources.
        return Files.lines(path, charset);
    }
}
