/*
 * Static helpers that take a JsExtensions receiver first, in the style of Kotlin extension
 * functions, giving rule scripts UUIDs, a cache through CacheStore, a process-wide in-memory map,
 * logging and toasts, per-script cookies in the app database, HTTP requests and HTML analysis.
 * Requests take three routes: fetch and ajax go through BaseRuleSource.fetchResponse and block for
 * the first result, connectGet and connectPost use Jsoup directly, and ajaxWithHeaders, the
 * three-argument webView and the analyzeHtml variants fill a RuleAnalyzer.RuleAnalyzerParams and
 * read RuleAnalyzer.getResponse. Most methods below the divider re-expose these under the
 * interface's names and only delegate.
 */
package app.script;

import android.provider.Settings;
import android.text.TextUtils;

import com.k.base.BaseApplication;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.rule.bean.CookieBean;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.constant.RuleConstants;
import com.galderen.movie.common.rule.help.JsExtensions;
import com.galderen.movie.common.rule.model.analyzeRule.AnalyzeHeaders;
import com.galderen.movie.common.rule.model.analyzeRule.AnalyzeUrl;
import com.galderen.movie.common.util.JsonUtils;
import com.galderen.movie.common.util.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pelrimex.MovieDetailLoader;
import app.rule.RuleAnalyzer;
import rulebase.BaseRuleSource;
import app.storage.CacheStore;
import java.util.concurrent.ConcurrentHashMap;

import util.StringUtils;

import okhttp3.Protocol;
import okhttp3.Request;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import retrofit2.Response;

/**
 * JsExtensions 的扩展函数
 */
public final class JsExtensionsKt {

    public static String randomUuid(JsExtensions jsExtensions)  {
        String uid = UUID.randomUUID().toString();
        return uid;
    }

    public static void putCache(JsExtensions jsExtensions, String key, String value) {
        CacheStore.put(key, value);
    }

    public static String getCache(JsExtensions jsExtensions, String key){
        return CacheStore.get(key);
    }

    public static void removeCache(JsExtensions jsExtensions, String key){
        CacheStore.remove(key);
    }

    public static String logMessage(JsExtensions jsExtensions, String message){
        // Logs are filed under the source's URL, so without a source nothing is logged, but the
        // message is still returned, letting scripts use the call inline.
        if(jsExtensions.getSource()!=null){
            MovieDetailLoader.logMessage(jsExtensions.getSource().getMovieSourceUrl(),message);
        }
        return message;
    }
    public static void showToast(JsExtensions jsExtensions, String message) {
        ToastUtils.show(message);
    }

    public static void showLongToast(JsExtensions jsExtensions, String message) {
        ToastUtils.showLong(message);
    }

    public static void logObject(JsExtensions jsExtensions, Object object) {
        if(object==null){
            jsExtensions.log("null");
        }else{
            // Only the runtime class name is logged, not the value; any string logs
            // java.lang.String.
            jsExtensions.log(object.getClass().getName());
        }
    }

    public static Response fetch(JsExtensions jsExtensions, String urlStr){
        try {
            AnalyzeUrl analyzeUrl = new AnalyzeUrl(urlStr, AnalyzeHeaders.getDefaultHeader());
            BaseRuleSource ruleSource=new BaseRuleSource(0);
            // blockingFirst holds the calling thread until the first response is emitted or an
            // error is thrown.
            Response response=(Response) ruleSource.fetchResponse(analyzeUrl).blockingFirst();
            return response;
        }catch (Exception e){
            // Any failure becomes a Response.success whose body is the exception's localized
            // message, so the method returns instead of throwing.
            return Response.success(e.getLocalizedMessage());
        }
    }

    public static String ajax(JsExtensions jsExtensions, String urlStr){
        try {
            AnalyzeUrl analyzeUrl = new AnalyzeUrl(urlStr, AnalyzeHeaders.getDefaultHeader());
            BaseRuleSource ruleSource=new BaseRuleSource(0);
            Response response=(Response) ruleSource.fetchResponse(analyzeUrl).blockingFirst();
            // The body is cast to String; on failure the exception message is returned in its
            // place.
            return (String) response.body();
        }catch (Exception e){
            return e.getLocalizedMessage();
        }
    }

