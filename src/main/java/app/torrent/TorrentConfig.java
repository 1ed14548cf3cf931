/*
 * Holds the download settings: save path, auto-start and verbose. The nested Builder copies an
 * existing config or starts from defaults, changes fields through chained setters and hands the
 * result back from build(). newBuilder() copies this config first, so edits made through the
 * builder leave the original untouched.
 */
package app.torrent;

import java.io.File;

public class TorrentConfig {
    /**
     * Defaults apply only through the no-argument constructor, and the copy constructor overwrites
     * all three.
     */
    public String savePath = "/";
    public Boolean autoStart = true;
    public Boolean verbose = false;


    // Copy
    public TorrentConfig(TorrentConfig config) {
        // A null config throws NullPointerException here, and null Boolean values are copied as
        // they are.
        this.savePath = config.savePath;
        this.autoStart = config.autoStart;
        this.verbose = config.verbose;
    }

    public TorrentConfig() {
    }

    // Tag-typed variants delegating to the constructors above
    public TorrentConfig(ConfigTag tag) {
        this();
    }

    public TorrentConfig(TorrentConfig config, ConfigTag tag) {
        this(config);
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static class Builder {
        /**
         * build() returns this same instance, so setters called after build() still change the
         * config that was already returned.
         */
        public final TorrentConfig config;

        // Copy
        public Builder(TorrentConfig downloadConfig) {
            this.config = new TorrentConfig(downloadConfig);
        }

        public Builder(TorrentConfig downloadConfig, BuilderTag tag) {
            this(downloadConfig);
        }

        public Builder() {
            this.config = new TorrentConfig();
        }

        public TorrentConfig build() {
            return config;
        }

        public Builder setAutoStart(Boolean autoStart) {
            config.autoStart = autoStart;
            return this;
        }

        public Builder setSavePathFile(File savePathFile) {
            // A relative File such as "dl" is resolved against the process working directory
            // before it is stored.
            config.savePath = savePathFile.getAbsolutePath();
            return this;
        }

        public Builder setSavePath(String savePath) {
            config.savePath = savePath;
            return this;
        }

        public Builder setVerbose(Boolean verbose) {
            config.verbose = verbose;
            return this;
        }
    }
}
