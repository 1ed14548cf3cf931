package com.galderen.movie.common.rule.model.analyzeRule;

import java.util.HashMap;
import java.util.Map;

/**
 * Default request headers for rule requests: a mobile browser User-Agent, used when a source or
 * parser names none of its own.
 */
public final class AnalyzeHeaders {

    private static final String DEFAULT_USER_AGENT = "Mozilla/5.0 (Linux; Android 10; Mobile) "
            + "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/110.0.0.0 Mobile Safari/537.36";

    private AnalyzeHeaders() {
    }

    public static String getDefaultUserAgent() {
        return DEFAULT_USER_AGENT;
    }

    /**
     * A new mutable map on each call, so callers may add their own entries.
     */
    public static Map<String, String> getDefaultHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", DEFAULT_USER_AGENT);
        return headers;
    }
}
