package com.galderen.movie.download;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes the streams of a finished download.
 */
public class IOUtil {

    /**
     * Closes each non-null stream; a failure to close one is printed and the rest are still closed.
     */
    public static void closeAll(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
