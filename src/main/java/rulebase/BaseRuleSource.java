package rulebase;

import android.text.TextUtils;

import com.galderen.movie.common.rule.model.analyzeRule.AnalyzeUrl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import api.PostApi;
import api.VideoApi;
import app.script.TextResponseConverterFactory;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Fetches the pages a source's rules run on: a Retrofit per base url and charset, with the body
 * read as text (TextResponseConverterFactory). GET goes through VideoApi.get; POST through
 * PostApi, as a form when the body is "a=b&c=d", else as the raw body. Base of MovieSourceScript.
 */
public class BaseRuleSource {

    private static OkHttpClient client;

    public BaseRuleSource() {
    }

    /** The int argument is ignored. */
    public BaseRuleSource(int i) {
    }

    public static synchronized OkHttpClient httpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .followRedirects(true)
                    .build();
        }
        return client;
    }

    /** A Retrofit on baseUrl whose String bodies are decoded with charset (detected when empty). */
    public Retrofit getRetrofit(String baseUrl, String charset) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient())
                .addConverterFactory(TextUtils.isEmpty(charset)
                        ? TextResponseConverterFactory.createDefault()
                        : TextResponseConverterFactory.createWithCharset(charset))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit createRetrofit(String baseUrl, String charset) {
        return getRetrofit(baseUrl, charset);
    }

    public Retrofit buildRetrofit(String baseUrl, String charset) {
        return getRetrofit(baseUrl, charset);
    }

    /** Runs the request the AnalyzeUrl describes; emits the response with its text body. */
    public Observable<Response<String>> fetchResponse(AnalyzeUrl analyzeUrl) {
        Retrofit retrofit = getRetrofit(analyzeUrl.getHost(), analyzeUrl.getCharset());
        Map<String, String> headers = analyzeUrl.getHeaderMap();
        if (!analyzeUrl.isPost()) {
            return retrofit.create(VideoApi.class).get(analyzeUrl.getUrl(), headers);
        }
        String body = analyzeUrl.getBody() == null ? "" : analyzeUrl.getBody();
        PostApi api = retrofit.create(PostApi.class);
        String trimmed = body.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
            return api.postBody(analyzeUrl.getUrl(), requestBody, headers);
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                fields.put(pair, "");
            } else {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return api.postForm(analyzeUrl.getUrl(), fields, headers);
    }

    public Observable<Response<String>> createFromAnalyzeMovieUrl(AnalyzeUrl analyzeUrl) {
        return fetchResponse(analyzeUrl);
    }

    /**
     * The base check before a page is parsed: a response passes on; a missing one is an error.
     * Sources that detect a verification page do it with their own check script.
     */
    public ObservableSource<Response<String>> checkVerification(Response<String> result, String sourceUrl) {
        if (result == null) {
            return Observable.error(new Exception("没有响应：" + sourceUrl));
        }
        return Observable.just(result);
    }
}
