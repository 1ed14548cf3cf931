// Stands in for the older version's API server (com.galderen.movie.network.Request): answers each of its routes from data/other_version_api.json, keeping what users write (favourites, history, likes, follows, black list, settings, chats, comments, seeds) in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import fi.iki.elonen.NanoHTTPD;

/**
 * Requests come as base + the version's host + its base path (v5.0/, software/rest/...) + the
 * route. Every answer is the version's envelope: error_code "0" and content, or an error_code
 * with error_info. A login takes a data set user's phone and login_code; a wrong code answers
 * 20002. Play and download addresses of a movie marked vip answer 99999 (renew) to a user who is
 * not VIP (user_vip_state 2) and has not exchanged seeds for it; no data set user is VIP or has the
 * seeds a paid movie needs. Pages are numbered from 1 (0 counts as 1).
 */
class OtherVersionApi {
    private final JsonObject data;
    private final String base;
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> movies = new LinkedHashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final Set<String> follows = new LinkedHashSet<>();
    private final Set<String> blacklist = new LinkedHashSet<>();
    private final Map<Integer, List<JsonObject>> history = new HashMap<>();
    private final Map<Integer, List<Integer>> favorites = new HashMap<>();
    private final Map<Integer, List<Integer>> likes = new HashMap<>();
    private final Map<Integer, JsonObject> settings = new HashMap<>();
    private final Map<String, Integer> exchanges = new HashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private int nextId = 1;

