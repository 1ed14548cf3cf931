package com.galderen.movie.common.rule.constant;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.regex.Pattern;

import parser.DefaultScriptParser;

/**
 * Names and patterns shared by the rule code.
 */
public final class RuleConstants {

    /** SPUtils file behind CommonApplication.cache. */
    public static final String CACHE_NAME = "app_cache";

    /** SharedPreferences file of the settings screen: the same file, so the screen and the prefs holders agree. */
    public static final String PREFERENCES_NAME = CACHE_NAME;

    /** Map<String, String> for Gson (headers, variables). */
    public static final Type MAP_TYPE = new TypeToken<Map<String, String>>() {
    }.getType();

    public static final Type VARIABLE_MAP_TYPE = MAP_TYPE;

    /**
     * A script part of a rule: "<js>...</js>" or "@js:..." to the end; group(1) is the whole part
     * including its marker.
     */
    public static final Pattern jsPattern = Pattern.compile("(<js>[\\w\\W]*?</js>|@js:[\\w\\W]*$)", Pattern.CASE_INSENSITIVE);

    /** A value holding a script instead of plain text (used to skip such parser url lists). */
    public static final Pattern PATTERN = jsPattern;

    /** The engine that runs rule scripts; scriptEngine is the same instance. */
    public static final DefaultScriptParser SCRIPT_ENGINE = new DefaultScriptParser();
    public static final DefaultScriptParser scriptEngine = SCRIPT_ENGINE;

    private RuleConstants() {
    }
}
