/*
 * Appends log lines to dated files in a directory on external storage, doing the file work on one
 * background HandlerThread. postLog formats a line on the caller's thread, filters it by level and
 * the file flag, and queues writeToFile; writeThrowable queues a stack trace. Both queued tasks
 * call openLogFile to choose and rotate the target, so these paths change currentFile, fileIndex
 * and partIndex only on that thread.
 */
package app.log;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class LogWriter {
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    public final Handler handler;
    public final LogConfig config;
    public File currentFile;
    public int fileIndex;
    public int partIndex;

    public LogWriter(LogConfig config) {
        this.config = config;
        HandlerThread thread = new HandlerThread("DownloadLib-XLLog");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    // Picks the first unused "<date>.R<n>.0.<file>" name and moves to a new part once the size limit is reached.
    public final File openLogFile() {
        // When storage is not mounted, the last chosen file, possibly null, is returned unchanged.
        if ("mounted".equalsIgnoreCase(Environment.getExternalStorageState())) {
            File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + this.config.dir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            while(this.currentFile == null) {
                this.currentFile = new File(dir.getPath() + File.separator + (new SimpleDateFormat("yyyyMMdd")).format(new Date()) + ".R" + this.fileIndex + ".0." + this.config.file);
                if (!this.currentFile.exists()) {
                    break;
                }

                ++this.fileIndex;
                this.currentFile = null;
            }

            // Checked on every write: once the part reaches maxFileSize, the next part number is
            // used and any old file of that name is deleted so it starts empty, e.g. R1.0 is
            // followed by R1.1.
            if (this.getFileSize() >= this.config.maxFileSize) {
                ++this.partIndex;
                this.currentFile = new File(dir.getPath() + File.separator + (new SimpleDateFormat("yyyyMMdd")).format(new Date()) + ".R" + this.fileIndex + "." + this.partIndex + "." + this.config.file);
                this.currentFile.delete();
            }
        }

        return this.currentFile;
    }

    public final void postLog(final LogLevel level, final String tag, String message) {
        // Formatted before queuing, so the timestamp and thread id belong to the calling thread,
        // not the handler thread.
        final String formatted = formatLine(level, tag, message);
        // Lines whose level value is below the configured minimum are dropped.
        if (level.getValue() >= this.config.level.getValue()) {
            if (this.config.isFileEnabled()) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogWriter.this.writeToFile(level, tag, formatted);
                    }
                });
            }

        }
    }

    public final long getFileSize() {
        if (this.currentFile == null) {
            // -1 here or after an error is below any non-negative limit, so no rotation follows.
            return -1L;
        } else {
            long size = -1L;
            try {
                FileInputStream in = new FileInputStream(this.currentFile);
                // On a freshly opened file stream, available() gives the bytes left to read, which
                // is the file's length.
                size = (long)in.available();
                in.close();
            } catch (Exception e) {
            }
            return size;
        }
    }

    public final void writeToFile(LogLevel level, String tag, String formatted) {
        try {
            // The file is reopened in append mode for each line; any failure, including a null
            // file, drops the line silently.
            FileWriter fileWriter = new FileWriter(this.openLogFile(), true);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(formatted);
            // The formatted text already ends in CRLF, so this adds an empty line after each
            // entry.
            bufferedWriter.newLine();
            bufferedWriter.close();
            fileWriter.close();
        } catch (Exception e) {
        }

    }

    public static String formatLine(LogLevel level, String tag, String message) {
        String timestamp = timestampFormat.format(new Date()) + ": " + level.toString();
        timestamp = timestamp + "/" + tag + "(" + Thread.currentThread().getId() + ")" + ":\t";
        return timestamp + message + "\r\n";
    }

    /**
     * Queued with no level or file-flag check; writes the full stack trace and then a newline to
     * the current file.
     */
    public final void writeThrowable(final Throwable t) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    FileWriter fileWriter = new FileWriter(LogWriter.this.openLogFile(), true);
                    BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                    PrintWriter printWriter = new PrintWriter(bufferedWriter);
                    t.printStackTrace(printWriter);
                    bufferedWriter.write("\n");
                    bufferedWriter.close();
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
