// Stands in for the terminal SDK's Gzip (cn.vcinema.terminal.compress, not served): gzip over java.util.zip.
package cn.vcinema.terminal.compress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class Gzip {

    public static byte[] compressByByte(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        return out.toByteArray();
    }
}
