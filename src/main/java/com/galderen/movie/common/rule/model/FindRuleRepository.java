package com.galderen.movie.common.rule.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.data.Subscription;
import com.galderen.movie.common.data.SubscriptionRepository;
import com.galderen.movie.common.data.dao.MovieSourceDao;
import com.galderen.movie.common.help.source.MovieSourceV2Deserializer;
import com.galderen.movie.common.rule.bean.MovieSource;
import com.galderen.movie.common.rule.model.analyzeRule.AnalyzeHeaders;
import com.galderen.movie.common.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.storage.RuleParser;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The local movie sources (table movie_sources) and the sources of subscriptions: lookups, saves
 * and the parsing of source JSON (an object, an array, or a URL that serves either).
 * Local sources have remoteSource false; the sources the server pushes (saveAll) are stored with
 * remoteSource true and replace the previous remote set.
 */
public final class FindRuleRepository {

    private static OkHttpClient httpClient;

    private FindRuleRepository() {
    }

    private static MovieSourceDao dao() {
        return AppDatabaseProvider.getAppDatabase().getMovieSourceBeanDao();
    }

    /** Every stored source, by serialNumber (remote first on ties). */
    public static List<MovieSource> getAllSources() {
        return dao().getAll();
    }

    /** The enabled sources, by serialNumber. */
    public static List<MovieSource> getSources() {
        return dao().getAllEnabledBySerialNumber();
    }

    /** The enabled sources, highest weight first. */
    public static List<MovieSource> getAllEnabledByWeight() {
        return dao().getAllEnabledByWeightDesc();
    }

    /** The enabled sources that take part in discovery: find switched on and a find url set. */
    public static List<MovieSource> getFindSources() {
        List<MovieSource> result = new ArrayList<>();
        for (MovieSource source : dao().getAllEnabledBySerialNumber()) {
            if (source.getEnableFind() && !TextUtils.isEmpty(source.getRuleFindUrl())) {
                result.add(source);
            }
        }
        return result;
    }

    public static List<MovieSource> loadLocalSources() {
        return dao().getAllLocalSource();
    }

    public static MovieSource findByUrl(String url) {
        return dao().getMovieSource(url);
    }

    public static MovieSource findRuleSourceByUrl(String url) {
        return findByUrl(url);
    }

    /**
     * With a subscription the source is taken from the stored copy of that subscription and
     * carries it; without one, from the local table.
     */
    public static MovieSource getSource(String url, Subscription subscription) {
        if (subscription == null) {
            return findByUrl(url);
        }
        Subscription stored = subscription.getId() != null
                ? SubscriptionRepository.getSubscriptionById(subscription.getId())
                : SubscriptionRepository.getSubscriptionInDb(subscription);
        if (stored == null) {
            return null;
        }
        MovieSource source = stored.getMovieSourceBeanInSourcesByUrl(url);
        if (source != null) {
            source.setSubscription(stored.cloneWithoutData());
        }
        return source;
    }

    public static MovieSource findSource(String url, Subscription subscription) {
        return getSource(url, subscription);
    }

    public static MovieSource findRuleSource(String url, Subscription subscription) {
        return getSource(url, subscription);
    }

    /**
     * The source behind a movie's tag (its source url), for loading the detail page; fails when
     * none is stored, so the caller can report the missing source.
     */
    public static MovieSource fetchMovieInfo(String tag, Subscription subscription) throws Exception {
        MovieSource source = getSource(tag, subscription);
        if (source == null) {
            throw new Exception("源不存在：" + tag);
        }
        return source;
    }

    public static void save(MovieSource source) {
        dao().insert(source);
    }

    public static void addSource(MovieSource source) {
        dao().insert(source);
    }

    public static void updateSource(MovieSource source) {
        dao().update(source);
    }

    public static void removeSource(MovieSource source) {
        dao().delete(source);
    }

    public static void deleteSource(String url) {
        dao().delete(url);
    }

    public static void clearSources() {
        dao().deleteAll();
    }

