/*
 * Turns an input string into an RxJava stream of parser config lists. A JSON array is parsed
 * directly, and a single JSON object is first wrapped into an array. A URL is fetched through
 * Retrofit, its response is mapped to body text, and that text is parsed. Every successful branch
 * ends in the same DispatcherFactory transform, and any other input yields an error stream instead
 * of throwing. The static helpers parse a Retrofit response body with RuleParser and rethrow its
 * checked exceptions unchecked.
 */
package com.galderen.movie.common.parse;

import com.galderen.movie.common.data.DispatcherFactory;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.rule.model.analyzeRule.AnalyzeHeaders;

import java.util.List;

import api.VideoApi;

import io.reactivex.functions.Function;

import rulebase.BaseRuleSource;

import app.storage.RuleParser;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import retrofit2.Response;

import util.StringUtils;
import util.UrlUtils;

public class ParseSourceFunction implements Function<String, ObservableSource<? extends List<ParserConfig>>> {
    public ParseSourceFunction() {
    }

    public ParseSourceFunction(int kind) {
    }

    /**
     * Lets parseResponseBody serve where checked exceptions cannot be declared; any failure is
     * rethrown as the same throwable, not wrapped.
     */
    public static ObservableSource parseResponse(Response response) {
        try {
            return parseResponseBody(response);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static ObservableSource parseResponseBody(Response response) throws Exception {
        // The body is cast to String, so the response must come from a converter that yields text;
        // any other body type fails with ClassCastException.
        return RuleParser.parse((String) response.body());
    }

    @Override
    public ObservableSource<? extends List<ParserConfig>> apply(String input) throws Exception {
        // The array test runs before the object test, and only input that is neither is tried as a
        // URL.
        if (StringUtils.isJsonArray(input)) {
            return ParseRepository.parseParsers(input)
                    .compose(new DispatcherFactory(0));
        } else if (StringUtils.isJsonObject(input)) {
            return ParseRepository.parseParsers(StringUtils.toJsonArray(input))
                    .compose(new DispatcherFactory(0));
        } else if (UrlUtils.isUrl(input)) {
            // Builds a client on the input's base URL with UTF-8, then requests the full input URL
            // with the default headers.
            return new BaseRuleSource(0)
                    .buildRetrofit(StringUtils.getBaseUrl(input), "utf-8")
                    .create(VideoApi.class)
                    .get(input, AnalyzeHeaders.getDefaultHeader())
                    .flatMap(new ResponseMapper(0))
                    .flatMap(new StringMapper(0))
                    .compose(new DispatcherFactory(0));
        } else {
            // Failure is delivered through onError of the returned stream rather than thrown from
            // apply.
            return Observable.error(new Exception("不是 Json 格式或 Url 格式"));
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
