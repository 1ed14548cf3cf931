// Stands in for the app's remote hosts (config/update mirrors, douban, sogou and qq video APIs): a localhost server computing its answers from data/*.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;

/**
 * Every request comes as base + original host + original path (see app.network.DomainConfig.resolve),
 * so the first path segment says which remote service is meant. Lists are filtered, sorted and
 * paged from the catalogue; config files are served with "${base}" replaced by this server's URL.
 * <p>
 * Use: {@code String base = StubServer.start();} starts one server on 127.0.0.1 with a free port,
 * sets the system property "app.server.base" to its URL and returns that URL. {@code main} does the
 * same for a separate process and prints the URL.
 */
public class StubServer {
    public static final String PROPERTY = "app.server.base";
    private static StubHandler running;

    /** Starts the shared server once (port chosen by the system) and points the app at it. */
    public static synchronized String start() {
        if (running == null) {
            try {
                StubHandler server = new StubHandler(0);
                server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
                server.base = "http://127.0.0.1:" + server.getListeningPort() + "/";
                running = server;
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        System.setProperty(PROPERTY, running.base);
        return running.base;
    }

    /** The older version's API of the running server (started if need be), whose state the MQTT answerer writes too. */
    static synchronized OtherVersionApi otherVersionApi() throws IOException {
        start();
        return running.otherVersionApi();
    }

    public static synchronized void shutdown() {
        if (running != null) {
            running.stop();
            running = null;
            System.clearProperty(PROPERTY);
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start());
        Thread.currentThread().join();
    }
}

class StubHandler extends NanoHTTPD {
    private static final String DATA = "stubserver/data/";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<JsonObject> catalogue = new ArrayList<>();
    String base;

    StubHandler(int port) throws IOException {
        super("127.0.0.1", port);
        for (JsonElement e : JsonParser.parseString(readData("catalogue.json")).getAsJsonArray()) {
            catalogue.add(e.getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------- data

    private static String readData(String name) throws IOException {
        InputStream in = StubHandler.class.getClassLoader().getResourceAsStream(DATA + name);
        if (in != null) {
            try (InputStream s = in) {
                return new String(s.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        String dir = System.getProperty("stubserver.data", "stubs/" + DATA);
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    private OtherVersionApi otherVersionApi;

    synchronized OtherVersionApi otherVersionApi() throws IOException {
        if (otherVersionApi == null) {
            otherVersionApi = new OtherVersionApi(configFile("other_version_api.json").getAsJsonObject(), base);
        }
        return otherVersionApi;
    }

    private JsonElement configFile(String name) throws IOException {
        return JsonParser.parseString(readData(name).replace("${base}", base));
    }

    // ---------------------------------------------------------------- routing

    @Override
    public Response serve(IHTTPSession session) {
        try {
            Map<String, String> files = new java.util.HashMap<>();
            if (Method.POST.equals(session.getMethod()) || Method.PUT.equals(session.getMethod())) {
                session.parseBody(files);
            }
            String uri = session.getUri();
            String path = uri.startsWith("/") ? uri.substring(1) : uri;
            int slash = path.indexOf('/');
            String host = slash < 0 ? path : path.substring(0, slash);
            String rest = slash < 0 ? "" : path.substring(slash + 1);
            Map<String, List<String>> q = session.getParameters();
            if (rest.endsWith(".json") && rest.contains("app-files/")) {
                return json(mirror(rest.substring(rest.lastIndexOf('/') + 1)));
            }
            if (OtherVersionApi.serves(host)) {
                return json(otherVersionApi().answer(session, rest, files));
            }
            if (OtherVersionLog.serves(host)) {
                return OtherVersionLog.serve(rest, session.getParameters(), configFile("other_version_log.json"));
            }
            if (host.equals("img")) {
                return image(rest);
            }
            if (host.equals("downloads")) {
                byte[] file = AppUpdateFile.bytes(rest);
                return newFixedLengthResponse(Response.Status.OK, "application/octet-stream",
                        new ByteArrayInputStream(file), file.length);
            }
            if (H5Pages.serves(host, rest)) {
                return H5Pages.serve(configFile("other_version_api.json").getAsJsonObject(), base, host, rest);
            }
            if (host.equals("site")) {
                return site(rest, q);
            }
            if (host.equals("media")) {
                return MediaStub.serve(rest);
            }
            if (host.equals("parse")) {
                JsonObject o = new JsonObject();
                o.addProperty("code", 200);
                o.addProperty("url", PlayPage.video(base, param(q, "url", "")));
                return json(o);
            }
            if (host.startsWith("frodo.")) {
                return json(frodo(rest, q));
            }
            if (host.startsWith("m.douban")) {
                return json(rexxar(rest, q));
            }
            if (host.startsWith("movie.douban")) {
                return json(movieJ(rest, q));
            }
            if (host.endsWith("sogou.com")) {
                return json(sogou(rest, q));
            }
            if (host.startsWith("node.video.qq")) {
                return json(hotSearch());
            }
            if (host.startsWith("pbaccess.video.qq")) {
                return json(page());
            }
            return notFound(uri);
        } catch (NotFound e) {
            return notFound(session.getUri());
        } catch (Exception e) {
            JsonObject o = new JsonObject();
            o.addProperty("code", 500);
            o.addProperty("msg", String.valueOf(e));
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "application/json", gson.toJson(o));
        }
    }

    private static class NotFound extends RuntimeException {
    }

    private Response json(JsonElement body) {
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", gson.toJson(body));
    }

    private Response notFound(String uri) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 404);
        o.addProperty("msg", "not found: " + uri);
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json", gson.toJson(o));
    }

    // ---------------------------------------------------------------- config mirrors

    /** The app's own envelope: code, msg and the file as data. */
    private JsonElement mirror(String file) throws IOException {
        JsonElement data;
        try {
            data = configFile(file);
        } catch (IOException e) {
            throw new NotFound();
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "ok");
        o.add("data", data);
        return o;
    }

    // ---------------------------------------------------------------- catalogue helpers

    private static String param(Map<String, List<String>> q, String key, String def) {
        List<String> v = q.get(key);
        return v == null || v.isEmpty() || v.get(0) == null || v.get(0).isEmpty() ? def : v.get(0);
    }

    private static int intParam(Map<String, List<String>> q, String key, int def) {
        try {
            return Integer.parseInt(param(q, key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static boolean isTv(JsonObject o) {
        return "tv".equals(str(o, "type"));
    }

    private static boolean matchesText(JsonObject o, String text) {
        if (text == null || text.isEmpty()) {
            return true;
        }
        String t = text.toLowerCase(Locale.ROOT);
        if (str(o, "title").toLowerCase(Locale.ROOT).contains(t)
                || str(o, "original_title").toLowerCase(Locale.ROOT).contains(t)) {
            return true;
        }
        for (String key : new String[]{"directors", "actors"}) {
            for (String s : strings(o, key)) {
                if (s.toLowerCase(Locale.ROOT).contains(t)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A tag matches the type word, a genre, a country or a free tag; "热门"/"全部"/empty match all. */
    private static boolean hasTag(JsonObject o, String tag) {
        if (tag == null || tag.isEmpty() || tag.equals("热门") || tag.equals("全部") || tag.equals("最新")) {
            return true;
        }
        if (tag.equals("电影")) {
            return !isTv(o);
        }
        if (tag.equals("电视剧")) {
            return isTv(o);
        }
        return strings(o, "genres").contains(tag) || strings(o, "countries").contains(tag)
                || strings(o, "tags").contains(tag) || tag.equals(String.valueOf(o.get("year").getAsInt()));
    }

    private List<JsonObject> select(Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : catalogue) {
            if (filter.test(o)) {
                out.add(o);
            }
        }
        if (order != null) {
            out.sort(order);
        }
        return out;
    }

    private static <T> List<T> page(List<T> all, int start, int count) {
        int from = Math.max(0, Math.min(start, all.size()));
        int to = Math.max(from, Math.min(all.size(), from + Math.max(0, count)));
        return all.subList(from, to);
    }

    /** The other channels of the class list (listTab) name a genre. */
    private static final Map<String, String> CHANNEL_GENRES =
            Map.of("cartoon", "动画", "documentary", "纪录片", "tvshow", "综艺");

    private static final Comparator<JsonObject> BY_RATING =
            Comparator.comparingDouble((JsonObject o) -> o.get("rating").getAsDouble()).reversed();
    private static final Comparator<JsonObject> BY_HOT =
            Comparator.comparingInt((JsonObject o) -> o.get("rating_count").getAsInt()).reversed();
    private static final Comparator<JsonObject> BY_YEAR =
            Comparator.comparingInt((JsonObject o) -> o.get("year").getAsInt()).reversed();

    private String cover(JsonObject o) {
        return base + "img/" + str(o, "id") + ".png";
    }

    private String detailUrl(JsonObject o) {
        return base + "site/detail/" + str(o, "id") + ".html";
    }

    private String subtitle(JsonObject o) {
        return o.get("year").getAsInt() + " / " + String.join(" ", strings(o, "countries")) + " / "
                + String.join(" ", strings(o, "genres")) + " / " + String.join(" ", strings(o, "directors"));
    }

    private String episodesInfo(JsonObject o) {
        return isTv(o) ? "全" + o.get("episodes").getAsInt() + "集" : "";
    }

    private JsonObject rating(JsonObject o) {
        JsonObject r = new JsonObject();
        r.addProperty("count", o.get("rating_count").getAsInt());
        r.addProperty("max", 10);
        r.addProperty("star_count", Math.round(o.get("rating").getAsDouble() / 2));
        r.addProperty("value", o.get("rating").getAsDouble());
        return r;
    }

    private JsonObject byId(String id) {
        for (JsonObject o : catalogue) {
            if (str(o, "id").equals(id)) {
                return o;
            }
        }
        throw new NotFound();
    }

    // ---------------------------------------------------------------- frodo-like API

    private JsonElement frodo(String rest, Map<String, List<String>> q) {
        if (rest.equals("api/v2/search/movie") || rest.equals("api/v2/search")) {
            List<JsonObject> hits = select(o -> matchesText(o, param(q, "q", "")), BY_HOT);
            int start = intParam(q, "start", 0);
            JsonArray items = new JsonArray();
            for (JsonObject o : page(hits, start, intParam(q, "count", 20))) {
                JsonObject item = new JsonObject();
                item.addProperty("layout", "subject");
                item.addProperty("target_id", str(o, "id"));
                item.addProperty("target_type", isTv(o) ? "tv" : "movie");
                item.addProperty("type_name", isTv(o) ? "电视剧" : "电影");
                item.add("target", frodoSubject(o));
                items.add(item);
            }
            JsonObject r = new JsonObject();
            r.addProperty("count", items.size());
            r.addProperty("start", start);
            r.addProperty("total", hits.size());
            r.add("items", items);
            return r;
        }
        if (rest.equals("api/v2/search/suggestion")) {
            JsonArray words = new JsonArray();
            JsonArray cards = new JsonArray();
            for (JsonObject o : select(x -> matchesText(x, param(q, "q", "")), BY_HOT)) {
                words.add(str(o, "title"));
                cards.add(frodoSubject(o));
            }
            JsonObject r = new JsonObject();
            r.add("words", words);
            r.add("cards", cards);
            return r;
        }
        String[] seg = rest.split("/");
        // api/v2/{movie|tv|subject}/{id}[/related_items]
        if (seg.length >= 4 && seg[0].equals("api") && seg[1].equals("v2")) {
            JsonObject o = byId(seg[3]);
            if (seg.length == 5 && seg[4].equals("related_items")) {
                JsonArray subjects = new JsonArray();
                for (JsonObject other : select(x -> x != o && !java.util.Collections.disjoint(
                        strings(x, "genres"), strings(o, "genres")), BY_RATING)) {
                    subjects.add(frodoSubject(other));
                }
                JsonObject r = new JsonObject();
                r.add("subjects", subjects);
                r.add("doulists", new JsonArray());
                r.addProperty("uri", "douban://douban.com/" + seg[2] + "/" + seg[3]);
                return r;
            }
            JsonObject s = frodoSubject(o);
            s.addProperty("intro", str(o, "intro"));
            s.add("genres", gson.toJsonTree(strings(o, "genres")));
            s.add("countries", gson.toJsonTree(strings(o, "countries")));
            s.add("directors", names(strings(o, "directors")));
            s.add("actors", names(strings(o, "actors")));
            s.addProperty("episodes_count", o.get("episodes").getAsInt());
            s.addProperty("is_tv", isTv(o));
            s.addProperty("durations", str(o, "duration"));
            return s;
        }
        throw new NotFound();
    }

    private JsonArray names(List<String> list) {
        JsonArray a = new JsonArray();
        for (String n : list) {
            JsonObject p = new JsonObject();
            p.addProperty("name", n);
            a.add(p);
        }
        return a;
    }

    private JsonObject frodoSubject(JsonObject o) {
        JsonObject t = new JsonObject();
        t.addProperty("id", str(o, "id"));
        t.addProperty("title", str(o, "title"));
        t.addProperty("original_title", str(o, "original_title"));
        t.addProperty("year", String.valueOf(o.get("year").getAsInt()));
        t.addProperty("type", isTv(o) ? "tv" : "movie");
        t.addProperty("card_subtitle", subtitle(o));
        t.addProperty("abstract", str(o, "intro"));
        t.addProperty("cover_url", cover(o));
        JsonObject pic = new JsonObject();
        pic.addProperty("large", cover(o));
        pic.addProperty("normal", cover(o));
        t.add("pic", pic);
        t.add("rating", rating(o));
        t.addProperty("has_linewatch", o.get("playable").getAsBoolean());
        t.addProperty("uri", "douban://douban.com/" + (isTv(o) ? "tv/" : "movie/") + str(o, "id"));
        t.addProperty("url", detailUrl(o));
        t.addProperty("sharing_url", detailUrl(o));
        return t;
    }

    // ---------------------------------------------------------------- rank lists (rexxar-like)

    private JsonElement rexxar(String rest, Map<String, List<String>> q) {
        String[] seg = rest.split("/");
        // rexxar/api/v2/subject_collection/{name}/items
        if (seg.length < 5 || !seg[3].equals("subject_collection")) {
            throw new NotFound();
        }
        String name = seg[4];
        // A collection no title names falls back to all titles of the type its name starts with.
        boolean known = hasCollection(name);
        List<JsonObject> all = select(o -> known ? strings(o, "collections").contains(name)
                        : name.startsWith("tv") ? isTv(o) : !isTv(o),
                name.contains("hot") || name.contains("showing") ? BY_HOT : BY_RATING);
        int start = intParam(q, "start", 0);
        List<JsonObject> page = page(all, start, intParam(q, "count", 20));
        JsonArray items = new JsonArray();
        int rank = start;
        for (JsonObject o : page) {
            JsonObject t = frodoSubject(o);
            t.addProperty("rank", ++rank);
            t.addProperty("description", str(o, "intro"));
            t.addProperty("subtype", isTv(o) ? "tv" : "movie");
            t.addProperty("is_released", true);
            t.addProperty("is_show", true);
            JsonArray tags = new JsonArray();
            for (String g : strings(o, "genres")) {
                JsonObject tag = new JsonObject();
                tag.addProperty("name", g);
                tag.addProperty("type", "genre");
                tags.add(tag);
            }
            t.add("tags", tags);
            t.add("photos", new JsonArray());
            items.add(t);
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("id", name);
        collection.addProperty("name", name);
        collection.addProperty("title", name);
        collection.addProperty("total", all.size());
        JsonObject r = new JsonObject();
        r.addProperty("count", items.size());
        r.addProperty("start", start);
        r.addProperty("total", all.size());
        r.add("subject_collection", collection);
        r.add("subject_collection_items", items);
        return r;
    }

    private boolean hasCollection(String name) {
        for (JsonObject o : catalogue) {
            if (strings(o, "collections").contains(name)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- movie.douban "j/" API

    private JsonElement movieJ(String rest, Map<String, List<String>> q) {
        boolean tv = "tv".equals(param(q, "type", "movie"));
        switch (rest) {
            case "j/search_tags": {
                Set<String> tags = new LinkedHashSet<>();
                tags.add("热门");
                tags.add("最新");
                for (JsonObject o : select(x -> isTv(x) == tv, BY_HOT)) {
                    tags.addAll(strings(o, "tags"));
                    tags.addAll(strings(o, "genres"));
                    tags.addAll(strings(o, "countries"));
                }
                JsonObject r = new JsonObject();
                r.add("tags", gson.toJsonTree(tags));
                return r;
            }
            case "j/search_subjects": {
                String tag = param(q, "tag", "热门");
                List<JsonObject> all = select(o -> isTv(o) == tv && hasTag(o, tag),
                        "最新".equals(tag) ? BY_YEAR : "recommend".equals(param(q, "sort", "")) ? BY_RATING : BY_HOT);
                JsonArray subjects = new JsonArray();
                for (JsonObject o : page(all, intParam(q, "page_start", 0), intParam(q, "page_limit", 20))) {
                    JsonObject s = new JsonObject();
                    s.addProperty("id", str(o, "id"));
                    s.addProperty("title", str(o, "title"));
                    s.addProperty("rate", String.valueOf(o.get("rating").getAsDouble()));
                    s.addProperty("cover", cover(o));
                    s.addProperty("cover_x", 270);
                    s.addProperty("cover_y", 400);
                    s.addProperty("url", detailUrl(o));
                    s.addProperty("playable", o.get("playable").getAsBoolean());
                    s.addProperty("is_new", o.get("year").getAsInt() >= 2023);
                    s.addProperty("episodes_info", episodesInfo(o));
                    subjects.add(s);
                }
                JsonObject r = new JsonObject();
                r.add("subjects", subjects);
                return r;
            }
            case "j/new_search_subjects": {
                String[] range = param(q, "range", "0,10").split(",");
                String[] years = param(q, "year_range", "0,9999").split(",");
                String tags = param(q, "tags", "");
                String genres = param(q, "genres", "");
                String countries = param(q, "countries", "");
                Predicate<JsonObject> f = o -> {
                    double r = o.get("rating").getAsDouble();
                    int y = o.get("year").getAsInt();
                    if (r < parse(range, 0, 0) || r > parse(range, 1, 10)) return false;
                    if (y < parse(years, 0, 0) || y > parse(years, years.length > 1 ? 1 : 0, 9999)) return false;
                    for (String t : tags.split(",")) if (!hasTag(o, t.trim())) return false;
                    if (!genres.isEmpty() && !strings(o, "genres").contains(genres)) return false;
                    return countries.isEmpty() || strings(o, "countries").contains(countries);
                };
                String sort = param(q, "sort", "U");
                Comparator<JsonObject> order = sort.equals("S") ? BY_RATING : sort.equals("R") ? BY_YEAR : BY_HOT;
                JsonArray data = new JsonArray();
                for (JsonObject o : page(select(f, order), intParam(q, "start", 0), 20)) {
                    JsonObject s = new JsonObject();
                    s.addProperty("id", str(o, "id"));
                    s.addProperty("title", str(o, "title"));
                    s.addProperty("rate", String.valueOf(o.get("rating").getAsDouble()));
                    s.addProperty("star", String.valueOf(Math.round(o.get("rating").getAsDouble() / 2) * 10));
                    s.add("directors", gson.toJsonTree(strings(o, "directors")));
                    s.add("casts", gson.toJsonTree(strings(o, "actors")));
                    s.addProperty("cover", cover(o));
                    s.addProperty("cover_x", 270);
                    s.addProperty("cover_y", 400);
                    s.addProperty("url", detailUrl(o));
                    data.add(s);
                }
                JsonObject r = new JsonObject();
                r.add("data", data);
                return r;
            }
            case "j/subject_suggest": {
                JsonArray a = new JsonArray();
                for (JsonObject o : select(x -> matchesText(x, param(q, "q", "")), BY_HOT)) {
                    JsonObject s = new JsonObject();
                    s.addProperty("id", str(o, "id"));
                    s.addProperty("title", str(o, "title"));
                    s.addProperty("sub_title", str(o, "original_title"));
                    s.addProperty("year", String.valueOf(o.get("year").getAsInt()));
                    s.addProperty("type", isTv(o) ? "tv" : "movie");
                    s.addProperty("episode", isTv(o) ? String.valueOf(o.get("episodes").getAsInt()) : "");
                    s.addProperty("img", cover(o));
                    s.addProperty("url", detailUrl(o));
                    a.add(s);
                }
                return a;
            }
            case "j/subject_abstract": {
                JsonObject o = byId(param(q, "subject_id", ""));
                JsonObject s = new JsonObject();
                s.addProperty("id", str(o, "id"));
                s.addProperty("title", str(o, "title"));
                s.addProperty("rate", String.valueOf(o.get("rating").getAsDouble()));
                s.addProperty("star", (int) Math.round(o.get("rating").getAsDouble() / 2));
                s.add("directors", gson.toJsonTree(strings(o, "directors")));
                s.add("actors", gson.toJsonTree(strings(o, "actors")));
                s.add("types", gson.toJsonTree(strings(o, "genres")));
                s.addProperty("region", String.join(" ", strings(o, "countries")));
                s.addProperty("release_year", String.valueOf(o.get("year").getAsInt()));
                s.addProperty("duration", str(o, "duration"));
                s.addProperty("episodes_count", isTv(o) ? String.valueOf(o.get("episodes").getAsInt()) : "");
                s.addProperty("is_tv", isTv(o));
                s.addProperty("playable", o.get("playable").getAsBoolean());
                s.addProperty("subtype", isTv(o) ? "tv" : "movie");
                s.addProperty("url", detailUrl(o));
                JsonObject r = new JsonObject();
                r.addProperty("r", 0);
                r.add("subject", s);
                return r;
            }
            default:
                throw new NotFound();
        }
    }

    private static double parse(String[] parts, int i, double def) {
        try {
            return i < parts.length ? Double.parseDouble(parts[i].trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---------------------------------------------------------------- sogou-like video API

    private JsonElement sogou(String rest, Map<String, List<String>> q) {
        if (rest.equals("api/video/hotword")) {
            JsonArray words = new JsonArray();
            for (JsonObject o : select(x -> true, BY_HOT)) {
                words.add(str(o, "title"));
            }
            JsonObject r = new JsonObject();
            r.addProperty("code", 0);
            r.add("hotwords", words);
            r.add("data", words);
            return r;
        }
        if (!rest.equals("api/video/result") && !rest.equals("napi/video/classlist")) {
            throw new NotFound();
        }
        String query = param(q, "query", "");
        String entity = param(q, "entity", param(q, "listTab", ""));
        String style = param(q, "style", "");
        String zone = param(q, "zone", "");
        String year = param(q, "year", "");
        String order = param(q, "order", "");
        Predicate<JsonObject> f = o -> (entity.isEmpty() || entity.equals("all")
                || entity.equals(isTv(o) ? "teleplay" : "film") || entity.equals(isTv(o) ? "tv" : "movie")
                || strings(o, "genres").contains(CHANNEL_GENRES.getOrDefault(entity, "")))
                && ("class".equals(param(q, "req", "")) ? hasTag(o, query) : matchesText(o, query))
                && (style.isEmpty() || hasTag(o, style)) && (zone.isEmpty() || hasTag(o, zone))
                && (year.isEmpty() || year.equals(String.valueOf(o.get("year").getAsInt())));
        Comparator<JsonObject> sort = order.equals("score") ? BY_RATING : order.equals("time") ? BY_YEAR : BY_HOT;
        List<JsonObject> all = select(f, sort);
        int size = rest.startsWith("napi") ? intParam(q, "len", 20) : intParam(q, "pagesize", 20);
        int start = rest.startsWith("napi") ? intParam(q, "start", 0)
                : (Math.max(1, intParam(q, "page", 1)) - 1) * size;
        JsonArray results = new JsonArray();
        for (JsonObject o : page(all, start, size)) {
            JsonObject v = new JsonObject();
            v.addProperty("dockey", str(o, "id"));
            v.addProperty("name", str(o, "title"));
            v.addProperty("docname", str(o, "title"));
            v.addProperty("doctype", isTv(o) ? "teleplay" : "film");
            v.addProperty("director", String.join(";", strings(o, "directors")));
            v.addProperty("starring", String.join(";", strings(o, "actors")));
            v.addProperty("style", String.join(";", strings(o, "genres")));
            v.addProperty("zone", String.join(";", strings(o, "countries")));
            v.addProperty("year", String.valueOf(o.get("year").getAsInt()));
            v.addProperty("release_time", String.valueOf(o.get("year").getAsInt()));
            v.addProperty("score", String.valueOf(o.get("rating").getAsDouble()));
            v.addProperty("duration", str(o, "duration"));
            v.addProperty("hit_count", String.valueOf(o.get("rating_count").getAsInt()));
            v.addProperty("v_picurl", cover(o));
            v.addProperty("picurl", cover(o));
            v.addProperty("url", detailUrl(o));
            v.addProperty("v_width", "270");
            v.addProperty("v_height", "400");
            v.addProperty("tiny_url", detailUrl(o));
            v.add("list_category", gson.toJsonTree(strings(o, "genres")));
            results.add(v);
        }
        JsonObject list = new JsonObject();
        list.add("results", results);
        list.addProperty("totalitems", String.valueOf(all.size()));
        list.addProperty("type", entity);
        JsonObject r = new JsonObject();
        if (rest.startsWith("napi")) {
            // The class list: listData with the page of results.
            r.addProperty("status", 0);
            r.addProperty("loadingFinished", start + results.size() >= all.size());
            r.add("listData", list);
        } else {
            list.addProperty("pages", (all.size() + size - 1) / Math.max(1, size));
            r.add("longVideo", list);
        }
        return r;
    }

    // ---------------------------------------------------------------- qq-like hot search and page

    private JsonElement hotSearch() {
        JsonArray list = new JsonArray();
        int i = 0;
        for (JsonObject o : select(x -> true, BY_HOT)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(o, "id"));
            item.addProperty("title", str(o, "title"));
            item.addProperty("sortId", ++i);
            list.add(item);
        }
        JsonObject mapResult = new JsonObject();
        JsonObject zero = new JsonObject();
        zero.addProperty("channelTitle", "热搜");
        zero.add("listInfo", list);
        mapResult.add("0", zero);
        // One more section per type, each from its own titles.
        for (boolean tv : new boolean[]{false, true}) {
            JsonArray typed = new JsonArray();
            for (JsonObject o : select(x -> isTv(x) == tv, BY_HOT)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(o, "id"));
                item.addProperty("title", str(o, "title"));
                typed.add(item);
            }
            JsonObject section = new JsonObject();
            section.addProperty("channelTitle", tv ? "电视剧" : "电影");
            section.add("listInfo", typed);
            mapResult.add(tv ? "2" : "1", section);
        }
        JsonObject data = new JsonObject();
        data.add("mapResult", mapResult);
        JsonObject r = new JsonObject();
        r.addProperty("ret", 0);
        r.add("data", data);
        return r;
    }

    /** The page service's banner cards: type 1 for films, 2 for series. */
    private JsonElement page() {
        JsonArray cards = new JsonArray();
        for (JsonObject o : select(x -> true, BY_HOT)) {
            JsonObject params = new JsonObject();
            params.addProperty("type", isTv(o) ? "2" : "1");
            params.addProperty("mz_title", str(o, "title"));
            params.addProperty("ready_image_url", cover(o));
            params.addProperty("stitle_pc", str(o, "intro"));
            JsonObject card = new JsonObject();
            card.add("params", params);
            cards.add(card);
        }
        JsonObject listObj = new JsonObject();
        listObj.add("cards", cards);
        JsonObject children = new JsonObject();
        children.add("list", listObj);
        JsonObject card0 = new JsonObject();
        card0.add("children_list", children);
        JsonArray cardList = new JsonArray();
        cardList.add(card0);
        JsonObject data = new JsonObject();
        data.add("CardList", cardList);
        JsonObject r = new JsonObject();
        r.addProperty("ret", 0);
        r.add("data", data);
        return r;
    }

    // ---------------------------------------------------------------- example site and images

    /** A plain HTML site over the catalogue: search?wd=..&page=.., detail/{id}.html, play/{id}/{n}.m3u8 (one segment, {n}.mp3). */
    private Response site(String rest, Map<String, List<String>> q) throws IOException {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>示例站</title></head><body>");
        if (rest.startsWith("detail/")) {
            JsonObject o = byId(rest.substring(7).replace(".html", ""));
            html.append("<h1 class=\"title\">").append(str(o, "title")).append("</h1>")
                    .append("<img class=\"cover\" src=\"").append(cover(o)).append("\">")
                    .append("<p class=\"year\">").append(o.get("year").getAsInt()).append("</p>")
                    .append("<p class=\"desc\">").append(str(o, "intro")).append("</p><ul class=\"playlist\">");
            for (int i = 1; i <= o.get("episodes").getAsInt(); i++) {
                html.append("<li><a href=\"").append(PlayPage.episodeUrl(base, o, i)).append("\">第").append(i).append("集</a></li>");
            }
            html.append("</ul>");
        } else if (rest.startsWith("page/")) {
            html.append(PlayPage.html(base, rest));
        } else if (rest.startsWith("play/") && rest.endsWith(".mp3")) {
            // The episode's one segment: the media host's ten seconds of silent MP3, a track media3 finds.
            return MediaStub.serve("10.mp3");
        } else if (rest.startsWith("play/")) {
            String m3u8 = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\n"
                    + rest.substring(rest.lastIndexOf('/') + 1).replace(".m3u8", ".mp3") + "\n#EXT-X-ENDLIST\n";
            return newFixedLengthResponse(Response.Status.OK, "application/vnd.apple.mpegurl", m3u8);
        } else {
            String wd = param(q, "wd", "");
            int page = Math.max(1, intParam(q, "page", 1));
            html.append("<ul class=\"results\">");
            String tag = param(q, "tag", "");
            for (JsonObject o : page(select(x -> matchesText(x, wd) && hasTag(x, tag), BY_HOT), (page - 1) * 10, 10)) {
                html.append("<li><img src=\"").append(cover(o)).append("\"><a href=\"").append(detailUrl(o)).append("\">").append(str(o, "title"))
                        .append("</a> <span class=\"year\">").append(o.get("year").getAsInt()).append("</span></li>");
            }
            html.append("</ul><a class=\"next\" href=\"").append(base).append("site/search?wd=")
                    .append(URLEncoder.encode(wd, "UTF-8")).append("&page=").append(page + 1).append("\">下一页</a>");
        }
        html.append("</body></html>");
        return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", html.toString());
    }

    /** A small PNG whose colour is worked out from the name, so each title has its own cover; a kept upload as it came. */
    private Response image(String name) throws IOException {
        byte[] kept = otherVersionApi().uploads.get("img/" + name);
        if (kept != null) {
            return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(kept), kept.length);
        }
        BufferedImage img = new BufferedImage(54, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        byte[] bytes = out.toByteArray();
        return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(bytes), bytes.length);
    }
}