    /**
     * Replaces the remote sources with the given list, in its order. A source that was stored
     * before keeps the user's switches (enable, enableFind) and weight; remote sources that are no
     * longer in the list are removed. Local sources are not touched.
     */
    public static void saveAll(List<?> sources) {
        if (sources == null) {
            return;
        }
        MovieSourceDao dao = dao();
        Map<String, MovieSource> old = new HashMap<>();
        for (MovieSource source : dao.getAllRemoteSource()) {
            old.put(source.getMovieSourceUrl(), source);
        }
        List<MovieSource> fresh = new ArrayList<>();
        int index = 0;
        for (Object item : sources) {
            if (!(item instanceof MovieSource)) {
                continue;
            }
            MovieSource source = (MovieSource) item;
            if (TextUtils.isEmpty(source.getMovieSourceUrl())) {
                continue;
            }
            MovieSource before = old.remove(source.getMovieSourceUrl());
            if (before != null) {
                source.setEnable(before.getEnable());
                source.setEnableFind(before.getEnableFind());
                source.setWeight(before.getWeight());
            }
            source.setRemoteSource(true);
            source.setSerialNumber(index++);
            fresh.add(source);
        }
        for (MovieSource gone : old.values()) {
            dao.delete(gone.getMovieSourceUrl());
        }
        dao.insert(fresh.toArray(new MovieSource[0]));
    }

    public static void saveSources(List<MovieSource> sources) {
        saveAll(sources);
    }

    /** Parses the text (JSON or a URL serving JSON) into sources without storing them. */
    public static Observable<List<MovieSource>> parseMovieSources(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return Observable.error(new Exception("格式不对"));
        }
        return Observable.fromCallable(new Callable<List<MovieSource>>() {
            @Override
            public List<MovieSource> call() throws Exception {
                List<MovieSource> sources = parseText(text.trim());
                if (sources.isEmpty()) {
                    throw new Exception("格式不对");
                }
                return sources;
            }
        }).subscribeOn(Schedulers.io());
    }

    public static Observable<List<MovieSource>> findRule(String text) {
        return parseMovieSources(text);
    }

    public static Observable<List<MovieSource>> fetchSources(String url) {
        return parseMovieSources(url);
    }

    /**
     * Parses the text and stores each source as a local source. A source whose group names
     * "删除" removes the stored source with the same url instead. Emits the sources added.
     */
    public static Observable<List<MovieSource>> parseSources(String text) {
        return parseMovieSources(text).map(sources -> {
            List<MovieSource> added = new ArrayList<>();
            for (MovieSource source : sources) {
                if (source.containsGroup("删除")) {
                    deleteSource(source.getMovieSourceUrl());
                    continue;
                }
                source.setRemoteSource(false);
                addSource(source);
                added.add(source);
            }
            return added;
        });
    }

    /** JSON text as it is or encrypted; a URL is fetched first (its body must then be JSON). */
    static List<MovieSource> parseText(String text) throws IOException {
        if (!text.startsWith("{") && !text.startsWith("[")
                && (text.startsWith("http://") || text.startsWith("https://"))) {
            text = fetchText(text).trim();
        }
        return parseJson(RuleParser.decrypt(text));
    }

    static List<MovieSource> parseJson(String json) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(MovieSource.class, new MovieSourceV2Deserializer())
                .create();
        List<MovieSource> result = new ArrayList<>();
        JsonElement root = JsonParser.parseString(json);
        if (root.isJsonObject()) {
            JsonObject object = root.getAsJsonObject();
            // The app's own list file comes as {"code":..,"data":{"version":..,"results":[...]}}.
            if (object.has("data") && object.get("data").isJsonObject()) {
                object = object.getAsJsonObject("data");
            }
            // A wrapper object such as {"sources":[...]} is unwrapped; a single source is kept.
            JsonElement inner = object.has("sources") ? object.get("sources")
                    : object.has("movieSourceBeans") ? object.get("movieSourceBeans") : object.get("results");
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
                    MovieSource source = gson.fromJson(element, MovieSource.class);
                    if (source != null && !TextUtils.isEmpty(source.getMovieSourceUrl())) {
                        result.add(source);
                    }
                }
            }
        }
        return result;
    }

    static synchronized OkHttpClient client() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    /** GETs the url with the default headers and returns the body text. */
    public static String fetchText(String url) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : AnalyzeHeaders.getDefaultHeader().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        try (Response response = client().newCall(builder.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("请求失败：" + response.code());
            }
            return response.body().string();
        }
    }

    static Gson gson() {
        return JsonUtils.getGson();
    }
}
