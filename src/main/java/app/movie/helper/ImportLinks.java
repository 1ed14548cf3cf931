/*
 * Builds and parses deep links under one custom scheme for importing sources, parser configs,
 * replace rules and subscriptions. Each to*Link method serializes its object with Gson using that
 * type's exclusion strategy and tries to encrypt the JSON with a random key. It keeps the plain
 * JSON when the encryption result is empty, then passes the text to the matching build*Link
 * method, which URL-encodes it after a fixed prefix. The parse*Link methods check the prefix and
 * return the decoded query parameter, or null when the link is empty or has another prefix.
 */
package app.movie.helper;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galderen.movie.common.data.GsonBuilderFactory;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.rule.bean.ReplaceRule;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.util.JsonUtils;

import java.net.URLEncoder;

import app.storage.AesCrypto;

import util.StringUtils;

/** 统一处理导入链接 */
public class ImportLinks {

    public static final String SCHEME = "strawberrymovie://";

    // 导入链接前缀
    public static final String IMPORT_PREFIX = SCHEME + "import";
    public static final String SOURCE_PREFIX = IMPORT_PREFIX + "/source?text=";
    public static final String PARSER_PREFIX = IMPORT_PREFIX + "/parser?text=";
    public static final String SUBSCRIPTION_PREFIX = IMPORT_PREFIX + "/subscription?url=";
    public static final String REPLACE_RULE_PREFIX = IMPORT_PREFIX + "/replaceRule?text=";

    public static String parseParserLink(String link) {
        if(StringUtils.isEmpty(link)) {
            return null;
        }

        Uri uri = Uri.parse(link);
        String uri2 = uri.toString();

        // The prefix is checked against the full link text, so a link of another kind, such as a
        // source link, gives null here even though it carries a text parameter.
        if(!uri2.startsWith(PARSER_PREFIX)) {
            return null;
        }

        return uri.getQueryParameter("text");
    }

    public static String toParserLink(ParserConfig parserConfig) {
        if(parserConfig == null) {
            return null;
        }

        Gson baseGson = JsonUtils.getGson();
        // The builder starts from the shared Gson and adds ParserConfig's exclusion strategy, so
        // excluded fields are left out of the link.
        GsonBuilder builder = GsonBuilderFactory.createBuilder(baseGson, baseGson).setExclusionStrategies(ParserConfig.exclusionStrategy);

        Gson gson = builder.create();

        String json = gson.toJson(parserConfig);
        String encrypted = AesCrypto.encryptWithRandomKey(json);

        // When encryption returns an empty result, the plain JSON is used, so the link still
        // carries the data.
        if(!StringUtils.isEmpty(encrypted)) {
            json = encrypted;
        }

        return buildParserLink(json);
    }

    public static String buildParserLink(String text) {
        if(StringUtils.isEmpty(text)) {
            return null;
        }

        // Text is URL-encoded so its own '+', '&', '#' and '%' survive query decoding.
        return PARSER_PREFIX + Uri.encode(text);
    }

    public static String toReplaceRuleLink(ReplaceRule rule) {
        if(rule == null) {
            return null;
        }

        Gson baseGson = JsonUtils.getGson();
        GsonBuilder builder = GsonBuilderFactory.createBuilder(baseGson, baseGson).setExclusionStrategies(ReplaceRule.exclusionStrategy);

        Gson gson = builder.create();

        String json = gson.toJson(rule);
        String encrypted = AesCrypto.encryptWithRandomKey(json);

        if(!StringUtils.isEmpty(encrypted)) {
            json = encrypted;
        }

        return buildReplaceRuleLink(json);
    }

    public static String buildReplaceRuleLink(String text) {
        if(StringUtils.isEmpty(text)) {
            return null;
        }

        return REPLACE_RULE_PREFIX + Uri.encode(text);
    }

    public static String parseReplaceRuleLink(String link) {
        if(StringUtils.isEmpty(link)) {
            return null;
        }

        Uri uri = Uri.parse(link);
        String uri2 = uri.toString();

        if(!uri2.startsWith(REPLACE_RULE_PREFIX)) {
            return null;
        }

        return uri.getQueryParameter("text");
    }

    public static String buildSourceLink(String text) {
        if(StringUtils.isEmpty(text)) {
            return null;
        }

        return SOURCE_PREFIX + Uri.encode(text);
    }

    public static String toSourceLink(MovieSource source) {
        if(source == null) {
            return null;
        }

        Gson baseGson = JsonUtils.getGson();
        GsonBuilder builder = GsonBuilderFactory.createBuilder(baseGson, baseGson).setExclusionStrategies(MovieSource.exclusionStrategy);

        Gson gson = builder.create();

        String json = gson.toJson(source);
        String encrypted = AesCrypto.encryptWithRandomKey(json);

        if(!StringUtils.isEmpty(encrypted)) {
            json = encrypted;
        }

        return buildSourceLink(json);
    }

    /**
     * Unlike the other builders, this one uses URLEncoder, which writes spaces as '+' where
     * Uri.encode writes %20, and puts the value in the url parameter; any encoding exception leads
     * to null.
     */
    public static String buildSubscriptionLink(String text) {
        if(StringUtils.isEmpty(text)) {
            return null;
        }

        try {
            return SUBSCRIPTION_PREFIX + URLEncoder.encode(text, "utf-8");
        } catch (Exception e) {

        }

        return null;
    }

    public static String parseSourceLink(String link) {
        if(StringUtils.isEmpty(link)) {
            return null;
        }

        Uri uri = Uri.parse(link);
        String uri2 = uri.toString();

        if(!uri2.startsWith(SOURCE_PREFIX)) {
            return null;
        }

        return uri.getQueryParameter("text");
    }

    public static String parseSubscriptionLink(String link) {
        if(StringUtils.isEmpty(link)) {
            return null;
        }

        Uri uri = Uri.parse(link);
        String uri2 = uri.toString();

        if(!uri2.startsWith(SUBSCRIPTION_PREFIX)) {
            return null;
        }

        // Subscription links carry their value in url, not in text.
        return uri.getQueryParameter("url");
    }

    public static String parseImportLink(String link) {
        if(StringUtils.isEmpty(link)) {
            return null;
        }

        Uri uri = Uri.parse(link);
        String uri2 = uri.toString();

        // Any link under the import prefix is accepted here, whatever its kind.
        if(!uri2.startsWith(IMPORT_PREFIX)) {
            return null;
        }

        // text is tried first and url second, so source, parser and replace-rule links give their
        // text value and subscription links give their url; null comes back when neither parameter
        // exists.
        String result = uri.getQueryParameter("text");

        if(result != null) {
            return result;
        }

        return uri.getQueryParameter("url");
    }
}
