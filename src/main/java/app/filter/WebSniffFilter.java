package app.filter;

import android.webkit.WebResourceRequest;

import java.util.HashMap;
import java.util.Map;

import sniff.SniffResult;

import app.util.UrlUtils;

/**
 * 快速嗅探：只看地址扩展名和请求头，不再去请求地址本身（DefaultFilter 会请求）
 */
public class WebSniffFilter implements SniffFilter {

    public WebSniffFilter() {
    }

    // The argument is ignored; same as the no-argument constructor
    public WebSniffFilter(int i) {
    }

    @Override
    public SniffResult filter(Object arg, String url) {
        if (url == null) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        boolean isMovie = false;
        if (arg instanceof WebResourceRequest) {
            WebResourceRequest request = (WebResourceRequest) arg;
            headers = request.getRequestHeaders();
            String range = headers.get("Range");
            String secFetchDest = headers.get("Sec-Fetch-Dest");
            isMovie = (range != null && range.startsWith("bytes=0-"))
                    || (secFetchDest != null && secFetchDest.startsWith("video"));
        }
        String domain = UrlUtils.getDomain(url);
        String path = domain.isEmpty() ? url : url.substring(domain.length());
        if (isMovie || UrlUtils.getExtension(path) != null) {
            SniffResult result = new SniffResult(url);
            result.headers = headers;
            return result;
        }
        return null;
    }
}
