/*
 * Gson serializer for Subscription that builds the tree with a plain Gson, which has no adapter
 * for Subscription and so does not call back here, then drops autoUpdate from the output.
 */
package com.galderen.movie.common.help.source;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galderen.movie.common.data.Subscription;

import java.lang.reflect.Type;

public class SubscriptionSerializer implements JsonSerializer<Subscription> {
    @Override
    public JsonElement serialize(Subscription src, Type typeOfSrc, JsonSerializationContext context) {
        if (src==null) return null;

        JsonObject jsonObject = new Gson().toJsonTree(src).getAsJsonObject();
        jsonObject.remove("autoUpdate");
        return jsonObject;
    }
}
