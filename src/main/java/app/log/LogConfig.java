/*
 * Parses a KEY=VALUE settings file into a map and turns it into fixed logging settings: maximum
 * file size, minimum level, file name, directory and an output bit mask. The constructor calls
 * loadConfig once and reads each key through getConfigValue, so an absent key takes its default;
 * isFileEnabled and isLogcatEnabled each test one bit of the mask.
 */
package app.log;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public final class LogConfig {
    public final long maxFileSize;
    public final LogLevel level;
    public final String file;
    public final String dir;
    // Bit mask: 1 = file, 2 = logcat
    public final int destination;

    public LogConfig(String configPath) {
        Map<String, String> config = this.loadConfig(configPath);
        long maxFileSize = Long.parseLong(this.getConfigValue(config, "LOG_FILE_SIZE", "0"));
        // Zero, also the result when LOG_FILE_SIZE is absent, becomes 20971520; a non-numeric
        // value makes parseLong throw out of the constructor.
        this.maxFileSize = maxFileSize == 0L ? 20971520L : maxFileSize;
        this.level = LogLevel.parseLevel(this.getConfigValue(config, "LOG_LEVEL", "").toLowerCase());
        this.file = this.getConfigValue(config, "LOG_FILE", "");
        this.dir = this.getConfigValue(config, "LOG_DIR", "");
        // Outputs are enabled only when LOG_FILE and LOG_DIR are both non-empty; otherwise the
        // mask is 0 and both checks return false.
        if (!TextUtils.isEmpty(this.file) && !TextUtils.isEmpty(this.dir)) {
            int destination = Integer.parseInt(this.getConfigValue(config, "LOG_DESTINATION_TYPE", "0"));
            // A type of 1 gives file only and 2 logcat only; zero, negative or absent falls back
            // to 3, both.
            if (destination > 0) {
                this.destination = destination;
            } else {
                // file and logcat
                this.destination = 3;
            }
        } else {
            this.destination = 0;
        }
    }

    public final boolean isLogcatEnabled() {
        return (this.destination & 2) > 0;
    }

    public final boolean isFileEnabled() {
        return (this.destination & 1) > 0;
    }

    public final String getConfigValue(Map<String, String> configs, String key, String defValue) {
        String value = configs.get(key);
        return value != null ? value : defValue;
    }

    // Reads "KEY=VALUE" lines; whitespace is dropped and lines starting with '#' are skipped.
    public final Map<String, String> loadConfig(String configPath) {
        // A missing file yields an empty map. Each byte is cast to a char, so only single-byte
        // text reads correctly.
        File file = new File(configPath);
        Map<String, String> config = new HashMap();
        if (file.exists()) {
            try {
                FileInputStream in = new FileInputStream(file);
                StringBuilder key = new StringBuilder();
                StringBuilder value = new StringBuilder();
                String currentKey = "";

                while(true) {
                    int ch = in.read();
                    if (ch == -1) {
                        in.close();
                        return config;
                    }

                    // '#' starts a comment only before any key character; the skip loop also
                    // consumes the line break, which is harmless since no key is pending.
                    if (key.length() == 0 && ch == '#') {
                        do {
                            ch = in.read();
                        } while(ch != -1 && ch != 13 && ch != 10);
                        continue;
                    }

                    if (ch == 32 || ch == 9) {
                        continue;
                    }

                    // '=' ends the key and later characters go to the value; any further '=' on
                    // the line is dropped, not added to the value.
                    if (ch == 61) {
                        currentKey = key.toString();
                    } else if (ch != 10 && ch != 13) {
                        if (currentKey.length() == 0) {
                            key.append((char)ch);
                        } else {
                            value.append((char)ch);
                        }
                    } else {
                        // An entry is stored only at CR or LF, so a last line without a line break
                        // is lost; blank lines, including the LF after a CR, leave the key empty
                        // and are skipped.
                        if (key.length() != 0) {
                            config.put(currentKey, value.toString());
                            key = new StringBuilder();
                            value = new StringBuilder();
                            currentKey = "";
                        }
                    }
                }
            } catch (Exception e) {
                // The entries parsed before the error are still returned.
                e.printStackTrace();
            }
        }

        return config;
    }
}
