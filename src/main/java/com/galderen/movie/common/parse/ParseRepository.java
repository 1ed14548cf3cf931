package com.galderen.movie.common.parse;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.ParserConfig;
import com.galderen.movie.common.data.dao.ParserDao;
import com.galderen.movie.common.rule.model.FindRuleRepository;
import com.galderen.movie.common.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.storage.RuleParser;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The video parsers (table parsers): lookups, saves and the parsing of parser JSON (an object, an
 * array, or a URL that serves either). The parsers the server pushes (saveAll) are stored with
 * remoteSource true and replace the previous remote set; local parsers are not touched.
 */
public final class ParseRepository {

    private ParseRepository() {
    }

    private static ParserDao dao() {
        return AppDatabaseProvider.getAppDatabase().getParserBeanDao();
    }

    public static ParserConfig findByUrl(String url) {
        return dao().get(url);
    }

    /**
     * Stores the parser; one already stored under the same url keeps its row id, so it is
     * replaced rather than doubled.
     */
    public static void save(ParserConfig parser) {
        if (parser == null) {
            return;
        }
        ParserConfig stored = findByUrl(parser.getParserUrl());
        if (stored != null) {
            parser.setId(stored.getId());
        }
        dao().insert(parser);
    }

    /**
     * Replaces the remote parsers with the given list, in its order. A parser that was stored
     * before keeps the user's enable switch.
     */
    public static void saveAll(List<?> parsers) {
        if (parsers == null) {
            return;
        }
        ParserDao dao = dao();
        Map<String, ParserConfig> old = new HashMap<>();
        for (ParserConfig parser : dao.getAllRemoteSource()) {
            old.put(parser.getParserUrl(), parser);
        }
        List<ParserConfig> fresh = new ArrayList<>();
        int index = 0;
        for (Object item : parsers) {
            if (!(item instanceof ParserConfig)) {
                continue;
            }
            ParserConfig parser = (ParserConfig) item;
            if (TextUtils.isEmpty(parser.getParserUrl())) {
                continue;
            }
            ParserConfig before = old.remove(parser.getParserUrl());
            if (before != null) {
                parser.setId(before.getId());
                parser.setEnable(before.getEnable());
            } else {
                parser.setId(null);
            }
            parser.setRemoteSource(true);
            parser.setSerialNumber(index++);
            fresh.add(parser);
        }
        for (ParserConfig gone : old.values()) {
            dao.delete(gone.getId());
        }
        dao.insert(fresh.toArray(new ParserConfig[0]));
    }

    /** Parses the text (JSON or a URL serving JSON) into parsers without storing them. */
    public static Observable<List<ParserConfig>> parseParsers(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return Observable.error(new Exception("格式不对"));
        }
        return Observable.fromCallable(new Callable<List<ParserConfig>>() {
            @Override
            public List<ParserConfig> call() throws Exception {
                String json = text.trim();
                if (!json.startsWith("{") && !json.startsWith("[")
                        && (json.startsWith("http://") || json.startsWith("https://"))) {
                    json = FindRuleRepository.fetchText(json).trim();
                }
                List<ParserConfig> parsers = parseJson(RuleParser.decrypt(json));
                if (parsers.isEmpty()) {
                    throw new Exception("格式不对");
                }
                return parsers;
            }
        }).subscribeOn(Schedulers.io());
    }

    public static Observable<List<ParserConfig>> parseUrl(String url) {
        return parseParsers(url);
    }

    static List<ParserConfig> parseJson(String json) {
        List<ParserConfig> result = new ArrayList<>();
        JsonElement root = JsonParser.parseString(json);
        if (root.isJsonObject()) {
            JsonObject object = root.getAsJsonObject();
            // The app's own list file comes as {"code":..,"data":{"version":..,"results":[...]}}.
            if (object.has("data") && object.get("data").isJsonObject()) {
                object = object.getAsJsonObject("data");
            }
            // A wrapper object such as {"parsers":[...]} is unwrapped; a single parser is kept.
            JsonElement inner = object.has("parsers") ? object.get("parsers")
                    : object.has("parserBeans") ? object.get("parserBeans") : object.get("results");
            if (inner != null && inner.isJsonArray()) {
                root = inner;
            } else {
                root = new JsonArray();
                root.getAsJsonArray().add(object);
            }
        }
        if (root.isJsonArray()) {
            JsonArray array = root.getAsJsonArray();
            for (JsonElement element : array) {
                if (element != null && element.isJsonObject()) {
                    ParserConfig parser = JsonUtils.getGson().fromJson(element, ParserConfig.class);
                    if (parser != null && !TextUtils.isEmpty(parser.getParserUrl())) {
                        result.add(parser);
                    }
                }
            }
        }
        return result;
    }
}
