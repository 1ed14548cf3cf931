/*
 * Turns a ";"-separated list of key=value pairs into a map with UTF-8 URL-decoded values; e.g.
 * "a=1;b=x%20y" gives a→"1" and b→"x y".
 */
package app.movie.core;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class QueryParser {
    public static HashMap<String, String> parseQuery(String query) {
        HashMap<String, String> map = new HashMap<>();
        try {
            String[] pairs = query.split(";");
            for (String pair : pairs) {
                String[] keyValue = pair.split("=");
                // Parts without "=" are skipped. For "k=a=b" only "a" is kept, and a repeated key
                // keeps its last value.
                if (keyValue.length < 2) {
                    continue;
                }
                map.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return map;
    }
}
