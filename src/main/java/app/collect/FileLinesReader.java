package app.collect;

import j$.util.stream.Stream;
import j$.util.stream.Stream$VivifiedWrapper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;

/** 读取文件行 */
public final class FileLinesReader {
    /**
     * The stream holds the file open and must be closed; lines are read lazily.
     */
    public static Stream readLines(Path path, Charset charset) throws IOException {
        return Stream$VivifiedWrapper.convert(Files.lines(path, charset));
    }
}
