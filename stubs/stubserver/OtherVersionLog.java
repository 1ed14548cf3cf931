// Stands in for the older version's log server (com.galderen.movie.vclog.request.Request, the log hosts of vcinemalibrary.request.Network): keeps each uploaded log frame and diagnosis report, decrypted and unzipped, and answers the log settings from data/other_version_log.json.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import fi.iki.elonen.NanoHTTPD;

/**
 * Requests come as base + log host (dev.log.example:8888, log.example) + terminal_log/&lt;route&gt;.json.
 * An upload's log_data (push_info) or diagnosis_log (push_diagnosis_info) comes as one form value per
 * byte, as Retrofit sends a byte[] field; the bytes are gzip then AES/ECB/PKCS5 with the app's log key
 * (vclog.security.PumpkinSecretKey), put back together here, decrypted and unzipped. Each upload is kept
 * with its other fields and the JSON it carried, in the order received ({@link #received()}); one that
 * does not decode answers 400 and is not kept. Every answer is {"result": ...}, as LogSetResult reads it.
 */
public class OtherVersionLog {
    static final String LOG_KEY = "YOUR_AES_KEY_16B";
    private static final List<JsonObject> RECEIVED = new ArrayList<>();

    static boolean serves(String host) {
        return host.startsWith("dev.log.example") || host.equals("log.example");
    }

    /** The uploads so far: route, token, version, uid and user_id as sent, and log, the JSON they carried. */
    public static synchronized List<JsonObject> received() {
        return new ArrayList<>(RECEIVED);
    }

    static NanoHTTPD.Response serve(String rest, Map<String, List<String>> form, JsonElement settings) {
        String route = rest.replaceFirst("^terminal_log/", "").replaceFirst("\\.json$", "");
        JsonObject result;
        switch (route) {
            case "get_push_log_config":
                result = settings.getAsJsonObject().deepCopy();
                result.addProperty("current_time", System.currentTimeMillis());
                result.addProperty("current_time_str", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
                break;
            case "push_info":
            case "push_diagnosis_info": {
                JsonObject upload = new JsonObject();
                upload.addProperty("route", route);
                for (String key : new String[]{"token", "version", "uid", "user_id"}) {
                    if (form.containsKey(key)) {
                        upload.addProperty(key, form.get(key).get(0));
                    }
                }
                try {
                    upload.add("log", JsonParser.parseString(decode(form.get(route.equals("push_info") ? "log_data" : "diagnosis_log"))));
                } catch (Exception e) {
                    return answer(NanoHTTPD.Response.Status.BAD_REQUEST, "log not readable: " + e);
                }
                synchronized (OtherVersionLog.class) {
                    RECEIVED.add(upload);
                }
                result = new JsonObject();
                result.addProperty("received", RECEIVED.size());
                break;
            }
            default:
                return answer(NanoHTTPD.Response.Status.NOT_FOUND, "no such route: " + rest);
        }
        JsonObject o = new JsonObject();
        o.add("result", result);
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json; charset=utf-8", o.toString());
    }

    private static String decode(List<String> values) throws Exception {
        byte[] data = new byte[values.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = Byte.parseByte(values.get(i));
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(LOG_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(cipher.doFinal(data)))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static NanoHTTPD.Response answer(NanoHTTPD.Response.Status status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", message);
        return NanoHTTPD.newFixedLengthResponse(status, "application/json; charset=utf-8", o.toString());
    }
}
