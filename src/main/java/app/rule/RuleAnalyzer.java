package app.rule;

import android.text.TextUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import retrofit2.Response;

/**
 * Loads a page for a rule script in place of the hidden web view: the given html, or the page at
 * url fetched with the source's headers. With sourceRegex the first resource address of the page
 * (src, href, data-src, or an absolute url in the text) that matches it is the result; with
 * overrideUrlRegex the same for the page's links. Otherwise the page itself is the result.
 * Page scripts are not run.
 */
public class RuleAnalyzer {

    private static final Pattern ABSOLUTE_URL = Pattern.compile("https?://[^\\s'\"<>()\\\\]+");
    private static OkHttpClient client;

    public static class RuleAnalyzerParams {
        public String url;
        public String html;
        public String javaScript;
        public Map headerMap;
        public String sourceUrl;
        public String sourceRegex;
        public String overrideUrlRegex;

        public RuleAnalyzerParams() {
        }

        /** The int argument is ignored. */
        public RuleAnalyzerParams(int i) {
        }
    }

    private final RuleAnalyzerParams params;

    public RuleAnalyzer(RuleAnalyzerParams params) {
        this.params = params;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** A 200 response for the page url whose body is the result; errors give their message. */
    public Response<String> getResponse() {
        String url = TextUtils.isEmpty(params.url) ? params.sourceUrl : params.url;
        String body;
        try {
            String html = params.html != null ? params.html : fetch(url);
            if (!TextUtils.isEmpty(params.sourceRegex)) {
                body = findAddress(html, url, params.sourceRegex, false);
            } else if (!TextUtils.isEmpty(params.overrideUrlRegex)) {
                body = findAddress(html, url, params.overrideUrlRegex, true);
            } else {
                body = html;
            }
        } catch (Exception e) {
            body = e.getLocalizedMessage();
        }
        String requestUrl = TextUtils.isEmpty(url) ? "http://localhost/" : url;
        return Response.success(body == null ? "" : body,
                new okhttp3.Response.Builder()
                        .code(200)
                        .message("OK")
                        .protocol(Protocol.HTTP_1_1)
                        .request(new Request.Builder().url(requestUrl).build())
                        .build());
    }

    private String fetch(String url) throws Exception {
        Request.Builder builder = new Request.Builder().url(url);
        if (params.headerMap != null) {
            for (Object key : params.headerMap.keySet()) {
                Object value = params.headerMap.get(key);
                if (key != null && value != null) {
                    builder.header(key.toString(), value.toString());
                }
            }
        }
        try (okhttp3.Response response = client().newCall(builder.build()).execute()) {
            return response.body() == null ? "" : response.body().string();
        }
    }

    private static String findAddress(String html, String baseUrl, String regex, boolean linksOnly) {
        Pattern pattern = Pattern.compile(regex);
        Document document = baseUrl == null ? Jsoup.parse(html) : Jsoup.parse(html, baseUrl);
        String query = linksOnly ? "a[href]" : "[src], [href], [data-src]";
        for (Element element : document.select(query)) {
            for (String attr : new String[]{"src", "href", "data-src"}) {
                if (!element.hasAttr(attr)) {
                    continue;
                }
                String address = element.absUrl(attr);
                if (TextUtils.isEmpty(address)) {
                    address = element.attr(attr);
                }
                if (pattern.matcher(address).find()) {
                    return address;
                }
            }
        }
        if (!linksOnly) {
            Matcher m = ABSOLUTE_URL.matcher(html);
            while (m.find()) {
                if (pattern.matcher(m.group()).find()) {
                    return m.group();
                }
            }
        }
        return "";
    }
}
