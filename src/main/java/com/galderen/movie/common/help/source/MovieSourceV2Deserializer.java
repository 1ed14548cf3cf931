/*
 * Gson deserializer for MovieSource that first rewrites the older layout in place, then parses
 * with the shared Gson from JsonUtils. The older layout is recognized by a string movieSourceType
 * together with a numeric parseType. Its string type is dropped and the number moved under
 * movieSourceType, so {"movieSourceType":"a","parseType":2} becomes {"movieSourceType":2}. Objects
 * that meet only one of these conditions are parsed unchanged.
 */
package com.galderen.movie.common.help.source;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.util.JsonUtils;

import java.lang.reflect.Type;

import logging.Logger;

public class MovieSourceV2Deserializer implements JsonDeserializer<MovieSource>{
    public static final String SOURCE_TYPE_KEY = "movieSourceType";
    public static final String PARSE_TYPE_KEY = "parseType";

    @Override
    public MovieSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject returns the same object, so the edits below change the caller's tree and
        // the json later passed to fromJson; a non-object element throws IllegalStateException.
        JsonObject jsonObject = json.getAsJsonObject();

        // 处理旧版本 movieSourceBean 结构（v1）
        if (isMovieSourceV1(jsonObject)) {
            Logger.log("isMovieSourceV1");
            // 移除旧字段
            JsonElement old = jsonObject.get(SOURCE_TYPE_KEY);
            // isMovieSourceV1 already confirmed both conditions, so this check and the parseType
            // one below hold whenever this branch runs.
            if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isString()) {
                jsonObject.remove(SOURCE_TYPE_KEY);
                // movieSourceName may be absent; it is then logged as null.
                Logger.log("movieSourceName: " + String.valueOf(jsonObject.get("movieSourceName"))
                        + " movieSourceType: " + old.getAsString());
            }

            // 迁移 parseType -> movieSourceType
            JsonElement pt = jsonObject.get(PARSE_TYPE_KEY);
            if (pt != null && pt.isJsonPrimitive() && pt.getAsJsonPrimitive().isNumber()) {
                int parseType = jsonObject.get(PARSE_TYPE_KEY).getAsInt();
                jsonObject.remove(PARSE_TYPE_KEY);
                // Re-added as a number under the key whose string value was just removed.
                jsonObject.addProperty(SOURCE_TYPE_KEY, parseType);
                Logger.log("movieSourceName: " + String.valueOf(jsonObject.get("movieSourceName"))
                        + " parseType: " + parseType);
            }

            Logger.log("Movie Source V1 processed successfully");
        }


        MovieSource movieSource = JsonUtils.getGson()
                .fromJson(json, MovieSource.class);

        return movieSource;
    }

    public final boolean isMovieSourceV1(JsonObject jsonObject) {
        JsonElement mst = jsonObject.get(SOURCE_TYPE_KEY);
        boolean hasOldSourceType = mst != null && mst.isJsonPrimitive() && mst.getAsJsonPrimitive().isString();

        JsonElement pt = jsonObject.get(PARSE_TYPE_KEY);
        boolean hasParseType = pt != null && pt.isJsonPrimitive() && pt.getAsJsonPrimitive().isNumber();

        // Both values are required, so a record with only one of them is treated as the current
        // layout.
        return hasOldSourceType && hasParseType;
    }
}