    public static org.jsoup.Connection.Response connectGet(JsExtensions jsExtensions, String urlStr, Map header)throws IOException {
        // Redirects are not followed, so a 3xx comes back with its Location header for the script
        // to handle, and ignoreContentType lets bodies such as JSON load instead of being rejected
        // as non-HTML.
        Connection c = Jsoup.connect(urlStr)
                .sslSocketFactory(SslContextProvider.getSslSocketFactory())
                .ignoreContentType(true)
                .followRedirects(false)
                .headers(header);
        return c.method(Connection.Method.GET).execute();
    }

    public static org.jsoup.Connection.Response connectPost(JsExtensions jsExtensions, String urlStr, String data, Map header)throws IOException {
        // Same setup as connectGet, with data sent as the raw body of a POST.
        Connection c = Jsoup.connect(urlStr)
                .sslSocketFactory(SslContextProvider.getSslSocketFactory())
                .ignoreContentType(true)
                .followRedirects(false)
                .requestBody(data)
                .headers(header);
        return c.method(Connection.Method.POST).execute();
    }

    public static Response ajaxWithHeaders(JsExtensions  jsExtensions,String urlStr, String headers){
        Map headersMap = new HashMap();
        String movieSourceUrl=null;
        if(jsExtensions.getSource()!=null)movieSourceUrl=jsExtensions.getSource().getMovieSourceUrl();
        // Three cases: null or empty headers take the default header map, a JSON string is parsed
        // into the map, and any other non-empty string leaves the map empty.
        if(!TextUtils.isEmpty(headers)){
            if(StringUtils.isJson(headers) ){
                headersMap = (Map) JsonUtils.getInstance().fromJson(headers, RuleConstants.MAP_TYPE);
            }
        }else {
            headersMap = AnalyzeHeaders.getDefaultHeader();
        }
        RuleAnalyzer.RuleAnalyzerParams ruleAnalyzerParams = new RuleAnalyzer.RuleAnalyzerParams(0);
        ruleAnalyzerParams.url=urlStr;
        ruleAnalyzerParams.headerMap=headersMap;
        ruleAnalyzerParams.sourceUrl=movieSourceUrl;
        RuleAnalyzer reulerAnalyzer = new RuleAnalyzer(ruleAnalyzerParams);
        Response response=reulerAnalyzer.getResponse();
        return response;
    }

    public static Response openWebView(JsExtensions  jsExtensions,String urlStr){
        return jsExtensions.webView(urlStr,null);
    }

    public static String androidId(JsExtensions  jsExtensions){
        String android_id= Settings.System.getString(BaseApplication.getInstance().getContentResolver(),  Settings.Secure.ANDROID_ID);
        return android_id;
    }

    public static String base64Encode(JsExtensions  jsExtensions,String s){
        return StringUtils.base64Encode(s);
    }

    public static String base64Decode(JsExtensions  jsExtensions,String base64){
        return StringUtils.base64Decode(base64);
    }

    public static void setCookie(JsExtensions jsExtensions,String script,String cookie) {
        CookieBean cookieBean = new CookieBean(script, cookie);
        AppDatabaseProvider.getAppDatabase().getCookieBeanDao().insert(cookieBean);
    }

    public static String getCookie(JsExtensions jsExtensions,String script) {
        CookieBean cookieBean=AppDatabaseProvider.getAppDatabase().getCookieBeanDao().get(script);
        // No stored row yields null rather than an empty string.
        if(cookieBean==null)return null;
        return cookieBean.getCookie();
    }

    public static Response createResponse(JsExtensions jsExtensions,String url,String content) {
        // Builds a synthetic 200 OK HTTP/1.1 response around content, with url as its request, so
        // local text can go wherever a network Response is expected; OkHttp's url builder throws
        // for a url it cannot parse.
        Response<String> r= Response.success(content,
                new okhttp3.Response.Builder()
                        .code(200)
                        .message("OK")
                        .protocol(Protocol.HTTP_1_1)
                        .request(new Request.Builder().url(url).build())
                        .build());
        return r;
    }

