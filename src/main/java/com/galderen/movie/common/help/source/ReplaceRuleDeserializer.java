/*
 * Gson deserializer for ReplaceRule that rejects objects lacking a name, or lacking both scope and
 * patterns. It assigns a time-based id when none is given and parses with the shared Gson from
 * JsonUtils.
 */
package com.galderen.movie.common.help.source;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.galderen.movie.common.rule.bean.ReplaceRule;
import com.galderen.movie.common.util.JsonUtils;

import java.lang.reflect.Type;

public class ReplaceRuleDeserializer implements JsonDeserializer<ReplaceRule> {

    @Override
    public ReplaceRule deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // For example {"name":"a","patterns":[]} passes, while {"name":"a"} and {"scope":"b"}
        // return null.
        if (!jsonObject.has("name")
                || (!jsonObject.has("scope") && !jsonObject.has("patterns"))) {
            return null;
        }
        if (!jsonObject.has("id") || jsonObject.get("id") == null || jsonObject.get("id").isJsonNull()) {
            // When the id key is absent or null, the id is the current millis plus nanoTime % 1000, for
            // example 1000 + 437 = 1437.
            long maxId = System.currentTimeMillis();
            long safetyId = System.nanoTime() % 1000L;
            maxId += safetyId;
            // The object is edited in place, so the caller's JSON tree also carries the generated
            // id.
            jsonObject.remove("id");
            jsonObject.addProperty("id",maxId);
        }
        return JsonUtils.getGson().fromJson(json, ReplaceRule.class);
    }


}
