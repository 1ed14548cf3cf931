package com.galderen.movie.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Shared Gson instances. The getters other than getPrettyGson() all return the same plain Gson;
 * callers that need exclusion strategies build on it with newBuilder().
 */
public final class JsonUtils {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Gson PRETTY_GSON = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

    private JsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getInstance() {
        return GSON;
    }

    public static Gson getBaseGson() {
        return GSON;
    }

    public static Gson getMapGson() {
        return GSON;
    }

    public static Gson defaultGson() {
        return GSON;
    }

    public static Gson defaultOptions() {
        return GSON;
    }

    public static Gson createGson() {
        return GSON;
    }

    public static Gson getPrettyGson() {
        return PRETTY_GSON;
    }
}