    public static String formatEpisodeNumber(JsExtensions jsExtensions, String s) {
        if(s==null)return null;
        // The lazy group takes the shortest text between the first 第 and the next 集, and only that
        // match is returned, so surrounding text is dropped: "Show 第12集 HD" becomes 第 plus
        // formatNumber("12") plus 集. Text with no match comes back unchanged.
        Pattern pattern = Pattern.compile("(第)(.+?)(集)");
        Matcher matcher = pattern.matcher(s);
        if (matcher.find()) {
            return matcher.group(1)+ StringUtils.formatNumber(matcher.group(2))+matcher.group(3);
        }
        return s;
    }

    public static String analyzeHtmlWithOverride(JsExtensions jsExtensions, String content,String baseUrl,String js,String overrideUrlRegex) {
        Map headerMap=null;
        if(jsExtensions.getSource()!=null)headerMap=jsExtensions.getSource().getHeaderMap(true);
        String movieSourceUrl=null;
        if(jsExtensions.getSource()!=null)movieSourceUrl=jsExtensions.getSource().getMovieSourceUrl();
        // The three analyzeHtml variants fill the same params and differ in one extra field:
        // overrideUrlRegex here, sourceRegex in the next, none in analyzeHtml. With no source,
        // headerMap and sourceUrl stay null.
        RuleAnalyzer.RuleAnalyzerParams params = new RuleAnalyzer.RuleAnalyzerParams(0);
        params.html=content;
        params.url=baseUrl;
        params.javaScript=js;
        params.headerMap=headerMap;
        params.sourceUrl=movieSourceUrl;
        params.overrideUrlRegex=overrideUrlRegex;
        RuleAnalyzer analyzer = new RuleAnalyzer(params);
        Response response=analyzer.getResponse();
        // Only the body is returned, cast to String, not the Response.
        return (String) response.body();
    }

    public static String analyzeHtmlWithSourceRegex(JsExtensions jsExtensions, String content,String baseUrl,String js,String sourceRegex) {
        Map headerMap=null;
        if(jsExtensions.getSource()!=null)headerMap=jsExtensions.getSource().getHeaderMap(true);
        String movieSourceUrl=null;
        if(jsExtensions.getSource()!=null)movieSourceUrl=jsExtensions.getSource().getMovieSourceUrl();
        RuleAnalyzer.RuleAnalyzerParams params = new RuleAnalyzer.RuleAnalyzerParams(0);
        params.html=content;
        params.url=baseUrl;
        params.javaScript=js;
        params.headerMap=headerMap;
        params.sourceUrl=movieSourceUrl;
        params.sourceRegex=sourceRegex;
        RuleAnalyzer analyzer = new RuleAnalyzer(params);
        Response response=analyzer.getResponse();
        return (String) response.body();
    }

    public static String analyzeHtml(JsExtensions jsExtensions, String content,String baseUrl,String js) {
        Map headerMap=null;
        if(jsExtensions.getSource()!=null)headerMap=jsExtensions.getSource().getHeaderMap(true);
        String movieSourceUrl=null;
        if(jsExtensions.getSource()!=null)movieSourceUrl=jsExtensions.getSource().getMovieSourceUrl();
        RuleAnalyzer.RuleAnalyzerParams params = new RuleAnalyzer.RuleAnalyzerParams(0);
        params.html=content;
        params.url=baseUrl;
        params.javaScript=js;
        params.headerMap=headerMap;
        params.sourceUrl=movieSourceUrl;
        RuleAnalyzer analyzer = new RuleAnalyzer(params);
        Response response=analyzer.getResponse();
        return (String) response.body();
    }

    public static MovieSource getCurrentMovie(JsExtensions jsExtensions) {
        // 始终返回 null
        return null;
    }

    // ---- The JsExtensions methods under their own names, for the classes that implement it ----

    /** Values scripts keep for the life of the process (putMemory/getMemory). */
    private static final Map<String, String> MEMORY = new ConcurrentHashMap<>();

    /** Implementors with no source of their own answer null, as getCurrentMovie does. */
    public static MovieSource getSource(JsExtensions jsExtensions) {
        return getCurrentMovie(jsExtensions);
    }

    public static Connection.Response get(JsExtensions jsExtensions, String urlStr, Map headers) throws IOException {
        // A null header map is replaced by an empty one before it reaches Jsoup's headers(); post
        // does the same.
        return connectGet(jsExtensions, urlStr, headers == null ? new HashMap() : headers);
    }

