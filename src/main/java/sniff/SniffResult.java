package sniff;

import java.util.HashMap;
import java.util.Map;

import app.util.UrlUtils;

/**
 * 嗅探到的一个视频地址，连同请求它时带的请求头
 */
public class SniffResult {

    public String url;

    /**
     * Never null: filters and the web page callback read it without a check.
     */
    public Map<String, String> headers = new HashMap<>();

    public SniffResult(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return url;
    }

    /**
     * 视频类型取自地址里的媒体扩展名，如 ".m3u8"；认不出时为 null
     */
    public String getVideoType() {
        return url == null ? null : UrlUtils.getExtension(url);
    }

    public Map<String, String> headers() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers == null ? new HashMap<>() : headers;
    }
}
