/*
 * Gson deserializer for ParserConfig that yields null when the object has none of method,
 * urlKeyName, parserUrl, parseInclude, resultExclude or contentProcessJs, and otherwise parses it
 * with the shared Gson from JsonUtils.
 */
package com.galderen.movie.common.help.source;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.util.JsonUtils;

import java.lang.reflect.Type;

public class ParserDeserializer implements JsonDeserializer<ParserConfig> {
    @Override
    public ParserConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        if (!jsonObject.has("method")
                && !jsonObject.has("urlKeyName")
                && !jsonObject.has("parserUrl")
                && !jsonObject.has("parseInclude")
                && !jsonObject.has("resultExclude")
                && !jsonObject.has("contentProcessJs")) {
            // A null result leaves that element or field null rather than an empty config, for
            // example for {} or {"name":"x"}.
            return null;
        }

        return JsonUtils.getGson().fromJson(json,ParserConfig.class);
    }

}
