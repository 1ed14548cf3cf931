package app.filter;

import sniff.SniffResult;

/**
 * 嗅探过滤器：判断网页发出的一个请求是不是视频地址
 */
public interface SniffFilter {

    /**
     * @param arg 拦截到的请求（WebResourceRequest），或其他对象
     * @param url 请求地址
     * @return 是视频时返回结果，否则 null
     */
    SniffResult filter(Object arg, String url);

    /**
     * WebViewClient 调用的入口，交给 filter 判断
     */
    default SniffResult sniff(Object arg, String url) {
        return filter(arg, url);
    }
}
