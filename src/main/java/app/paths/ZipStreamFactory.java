/*
 * Opens a ZipInputStream over the given stream, using the given charset to decode entry names and
 * comments.
 */
package app.paths;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipInputStream;

public final class ZipStreamFactory {

    public static ZipInputStream openZip(InputStream inputStream, Charset charset) {
        return new ZipInputStream(inputStream, charset);
    }

}
