package extract;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Reads the play address out of a parser's JSON answer.
 */
public final class ParseUtils {

    private ParseUtils() {
    }

    /**
     * The first text value named key, searched through the whole JSON tree (an answer such as
     * {"code":200,"data":{"url":"..."}} gives the inner url); a dotted key ("data.url") is a path.
     * Null when the body is not JSON or holds no such value.
     */
    public static String findValue(String body, String key) {
        if (body == null || key == null) {
            return null;
        }
        JsonElement root;
        try {
            root = JsonParser.parseString(body);
        } catch (Exception e) {
            return null;
        }
        if (key.contains(".")) {
            JsonElement current = root;
            for (String part : key.split("\\.")) {
                if (current == null || !current.isJsonObject()) {
                    return null;
                }
                current = current.getAsJsonObject().get(part);
            }
            return text(current);
        }
        return search(root, key);
    }

    private static String search(JsonElement element, String key) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            String direct = text(object.get(key));
            if (direct != null && !direct.isEmpty()) {
                return direct;
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                String found = search(entry.getValue(), key);
                if (found != null && !found.isEmpty()) {
                    return found;
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                String found = search(item, key);
                if (found != null && !found.isEmpty()) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(JsonElement element) {
        if (element == null || !element.isJsonPrimitive()) {
            return null;
        }
        return element.getAsString();
    }
}
