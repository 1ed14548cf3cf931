/*
 * Decides how rule input is loaded: JSON array text, JSON object text or a URL. URLs are fetched
 * through Retrofit and the response is mapped into ReplaceRule lists. Every branch ends with
 * ResultTransformer.
 */
package com.galderen.movie.common.data;

import com.galderen.movie.common.rule.model.analyzeRule.AnalyzeHeaders;
import com.galderen.movie.common.rule.bean.ReplaceRule;

import java.util.List;

import app.storage.RuleParser;

import rulebase.BaseRuleSource;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import api.VideoApi;

import util.StringUtils;
import util.UrlUtils;

import io.reactivex.functions.Function;

import retrofit2.Response;

public class RuleSourceMapper implements Function<String, ObservableSource<List<ReplaceRule>>> {

    public static ObservableSource parseResponseBody(Response response) {
        try {
            // Exceptions from parseBody pass through rethrow, so checked exceptions escape without
            // being declared.
            return parseBody(response);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static ObservableSource parseBody(Response response) throws Exception {
        return RuleParser.parse((String) response.body());
    }

    @Override
    public ObservableSource<List<ReplaceRule>> apply(String urlOrJson) throws Exception {
        // The JSON checks run before the URL check. Object text is unwrapped before conversion.
        // Text that is neither JSON nor a URL gets the error at the end.
        if (StringUtils.isJsonArrayText(urlOrJson)) {
            return ReplaceRuleManager.convertJsonToReplaceRule(urlOrJson).compose(new ResultTransformer(0));
        }
        if (StringUtils.isJsonObjectText(urlOrJson)) {
            return ReplaceRuleManager.convertJsonToReplaceRule(StringUtils.unwrapJson(urlOrJson)).compose(new ResultTransformer(0));
        }
        if (UrlUtils.isUrl(urlOrJson)) {
            final String baseUrl = StringUtils.getBaseUrl(urlOrJson);
            BaseRuleSource urlSource = new BaseRuleSource(0);
            // A Retrofit instance is built for the base URL of the link, and the full URL is then
            // requested with the default headers.
            VideoApi api = urlSource.getRetrofit(baseUrl, "utf-8").create(VideoApi.class);
            return api.get(urlOrJson, AnalyzeHeaders.getDefaultHeader()).flatMap(new ResponseMapper(0)).flatMap(new ReplaceRuleMapper(0)).compose(new ResultTransformer(0));
        }
        return Observable.error(new Exception("不是 Json 格式或 Url 格式"));
    }

    // 不声明受检异常而直接抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure removes the cast to T at runtime, so any Throwable, checked or not, is
        // thrown unchanged. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