    OtherVersionApi(JsonObject data, String base) {
        this.data = data;
        this.base = base;
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.put(u.get("user_id").getAsInt(), u);
        }
        for (JsonElement e : data.getAsJsonArray("movies")) {
            movies.put(e.getAsJsonObject().get("movie_id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("comments")) {
            comments.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : data.getAsJsonArray("messages")) {
            messages.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : data.getAsJsonArray("follows")) {
            follows.add(e.getAsJsonArray().get(0).getAsInt() + ">" + e.getAsJsonArray().get(1).getAsInt());
        }
    }

    /** The hosts of the version's API, update and pay servers. */
    static boolean serves(String host) {
        return host.contains("api.service.example") || host.contains("api.backend.example") || host.startsWith("dev.api.example")
                || host.startsWith("update.app.example") || host.startsWith("pay.vendor.example");
    }

    // ---------------------------------------------------------------- request

    /** One request: its route segments, query and form values, JSON body and the caller's user id. */
    private static class Call {
        String method;
        String[] seg;
        Map<String, List<String>> params;
        JsonElement body;
        int userId;
        Map<String, String> files;
        byte[] content;

        String seg(int i) {
            return i < seg.length ? seg[i] : "";
        }

        int segInt(int i) {
            try {
                return Integer.parseInt(seg(i));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String param(String key) {
            List<String> v = params.get(key);
            if (v != null && !v.isEmpty()) {
                return v.get(0);
            }
            JsonElement b = body != null && body.isJsonObject() ? body.getAsJsonObject().get(key) : null;
            return b == null || b.isJsonNull() ? "" : b.isJsonPrimitive() ? b.getAsString() : b.toString();
        }

        int intParam(String key) {
            try {
                return Integer.parseInt(param(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    synchronized JsonObject answer(NanoHTTPD.IHTTPSession session, String rest, Map<String, String> files) throws Exception {
        if (NanoHTTPD.Method.DELETE.equals(session.getMethod()) && session.getHeaders().containsKey("content-length")) {
            // NanoHTTPD keeps no DELETE body: read it here.
            byte[] b = new byte[Integer.parseInt(session.getHeaders().get("content-length"))];
            int n = 0;
            for (int r; n < b.length && (r = session.getInputStream().read(b, n, b.length - n)) > 0; ) {
                n += r;
            }
            files.put("postData", new String(b, 0, n, StandardCharsets.UTF_8));
        }
        Call c = new Call();
        c.method = session.getMethod().name();
        c.seg = rest.replaceFirst("^(phone/[^/]+/)?(v5\\.0/|software/rest/)?", "").replaceAll("/+$", "").trim().split("/");
        c.params = session.getParameters();
        c.files = files;
        String body = files.get("postData");
        if (body == null && files.get("content") != null) {
            c.content = Files.readAllBytes(new File(files.get("content")).toPath());
            body = new String(c.content, StandardCharsets.UTF_8);
        }
        try {
            c.body = body == null || body.isEmpty() ? null : JsonParser.parseString(body);
        } catch (RuntimeException e) {
            c.body = null;
        }
        String header = session.getHeaders().get("user_id");
        c.userId = header == null || header.isEmpty() ? 0 : Integer.parseInt(header.trim());
        JsonObject answer = route(c);
        if (overseas(c.userId)) {
            answer.addProperty("international_code", "19908");
        }
        return answer;
    }

    /** An operation message (MqttAnswerer) takes the route of its HTTP twin, on the same state. */
    synchronized JsonObject operate(String method, String route, JsonObject body) {
        Call c = new Call();
        c.method = method;
        c.seg = route.split("/");
        c.params = new HashMap<>();
        c.body = body;
        return route(c);
    }

    private JsonObject route(Call c) {
        String r = c.seg(0) + "/" + c.seg(1);
        switch (c.seg(0)) {
            case "user":
                return user(c, r);
            case "send_code":
                return c.seg(1).replaceFirst(AREA_PREFIX, "").matches("1\\d{10}") ? ok("验证码已发送") : error("20001", "手机号格式错误");
            case "movie":
                return movie(c);
            case "category":
                return category(c);
            case "criticism":
            case "share":
                return criticism(c);
            case "notice":
                return notice(c);
            case "trailler":
            case "t_paid":
            case "short_video":
                return trailer(c, r);
            case "home":
            case "conf":
            case "splash":
            case "soft":
            case "activity":
            case "customer":
            case "search":
                return pages(c, r);
            case "pay":
            case "order":
            case "p":
                return pay(c, r);
            default:
                return misc(c, r);
        }
    }

    // ---------------------------------------------------------------- users

    private JsonObject user(Call c, String r) {
        switch (r) {
            case "user/login":
            case "user/overseas_login":
            case "user/international_user_login": {
                JsonObject u = byPhone(c.param("phone"));
                if (u == null || !u.get("login_code").getAsString().equals(c.param("code"))) {
                    return error("20002", "验证码错误");
                }
                u.addProperty("session", "s" + u.get("user_id").getAsInt() + "-" + nextId++);
                u.addProperty("area", c.param("phone").replaceFirst("^[+ ]?(\\d+)-.*|.*", "$1"));
                JsonObject info = userInfo(u, 0);
                if (r.endsWith("international_user_login")) {
                    international(info, u);
                }
                return ok(info);
            }
            case "user/login_by_qr_code":
            case "user/logout":
            case "user/add_movie_wish":
                return ok(null);
            case "user/get_international_user":
                return user(c.segInt(2)) == null ? error("20003", "用户不存在") : ok(international(userInfo(user(c.segInt(2)), 0), user(c.segInt(2))));
            case "user/get_other_user_info": {
                JsonObject other = user(c.segInt(3));
                return other == null ? error("20003", "用户不存在") : ok(userInfo(other, c.segInt(2)));
            }
            case "user/get_user_follow_list":
            case "user/get_user_fan_list": {
                int id = c.segInt(2);
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject u : users.values()) {
                    int other = u.get("user_id").getAsInt();
                    if (r.endsWith("follow_list") ? follows.contains(id + ">" + other) : follows.contains(other + ">" + id)) {
                        list.add(chatUser(other));
                    }
                }
                return ok(page(list, c.segInt(3) + 1, c.segInt(4)));
            }
            case "user/user_orders":
                return withPaging(ok(new JsonArray()), 0, c.segInt(3), c.segInt(4));
            case "user/get_user_seed":
                return ok(new JsonPrimitive(seeds(c.segInt(2))));
            case "user/get_user_seed_inc": {
                Map<String, Integer> months = new LinkedHashMap<>();
                for (JsonObject d : seedDetails(c.segInt(2))) {
                    months.merge(d.get("businessDate").getAsString().substring(0, 7), Integer.parseInt(d.get("seedNum").getAsString().replace("+", "")), Integer::sum);
                }
                JsonArray list = new JsonArray();
                months.forEach((month, n) -> list.add(o("date", month, "seed_num", n)));
                return ok(list);
            }
            case "user/get_user_seed_list": {
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject d : seedDetails(c.segInt(2))) {
                    JsonObject e = o("businessType", d.get("businessType"), "businessDate", d.get("businessDate"),
                            "businessStatus", d.get("businessStatus"), "seedNum", d.get("seedNum"));
                    JsonObject comment = d.has("comment_id") ? comment(d.get("comment_id").getAsString()) : null;
                    e.add("businessDetail", comment == null ? o("movieId", 0) : o("_id", comment.get("_id"), "movieId", comment.get("movie_id"),
                            "userId", comment.get("user_id"), "commentContent", comment.get("content")));
                    list.add(e);
                }
                return ok(page(list, c.segInt(3) + 1, c.segInt(4)));
            }
            case "user/get_user_setting":
                return ok(setting(c.segInt(2)));
            case "user/add_or_remove_user_setting": {
                String type = c.param("setting_type");
                setting(c.intParam("user_id")).addProperty(type.endsWith("_status") ? type : type + "_status", c.intParam("type_value"));
                return ok(null);
            }
            case "user/get_black_user_status":
                return ok(o("content", blacklist.contains(c.segInt(2) + ">" + c.segInt(3))));
            case "user/get_blacklist_user_info": {
                List<JsonElement> list = new ArrayList<>();
                for (String b : blacklist) {
                    if (b.startsWith(c.segInt(2) + ">")) {
                        JsonObject u = user(Integer.parseInt(b.substring(b.indexOf('>') + 1)));
                        list.add(o("userId", u.get("user_id"), "userNickname", u.get("user_nickname"), "userHead", photo(u)));
                    }
                }
                return ok(page(list, c.segInt(3), c.segInt(4)));
            }
            case "user/add_or_del_black_user": {
                String key = c.intParam("user_id") + ">" + c.intParam("blacklist_user_id");
                if ("2".equals(c.param("type"))) {
                    blacklist.remove(key);
                } else {
                    blacklist.add(key);
                    follows.remove(key);
                }
                return ok(null);
            }
            case "user/user_movie_play_record":
                return playRecord(c);
            case "user/user_movie_favorite":
                return favorite(c);
            case "user/user_movie_like": {
                JsonObject b = c.body.getAsJsonObject();
                List<Integer> l = likes.computeIfAbsent(b.get("user_id").getAsInt(), k -> new ArrayList<>());
                Integer movie = b.get("movie_id").getAsInt();
                l.remove(movie);
                if (b.get("state").getAsInt() == 1) {
                    l.add(0, movie);
                }
                return ok(null);
            }
            case "user/refresh_user_session_id": {
                JsonObject u = user(c.intParam("user_id"));
                if (u == null || !c.param("session_id").equals(str(u, "session"))) {
                    return error("50007", "登录已失效");
                }
                u.addProperty("session", "s" + u.get("user_id").getAsInt() + "-" + nextId++);
                return ok(userInfo(u, 0));
            }
            case "user/get_user_level":
                return level(c.segInt(2));
            case "user/get_user_pumpkin_seed": {
                JsonObject u = user(c.userId);
                return u == null ? error("25009", "请先登录") : ok(o("phone", u.get("user_phone"), "pumpkin_seed", seeds(c.userId)));
            }
            default:
                break;
        }
        if (c.seg(2).equals("add_feedback")) {
            return ok(null);
        }
        JsonObject u = user(c.segInt(1));
        if (u == null) {
            return error("20003", "用户不存在");
        }
        if ("PUT".equals(c.method) && c.seg.length == 2) {
            JsonObject b = c.body.getAsJsonObject();
            for (String k : new String[]{"user_nickname", "user_gender", "user_date_of_birth"}) {
                if (b.has(k) && !b.get(k).isJsonNull()) {
                    u.add(k, b.get(k));
                }
            }
            return ok(null);
        }
        switch (c.seg(2)) {
            case "update_photo":
                u.addProperty("photo", "img/user-" + c.segInt(1) + "-" + nextId++ + ".png");
                keep(c, str(u, "photo"));
                return ok(null);
            case "add_user_start_movie":
                return ok(null);
            default:
                return overseasCode(ok(userInfo(u, 0)), c.userId);
        }
    }

    private JsonObject playRecord(Call c) {
        if ("GET".equals(c.method)) {
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject h : history.getOrDefault(c.segInt(2), new ArrayList<>())) {
                JsonObject m = movieCard(root(h.get("movie_id").getAsInt()), c.segInt(2));
                for (String k : h.keySet()) {
                    m.add(k, h.get(k));
                }
                list.add(m);
            }
            return ok(page(list, c.segInt(3), c.segInt(4)));
        }
        if ("DELETE".equals(c.method) && c.seg.length > 2) {
            history.remove(c.segInt(2));
            return ok(null);
        }
        JsonObject b = c.body.getAsJsonObject();
        List<JsonObject> l = history.computeIfAbsent(b.get("user_id").getAsInt(), k -> new ArrayList<>());
        l.removeIf(h -> h.get("movie_id").getAsInt() == b.get("movie_id").getAsInt());
        if ("POST".equals(c.method) && b.has("state") && b.get("state").getAsInt() == 1) {
            JsonObject h = o("movie_id", b.get("movie_id").getAsInt(), "play_length", num(b, "play_length"), "play_time", b.get("start_time"));
            for (String k : new String[]{"movie_season_id", "movie_season_index", "movie_season_series_id", "movie_season_series_index"}) {
                h.add(k, b.has(k) ? b.get(k) : new JsonPrimitive(0));
            }
            l.add(0, h);
        }
        return ok(null);
    }

    private JsonObject favorite(Call c) {
        if ("GET".equals(c.method)) {
            List<JsonElement> list = new ArrayList<>();
            for (int id : favorites.getOrDefault(c.segInt(2), new ArrayList<>())) {
                list.add(movieCard(movies.get(id), c.segInt(2)));
            }
            return ok(page(list, c.segInt(3), c.segInt(4)));
        }
        if ("DELETE".equals(c.method) && c.seg.length > 2) {
            favorites.remove(c.segInt(2));
            return ok(null);
        }
        JsonObject b = c.body.getAsJsonObject();
        Integer movie = b.get("movie_id").getAsInt();
        if (!movies.containsKey(movie)) {
            return error("17002", "影片不存在");
        }
        List<Integer> l = favorites.computeIfAbsent(b.get("user_id").getAsInt(), k -> new ArrayList<>());
        l.remove(movie);
        if ("POST".equals(c.method)) {
            l.add(0, movie);
        }
        return ok(null);
    }

    private JsonObject level(int userId) {
        JsonObject u = user(userId);
        if (u == null) {
            return error("20003", "用户不存在");
        }
        int now = u.get("user_level").getAsInt();
        JsonArray next = new JsonArray();
        int top = now;
        for (JsonElement e : data.getAsJsonArray("levels")) {
            JsonObject l = e.getAsJsonObject();
            top = Math.max(top, l.get("level").getAsInt());
            if (l.get("level").getAsInt() > now) {
                int hours = Math.max(0, l.get("watch_hours").getAsInt() - u.get("watch_hours").getAsInt());
                int days = Math.max(0, l.get("login_days").getAsInt() - u.get("login_days").getAsInt());
                next.add(o("level", l.get("level"), "nowLevel", l.get("name"), "watchHours", String.valueOf(hours),
                        "watchHoursProportion", 1f - (float) hours / l.get("watch_hours").getAsInt(),
                        "loginDays", String.valueOf(days), "loginDaysProportion", 1f - (float) days / l.get("login_days").getAsInt()));
            }
        }
        return ok(o("user_photo", photo(u), "user_level_str", "LV" + now, "user_now_level_str", String.valueOf(now),
                "total_level_str", String.valueOf(top), "user_level_progress_str", u.get("user_level_progress"), "user_all_next_level", next));
    }

    // ---------------------------------------------------------------- movies

    private JsonObject movie(Call c) {
        String r = c.seg(1);
        int uid = c.userId;
        switch (r) {
            case "get_hot_movies": {
                JsonArray values = new JsonArray();
                for (JsonElement n : data.getAsJsonArray("hot_search")) {
                    JsonObject m = byName(n.getAsString());
                    JsonObject card = movieCard(m, uid);
                    card.addProperty("movie_vip_state", String.valueOf(m.get("vip").getAsInt()));
                    values.add(card);
                }
                return ok(array(o("title", "热门搜索", "title_value", values)));
            }
            case "get_movie_search":
            case "get_movie_search_like":
            case "get_movie_hot_search":
                return ok(cards(search(c.param("keyword")), uid));
            case "get_new_movie_search": {
                List<JsonObject> found = search(c.param("keyword"));
                Map<String, JsonArray> byCountry = new LinkedHashMap<>();
                for (JsonObject m : found) {
                    byCountry.computeIfAbsent(m.get("movie_country").getAsString(), k -> new JsonArray()).add(movieCard(m, uid));
                }
                JsonArray countries = new JsonArray();
                byCountry.forEach((name, list) -> countries.add(o("country_name_str", name, "movie_list", list)));
                // The type asked for comes back; with no hit it is search_null and the hot searches stand as "guess you like".
                List<JsonObject> hot = new ArrayList<>();
                data.getAsJsonArray("hot_search").forEach(n -> hot.add(byName(n.getAsString())));
                return ok(o("type_str", found.isEmpty() ? "search_null" : c.param("type"), "movie_type_entity", o("movie_type_str", "影片",
                        "movie_type_list", cards(found.isEmpty() ? hot : found, uid)),
                        "country_type_entity", o("country_type_str", "地区", "country_movie_list", countries)));
            }
            case "get_search_all_movie": {
                List<JsonElement> list = new ArrayList<>(cards(search(c.param("name")), uid).asList());
                return ok(o("type_str", c.param("type"), "type_desc_str", "搜索结果", "movie_list",
                        page(list, c.intParam("page_number"), c.intParam("page_count"))));
            }
            case "get_movie_search_words": {
                JsonArray names = new JsonArray();
                search(c.param("keyword")).forEach(m -> names.add(m.get("movie_name")));
                return ok(names);
            }
            case "get_new_movie_search_words": {
                JsonArray words = new JsonArray();
                search(c.param("keyword")).forEach(m -> words.add(o("movie_name_str", m.get("movie_name"), "type_str", c.param("search_type"))));
                return ok(words);
            }
            case "get_exit_prevue_list":
                return ok(homeRows(uid));
            case "add_or_del_reservation":
                return ok(o("result_code", "0", "result_desc", c.intParam("status") == 1 ? "预约成功" : "已取消预约"));
            case "ask_for_movie": {
                for (JsonElement e : data.getAsJsonArray("offline_movies")) {
                    JsonObject w = e.getAsJsonObject();
                    if (c.seg(2).contains(w.get("name").getAsString()) || w.get("name").getAsString().contains(c.seg(2))) {
                        return ok(o("desc", w.get("desc"), "movie_image", base + str(w, "image")));
                    }
                }
                return ok(null);
            }
            case "get_prevue_list": {
                JsonArray list = new JsonArray();
                for (JsonObject m : movies.values()) {
                    JsonObject t = m.getAsJsonObject("trailer");
                    JsonObject p = movieCard(m, uid);
                    p.add("prevue_id", t.get("trailler_id"));
                    p.addProperty("prevue_pic_str", base + "img/" + str(t, "trailler_id") + ".png");
                    p.add("movie_duration", t.get("movie_duration"));
                    list.add(p);
                }
                return ok(list);
            }
            case "get_prevue_play_url": {
                JsonObject m = byTrailer(c.seg(2));
                if (m == null) {
                    return error("17003", "预告片不存在");
                }
                JsonObject t = m.getAsJsonObject("trailer");
                return ok(array(o("prevue_id", t.get("trailler_id"), "movie_id", m.get("movie_id"), "movie_duration", t.get("movie_duration"),
                        "prevue_play_url", array(trailerMedia(t)))));
            }
            case "get_play_end_recommend_movies":
            case "get_movie_recommend": {
                JsonObject m = root(c.segInt(3));
                List<JsonObject> others = new ArrayList<>();
                for (JsonObject o : movies.values()) {
                    if (m != null && o != m && shareCategory(o, m)) {
                        others.add(o);
                    }
                }
                if (r.equals("get_movie_recommend")) {
                    return ok(cards(others, c.segInt(2)));
                }
                JsonArray list = new JsonArray();
                others.forEach(o -> list.add(detail(o, c.segInt(2), 0)));
                return ok(list);
            }
            case "get_movie": {
                JsonObject m = root(c.segInt(3));
                return m == null ? error("17002", "影片不存在") : ok(detail(m, c.segInt(2), c.segInt(4)));
            }
            case "get_movie_url":
            case "get_download_url": {
                int id = r.equals("get_movie_url") ? c.segInt(2) : c.intParam("movie_id");
                JsonObject m = root(id);
                if (m == null) {
                    return error("17002", "影片不存在");
                }
                if (!cacheable(m, uid)) {
                    return error("99999", "会员已过期，请续费后观看");
                }
                JsonObject file = r.equals("get_download_url") ? download(playId(m, id), m.get("movie_name").getAsString())
                        : media(playId(m, id), 1, m.get("movie_name").getAsString());
                if (r.equals("get_download_url")) {
                    return ok(o("movie_id", String.valueOf(id), "movie_download_url", array(o("movie_id", id, "media_name", file.get("media_name"),
                            "media_size", file.get("media_size"), "media_url", file.get("media_url"), "media_resolution", file.get("media_resolution")))));
                }
                file.addProperty("movie_id", id);
                file.addProperty("media_title", m.get("movie_name").getAsString());
                file.addProperty("media_type", 1);
                // The end credits start two minutes before the end (seconds): there the player recommends another film.
                JsonObject credits = o("movie_url_dot_name", "end_subtitles_start_position", "movie_url_dot_time", m.get("movie_duration").getAsInt() - 120);
                return ok(o("movie_id", String.valueOf(id), "p_client_ip", "127.0.0.1", "movie_url_dot", array(credits), "movie_url_list", array(file)));
            }
            case "get_movie_season": {
                JsonObject m = root(c.segInt(2));
                for (JsonElement s : m == null ? new JsonArray() : seasons(m, uid, c.segInt(2))) {
                    if (s.getAsJsonObject().get("movie_id").getAsInt() == c.segInt(2)) {
                        return ok(s);
                    }
                }
                return error("17002", "剧集不存在");
            }
            case "get_basic_movie_info": {
                JsonObject m = root(c.segInt(2));
                return m == null ? error("17002", "影片不存在") : ok(movieCard(m, uid));
            }
            case "get_movie_list_by_actor": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject m : movies.values()) {
                    if (m.get("movie_actor").getAsString().contains(c.seg(2)) || m.get("movie_director").getAsString().contains(c.seg(2))) {
                        found.add(m);
                    }
                }
                return ok(cards(found, uid));
            }
            case "get_like_movie_list": {
                List<JsonElement> list = new ArrayList<>();
                for (int id : likes.getOrDefault(c.segInt(2), new ArrayList<>())) {
                    list.add(movieCard(movies.get(id), c.segInt(2)));
                }
                return ok(page(list, c.segInt(3), c.segInt(4)));
            }
            case "get_choose_content_movie_page": {
                int owner = c.segInt(2);
                String type = c.seg(3);
                Set<Integer> played = new LinkedHashSet<>();
                history.getOrDefault(owner, new ArrayList<>()).forEach(h -> played.add(root(h.get("movie_id").getAsInt()).get("movie_id").getAsInt()));
                Map<String, Collection<Integer>> rows = new LinkedHashMap<>();
                rows.put("play_record", played);
                rows.put("collection", favorites.getOrDefault(owner, new ArrayList<>()));
                rows.put("like", likes.getOrDefault(owner, new ArrayList<>()));
                rows.put("hot", "all".equals(type) || "hot".equals(type) ? movies.keySet() : new ArrayList<>());
                String[] names = {"观看记录", "我的收藏", "我喜欢的", "热门影片"};
                String[] shown = {"history_status", "collection_status", "like_status", ""};
                JsonArray answer = new JsonArray();
                int i = 0;
                for (Map.Entry<String, Collection<Integer>> row : rows.entrySet()) {
                    boolean wanted = type.equals(row.getKey()) || "all".equals(type)
                            || "user".equals(type) && !shown[i].isEmpty() && setting(owner).get(shown[i]).getAsInt() == 1;
                    List<JsonObject> list = new ArrayList<>();
                    row.getValue().forEach(id -> list.add(movies.get(id)));
                    List<JsonElement> items = new ArrayList<>(cards(list, owner).asList());
                    if (wanted && !items.isEmpty()) {
                        answer.add(o("category_id", row.getKey(), "category_type", 1, "category_name", names[i], "classification_type", 1,
                                "contents", page(items, type.equals(row.getKey()) ? c.segInt(4) + 1 : 1, c.segInt(5))));
                    }
                    i++;
                }
                return ok(answer);
            }
            case "get_movie_list": {
                if (data.getAsJsonArray("categories").asList().stream().noneMatch(e -> str(e.getAsJsonObject(), "category_id").equals(c.seg(2)))) {
                    return error("17003", "分类不存在");
                }
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject m : movies.values()) {
                    if (m.getAsJsonArray("categories").contains(new JsonPrimitive(c.seg(2)))) {
                        list.add(movieCard(m, uid));
                    }
                }
                return ok(page(list, c.segInt(3) + 1, c.segInt(4)));
            }
            case "get_start_movie": {
                JsonArray list = new JsonArray();
                for (JsonObject m : movies.values()) {
                    list.add(o("movie_id", String.valueOf(m.get("movie_id").getAsInt()), "movie_image_url", image(m), "movie_name", m.get("movie_name"),
                            "movie_labels", categoryNames(m)));
                }
                return ok(list);
            }
            default:
                return notFound(c);
        }
    }

    private JsonObject category(Call c) {
        switch (c.seg(1)) {
            case "get_category": {
                // The body is ex_category_ids: the categories (or their ids) to leave out.
                List<String> ex = new ArrayList<>();
                if (c.body != null && c.body.isJsonArray()) {
                    c.body.getAsJsonArray().forEach(e -> ex.add(e.isJsonObject() ? str(e.getAsJsonObject(), "category_id") : e.getAsString()));
                }
                List<JsonElement> list = new ArrayList<>();
                int i = 0;
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject cat = e.getAsJsonObject();
                    i++;
                    if (!ex.contains(str(cat, "category_id"))) {
                        list.add(o("category_id", cat.get("category_id"), "category_name", cat.get("category_name"), "category_index", String.valueOf(i),
                                "category_page_code", cat.get("category_page_code"), "category_type", 1, "category_page_type", cat.get("category_id"),
                                "category_image_url", base + "img/category-" + str(cat, "category_id") + ".png", "movie_count", inCategory(str(cat, "category_id")).size(),
                                "movie_update_count", 0));
                    }
                }
                return ok(page(list, c.segInt(2) + 1, c.segInt(3)));
            }
            case "get_phone_category": {
                JsonArray list = new JsonArray();
                int i = 0;
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject cat = e.getAsJsonObject();
                    list.add(o("category_id", cat.get("category_id"), "category_name", cat.get("category_name"), "category_index", String.valueOf(++i),
                            "category_image_url", base + "img/category-" + str(cat, "category_id") + ".png", "category_view_button_show", "0"));
                }
                return ok(list);
            }
            case "get_phone_category_movie_list": {
                List<JsonElement> rows = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject cat = e.getAsJsonObject();
                    if (c.seg(2).isEmpty() || c.seg(2).equals(str(cat, "category_id")) || c.seg(2).equals(str(cat, "category_page_code"))) {
                        rows.add(o("category_id", cat.get("category_id"), "category_name", cat.get("category_name"), "category_page_code", cat.get("category_page_code"),
                                "category_type", 1, "classification_type", 1, "contents", cards(inCategory(str(cat, "category_id")), c.userId)));
                    }
                }
                return ok(page(rows, c.segInt(3) + 1, c.segInt(4)));
            }
            default:
                return notFound(c);
        }
    }

    // ---------------------------------------------------------------- comments

    private JsonObject criticism(Call c) {
        JsonObject b = c.body != null && c.body.isJsonObject() ? c.body.getAsJsonObject() : new JsonObject();
        switch (c.seg(1)) {
            case "commit_or_cancel_follow": {
                String key = b.get("follow_user_id").getAsInt() + ">" + b.get("be_followed_user_id").getAsInt();
                if (b.get("type").getAsInt() == 1) {
                    follows.add(key);
                } else {
                    follows.remove(key);
                }
                int fans = 0;
                for (String f : follows) {
                    fans += f.endsWith(">" + b.get("be_followed_user_id").getAsInt()) ? 1 : 0;
                }
                return ok(o("code", 1, "message", b.get("type").getAsInt() == 1 ? "关注成功" : "已取消关注", "total", fans));
            }
            case "get_lobby_list_by_tab": {
                int uid = b.has("user_id") ? b.get("user_id").getAsInt() : c.userId;
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject cm : comments) {
                    if (!"FOLLOW".equalsIgnoreCase(c.param("tab_type")) || follows.contains(uid + ">" + cm.get("user_id").getAsInt())) {
                        JsonObject e = commentView(cm, uid);
                        JsonArray texts = new JsonArray();
                        cm.getAsJsonArray("responses").forEach(x -> texts.add(x.getAsJsonObject().get("content")));
                        e.add("responseComments", texts);
                        list.add(e);
                    }
                }
                // Newest and followed comments come newest first, recommended ones most praised first.
                list.sort(Comparator.comparing((JsonElement e) -> str(e.getAsJsonObject(), "createDate")).reversed());
                if ("RECOMMEND".equalsIgnoreCase(c.param("tab_type"))) {
                    list.sort(Comparator.comparing((JsonElement e) -> -Integer.parseInt(str(e.getAsJsonObject(), "praiseCount"))));
                }
                return ok(page(list, c.intParam("page_number") + 1, c.intParam("page_count")));
            }
            case "get_criticism_by_movie": {
                int uid = c.intParam("user_id");
                JsonArray splendid = new JsonArray();
                List<JsonElement> normal = new ArrayList<>();
                for (JsonObject cm : comments) {
                    if (str(cm, "movie_id").equals(c.param("movie_id"))) {
                        JsonObject e = commentView(cm, uid);
                        e.add("responseComments", responses(cm, uid));
                        // Comments someone praised are the splendid ones.
                        if (cm.getAsJsonArray("praise").size() > 0) {
                            splendid.add(e);
                        } else {
                            normal.add(e);
                        }
                    }
                }
                return ok(o("movie_or_trailer_or_prevue_id_str", c.param("movie_id"), "type_str", "MOVIE",
                        "criticism_number_str", String.valueOf(splendid.size() + normal.size()), "splendid_list", splendid,
                        "normal_list", page(normal, c.intParam("page_number"), c.intParam("page_count"))));
            }
            case "get_comment_by_comment_id": {
                JsonObject cm = comment(c.param("comment_id"));
                return cm == null ? error("18001", "互动已删除") : ok(commentView(cm, c.intParam("user_id")));
            }
            case "get_criticism_detail": {
                JsonObject cm = comment(c.param("comment_id"));
                if (cm == null) {
                    return error("18001", "互动已删除");
                }
                List<JsonElement> list = new ArrayList<>(responses(cm, c.intParam("user_id")).asList());
                return ok(page(list, c.intParam("page_number") + 1, c.intParam("page_count")));
            }
            case "add_or_del_content": {
                if (b.has("_id") && !b.get("_id").isJsonNull() && !b.get("_id").getAsString().isEmpty()) {
                    JsonObject cm = comment(b.get("_id").getAsString());
                    comments.remove(cm);
                    return ok(o("code", 3003, "message", "删除成功", "data", cm == null ? new JsonObject() : o("_id", cm.get("_id"))));
                }
                JsonObject cm = o("_id", "c" + nextId++, "movie_id", Integer.parseInt(c.param("movie_id")), "user_id", Integer.parseInt(c.param("user_id")),
                        "content", c.param("comment_content"), "praise", new JsonArray(), "shares", 0, "create_date", now(), "responses", new JsonArray());
                cm.add("images", b.has("images_url") ? b.get("images_url") : new JsonArray());
                comments.add(0, cm);
                return ok(o("code", 3000, "message", "发布成功", "data", o("_id", cm.get("_id"), "movie_id", c.param("movie_id"),
                        "comment_content", cm.get("content"), "user_id", c.param("user_id"), "create_date", cm.get("create_date"),
                        "image_url", b.has("images_url") ? b.get("images_url") : new JsonArray())));
            }
            case "add_or_del_review": {
                JsonObject cm = comment(c.param("comment_id"));
                if (cm == null) {
                    return error("18001", "互动已删除");
                }
                JsonArray rs = cm.getAsJsonArray("responses");
                if (c.intParam("type") == 2) {
                    for (int i = 0; i < rs.size(); i++) {
                        if (str(rs.get(i).getAsJsonObject(), "_id").equals(b.get("_id").getAsString())) {
                            rs.remove(i);
                            break;
                        }
                    }
                    return ok(o("code", 3003, "message", "删除成功", "total", rs.size()));
                }
                JsonObject resp = o("_id", "r" + nextId++, "user_id", c.intParam("user_id"), "content", c.param("response_content"), "create_date", now());
                rs.add(resp);
                addNotice(cm, c.intParam("user_id"), "COMMENT", c.param("response_content"));
                return ok(o("code", 3000, "message", "回复成功", "total", rs.size(), "data", o("_id", resp.get("_id"), "comment_id", cm.get("_id"),
                        "response_content", resp.get("content"), "user_id", c.param("user_id"), "comment_user_id", str(cm, "user_id"), "create_date", resp.get("create_date"))));
            }
            case "inform_criticism":
                return ok(o("code", 1, "message", "已收到举报", "total", 1));
            case "like_criticism": {
                JsonObject cm = c.intParam("type") == 2 ? reply(c.param("comment_response_id")) : comment(c.param("movie_comment_id"));
                if (cm == null) {
                    return error("18001", "互动已删除");
                }
                if (!cm.has("praise")) {
                    cm.add("praise", new JsonArray());
                }
                JsonArray praise = cm.getAsJsonArray("praise");
                JsonPrimitive who = new JsonPrimitive(c.intParam("praise_user_id"));
                if (c.intParam("type") <= 2 && !praise.contains(who)) {
                    praise.add(who);
                    addNotice(cm, who.getAsInt(), "PRAISE", "赞了你的互动");
                } else if (c.intParam("type") > 2) {
                    praise.remove(who);
                }
                return ok(o("code", 1, "total", praise.size(), "codeDesc", c.intParam("type") <= 2 ? "点赞成功" : "已取消"));
            }
            case "get_comment_by_user_id": {
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject cm : comments) {
                    if (cm.get("user_id").getAsInt() == c.segInt(2)) {
                        list.add(commentView(cm, c.userId));
                    }
                }
                JsonObject a = ok(page(list, c.segInt(3) + 1, c.segInt(4)));
                a.add("extended_content", o("total_size", list.size()));
                return a;
            }
            case "add_share_record": {
                JsonObject cm = comment(c.param("comment_id"));
                if (cm != null) {
                    cm.addProperty("shares", cm.get("shares").getAsInt() + 1);
                }
                return ok(new JsonPrimitive(cm == null ? "0" : str(cm, "shares")));
            }
            default:
                return notFound(c);
        }
    }

    /** A top-level comment as the lobby, detail and profile lists show it (camelCase fields). */
    private JsonObject commentView(JsonObject cm, int viewer) {
        JsonObject u = user(cm.get("user_id").getAsInt());
        JsonObject m = movies.get(cm.get("movie_id").getAsInt());
        JsonArray praise = cm.getAsJsonArray("praise");
        boolean praised = praise.contains(new JsonPrimitive(viewer));
        boolean follow = follows.contains(viewer + ">" + cm.get("user_id").getAsInt());
        return o("_id", cm.get("_id"), "userId", cm.get("user_id"), "userNameStr", u.get("user_nickname"), "userGender", u.get("user_gender"),
                "userPic", photo(u), "movieId", m.get("movie_id"), "movieType", m.get("movie_type"), "movieNameStr", m.get("movie_name"),
                "moviePicStr", image(m), "movieDirector", m.get("movie_director"), "movieActorStr", m.get("movie_actor"),
                "movie_index", String.valueOf(m.get("movie_id").getAsInt()), "contentIndex", str(cm, "_id"), "commentContent", cm.get("content"),
                "praiseCount", String.valueOf(praise.size()), "shareCount", str(cm, "shares"),
                "responseCount", String.valueOf(cm.getAsJsonArray("responses").size()), "imagesUrl", images(cm),
                "praise", praised, "is_praise", praised, "follow", follow, "is_follow", follow,
                "selfStatus", viewer == cm.get("user_id").getAsInt() ? 1 : 0, "auditStatus", 1, "auditType", 0, "commentStatus", 1,
                "commentTop", 0, "informStatus", 0, "createDate", cm.get("create_date"), "createDateStr", cm.get("create_date"), "auditDate", cm.get("create_date"));
    }

    /** The notice, as the data set's are, for the author of a comment or reply that another user likes or answers. */
    private void addNotice(JsonObject target, int from, String type, String action) {
        String id = str(target, "_id");
        for (JsonObject cm : comments) {
            if (cm.getAsJsonArray("responses").contains(target)) {
                id = str(cm, "_id");
            }
        }
        if (target.get("user_id").getAsInt() != from) {
            data.getAsJsonArray("notices").add(o("type", type, "user_id", target.get("user_id"), "from", from, "time", now(), "actionContent", action,
                    "resourceContent", target.get("content"), "resourceUri", "strawberrymovie://77?id=" + id, "read", false));
        }
    }

    private JsonObject reply(String id) {
        for (JsonObject cm : comments) {
            for (JsonElement r : cm.getAsJsonArray("responses")) {
                if (str(r.getAsJsonObject(), "_id").equals(id)) {
                    return r.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonArray images(JsonObject cm) {
        JsonArray urls = new JsonArray();
        if (cm.has("images")) {
            cm.getAsJsonArray("images").forEach(k -> urls.add(base + "img/" + k.getAsString()));
        }
        return urls;
    }

    private JsonArray responses(JsonObject cm, int viewer) {
        JsonArray list = new JsonArray();
        for (JsonElement e : cm.getAsJsonArray("responses")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject u = user(r.get("user_id").getAsInt());
            list.add(o("_id", r.get("_id"), "userId", r.get("user_id"), "userNameStr", u.get("user_nickname"), "userGender", u.get("user_gender"),
                    "userPic", photo(u), "responseContent", r.get("content"), "commentId", cm.get("_id"), "commentUserId", cm.get("user_id"),
                    "reviewIndexStr", str(r, "_id"), "responseStatus", 1, "auditStatus", 1, "auditType", 0, "informStatus", 0,
                    "praiseCount", String.valueOf(r.has("praise") ? r.getAsJsonArray("praise").size() : 0),
                    "praise", r.has("praise") && r.getAsJsonArray("praise").contains(new JsonPrimitive(viewer)), "follow", follows.contains(viewer + ">" + r.get("user_id").getAsInt()),
                    "selfStatus", viewer == r.get("user_id").getAsInt() ? 1 : 0, "createDate", r.get("create_date"), "createDateStr", r.get("create_date"),
                    "auditDate", r.get("create_date"), "isDataEmpty", 0, "imagesUrl", new JsonArray()));
        }
        return list;
    }

    // ---------------------------------------------------------------- notices and chats

    private JsonObject notice(Call c) {
        switch (c.seg(1)) {
            case "send_message": {
                int from = c.intParam("send_user_id");
                int to = c.intParam("receive_user_id");
                if (blacklist.contains(from + ">" + to)) {
                    return ok(o("code", "1101", "content", chatMessage(null, c.intParam("index"))));
                }
                if (blacklist.contains(to + ">" + from)) {
                    return ok(o("code", "1102", "content", chatMessage(null, c.intParam("index"))));
                }
                String text = c.param("content");
                try {
                    JsonObject sent = JsonParser.parseString(text).getAsJsonObject();
                    text = str(sent, "resource_content");
                } catch (RuntimeException e) {
                    // plain text
                }
                JsonObject m = o("messageId", "m" + nextId++, "from", from, "to", to, "type", c.param("resource_type"), "content", text,
                        "time", now(), "read", false);
                messages.add(m);
                return ok(o("code", "0000", "content", chatMessage(m, c.intParam("index"))));
            }
            case "get_notice_list": {
                int me = c.segInt(2);
                Map<Integer, JsonObject> last = new LinkedHashMap<>();
                Map<Integer, Integer> unread = new HashMap<>();
                for (JsonObject m : messages) {
                    int from = m.get("from").getAsInt();
                    int to = m.get("to").getAsInt();
                    if (from != me && to != me || m.has("deleted_by_" + me)) {
                        continue;
                    }
                    int other = from == me ? to : from;
                    last.remove(other);
                    last.put(other, m);
                    if (to == me && !m.get("read").getAsBoolean()) {
                        unread.merge(other, 1, Integer::sum);
                    }
                }
                List<JsonElement> list = new ArrayList<>();
                last.forEach((other, m) -> list.add(0, o("contactUser", chatUser(other), "lastMsgContent", m.get("content"),
                        "unreadNum", String.valueOf(unread.getOrDefault(other, 0)))));
                return ok(page(list, c.segInt(3), c.segInt(4)));
            }
            case "get_user_message_list": {
                int me = c.segInt(2);
                int other = c.segInt(3);
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject m : messages) {
                    int from = m.get("from").getAsInt();
                    int to = m.get("to").getAsInt();
                    if (from == me && to == other || from == other && to == me) {
                        if (to == me) {
                            m.addProperty("read", true);
                        }
                        list.add(chatMessage(m, list.size()));
                    }
                }
                return ok(page(list, c.segInt(4), c.segInt(5)));
            }
            case "get_send_status": {
                int from = c.segInt(2);
                int to = c.segInt(3);
                String code = blacklist.contains(from + ">" + to) ? "1101" : blacklist.contains(to + ">" + from) ? "1102" : "0000";
                return ok(o("content", code.equals("0000"), "code", code, "msg", code.equals("0000") ? "" : "对方在黑名单中"));
            }
            case "delete_contact_user": {
                int me = c.intParam("user_id");
                int other = c.intParam("contact_user_id");
                for (JsonObject m : messages) {
                    if (m.get("from").getAsInt() == other || m.get("to").getAsInt() == other) {
                        m.addProperty("deleted_by_" + me, true);
                    }
                }
                return ok(null);
            }
            case "get_notify_summary": {
                int me = c.segInt(2);
                if (c.seg.length > 3) {
                    List<JsonElement> list = new ArrayList<>();
                    for (JsonElement e : data.getAsJsonArray("notices")) {
                        JsonObject n = e.getAsJsonObject();
                        if (n.get("user_id").getAsInt() == me && str(n, "type").equalsIgnoreCase(c.seg(3))) {
                            n.addProperty("read", true);
                            JsonArray images = new JsonArray();
                            if (n.has("resourceImages")) {
                                n.getAsJsonArray("resourceImages").forEach(x -> images.add(base + x.getAsString()));
                            }
                            list.add(o("notifyTime", n.get("time"), "notifyEvent", o("actionUser", n.get("from").getAsInt() == 0 ? JsonNull.INSTANCE
                                            : chatUser(n.get("from").getAsInt()), "actionTime", n.get("time"), "actionContent", n.get("actionContent"),
                                    "actionImages", new JsonArray(), "resourceType", n.get("type"), "resourceTitle", str(n, "resourceTitle"),
                                    "resourceContent", n.get("resourceContent"), "resourceImages", images, "resourceUri", n.get("resourceUri"))));
                        }
                    }
                    return ok(page(list, c.segInt(4), c.segInt(5)));
                }
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (String type : new String[]{"PRAISE", "COMMENT", "SYSTEM", "CUSTOM"}) {
                    counts.put(type, 0);
                }
                for (JsonElement e : data.getAsJsonArray("notices")) {
                    JsonObject n = e.getAsJsonObject();
                    if (n.get("user_id").getAsInt() == me && !n.get("read").getAsBoolean()) {
                        counts.merge(str(n, "type"), 1, Integer::sum);
                    }
                }
                JsonArray list = new JsonArray();
                counts.forEach((type, n) -> list.add(o("notifyType", type, "unreadNum", n)));
                return ok(list);
            }
            case "get_remind_list": {
                // The red dots: unread notices by type, unread chat messages by sender.
                int me = c.segInt(2);
                JsonObject notify = new JsonObject();
                for (JsonElement e : data.getAsJsonArray("notices")) {
                    JsonObject n = e.getAsJsonObject();
                    if (n.get("user_id").getAsInt() == me && !n.get("read").getAsBoolean()) {
                        count(notify, str(n, "type"));
                    }
                }
                JsonObject chat = new JsonObject();
                for (JsonObject m : messages) {
                    if (m.get("to").getAsInt() == me && !m.get("read").getAsBoolean() && !m.has("deleted_by_" + me)) {
                        count(chat, m.get("from").getAsString());
                    }
                }
                return ok(o("notify", notify, "chat", chat));
            }
            default:
                return notFound(c);
        }
    }

    private static void count(JsonObject counts, String key) {
        counts.addProperty(key, counts.has(key) ? counts.get(key).getAsInt() + 1 : 1);
    }

    private JsonObject chatMessage(JsonObject m, int index) {
        if (m == null) {
            return o("index", index, "send", false, "is_fail", true);
        }
        return o("messageId", m.get("messageId"), "sendUser", chatUser(m.get("from").getAsInt()), "receiveUser", chatUser(m.get("to").getAsInt()),
                "messageTime", m.get("time"), "readStatus", m.get("read"), "send", true,
                "messageContent", o("resourceType", m.get("type"), "resourceContent", m.get("content")), "index", index);
    }

    // ---------------------------------------------------------------- trailers and seed-paid movies

    private JsonObject trailer(Call c, String r) {
        int uid = c.userId;
        switch (r) {
            case "trailler/get_all_trailers":
            case "t_paid/get_all_t_paid_movies":
            case "trailler/get_category_value_by_id": {
                boolean paid = r.startsWith("t_paid");
                String category = r.endsWith("by_id") ? c.seg(3) : "";
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject m : movies.values()) {
                    if ((!paid || m.get("need_seed").getAsInt() > 0) && (category.isEmpty() || category.equals("0")
                            || m.getAsJsonArray("categories").contains(new JsonPrimitive(category)))) {
                        JsonObject v = movieCard(m, uid);
                        v.addProperty("movie_introduce_str", m.get("movie_desc").getAsString());
                        v.addProperty("movie_introduce_pic_str", base + "img/intro-" + m.get("movie_id").getAsInt() + ".png");
                        v.addProperty("prevue_title_pic_str", base + "img/title-" + m.get("movie_id").getAsInt() + ".png");
                        v.addProperty("desc_button", "观看正片");
                        v.addProperty("clip_watch_count", "0");
                        v.addProperty("clip_comment_count", String.valueOf(commentsOf(m).size()));
                        v.addProperty("clip_share_count", "0");
                        v.addProperty("movie_watch_count", 0);
                        v.addProperty("pic_backgroud_color", "#202020");
                        v.add("movie_duration", m.getAsJsonObject("trailer").get("movie_duration"));
                        list.add(v);
                    }
                }
                int pageNumber = (r.endsWith("by_id") ? c.segInt(4) : c.segInt(2)) + 1;
                int pageCount = r.endsWith("by_id") ? c.segInt(5) : c.segInt(3);
                return withPaging(ok(page(list, pageNumber, pageCount)), list.size(), pageNumber, pageCount);
            }
            case "trailler/get_category_by_type": {
                JsonArray list = new JsonArray();
                int i = 0;
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject cat = e.getAsJsonObject();
                    list.add(o("category_id", cat.get("category_id"), "category_name", cat.get("category_name"), "category_index", String.valueOf(++i),
                            "plist_name", c.seg(2), "is_click", i == 1));
                }
                return ok(list);
            }
            case "trailler/get_trailler_play_url": {
                JsonObject m = byTrailer(c.seg(2));
                if (m == null) {
                    return error("17003", "预告片不存在");
                }
                JsonObject t = m.getAsJsonObject("trailer");
                return ok(array(o("trailler_id", t.get("trailler_id"), "movie_id", m.get("movie_id"), "movie_duration", t.get("movie_duration"),
                        "trailler_play_url", array(trailerMedia(t)))));
            }
            case "trailler/add_play_record":
            case "short_video/add_short_video_play_log":
                return ok(null);
            case "trailler/get_play_end_comment": {
                for (JsonObject cm : comments) {
                    if (str(cm, "movie_id").equals(c.param("movie_id"))) {
                        JsonObject u = user(cm.get("user_id").getAsInt());
                        return ok(o("comment_id", cm.get("_id"), "comment_desc", cm.get("content"), "user_id", str(cm, "user_id"),
                                "user_photo", photo(u), "user_gender", u.get("user_gender")));
                    }
                }
                return ok(null);
            }
            case "t_paid/get_exchange_msg": {
                JsonObject m = root(c.segInt(2));
                if (m == null) {
                    return error("17002", "影片不存在");
                }
                return ok(o("need_seed_number", m.get("need_seed"), "user_seed_number", seeds(uid), "t_paid_movie_id", String.valueOf(m.get("movie_id").getAsInt()),
                        "user_exchange_status", exchanges.containsKey(uid + ">" + m.get("movie_id").getAsInt()), "star_date", now(), "end_date", "",
                        "exchange_desc", array(new JsonPrimitive("使用 " + m.get("need_seed").getAsInt() + " 个种子兑换本片")),
                        "goods_paid_list", array(o("product_code", "SEED_" + m.get("movie_id").getAsInt(), "seed_price", m.get("need_seed"),
                                "goods_paid_type", "S", "priority", 1, "default_status", 1))));
            }
            case "t_paid/add_user_exchange": {
                JsonObject m = root(c.intParam("movie_id"));
                int user = c.intParam("user_id");
                if (m == null) {
                    return error("17002", "影片不存在");
                }
                return exchange(user, m) ? ok(null) : error("30001", "种子不足");
            }
            case "short_video/get_short_video": {
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject m : movies.values()) {
                    JsonObject t = m.getAsJsonObject("trailer");
                    JsonObject v = movieCard(m, uid);
                    v.addProperty("short_video_id", m.get("movie_id").getAsInt());
                    v.add("short_video_name", t.get("title"));
                    v.addProperty("short_video_image", base + "img/" + str(t, "trailler_id") + ".png");
                    v.addProperty("short_video_play_url", base + "site/play/" + str(t, "trailler_id") + "/1.m3u8");
                    v.addProperty("short_video_duration", String.valueOf(t.get("movie_duration").getAsInt()));
                    v.addProperty("short_video_index", String.valueOf(m.get("movie_id").getAsInt()));
                    v.addProperty("country", m.get("movie_country").getAsString());
                    list.add(v);
                }
                return ok(page(list, c.segInt(2), c.segInt(3)));
            }
            default:
                return notFound(c);
        }
    }

    /** Takes the movie's seeds from the user once; false when the user has too few. */
    private boolean exchange(int userId, JsonObject m) {
        String key = userId + ">" + m.get("movie_id").getAsInt();
        if (exchanges.containsKey(key)) {
            return true;
        }
        int need = m.get("need_seed").getAsInt();
        if (user(userId) == null || seeds(userId) < need) {
            return false;
        }
        exchanges.put(key, need);
        return true;
    }

    // ---------------------------------------------------------------- start, home, config

    private JsonObject pages(Call c, String r) {
        switch (c.seg(0)) {
            case "home":
                if (r.equals("home/get_home_banner")) {
                    JsonArray list = new JsonArray();
                    int i = 0;
                    for (JsonElement e : data.getAsJsonArray("banners")) {
                        JsonObject b = e.getAsJsonObject();
                        list.add(o("banner_id", b.get("banner_id"), "banner_type", b.get("banner_type"), "banner_name", b.get("banner_name"),
                                "banner_title", b.get("banner_title"), "banner_index", String.valueOf(++i),
                                "banner_image_url", base + "img/banner-" + str(b, "banner_id") + ".png",
                                "banner_ad_url", "strawberrymovie://movie?movie_id=" + str(b, "movie_id")));
                    }
                    return ok(list);
                }
                if (r.equals("home/get_daily_and_prevue")) {
                    // Type 6: the daily recommendation (the home page shows the first); type 7: the trailer row, each a
                    // round picture and a title picture (movie_name), opening the trailer page (all trailers) at its movie.
                    JsonArray daily = new JsonArray();
                    JsonArray prevue = new JsonArray();
                    for (JsonObject m : movies.values()) {
                        JsonObject d = movieCard(m, c.userId);
                        d.addProperty("pic_backgroud_color", "#202020");
                        daily.add(d);
                        JsonObject p = d.deepCopy();
                        p.addProperty("trailler_movieId", String.valueOf(m.get("movie_id").getAsInt()));
                        p.addProperty("movie_image_url", base + "img/" + str(m.getAsJsonObject("trailer"), "trailler_id") + ".png");
                        p.addProperty("movie_name", base + "img/title-" + m.get("movie_id").getAsInt() + ".png");
                        prevue.add(p);
                    }
                    return ok(array(o("category_id", "-24", "category_name", "每日推荐", "category_type", 6, "classification_type", 1,
                            "daily_recommend_index_str", "1", "contents", daily),
                            o("category_id", "0", "category_name", "精彩预告", "category_type", 7, "classification_type", 1, "contents", prevue)));
                }
                return ok(page(homeRows(c.userId).asList(), c.segInt(1) + 1, c.segInt(2)));
            case "conf": {
                if (r.equals("conf/get_new_network_test_conf_info")) {
                    return ok(o("network_test_status", "0", "download_test_status", "0", "play_test_status", "0",
                            "network_test_list", new JsonArray(), "download_test_list", new JsonArray(), "play_test_list", new JsonArray()));
                }
                JsonObject conf = data.getAsJsonObject("config").deepCopy();
                for (String k : conf.keySet()) {
                    if (k.endsWith("_url") || k.endsWith("_url_str")) {
                        conf.addProperty(k, base + conf.get(k).getAsString());
                    }
                }
                conf.getAsJsonArray("exchange_background").forEach(e -> e.getAsJsonObject().addProperty("pic_url", base + str(e.getAsJsonObject(), "pic_url")));
                conf.addProperty("date", now());
                conf.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
                conf.add("pumpkin_activity_list", activities());
                return overseasCode(ok(conf), c.userId);
            }
            case "splash": {
                JsonObject s = data.getAsJsonObject("splash").deepCopy();
                s.addProperty("splash_image_url", base + "img/splash.png");
                s.addProperty("channel", c.seg(3));
                return ok(s);
            }
            case "soft": {
                JsonObject app = data.getAsJsonObject("app_version").deepCopy();
                app.addProperty("path", base + "downloads/" + str(app, "name"));
                app.addProperty("md5", AppUpdateFile.md5(str(app, "name")));
                app.addProperty("channels", c.seg(2));
                return ok(app);
            }
            case "activity":
                return ok(activities());
            case "customer":
                return ok(data.getAsJsonObject("customer"));
            default:
                return search(c, r);
        }
    }

    private JsonObject search(Call c, String r) {
        if (r.equals("search/get_filtrate")) {
            JsonArray types = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("categories")) {
                types.add(o("filtrate_catg_type", "movie_types", "filtrate_name", e.getAsJsonObject().get("category_name"),
                        "filtrate_type", e.getAsJsonObject().get("category_id")));
            }
            Set<String> countries = new LinkedHashSet<>();
            Set<String> years = new LinkedHashSet<>();
            movies.values().forEach(m -> countries.add(m.get("movie_country").getAsString()));
            movies.values().forEach(m -> years.add(m.get("movie_year").getAsString()));
            JsonArray cs = new JsonArray();
            countries.forEach(x -> cs.add(o("filtrate_catg_type", "movie_country", "filtrate_name", x, "filtrate_type", x)));
            JsonArray ys = new JsonArray();
            years.forEach(x -> ys.add(o("filtrate_catg_type", "movie_year", "filtrate_name", x, "filtrate_type", x)));
            return ok(array(o("filtrate_catg_name", "类型", "filtrate_catg_index", "1", "filtrate_catg_type", "movie_types", "filtrate_catg_obj", types),
                    o("filtrate_catg_name", "地区", "filtrate_catg_index", "2", "filtrate_catg_type", "movie_country", "filtrate_catg_obj", cs),
                    o("filtrate_catg_name", "年代", "filtrate_catg_index", "3", "filtrate_catg_type", "movie_year", "filtrate_catg_obj", ys)));
        }
        if (r.equals("search/get_filtrate_result")) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : search(c.param("search_key"))) {
                if ((c.param("movie_types").isEmpty() || m.getAsJsonArray("categories").contains(new JsonPrimitive(c.param("movie_types"))))
                        && (c.param("movie_country").isEmpty() || c.param("movie_country").equals(str(m, "movie_country")))
                        && (c.param("movie_year").isEmpty() || c.param("movie_year").equals(str(m, "movie_year")))) {
                    found.add(m);
                }
            }
            if ("score".equals(c.param("sort"))) {
                found.sort((a, b) -> Double.compare(b.get("movie_score").getAsDouble(), a.get("movie_score").getAsDouble()));
            } else if ("time".equals(c.param("sort"))) {
                found.sort((a, b) -> b.get("movie_year").getAsString().compareTo(a.get("movie_year").getAsString()));
            }
            return ok(page(new ArrayList<>(cards(found, c.userId).asList()), c.intParam("page_num") + 1, c.intParam("page_size")));
        }
        return notFound(c);
    }

    // ---------------------------------------------------------------- pay (answers unpaid)

    private JsonObject pay(Call c, String r) {
        switch (r) {
            case "p/google_pay":
                // The store purchase can't be verified here: never credited.
                return error("40001", "购买凭证无法验证");
            case "order/create_overseas_order":
                return ok(o("sign", "unsigned-" + nextId, "order", o("order_no", "O" + nextId++, "user_id", c.userId)));
            case "pay/get_pay_type_list": {
                JsonArray list = new JsonArray();
                data.getAsJsonArray("pay_types").forEach(t -> list.add(o("pay_type", t)));
                return ok(list);
            }
            case "pay/save_client_pay_state":
                return ok(null);
            case "order/create_exchange_order": {
                String order = "E" + nextId++;
                if ("SEED".equals(c.param("pay_type"))) {
                    JsonObject m = byProduct(c.param("product_code"));
                    boolean paid = m != null && exchange(c.userId, m);
                    return ok(o("order_no", order, "success", paid, "is_success", paid));
                }
                // A wallet order waits for a payment that never arrives here.
                return ok(o("order_no", order, "order_url", base + "site/pay/" + order, "product_price", c.param("product_price"),
                        "notify_url", base + "site/pay/notify/" + order, "success", false, "is_success", false));
            }
            case "pay/get_overseas_prod_list":
                return ok(data.getAsJsonArray("products"));
            default:
                return notFound(c);
        }
    }

    // ---------------------------------------------------------------- the rest

    private JsonObject misc(Call c, String r) {
        switch (r) {
            case "screen/screen_device":
            case "screen/screen_login":
                return ok(null);
            case "screen/get_screen_device_list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("screen_devices")) {
                    if (e.getAsJsonObject().get("user_id").getAsInt() == c.segInt(2)) {
                        list.add(e);
                    }
                }
                return ok(list);
            }
            case "medal/get_all_medal": {
                int me = c.segInt(2);
                int held = 0;
                JsonArray catgs = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("medals")) {
                    JsonObject g = e.getAsJsonObject();
                    JsonArray list = new JsonArray();
                    int mine = 0;
                    for (JsonElement x : g.getAsJsonArray("medals")) {
                        JsonObject medal = x.getAsJsonObject();
                        boolean has = medal.getAsJsonArray("users").contains(new JsonPrimitive(me));
                        mine += has ? 1 : 0;
                        list.add(o("honorName", medal.get("honorName"), "honorType", medal.get("honorType"), "honorUri", medal.get("honorUri"),
                                "honorImg", base + "img/medal-" + str(medal, "honorName").hashCode() + (has ? "-on" : "-off") + ".png"));
                    }
                    held += mine;
                    catgs.add(o("medalCatgName", g.get("medalCatgName"), "movieHonorsCount", mine, "movieHonorsTotal", list.size(), "medalList", list));
                }
                return ok(o("honorsCount", held, "medalCatgEntityList", catgs));
            }
            case "util/upload_comment_pic": {
                File picture = c.files.get("content") == null ? null : new File(c.files.get("content"));
                if (picture == null || picture.length() == 0) {
                    return ok(array(o("pic_index", c.segInt(2), "result_key_str", "", "status_int", 0, "status_desc_str", "图片上传失败")));
                }
                String name = "comment-" + nextId++ + ".png";
                keep(c, "img/" + name);
                return ok(array(o("pic_index", c.segInt(2), "result_key_str", name, "original_path_str", base + "img/" + name, "status_int", 1,
                        "status_desc_str", "ok", "file_name_str", name)));
            }
            case "util/get_client_id":
                return ok(o("cid", "cid-" + Integer.toHexString((String.valueOf(c.userId) + c.param("device_id")).hashCode())));
            case "util/getAreaCodes":
                return ok(data.getAsJsonArray("area_codes"));
            case "network_analysis/network_analysis_info":
                return ok(o("play_url", base + "site/play/501/1.m3u8"));
            case "network_analysis/play_analysis_info":
                return ok(new JsonObject());
            default:
                return notFound(c);
        }
    }

    // ---------------------------------------------------------------- views of the data

    private JsonObject user(int id) {
        return users.get(id);
    }

    /** The "+86-" before a number that the sign-in screen sends (a path's "+" may come decoded as a space). */
    private static final String AREA_PREFIX = "^[+ ]?\\d+-";

    private JsonObject byPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (str(u, "user_phone").equals(phone.replaceFirst(AREA_PREFIX, ""))) {
                return u;
            }
        }
        return null;
    }

    /** A signed-in user whose sign-in's area code is not the mainland's (86). */
    private boolean overseas(int userId) {
        return !str(user(userId), "area").matches("(86)?");
    }

    /** The config and one's own profile answer 19908 in place of 0 to an overseas user. */
    private JsonObject overseasCode(JsonObject answer, int userId) {
        if (overseas(userId)) {
            answer.addProperty("error_code", "19908");
        }
        return answer;
    }

    private static boolean isVip(JsonObject u) {
        return u != null && u.get("user_vip_state").getAsInt() == 2;
    }

    /** An overseas answer carries the user's VIP state and dates in its international fields. */
    private static JsonObject international(JsonObject info, JsonObject u) {
        info.addProperty("international_user_type", isVip(u) ? "VIP" : "PAST_DUE");
        info.add("international_user_start_date", u.get("user_vip_start_date"));
        info.add("international_user_end_date", u.get("user_vip_end_date"));
        return info;
    }

    /** Keeps the file part of a multipart upload; NanoHTTPD keeps a PUT's body whole as "content". */
    private void keep(Call c, String path) {
        String s = new String(c.content, StandardCharsets.ISO_8859_1);
        uploads.put(path, Arrays.copyOfRange(c.content, s.indexOf("\r\n\r\n") + 4, s.lastIndexOf("\r\n--")));
    }

    private String photo(JsonObject u) {
        return base + (u.has("photo") ? str(u, "photo") : "img/user-" + u.get("user_id").getAsInt() + ".png");
    }

    private int seeds(int userId) {
        JsonObject u = user(userId);
        if (u == null) {
            return 0;
        }
        int spent = 0;
        for (Map.Entry<String, Integer> e : exchanges.entrySet()) {
            spent += e.getKey().startsWith(userId + ">") ? e.getValue() : 0;
        }
        return u.get("user_seed_int").getAsInt() - spent;
    }

    private List<JsonObject> seedDetails(int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("seed_details")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == userId) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject setting(int userId) {
        return settings.computeIfAbsent(userId, k -> o("collection_status", 1, "history_status", 1, "like_status", 1));
    }

    /** The profile (UserInfo fields); seen by viewer, with whether each follows the other. */
    private JsonObject userInfo(JsonObject u, int viewer) {
        int id = u.get("user_id").getAsInt();
        int fans = 0;
        int following = 0;
        for (String f : follows) {
            fans += f.endsWith(">" + id) ? 1 : 0;
            following += f.startsWith(id + ">") ? 1 : 0;
        }
        int commentCount = 0;
        for (JsonObject cm : comments) {
            commentCount += cm.get("user_id").getAsInt() == id ? 1 : 0;
        }
        JsonObject info = o("user_id", id, "user_nickname", u.get("user_nickname"), "user_phone", u.get("user_phone"), "user_photo", photo(u),
                "user_gender", u.get("user_gender"), "user_date_of_birth", u.get("user_date_of_birth"), "user_vip_state", u.get("user_vip_state"),
                "user_old_vip_state", u.get("user_vip_state"), "user_vip_start_date", u.get("user_vip_start_date"), "user_vip_end_date", u.get("user_vip_end_date"),
                "user_is_first_start", 0, "user_give_vip", 0, "user_type_int", 1,
                "user_choose_movie_status_int", u.has("user_choose_movie_status_int") ? u.get("user_choose_movie_status_int").getAsInt() : 1,
                "user_seed_int", seeds(id), "user_level_str", "LV" + u.get("user_level").getAsInt(), "user_now_level", u.get("user_level"),
                "user_follow_count_str", String.valueOf(following), "user_fun_count_str", String.valueOf(fans),
                "user_comment_count_str", String.valueOf(commentCount), "user_movie_total_str", String.valueOf(history.getOrDefault(id, new ArrayList<>()).size()),
                "follow_status", follows.contains(viewer + ">" + id) ? 1 : 0, "be_followed_status", follows.contains(id + ">" + viewer) ? 1 : 0,
                "user_movie_chart_list", new JsonArray(), "user_modal_list", new JsonArray(),
                "user_renew_desc", isVip(u) ? "" : data.getAsJsonObject("config").get("user_renew_desc").getAsString());
        if (u.has("session")) {
            info.add("user_session_id_str", u.get("session"));
        }
        return info;
    }

    private JsonObject chatUser(int id) {
        JsonObject u = user(id);
        return o("user_id", id, "user_nickname", u.get("user_nickname"), "user_photo", photo(u), "user_gender", u.get("user_gender"),
                "user_seed_int", seeds(id));
    }

    /** The movie (film or series) that holds id as its own, a season's or an episode's id. */
    private JsonObject root(int id) {
        if (movies.containsKey(id)) {
            return movies.get(id);
        }
        for (JsonObject m : movies.values()) {
            for (JsonElement s : m.has("seasons") ? m.getAsJsonArray("seasons") : new JsonArray()) {
                int season = s.getAsJsonObject().get("movie_id").getAsInt();
                if (season == id || id / 10 == season && id % 10 >= 1 && id % 10 <= s.getAsJsonObject().get("episodes").getAsInt()) {
                    return m;
                }
            }
        }
        return null;
    }

    /** A film plays under its id, an episode under its season and number; a series asked by its own id plays its first episode. */
    private String playId(JsonObject m, int id) {
        if (!m.has("seasons")) {
            return String.valueOf(id);
        }
        int episode = id == m.get("movie_id").getAsInt() ? m.getAsJsonArray("seasons").get(0).getAsJsonObject().get("movie_id").getAsInt() * 10 + 1 : id;
        return episode / 10 + "/" + episode % 10;
    }

    private JsonObject byName(String name) {
        for (JsonObject m : movies.values()) {
            if (str(m, "movie_name").equals(name)) {
                return m;
            }
        }
        return null;
    }

    private JsonObject byTrailer(String trailerId) {
        for (JsonObject m : movies.values()) {
            if (str(m.getAsJsonObject("trailer"), "trailler_id").equals(trailerId)) {
                return m;
            }
        }
        return null;
    }

    private JsonObject byProduct(String productCode) {
        return productCode != null && productCode.startsWith("SEED_") ? root(Integer.parseInt(productCode.substring(5))) : null;
    }

    private JsonObject comment(String id) {
        for (JsonObject cm : comments) {
            if (str(cm, "_id").equals(id)) {
                return cm;
            }
        }
        return null;
    }

    private List<JsonObject> commentsOf(JsonObject m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject cm : comments) {
            if (cm.get("movie_id").getAsInt() == m.get("movie_id").getAsInt()) {
                list.add(cm);
            }
        }
        return list;
    }

    private List<JsonObject> search(String keyword) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : movies.values()) {
            if (keyword == null || keyword.isEmpty() || str(m, "movie_name").contains(keyword) || str(m, "movie_actor").contains(keyword)
                    || str(m, "movie_director").contains(keyword) || str(m, "movie_name_english").toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                list.add(m);
            }
        }
        return list;
    }

    private List<JsonObject> inCategory(String categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : movies.values()) {
            if (m.getAsJsonArray("categories").contains(new JsonPrimitive(categoryId))) {
                list.add(m);
            }
        }
        return list;
    }

    private static boolean shareCategory(JsonObject a, JsonObject b) {
        for (JsonElement c : a.getAsJsonArray("categories")) {
            if (b.getAsJsonArray("categories").contains(c)) {
                return true;
            }
        }
        return false;
    }

    private String categoryNames(JsonObject m) {
        StringBuilder s = new StringBuilder();
        for (JsonElement c : m.getAsJsonArray("categories")) {
            for (JsonElement e : data.getAsJsonArray("categories")) {
                if (e.getAsJsonObject().get("category_id").equals(c)) {
                    s.append(s.length() == 0 ? "" : "/").append(str(e.getAsJsonObject(), "category_name"));
                }
            }
        }
        return s.toString();
    }

    private String image(JsonObject m) {
        return base + "img/movie-" + m.get("movie_id").getAsInt() + ".png";
    }

    /** A movie as the lists show it: the fields of Favorite, History, the home rows and the trailer lists. */
    private JsonObject movieCard(JsonObject m, int viewer) {
        int id = m.get("movie_id").getAsInt();
        int episodes = 0;
        for (JsonElement s : m.has("seasons") ? m.getAsJsonArray("seasons") : new JsonArray()) {
            episodes += s.getAsJsonObject().get("episodes").getAsInt();
        }
        int need = m.get("need_seed").getAsInt();
        JsonObject card = o("movie_id", id, "movie_name", m.get("movie_name"), "movie_name_english", m.get("movie_name_english"),
                "movie_title", m.get("movie_title"), "movie_type", m.get("movie_type"), "movie_score", m.get("movie_score"),
                "movie_country", m.get("movie_country"), "movie_year", m.get("movie_year"), "movie_director", m.get("movie_director"),
                "movie_actor", m.get("movie_actor"), "movie_desc", m.get("movie_desc"), "movie_duration", m.get("movie_duration"),
                "movie_degree", m.get("movie_degree"), "movie_category", categoryNames(m), "movie_index", String.valueOf(id),
                "movie_image_url", image(m), "movie_cover_image_url", base + "img/cover-" + id + ".png",
                "movie_horizontal_pic_str", base + "img/wide-" + id + ".png", "movie_thumbnail", image(m),
                "movie_status_int", 1, "movie_total_number", episodes, "movie_update_number", episodes,
                "seed_movie_status_int", need > 0 ? 1 : 0, "need_seed_number_str", need > 0 ? String.valueOf(need) : "",
                "need_seed_desc_str", need > 0 ? need + " 种子" : "", "exchange_status_int", exchanges.containsKey(viewer + ">" + id) ? 1 : 0,
                "trailler_id", m.getAsJsonObject("trailer").get("trailler_id"), "category_id", m.getAsJsonArray("categories").get(0),
                "is_user_favorite", favorites.getOrDefault(viewer, new ArrayList<>()).contains(id) ? 1 : 0);
        return card;
    }

    private JsonArray cards(List<JsonObject> list, int viewer) {
        JsonArray a = new JsonArray();
        list.forEach(m -> a.add(movieCard(m, viewer)));
        return a;
    }

    /** Whether the viewer may play, and so cache, the movie: the check of get_movie_url. */
    private boolean cacheable(JsonObject m, int viewer) {
        return m.get("vip").getAsInt() == 0 || isVip(user(viewer)) || exchanges.containsKey(viewer + ">" + m.get("movie_id").getAsInt());
    }

    /**
     * A series' seasons. Only the season asked for (the first when none of them is) lists its episodes: the detail
     * page and the player take the one season with episodes as the current one.
     */
    private JsonArray seasons(JsonObject m, int viewer, int asked) {
        JsonArray list = new JsonArray();
        int n = 0;
        JsonArray all = m.has("seasons") ? m.getAsJsonArray("seasons") : new JsonArray();
        int shown = 0;
        for (JsonElement e : all) {
            shown = shown == 0 || e.getAsJsonObject().get("movie_id").getAsInt() == asked ? e.getAsJsonObject().get("movie_id").getAsInt() : shown;
        }
        boolean cacheable = cacheable(m, viewer);
        for (JsonElement e : all) {
            JsonObject s = e.getAsJsonObject();
            int sid = s.get("movie_id").getAsInt();
            int count = s.get("episodes").getAsInt();
            JsonArray series = new JsonArray();
            for (int i = 1; sid == shown && i <= count; i++) {
                JsonObject episode = o("movie_id", sid * 10 + i, "movie_number", i, "movie_number_str", "第" + i + "集", "movie_duration", m.get("movie_duration"),
                        "movie_image_url", base + "img/episode-" + (sid * 10 + i) + ".png", "movie_url_dot", new JsonArray(),
                        "movie_download_state", cacheable ? 1 : 0);
                if (cacheable) {
                    // The same file as the episode's get_download_url answer.
                    JsonObject file = download(sid + "/" + i, m.get("movie_name").getAsString());
                    file.addProperty("movie_id", sid * 10 + i);
                    episode.add("movie_download_url_list", array(file));
                }
                series.add(episode);
            }
            list.add(o("movie_id", sid, "movie_name", s.get("movie_name"), "movie_season_now_number", ++n, "movie_season_now_number_str", "第" + n + "季",
                    "movie_total_number", count, "movie_update_number", count, "movie_total_number_str", "共" + count + "集",
                    "movie_update_number_str", "全" + count + "集", "movie_series_list", series,
                    "movie_download_resolution_list", array(o("media_name", "720P", "media_resolution", "720P"))));
        }
        return list;
    }

    /** The detail page's movie (MovieDetailEntity fields), with its seasons for a series (the season asked for with its episodes). */
    private JsonObject detail(JsonObject m, int viewer, int season) {
        JsonObject d = movieCard(m, viewer);
        JsonArray seasons = seasons(m, viewer, season);
        d.add("movie_season_list", seasons);
        d.addProperty("movie_season_is_show", seasons.size() > 1 ? 1 : 0);
        for (JsonElement e : seasons) {
            // The detail line's season text: the name of the season shown (the one with its episodes).
            if (e.getAsJsonObject().getAsJsonArray("movie_series_list").size() > 0) {
                d.add("movie_season_number_str", e.getAsJsonObject().get("movie_name"));
            }
        }
        d.addProperty("movie_number", m.has("seasons") ? d.get("movie_total_number").getAsInt() : 1);
        d.addProperty("user_movie_like", likes.getOrDefault(viewer, new ArrayList<>()).contains(m.get("movie_id").getAsInt()) ? 1 : 0);
        d.add("movie_url_dot", new JsonArray());
        int id = m.get("movie_id").getAsInt();
        // 1: the viewer may cache it (0: not).
        d.addProperty("movie_download_state", cacheable(m, viewer) ? 1 : 0);
        if (!m.has("seasons") && cacheable(m, viewer)) {
            // A film the viewer may watch can be cached: the same file as its get_download_url answer.
            JsonObject file = download(String.valueOf(id), m.get("movie_name").getAsString());
            file.addProperty("movie_id", id);
            d.add("movie_download_url_list", array(file));
        }
        int need = m.get("need_seed").getAsInt();
        if (need > 0) {
            d.addProperty("goods_key", "SEED_" + m.get("movie_id").getAsInt());
            d.add("demand_movie_type_list", array(o("product_code", "SEED_" + m.get("movie_id").getAsInt(), "seed_price", need,
                    "goods_paid_type", "S", "priority", 1, "default_status", 1)));
        }
        return d;
    }

    /** The home page rows: each category with its movies, after the user's history and favourites. */
    private JsonArray homeRows(int viewer) {
        JsonArray rows = new JsonArray();
        // First a row of the categories themselves (type 2: a picture each, opening its list), then a row of each one's movies.
        JsonArray kinds = new JsonArray();
        rows.add(o("category_id", "-2", "category_name", "分类", "category_type", 2, "classification_type", 1, "contents", kinds));
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            kinds.add(o("category_id", cat.get("category_id"), "category_name", cat.get("category_name"), "category_index", cat.get("category_id"),
                    "category_image_url", base + "img/category-" + str(cat, "category_id") + ".png"));
            rows.add(o("category_id", cat.get("category_id"), "category_name", cat.get("category_name"), "category_page_code", cat.get("category_page_code"),
                    "category_index", cat.get("category_id"), "category_type", 1, "classification_type", 1,
                    "contents", cards(inCategory(str(cat, "category_id")), viewer)));
        }
        return rows;
    }

    /** A trailer streams from the silent media host (MediaStub), as long as the trailer. */
    private JsonObject trailerMedia(JsonObject t) {
        JsonObject file = media(str(t, "trailler_id"), 1, str(t, "title"));
        file.addProperty("media_url", base + "media/" + t.get("movie_duration").getAsInt() + ".mp3");
        return file;
    }

    /** A trailer or a film (an episode: its season/number) plays the media host's playlist of its length. */
    private JsonObject media(String playId, int rate, String name) {
        JsonObject t = byTrailer(playId);
        JsonObject m = t != null ? t.getAsJsonObject("trailer") : root(Integer.parseInt(playId.replace("/", "")));
        return o("media_name", name, "media_size", "1", "media_url", base + "media/" + m.get("movie_duration").getAsInt() + ".m3u8",
                "media_resolution", "720P", "default_rate", rate, "player_type", "HLS");
    }

    /** A film's (an episode's) download is one file of its length, as a CDN serves it: the downloader fetches a single file, keyed by its own address. */
    private JsonObject download(String playId, String name) {
        JsonObject file = media(playId, 1, name);
        file.addProperty("media_url", file.get("media_url").getAsString().replace(".m3u8", ".mp3?id=" + playId));
        return file;
    }

    private JsonArray activities() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("activity_url_str", base + str(a, "activity_url_str"));
            a.addProperty("activity_pic_url_str", base + "img/activity-" + str(a, "activity_id_str") + ".png");
            list.add(a);
        }
        return list;
    }

    // ---------------------------------------------------------------- envelope

    private static JsonObject ok(Object content) {
        JsonObject o = o("error_code", "0", "message", "ok");
        if (content != null) {
            o.add("content", json(content));
        }
        return o;
    }

    private static JsonObject error(String code, String info) {
        return o("error_code", code, "error_info", info, "message", info);
    }

    private static JsonObject notFound(Call c) {
        return error("404", "no such route: " + String.join("/", c.seg));
    }

    /** The entries of page page_number (from 1; 0 counts as 1) of page_count entries; no count gives all. Routes whose callers count from 0 add 1. */
    private static JsonArray page(List<JsonElement> all, int pageNumber, int pageCount) {
        JsonArray a = new JsonArray();
        int count = pageCount <= 0 ? Math.max(all.size(), 1) : pageCount;
        int from = (Math.max(pageNumber, 1) - 1) * count;
        for (int i = from; i < Math.min(all.size(), from + count); i++) {
            a.add(all.get(i));
        }
        return a;
    }

    private static JsonObject withPaging(JsonObject answer, int total, int pageNumber, int pageCount) {
        int count = Math.max(pageCount, 1);
        int pages = (total + count - 1) / count;
        int p = Math.max(pageNumber, 1);
        answer.add("extended_content", o("page_number", p, "page_size", count, "total_size", total, "total_page", pages,
                "first_page", p == 1, "last_page", p >= pages));
        return answer;
    }

    private static JsonArray array(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) {
            a.add(json(i));
        }
        return a;
    }

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    private static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v.toString());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        try {
            return Long.parseLong(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }
}
