package formatter;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Pretty-prints JSON text for export.
 */
public final class JsonFormatter {
    private JsonFormatter() {
    }

    /**
     * Returns the JSON indented, or an empty string when the text is not valid JSON.
     */
    public static String format(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(element);
        } catch (Exception e) {
            return "";
        }
    }
}
