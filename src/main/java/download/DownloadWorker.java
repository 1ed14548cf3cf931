package download;

import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Runs one task of VideoDownloadManager on a download thread: a plain file by bytes (resumed with a
 * Range request), or an HLS playlist segment by segment into one .ts file (AES-128 segments are
 * decrypted). Pause and remove stop it between two blocks or segments.
 */
final class DownloadWorker {

    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".mkv", ".flv", ".avi", ".mov", ".webm", ".m4v", ".ts", ".3gp", ".wmv", ".rmvb"};
    private static final Pattern ATTR_URI = Pattern.compile("URI=\"([^\"]+)\"");
    private static final Pattern ATTR_IV = Pattern.compile("IV=0[xX]([0-9a-fA-F]+)");
    private static final Pattern ATTR_BANDWIDTH = Pattern.compile("BANDWIDTH=(\\d+)");

    private final VideoDownloadManager manager;
    private final DownloadTask task;
    private volatile boolean cancelled;
    private long lastNotify;

    DownloadWorker(VideoDownloadManager manager, DownloadTask task) {
        this.manager = manager;
        this.task = task;
    }

    void cancel() {
        cancelled = true;
    }

    void run() {
        DownloadConfig config = manager.getConfig();
        setState(DownloadTask.STATE_PREPARE);
        int attempts = Math.max(0, config.retryCount) + 1;
        for (int i = 0; i < attempts && !cancelled; i++) {
            try {
                download(config);
                if (cancelled) {
                    return;
                }
                if (task.getTotalSize() <= 0) {
                    task.setTotalSize(task.getDownloadedSize());
                }
                setState(DownloadTask.STATE_SUCCESS);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!cancelled) {
            setState(DownloadTask.STATE_ERROR);
        }
    }

    private void setState(int state) {
        task.setState(state);
        manager.saveTasks();
        manager.notifyState(task);
    }

    private void progress(boolean force) {
        long now = System.currentTimeMillis();
        if (force || now - lastNotify >= 300) {
            lastNotify = now;
            task.setState(DownloadTask.STATE_DOWNLOADING);
            manager.notifyState(task);
        }
    }

    private void download(DownloadConfig config) throws Exception {
        String url = task.getUrl();
        boolean hls = url.toLowerCase(Locale.ROOT).split("\\?")[0].endsWith(".m3u8");
        String playlist = null;
        String ctp = null;
        if (!hls) {
            HttpURLConnection probe = open(config, url, null);
            try {
                ctp = probe.getContentType();
                if (ctp != null && ctp.toLowerCase(Locale.ROOT).contains("mpegurl")) {
                    hls = true;
                }
            } finally {
                probe.disconnect();
            }
        }
        if (hls) {
            playlist = fetchText(config, url);
        }
        File file = targetFile(config, hls ? ".ts" : extensionOf(url, ctp));
        setState(DownloadTask.STATE_START);
        if (hls) {
            downloadHls(config, url, playlist, file);
        } else {
            downloadFile(config, url, file);
        }
    }

    private File targetFile(DownloadConfig config, String ext) {
        if (task.getFilePath() != null) {
            File existing = new File(task.getFilePath());
            if (existing.getParentFile() != null) {
                existing.getParentFile().mkdirs();
            }
            return existing;
        }
        File dir = config.downloadPath != null ? new File(config.downloadPath)
                : new File(config.context.getFilesDir(), "Download");
        dir.mkdirs();
        String base = task.getTitle() == null || task.getTitle().trim().isEmpty()
                ? "video_" + task.getTaskId() : task.getTitle().trim();
        base = base.replaceAll("[\\\\/:*?\"<>|\\s]+", "_");
        File file = new File(dir, base + ext);
        for (int n = 1; file.exists(); n++) {
            file = new File(dir, base + "(" + n + ")" + ext);
        }
        task.setFilePath(file.getAbsolutePath());
        manager.saveTasks();
        return file;
    }

    /**
     * A video extension that the address names, else the one of the served type, else .mp4 (also
     * for a plain byte stream, which many video hosts serve).
     */
    private static String extensionOf(String url, String contentType) {
        String path = url.toLowerCase(Locale.ROOT).split("[?#]")[0];
        for (String ext : VIDEO_EXTENSIONS) {
            if (path.endsWith(ext)) {
                return ext;
            }
        }
        String type = contentType == null ? "" : contentType.split(";")[0].trim().toLowerCase(Locale.ROOT);
        String ext = type.equals("application/octet-stream") ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        return ext == null ? ".mp4" : "." + ext;
    }

    private void downloadFile(DownloadConfig config, String url, File file) throws Exception {
        long have = config.resumeEnabled && file.exists() ? file.length() : 0;
        Map<String, String> extra = new HashMap<>();
        if (have > 0) {
            extra.put("Range", "bytes=" + have + "-");
        }
        HttpURLConnection conn = open(config, url, extra);
        try {
            int code = conn.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                have = 0;
            }
            long length = conn.getContentLengthLong();
            task.setTotalSize(length >= 0 ? have + length : 0);
            task.setDownloadedSize(have);
            progress(true);
            try (InputStream in = conn.getInputStream();
                 OutputStream out = new FileOutputStream(file, have > 0)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    task.setDownloadedSize(task.getDownloadedSize() + n);
                    progress(false);
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    private static final class Segment {
        String uri;
        String keyUri;
        byte[] iv;
        long sequence;
    }

    private void downloadHls(DownloadConfig config, String url, String playlist, File file) throws Exception {
        // A master playlist names variants: the one with the highest bandwidth is downloaded.
        if (playlist.contains("#EXT-X-STREAM-INF")) {
            String best = null;
            long bestBandwidth = -1;
            String[] lines = playlist.split("\r?\n");
            for (int i = 0; i < lines.length; i++) {
                if (lines[i].startsWith("#EXT-X-STREAM-INF")) {
                    Matcher m = ATTR_BANDWIDTH.matcher(lines[i]);
                    long bw = m.find() ? Long.parseLong(m.group(1)) : 0;
                    for (int j = i + 1; j < lines.length; j++) {
                        String l = lines[j].trim();
                        if (!l.isEmpty() && !l.startsWith("#")) {
                            if (bw > bestBandwidth) {
                                bestBandwidth = bw;
                                best = l;
                            }
                            break;
                        }
                    }
                }
            }
            if (best == null) {
                throw new IOException("No variant in " + url);
            }
            url = new URL(new URL(url), best).toString();
            playlist = fetchText(config, url);
        }
        List<Segment> segments = new ArrayList<>();
        long sequence = 0;
        String keyUri = null;
        byte[] keyIv = null;
        for (String raw : playlist.split("\r?\n")) {
            String line = raw.trim();
            if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                sequence = Long.parseLong(line.substring("#EXT-X-MEDIA-SEQUENCE:".length()).trim());
            } else if (line.startsWith("#EXT-X-KEY:")) {
                if (line.contains("METHOD=NONE")) {
                    keyUri = null;
                    keyIv = null;
                } else {
                    Matcher m = ATTR_URI.matcher(line);
                    keyUri = m.find() ? new URL(new URL(url), m.group(1)).toString() : null;
                    Matcher iv = ATTR_IV.matcher(line);
                    keyIv = iv.find() ? hex(iv.group(1)) : null;
                }
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                Segment s = new Segment();
                s.uri = new URL(new URL(url), line).toString();
                s.keyUri = keyUri;
                s.iv = keyIv;
                s.sequence = sequence++;
                segments.add(s);
            }
        }
        if (segments.isEmpty()) {
            throw new IOException("No segments in " + url);
        }
        task.setTotalTs(segments.size());
        int start = config.resumeEnabled && file.exists() ? Math.min(task.getCurrentTs(), segments.size()) : 0;
        if (start == 0) {
            task.setDownloadedSize(0);
        }
        task.setCurrentTs(start);
        progress(true);
        Map<String, byte[]> keys = new HashMap<>();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Resume writes after the segments already saved; a half-written one is overwritten.
            out.setLength(start == 0 ? 0 : Math.min(out.length(), task.getDownloadedSize()));
            out.seek(out.length());
            for (int i = start; i < segments.size(); i++) {
                if (cancelled) {
                    return;
                }
                Segment s = segments.get(i);
                byte[] data = fetchBytes(config, s.uri);
                if (s.keyUri != null) {
                    byte[] key = keys.get(s.keyUri);
                    if (key == null) {
                        key = fetchBytes(config, s.keyUri);
                        keys.put(s.keyUri, key);
                    }
                    data = decrypt(data, key, s.iv != null ? s.iv : sequenceIv(s.sequence));
                }
                out.write(data);
                task.setDownloadedSize(task.getDownloadedSize() + data.length);
                task.setCurrentTs(i + 1);
                progress(i + 1 == segments.size());
            }
        }
    }

    private static byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    private static byte[] sequenceIv(long sequence) {
        byte[] iv = new byte[16];
        for (int i = 15; i >= 8; i--) {
            iv[i] = (byte) (sequence & 0xff);
            sequence >>>= 8;
        }
        return iv;
    }

    private static byte[] hex(String s) {
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        byte[] out = new byte[16];
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        System.arraycopy(b, Math.max(0, b.length - 16), out, Math.max(0, 16 - b.length), Math.min(16, b.length));
        return out;
    }

    private HttpURLConnection open(DownloadConfig config, String url, Map<String, String> extra) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(config.connectTimeout);
        conn.setReadTimeout(config.readTimeout);
        conn.setInstanceFollowRedirects(true);
        for (Map.Entry<String, String> e : task.getHeaders().entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
        }
        if (extra != null) {
            for (Map.Entry<String, String> e : extra.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
        }
        return conn;
    }

    private byte[] fetchBytes(DownloadConfig config, String url) throws IOException {
        HttpURLConnection conn = open(config, url, null);
        try {
            int code = conn.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            conn.disconnect();
        }
    }

    private String fetchText(DownloadConfig config, String url) throws IOException {
        return new String(fetchBytes(config, url), StandardCharsets.UTF_8);
    }
}
