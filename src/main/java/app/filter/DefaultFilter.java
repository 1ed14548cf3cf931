/*
 * Decides whether a requested URL is a playable media resource and returns a SniffResult carrying
 * the request headers, or null. It gathers hints from the URL's extension, the Range and
 * Sec-Fetch-Dest request headers, and a content type fetched through UrlUtils. It then tries tests
 * in a fixed order: video content type, a recognised extension on a non-HTML response, HLS markers
 * in a fetched body, and finally the header hints, so the body download runs only when earlier
 * tests fail.
 */
package app.filter;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger;

import sniff.SniffResult;

import app.util.UrlUtils;

public class DefaultFilter implements SniffFilter {
    public static final String TAG = "DefaultFilter";

    public DefaultFilter() {}

    @Override
    public SniffResult filter(Object arg, String url) {
        String type = null;
        if (!TextUtils.isEmpty(UrlUtils.getDomain(url))) {
            // Removes the domain so the extension is read from the path part, not from a dot in
            // the host name.
            String urlEnd = url.replaceFirst(UrlUtils.getDomain(url), "");
            type = UrlUtils.getExtension(urlEnd);
        }
        // Falls back to a placeholder extension so later string handling never sees null.
        type = type != null ? type : ".unknown";
        boolean rangeStart = false;
        boolean isMp4 = false;
        Map<String, String> headers = new HashMap<>();
        if (arg instanceof WebResourceRequest) {
            WebResourceRequest request = (WebResourceRequest) arg;
            headers = request.getRequestHeaders();
            String range = headers.get("Range");
            // A byte-range request starting at offset zero is taken as a hint that a player is
            // opening the media.
            rangeStart = range != null && range.startsWith("bytes=0-");
            String secFetchDest = headers.get("Sec-Fetch-Dest");
            isMp4 = secFetchDest != null && secFetchDest.startsWith("video");
        }
        Object[] proxyResult = UrlUtils.getResponseInfo(url, headers);
        // The response code is not used, only required to be present
        ((Integer) proxyResult[0]).getClass();
        String ctp = (String) proxyResult[1];
        boolean isHls = false;

        Logger.forTag(TAG).debug(
                "onFilter: " + " url:" + url + " type:"
                        + type + " ctp:" + ctp);
        String urlExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(urlExtension)) {
            String urlLastFile = UrlUtils.getFileName(url);
            // With no dot, lastIndexOf gives -1 and substring(0) keeps the whole name; for example
            // a last segment "clip" becomes "clip", then ".clip" below.
            int typeStrLastDotIndex = urlLastFile.lastIndexOf(".");
            urlExtension = urlLastFile.substring(typeStrLastDotIndex + 1);
        }
        // Gives urlExtension the same dotted form as type.
        if (!urlExtension.startsWith("."))
            urlExtension = ("." + urlExtension);
        boolean isMovie = isMp4 || rangeStart;
        if (UrlUtils.isVideoContentType(ctp.toLowerCase())) {
            Logger.forTag(TAG).debug(
                    "onFilter: " + " url:" + url + " type:"
                            + type + " ctp:" + ctp + " containsContentType:" + true);
            SniffResult result = new SniffResult(url);
            result.headers = headers;
            return result;

        }

        boolean isHtml = ctp.toLowerCase().contains("text/html");
        Logger.forTag(TAG).debug(
                "onFilter: " + " url:" + url + " type:"
                        + type + " ctp:" + ctp + " isHtml:" + isHtml);
        // HTML responses are skipped even when the URL looks like a media file; either extension
        // form being recognised by UrlUtils.getExtension is enough.
        if (!isHtml && (UrlUtils.getExtension(type) != null || UrlUtils.getExtension(urlExtension) != null)) {
            Logger.forTag(TAG).debug(
                    "onFilter: " + " url:" + url + " type:"
                            + type + " ctp:" + ctp + " containsType:" + true);
            SniffResult result = new SniffResult(url);
            result.headers = headers;
            return result;
        }

        // Reached only when content type and extension gave no answer, since this issues another
        // request for the full body.
        String body = UrlUtils.fetchBody(url, headers);
        if (!TextUtils.isEmpty(body)) {
            Pattern pattern = Pattern.compile(
                    "#EXTINF:\\s*(\\d+\\.?\\d*),\\s*",
                    Pattern.MULTILINE
            );

            // 使用正则表达式匹配 string 中的 EXTINF 标签
            boolean head = body.startsWith("#EXTM3U");
            Matcher matcher = pattern.matcher(body);
            boolean b = matcher.find();
            // A body opening with #EXTM3U, or containing a line such as "#EXTINF:10.0,", counts as
            // an HLS playlist.
            isHls = (head || b);
            if (isHls) {
                SniffResult result = new SniffResult(url);
                result.headers = headers;
                return result;
            }
        }
        // Header hints come last, so a Range or video-destination request still succeeds when
        // content type, extension and body all fail.
        if (isMovie) {
            SniffResult result = new SniffResult(url);
            result.headers = headers;
            return result;
        }
        // Null tells the caller the URL is not media.
        return null;

    }

    // The argument is ignored; same as the no-argument constructor
    public DefaultFilter(int i) {}
}
