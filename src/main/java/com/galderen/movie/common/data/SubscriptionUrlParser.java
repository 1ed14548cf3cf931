/*
 * Turns a subscription source string into a list of subscriptions. JSON text is parsed directly,
 * encoded text is decoded first, and a URL is fetched over HTTP and its body parsed the same way.
 * SubscriptionRepository.parseSubscriptions uses it as its final mapping step.
 */
package com.galderen.movie.common.data;

import com.galderen.movie.common.rule.model.analyzeRule.AnalyzeHeaders;

import java.util.List;

import rulebase.BaseRuleSource;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import api.VideoApi;
import app.storage.RuleParser;
import retrofit2.Response;
import util.StringUtils;
import util.UrlUtils;

public class SubscriptionUrlParser implements Function<String, ObservableSource<List<Subscription>>> {
    /** The fetched body, read as rule text (see RuleParser). */
    public static ObservableSource<String> parseResponseBody(Response response) {
        return RuleParser.parse((String) response.body());
    }

    /**
     * The tests run in order: JSON text wins over encoded text, which wins over a URL. Anything
     * else errors.
     */
    @Override
    public ObservableSource<List<Subscription>> apply(final String source) throws Exception {
        if (StringUtils.isJsonText(source)) {
            return SubscriptionRepository.convertJson(source)
                    .compose(new ResultTransformer<>());
        } else if (StringUtils.isEncodedText(source)) {
            return SubscriptionRepository.convertJson(StringUtils.decodeText(source))
                    .compose(new ResultTransformer<>());
        } else if (UrlUtils.isUrl(source)) {
            // The Retrofit client is built against the link's base URL with utf-8 decoding, and
            // the full link is then requested with the default headers.
            VideoApi videoApi = new BaseRuleSource(0)
                    .createRetrofit(StringUtils.getBaseUrl(source), "utf-8")
                    .create(VideoApi.class);
            return videoApi
                    .get(source, AnalyzeHeaders.getDefaultHeader())
                    .flatMap(new SubscriptionResponseMapper())
                    .flatMap(new Function<String, ObservableSource<List<Subscription>>>() {
                        @Override
                        public ObservableSource<List<Subscription>> apply(String json) throws Exception {
                            return SubscriptionRepository.convertJson(json);
                        }
                    })
                    .doOnNext(new Consumer<List<Subscription>>() {
                        @Override
                        public void accept(
                                List<Subscription> subscriptionBeans
                        ) throws Exception {
                            if (subscriptionBeans == null || subscriptionBeans.isEmpty()) {
                                return;
                            }
                            if (subscriptionBeans.size() > 1) {
                                for (Subscription subscription : subscriptionBeans) {
                                    subscription.setRemoteSource(false);
                                }
                            } else {
                                Subscription subscription = subscriptionBeans.get(0);
                                subscription.setUrl(source);
                                subscription.setRemoteSource(true);
                            }
                        }
                    })
                    .compose(new ResultTransformer<>());
        } else {
            return Observable.error(new Exception("不是 Json 格式或 Url 格式"));
        }
    }
}