    public static Connection.Response post(JsExtensions jsExtensions, String urlStr, String body, Map headers) throws IOException {
        return connectPost(jsExtensions, urlStr, body, headers == null ? new HashMap() : headers);
    }

    public static Response getResponse(JsExtensions jsExtensions, String urlStr) {
        return fetch(jsExtensions, urlStr);
    }

    public static Response webView(JsExtensions jsExtensions, String urlStr) {
        // Delegates with a null script, so params.javaScript is left null.
        return webView(jsExtensions, urlStr, (String) null);
    }

    /** Loads the url as the hidden web view would and returns the page. */
    public static Response webView(JsExtensions jsExtensions, String urlStr, String js) {
        Map headerMap = null;
        String movieSourceUrl = null;
        // getSource is read once; a null source leaves headers and source URL null, and the whole
        // Response is returned rather than its body.
        MovieSource source = jsExtensions.getSource();
        if (source != null) {
            headerMap = source.getHeaderMap(true);
            movieSourceUrl = source.getMovieSourceUrl();
        }
        RuleAnalyzer.RuleAnalyzerParams params = new RuleAnalyzer.RuleAnalyzerParams(0);
        params.url = urlStr;
        params.javaScript = js;
        params.headerMap = headerMap;
        params.sourceUrl = movieSourceUrl;
        return new RuleAnalyzer(params).getResponse();
    }

    public static Response openWebViewWithArg(JsExtensions jsExtensions, String urlStr, String arg) {
        return webView(jsExtensions, urlStr, arg);
    }

    public static String webView(JsExtensions jsExtensions, String html, String url, String js) {
        // Unlike the three-argument webView, this one also takes html and returns only the body
        // string.
        return analyzeHtml(jsExtensions, html, url, js);
    }

    public static String webViewGetSource(JsExtensions jsExtensions, String html, String url, String js, String sourceRegex) {
        return analyzeHtmlWithSourceRegex(jsExtensions, html, url, js, sourceRegex);
    }

    public static String webViewGetOverrideUrl(JsExtensions jsExtensions, String html, String url, String js, String overrideUrlRegex) {
        return analyzeHtmlWithOverride(jsExtensions, html, url, js, overrideUrlRegex);
    }

    public static String toNumEpisode(JsExtensions jsExtensions, String s) {
        return formatEpisodeNumber(jsExtensions, s);
    }

    public static String randomUUID(JsExtensions jsExtensions) {
        return randomUuid(jsExtensions);
    }

    public static String log(JsExtensions jsExtensions, String msg) {
        return logMessage(jsExtensions, msg);
    }

    public static void logType(JsExtensions jsExtensions, Object any) {
        logObject(jsExtensions, any);
    }

    public static void toast(JsExtensions jsExtensions, String msg) {
        showToast(jsExtensions, msg);
    }

    public static void longToast(JsExtensions jsExtensions, String msg) {
        showLongToast(jsExtensions, msg);
    }

    public static String base64Decoder(JsExtensions jsExtensions, String s) {
        return base64Decode(jsExtensions, s);
    }

    public static Response createSuccessResponse(JsExtensions jsExtensions, String url, String body) {
        return createResponse(jsExtensions, url, body);
    }

    /** The html re-indented by jsoup, so scripts and logs see one tag a line. */
    public static String formatHtml(JsExtensions jsExtensions, String html) {
        if (html == null) return null;
        // Jsoup.parse wraps a fragment in html, head and body elements, so a fragment comes back
        // as a full document.
        return Jsoup.parse(html).outerHtml();
    }

    public static String getMemory(JsExtensions jsExtensions, String key) {
        // ConcurrentHashMap rejects null keys and values, hence the null checks here and in
        // putMemory and deleteMemory.
        return key == null ? null : MEMORY.get(key);
    }

    public static void putMemory(JsExtensions jsExtensions, String key, String value) {
        if (key == null) return;
        // Storing null acts as a delete, so getMemory then returns null for the key.
        if (value == null) {
            MEMORY.remove(key);
        } else {
            MEMORY.put(key, value);
        }
    }

    public static void deleteMemory(JsExtensions jsExtensions, String key) {
        if (key != null) MEMORY.remove(key);
    }
}
