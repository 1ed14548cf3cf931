/*
 * Fetches small HTTP bodies and schedules work on the main thread or a background thread.
 * downloadBytes makes the request and caps the size; fetchString and fetchStringGbk only decode
 * its bytes and pass its null result through. A null result means a non-200 status, an over-large
 * declared body or an empty body, while connection and read failures surface as IOException.
 */
package com.galderen.movie.netdiagnosis;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Util {

    /**
     * Byte cap of 65536: bodies declared larger are rejected, and bodies of unknown length are
     * read only up to this size.
     */
    private static final int MAX_CONTENT_LENGTH = 64 * 1024;

    /**
     * Decodes with the platform default charset.
     */
    static String fetchString(String strUrl) throws IOException {
        byte[] content = downloadBytes(strUrl);
        if (null == content) {
            return null;
        }
        return new String(content);
    }

    static String fetchStringGbk(String strUrl) throws IOException {
        byte[] content = downloadBytes(strUrl);
        if (null == content) {
            return null;
        }
        return new String(content, "GBK");
    }

    static byte[] downloadBytes(String strUrl) throws IOException {
        URL url = new URL(strUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(20 * 1000);
            // The request is sent at this call, so both timeouts must be set before it.
            int rspCode = connection.getResponseCode();
            if (rspCode != HttpURLConnection.HTTP_OK) {
                return null;
            }
            int length = connection.getContentLength();
            // A negative length means no Content-Length header was sent; reading still goes ahead,
            // capped by the buffer size.
            if (length < 0) {
                length = MAX_CONTENT_LENGTH;
            }
            if (length > MAX_CONTENT_LENGTH) {
                return null;
            }
            InputStream is = connection.getInputStream();
            byte[] buffer = new byte[MAX_CONTENT_LENGTH];
            int read = 0;
            try {
                int n;
                while (read < buffer.length && (n = is.read(buffer, read, buffer.length - read)) > 0) {
                    read += n;
                }
            } finally {
                is.close();
            }
            if (read <= 0) {
                return null;
            }
            // Trims the array to the bytes actually read, so a 1000-byte body becomes a 1000-byte
            // array.
            if (read < buffer.length) {
                byte[] content = new byte[read];
                System.arraycopy(buffer, 0, content, 0, read);
                return content;
            }
            return buffer;
        } finally {
            connection.disconnect();
        }
    }

    static void runOnMainThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * From API 11 the runnable goes to AsyncTask's default serial executor, so such runnables run
     * one at a time.
     */
    static void runInBackground(final Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            AsyncTask.execute(runnable);
        } else {
            new Thread(runnable).start();
        }
    }
}
