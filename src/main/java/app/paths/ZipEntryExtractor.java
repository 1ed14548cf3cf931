/*
 * Adapts ZipReader.OooO00o to a Consumer of ZIP entries, forwarding each entry with a reader,
 * filter and target directory fixed at construction.
 */
package app.paths;

import cn.hutool.core.compress.ZipReader;
import cn.hutool.core.lang.Filter;

import java.io.File;
import java.util.function.Consumer;
import java.util.zip.ZipEntry;

public final class ZipEntryExtractor implements Consumer<ZipEntry> {

    public final ZipReader zipReader;
    public final Filter filter;
    public final File targetDir;

    public ZipEntryExtractor(ZipReader zipReader, Filter filter, File targetDir) {
        this.zipReader = zipReader;
        this.filter = filter;
        this.targetDir = targetDir;
    }

    @Override
    public final void accept(ZipEntry zipEntry) {
        // The reader, filter and target directory go first, in that order, then the entry.
        ZipReader.OooO00o(zipReader, filter, targetDir, zipEntry);
    }
}
