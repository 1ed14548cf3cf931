/*
 * Gson deserializer for Subscription that first decides whether the object looks like a
 * subscription or a bundle of sources, parsers or replace rules, and returns null if not. Accepted
 * objects are parsed by a new Gson with the MovieSource, ParserConfig and ReplaceRule
 * deserializers, so nested entries get the same migration and filtering.
 */
package com.galderen.movie.common.help.source;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.bean.ReplaceRule;

import java.lang.reflect.Type;

public class SubscriptionDeserializer implements JsonDeserializer<Subscription> {

    @Override
    public Subscription deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // name, version and url count only together; any one of subName, icon or autoUpdate is
        // enough on its own.
        boolean isSubscription = (jsonObject.has("name") && jsonObject.has("version") && jsonObject.has("url"))
                || jsonObject.has("subName")
                || jsonObject.has("icon")
                || jsonObject.has("autoUpdate");

        boolean isBean = jsonObject.has("sources")|| jsonObject.has("sourceBeans")
                || jsonObject.has("movieSourceBeans");

        boolean isParser = jsonObject.has("parsers")|| jsonObject.has("parserBeans");
        boolean isReplaceRule = jsonObject.has("replaceRules")|| jsonObject.has("replaceRuleBeans");

        // Any list key for sources, parsers or replace rules also makes the object acceptable, for
        // example {"parsers":[]}.
        isBean = isBean || isParser || isReplaceRule;

        if (!isSubscription && !isBean) {
            return null;
        }


        // This Gson has no Subscription adapter, so the object is parsed by reflection instead of
        // re-entering this method; the builder is created anew on every call.
        return new GsonBuilder()
                .registerTypeAdapter(MovieSource.class, new MovieSourceV2Deserializer())
                .registerTypeAdapter(ParserConfig.class, new ParserDeserializer())
                .registerTypeAdapter(ReplaceRule.class, new ReplaceRuleDeserializer())
                .create()
                .fromJson(json, Subscription.class);
    }

}
