package header;

import java.util.HashMap;
import java.util.Map;

/**
 * Request headers as a download task takes them: a copy without null names or values; never null.
 */
public final class HeaderUtils {

    public static Map<String, String> normalize(Map<String, String> headers) {
        Map<String, String> result = new HashMap<>();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    result.put(entry.getKey().trim(), entry.getValue().trim());
                }
            }
        }
        return result;
    }
}
