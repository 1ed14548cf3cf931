package app.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

/**
 * 嗅探用的地址工具：取域名、文件名、媒体扩展名，探测响应类型与内容
 */
public class UrlUtils {

    private static final String[] VIDEO_EXTENSIONS = {
            ".m3u8", ".mp4", ".flv", ".mkv", ".avi", ".mov", ".m4v", ".webm", ".mpd", ".3gp", ".wmv", ".rmvb"
    };

    private static final int TIMEOUT_MS = 8000;

    /**
     * 最多读这么多字节的内容，只用来看开头是不是 m3u8
     */
    private static final int MAX_BODY_BYTES = 64 * 1024;

    /**
     * "https://a.b:8080/x/y.m3u8?k=v" -> "https://a.b:8080"；不是绝对地址时为 ""
     */
    public static String getDomain(String url) {
        try {
            URI uri = new URI(url);
            if (uri.getScheme() == null || uri.getRawAuthority() == null) {
                return "";
            }
            return uri.getScheme() + "://" + uri.getRawAuthority();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 去掉查询串后按媒体扩展名判断，如 "/v/a.m3u8?t=1" -> ".m3u8"；不是视频扩展名时为 null
     */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        String p = path.toLowerCase(Locale.ROOT);
        int cut = p.indexOf('?');
        if (cut >= 0) {
            p = p.substring(0, cut);
        }
        cut = p.indexOf('#');
        if (cut >= 0) {
            p = p.substring(0, cut);
        }
        for (String ext : VIDEO_EXTENSIONS) {
            if (p.endsWith(ext)) {
                return ext;
            }
        }
        return null;
    }

    /**
     * 地址路径的最后一段，如 "https://a.b/x/y.mp4?k=v" -> "y.mp4"；没有时为 ""
     */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String p = url;
        int cut = p.indexOf('?');
        if (cut >= 0) {
            p = p.substring(0, cut);
        }
        cut = p.indexOf('#');
        if (cut >= 0) {
            p = p.substring(0, cut);
        }
        int slash = p.lastIndexOf('/');
        return slash >= 0 ? p.substring(slash + 1) : p;
    }

    public static boolean isVideoContentType(String contentType) {
        if (contentType == null) {
            return false;
        }
        String ctp = contentType.toLowerCase(Locale.ROOT);
        return ctp.startsWith("video/") || ctp.contains("mpegurl") || ctp.contains("dash+xml");
    }

    /**
     * 带着请求头请求地址，只读响应头
     *
     * @return {响应码 Integer, Content-Type String}；失败时为 {-1, ""}
     */
    public static Object[] getResponseInfo(String url, Map<String, String> headers) {
        HttpURLConnection conn = null;
        try {
            conn = open(url, headers);
            int code = conn.getResponseCode();
            String ctp = conn.getContentType();
            return new Object[]{code, ctp == null ? "" : ctp};
        } catch (Exception e) {
            return new Object[]{-1, ""};
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 带着请求头取地址内容的开头部分（按 UTF-8）；失败时为 null
     */
    public static String fetchBody(String url, Map<String, String> headers) {
        HttpURLConnection conn = null;
        try {
            conn = open(url, headers);
            if (conn.getResponseCode() >= 400) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while (out.size() < MAX_BODY_BYTES && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url, Map<String, String> headers) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setInstanceFollowRedirects(true);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
        }
        return conn;
    }
}
